/*
 * Robolectric tests that drive the gig-list filter screens. Each test signs in through GigLists
 * and, where needed, first edits tickets on the server held by AppDriver so the lists load the
 * changed data. It then opens a filter activity from a list section's dropdown with openFilter,
 * taps options, returns with GigLists.back, and checks the section's titles and chips. The tests
 * expect a different filter activity when the list's tickets have can_reschedule set to false.
 */
package com.evrezo.platform.ui.gigmaplist.filters;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

import com.evrezo.platform.AppDriver;
import com.evrezo.platform.R;
import com.evrezo.platform.TaskScreens;
import com.evrezo.platform.ui.Activity.MainActivity;
import com.evrezo.platform.ui.gigmaplist.GigLists;
import com.evrezo.platform.ui.gigmaplist.available.cards.CategoryCard;
import com.evrezo.platform.ui.gigmaplist.filters.overlay.Chip;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;

/**
 * A 360dp-wide, 2600dp-tall configuration lets the lists lay out many more cards than a
 * phone-sized screen would, since RecyclerView only binds rows that fit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2600dp")
public class FilterListsTest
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

    /**
     * Two options narrow five upcoming gigs to one, shown as two chips and a "filtered" label;
     * closing the filter bar must bring back all five, with no chips and the label "all".
     */
    @Test
    public void deadlineAndScheduleNarrowUpcomingGigsUntilTheOverlayIsClosed() throws Exception
    {
        final MainActivity main = GigLists.signIn();
        // The upcoming section lists what the sync stored, so the sync runs before the section is
        // read.
        GigLists.runSync(main);
        final Fragment upcoming = GigLists.section(main);

        final ActivityController<FilterActivity> filter = openFilter(main, upcoming, FilterActivity.class);
        GigLists.click(filter.get().findViewById(R.id.between_3_7days), filter.get());
        GigLists.click(filter.get().findViewById(R.id.scheduled), filter.get());
        // The choices are checked on main's section only after going back, not on the filter
        // screen.
        GigLists.back(filter, main);

        GigLists.assertTitles(main, upcoming, "Product check - Chambers St Deli");
        GigLists.assertShows(main, Arrays.asList("3 to 7 days", "scheduled"), () -> GigLists.chips(upcoming));
        GigLists.assertShows(main, "filtered", () -> GigLists.text(upcoming, R.id.filter_label));

        // imgbtn_close clears every filter at once rather than one chip at a time.
        GigLists.click(upcoming.getView().findViewById(R.id.imgbtn_close), main);
        GigLists.assertShows(main, 5, () -> GigLists.titles(upcoming).size());
        GigLists.assertShows(main, Collections.<String>emptyList(), () -> GigLists.chips(upcoming));
        GigLists.assertShows(main, "all", () -> GigLists.text(upcoming, R.id.filter_label));
    }

    @Test
    public void hardDatedUpcomingGigsFilterByStartDate() throws Exception
    {
        // Every upcoming ticket is made hard-dated, which is the case in which the dropdown is
        // expected to open HardDateFilterActivity rather than FilterActivity.
        for ( final String id : new String[] {"3001", "3002", "3003", "3004", "3006"} )
        {
            AppDriver.server().changeTicket(id, FilterListsTest::hardDated);
        }
        final MainActivity main = GigLists.signIn();
        GigLists.runSync(main);
        final Fragment upcoming = GigLists.section(main);

        final ActivityController<HardDateFilterActivity> filter =
                openFilter(main, upcoming, HardDateFilterActivity.class);
        // day_2 keeps only gigs starting in two days: one of the five matches, and its chip reads
        // "in 2 days".
        GigLists.click(filter.get().findViewById(R.id.day_2), filter.get());
        GigLists.back(filter, main);

        GigLists.assertTitles(main, upcoming, "Launch check - Chambers St Deli (starts later)");
        GigLists.assertShows(main, Arrays.asList("in 2 days"), () -> GigLists.chips(upcoming));
    }

    @Test
    public void hardDatedAvailableGigsFilterByCertification() throws Exception
    {
        // All six available tickets are made hard-dated, so the available list is expected to open
        // AvailableWorkHardDateFilterActivity.
        for ( final String id : new String[] {"2001", "2002", "2003", "2004", "2006", "2008"} )
        {
            AppDriver.server().changeTicket(id, FilterListsTest::hardDated);
        }
        // 2001's organization subscription gets a needed_certs array with one entry, so there is a
        // certification for the chips to filter on.
        AppDriver.server().changeTicket("2001", ticket -> {
            final JsonArray certs = new JsonArray();
            certs.add(1);
            ticket.getAsJsonObject("organization_subscription").add("needed_certs", certs);
        });
        final MainActivity main = GigLists.signIn();
        final Fragment available = GigLists.open(main, R.id.available);
        // The lambda returns null until an "All gigs" category card exists, and await is given it
        // so the click waits for the card instead of failing on the first pass.
        GigLists.click(GigLists.await(main, () -> {
            for ( final CategoryCard card : TaskScreens.find(GigLists.list(available), CategoryCard.class) )
            {
                if ( card.title.getText().toString().equals("All gigs") )
                {
                    return card;
                }
            }
            return null;
        }), main);
        // Four of the six available gigs show under "All gigs" before any filter is set.
        GigLists.assertShows(main, 4, () -> GigLists.titles(available).size());

        // The screen asks for the user's certifications when it opens and lists them on the answer, which the
        // stand-in answers on loopback before the screen has started listening; the second visit lists the
        // certifications loaded on the first.
        GigLists.back(openFilter(main, available, AvailableWorkHardDateFilterActivity.class), main);
        final ActivityController<AvailableWorkHardDateFilterActivity> filter =
                openFilter(main, available, AvailableWorkHardDateFilterActivity.class);
        // chip waits for the certification chip to appear before the click selects it.
        GigLists.click(chip(filter.get(), "Store safety basics"), filter.get());
        GigLists.back(filter, main);

        GigLists.assertTitles(main, available, "Shelf audit - Broadway Market");
        GigLists.assertShows(main, Arrays.asList("Store safety basics"), () -> GigLists.chips(available));
    }

    /**
     * Sets can_reschedule to false both on the ticket and on its organization_subscription. The
     * ticket must have that object, since getAsJsonObject yields null for a missing member and
     * addProperty would then throw.
     */
    private static void hardDated(final JsonObject ticket)
    {
        ticket.addProperty("can_reschedule", false);
        ticket.getAsJsonObject("organization_subscription").addProperty("can_reschedule", false);
    }

    /**
     * Clicks the section's filters_dropdown and hands the expected class to GigLists.follow. The
     * section must already have a view, because getView() is dereferenced.
     */
    private static <T extends Activity> ActivityController<T> openFilter(final MainActivity main,
            final Fragment section, final Class<T> type)
    {
        GigLists.click(section.getView().findViewById(R.id.filters_dropdown), main);
        return GigLists.follow(main, type);
    }

    /** The chip with the text, once the screen shows it (the certifications come from the server). */
    private static View chip(final Activity activity, final String text)
    {
        // Searches the whole decor view for a Chip whose label equals the text and returns the
        // first match. Returning null means the chip is not there yet, so await tries again.
        return GigLists.await(activity, () -> {
            for ( final Chip chip : TaskScreens.find(activity.getWindow().getDecorView(), Chip.class) )
            {
                if ( chip.label.getText().toString().equals(text) )
                {
                    return chip;
                }
            }
            return null;
        });
    }
}
