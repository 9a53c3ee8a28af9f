/*
 * Hosts the side menu and one content frame in which the section fragments take turns. Every route
 * goes through showSection: the saved state or start intent in safelyOnCreate, onNewIntent, and
 * the SectionUpdate, ViewTypeUpdate and DayViewEvent events. showSection resolves GIGS and
 * SUPPORT, records CURRENT_SECTION, and has showFragment hide the other content fragments and show
 * or add the target synchronously. Calendar view types and the profile certifications tab are
 * applied at once when the fragment's views exist; otherwise they are flagged and applied in
 * onResumeFragments. The fragment tag comes from CURRENT_SECTION and calendarViewType, and both
 * are written to the saved state.
 */
package com.evrezo.platform.ui.Activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.View;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.constants.AppScreens;
import com.evrezo.platform.data.interfaces.ICertificationModel;
import com.evrezo.platform.data.interfaces.IFiltersModel;
import com.evrezo.platform.data.interfaces.IMapSearchTicketModel;
import com.evrezo.platform.data.interfaces.IPendingTicketsModel;
import com.evrezo.platform.data.interfaces.ISchedulerModel;
import com.evrezo.platform.data.interfaces.ISingleTicketModel;
import com.evrezo.platform.data.interfaces.IUpComingTicketsModel;
import com.evrezo.platform.databinding.FragmentProfileViewBinding;
import com.evrezo.platform.events.CalendarNavigationEvent;
import com.evrezo.platform.events.NavigationEvent;
import com.evrezo.platform.events.TimeRangeDialogEvent;
import com.evrezo.platform.events.ToggleDrawerEvent;
import com.evrezo.platform.module.calendar.menu.DayViewFragment;
import com.evrezo.platform.module.calendar.menu.MonthViewFragment;
import com.evrezo.platform.module.calendar.menu.ScheduleFragment;
import com.evrezo.platform.module.calendar.menu.WeekViewFragment;
import com.evrezo.platform.module.notification.NotificationFragment;
import com.evrezo.platform.module.profile.ProfileFragment;
import com.evrezo.platform.ui.Activity.base.EvrezoBaseActivity;
import com.evrezo.platform.ui.dialogs.SubTimeBlockDialog;
import com.evrezo.platform.ui.gigmaplist.available.AvailableGigsHybrid;
import com.evrezo.platform.ui.gigmaplist.past.PastGigs;
import com.evrezo.platform.ui.gigmaplist.pending.PendingGigsHybrid;
import com.evrezo.platform.ui.gigmaplist.upcoming.UpGigsHybrid;
import com.evrezo.platform.ui.menu.EvrezoMenuFragment;
import com.evrezo.platform.ui.views.ProgressBarView;
import com.evrezo.platform.utils.IntentUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Main screen. It holds the side menu in a drawer and shows one section at a time: the four gig
 * lists, the calendar (month, week or day), the notifications and the profile. A section's
 * fragment is added the first time it is shown and afterwards only hidden and shown again, so
 * each keeps its state. The section to open comes with the start intent and, later, with
 * NavigationEvent.SectionUpdate.
 */
public class MainActivity extends EvrezoBaseActivity {

    /**
     * Section on screen. Gig fragments compare it with their own section before they refresh, so it
     * is set before a fragment is shown.
     */
    public static AppScreens.Section CURRENT_SECTION = AppScreens.Section.UPCOMING_GIGS;
    /**
     * Cleared by ActivityTracker when the app goes to the background from this screen.
     */
    public static boolean newSession = true;

    /**
     * Saved state keys. Restoring checks only KEY_SECTION and also expects KEY_VIEW_TYPE, which
     * onSaveInstanceState always writes alongside it.
     */
    private static final String KEY_SECTION = "current_section";
    private static final String KEY_VIEW_TYPE = "calendar_view_type";
    /**
     * The menu fragment is found by this tag after recreation, so it is not added a second time.
     */
    private static final String MENU_TAG = "evrezoMenu";
    /**
     * Page of the certifications tab in the profile, after profile, password and preferences.
     */
    private static final int CERTIFICATIONS_TAB = 3;

