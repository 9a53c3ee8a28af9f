/*
 * Robolectric tests of the available-gigs section, driven through the GigLists helpers on a tall
 * screen configuration. The section opens with category cards that count gigs per category.
 * Tapping a category lists its gig cards, which the spinner can sort and a map marker can narrow.
 * Tapping a gig card starts TicketActivity with the ticket id and how it was reached. Every check
 * polls through GigLists while frames pass, because the lists fill and the panel moves only as
 * time advances.
 */
package com.evrezo.platform.ui.gigmaplist.available;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Spinner;

import com.evrezo.platform.AppDriver;
import com.evrezo.platform.R;
import com.evrezo.platform.TaskScreens;
import com.evrezo.platform.ui.Activity.MainActivity;
import com.evrezo.platform.ui.gigmaplist.GigLists;
import com.evrezo.platform.ui.gigmaplist.available.cards.CategoryCard;
import com.evrezo.platform.ui.ticket.TicketActivity;
import com.evrezo.platform.utils.IntentUtil;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2600dp")
public class AvailableGigsTest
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
    public void categoriesThenGigsNearbyThenSimilarGigsOpenTheTicket() throws Exception
    {
        final MainActivity main = GigLists.signIn();
        final Fragment available = GigLists.open(main, R.id.available);

        // Gigs within 40 km of the user, counted per category; the far (Boston) and expired gigs are not.
        GigLists.assertShows(main, Arrays.asList("All gigs: 0 gigs", "Retail audit: 1 gig", "Merchandising: 3 gigs",
                "Survey: 2 gigs"), () -> categories(available));
        // The counter is the sum of the category counts: 1 + 3 + 2 = 6.
        GigLists.assertShows(main, "6 gigs", () -> GigLists.text(available, R.id.counter_label));
        // Six gigs show as three markers, and the sort test below relies on one marker standing
        // for two Hoboken gigs.
        GigLists.assertShows(main, 3, () -> GigLists.markers(available).size());

        GigLists.click(categoryCard(main, available, "Merchandising"), main);
        // Both Hoboken-Brooklyn price checks (one subscription) stand as one card for their nearest gig.
        GigLists.assertTitles(main, available, "Endcap set-up - Hoboken Market", "Beer display - Hoboken Liquors");
        assertEquals("2 gig locations", GigLists.card(main, available, "Endcap").group.getText().toString());
        // The counter follows the chosen category and reads 3 gigs for Merchandising. Only two
        // cards show, because two of those gigs share one card.
        GigLists.assertShows(main, "3 gigs", () -> GigLists.text(available, R.id.counter_label));
        // The sort spinner starts on Deadline.
        assertEquals("Deadline", ((Spinner) available.getView().findViewById(R.id.spinner)).getSelectedItem());

        GigLists.tap(GigLists.card(main, available, "Beer display"), main);
        // A gig tapped in the category list opens its ticket marked From.AVAILABLE.
        assertTicketOpened(main, "2006", TicketActivity.From.AVAILABLE);

        // Tapping the grouped Endcap card lists its similar gigs instead, and a chip names the
        // price check.
        GigLists.tap(GigLists.card(main, available, "Endcap"), main);
        GigLists.assertTitles(main, available, "Price check - Brooklyn Grocer", "Endcap set-up - Hoboken Market");
        GigLists.assertShows(main, Arrays.asList("Price check - Brooklyn Grocer"), () -> GigLists.chips(available));
        GigLists.tap(GigLists.card(main, available, "Price check"), main);
        // A ticket opened from the similar list is marked From.SIMILAR.
        assertTicketOpened(main, "2002", TicketActivity.From.SIMILAR);
    }

    @Test
    public void sortHeaderAndMapClustersNarrowTheList() throws Exception
    {
        final MainActivity main = GigLists.signIn();
        final Fragment available = GigLists.open(main, R.id.available);
        GigLists.click(categoryCard(main, available, "All gigs"), main);
        GigLists.assertTitles(main, available, "Endcap set-up - Hoboken Market", "Beer display - Hoboken Liquors",
                "Shelf audit - Broadway Market", "Shopper survey - anywhere in New York");

        final Spinner order = available.getView().findViewById(R.id.spinner);
        // Index 2 of the sort spinner gives these four cards in exactly the reverse of the default
        // order.
        order.setSelection(2);
        GigLists.frames(main, 500);
        GigLists.assertTitles(main, available, "Shopper survey - anywhere in New York", "Shelf audit - Broadway Market",
                "Endcap set-up - Hoboken Market", "Beer display - Hoboken Liquors");

        // The marker is found by position. Tapping it narrows the list to the two Hoboken gigs.
        final View hoboken = marker(available, 40.74, -74.03);
        GigLists.click(hoboken, main);
        GigLists.assertTitles(main, available, "Endcap set-up - Hoboken Market", "Beer display - Hoboken Liquors");
    }

    @Test
    public void searchesAroundTheDeviceLocation() throws Exception
    {
        // The location is set before sign-in, so the very first search already uses it.
        AppDriver.setLocation(42.3601, -71.0589);
        final MainActivity main = GigLists.signIn();
        final Fragment available = GigLists.open(main, R.id.available);
        // The anywhere-in-New-York surveys are offered wherever the user is.
        GigLists.assertShows(main, Arrays.asList("All gigs: 0 gigs", "Retail audit: 1 gig", "Merchandising: 0 gigs",
                "Survey: 2 gigs"), () -> categories(available));
        GigLists.click(categoryCard(main, available, "Retail audit"), main);
        GigLists.assertTitles(main, available, "Shelf audit - Boston Common Store");
    }

    private static List<String> categories(final Fragment available)
    {
        final List<String> shown = new ArrayList<>();
        for ( final CategoryCard card : TaskScreens.find(GigLists.list(available), CategoryCard.class) )
        {
            // Each entry joins title and count as "Title: count", matching the expected strings.
            shown.add(card.title.getText() + ": " + card.countText.getText());
        }
        return shown;
    }

    /** The category card with the title, once the list shows it. */
    private static CategoryCard categoryCard(final MainActivity main, final Fragment available, final String title)
    {
        return GigLists.await(main, () -> {
            for ( final CategoryCard card : TaskScreens.find(GigLists.list(available), CategoryCard.class) )
            {
                if ( card.title.getText().toString().equals(title) )
                {
                    return card;
                }
            }
            return null;
        });
    }

    private static View marker(final Fragment section, final double lat, final double lon)
    {
        for ( final View view : GigLists.markers(section) )
        {
            final LatLng at = ((Marker) view.getTag()).getPosition();
            // Positions match within 0.01 degrees on both axes, so the test's rounded coordinates
            // find the marker.
            if ( Math.abs(at.latitude - lat) < 0.01 && Math.abs(at.longitude - lon) < 0.01 )
            {
                return view;
            }
        }
        throw new AssertionError("no marker near " + lat + "," + lon);
    }

    private static void assertTicketOpened(final MainActivity main, final String ticketId,
            final TicketActivity.From from)
    {
        // getNextStartedActivity removes the intent it returns, so successive calls check
        // successive tickets in the order they were opened.
        final Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(TicketActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(ticketId, opened.getStringExtra(IntentUtil.ticketId));
        // String.valueOf of the raw extra passes whether the extra is stored as the enum or as its
        // name.
        assertEquals(from.toString(), String.valueOf(opened.getExtras().get(IntentUtil.from)));
    }
}
