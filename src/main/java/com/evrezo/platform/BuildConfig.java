package com.evrezo.platform;

/**
 * Build constants.
 */
public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String APPLICATION_ID = "com.evrezo.platform";
    public static final String BUILD_TYPE = "debug";
    public static final int VERSION_CODE = 29655;
    public static final String VERSION_NAME = "2.8.7";

    /**
     * Subscription (project) ids whose tickets are listed first among available tickets. None are
     * featured.
     */
    public static final String[] FEATURED_PROJECT_IDS = {};
}