    /**
     * These models are filled by the app component's inject call in onCreate.
     */
    ICertificationModel certificationModel;
    IFiltersModel filtersModel;
    IMapSearchTicketModel mapSearchTicketModel;
    IPendingTicketsModel pendingTicketsModel;
    ISchedulerModel schedulerModel;
    ISingleTicketModel singleTicketModel;
    IUpComingTicketsModel upComingTicketsModel;

    public ProgressBarView progressBar;
    private DrawerLayout drawerLayout;
    /**
     * Forms part of the calendar fragment tag, so month, week and day each keep their own
     * fragment. Starts at MONTH.
     */
    private CalendarNavigationEvent.ViewType calendarViewType = CalendarNavigationEvent.ViewType.MONTH;
    /**
     * Set when a tab or view type had to wait for the fragment's views, which a fragment added
     * during onCreate gets only later; applied in onResumeFragments.
     */
    private boolean selectCertificationsPending;
    /**
     * Set by showSection when the calendar fragment's toolBar is still null.
     */
    private boolean selectViewTypePending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fills this class's own fields (MainActivity_MembersInjector) before the base class runs.
        EvrezoApp.getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void safelyOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
        drawerLayout = findViewById(R.id.drawer_layout);
        progressBar = findViewById(R.id.progress_bar);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager restores the menu itself. Adding it only when it
        // is missing avoids a duplicate menu.
        if (fragmentManager.findFragmentByTag(MENU_TAG) == null) {
            fragmentManager.beginTransaction()
                    .add(R.id.menu_frame, new EvrezoMenuFragment(), MENU_TAG)
                    .commitAllowingStateLoss();
        }

