/*
 * Holds one private String behind a getter and setter; Gson fills the field directly under the key
 * comment.
 */
package com.evrezo.platform.data.vos;

import com.evrezo.platform.connectivity.retrofit.responses.JsonBean;

/**
 * The text of a ticket comment.
 */
public class CommentVo extends JsonBean {

    private String comment;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
