/*
 * Declares device identity: an id, a user agent, and the app version both as text and as a double.
 */
package com.evrezo.platform.data.managers.interfaces;

/**
 * Device id, app version and user agent.
 */
public interface IDeviceIdManager {
    String getDeviceId();

    String getUserAgent();

    String getVersion();

    double getVersionNumber();
}
