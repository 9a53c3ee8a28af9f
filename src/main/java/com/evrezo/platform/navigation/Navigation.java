package com.evrezo.platform.navigation;

import android.app.Activity;

/**
 * One planned navigation step, carried out from the given activity.
 */
public interface Navigation {

    /**
     * Carry out the step from {@code activity}.
     */
    void from(Activity activity);
}
