/*
 * Collects navigation options through chained setters and, on create(), copies them into a
 * NavigationImpl that applies them to an activity. Nothing happens until from(activity) is called
 * on the created Navigation, because the builder itself never touches an activity. Since create()
 * copies the fields, later setter calls on the same builder do not change a Navigation that was
 * already created.
 */
package com.evrezo.platform.navigation;

import android.app.Activity;
import android.content.Intent;

class NavigationBuilder implements Navigator.IntentNav {

    /**
     * Options that are never set keep Java defaults: both flags false, both codes 0, and route and
     * resultData null.
     */
    private boolean clean;
    private boolean finish;
    private Route   route;
    private int requestCode;
    private int resultCode;
    private Intent resultData;

    @Override
    public Navigator.IntentNav clean() {
        clean = true;
        return this;
    }

    @Override
    public Navigation create() {
        return new NavigationImpl(this);
    }

    @Override
    public Navigator.IntentNav finish() {
        finish = true;
        return this;
    }

    @Override
    public Navigator.IntentNav requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    @Override
    public Navigator.IntentNav resultCode(int resultCode) {
        this.resultCode = resultCode;
        return this;
    }

    @Override
    public Navigator.IntentNav resultData(Intent resultData) {
        this.resultData = resultData;
        return this;
    }

    @Override
    public Navigator.IntentNav startActivity(Route route) {
        this.route = route;
        return this;
    }

    private static class NavigationImpl implements Navigation {

        private final Route        route;
        private final int          requestCode;
        private final int          resultCode;
        private final Intent       resultData;
        private final boolean      finish;
        private final boolean      clean;

        NavigationImpl(NavigationBuilder builder) {
            this.route = builder.route;
            this.requestCode = builder.requestCode;
            this.resultCode = builder.resultCode;
            this.resultData = builder.resultData;
            this.finish = builder.finish;
            this.clean = builder.clean;
        }

        @Override
        public void from(Activity activity) {
            if (route != null)
                route.with(activity);

            // Without resultData no result is set, so a bare end() only finishes the activity.
            if (resultData != null)
                activity.setResult(Activity.RESULT_OK, resultData);

            // When clean and finish are both set, clean wins and only finishAffinity runs, which
            // also finishes this activity. These steps come after starting the route and setting
            // the result, so both happen before the activity goes away.
            if (clean)
                activity.finishAffinity();
            else if (finish)
                activity.finish();
        }
    }
}
