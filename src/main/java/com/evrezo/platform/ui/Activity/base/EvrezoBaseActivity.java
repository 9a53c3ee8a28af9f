/*
 * Extends BaseActivity with location-permission handling, a delayed location check and photo
 * capture or selection, all driven by EventBus events that this class both posts and subscribes
 * to. One second after onResume, a logged-in user's location permission is checked. A denial posts
 * DENIED and then DOUBLE_DENIED alerts whose buttons post further events, and a missing fix shows
 * a dialog that schedules a five-second recheck. The photo flow runs from onPhotoSelectRequested
 * through the storage result, showPhotoDialog and the camera or gallery event to onActivityResult,
 * which hands Uris to the PhotoSelectionListener. The allowGallery and multipleSelection flags set
 * at the start of that flow steer its later steps.
 */
package com.evrezo.platform.ui.Activity.base;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.data.vos.LocationVo;
import com.evrezo.platform.events.AlertDialogEvent;
import com.evrezo.platform.events.DismissDialogEvent;
import com.evrezo.platform.events.ExitAppEvent;
import com.evrezo.platform.events.LaunchCameraEvent;
import com.evrezo.platform.events.LaunchPhotoGalleryEvent;
import com.evrezo.platform.events.OpenDeveloperSettingsEvent;
import com.evrezo.platform.events.UserLocationEvent;
import com.evrezo.platform.utils.AppLogger;
import com.evrezo.platform.utils.GsonUtil;

import java.io.File;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base activity that provides additional services on top
 * of what BaseActivity already provides.
 * <p>
 * Things like handling user location OOTB, requesting location
 * permission and events like LauchCameraEvent.
 */
public class EvrezoBaseActivity extends BaseActivity {

