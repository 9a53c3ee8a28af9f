/*
 * Declares what an activity tracker exposes: its Activity stack, the active Activity, a lookup by
 * package name, and several boolean state queries.
 */
package com.evrezo.platform.data.managers.interfaces;

import android.app.Activity;

import java.util.Stack;

public interface IActivityTracker {
    Stack<Activity> getStack();
    Activity getActiveActivity();
    boolean hasActiveActivity();
    boolean hasActivity(String packageName);
    boolean isOnTicketExecution();
    boolean restorePreviousState();
    boolean isInBackground();
    boolean wasInBackground();
}
