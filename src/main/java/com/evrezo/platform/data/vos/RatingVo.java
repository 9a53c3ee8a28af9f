/*
 * Body that holds rating and comments under their own JSON names; the star range is not checked
 * here.
 */
package com.evrezo.platform.data.vos;

import com.evrezo.platform.connectivity.retrofit.responses.JsonBean;

/**
 * The user's rating of a project: 1 to 5 stars and an optional comment.
 */
public class RatingVo extends JsonBean {

    public int rating;

    public String comments;
}
