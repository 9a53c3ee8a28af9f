/*
 * Tests the upcoming-gigs section shown after sign-in: which gigs it lists, its counter, its map
 * markers, the add-to-calendar button, and the tickets kept as JSON files in the app's tickets
 * folder. Some tests first write files into that folder, as a cache left by an earlier session,
 * and change the server's tickets. Each test then runs a sync and compares what the section shows
 * and what files remain with what it expects.
 */
package com.evrezo.platform.ui.gigmaplist.upcoming;

import android.os.Environment;
import android.support.v4.app.Fragment;

import com.evrezo.platform.AppDriver;
import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.TaskScreens;
import com.evrezo.platform.ui.Activity.MainActivity;
import com.evrezo.platform.ui.gigmaplist.GigLists;
import com.evrezo.platform.ui.gigmaplist.components.AddToCalendarButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2600dp")
public class UpcomingGigsTest
{
    /**
     * These titles are expected after a sync of the seed data. The tests that check them also
     * expect the cached ids 3001, 3002, 3003, 3004 and 3006.
     */
    private static final String[] AGENT_GIGS = {"Scripted survey - Chambers St Deli",
            "Store visit - Broadway Market (full checklist)", "Product check - Chambers St Deli",
            "Shelf scan - Chambers St Deli", "Launch check - Chambers St Deli (starts later)"};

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
    public void syncedGigsListedThenSelectedOnesGoToTheCalendar() throws Exception
    {
        final MainActivity main = GigLists.signIn();
        GigLists.runSync(main);
        final Fragment upcoming = GigLists.section(main);

        GigLists.assertTitles(main, upcoming, AGENT_GIGS);
        GigLists.assertShows(main, "5 gigs", () -> GigLists.text(upcoming, R.id.counter_label));
        GigLists.assertShows(main, 2, () -> GigLists.markers(upcoming).size());
        // After the sync, the folder holds one file per listed ticket, named by its id.
        assertEquals(ids("3001", "3002", "3003", "3004", "3006"), cached());

        final AddToCalendarButton calendar = upcoming.getView().findViewById(R.id.add_calendar);
        // The button stays disabled until a gig is selected. After two cards are selected it is
        // enabled and its counter reads 2.
        assertFalse(calendar.isEnabled());
        GigLists.click(GigLists.card(main, upcoming, "Store visit").select, main);
        GigLists.click(GigLists.card(main, upcoming, "Product check").select, main);
        assertTrue(calendar.isShown() && calendar.isEnabled());
        assertEquals("2", calendar.ticketsCounter.getText().toString());
    }

    @Test
    public void cachedGigsShowFirstThenTheSyncAddsAndDropsTickets() throws Exception
    {
        // Left on the device by an earlier session: 3005 has since gone to another agent.
        cache("3001");
        cache("3005");
        final MainActivity main = GigLists.signIn();
        final Fragment upcoming = GigLists.section(main);
        // Before any sync, the section shows only the two tickets read from the cached files.
        GigLists.assertTitles(main, upcoming, "Product check - Broadway Market",
                "Store visit - Broadway Market (full checklist)");

        GigLists.runSync(main);
        GigLists.assertTitles(main, upcoming, AGENT_GIGS);
        // 3005 is no longer on the agent's list, so the sync removes its file and adds the missing
        // ones.
        assertEquals(ids("3001", "3002", "3003", "3004", "3006"), cached());
    }

    @Test
    public void aSyncThatSwapsAGigForAnotherRedrawsTheMap() throws Exception
    {
        // Both cached gigs are at Broadway Market; the sync brings the one at Chambers St Deli instead of 3005.
        cache("3001");
        cache("3005");
        for ( final String other : new String[]{"3003", "3004", "3006"} )
        {
            // Reassigning these three tickets to another customer leaves the agent two gigs after
            // the sync.
            AppDriver.server().changeTicket(other, ticket -> ticket.addProperty("assigned_customer_id", "1002"));
        }
        final MainActivity main = GigLists.signIn();
        final Fragment upcoming = GigLists.section(main);
        // Before the sync, both cached gigs are at Broadway Market, so one marker is expected.
        GigLists.assertShows(main, 1, () -> GigLists.markers(upcoming).size());

        GigLists.runSync(main);
        GigLists.assertTitles(main, upcoming, "Store visit - Broadway Market (full checklist)", "Product check - Chambers St Deli");
        // The two listed gigs are at different stores, so two markers are expected.
        GigLists.assertShows(main, 2, () -> GigLists.markers(upcoming).size());
    }

    @Test
    public void syncPagesThroughEveryPage() throws Exception
    {
        // Twelve copies of 3004, ids 3101 to 3112, plus the five seed gigs make the 17 expected.
        // The next test relies on these spreading over more than one list page.
        for ( int i = 1; i <= 12; i++ )
        {
            AppDriver.server().copyTicket("3004", String.valueOf(3100 + i));
        }
        final MainActivity main = GigLists.signIn();
        GigLists.runSync(main);
        GigLists.assertShows(main, "17 gigs", () -> GigLists.text(GigLists.section(main), R.id.counter_label));
        assertEquals(17, cached().size());
    }

    @Test
    public void aPageThatFailsEndsTheSyncWithAnErrorAndKeepsTheCache() throws Exception
    {
        for ( int i = 1; i <= 12; i++ )
        {
            AppDriver.server().copyTicket("3004", String.valueOf(3100 + i));
        }
        // The second page, which holds 3111, cannot be had.
        AppDriver.server().failListPage(1);
        // 3111 sits on the page that fails and is cached beforehand, so the test can check that
        // its file survives.
        cache("3111");
        // 1 GB free, so the only error is the page's.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 262144, 262144, 262144);
        final MainActivity main = GigLists.signIn();
        GigLists.runSync(main);
        TaskScreens.dialog(main.getString(R.string.error_unable_download_all_tickets_try_again));
        // A failed page must not make the sync drop a cached ticket it could not confirm.
        assertTrue(cached().contains("3111"));
    }

    private static File folder()
    {
        // This is the tickets folder the app's file manager reports; setUp initialises that
        // manager with external storage mounted.
        return new File(EvrezoApp.getAppComponent().getCachedFileManager().getTicketsLocation());
    }

    private static void cache(final String ticketId) throws Exception
    {
        // Writes the server's current JSON for the ticket as <id>.json, the file form the tests
        // expect the sync to leave.
        Files.write(new File(folder(), ticketId + ".json").toPath(),
                AppDriver.server().ticket(ticketId).toString().getBytes(StandardCharsets.UTF_8));
    }

    private static Set<String> cached()
    {
        final Set<String> ids = new TreeSet<>();
        for ( final String name : folder().list() )
        {
            // Names starting with a dot are skipped, and the rest lose ".json" to give the id. The
            // TreeSet sorts them, so the set compares equal to ids(...) whatever order the folder
            // lists them in.
            if ( !name.startsWith(".") )
            {
                ids.add(name.replace(".json", ""));
            }
        }
        return ids;
    }

    private static Set<String> ids(final String... ids)
    {
        return new TreeSet<>(Arrays.asList(ids));
    }
}
