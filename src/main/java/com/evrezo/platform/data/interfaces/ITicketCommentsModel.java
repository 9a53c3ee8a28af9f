/*
 * Declares how comments are loaded, posted and deleted by ticket id. Results are read afterwards
 * through getPostedComments.
 */
package com.evrezo.platform.data.interfaces;

import com.evrezo.platform.data.vos.PostedCommentVo;

/**
 * Loads, posts and deletes the comments of a ticket.
 */
public interface ITicketCommentsModel {
    void postNewComment(String ticketId, String comment);

    void loadAllComments(String ticketId);

    void deleteComment(String ev, String ticketId);

    PostedCommentVo[] getPostedComments();

    void clearModel();
}
