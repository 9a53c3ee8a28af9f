/*
 * Keeps the comment list of one ticket in memory and syncs it with the server through three
 * asynchronous calls: post, load all, and delete. Each public action runs on a shared executor,
 * posts a STARTED event on the EventBus, then enqueues a Retrofit call. That call's callback
 * replaces the stored array and posts UPDATED plus SUCCEEDED or FAILED events. loadAllComments
 * sets which ticket is current, and post and delete results and load successes for any other
 * ticket are dropped. Every event carries at most the first twenty stored comments.
 */
package com.evrezo.platform.data.models;

import android.content.Context;

import com.evrezo.platform.connectivity.retrofit.RetrofitUtil;
import com.evrezo.platform.connectivity.retrofit.base.EvrezoCallback;
import com.evrezo.platform.connectivity.retrofit.responses.ApiError;
import com.evrezo.platform.connectivity.retrofit.responses.EvrezoResponseJson;
import com.evrezo.platform.constants.AppThreads;
import com.evrezo.platform.data.interfaces.ITicketCommentsModel;
import com.evrezo.platform.data.vos.PostedCommentVo;
import com.evrezo.platform.events.AlertDialogEvent;
import com.evrezo.platform.injection.ApplicationContext;
import com.evrezo.platform.utils.AppLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ListIterator;

import org.greenrobot.eventbus.EventBus;

import retrofit.Call;

public class TicketCommentsModel implements ITicketCommentsModel {

    /**
     * Caps how many entries getPostedComments hands out; the stored array itself may hold more.
     */
    private static final int MAX_COMMENTS = 20;
    // internal
    private Context context = null;
    /**
     * Ticket last passed to loadAllComments; callbacks compare their own ticket to it to decide
     * whether to apply results. It starts empty and clearModel leaves it unchanged.
     */
    protected String collectionTicketId = "";
    /**
     * Full stored list for the current ticket; this class replaces it with a new array each time
     * rather than editing its elements.
     */
    protected PostedCommentVo[] postedComments = new PostedCommentVo[] {};
    /**
     * Scratch list shared by getPostedComments and removeCommentByEventId; each clears it before
     * filling it.
     */
    private List<PostedCommentVo> postedCommentVo = new ArrayList<>();

    /**
     * Latest call of each kind, kept so clearModel can cancel it; a new request overwrites the
     * reference to an earlier one of the same kind.
     */
    protected Call<EvrezoResponseJson<PostedCommentVo>> postComment = null;
    protected Call<EvrezoResponseJson<PostedCommentVo>> loadComments = null;
    protected Call<EvrezoResponseJson<Long>> deleteComment = null;

    public TicketCommentsModel(@ApplicationContext Context context) {
        this.context = context;
    }

    @Override
    public void postNewComment(final String ticketId, final String comment) {
        // The STARTED event carries the current capped list, which does not yet include the new
        // comment; the comment text only goes into the server call.
        AppThreads.EXECUTORS.submit(() -> {

            // dispatch event
            AddEvent data = new AddEvent(AddEventType.STARTED, ticketId, "", this.getPostedComments());
            EventBus.getDefault().post(data);

            // server call
            postComment = RetrofitUtil.getPostCommentCall(comment, ticketId);
            postComment.enqueue(new PostCommentCallback(ticketId, comment));
        });
    }

    @Override
    public void loadAllComments(final String ticketId) {
        AppThreads.EXECUTORS.submit(() -> {

            // set the collection ticket
            this.collectionTicketId = ticketId;

            // dispatch event
            LoadEvent data = new LoadEvent(LoadEventType.STARTED, ticketId, this.getPostedComments());
            EventBus.getDefault().post(data);

            // server call
            loadComments = RetrofitUtil.getAllCommentCall(ticketId);
            loadComments.enqueue(new LoadCallback(ticketId));
        });
    }

    /**
     * ev is the comment id: it names the server delete and becomes both the callback's commentId
     * and the DeleteEvent eventId.
     */
    @Override
    public void deleteComment(final String ev, final String ticketId) {
        AppThreads.EXECUTORS.submit(() -> {

            // generate local data
            DeleteEvent data = new DeleteEvent(DeleteEventType.STARTED, ticketId, ev, this.getPostedComments());

            // dispatch event
            EventBus.getDefault().post(data);

            // server call
            deleteComment = RetrofitUtil.getApi().deleteComment(ev);
            deleteComment.enqueue(new DeleteCommentCallback(ev, ticketId));
        });
    }

    @Override
    public PostedCommentVo[] getPostedComments() {
        // With 20 or fewer entries this returns the stored array itself. With 25 entries it
        // returns a new array of indexes 0 to 19, in stored order.
        PostedCommentVo[] sblist = this.postedComments;
        if (sblist.length > MAX_COMMENTS) {
            postedCommentVo.clear();
            // newest MAX_COMMENTS entries, walked forwards from the front
            ListIterator ll = Arrays.asList(this.postedComments).listIterator();
            for (int ii = 0 ; ll.hasNext() && ii < MAX_COMMENTS; ii++)
                postedCommentVo.add((PostedCommentVo) ll.next());
            // Returns a fresh array, so later reuse of the scratch list does not change what the
            // caller holds.
            sblist = postedCommentVo.toArray(new PostedCommentVo[postedCommentVo.size()]);
        }
        return sblist;
    }

