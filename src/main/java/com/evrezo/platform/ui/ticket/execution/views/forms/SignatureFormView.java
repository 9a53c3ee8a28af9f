/*
 * Shows a signature pad for one question, saves the drawn strokes as a JPEG in the app's private
 * files directory and stores that file path as the first photo entry of the question's answer.
 * setQuestion reloads the stored answer from the database, loads any saved image through Glide
 * into imgLoader, and the Glide listener copies the resulting bitmap back onto the pad. The pad
 * calls onSignatureDetected through SignatureListener; that posts to the main thread, writes the
 * file, fills the answer and persists it, while the clear button empties the answer the same way.
 * Each change sets answer.dirty and replaces question.answer with whatever database.updateDataItem
 * returns. The views and cachedFileManager are set in initView, and the other methods rely on
 * them.
 */
package com.evrezo.platform.ui.ticket.execution.views.forms;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.data.managers.interfaces.ICachedFileManager;
import com.evrezo.platform.data.vos.PhotoUrlVo;
import com.evrezo.platform.data.vos.execution.DataItemVo;
import com.evrezo.platform.data.vos.execution.QuestionVo;
import com.evrezo.platform.ui.Interfaces.SignatureListener;
import com.evrezo.platform.ui.ticket.execution.views.base.BaseFormView;
import com.evrezo.platform.ui.ticket.execution.views.components.SignatureView;
import com.evrezo.platform.utils.interfaces.IUriUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

public class SignatureFormView extends BaseFormView implements SignatureListener {

    /**
     * Glide loads the stored signature image into this view, and the listener in setQuestion takes
     * the decoded bitmap from there for the pad.
     */
    public ImageView imgLoader;
    public Button clear;
    public SignatureView signature;
    public RelativeLayout animSavingLoading;
    public ImageView testPic;

    /**
     * Bound to the main looper, so the file save and the view updates in onSignatureDetected
     * always run on the UI thread, whichever thread raised the callback.
     */
    protected final Handler  requestHandler = new Handler(Looper.getMainLooper());

    /**
     * Maps a remote photo URL to the path of a local cached copy; an empty result is treated in
     * setQuestion as not cached.
     */
    protected ICachedFileManager cachedFileManager;

    public SignatureFormView(final Context context) {
        super(context);
    }

    public SignatureFormView(final Context context, final AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public SignatureFormView(final Context context,
                             final AttributeSet attrs,
                             final int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returns null for a null bitmap, the absolute path with any double quotes removed on success,
     * and "" when writing throws; the JPEG is written at quality 100. The pad's current path
     * decides whether a new file is made or the earlier one is overwritten.
     */
    private String saveToFile(final Bitmap bitmap){
        if(bitmap==null){
            return null;
        }

        File file;
        // An empty path means nothing has been saved yet, so a new UUID-named file goes in the
        // app's private files directory. Otherwise the earlier file is overwritten.
        if (signature.getSignaturePath().contentEquals("")) {
            final File imagesDir = getContext().getFilesDir();
            file = new File(imagesDir, UUID.randomUUID() + ".jpg");
        } else {
            file = new File(signature.getSignaturePath());
        }

        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream (file); // creates the file which needs to be saved in the above folder
            bitmap.compress (Bitmap.CompressFormat.JPEG, 100, fileOutputStream);

            // Flushing and closing before returning means the path is only handed back after the
            // bytes are written; the close in finally then has no effect, since closing a closed
            // stream does nothing.
            fileOutputStream.flush();
            fileOutputStream.close();

            return file.getAbsolutePath().replace("\"", "");
        } catch (Exception e) {
            Log.e("val_logs", "ERROR SignatureFormView saveToFile " + e.toString());
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    Log.e("val_logs", "ERROR SignatureFormView saveToFile " + e.toString());
                }
            }
        }

