/*
 * Shows and removes dialog fragments by tag for both framework and support-library fragment
 * managers. Before showing, any fragment already under the same tag is removed in its own
 * committed transaction, and a fresh transaction is begun for show. The download and progress
 * helpers route through the framework overload. Commits allow state loss, and exceptions during
 * show are logged rather than thrown to the caller.
 */
package com.evrezo.platform.utils;

import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;

import com.evrezo.platform.ui.dialogs.DownloadDialogFragment;
import com.evrezo.platform.ui.dialogs.ProgressDialogFragment;

public class FragmentUtil {
    public static void removeDialogFragment(String tag, FragmentManager fragmentManager) {
        // A null manager makes this a no-op.
        if (fragmentManager == null) {
            return;
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment dialog = fragmentManager.findFragmentByTag(tag);
        // Only a fragment still added is removed; otherwise the begun transaction is left
        // uncommitted.
        if (dialog != null && dialog.isAdded()) {
            ft.remove(dialog).commitAllowingStateLoss();
        }
    }

    public static void showDialogFragment(DialogFragment dialogFragment, String tag, FragmentManager fragmentManager) {
        try {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            Fragment prev = fragmentManager.findFragmentByTag(tag);
            if (prev != null) {
                ft.remove(prev).commitAllowingStateLoss();
                // The first transaction was already committed, so show gets a new one and commits
                // it itself.
                ft = fragmentManager.beginTransaction();
            }
            dialogFragment.show(ft, tag);
        } catch (Exception ex) {
            AppLogger.error("FragmentUtil showDialogFragment A " + ex.toString() + " dialog " + dialogFragment);
        }
    }

    public static void showDialogFragment(android.support.v4.app.DialogFragment dialogFragment, String tag, android.support.v4.app.FragmentManager fragmentManager) {
        try {
            android.support.v4.app.FragmentTransaction ft = fragmentManager.beginTransaction();
            android.support.v4.app.Fragment prev = fragmentManager.findFragmentByTag(tag);
            if (prev != null) {
                ft.remove(prev);
                ft.commitAllowingStateLoss();
                ft = fragmentManager.beginTransaction();
            }
            dialogFragment.show(ft, tag);
        } catch (Exception ex) {
            AppLogger.error("FragmentUtil showDialogFragment B " + ex.toString());
        }
    }

    public static DownloadDialogFragment showDownloadProgressDialog(FragmentManager fragmentManager, String message, boolean showPercent) {
        DownloadDialogFragment progressDialogFragment = DownloadDialogFragment.newInstance(message, showPercent);
        showDialogFragment(progressDialogFragment, DownloadDialogFragment.TAG, fragmentManager);
        // The instance is returned so the caller keeps a handle to the shown dialog.
        return progressDialogFragment;
    }

    public static void showProgressDialogFragment(ProgressDialogFragment progressDialogFragment, String progressTag, FragmentManager fragmentManager) {
        showDialogFragment(progressDialogFragment, progressTag, fragmentManager);
    }

}