    @Override
    public void clearModel() {
        // Drops stored comments and cancels in-flight calls, keeping collectionTicketId. If a
        // cancel throws, the error is logged and the calls after it in this block stay uncancelled
        // with their fields set.
        this.postedComments = new PostedCommentVo[] {};
        postedCommentVo.clear();
        try {
            if (postComment != null) {
                postComment.cancel();
                postComment = null;
            }
            if (loadComments != null) {
                loadComments.cancel();
                loadComments = null;
            }
            if (deleteComment != null) {
                deleteComment.cancel();
                deleteComment = null;
            }
        } catch (Exception e) {
            AppLogger.error("TicketCommentsModel clearModel " + e.toString());
        }
    }

    /******************************************************************************
     *                       COMMENT DELETION DISPATCH
     *******************************************************************************/

    // REMOVE A COMMENT FROM A LOCAL COMMENTS ARRAY
    private PostedCommentVo[] removeCommentByEventId(final String eventId, final String ticketId) {
        // Filters the full stored array. It keeps entries of this ticket
        // whose id differs from eventId.
        PostedCommentVo[] postedCommentsSnapshot = this.postedComments;
        postedCommentVo.clear();
        // Example: stored [c1 of T, c2 of T, c3 of U] with eventId c2 and ticketId T gives [c1].
        for (PostedCommentVo seg : postedCommentsSnapshot)
            if (seg.ticketId.equals(ticketId) && !seg.id.equals(eventId))
                postedCommentVo.add((PostedCommentVo) seg);
        PostedCommentVo[] segarr = postedCommentVo.toArray(new PostedCommentVo[postedCommentVo.size()]);
        // Cleared again after copying so the scratch list is empty once the result is built.
        postedCommentVo.clear();
        return segarr;
    }

    /**
     * Stores the full array, then posts UPDATED with the capped view; each callback posts its own
     * SUCCEEDED event right after this, so listeners see UPDATED first.
     */
    private void setPostedComments(PostedCommentVo[] comments, String ticketId) {
        this.postedComments = comments;
        LoadEvent data = new LoadEvent(LoadEventType.UPDATED, ticketId, this.getPostedComments());
        EventBus.getDefault().post(data);
    }

    /******************************************************************************
     *                       COMMENT POSTING DISPATCH
     *******************************************************************************/

    // POST NEW COMMENT
    private class PostCommentCallback extends EvrezoCallback<PostedCommentVo> {

        String ticketId;

        public PostCommentCallback(String ticketId, String comment) {
            this.ticketId = ticketId;
        }

        @Override
        public void onSuccess(EvrezoResponseJson<PostedCommentVo> data) {
            // A result for a ticket other than the loaded one is dropped with no event.
            if (this.ticketId.equals(collectionTicketId)) {
                PostedCommentVo ev = data.getData();
                // The new comment goes to index 0. Example: stored [a, b, c] becomes [ev, a, b,
                // c]; with 20 already stored, the old last entry falls outside the capped view.
                List<PostedCommentVo> pcomments = new ArrayList<>(Arrays.asList(postedComments));
                pcomments.add(0, ev);
                PostedCommentVo[] segarr = pcomments.toArray(new PostedCommentVo[pcomments.size()]);
                TicketCommentsModel.this.setPostedComments(segarr, ticketId);

                // local data
                AddEvent data2 = new AddEvent(AddEventType.SUCCEEDED, this.ticketId, ev.id, getPostedComments());

                // dispatch
                EventBus.getDefault().post(data2);
            }
        }

        @Override
        public void onError(ApiError error) {
            if (this.ticketId.equals(collectionTicketId)) {
                triggerAlert(error);

                // local data
                AddEvent data = new AddEvent(AddEventType.FAILED, this.ticketId, "", getPostedComments());
                data.apiError = error;

                // dispatch
                EventBus.getDefault().post(data);
            }
        }
    }

    /**
     * Posts an alert dialog event tagged comment_error with the server message. A null error shows
     * nothing, though the caller still posts its FAILED event with a null apiError.
     */
    private void triggerAlert(ApiError error) {
        if (error != null) {
            String errmsg = error.getMessage();

            AlertDialogEvent.builder()
                    .setMessage(errmsg).setCancelable(true)
                    .setTag("comment_error")
                    .send();
        }
    }

    /******************************************************************************
     *                       COMMENT FETCHING DISPATCH
     *******************************************************************************/

    // GET ALL COMMENTS
    private class LoadCallback extends EvrezoCallback<PostedCommentVo> {

        private String ticketId = "";

        public LoadCallback(String ticketId) {
            this.ticketId = ticketId;
        }