        // The view type is restored before showSection, because the calendar tag and the class
        // that createFragment picks both depend on it.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_SECTION)) {
            calendarViewType = CalendarNavigationEvent.ViewType.valueOf(savedInstanceState.getString(KEY_VIEW_TYPE));
            showSection(AppScreens.Section.valueOf(savedInstanceState.getString(KEY_SECTION)), null);
        } else {
            // On a first start, missing extras keep the static CURRENT_SECTION. In the same
            // process it can still hold the section an earlier instance left.
            showSection(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A return without a section (returnToMainActivity) keeps the section on screen.
        if (intent.hasExtra(IntentUtil.section)) {
            showSection(intent);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back with valueOf in safelyOnCreate, so these strings must stay valid enum constant
        // names.
        outState.putString(KEY_SECTION, CURRENT_SECTION.toString());
        outState.putString(KEY_VIEW_TYPE, calendarViewType.toString());
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // Uses the tag of the section current now. A pending selection is applied only to the
        // fragment that is on screen.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(getSectionTag(CURRENT_SECTION));
        // If another section is current, the view type flag stays set until a later resume finds a
        // calendar fragment.
        if (selectViewTypePending && fragment instanceof ScheduleFragment) {
            selectViewTypePending = false;
            ((ScheduleFragment) fragment).selectOption(calendarViewType);
        }
        // The flag is cleared before the attempt, so the tab is tried here only once, even if
        // selectProfileTab still finds no binding.
        if (selectCertificationsPending && fragment != null) {
            selectCertificationsPending = false;
            selectProfileTab(fragment, CERTIFICATIONS_TAB);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer before it can leave the screen.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NavigationEvent.SectionUpdate event) {
        // The drawer closes first, so a menu tap ends with the chosen section visible.
        closeDrawer();
        showSection(event.section, event.subSection);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ToggleDrawerEvent event) {
        if (drawerLayout == null) {
            return;
        }
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            drawerLayout.openDrawer(GravityCompat.START);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CalendarNavigationEvent.ViewTypeUpdate event) {
        // Stored before showSection, which builds the tag and the fragment class from it. The
        // previous view type's fragment is only hidden.
        calendarViewType = event.viewType;
        showSection(AppScreens.Section.CALENDAR, null);
    }

    /**
     * A tapped day in the month or week view opens the day view on that date.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ScheduleFragment.DayViewEvent event) {
        // Set before showing, so the day view fragment is the one found or created.
        calendarViewType = CalendarNavigationEvent.ViewType.DAY;
        ScheduleFragment fragment = showSection(AppScreens.Section.CALENDAR, null);
        // The date is applied after the fragment is shown, whether it was just added or reused.
        if (fragment instanceof DayViewFragment) {
            ((DayViewFragment) fragment).selectDateTime(event.dateTime);
        }
    }

    /**
     * Blocking a whole day or part of it, asked for by the day view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TimeRangeDialogEvent event) {
        // A new dialog is built for each event, carrying the date and whether the whole day is
        // blocked.
        SubTimeBlockDialog dialog = new SubTimeBlockDialog(this);
        dialog.setDate(event.date);
        dialog.setAddBlockDay(event.addBlockDay);
        dialog.show();
    }

    private void closeDrawer() {
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    /**
     * Opens the section named by the intent extras; a missing or unknown name opens the section
     * already current.
     */
    private void showSection(Intent intent) {
        // Defaults used when the extras are missing, empty or unknown.
        AppScreens.Section section = CURRENT_SECTION;
        AppScreens.SubSection subSection = null;
        String sectionName = intent.getStringExtra(IntentUtil.section);
        String subSectionName = intent.getStringExtra(IntentUtil.subSection);
        // One try for both names. An unknown section skips the subsection, which stays null. A
        // valid section followed by an unknown subsection keeps the parsed section.
        try {
            if (!TextUtils.isEmpty(sectionName)) {
                section = AppScreens.Section.valueOf(sectionName);
            }
            if (!TextUtils.isEmpty(subSectionName)) {
                subSection = AppScreens.SubSection.valueOf(subSectionName);
            }
        } catch (IllegalArgumentException e) {
            // Unknown names keep the defaults above.
        }
        showSection(section, subSection);
    }

    /**
     * Shows the fragment of the section and returns it when it is a calendar fragment.
     */
    private ScheduleFragment showSection(AppScreens.Section section, AppScreens.SubSection subSection) {
        if (section == AppScreens.Section.GIGS) {
            // GIGS is a menu row and has no fragment of its own, so it is turned into one of the
            // four gig lists.
            section = getGigsSection();
        }

        if (section == AppScreens.Section.SUPPORT) {
            // Support opens another activity, so CURRENT_SECTION and the fragments stay as they
            // were.
            showSupport();
            return null;
        }

        String tag = getSectionTag(section);
        if (tag == null) {
            // No screen here for the ticket screens; the current section stays.
            return null;
        }

        // Set only after the tag check, so a section with no fragment here never becomes current.
        CURRENT_SECTION = section;
        Fragment fragment = showFragment(tag, section);

        // The cast relies on calendar tags only ever holding fragments made by createFragment's
        // CALENDAR branch.
        if (section == AppScreens.Section.CALENDAR) {
            ScheduleFragment scheduleFragment = (ScheduleFragment) fragment;
            // A null toolBar means the fragment's views are not built yet, as with a fragment
            // added during onCreate. selectOption still runs now, and onResumeFragments runs it
            // again.
            selectViewTypePending = scheduleFragment.toolBar == null;
            scheduleFragment.selectOption(calendarViewType);
            return scheduleFragment;
        }
        if (section == AppScreens.Section.PROFILE && subSection == AppScreens.SubSection.CERTIFICATIONS) {
            // The flag is set only when the tab could not be selected now.
            selectCertificationsPending = !selectProfileTab(fragment, CERTIFICATIONS_TAB);
        }
        return null;
    }

    /**
     * The help page opens in WebActivity over the section on screen, which Back returns to.
     */
    private void showSupport() {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra(WebActivity.INTENT_CONTENT_TYPE, WebActivity.CONTENT_TYPE_URL);
        intent.putExtra(WebActivity.INTENT_CONTENT, getString(R.string.support_url));
        intent.putExtra(WebActivity.TITLE, getString(R.string.h4a_menu_support));
        startActivity(intent);
    }

    /**
     * Tag of the fragment that shows the section; null for sections without one here.
     */
    private String getSectionTag(AppScreens.Section section) {
        switch (section) {
            case AVAILABLE_GIGS:
            case UPCOMING_GIGS:
            case PENDING_GIGS:
            case PAST_GIGS:
            case NOTIFICATION:
            case PROFILE:
                return section.toString();
            case CALENDAR:
                // The section and the view type are joined with an underscore, so each view type
                // gets its own tag and fragment.
                return section.toString() + "_" + calendarViewType.toString();
            default:
                // This covers GIGS, SUPPORT and the ticket screens. showSection resolves the first
                // two before it gets here.
                return null;
        }
    }

    /**
     * The gigs row of the menu keeps a gig list already on screen; otherwise crowdsource
     * organizations get the available gigs and others their upcoming gigs.
     */
    private AppScreens.Section getGigsSection() {
        // Example: from PENDING_GIGS the gigs row stays on PENDING_GIGS. From PROFILE it goes to
        // AVAILABLE_GIGS for a crowdsource organization and to UPCOMING_GIGS otherwise.
        switch (CURRENT_SECTION) {
            case AVAILABLE_GIGS:
            case UPCOMING_GIGS:
            case PENDING_GIGS:
            case PAST_GIGS:
                return CURRENT_SECTION;
            default:
                return EvrezoApp.getAppComponent().getSessionModel().getOrg().isCrowdsource()
                        ? AppScreens.Section.AVAILABLE_GIGS
                        : AppScreens.Section.UPCOMING_GIGS;
        }
    }

    /**
     * Hides every other section fragment and shows (adding it the first time) the one with the tag.
     * The transaction runs at once, so the fragment's views exist when this returns.
     */
    private Fragment showFragment(String tag, AppScreens.Section section) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment target = fragmentManager.findFragmentByTag(tag);

        for (Fragment fragment : fragmentManager.getFragments()) {
            // Only fragments in content_frame are hidden, so the menu in menu_frame stays. Null
            // entries in the list are skipped.
            if (fragment != null && fragment != target && fragment.getId() == R.id.content_frame && !fragment.isHidden()) {
                transaction.hide(fragment);
            }
        }

        if (target == null) {
            target = createFragment(section);
            transaction.add(R.id.content_frame, target, tag);
        } else if (target.isHidden()) {
            transaction.show(target);
        }
        // Allowing state loss lets an event that arrives after onSaveInstanceState still switch
        // sections without throwing.
        transaction.commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();
        return target;
    }

    private Fragment createFragment(AppScreens.Section section) {
        switch (section) {
            case AVAILABLE_GIGS:
                return new AvailableGigsHybrid();
            case PENDING_GIGS:
                return new PendingGigsHybrid();
            case PAST_GIGS:
                return new PastGigs();
            case NOTIFICATION:
                return new NotificationFragment();
            case PROFILE:
                return new ProfileFragment();
            case CALENDAR:
                // The class chosen here must match the tag getSectionTag built from the same view
                // type.
                switch (calendarViewType) {
                    case WEEK:
                        return new WeekViewFragment();
                    case DAY:
                        return new DayViewFragment();
                    default:
                        return new MonthViewFragment();
                }
            default:
                // UPCOMING_GIGS, and any section not listed above, gets the upcoming list.
                return new UpGigsHybrid();
        }
    }

    /**
     * Selects a page of the profile through its view model's current page, which its binding
     * applies to the tabs and the pager; pending bindings run first, so the pager has its pages.
     * Returns false when the profile's views do not exist yet.
     */
    private boolean selectProfileTab(Fragment profileFragment, int position) {
        View view = profileFragment.getView();
        // getBinding gives null for a view not set up through data binding, and so does a missing
        // view.
        FragmentProfileViewBinding binding = view == null ? null : DataBindingUtil.getBinding(view);
        if (binding == null || binding.getViewmodel() == null) {
            return false;
        }
        binding.executePendingBindings();
        binding.getViewmodel().currentPage.set(position);
        return true;
    }
}
