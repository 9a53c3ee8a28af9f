package com.evrezo.platform.utils;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.data.managers.interfaces.ICachedFileManager;
import com.evrezo.platform.data.managers.interfaces.IPermissionsManager;
import com.evrezo.platform.events.AlertDialogEvent;
import com.evrezo.platform.module.camera.CameraActivity;
import com.evrezo.platform.utils.interfaces.IPhotoIntentUtil;
import com.evrezo.platform.utils.interfaces.IUriUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Utility class for handling Photo intents and saving to {@link java.io.File}'s
 */
public class PhotoIntentUtil implements IPhotoIntentUtil {

    /**
     * Request codes for startActivityForResult. processResult handles only the camera and gallery
     * codes, so a result for REQUEST_MULTIPLE_CAMERA_PICTURE gives null there.
     */
    public static final int REQUEST_CAMERA_PICTURE = 2;
    public static final int REQUEST_GALLERY_PICTURE = 3;
    public static final int REQUEST_MULTIPLE_CAMERA_PICTURE = 4;
    private IPermissionsManager permissionsManager;
    /**
     * Path of the last camera capture file or gallery pick. processResult reads it for the camera
     * request, so it must stay on this instance through the camera round trip.
     */
    private String absolutePath;

    public PhotoIntentUtil(IPermissionsManager permissionsManager) {
        this.permissionsManager = permissionsManager;
    }


    /**
     * Copies the bytes of src into dst and returns dst. src is left in place. Both channels are
     * closed in the finally block, even when the transfer throws.
     */
    private static File exportFile(File src, File dst) throws IOException {
        FileChannel inChannel = null;
        FileChannel outChannel = null;

        try {
            inChannel = new FileInputStream(src).getChannel();
            outChannel = new FileOutputStream(dst).getChannel();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            throw e;
        }


        try {
            inChannel.transferTo(0, inChannel.size(), outChannel);
        } finally {
            if (inChannel != null)
                inChannel.close();
            if (outChannel != null)
                outChannel.close();
        }

        return dst;
    }

    private String getAbsolutePath() {
        return this.absolutePath;
    }

    /**
     * Creates an empty jpg in the media location. The prefix is "GIG_" plus a timestamp to the
     * second plus "_", and createTempFile adds a unique part, so two captures in the same second
     * get different names. Without storage permission it only fires the permission request and
     * returns null.
     */
    private File getCaptureFile() {
        File photoDirectory;
        File photoFile = null;

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String fileName = "GIG_" + timeStamp + "_";
        ICachedFileManager cachedFileManager = EvrezoApp.getAppComponent().getCachedFileManager();
        photoDirectory = new File(cachedFileManager.getMediaLocation());
        photoDirectory.mkdirs();

        if (permissionsManager.hasStoragePermissions()) {
            try {
                photoFile = File.createTempFile(fileName, ".jpg", photoDirectory);
            } catch (IOException e) {
                //this should never happen because it should always be possible to create a new file in the photos dir
                throw new RuntimeException("This should never happen, it should always be possible to create a new file in the photos dir", e);
            }
        } else {
            permissionsManager.requestStoragePermissions();
        }

        return photoFile;
    }