        @Override
        public void onSuccess(EvrezoResponseJson<PostedCommentVo> data) {
            // A result for a ticket other than the last one loaded is dropped. Otherwise
            // its result replaces the stored comments.
            if (!ticketId.equals(collectionTicketId)) return;
            PostedCommentVo[] comments = data.getDataArray();
            TicketCommentsModel.this.setPostedComments(comments, ticketId);

            // dispatch
            LoadEvent data2 = new LoadEvent(LoadEventType.SUCCEEDED, ticketId, getPostedComments());

            EventBus.getDefault().post(data2);
        }

        @Override
        public void onError(ApiError error) {
            // Unlike the other callbacks, a load failure is reported even when its ticket is no
            // longer the current one, and the stored comments are left as they were.
            triggerAlert(error);

            // generate local event
            LoadEvent data = new LoadEvent(LoadEventType.FAILED, this.ticketId, getPostedComments());
            data.apiError = error;

            // dispatch event
            EventBus.getDefault().post(data);
        }
    }

    /******************************************************************************
     *                    COMMENT DELETION DISPATCH CALLBACK
     *******************************************************************************/

    private class DeleteCommentCallback extends EvrezoCallback<Long> {

        String commentId;
        String ticketId;

        public DeleteCommentCallback(String commentId, String ticketId) {
            this.commentId = commentId;
            this.ticketId = ticketId;
        }

        @Override
        public void onSuccess(EvrezoResponseJson<Long> data) {
            if (this.ticketId.equals(collectionTicketId)) {
                // The new list comes from filtering the stored array, not from the response, whose
                // Long payload is not read.
                PostedCommentVo[] pcomments = TicketCommentsModel.this.removeCommentByEventId(this.commentId, this.ticketId);
                TicketCommentsModel.this.setPostedComments(pcomments, ticketId);

                // local data
                DeleteEvent data2 = new DeleteEvent(DeleteEventType.SUCCEEDED, this.ticketId, this.commentId, getPostedComments());

                // dispatch
                EventBus.getDefault().post(data2);
            }
        }

        @Override
        public void onError(ApiError error) {
            if (this.ticketId.equals(collectionTicketId)) {
                triggerAlert(error);

                // local data
                DeleteEvent data = new DeleteEvent(DeleteEventType.FAILED, this.ticketId, this.commentId, getPostedComments());
                data.apiError = error;

                // dispatch
                EventBus.getDefault().post(data);
            }
        }
    }

    /**
     * Dispatch Events
     */
    public static class AddEvent {
        /**
         * EventBus payload; the constructor is private, so only this model builds these events,
         * and a null comments array becomes an empty one.
         */
        public AddEventType type = null;
        public String ticketId = "";
        public String eventId = "";
        public ApiError apiError = null;
        public PostedCommentVo[] postedComments = new PostedCommentVo[] {};
        private AddEvent(AddEventType type,
                         final String ticketId,
                         final String eventId,
                         PostedCommentVo[] postedComments) {
            this.type = type;
            this.ticketId = ticketId;
            this.eventId = eventId;
            this.postedComments = postedComments != null ? postedComments : new PostedCommentVo[] {};
        }
    }

    /**
     * STARTED is posted when the request is submitted; SUCCEEDED or FAILED comes later from the
     * callback, unless the ticket check drops the result.
     */
    public enum AddEventType {
        STARTED,
        SUCCEEDED,
        FAILED
    }

    /**
     * Same shape as AddEvent, but eventId holds the id of the comment being deleted at every
     * stage.
     */
    public static class DeleteEvent {
        public DeleteEventType type = null;
        public String ticketId = "";
        public String eventId = "";
        public ApiError apiError = null;
        public PostedCommentVo[] postedComments = new PostedCommentVo[] {};
        private DeleteEvent(DeleteEventType type, final String ticketId, final String eventId, PostedCommentVo[] postedComments) {
            this.type = type;
            this.ticketId = ticketId;
            this.eventId = eventId;
            this.postedComments = postedComments != null ? postedComments : new PostedCommentVo[] {};
        }
    }

    public enum DeleteEventType {
        STARTED,
        SUCCEEDED,
        FAILED
    }

    /**
     * Has no eventId; each event carries the capped comment list as it was when the event was
     * built.
     */
    public static class LoadEvent {
        public LoadEventType type = null;
        public String ticketId = "";
        public ApiError apiError = null;
        public PostedCommentVo[] postedComments = new PostedCommentVo[] {};
        private LoadEvent(LoadEventType type, final String ticketId, PostedCommentVo[] postedComments) {
            this.type = type;
            this.ticketId = ticketId;
            this.postedComments = postedComments != null ? postedComments : new PostedCommentVo[] {};
        }
    }

    /**
     * UPDATED comes from setPostedComments whenever the stored array is replaced, which happens
     * after successful posts and deletes as well as loads.
     */
    public enum LoadEventType {
        STARTED,
        SUCCEEDED,
        FAILED,
        UPDATED
    }
}
