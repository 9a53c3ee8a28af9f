/*
 * Robolectric tests that drive the signed-in main screen through AppDriver. The drawer's rows and
 * the gig lists' bottom bar each switch both the static MainActivity.CURRENT_SECTION and the
 * fragment shown in R.id.content_frame. A start intent can pick the section and its sub-section.
 * An explicit logout and a 401 answer from the server both end the session. The helpers find the
 * one visible section fragment, click views inside it and call AppDriver.idle before asserting, so
 * the checks run after the click's queued work.
 */
package com.evrezo.platform.ui.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;

import com.evrezo.platform.AppDriver;
import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.constants.AppScreens;
import com.evrezo.platform.data.interfaces.ISessionModel;
import com.evrezo.platform.events.NavigationEvent;
import com.evrezo.platform.module.calendar.menu.MonthViewFragment;
import com.evrezo.platform.module.login.LoginActivity;
import com.evrezo.platform.module.notification.NotificationFragment;
import com.evrezo.platform.module.profile.ProfileFragment;
import com.evrezo.platform.ui.gigmaplist.available.AvailableGigsHybrid;
import com.evrezo.platform.ui.gigmaplist.past.PastGigs;
import com.evrezo.platform.ui.gigmaplist.pending.PendingGigsHybrid;
import com.evrezo.platform.ui.gigmaplist.upcoming.UpGigsHybrid;
import com.evrezo.platform.utils.IntentUtil;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen: drawer, section switching, gig tabs and logging out. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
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
    public void drawerRowsAndGigTabsSwitchTheSection()
    {
        final MainActivity main = AppDriver.signIn();
        final DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // The first section after sign-in is the upcoming gigs. The fragment type is checked as
        // well as the static field, so a leftover CURRENT_SECTION cannot pass on its own.
        assertSection(main, AppScreens.Section.UPCOMING_GIGS, UpGigsHybrid.class);

        // the gig list toolbar's menu button opens the drawer
        clickIn(shown(main), R.id.menu_button);
        // The drawer slides over time, so settle plays the slide to its end before isDrawerOpen is
        // read.
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        // Picking a drawer row also closes the drawer, so it is settled again before checking that
        // it is shut.
        AppDriver.click(main, R.id.profile);
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertSection(main, AppScreens.Section.PROFILE, ProfileFragment.class);
        AppDriver.click(main, R.id.notifications);
        assertSection(main, AppScreens.Section.NOTIFICATION, NotificationFragment.class);
        AppDriver.click(main, R.id.calendar);
        assertSection(main, AppScreens.Section.CALENDAR, MonthViewFragment.class);
        // the gigs row returns to the gig list shown before
        AppDriver.click(main, R.id.ticket_scheduler);
        // This fragment is kept so the end of the test can demand that returning to this section
        // reuses the very same instance.
        final Fragment upcoming = assertSection(main, AppScreens.Section.UPCOMING_GIGS, UpGigsHybrid.class);

        // the bottom navigation of the gig lists
        clickIn(upcoming, R.id.past);
        assertSection(main, AppScreens.Section.PAST_GIGS, PastGigs.class);
        clickIn(shown(main), R.id.pending);
        assertSection(main, AppScreens.Section.PENDING_GIGS, PendingGigsHybrid.class);
        clickIn(shown(main), R.id.available);
        assertSection(main, AppScreens.Section.AVAILABLE_GIGS, AvailableGigsHybrid.class);
        // a section shown before is shown again, not made anew
        EventBus.getDefault().post(new NavigationEvent.SectionUpdate(AppScreens.Section.UPCOMING_GIGS));
        AppDriver.idle();
        assertSame(upcoming, shown(main));
    }

    @Test
    public void opensTheSectionItIsStartedWith()
    {
        AppDriver.signIn();
        // The section and sub-section travel as their enum names under IntentUtil's keys.
        // MainActivity is started directly here, after signIn has already made a session.
        final Intent intent = new Intent(EvrezoApp.get(), MainActivity.class);
        intent.putExtra(IntentUtil.section, AppScreens.Section.PROFILE.toString());
        intent.putExtra(IntentUtil.subSection, AppScreens.SubSection.CERTIFICATIONS.toString());
        final MainActivity main = (MainActivity) AppDriver.start(intent);
        assertSection(main, AppScreens.Section.PROFILE, ProfileFragment.class);
        // its sub-section, the certifications page
        AppDriver.idle();
        final TabLayout tabs = shown(main).getView().findViewById(R.id.tab_title);
        // Certifications is expected at index 3 in both the TabLayout and its ViewPager, so the
        // tab strip and the page must agree.
        assertEquals(3, tabs.getSelectedTabPosition());
        assertEquals(3, ((ViewPager) shown(main).getView().findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void logOutFromTheProfileToolbar()
    {
        final MainActivity main = AppDriver.signIn();
        AppDriver.click(main, R.id.profile);
        clickIn(shown(main), R.id.logout_button);
        // latestAlert yields null until an AlertDialog is showing, and waitFor keeps polling until
        // then.
        final AlertDialog confirm = AppDriver.waitFor(MainActivityTest::latestAlert);
        assertEquals(main.getString(R.string.are_you_sure_logout), shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.idle();

        assertLoggedOut(main);
    }

    @Test
    public void unauthorizedAnswerLogsOut()
    {
        final MainActivity main = AppDriver.signIn();
        // the server forgets every session token; the past gigs' search gets 401
        AppDriver.server().reset();
        clickIn(shown(main), R.id.past);

        final Intent login = assertLoggedOut(main);
        // Unlike the user logout test, this one also requires the INTENT_INVALIDATE_TOKEN extra.
        // Its default of false makes a missing extra fail.
        assertTrue(login.getBooleanExtra(LoginActivity.INTENT_INVALIDATE_TOKEN, false));
    }

    /** The main screen closed, the session is gone and the login screen opens with the form. */
    private static Intent assertLoggedOut(final Activity main)
    {
        // getNextStartedActivity returns null until the logout has started the next screen, so
        // waitFor polls until it has.
        final Intent next = AppDriver.waitFor(() -> shadowOf(main).getNextStartedActivity());
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The session must be emptied both in memory (empty secret, no user email) and in Hawk
        // storage under the "secret" key.
        final ISessionModel session = EvrezoApp.getAppComponent().getSessionModel();
        assertTrue(session.getSecret().isEmpty());
        assertNull(session.getUser().email);
        assertFalse(Hawk.contains("secret"));
        // Starting the login intent proves it opens with the email field visible.
        final Activity login = AppDriver.start(next);
        assertTrue(login.findViewById(R.id.email).isShown());
        return next;
    }

    private static Fragment assertSection(final MainActivity main, final AppScreens.Section section,
            final Class<? extends Fragment> type)
    {
        assertEquals(section, MainActivity.CURRENT_SECTION);
        final Fragment shown = shown(main);
        // The message names the fragment that is shown, so a wrong section is visible in the
        // failure.
        assertTrue(shown + " shown for " + section, type.isInstance(shown));
        return shown;
    }

    /** The one section fragment not hidden. */
    private static Fragment shown(final MainActivity main)
    {
        Fragment shown = null;
        for ( final Fragment fragment : main.getSupportFragmentManager().getFragments() )
        {
            // Sections are fragments in R.id.content_frame that are hidden, not removed, when
            // another section is shown. Fragments with any other id are skipped.
            if ( fragment.getId() == R.id.content_frame && !fragment.isHidden() )
            {
                // A second visible section fails the test here, instead of the last one found
                // being returned.
                assertNull("two sections shown", shown);
                shown = fragment;
            }
        }
        // The result is null when no section is visible.
        return shown;
    }

    private static void clickIn(final Fragment fragment, final int id)
    {
        // getView is the fragment's root, so the id must lie inside that fragment and not
        // elsewhere in the activity.
        fragment.getView().findViewById(id).performClick();
        AppDriver.idle();
    }

    /** Runs the drawer's slide to its end, frame by frame. */
    private static void settle(final DrawerLayout drawer)
    {
        // 50 rounds of 20 ms give the drawer one second of main-looper time. computeScroll is
        // called by hand each round to advance the slide.
        for ( int i = 0; i < 50; i++ )
        {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
    }

    private static AlertDialog latestAlert()
    {
        final Dialog dialog = ShadowDialog.getLatestDialog();
        // The result is null, so waitFor keeps waiting, while the latest dialog is missing, is not
        // an AlertDialog or is not showing.
        return dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : null;
    }
}
