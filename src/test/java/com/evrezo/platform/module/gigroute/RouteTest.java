/*
 * Checks building a route through selected gigs. setUp switches the organization to one that
 * offers routes. It also puts a StraightRoutes fetcher into the app's application module by
 * reflection. StraightRoutes records the directions URL and the points it asks for, and answers
 * without any network call. The test selects two upcoming gigs, opens RouteActivity and checks
 * several things against those recorded points: the request URL, the totals shown, the map markers
 * and the Google Maps intent sent by the go button.
 */
package com.evrezo.platform.module.gigroute;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.evrezo.platform.AppDriver;
import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.TaskScreens;
import com.evrezo.platform.data.managers.RouteFetcher;
import com.evrezo.platform.data.vos.LocationVo;
import com.evrezo.platform.ui.Activity.MainActivity;
import com.evrezo.platform.ui.gigmaplist.GigLists;
import com.evrezo.platform.ui.gigmaplist.components.AddToRouteButton;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tall screen lets the upcoming list lay out the cards the test clicks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2600dp")
public class RouteTest
{
    /**
     * The "lat,lon" form in which the app sends the user's location as origin and puts it in the
     * maps link.
     */
    private static final String USER = AppDriver.LAT + "," + AppDriver.LON;

    /** Stops the route screen asked for, start first. */
    private final List<String> asked = new ArrayList<>();

    /** The directions request the app's RouteFetcher built. */
    private String request;

    /**
     * Stands in for the network read of the directions web service, which is not reachable here: it keeps the
     * request and answers, on the fetcher's thread, with a straight path from the start through the stops and back,
     * 10 minutes and 2 km a leg.
     */
    private final class StraightRoutes extends RouteFetcher
    {
        /**
         * Takes the application context from setUp, because the fetcher is built before any
         * activity exists.
         */
        StraightRoutes(final Context context)
        {
            super(context);
        }

        @Override
        protected void downloadCall(final String url)
        {
            // Kept so the test can check the URL's prefix and key.
            request = url;
            final Uri query = Uri.parse(url);
            // The origin is recorded first, which is why asked.get(0) is the user.
            asked.add(query.getQueryParameter("origin"));
            final String[] stops = query.getQueryParameter("waypoints").split("\\|");
            // Only waypoint entries after the first are recorded. With the three entries the test
            // expects, asked ends up as origin plus the two gigs.
            asked.addAll(Arrays.asList(stops).subList(1, stops.length));
            // Built with one point, one 600 s duration and one 2000 m distance for each recorded
            // point. For three points that gives 1800 s, shown as "30 min", and 6000 m, shown as
            // "3.7 mi".
            final RoutesVo routes = new RoutesVo();
            routes.routes = new ArrayList<>();
            for ( final String point : asked )
            {
                final String[] latLon = point.split(",");
                routes.routes.add(new LocationVo(Double.parseDouble(latLon[0]), Double.parseDouble(latLon[1])));
                routes.metadata.durations.add(600);
                routes.metadata.distances.add(2000);
            }
            // The first point is appended again, so the path returns to the start.
            routes.routes.add(routes.routes.get(0));
            // The reply goes through the default EventBus, which is where RouteFetcher's listeners
            // receive results.
            EventBus.getDefault().post(new RouteFetcherEvent(Type.SUCCEED, routes));
        }
    }

    @Before
    public void setUp() throws Exception
    {
        AppDriver.setUp();
        // Routes are an option of crowdsource organizations (ids 5 and 5556 in OrganizationVo).
        AppDriver.server().changeOrganization(org -> org.addProperty("id", 5));
        // The app's one route fetcher (ApplicationModule.routeFetcher) is RouteFetcher with the network read above;
        // the fixed public address it calls is not reachable here.
        final Object component = EvrezoApp.getAppComponent();
        // The component holds applicationModule, and that module holds the single routeFetcher.
        // Replacing the field after AppDriver.setUp has built the component makes every later
        // route request use StraightRoutes. If a field name does not match, getDeclaredField
        // throws, and setUp fails before any test runs.
        final Field moduleField = component.getClass().getDeclaredField("applicationModule");
        moduleField.setAccessible(true);
        final Object module = moduleField.get(component);
        final Field fetcherField = module.getClass().getDeclaredField("routeFetcher");
        fetcherField.setAccessible(true);
        fetcherField.set(module, new StraightRoutes(RuntimeEnvironment.getApplication()));
    }

    @After
    public void tearDown()
    {
        AppDriver.tearDown();
    }

    @Test
    public void routeFromTheUserThroughTheSelectedGigs() throws Exception
    {
        // GigLists signs in, and runSync loads the upcoming list before cards are looked up by
        // title.
        final MainActivity main = GigLists.signIn();
        final Fragment upcoming = GigLists.open(main, R.id.upcoming);
        GigLists.runSync(main);
        GigLists.click(GigLists.card(main, upcoming, "Store visit").select, main);
        GigLists.click(GigLists.card(main, upcoming, "Scripted survey").select, main);

        final AddToRouteButton route = upcoming.getView().findViewById(R.id.add_route);
        // Two selected gigs make the route button visible and enabled, and its counter shows the
        // selection size.
        assertTrue(route.isShown() && route.isEnabled());
        assertEquals("2", route.ticketsCounter.getText().toString());
        GigLists.click(route.addToButton, main);

        final RouteActivity screen = GigLists.follow(main, RouteActivity.class).get();
        // The route screen fills in after the fetcher's event, so the duration is read through
        // assertShows instead of at once.
        GigLists.assertShows(screen, "30 min", () -> text(screen, R.id.duration));
        // the manifest's key
        final String key = main.getPackageManager().getApplicationInfo(main.getPackageName(),
                PackageManager.GET_META_DATA).metaData.getString("google.api.key");
        // The key in the request must be the one in the manifest metadata. The URL itself is
        // passed as the message, to show it when the check fails.
        assertTrue(request, request.startsWith("https://maps.googleapis.com/maps/api/directions/json?origin=" + USER)
                && request.endsWith("&key=" + key));
        // From the user's location through Broadway Market (3001) and Chambers St Deli (3003).
        assertEquals(USER, asked.get(0));
        // The gig stops are compared as a set, because their order in the request is not fixed.
        assertEquals(new HashSet<>(Arrays.asList("40.7138,-74.005", "40.7142,-74.0064")),
                new HashSet<>(asked.subList(1, 3)));
        assertEquals("3 legs of 2 km", "3.7 mi", text(screen, R.id.distance));
        final Set<String> onMap = new HashSet<>();
        // Markers are found as views tagged with a Marker, and their positions are written as
        // "lat,lon" like the recorded points.
        for ( final View marker : TaskScreens.find(screen.findViewById(R.id.map), View.class) )
        {
            if ( marker.getTag() instanceof Marker )
            {
                final LatLng at = ((Marker) marker.getTag()).getPosition();
                onMap.add(at.latitude + "," + at.longitude);
            }
        }
        // Every requested point has a marker, and there are no other markers.
        assertEquals(new HashSet<>(asked), onMap);

        GigLists.click(screen.findViewById(R.id.go_route), screen);
        final Intent maps = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.google.android.apps.maps", maps.getPackage());
        // The maps link lists the recorded points in request order and ends back at the user's
        // location, like the fetched path.
        assertEquals("https://www.google.com/maps/dir/" + String.join("/", asked) + "/" + USER,
                maps.getData().toString());
    }

    private static String text(final RouteActivity screen, final int id)
    {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
