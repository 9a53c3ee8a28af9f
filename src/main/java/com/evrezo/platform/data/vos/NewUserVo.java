package com.evrezo.platform.data.vos;

import com.evrezo.platform.connectivity.retrofit.responses.JsonBean;

/**
 * Body of a self sign-up. Nothing in the app fills one.
 */
public class NewUserVo extends JsonBean {
}
