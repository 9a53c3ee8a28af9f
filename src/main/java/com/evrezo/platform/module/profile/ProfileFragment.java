/*
 * Hosts the profile screen: it binds a ProfileViewModel, builds the tab strip that drives a view
 * pager of profile pages, and connects view-model subjects to activity and view actions.
 * Photo-select requests go to the hosting activity, which reports the chosen photo back to the
 * view model registered as its photo selection listener. The edit control shows the view model's
 * loading state. The view model is initialized before the tabs are built, because the fifth tab
 * depends on how many pages it created.
 */
package com.evrezo.platform.module.profile;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.evrezo.platform.R;
import com.evrezo.platform.databinding.FragmentProfileViewBinding;
import com.evrezo.platform.module.calendar.menu.ScheduleFragment;
import com.evrezo.platform.ui.Activity.base.EvrezoBaseActivity;
import com.evrezo.platform.utils.ViewPagerUtils;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import ru.noties.scrollable.CanScrollVerticallyDelegate;

/**
 * Profile screen with its tabbed pages.
 */
public class ProfileFragment extends ScheduleFragment<FragmentProfileViewBinding> {
    private final ProfileViewModel profileViewModel = new ProfileViewModel();
    private FragmentProfileViewBinding profileBinding;
    private ViewPagerUtils.CurrentView currentView = null;

    public ProfileFragment() {
        super(R.layout.fragment_profile_view, "Profile Fragment");
    }

    @Override
    protected void onBindContentView(FragmentProfileViewBinding binding) {
        this.profileBinding = binding;
        profileBinding.setViewmodel(profileViewModel);
        profileBinding.toolbar.setTitle(getString(R.string.profile));
        profileBinding.toolbar.logoutButton.setVisibility(View.VISIBLE);
        // A limit of five keeps every page alive while swiping, since there are at most five.
        profileBinding.viewpager.setOffscreenPageLimit(5);
        currentView = ViewPagerUtils.currentView(profileBinding.viewpager);
        profileBinding.scrollableLayout.setCanScrollVerticallyDelegate(new CanScrollVerticallyDelegate() {
            @Override
            public boolean canScrollVertically(int i) {
                // The outer scrollable layout asks the visible page whether it can still scroll;
                // when there is no current page it reports true.
                View view = currentView.currentView();
                return view != null ? view.canScrollVertically(i) : true;
            }
        });
        // The hosting activity must be an EvrezoBaseActivity, since it is cast here and again at
        // the end of this method.
        compositeDisposable.add(
                profileViewModel.showPhotoSelectDialog.subscribe(e -> {
                    ((EvrezoBaseActivity) getActivity()).onPhotoSelectRequested(true, false);
                })
        );

        compositeDisposable.add(
                profileViewModel.setEditModeLoading.subscribe(isLoading -> {
                    profileBinding.editMode.setLoadingStatus(isLoading);
                })
        );
        profileViewModel.initialize();
        // Four tabs are always added, in the same order as the pages built by
        // ProfileViewModel.initialize(): profile, password, preferences, certifications.
        profileBinding.tabTitle.addTab(
                profileBinding.tabTitle
                        .newTab()
                        .setIcon(R.drawable.vector_icon_person)
        );
        profileBinding.tabTitle.addTab(
                profileBinding.tabTitle
                        .newTab()
                        .setIcon(R.drawable.vector_icon_lock)
        );
        profileBinding.tabTitle.addTab(
                profileBinding
                        .tabTitle
                        .newTab()
                        .setIcon(R.drawable.ic_setting)
        );
        profileBinding.tabTitle.addTab(
                profileBinding
                        .tabTitle
                        .newTab()
                        .setIcon(R.drawable.vector_icon_verified_user)
        );
        // A fifth page exists only when the organization shows groups, so the group tab is added
        // only then.
        if (profileViewModel.pagerItems.size() > 4) {
            profileBinding.tabTitle.addTab(profileBinding.tabTitle.newTab()
                    .setIcon(R.drawable.vector_icon_group_work)
            );
        }
        // Selecting a tab moves the pager to the matching page.
        profileBinding.tabTitle.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(profileBinding.viewpager));
        // When the keyboard opens, the header layout is animated to its maximum scroll offset.
        KeyboardVisibilityEvent.setEventListener(getActivity(), shown -> {
            if (shown)
            profileBinding.scrollableLayout.animateScroll(profileBinding.scrollableLayout.getMaxScrollY()).start();
        });
        ((EvrezoBaseActivity) getActivity()).setPhotoSelectionListener(profileViewModel);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void refresh() {
        // Does nothing before the content view is bound. Otherwise it scrolls back to the top and
        // refreshes the current page through the view model.
        if (profileBinding != null) {
            profileBinding.scrollableLayout.animateScroll(0).start();
            profileViewModel.refresh();
        }


    }

    @Override
    public void setBaseViewModel() {
        baseViewModel = profileViewModel;
    }

}