    /**
     * @param callingActivity we directly pass the activity as we can be calling the launch camera from fragment or activity
     *                        and we don't care just a little bit.
     * @return a intent that will open the camera and pass the filepath that we expect the intent to generate
     */
    private Intent prepareIntentForCamera(Activity callingActivity) {
        // When no file could be created, the intent goes out without EXTRA_OUTPUT and absolutePath
        // is left null.
        Intent photoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        absolutePath = null;
        File photoFile = getCaptureFile();
        if (photoFile != null) {

            // set the absolute path for later retrieval
            absolutePath = photoFile.getAbsolutePath();

            // set output with uri
            Uri photoURI = FileProvider.getUriForFile(callingActivity, "com.evrezo.platform.provider", photoFile);
            photoIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            // Every app that can handle the capture intent gets read and write grants on the
            // provider URI. Without the grant, the camera app cannot write into this app's file.
            List<ResolveInfo> resInfoList = callingActivity.getPackageManager().queryIntentActivities(photoIntent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                callingActivity.grantUriPermission(packageName, photoURI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
        }

        return photoIntent;
    }

    /**
     * @return the filename, which is based on time, of the file that we're going to hold the raw bytes data
     * NOTE: this function only generates the filename.
     */
    @Override
    public String getCaptureFileName() {
        // Milliseconds are included here, unlike the seconds in getCaptureFile. Only the name is
        // built; no file is created.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmssSSS").format(new Date());
        String fileName = "GIG_" + timeStamp + ".jpg";
        return fileName;
    }

    protected IUriUtils getUriUtils() {
        return EvrezoApp.getAppComponent().getUriUtils();
    }

    /**
     * Launch camera to take a picture.
     */
    @Override
    public void launchCamera(Activity callingActivity) {
        try {
            Intent lCameraIntent = prepareIntentForCamera(callingActivity);
            // Any exception while preparing or starting the intent, such as no camera app or a
            // provider failure, shows the camera-not-working alert instead of propagating.
            callingActivity.startActivityForResult(lCameraIntent, REQUEST_CAMERA_PICTURE);
        } catch (Exception e) {
            //handle the camera not working error here. Show an alert dialog.
            AlertDialogEvent.builder()
                    .setMessage(callingActivity.getString(R.string.camera_not_working))
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setTag("error_camera_disabled")
                    .send();
        }
    }

    @Override
    public void launchCamera(Fragment fragment) {
        // The request is started on the host activity, so the result arrives in the activity, not
        // in the fragment.
        launchCamera(fragment.getActivity());
    }

    @Override
    public void launchGallery(Activity callingActivity) {
        Intent lGalleryIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        callingActivity.startActivityForResult(lGalleryIntent, REQUEST_GALLERY_PICTURE);
    }


    @Override
    public void launchGallery(Fragment callingFragment) {
        Intent lGalleryIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Started from the fragment, so the result arrives in the fragment's onActivityResult.
        callingFragment.startActivityForResult(lGalleryIntent, REQUEST_GALLERY_PICTURE);
    }

    @Override
    public void launchPhotoCamera(Activity callingActivity) {
        Intent cameraIntent = new Intent(callingActivity, CameraActivity.class);
        // Opens the in-app CameraActivity rather than an external camera app.
        callingActivity.startActivityForResult(cameraIntent, REQUEST_MULTIPLE_CAMERA_PICTURE);
    }

    @Override
    public void move(File src, File dst) {
        try {
            // Deleting and recreating dst makes the copy start from an empty file.
            dst.delete();
            dst.createNewFile();
            exportFile(src, dst);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public File moveToPictureFolder(File tempGalleryImage) {
        File filePathGallery;
        ICachedFileManager cachedFileManager = EvrezoApp.getAppComponent().getCachedFileManager();
        File photoDirectory = new File(cachedFileManager.getMediaLocation());
        photoDirectory.mkdirs();

        if (permissionsManager.hasStoragePermissions()) {
            filePathGallery = new File(photoDirectory, tempGalleryImage.getName());
        } else {
            permissionsManager.requestStoragePermissions();
            filePathGallery = null;
        }

        if (filePathGallery != null) {
            try {
                filePathGallery = exportFile(tempGalleryImage, filePathGallery);
            } catch (IOException e) {
                AppLogger.error("PhotoIntentUtil moveToPictureFolder " + e.getMessage());
                e.printStackTrace();
            }

            return filePathGallery;
        } else {
            return null;
        }
    }

    /**
     * Convenience helper method for handling the result to be found in an Activity
     *
     * @param requestCode Request code which was used for this intent system
     * @param resultCode  The result code returned by the intent
     * @param data        Data returned by the intent
     * @return the file we were writing to with the photo intent
     */
    @Override
    public Uri processResult(int requestCode, int resultCode, Intent data) {
        // Returns null for any non-OK result and for request codes other than camera and gallery.
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == REQUEST_GALLERY_PICTURE) {
                try {
                    Uri selectedImage = data.getData();
                    // A gallery pick also overwrites absolutePath.
                    absolutePath = getUriUtils().getPath(selectedImage);
                    // Parsing a plain filesystem path gives a URI with no scheme. A null path
                    // makes Uri.parse throw, which the catch turns into null.
                    Uri xiUri = Uri.parse(absolutePath);
                    return xiUri;
                } catch (Exception e) {
                    //catch any exception in parsing the selected image.
                    return null;
                }
            } else if (requestCode == REQUEST_CAMERA_PICTURE) {
                try {
                    // Uses the path stored when the camera intent was prepared. If no path was
                    // ever stored, the parse throws and the result is null.
                    Uri xiUri = Uri.parse(absolutePath);
                    return xiUri;
                } catch (Exception e) {
                    //catch any exception in parsing the taken image.
                    return null;
                }
            }
        }
        return null;
    }
}