    /**
     * Carries no data; it is the OK event of the finding-location alert, and receiving it starts
     * the five-second recheck below.
     */
    public class VerifyLocationEvent {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // safelyOnCreate runs only when checkGooglePlayServices returns false, and any exception
        // it throws is logged with the subclass name and swallowed, so onCreate does not fail from
        // that call.
        if (!checkGooglePlayServices()) {
            try {
                safelyOnCreate(savedInstanceState);

            } catch (Exception e) {
                AppLogger.error(this.getClass().getSimpleName() + " onCreate " + e.toString());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The check waits 1000 ms after resume and is skipped for users who are not logged in.
        requestHandler.postDelayed(() -> {
            if (isUserLoggedIn()) {
                checkLocationPermission();
            }
        }, 1000);
    }

    /**
     * Counts a user as logged in only when the session has a user with a non-empty email and a
     * non-zero id; a user with id 0 is treated as logged out.
     */
    private boolean isUserLoggedIn() {
        if (sessionModel.getUser() == null) {
            return false;
        }

        if (TextUtils.isEmpty(sessionModel.getUser().email) || sessionModel.getUser().id == 0) {
            return false;
        }

        return true;
    }

    public void checkLocationPermission() {
        Boolean hasLocationPerm = permissionsManager.hasLocationPermission();
        Boolean hasLocationDenied = permissionsManager.hasLocationDenied();

        // we need a flag to indicate if the location double deny handler is currently requested
        if (!hasLocationPerm && hasLocationDenied && sessionModel.getLocationRequested() && sessionModel.getLocationDenied() && locationPermissionDoubleDenied) {
            // Re-posts DOUBLE_DENIED only after the DOUBLE_DENIED handler has run in this
            // instance, since only that handler sets the flag, and only while the manager reports
            // no permission plus a denial and both session flags are set.
            EventBus.getDefault().post(new UserLocationEvent(UserLocationEvent.Type.DOUBLE_DENIED));
        }

        // A reported denial ends the check here, so no request or fetch follows. DENIED is posted
        // only until the session's location-requested flag is set, which the DOUBLE_DENIED handler
        // does, so after the first double denial only the branch above fires.
        if (hasLocationDenied) {
            if (!sessionModel.getLocationRequested()) {
                EventBus.getDefault().post(new UserLocationEvent(UserLocationEvent.Type.DENIED));
            }

            return;
        }

        if (!hasLocationPerm) {
            // The fetch below still runs right after this request, without waiting for the answer;
            // the answer is handled in onPermissionLocationResult.
            permissionsManager.requestLocationPermission();
        }

        LocationVo userLoc = deviceLocationManager.fetchUserLocation();
        if (userLoc != null) {
            // A null fetch leaves the stored session location unchanged.
            sessionModel.setLocation(userLoc);
        }

        // A null fix or exactly (0, 0) counts as no location; latitude 0 with longitude 12.5
        // passes. The alert is skipped for crowdsource orgs, and its tag lets the UPDATED case
        // dismiss it once a changed location arrives.
        if ((userLoc == null || (userLoc.latitude == 0 && userLoc.longitude == 0)) && !Boolean.valueOf(sessionModel.getOrg().isCrowdsource())) {
            AlertDialogEvent.builder()
                .setMessage(getString(R.string.finding_location))
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setTag("warning_locating_user")
                .setOkEvent(new VerifyLocationEvent())
                .send();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VerifyLocationEvent verifyLocationEvent) {
        // A cancelled java.util.Timer cannot schedule again, so a new one is created; cancelling
        // first leaves only the latest five-second check pending after repeated OK taps.
        timer.cancel();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The TimerTask runs on the Timer's own thread, so the fetch and the alert are
                // handed to requestHandler instead of running there.
                requestHandler.post(() -> {
                    LocationVo loc = deviceLocationManager.fetchUserLocation();

                    // if the user turned off location after the location permission was granted, ask them to turn it on
                    if (loc == null || (loc.latitude == 0 && loc.longitude == 0)) {
                        // OK posts OPEN_LOCATION_SETTING, which the UserLocationEvent handler
                        // turns into the system location settings screen.
                        requestHandler.post(() -> AlertDialogEvent.builder()
                            .setMessage(getResources().getString(R.string.warning_location_off))
                            .setCancelable(false)
                            .setCanceledOnTouchOutside(false)
                            .setTag("Location_Settings_Disabled")
                            .setOkEvent(new UserLocationEvent(UserLocationEvent.Type.OPEN_LOCATION_SETTING))
                            .send());
                    }
                });
            }
        }, 5000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LaunchCameraEvent launchCam) {
        // The event may reach several subscribed activities, so only the one the tracker reports
        // as active reacts. Without camera permission only the request is made, and
        // onPermissionCameraResult launches the camera once it is granted.
        if (activityTracker.getActiveActivity().equals(this)) {
            if (!permissionsManager.hasCameraPermission()) {
                permissionsManager.requestCameraPermission();

            } else {
                // multipleSelection, set in onPhotoSelectRequested, chooses launchPhotoCamera over
                // launchCamera; onPermissionCameraResult repeats the same choice.
                if (multipleSelection) {
                    photoIntentHelper.launchPhotoCamera(this);

                } else {
                    photoIntentHelper.launchCamera(this);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LaunchPhotoGalleryEvent launchGallery) {
        // Same active-activity guard as the camera event. No permission is checked here; the
        // storage check happens earlier, in onPhotoSelectRequested.
        if (activityTracker.getActiveActivity().equals(this)) {
            photoIntentHelper.launchGallery(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OpenDeveloperSettingsEvent devEvent) {
        Intent i = new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
        startActivity(i);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserLocationEvent locationEvent) {
        // Types not listed below are ignored.
        switch (locationEvent.type) {
            case UPDATED:
                // The dialog tagged warning_locating_user is dismissed only when setLocation
                // reports that the stored location changed.
                boolean changed = sessionModel.setLocation(locationEvent.userLocation);
                if (changed) EventBus.getDefault().post(new DismissDialogEvent("warning_locating_user"));
                break;

            case OPEN_LOCATION_SETTING:
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
                break;

            case OPEN_PERMISSION_SETTINGS:
                // Opens the system details page for the package named in the Uri, where the
                // location permission can be granted by hand.
                Intent permissionIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:com.evrezo.platform"));
                startActivity(permissionIntent);
                break;

            // popup an alert to let user know they need to open location permission in the settings screen
            case DENIED:
                // OK posts OPEN_PERMISSION_SETTINGS and cancel posts DOUBLE_DENIED, so declining
                // here escalates to the second alert.
                AlertDialogEvent.builder()
                    .setMessage(getResources().getString(R.string.warning_location_denied))
                    .setPositiveButtonRes(R.string.open_the_settings)
                    .setNegativeButtonRes(R.string.warning_location_denied_cancel)
                    .setCanceledOnTouchOutside(false)
                    .setCancelable(true)
                    .setTag("Location_Permission_Denied")
                    .setOkEvent(new UserLocationEvent(UserLocationEvent.Type.OPEN_PERMISSION_SETTINGS))
                    .setCancelEvent(new UserLocationEvent(UserLocationEvent.Type.DOUBLE_DENIED))
                    .send();
                break;

            // if user denies again, show an alert describing the issue; cancelling it exits the app
            case DOUBLE_DENIED:
                // Marking location as requested stops checkLocationPermission from posting DENIED
                // again, and the flag below lets it re-post DOUBLE_DENIED on later resumes; this
                // class never resets either.
                sessionModel.setLocationRequested(true);
                // we need a flag to indicate if the location double deny handler is currently requested
                locationPermissionDoubleDenied = true;
                // Cancel posts ExitAppEvent, so declining a second time ends in the app-exit
                // event.
                AlertDialogEvent.builder()
                    .setMessage(getResources().getString(R.string.warning_location_double_denied))
                    .setPositiveButtonRes(R.string.warning_location_double_denied_ok)
                    .setNegativeButtonRes(R.string.warning_location_double_denied_cancel)
                    .setCanceledOnTouchOutside(false)
                    .setCancelable(true)
                    .setTag("Location_Double_Permission_Denied")
                    .setOkEvent(new UserLocationEvent(UserLocationEvent.Type.OPEN_PERMISSION_SETTINGS))
                    .setCancelEvent(new ExitAppEvent())
                    .send();
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return the newest intent rather
        // than the one that first started the activity.
        setIntent(intent);
    }

    protected void onPermissionCameraResult(int[] grantResults) {
        // An empty array, as on a cancelled request, or a denial does nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // launch intent
            if (multipleSelection) {
                photoIntentHelper.launchPhotoCamera(this);

            } else {
                photoIntentHelper.launchCamera(this);
            }
        }
    }

    protected void onPermissionLocationResult(int[] grantResults) {
        // If request is cancelled, the result arrays are empty.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // The returned location is discarded here; the call just fetches now that access is
            // granted.
            deviceLocationManager.fetchUserLocation();

        } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
            // Records the denial in the session before posting DENIED, so the double-deny test in
            // checkLocationPermission can see it on a later resume.
            sessionModel.setLocationDenied(true);
            EventBus.getDefault().post(new UserLocationEvent(UserLocationEvent.Type.DENIED));
        }
    }

    protected void onPermissionStorageResult(int[] grantResults) {
        // Any exception from showPhotoDialog is rethrown as a RuntimeException whose message
        // carries the grant results as JSON, the user's email and the database server.
        try {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showPhotoDialog();
            }

        } catch (Exception ex) {
            throw new RuntimeException("EvreZoBaseActivity onPermissionStorageResult does not return the right value for grantResults: " + GsonUtil.get().toJson(grantResults) + " - the following Exception occured: " + ex.getMessage() + " - user: " + sessionModel.getUser().email + " - env: " + database.getServer());
        }
    }

    // ===============================
    // POTHO MANAGEMENT
    // ===============================

    public void onPhotoSelectRequested(Boolean allowGallery, boolean multSelection) {
        // Both flags are stored before the listener check, so they stay set even when it throws;
        // they steer showPhotoDialog and the camera launch later in the flow.
        this.allowGallery = allowGallery;
        this.multipleSelection = multSelection;

        // setPhotoSelectionListener must be called before photos are requested.
        if (photoSelectionListener == null) {
            throw new NullPointerException("No PhotoSelectionListener specified");
        }

        if (!permissionsManager.hasStoragePermissions()) {
            // Without storage permission, the dialog waits until a grant arrives through
            // onPermissionStorageResult.
            permissionsManager.requestStoragePermissions();

        } else {
            showPhotoDialog();
        }
    }

    /** Asks whether to use an existing photo or take a new one, or launches the camera directly. **/
    protected void showPhotoDialog() {
        // With the gallery allowed, the positive button posts LaunchPhotoGalleryEvent and the
        // negative one posts LaunchCameraEvent; otherwise the camera event is posted at once.
        if (allowGallery) {
            AlertDialogEvent.builder()
                .setTitle(null)
                .setMessage(getString(R.string.photo_selector_title))
                .setPositiveButtonRes(R.string.use_existing_photo)
                .setNegativeButtonRes(R.string.take_new_photo)
                .setCancelable(true)
                .setOkEvent(new LaunchPhotoGalleryEvent())
                .setCancelEvent(new LaunchCameraEvent())
                .setTag("launch_gallery_or_camera")
                .send();

        } else {
            EventBus.getDefault().post(new LaunchCameraEvent());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Codes 7, 1 and 12 route to the camera, location and storage handlers, and any other code
        // is ignored. Code 1 equals REQUEST_LOGIN, but permission results and activity results
        // arrive through different callbacks, so the two do not collide.
        switch (requestCode) {

            // camera
            case 7:
                onPermissionCameraResult(grantResults);
                break;

            // location
            case 1:
                onPermissionLocationResult(grantResults);
                break;

            // storage
            case 12:
                onPermissionStorageResult(grantResults);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // After the login screen returns, the activity closes itself if the session still holds no
        // secret.
        if (requestCode == EvrezoBaseActivity.REQUEST_LOGIN) {
            if (TextUtils.isEmpty(sessionModel.getSecret())) {
                finish();
            }

        } else if (requestCode == 2 || requestCode == 3 || requestCode == 4) {
            // ensure photo selection listener is implemented
            if (photoSelectionListener == null) {
                // Without a listener, the result is dropped with no alert.
                return;
            }

            // multiple photos taken with the camera
            if (requestCode == 4) {
                // Code 4 needs RESULT_OK and a non-empty "files" path list; for example, two paths
                // become two file Uris in one callback. Any other outcome falls through to the
                // no-photo alert.
                if (resultCode == RESULT_OK && data.hasExtra("files")) {
                    List<String> files = (List<String>) data.getSerializableExtra("files");
                    if (files.size() > 0) {
                        Uri[] uris = new Uri[files.size()];
                        for (int i = 0; i < files.size(); i++) {
                            uris[i] = Uri.fromFile(new File(files.get(i)));
                        }

                        photoSelectionListener.onPhotoSelected(uris, requestCode);
                        return;
                    }
                }

                AlertDialogEvent.builder()
                    .setMessage(getString(R.string.no_photo_selected))
                    .setCancelable(false)
                    .setTag("photo_select_error")
                    .send();

            } else {
                // Codes 2 and 3 go through processResult, which yields one Uri or null.
                Uri uri = photoIntentHelper.processResult(requestCode, resultCode, data);
                // A Uri is passed on only if it decodes to a bitmap; one that fails to decode
                // shows the broken-photo alert instead.
                if (uri != null) {
                    // Get a bitmap to ensure it isn't broken
                    if (EvrezoApp.getAppComponent().getUriUtils().getBitmapFromUri(uri) != null) {
                        photoSelectionListener.onPhotoSelected(new Uri[]{uri}, requestCode);
                        return;
                    }

                    // Alert the user that the photo was probably bad...
                    AlertDialogEvent.builder()
                        .setMessage(getString(R.string.msg_broken_photo_selected))
                        .setCancelable(false)
                        .setTag("photo_select_error")
                        .send();

                } else {
                    // A null Uri shows the same no-photo alert as the multi-photo path, under the
                    // same tag.
                    AlertDialogEvent.builder()
                        .setMessage(getString(R.string.no_photo_selected))
                        .setCancelable(false)
                        .setTag("photo_select_error")
                        .send();
                }
            }
        }
    }

    // ===============================
    // MEMBERS
    // ===============================

    // we need a flag to indicate if the location double deny handler is currently requested
    private boolean locationPermissionDoubleDenied = false;

    // a flag to indicate if photo select dialog should show gallery selection option
    private boolean allowGallery = true;

    //a flag that tell if there is a multi select progress right now
    private boolean multipleSelection = false;

    //a timer to check if user permission was granted but they could not get location
    private Timer timer = new Timer();

    /**
     * Compared with requestCode in onActivityResult to detect a returning login screen.
     */
    public static final int REQUEST_LOGIN = 1;

    public interface PhotoSelectionListener {
        /**
         * uris holds one entry for codes 2 and 3 and one or more file Uris for code 4; requestCode
         * is passed through unchanged.
         */
        void onPhotoSelected(Uri[] uris, int requestCode);
    }

    /**
     * Null until setPhotoSelectionListener runs. While it is null, onPhotoSelectRequested throws
     * and onActivityResult drops photo results.
     */
    private PhotoSelectionListener photoSelectionListener;

    public void setPhotoSelectionListener(PhotoSelectionListener listener) {
        photoSelectionListener = listener;
    }
}
