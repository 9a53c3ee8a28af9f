/*
 * Wraps each overridden Fragment lifecycle callback so that an Exception thrown by the superclass
 * is logged through AppLogger.error instead of propagating, and the callback returns normally. A
 * subclass override gets this catch only when it calls super.
 */
package com.evrezo.platform.ui.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.evrezo.platform.utils.AppLogger;

public class BaseFragment extends Fragment {
    @Override
    public void onDestroy() {
        try {
            // Only Exception subclasses are caught; an Error still propagates out of the callback.
            super.onDestroy();
        } catch (Exception e) {
            AppLogger.error("BaseFragment onDestroy " +e.toString() );
        }
    }

    @Override
    public void onDestroyView() {
        try {
            super.onDestroyView();
        } catch (Exception e) {
            AppLogger.error("BaseFragment onDestroy " +e.toString() );
        }
    }

    @Override
    public void onPause() {
        try {
            super.onPause();
        } catch (Exception e) {
            AppLogger.error("BaseFragment onPause " +e.toString() );
        }
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
        } catch (Exception e) {
            AppLogger.error("BaseFragment onResume " +e.toString() );
        }
    }

    @Override
    public void onStart() {
        try {
            // A failure is logged with the exception's toString alone, so no stack trace is
            // recorded.
            super.onStart();
        } catch (Exception e) {
            AppLogger.error("BaseFragment onStart " +e.toString() );
        }
    }

    @Override
    public void onStop() {
        try {
            super.onStop();
        } catch (Exception e) {
            AppLogger.error("BaseFragment onStop " +e.toString() );
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
        } catch (Exception e) {
            AppLogger.error("BaseFragment onResume " +e.toString() );
        }
    }

}
