package com.evrezo.platform.data.vos;

import com.evrezo.platform.connectivity.retrofit.responses.JsonBean;

/**
 * One entry of the customer's certification metadata list. The app only keeps the list.
 */
public class CertificationMetaDataVo extends JsonBean {
}
