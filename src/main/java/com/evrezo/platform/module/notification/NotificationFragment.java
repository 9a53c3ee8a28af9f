/*
 * Binds a NotificationViewModel that loads the notifications, and marks them read in the database
 * whenever the list stops being visible. There are two ways that happens: the activity hides the
 * fragment, or the screen pauses while the list is showing. Each way goes through exactly one of
 * the two callbacks.
 */
package com.evrezo.platform.module.notification;

import com.evrezo.platform.R;
import com.evrezo.platform.basev2.DataBindingFragment;
import com.evrezo.platform.databinding.FragmentNotificationViewBinding;

/**
 * Notification section: the stored notifications, newest list on every resume. Leaving the list
 * (another section, or another screen) marks them read, which clears the drawer badge.
 */
public class NotificationFragment extends DataBindingFragment<FragmentNotificationViewBinding> {

    private final NotificationViewModel viewModel = new NotificationViewModel();

    public NotificationFragment() {
        super(R.layout.fragment_notification_view, "Notification Fragment");
    }

    @Override
    protected void onBindContentView(FragmentNotificationViewBinding binding) {
        binding.setViewmodel(viewModel);
        binding.toolbar.setTitle(getString(R.string.notifications));
        viewModel.initialize();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // The activity switches sections by hiding fragments, which does not pause them. This
            // is the only place a section switch marks the list read.
            viewModel.database.updateNotificationsToRead();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // When already hidden, onHiddenChanged has marked the list read. This check stops a second
        // update and limits it to leaving the screen while the list is visible.
        if (!isHidden()) {
            viewModel.database.updateNotificationsToRead();
        }
    }

    @Override
    public void setBaseViewModel() {
        baseViewModel = viewModel;
    }
}
