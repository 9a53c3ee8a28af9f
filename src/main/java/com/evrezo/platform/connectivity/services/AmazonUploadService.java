/*
 * Uploads images either one at a time or as tagged bulks. Each image file is first shrunk and
 * recompressed as JPEG in place, then a signed URL is requested from the API, and finally the file
 * is sent to that URL. For bulks, `bulks` holds the remaining requests per tag and `processing`
 * holds the item in flight. Each successful upload posts a PROGRESS event, which this service
 * receives through EventBus in `onEvent` and uses to pop the next item. An empty stack ends the
 * bulk with SUCCEEDED. Failed file uploads in a bulk are retried up to three times before the bulk
 * is dropped with FAILED.
 */
package com.evrezo.platform.connectivity.services;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.connectivity.retrofit.RetrofitUtil;
import com.evrezo.platform.connectivity.retrofit.base.EvrezoCallback;
import com.evrezo.platform.connectivity.retrofit.responses.ApiError;
import com.evrezo.platform.connectivity.retrofit.responses.EvrezoResponseJson;
import com.evrezo.platform.connectivity.retrofit.services.PublicAPIService;
import com.evrezo.platform.connectivity.services.interfaces.IAmazonUploadService;
import com.evrezo.platform.data.managers.interfaces.IActivityTracker;
import com.evrezo.platform.data.managers.interfaces.ICachedFileManager;
import com.evrezo.platform.data.vos.AmazonRequestVo;
import com.evrezo.platform.data.vos.AmazonVo;
import com.evrezo.platform.utils.AppLogger;
import com.evrezo.platform.utils.ExifUtils;
import com.evrezo.platform.utils.interfaces.IUriUtils;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.ResponseBody;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.Stack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class AmazonUploadService implements IAmazonUploadService {
    /**
     * JPEG quality on the 0–100 scale of `Bitmap.compress`, used when `getFile` rewrites the
     * image.
     */
    private static final int QUALITY = 80;
    /**
     * Remaining requests per bulk tag, taken from the top of the stack, so the last one pushed is
     * uploaded first; once a tag is absent, `uploadBulk` does nothing for it.
     */
    private HashMap<String, Stack<AmazonRequestVo>> bulks = new HashMap<>();
    /**
     * The request currently being uploaded for each tag, together with its failed-attempt count;
     * signed-URL responses are matched against it and retries resend it.
     */
    private HashMap<String, UploadProcessing> processing = new HashMap<>();
    private Context context;
    private ICachedFileManager cachedFileManager;
    private IActivityTracker activityTracker;

    public AmazonUploadService(Context context, ICachedFileManager cachedFileManager, IActivityTracker activityTracker) {
        this.context = context;
        this.cachedFileManager = cachedFileManager;
        this.activityTracker = activityTracker;
        // Registering here is what lets `onEvent` receive this class's own PROGRESS events and
        // continue a bulk.
        EventBus.getDefault().register(this);
    }

    @Override
    public void cancelBulk(String tag) {
        // An upload already in flight is not stopped; when it succeeds, its PROGRESS reaches
        // `uploadBulk`, which finds no tag, so no further item or SUCCEEDED event follows.
        if (this.bulks.containsKey(tag)) {
            this.bulks.remove(tag);
        }
    }

    /**
     * POSTING runs the handler on the thread that posted the event, which is the thread delivering
     * `UploadUrlCallback.onResponse`.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(AmazonBulkUploadEvent event) {
        // Only PROGRESS continues a bulk; if no activity is active at that moment, no next item is
        // started and no further event is posted for the tag.
        if(event.type.equals(Event.PROGRESS)) {
            Activity activity = this.activityTracker.getActiveActivity();
            if(activity != null) {
                this.uploadBulk(activity, event.tag);
            }
        }
    }

    @Override
    public void uploadBulkPictures(Stack<AmazonRequestVo> requests, String tag) {
        // STARTED is posted even for an empty stack; in that case `uploadBulk` posts SUCCEEDED
        // right after it.
        EventBus.getDefault().post(new AmazonBulkUploadEvent(Event.STARTED, tag));

        // The caller's stack is stored and popped as is; a second call with the same tag replaces
        // the first stack.
        this.bulks.put(tag, requests);
        // The first item uses the service's own context; later items use the activity supplied by
        // `onEvent`.
        this.uploadBulk(this.context, tag);
    }

    private void uploadBulk(Context context, String tag) {
        if (this.bulks.containsKey(tag)) {
            Stack<AmazonRequestVo> requests = this.bulks.get(tag);

            // Reached once every item has been popped, including items skipped because `getFile`
            // returned null. For example, with two items where one cannot be read, one item is
            // uploaded, its PROGRESS finds the stack empty, and SUCCEEDED is posted.
            if(requests.empty()) {
                EventBus.getDefault().post(new AmazonBulkUploadEvent(Event.SUCCEEDED, tag));
            } else {
                AmazonRequestVo request = requests.pop();
                File file = this.getFile(request, context);

                if (file != null) {
                    // Recorded before the request is sent, with zero attempts, so the signed-URL
                    // callback can compare against it and `retryUpload` knows what to resend.
                    this.processing.put(tag, new UploadProcessing(request));
                    RetrofitUtil.getApi().getAmazonFileUploadUrl().enqueue(new GetAmazonSignedUrlCallback(context, request, tag, file));
                } else {
                    // An unusable file is skipped silently by recursing to the next item; the
                    // recursion is as deep as the number of consecutive unusable items.
                    this.uploadBulk(context, tag);
                }
            }
        }
    }

    @Override
    public void uploadPicture(AmazonRequestVo requestBody) {
        // Single uploads have no tag and are never retried; if `getFile` returns null, STARTED is
        // the only event posted.
        EventBus.getDefault().post(new AmazonUploadEvent(Event.STARTED, requestBody));
        Context context = this.context;
        File file = this.getFile(requestBody, context);

        if(file != null) {
            RetrofitUtil.getApi().getAmazonFileUploadUrl().enqueue(new GetAmazonSignedUrlCallback(context, requestBody, file));
        }
    }

    /**
     * A null tag selects the single-upload event carrying the request; otherwise the bulk event
     * identifies the bulk only by its tag.
     */
    private static void dispatchError(AmazonRequestVo request, String tag) {
        if (tag != null) {
            EventBus.getDefault().post(new AmazonBulkUploadEvent(Event.FAILED, tag));
        } else {
            EventBus.getDefault().post(new AmazonUploadEvent(Event.FAILED, request));
        }
    }

    /**
     * Returns null for a malformed URL after logging it. `getApiService` then catches the
     * resulting exception and falls back to an empty base URI.
     */
    private URL getUrl(String url) {
        URL u = null;
        try {
            u = new URL(url);
        } catch (Exception e) {
            AppLogger.error("ERROR AmazonUploadService getUrl " + e.toString());
            EvrezoApp.trackException("AmazonUploadService_getUrl", e.toString());
        }
        return u;
    }

    private PublicAPIService getApiService(URL url) {
        String baseUri = "";
        try {
            baseUri = url.getProtocol() + "://" + url.getHost();
        } catch (Exception e) {
            AppLogger.error("ERROR AmazonUploadService getApiService " + e.toString());
            EvrezoApp.trackException("AmazonUploadService_getApiService", e.toString());
        }
        return RetrofitUtil.getAmazonApi(baseUri);
    }

    /**
     * Resolves the request URI to a file and scales the image so its longer side is at most
     * `getPhotoMaxSize()`. It then rewrites the file in place as JPEG and copies EXIF tags back.
     * Any exception gives null, and so does a missing file, after `cleanupUnexistingFiles`.
     */
    private File getFile(AmazonRequestVo request, Context context) {
        File mediaStorageDir = null;
        try {
            IUriUtils uriUtils = EvrezoApp.getAppComponent().getUriUtils();
            Uri origUri = uriUtils.getRealUri(request.getUri());
            String path = origUri.toString();

            mediaStorageDir = uriUtils.getFileFromUri(origUri);

            if(mediaStorageDir != null) {
                // Preserving EXIF data - START
                ExifUtils exif = new ExifUtils();
                // EXIF tags are read before the file is overwritten, because the recompressed JPEG
                // is written without them.
                try {
                    exif.createInFile(mediaStorageDir.getPath());
                    exif.readExifData();
                } catch (IOException e) {
                    AppLogger.error("ERROR AmazonUploadService getFile " + e.toString());
                    EvrezoApp.trackException("AmazonUploadService_getFile A", e.toString());
                }
                // Preserving EXIF data - END

                Bitmap bmp = BitmapFactory.decodeFile(path);

                // Example: with a maximum of 1024 and a 4000×3000 image, diff is 3.90625 and the
                // thumbnail is 1024×768. A diff of 1 or less leaves the bitmap unchanged, so
                // images are never enlarged.
                float max = (float)request.getPhotoMaxSize();
                float diff = Math.max(bmp.getHeight(), bmp.getWidth()) / max;
                if(diff > 1) {
                    bmp = ThumbnailUtils.extractThumbnail(bmp, Math.round(bmp.getWidth() / diff), Math.round(bmp.getHeight() / diff));
                }

                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                bmp.compress(Bitmap.CompressFormat.JPEG, QUALITY, bos);
                // The whole encoded JPEG is held in memory before it is written.
                byte[] bitmapData = bos.toByteArray();

                BufferedOutputStream bos2 = null;
                try{
                    // Writes over the same file the image was read from, so the file on disk is
                    // replaced by the resized copy.
                    FileOutputStream fos = new FileOutputStream(mediaStorageDir);
                    bos2 = new BufferedOutputStream(fos);
                    bos2.write(bitmapData);
                    bos2.close();
                    // Clearing the reference after a successful close means the later close is
                    // skipped.
                    bos2 = null;
                }
                catch(Exception e){
                    AppLogger.error("ERROR AmazonUploadService getFile " + e.toString());
                    EvrezoApp.trackException("AmazonUploadService_getFile B", e.toString());
                    // Once the stream was opened, the source file is truncated and not sent.
                    if (bos2 != null) mediaStorageDir = null;
                }

                // Only runs a close when writing failed after the buffered stream was created.
                try{
                    if(bos2 != null)
                        bos2.close();
                }
                catch(Exception e){
                    AppLogger.error("ERROR AmazonUploadService getFile " + e.toString());
                    EvrezoApp.trackException("AmazonUploadService_getFile C", e.toString());
                }

                // Preserving EXIF data - START
                try {
                    // The saved tags are written into the file at the URI's path.
                    exif.createOutFile(origUri.getPath());
                    exif.writeExifData();
                } catch (IOException e) {
                    AppLogger.error("ERROR AmazonUploadService getFile " + e.toString());
                    EvrezoApp.trackException("AmazonUploadService_getFile D", e.toString());
                }
                // Preserving EXIF data - END
            } else {
                // No file could be resolved, so the request's cleanup runs and null is returned.
                request.cleanupUnexistingFiles();
            }

        } catch(Exception e) {
            // Any failure, including a bitmap that could not be decoded, returns null, so bulks
            // skip the item and single uploads stop.
            AppLogger.error("ERROR AmazonUploadService getFile " + e.toString());
            EvrezoApp.trackException("AmazonUploadService_getFile E", e.toString());
            return null;
        }

        return mediaStorageDir;
    }

    /**
     * Counts an attempt, then requests a new signed URL for the in-flight item. This happens only
     * while the bulk is still registered and none of its queued items has the same URI; the
     * in-flight item may be the last one. Otherwise nothing is requested and no event is posted.
     */
    private void retryUpload(String tag, File file) {
        // The count rises even when nothing is re-sent below.
        this.processing.get(tag).attempts++;
        if (this.bulks.containsKey(tag) && this.bulks.get(tag) != null) {
            boolean found = false;

            for (AmazonRequestVo request : this.bulks.get(tag)) {
                if (request.getUri().equals(this.processing.get(tag).request.getUri())) {
                    found = true;
                }
            }

            if (!found) {
                // The retry reuses the already prepared file, so `getFile` does not recompress it
                // again.
                RetrofitUtil.getApi().getAmazonFileUploadUrl().enqueue(new GetAmazonSignedUrlCallback(context, this.processing.get(tag).request, tag, file));
            }
        }
    }

    /**
     * PROGRESS is posted only for bulks, once per uploaded item. SUCCEEDED marks one finished
     * request for single uploads and an emptied stack for bulks.
     */
    public static enum Event {
        STARTED,
        SUCCEEDED,
        PROGRESS,
        FAILED,
    }

    /**
     * Tracks the item a bulk is currently uploading; `attempts` counts failed file uploads.
     */
    private static class UploadProcessing {
        public AmazonRequestVo request;
        public int attempts = 0;

        public UploadProcessing(final AmazonRequestVo request) {
            this.request = request;
        }

        @Override
        public String toString() {
            return "UploadProcessing" +
                    "\nrequest: " + this.request.getUri() +
                    "\nattempts: " + this.attempts;
        }
    }

    /**
     * Event for single uploads; `requestBody` is the object passed to `uploadPicture`.
     */
    public static class AmazonUploadEvent {
        public Event type = null;
        public AmazonRequestVo requestBody = null;

        public AmazonUploadEvent(final Event type, final AmazonRequestVo requestBody) {
            this.type = type;
            this.requestBody = requestBody;
        }

        @Override
        public String toString() {
            return "AmazonUploadEvent" +
                    "\ntype: " + this.type +
                    "\nrequestBody: " + this.requestBody;
        }
    }

    /**
     * Event for bulk uploads; subscribers tell bulks apart only by `tag`.
     */
    public static class AmazonBulkUploadEvent {
        public Event type = null;
        public String tag = "";

        public AmazonBulkUploadEvent(final Event type, String tag) {
            this.type = type;
            this.tag = tag;
        }

        @Override
        public String toString() {
            return "AmazonBulkUploadEvent" +
                    "\ntype: " + this.type +
                    "\ntag: " + this.tag;
        }
    }

    /**
     * Handles the result of sending the file to the signed URL. The constructor without a tag is
     * used for single uploads.
     */
    private class UploadUrlCallback implements Callback<ResponseBody> {
        private AmazonRequestVo requestBody;
        private String pictureUrl;
        private File file;
        private String tag;

        public UploadUrlCallback(AmazonRequestVo requestBody, String pictureUrl, File file) {
            this.requestBody = requestBody;
            this.pictureUrl = pictureUrl;
            this.file = file;
        }

        public UploadUrlCallback(AmazonRequestVo requestBody, String pictureUrl, String tag, File file) {
            this.requestBody = requestBody;
            this.pictureUrl = pictureUrl;
            this.tag = tag;
            this.file = file;
        }

        public void onError() {
            // the attempts are made in case tag != null - bulk upload
            if (tag != null && processing.get(tag) != null && processing.get(tag).attempts < 3) {
                retryUpload(tag, file);
            } else {
                if (tag != null) {
                    if (bulks.containsKey(tag)) {
                        // Dropping the bulk discards its remaining items, and FAILED is posted for
                        // the tag.
                        bulks.remove(tag);
                    }
                    processing.remove(tag);
                }

                dispatchError(this.requestBody, tag);
            }
        }

        @Override
        public void onResponse(Response<ResponseBody> response, Retrofit retrofit) {
            if (response.isSuccess()) {
                String absPath = EvrezoApp.getAppComponent().getUriUtils().getPath(this.requestBody.getUri());
                // Records the local file path together with the public URL in the cached-file
                // manager.
                cachedFileManager.addCachedFile(absPath, this.pictureUrl);
                // For single uploads the tag is null, and `HashMap` accepts the null key, so this
                // does nothing.
                processing.remove(tag);
                // Stores the public URL on the same request object that the SUCCEEDED event
                // carries.
                this.requestBody.setUploadUrl(this.pictureUrl);
                if (tag != null) {
                    // This event drives `onEvent`, which starts the next item of the bulk.
                    EventBus.getDefault().post(new AmazonBulkUploadEvent(Event.PROGRESS, tag));
                } else {
                    EventBus.getDefault().post(new AmazonUploadEvent(Event.SUCCEEDED, this.requestBody));
                }
            } else {
                // An unsuccessful HTTP status is handled the same way as a network failure,
                // including retries.
                this.onError();
            }
        }

        @Override
        public void onFailure(Throwable t) {
           this.onError();
        }
    }

    /**
     * Handles the API reply that supplies a signed upload URL and the public URL of the file.
     */
    private class GetAmazonSignedUrlCallback extends EvrezoCallback<AmazonVo> {
        private AmazonRequestVo requestBody;
        private Context context;
        private File file;
        private String tag;

        public GetAmazonSignedUrlCallback(Context context, AmazonRequestVo requestBody, File file) {
            this.requestBody = requestBody;
            this.context = context;
            this.file = file;
        }

        public GetAmazonSignedUrlCallback(Context context, AmazonRequestVo requestBody, String tag, File file) {
            this.requestBody = requestBody;
            this.context = context;
            this.tag = tag;
            this.file = file;
        }

        @Override
        public void onSuccess(final EvrezoResponseJson<AmazonVo> response) {
            // ignore responses for a request that is no longer the one being processed for this bulk
            if (tag != null) {
                UploadProcessing item = processing.get(tag);

                if (!item.request.equals(this.requestBody)) {
                    return;
                }
            }

            // The signed request is where the file is sent; the plain URL is the public address
            // saved when the upload succeeds.
            final String signedUrl = response.getData().signedRequest;
            final String picUrl = response.getData().url;

            if(this.file != null) {
                // The upload call is built and enqueued on a background thread through AsyncTask's
                // shared executor.
                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        URL url = getUrl(signedUrl);

                        // Sends the file's bytes as `image/jpeg`, matching the JPEG that `getFile`
                        // wrote.
                        RequestBody body = RequestBody.create(MediaType.parse("image/jpeg"), file);

                        Call<ResponseBody> call = getApiService(url).getAmazonPictureUploadUrl(signedUrl, body);

                        if (tag != null) {
                            call.enqueue(new UploadUrlCallback(requestBody, picUrl, tag, file));
                        } else {
                            call.enqueue(new UploadUrlCallback(requestBody, picUrl, file));
                        }
                    }
                });
            } else {
                // Without a file, failure is reported straight away, with no retry.
                dispatchError(this.requestBody, tag);
            }
        }

        @Override
        public void onError(ApiError error) {
            // Errors from the signed-URL request itself are reported at once and are not retried,
            // unlike failures of the file upload.
            dispatchError(this.requestBody, this.tag);
        }
    }
}
