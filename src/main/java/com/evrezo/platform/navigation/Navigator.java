/*
 * Static entry points that each take a fresh builder from plan(), set a fixed combination of
 * options and return the created Navigation. That Navigation acts only when from(activity) is
 * called. Callers can also use plan() directly for combinations these shortcuts do not cover.
 */
package com.evrezo.platform.navigation;

import android.app.Activity;
import android.content.Intent;

/**
 * Manages the navigation between activities during the app execution
 */
public class Navigator {
    /**
     * Start a new activity. See Route for more details.
     */
    public static Navigation start(Route route) {
        return plan().startActivity(route).create();
    }
    /**
     * Start a new activity, passing along the given request code.
     */
    public static Navigation startForResult(Route route, int requestCode) {
        return plan()
                .startActivity(route)
                .requestCode(requestCode)
                .create();
    }

    public static Navigation cleanStackStart(Route route) {
        return plan()
                .clean()
                .startActivity(route)
                .create();
    }

    /**
     * Sets RESULT_OK and finish, so from(activity) first sets the result on the activity and then
     * finishes it. If resultData is null, no result is set and the activity only finishes.
     */
    public static Navigation setResult(Intent resultData) {
        return plan().
                resultCode(Activity.RESULT_OK)
                .resultData(resultData)
                .finish()
                .create();
    }

    public static Navigation end() {
        return plan().finish().create();
    }

    public static IntentNav plan() {
        return new NavigationBuilder();
    }

    public interface IntentNav {
        IntentNav startActivity(Route route);
        IntentNav requestCode(int requestCode);
        IntentNav resultCode(int resultCode);
        IntentNav resultData(Intent resultData);
        IntentNav finish();
        IntentNav clean();
        Navigation create();
    }
}