        // Reached only after an exception, and callers compare against "" to detect the failure.
        return "";
    }

    /**
     * Only the first photo entry is used as the signature answer.
     */
    protected PhotoUrlVo getPhotoAnswer() {
        return hasPhotoAnswer() ? question.answer.dataItemPhotoValue[0] : null;

    }

    /**
     * A null array and an empty array both count as no answer; the clear button leaves the empty
     * form.
     */
    protected boolean hasPhotoAnswer() {
        return question.answer.dataItemPhotoValue != null && question.answer.dataItemPhotoValue.length > 0;
    }

    @Override
    protected void initView(final Context context) {
        inflate(context, R.layout.task_signature_form_view, this);
        super.initView(context);

        unbinder = ButterKnife.bind(this, this);

        cachedFileManager = EvrezoApp.getAppComponent().getCachedFileManager();

        // The pad is cleared first, so saveToFile writes the blank bitmap, over the existing file
        // if a path is set or else to a new one. The answer's photo list is then set to an empty
        // array, marked dirty and persisted, and the stored item replaces question.answer.
        clear.setOnClickListener(v -> {
            signature.clear();
            saveToFile(signature.getBitmap());
            clear.setEnabled(false);
            question.answer.dataItemPhotoValue = new PhotoUrlVo[]{};
            question.answer.dirty = true;
            question.answer = database.updateDataItem(question.ticketId, question.answer);
        });
    }

    @Override
    public void onSignatureDetected(){
        // Nothing is saved unless the pad reports hasBeenUsed.
        if(signature.hasBeenUsed){
            requestHandler.post(() -> {
                final String filePath = saveToFile(signature.getBitmap());

                errorMsg.setVisibility(GONE);

                if (!filePath.equals("")) {
                    // Hands the new path to the pad; saveToFile reads the pad's getSignaturePath
                    // to choose between overwriting and creating a file.
                    signature.updateImgPath(filePath);

                    // Makes sure slot 0 exists; it is replaced on the next line anyway, so any
                    // earlier entry is discarded for a fresh one holding only the path.
                    if(question.answer.dataItemPhotoValue == null || question.answer.dataItemPhotoValue.length == 0){
                        question.answer.dataItemPhotoValue = new PhotoUrlVo[] {new PhotoUrlVo()};
                    }
                    question.answer.dataItemPhotoValue[0] = new PhotoUrlVo();
                    question.answer.dataItemPhotoValue[0].photoUrl = filePath;
                    question.answer.dirty = true;
                    question.answer = database.updateDataItem(question.ticketId, question.answer);

                    // The clear button becomes usable only once a signature file exists, and
                    // onQuestionUpdated then lets the base view react to the new answer.
                    clear.setEnabled(true);
                    onQuestionUpdated();
                } else {
                    Log.d("val_logs", "SignatureFormView onSignatureDetected ERROR CREATING SIGN FILE");
                }
            });
        }
    }


    @Override
    public void setQuestion(final QuestionVo vo) {
        // Clearing first keeps strokes from an earlier question off the pad while the new image
        // loads.
        signature.clear();

        // A stored data item, if the database has one, replaces the answer carried in vo;
        // otherwise vo's own answer is kept.
        DataItemVo dataItemVo = database.getDataItem(vo.ticketId, vo.answer);
        if(dataItemVo!=null){
            vo.answer = dataItemVo;
        }

        super.setQuestion(vo);

        // Stays disabled until an image loads, and even then the listener enables it only when
        // vo.editable is true.
        clear.setEnabled(false);

        if (getPhotoAnswer() != null) {
            animSavingLoading.setVisibility(View.VISIBLE);

            final String srcUrl = getPhotoAnswer().photoUrl;
            // Only URLs containing "http" go through the cache lookup; any other value is already
            // taken as a local path or URI.
            final String cachedFilePath = srcUrl.contains("http")
                    ? cachedFileManager.getCachedFilePath(srcUrl) : srcUrl;

            final RequestListener listener = new RequestListener<Drawable>() {
                @Override
                public boolean onResourceReady(final Drawable resource, final Object model, final Target<Drawable> target,
                                               final DataSource dataSource, final boolean isFirstResource) {
                    // Copies the loaded bitmap onto the pad and hides the loading overlay;
                    // returning false lets Glide still deliver the drawable to imgLoader.
                    if (Drawable.class.isAssignableFrom(resource.getClass())) {
                        signature.setBitmap(((BitmapDrawable)resource).getBitmap());
                        clear.setEnabled(vo.editable);
                        animSavingLoading.setVisibility(View.GONE);
                    }
                    return false;
                }
                @Override
                public boolean onLoadFailed(final GlideException e, final Object model, final Target<Drawable> target, final boolean isFirstResource) {
                    // On failure the overlay is hidden, the pad stays blank and the clear button
                    // stays disabled.
                    animSavingLoading.setVisibility(View.GONE);
                    return false;
                }
            };

            // A remote URL with no cached copy is loaded straight from the network.
            if (cachedFilePath.equals("") && srcUrl.contains("http")) {
                Glide.with(getContext())
                        .load(srcUrl)
                        .listener(listener)
                        .into(imgLoader);
            } else {
                // Otherwise the cached or local path is turned into a File; a null result only
                // hides the overlay and nothing is loaded.
                IUriUtils uriUtils;
                uriUtils = EvrezoApp.getAppComponent().getUriUtils();
                File file;
                file = uriUtils.getFileFromUri(uriUtils.getRealUri(Uri.parse(cachedFilePath)));
                if (file == null){
                    animSavingLoading.setVisibility(View.GONE);
                }else{
                    Glide.with(getContext())
                            .load(file.getAbsolutePath())
                            .listener(listener)
                            .into(imgLoader);
                }
            }
        } else {
            // Without a photo answer nothing loads, so the overlay is hidden at once.
            animSavingLoading.setVisibility(View.GONE);
        }

        // A read-only question detaches both listeners, so strokes no longer reach
        // onSignatureDetected.
        if(!vo.editable) {
            signature.setOnTouchListener(null);
            signature.setSignatureListener(null);
        }else{
            signature.setSignatureListener(this);
            // keep parent views from intercepting the signature strokes
            signature.setOnTouchListener((v, evt) -> {
                // Returning false lets the SignatureView still handle the event itself after
                // parents are told not to intercept it.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;            });
        }
    }
}
