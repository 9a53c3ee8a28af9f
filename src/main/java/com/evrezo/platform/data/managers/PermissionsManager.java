/*
 * Checks and requests Android runtime permissions against the activity the tracker reports as
 * active. The has* methods only query grant state, except hasPermissions, which also starts one
 * combined storage, camera and location request when any of them is missing. Calendar and combined
 * requests are recorded in currentRequests. While a code is recorded there, calling again opens no
 * second dialog, until setRequestDone gets that same code.
 */
package com.evrezo.platform.data.managers;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.data.interfaces.ISessionModel;
import com.evrezo.platform.data.managers.interfaces.IActivityTracker;
import com.evrezo.platform.data.managers.interfaces.IPermissionsManager;
import com.evrezo.platform.utils.AppLogger;

import java.util.ArrayList;

@SuppressLint("MissingPermission")
public class PermissionsManager implements IPermissionsManager {

  /**
   * Request codes passed to requestPermissions. setRequestDone clears an entry only for the same
   * code used here.
   */
  public static final int PERMISSION_REQUEST_LOCATION = 1;
  public static final int PERMISSION_REQUEST_CAMERA = 7;
  public static final int ASK_MULTIPLE_PERMISSION_REQUEST_CODE = 8;
  public static final int ASK_CALENDAR_PERMISSIONS = 10;
  public static final int ASK_STORAGE_PERMISSIONS = 12;

  private Context context;
  private IActivityTracker activityTracker;
  /**
   * Request codes whose dialog is in flight. The contains guard before each add keeps every code
   * to at most one entry.
   */
  private ArrayList<Integer> currentRequests = new ArrayList<>();

  public PermissionsManager(Context context, IActivityTracker activityTracker) {
    this.context = context;
    this.activityTracker = activityTracker;
  }

  @Override
  public boolean hasCalendarPermissions() {
    int permissionWrite = ContextCompat.checkSelfPermission(context,
        Manifest.permission.WRITE_CALENDAR);

    int permissionRead = ContextCompat.checkSelfPermission(context,
        Manifest.permission.READ_CALENDAR);

    // Both read and write must be granted; if either is missing the result is false.
    return permissionRead == PackageManager.PERMISSION_GRANTED &&
      permissionWrite == PackageManager.PERMISSION_GRANTED;
  }

  @Override
  public boolean hasCameraPermission() {
    return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) ==
      PackageManager.PERMISSION_GRANTED;
  }

  @Override
  public boolean hasLocationDenied() {
    boolean result = false;
    int permissionID = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
    ISessionModel sessionModel = EvrezoApp.getAppComponent().getSessionModel();

    // True only when fine location is not granted and the session has recorded a denial; the
    // session flag alone does not count.
    if (permissionID == PackageManager.PERMISSION_DENIED && sessionModel.getLocationDenied())
      result = true;

    return result;
  }

  @Override
  public boolean hasLocationPermission() {
    return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
      PackageManager.PERMISSION_GRANTED;
  }

  @Override
  public boolean hasPermissions() {
    // Returns false whenever any of the three is missing, even when it starts a request, so
    // callers must check again after the user answers.
    if (hasLocationPermission() && hasStoragePermissions() && hasCameraPermission())
      return true;

    Activity activity = activityTracker.getActiveActivity();

    // No request is made without an active activity, or while code 8 is still in currentRequests.
    if (activity != null && !currentRequests.contains(ASK_MULTIPLE_PERMISSION_REQUEST_CODE)) {
      currentRequests.add(ASK_MULTIPLE_PERMISSION_REQUEST_CODE);

      ActivityCompat.requestPermissions(activity, new String[] {
          Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
          Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION
        }, ASK_MULTIPLE_PERMISSION_REQUEST_CODE);
    }

    return false;
  }

  @Override
  public boolean hasStoragePermissions() {
    int permissionWrite = ContextCompat.checkSelfPermission(context,
        Manifest.permission.WRITE_EXTERNAL_STORAGE);

    int permissionRead = ContextCompat.checkSelfPermission(context,
        Manifest.permission.READ_EXTERNAL_STORAGE);

    return permissionWrite == PackageManager.PERMISSION_GRANTED &&
      permissionRead == PackageManager.PERMISSION_GRANTED;
  }

  @Override
  public void requestCalendarPermissions() {
    Activity activity = activityTracker.getActiveActivity();

    if (activity != null && !currentRequests.contains(ASK_CALENDAR_PERMISSIONS)) {
      currentRequests.add(ASK_CALENDAR_PERMISSIONS);
      ActivityCompat.requestPermissions(activity, new String[] {
          Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR
        }, ASK_CALENDAR_PERMISSIONS);
    }
  }

  @Override
  public void requestCameraPermission() {
    // These two requests are not recorded in currentRequests, so each call starts a dialog and
    // setRequestDone has no entry to clear for them.
    ActivityCompat.requestPermissions(activityTracker.getActiveActivity(),
        new String[] { Manifest.permission.CAMERA }, PERMISSION_REQUEST_CAMERA);
  }

  @Override
  public void requestLocationPermission() {
    ActivityCompat.requestPermissions(activityTracker.getActiveActivity(),
        new String[] { Manifest.permission.ACCESS_FINE_LOCATION }, PERMISSION_REQUEST_LOCATION);
  }

  @Override
  public void requestStoragePermissions() {
    Activity activity = activityTracker.getActiveActivity();

    // This call checks for a missing activity but is not recorded in currentRequests.
    if (activity != null) {
      ActivityCompat.requestPermissions(activity, new String[] {
          Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        }, ASK_STORAGE_PERMISSIONS);
    }
  }

  @Override
  public void setRequestDone(int requestCode) {
    if (currentRequests.indexOf(requestCode) > -1) {
      try {
        // indexOf boxes the code for the lookup. remove then gets an int position, so it resolves
        // to ArrayList.remove(int) and removes by index, not by value.
        currentRequests.remove(currentRequests.indexOf(requestCode));
      }
      catch(Exception ex) {
        AppLogger.error("PermissionsManager setRequestDone " + ex.toString());
      }
    }
  }
}
