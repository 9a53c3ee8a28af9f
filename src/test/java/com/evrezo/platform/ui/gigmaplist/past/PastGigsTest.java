/*
 * Robolectric tests for the past-gigs section. It lists submitted gigs with the newest first, and
 * a tap opens TicketActivity for that ticket with the origin PAST. Scrolling to the end of the
 * first page loads the rest. Each test signs in, opens the section by its tab id and reads it
 * through GigLists.
 */
package com.evrezo.platform.ui.gigmaplist.past;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.evrezo.platform.AppDriver;
import com.evrezo.platform.R;
import com.evrezo.platform.ui.Activity.MainActivity;
import com.evrezo.platform.ui.gigmaplist.GigLists;
import com.evrezo.platform.ui.ticket.TicketActivity;
import com.evrezo.platform.utils.IntentUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2600dp")
public class PastGigsTest
{
    @Before
    public void setUp()
    {
        AppDriver.setUp();
    }

    @After
    public void tearDown()
    {
        AppDriver.tearDown();
    }

    @Test
    public void submittedGigsNewestFirst() throws Exception
    {
        final MainActivity main = GigLists.signIn();
        final Fragment past = GigLists.open(main, R.id.past);

        GigLists.assertTitles(main, past, "Shelf scan - Chambers St Deli (last week)",
                "Product check - Broadway Market (earlier)");
        // The header counts the listed gigs: two submitted gigs give "2 gigs".
        GigLists.assertShows(main, "2 gigs", () -> GigLists.text(past, R.id.header_text));

        // getNextStartedActivity returns the intent Robolectric recorded when the card started an
        // activity. The ticket id travels under IntentUtil.ticketId and the origin under
        // IntentUtil.from, which TicketActivityTest shows decides the ticket screen's buttons.
        GigLists.tap(GigLists.card(main, past, "Product check"), main);
        final Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(TicketActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("4002", opened.getStringExtra(IntentUtil.ticketId));
        assertEquals(TicketActivity.From.PAST, opened.getSerializableExtra(IntentUtil.from));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception
    {
        // 25 copies of 4002 plus the two submitted gigs make 27. The first page shows 20, so the
        // other 7 must come from a second page.
        for ( int i = 1; i <= 25; i++ )
        {
            AppDriver.server().copyTicket("4002", String.valueOf(4100 + i));
        }
        final MainActivity main = GigLists.signIn();
        final Fragment past = GigLists.open(main, R.id.past);
        GigLists.assertShows(main, 20, () -> GigLists.list(past).getAdapter().getItemCount());
        final RecyclerView list = GigLists.list(past);

        // Scrolling to row 19, the last row of the first page, is what should trigger the next
        // page; the count is then waited on until it reaches 27, and the header follows it.
        list.scrollToPosition(19);
        GigLists.await(main, () -> list.getAdapter().getItemCount() == 27);
        GigLists.assertShows(main, "27 gigs", () -> GigLists.text(past, R.id.header_text));
    }
}
