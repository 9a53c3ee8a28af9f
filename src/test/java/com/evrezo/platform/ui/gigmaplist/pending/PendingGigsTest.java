/*
 * Robolectric test for the pending section, which lists the gigs the user has applied to. One gig
 * shows as a card, with its counter and title, and as one map marker, and a tap opens
 * TicketActivity for ticket 2008 with the origin PENDING.
 */
package com.evrezo.platform.ui.gigmaplist.pending;

import android.content.Intent;
import android.support.v4.app.Fragment;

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
public class PendingGigsTest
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
    public void appliedGigsOnTheListAndMap() throws Exception
    {
        final MainActivity main = GigLists.signIn();
        final Fragment pending = GigLists.open(main, R.id.pending);

        GigLists.assertTitles(main, pending, "Endcap set-up - Hoboken Market");
        // The counter uses the singular form for one gig: "1 gig", not "1 gigs".
        GigLists.assertShows(main, "1 gig", () -> GigLists.text(pending, R.id.counter_label));
        GigLists.assertShows(main, "Pending work", () -> GigLists.text(pending, R.id.title));
        // markers reads the section's map, so the single applied gig must also show there as
        // exactly one marker.
        GigLists.assertShows(main, 1, () -> GigLists.markers(pending).size());

        GigLists.tap(GigLists.card(main, pending, "Endcap"), main);
        // Robolectric records the intent started by the tap, so the test reads the target without
        // a real activity launch.
        final Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(TicketActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("2008", opened.getStringExtra(IntentUtil.ticketId));
        assertEquals(TicketActivity.From.PENDING, opened.getSerializableExtra(IntentUtil.from));
    }
}
