/*
 * Declares camera and gallery launches, each startable from an Activity or a framework Fragment,
 * plus the file moves that follow a pick. processResult takes the same three values
 * onActivityResult receives.
 */
package com.evrezo.platform.utils.interfaces;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Starts the camera or gallery and handles the picked photo.
 */
public interface IPhotoIntentUtil {
    String getCaptureFileName();

    void launchCamera(Activity callingActivity);

    void launchCamera(Fragment fragment);

    void launchGallery(Activity callingActivity);

    void launchGallery(Fragment callingFragment);

    void launchPhotoCamera(Activity callingActivity);

    void move(File src, File dst);

    File moveToPictureFolder(File tempGalleryImage);

    Uri processResult(int requestCode, int resultCode, Intent data);
}
