/*
 * Declares permission checks and requests, mostly one check and one request per kind.
 * setRequestDone takes an int request code to mark a request as finished.
 */
package com.evrezo.platform.data.managers.interfaces;

/**
 * Checks and requests the runtime permissions the app needs.
 */
public interface IPermissionsManager {
    boolean hasCalendarPermissions();

    boolean hasCameraPermission();

    /**
     * A separate check from hasLocationPermission, which covers the denied state.
     */
    boolean hasLocationDenied();

    boolean hasLocationPermission();

    boolean hasPermissions();

    boolean hasStoragePermissions();

    void requestCalendarPermissions();

    void requestCameraPermission();

    void requestLocationPermission();

    void requestStoragePermissions();

    void setRequestDone(int requestCode);
}
