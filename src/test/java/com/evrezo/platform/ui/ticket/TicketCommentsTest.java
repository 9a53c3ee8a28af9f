/*
 * Exercises the comments section of an upcoming ticket, which is 3001, whose server fixture starts
 * with two events. Every test reaches the section through the comments helper, which waits until
 * both fixture comments are listed. It then drives the expand link, edit field, send button and
 * per-row delete links. The title count, the rows, and the server's ticketEvents list are checked
 * to agree after each action.
 */
package com.evrezo.platform.ui.ticket;

import android.view.View;

import com.evrezo.platform.AppDriver;
import com.evrezo.platform.ui.ticket.views.CommentAdapter;
import com.evrezo.platform.ui.ticket.views.TicketCommentsDetails;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job: read, post and delete a ticket's comments. */
@RunWith(RobolectricTestRunner.class)
public class TicketCommentsTest
{
    @Before
    public void setUp()
    {
        AppDriver.setUp();
    }

    @After
    public void tearDown() throws Exception
    {
        AppDriver.tearDown();
    }

    /**
     * Returns the ticket's comments view only once its list has the two fixture rows, so tests
     * never act on a half-loaded list.
     */
    private static TicketCommentsDetails comments(final TicketActivity ticket)
    {
        final TicketCommentsDetails comments = ticket.commentsDetails;
        TicketScreen.waitFor(() -> comments.commentList.getChildCount() == 2);
        return comments;
    }

    @Test
    public void postsAComment()
    {
        final TicketActivity ticket = TicketScreen.open(TicketActivity.From.UPCOMING, "3001");
        final TicketCommentsDetails comments = comments(ticket);
        // The title's count comes from the loaded comments, not from a fixed string.
        assertEquals("Comments (2)", comments.commentsTitle.getText().toString());

        // The input block is hidden until the expand link is pressed.
        comments.commentExpand.performClick();
        assertEquals(View.VISIBLE, comments.commentBlock.getVisibility());
        comments.commentEdit.setText("  Back room checked too.  ");
        comments.commentButton.performClick();

        TicketScreen.waitFor(() -> comments.commentList.getChildCount() == 3);
        assertEquals("Comments (3)", comments.commentsTitle.getText().toString());
        // Row 0 holds the new comment because the list is ordered newest first.
        assertTrue(AppDriver.texts(comments.commentList.getChildAt(0)).contains("Back room checked too."));
        // A successful send clears the field; the padded text reached the server trimmed, as the
        // event check shows.
        assertEquals("", comments.commentEdit.getText().toString());
        assertEquals(3, AppDriver.server().ticketEvents("3001").size());
        assertEquals("Back room checked too.", AppDriver.server().ticketEvents("3001").get(2).getAsJsonObject()
                .getAsJsonObject("comment").get("comment").getAsString());
    }

    @Test
    public void aRefusedCommentCanBeEditedAndSentAgain()
    {
        final TicketCommentsDetails comments = comments(TicketScreen.open(TicketActivity.From.UPCOMING, "3001"));
        comments.commentExpand.performClick();
        // The gig went to another agent meanwhile, so the server refuses the comment.
        AppDriver.server().changeTicket("3001", ticket -> ticket.addProperty("assigned_customer_id", 999));
        comments.commentEdit.setText("Back room checked too.");
        comments.commentButton.performClick();
        // The server's refusal surfaces as its own message in a dialog.
        TicketScreen.dialog("Ticket not found");
        // The field and button are re-enabled after the failure, so the same text can be edited
        // and sent again.
        assertTrue(comments.commentEdit.isEnabled());
        assertTrue(comments.commentButton.isEnabled());
        assertEquals(2, AppDriver.server().ticketEvents("3001").size());
    }

    @Test
    public void aCommentOfFewerThanThreeLettersIsNotSent()
    {
        final TicketCommentsDetails comments = comments(TicketScreen.open(TicketActivity.From.UPCOMING, "3001"));
        comments.commentExpand.performClick();
        comments.commentEdit.setText("   ");
        assertFalse(comments.commentButton.isEnabled());
        comments.commentEdit.setText(" ok ");
        // Trimmed, " ok " has only two letters, below the three the button needs.
        assertFalse(comments.commentButton.isEnabled());
        comments.commentButton.performClick();
        // A click on the disabled button sends nothing; the pass through waitFor comes before the
        // server count is read.
        TicketScreen.waitFor(() -> true);
        assertEquals(2, AppDriver.server().ticketEvents("3001").size());
    }

    @Test
    public void deletesOwnCommentOnly()
    {
        final TicketCommentsDetails comments = comments(TicketScreen.open(TicketActivity.From.UPCOMING, "3001"));
        // Newest first: the user's own comment, then the admin's, which has no delete link.
        final CommentAdapter own = (CommentAdapter) comments.commentList.getChildAt(0);
        final CommentAdapter other = (CommentAdapter) comments.commentList.getChildAt(1);
        assertEquals(View.GONE, other.delete.getVisibility());
        // Only the user's own row shows a delete link, and pressing it removes that comment from
        // the server.
        own.delete.performClick();

        TicketScreen.waitFor(() -> comments.commentList.getChildCount() == 1);
        assertEquals("Comments (1)", comments.commentsTitle.getText().toString());
        // The row that showed the user's photo now shows the admin, who has none: the initials show.
        assertEquals(View.VISIBLE, own.userAvatar.initial.getVisibility());
        assertEquals(View.GONE, own.userAvatar.thumbnail.getVisibility());
        assertEquals(1, AppDriver.server().ticketEvents("3001").size());
        // The surviving event is the admin's comment, id 9001.
        assertEquals("9001", AppDriver.server().ticketEvents("3001").get(0).getAsJsonObject().get("id").getAsString());
    }
}
