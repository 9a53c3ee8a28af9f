/*
 * A fragment with a four-tab bottom bar for the available, upcoming, pending and past gig
 * sections. Tapping a tab plays a short background-color animation and posts a
 * NavigationEvent.SectionUpdate on the default EventBus. The fragment subscribes to that same
 * event on the main thread, so the tap comes back through onEvent into setState, which highlights
 * the chosen tab. The subscription lasts from onAttach to onDetach. onResume reapplies
 * MainActivity.CURRENT_SECTION, and inflateView must have bound the view fields before setState
 * can run.
 */
package com.evrezo.platform.ui.gigmaplist.components;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.constants.AppScreens;
import com.evrezo.platform.events.NavigationEvent;
import com.evrezo.platform.ui.Activity.MainActivity;
import com.evrezo.platform.ui.Fragments.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BottomNavigation extends BaseFragment {
    protected View view;

    public FrameLayout availableSelect;
    public RelativeLayout availableIcon;
    public TextView availableText;
    public FrameLayout upcomingSelect;
    public RelativeLayout upcomingIcon;
    public TextView upcomingText;
    public FrameLayout pastSelect;
    public FrameLayout notification;
    public RelativeLayout pastIcon;
    public TextView pastText;
    public FrameLayout pendingSelect;
    public RelativeLayout pendingIcon;
    public RelativeLayout androidSection;
    public TextView pendingText;
    public FrameLayout past;
    public FrameLayout pending;
    public FrameLayout upcoming;
    public FrameLayout available;

    public BottomNavigation() {}

    /**
     * Animates the view's backgroundColor from dark_blue_grey to light_blue_grey over 200 ms.
     * ArgbEvaluator blends each color channel separately instead of interpolating the raw ints.
     * The animation does not reverse, so the view keeps the light color when it ends.
     */
    private void forceRippleAnimation(View view){
        int color = getResources().getColor(R.color.dark_blue_grey);
        ObjectAnimator.ofObject(
                view,
                "backgroundColor",
                new android.support.graphics.drawable.ArgbEvaluator(),
                color,
                getResources().getColor(R.color.light_blue_grey))
                .setDuration(200L).start();
    }

    /**
     * Every tab is reset first, because otherwise the previously selected tab would stay disabled
     * and bold once another tab is chosen.
     */
    private void setState(AppScreens.Section section) {
        //back to default
        availableSelect.setEnabled(true);
        available.setEnabled(true);
        upcomingSelect.setEnabled(true);
        upcoming.setEnabled(true);
        pendingSelect.setEnabled(true);
        pending.setEnabled(true);
        pastSelect.setEnabled(true);
        past.setEnabled(true);

        availableText.setTextAppearance(getContext(), R.style.DarkXSmall);
        pastText.setTextAppearance(getContext(), R.style.DarkXSmall);
        pendingText.setTextAppearance(getContext(), R.style.DarkXSmall);
        upcomingText.setTextAppearance(getContext(), R.style.DarkXSmall);

        TextView textView = null;

        // Disabling the outer frame of the current tab means a second tap on it posts nothing,
        // because disabled views do not deliver clicks. A section that matches none of the four
        // cases leaves every tab enabled, with none highlighted.
        switch (section) {
            case AVAILABLE_GIGS:
                availableSelect.setEnabled(false);
                available.setEnabled(false);
                textView = availableText;
                break;
            case UPCOMING_GIGS:
                upcomingSelect.setEnabled(false);
                upcoming.setEnabled(false);
                textView = upcomingText;
                break;
            case PENDING_GIGS:
                pendingSelect.setEnabled(false);
                pending.setEnabled(false);
                textView = pendingText;
                break;
            case PAST_GIGS:
                pastSelect.setEnabled(false);
                past.setEnabled(false);
                textView = pastText;
                break;
        }

        // Guards against sections outside the four handled cases, which leave textView null.
        if(textView != null) {
            textView.setTextAppearance(getContext(), R.style.DarkBlueXSmallBold);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflateView(inflater, container);
        return view;
    }

    protected void inflateView(LayoutInflater inflater, ViewGroup container) {
        // bind fills the public fields that the listeners below and setState dereference, so it
        // must precede them.
        view = inflater.inflate(R.layout.gig_list_bottom_navigation, container, false);
        ButterKnife.bind(this, view);

        available.setOnClickListener(v -> {
            forceRippleAnimation(available);
            EventBus.getDefault().post(new NavigationEvent.SectionUpdate(AppScreens.Section.AVAILABLE_GIGS));
        });

        upcoming.setOnClickListener(v -> {
            // Only a tap on the upcoming tab clears the notification marker, which is also hidden
            // once after inflation below.
            notification.setVisibility(View.GONE);
            forceRippleAnimation(upcoming);
            EventBus.getDefault().post(new NavigationEvent.SectionUpdate(AppScreens.Section.UPCOMING_GIGS));
        });

        past.setOnClickListener(v -> {
            forceRippleAnimation(past);
            EventBus.getDefault().post(new NavigationEvent.SectionUpdate(AppScreens.Section.PAST_GIGS));
        });

        pending.setOnClickListener(v -> {
            forceRippleAnimation(v);
            EventBus.getDefault().post(new NavigationEvent.SectionUpdate(AppScreens.Section.PENDING_GIGS));
        });

        notification.setVisibility(View.GONE);

        // The section is hidden when the session's org reports isCrossmark().
        if (EvrezoApp.getAppComponent().getSessionModel().getOrg().isCrossmark()) {
            androidSection.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final NavigationEvent.SectionUpdate sectionUpdate) {
        setState(sectionUpdate.section);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the section stored on MainActivity, so the bar matches even if events were
        // posted while this fragment was not resumed.
        setState(MainActivity.CURRENT_SECTION);
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Registering on attach and unregistering on detach keeps exactly one subscription for
        // each attachment, so the bus does not keep a reference to a detached fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }
}
