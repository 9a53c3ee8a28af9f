/*
 * Runs a side menu: user name, organization, avatar, unread-notification badge and a version and
 * server footer, plus rows for gigs, calendar, notifications, profile and support. A row click
 * only posts a section-update event on the default EventBus. The fragment also receives that event
 * and highlights the matching row, so the highlight follows navigation from any source. It
 * registers on the bus in onViewCreated and unregisters in onDestroyView, and refreshes user data
 * or the badge when session or notification events arrive. The database is set in onCreate, and
 * the device-id manager in showUserData, which setVersionFooter depends on.
 */
package com.evrezo.platform.ui.menu;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.constants.AppScreens;
import com.evrezo.platform.data.db.IHawkDatabase;
import com.evrezo.platform.data.interfaces.ISessionModel;
import com.evrezo.platform.data.managers.interfaces.IDeviceIdManager;
import com.evrezo.platform.data.models.SessionModel;
import com.evrezo.platform.data.vos.session.CustomerVo;
import com.evrezo.platform.events.NavigationEvent;
import com.evrezo.platform.events.NotificationsUpdateEvent;
import com.evrezo.platform.ui.base.components.MenuRowView;
import com.evrezo.platform.ui.profile.userAvatar.UserAvatar;
import com.evrezo.platform.utils.ViewUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainMenuFragment extends Fragment {
    protected TextView name;
    protected TextView organization;
    protected MenuRowView gigsMenu;
    protected MenuRowView calendar;
    protected MenuRowView notifications;
    protected MenuRowView profile;
    protected MenuRowView support;
    protected TextView notificationCount;
    UserAvatar user;
    protected TextView version;
    protected Unbinder unbinder;
    protected IHawkDatabase database;
    /**
     * Null until showUserData assigns it.
     */
    protected IDeviceIdManager deviceIdManger;

    /**
     * Sets our footer with version and server information.
     */
    private void setVersionFooter() {
        String minutesServer = database.getServer().replace("/v1", "").replace("https://", "");
        // Joins the version line and the server line with a newline; the build type is always the
        // literal "release" and the last format argument is empty.
        String versionText = String.format(getResources().getString(R.string.profile_version), "release",
                deviceIdManger.getVersion(), "")+"\n"+String.format(getResources().getString(R.string.profile_server), minutesServer);
        version.setText(versionText);
    }

    /**
     * Shows number of unread notifications
     */
    private void updateNotificationCount() {
        // Hidden first so the badge disappears once the unread count drops to zero.
        notificationCount.setVisibility(View.GONE);
        ArrayList notificationList = database.getUnreadNotifications();
        if (notificationList.size() > 0) {
            notificationCount.getLayoutParams().width = ViewUtil.dpToPixels(35);
            notificationCount.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            notificationCount.requestLayout();
            notificationCount.setTextColor(getResources().getColor(R.color.white));
            notificationCount.setVisibility(View.VISIBLE);
            notificationCount.setText(notificationList.size() + "");
        }
    }

    /**
     * Clearing all five rows before selecting one keeps at most one row highlighted.
     */
    public void clearSelections() {
        gigsMenu.setSelected(false);
        calendar.setSelected(false);
        notifications.setSelected(false);
        profile.setSelected(false);
        support.setSelected(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here so it exists before onViewCreated reads notifications and the server address.
        database = EvrezoApp.getAppComponent().getDatabase();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.menu_frag, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onViewCreated, so no event arrives after unbind has
        // nulled the view fields.
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SessionModel.CurrentUserEvent event) {
        // Only UPDATED events refresh the user data; other types are ignored.
        if (event.type.equals(SessionModel.Event.UPDATED)) {
            showUserData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings("unused")
    public void onEvent(NavigationEvent.SectionUpdate event) {
        // All five gig-related sections highlight the gigs row and CALENDAR highlights the
        // calendar row; any section not listed leaves the highlight unchanged.
        switch (event.section) {

            case NOTIFICATION:
                selectNotifications();
                break;
            case PROFILE:
                selectProfile();
                break;
            case SUPPORT:
                selectSupport();
                break;
            case GIGS:
            case UPCOMING_GIGS:
            case PAST_GIGS:
            case AVAILABLE_GIGS:
            case PENDING_GIGS:
                selectGigs();
                break;
            case CALENDAR:
                selectDashboard();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotificationsUpdateEvent event) {
        updateNotificationCount();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // showUserData runs before any event can arrive and assigns the device-id manager that its
        // footer step needs.
        showUserData();
        setUpButtons();

        notificationCount.getLayoutParams().width = ViewUtil.dpToPixels(35);
        notificationCount.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        notificationCount.requestLayout();
        // Registering only after the views are filled means event handlers always find populated
        // views.
        EventBus.getDefault().register(this);
        updateNotificationCount();
    }

    public void selectDashboard() {
        clearSelections();
        calendar.setSelected(true);
    }

    public void selectGigs() {
        clearSelections();
        gigsMenu.setSelected(true);
    }

    public void selectNotifications() {
        clearSelections();
        notifications.setSelected(true);
    }

    public void selectProfile() {
        clearSelections();
        profile.setSelected(true);
    }

    public void selectSupport() {
        clearSelections();
        support.setSelected(true);
    }

    public void setUpButtons() {
        // Clicks don't set the highlight directly; it changes only when this fragment receives its
        // own posted event back.
        calendar.setOnClickListener(v -> EventBus.getDefault().post(new NavigationEvent.SectionUpdate(AppScreens.Section.CALENDAR)));

        notifications.setOnClickListener(v -> EventBus.getDefault().post(new NavigationEvent.SectionUpdate(AppScreens.Section.NOTIFICATION)));

        profile.setOnClickListener(v -> EventBus.getDefault().post(new NavigationEvent.SectionUpdate(AppScreens.Section.PROFILE)));

        support.setOnClickListener(v -> EventBus.getDefault().post(new NavigationEvent.SectionUpdate(AppScreens.Section.SUPPORT)));

        gigsMenu.setOnClickListener(v -> EventBus.getDefault().post(new NavigationEvent.SectionUpdate(AppScreens.Section.GIGS)));
    }

    public void showUserData() {
        ISessionModel sessionModel = EvrezoApp.getAppComponent().getSessionModel();

        deviceIdManger = EvrezoApp.getAppComponent().getDeviceIdManager();

        CustomerVo c = sessionModel.getUser();
        // A match on the app's package name shows the last name before the first; every other
        // package uses the customer's full name.
        if (getActivity().getApplicationContext().getPackageName().contains("randstad")) {
            name.setText(c.lastName + " " + c.firstName);
        } else {
            name.setText(c.getFullName());
        }
        organization.setText(c.organization.organizationName);
        user.setData(c.getInitials(), c.photoUrl, false);

        // The calendar row is hidden when the organization turns it off, and nothing here makes it
        // visible again.
        if (!sessionModel.getOrg().showCalendar()) {
            calendar.setVisibility(View.GONE);
        }

        // The footer is rebuilt on every user update as well as on first display.
        setVersionFooter();
    }
}
