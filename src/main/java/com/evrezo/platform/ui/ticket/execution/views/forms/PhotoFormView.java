/*
 * Builds a question form where the user attaches photos as the answer, through the hosting
 * EvrezoBaseActivity. The photos are stored in `question.answer.dataItemPhotoValue`, saved with
 * `database.updateDataItem` and shown as thumbnails in a flexbox, with the add button placed last.
 * Each batch returned to `onPhotoSelected` can get a geotag written into its EXIF, fraud-detection
 * EXIF and geolocation checks, and image quality scoring. Request code 4 scores the photos on a
 * background scheduler behind a progress overlay; other codes score inline and rebuild the grid at
 * once. Thumbnails post delete and show events over EventBus. The view registers for them in
 * `initView` and unregisters in `onDetachedFromWindow`.
 */
package com.evrezo.platform.ui.ticket.execution.views.forms;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.data.interfaces.ISessionModel;
import com.evrezo.platform.data.managers.interfaces.ICachedFileManager;
import com.evrezo.platform.data.managers.interfaces.IImageQualityManager;
import com.evrezo.platform.data.models.ticketExecution.utils.ITicketDataHelper;
import com.evrezo.platform.data.vos.ErrorVo;
import com.evrezo.platform.data.vos.ImageQualityVo;
import com.evrezo.platform.data.vos.LocationVo;
import com.evrezo.platform.data.vos.PhotoUrlVo;
import com.evrezo.platform.data.vos.TicketVo;
import com.evrezo.platform.data.vos.execution.QuestionVo;
import com.evrezo.platform.events.AlertDialogEvent;
import com.evrezo.platform.ui.Activity.base.EvrezoBaseActivity;
import com.evrezo.platform.ui.ticket.execution.views.base.BaseFormView;
import com.evrezo.platform.ui.ticket.execution.views.components.PhotoAdd;
import com.evrezo.platform.ui.ticket.execution.views.components.PhotoThumbnail;
import com.evrezo.platform.utils.AppLogger;
import com.evrezo.platform.utils.BitmapUtil;
import com.evrezo.platform.utils.ExifUtils;
import com.evrezo.platform.utils.GsonUtil;
import com.google.android.flexbox.FlexboxLayout;

import com.bumptech.glide.Glide;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity calls `onPhotoSelected` with the picked URIs once this view is set as its photo
 * selection listener in `initView`.
 */
public class PhotoFormView extends BaseFormView implements EvrezoBaseActivity.PhotoSelectionListener {
  /**
   * These public view fields are assigned directly by PhotoFormView_ViewBinding when
   * `ButterKnife.bind` runs.
   */
  public FlexboxLayout flexbox;
  public ImageView imageEnlarged;
  public View loadingView;

  /**
   * These services are taken from the app component in `initView` and are null before it runs.
   */
  protected ICachedFileManager cachedFileManager;

  protected ISessionModel sessionModel;

  protected IImageQualityManager imageQualityManager;

  /**
   * Holds the background quality scan and its progress updates. It is cleared at the start of each
   * scan, which cancels a scan still running from an earlier batch.
   */
  private final CompositeDisposable compositeDisposable = new CompositeDisposable();

  // Views
  private PhotoAdd photoAdd;

  /**
   * Holds one concatenated issue string per badly scored photo in the current selection. It is
   * cleared at each `onPhotoSelected` and read by `showQualityIssueDialog`.
   */
  private List<String> qualityIssues = new ArrayList<>();
  /**
   * Counts the photos scored so far in the running batch scan and drives the progress percentage.
   */
  private int counter = 0;

  public PhotoFormView(Context context) {
    super(context);
  }

  public PhotoFormView(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
  }

  public PhotoFormView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void initView(final Context context) {
    // The layout must be inflated before binding, because the binding requires flexbox,
    // image_enlarged and loading_anim to exist and fails otherwise.
    inflate(context, R.layout.task_photo_form_view, this);
    super.initView(context);
    unbinder = ButterKnife.bind(this, this);
    cachedFileManager = EvrezoApp.getAppComponent().getCachedFileManager();
    sessionModel = EvrezoApp.getAppComponent().getSessionModel();
    imageQualityManager = EvrezoApp.getAppComponent().getImageQualityManager();
    // The view must be registered to receive the DeletePhotoEvent and ShowPhotoEvent handlers
    // below.
    EventBus.getDefault().register(this);
    ((EvrezoBaseActivity) context).setPhotoSelectionListener(this);
    //Add Photo Button
    photoAdd = new PhotoAdd(getContext());
    photoAdd.setOnClickListener(view -> {
      // The first flag is true when the organization has no fraud detection, or when the ticket
      // allows gallery upload. For example, fraud detection on with gallery not allowed gives
      // false.
      boolean isCameraAllowed = !sessionModel.getOrg().hasFraudDetection() || getTicketAllowGallery();
      ((EvrezoBaseActivity) getContext()).onPhotoSelectRequested(isCameraAllowed, true);

    });

    // Tapping the enlarged photo overlay hides it again.
    this.imageEnlarged.setOnClickListener(v -> imageEnlarged.setVisibility(GONE));

    setUpLoadingView(context);
  }

  @Override protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Unregisters only if still registered, so a detach after the registration is gone does
    // nothing here.
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }

  /**
   * Handles a thumbnail or warning-dialog delete. It drops every answer with the deleted URL,
   * prunes the two location lists to match, saves, rebuilds the grid and revalidates. Nothing
   * happens for a non-editable question.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(PhotoThumbnail.DeletePhotoEvent e){
    if(!question.editable){
      return;
    }
    List<PhotoUrlVo> newAnswers = new ArrayList();
    for(PhotoUrlVo current : getPhotoAnswers()){
      if(!current.photoUrl.equals(e.url)){
        newAnswers.add(current);
      }
    }

    List<String> tempGeoLocationRefused = new ArrayList<>();
    for(String photoUrl : question.answer.geoLocationRefused){
      // A refused URL is kept only if it is not the deleted one and still occurs as a substring of
      // the remaining answers' JSON. For example, with only `/a.jpg` left, `/a.jpg` stays and
      // `/b.jpg` is dropped.
      if(!photoUrl.equals(e.url) && GsonUtil.get().toJson(newAnswers).contains(photoUrl)){
        tempGeoLocationRefused.add(photoUrl);
      }
    }
    question.answer.geoLocationRefused = tempGeoLocationRefused;

    // The no-EXIF list is pruned by the same rule as the refused list.
    List<String> temNoLocationExif = new ArrayList<>();
    for(String photoUrl : question.answer.hasNoExifData){
      if(!photoUrl.equals(e.url) && GsonUtil.get().toJson(newAnswers).contains(photoUrl)){
        temNoLocationExif.add(photoUrl);
      }
    }
    question.answer.hasNoExifData = temNoLocationExif;

    question.answer.dataItemPhotoValue = newAnswers.toArray(
        new PhotoUrlVo[newAnswers.size()]);
    question.answer.dirty = true;
    // The database returns the stored answer, which replaces the in-memory one so later reads see
    // what was saved.
    question.answer = database.updateDataItem(question.ticketId, question.answer);
    buildPhotoGrid();
    updateQuestion();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(PhotoThumbnail.ShowPhotoEvent e) {
    Glide.with(getContext()).load(e.url).into(imageEnlarged);
    imageEnlarged.setVisibility(VISIBLE);
  }

  // Build Photo Gallery
  private void buildPhotoGrid() {
    // Rebuilds the whole grid from the current answers. The base `onQuestionUpdated` runs first,
    // then every thumbnail is recreated.
    onQuestionUpdated();
    flexbox.removeAllViews();

    List<String> corruptedImages = new ArrayList<>();
    // The ticket is read once, for the mandatory geofence check below.
    TicketVo ticketVo = database.getTicket(question.ticketId);
    for (final PhotoUrlVo current : getPhotoAnswers()) {
      PhotoThumbnail photoThumbnail = new PhotoThumbnail(getContext());
      String cachedFilePath = cachedFileManager.getCachedFilePath(current.photoUrl);
      boolean isCorrupted = false;
      if (!current.photoUrl.contains("http") && !new File(current.photoUrl).exists()) {
        isCorrupted = true;
        corruptedImages.add(cachedFilePath);
      }
      if (!isCorrupted) {
        photoThumbnail.setImageUrl(current.photoUrl, cachedFilePath);
        // Both lookups try the cached path and the original URL, since either may be stored in the
        // lists.
        boolean hasNoExifLocation = question.answer.hasNoExifData.contains(cachedFilePath)
                || question.answer.hasNoExifData.contains(current.photoUrl);

        boolean locationRefused = question.answer.geoLocationRefused.contains(cachedFilePath)
                || question.answer.geoLocationRefused.contains(current.photoUrl);

        // A red error shows for missing EXIF, or for a refused location when the ticket's
        // subscription makes the geofence mandatory. A refused location without that flag falls
        // through to the quality warning branch.
        if (hasNoExifLocation || (locationRefused && ticketVo.getSubscriptionData().getGeofenceMandatory())) {
          photoThumbnail.showError(true);
        } else {
          photoThumbnail.showError(false);

          photoThumbnail.showWarning(question.answer.isBadQuality(current));
          // Tapping the warning enlarges the photo and offers the delete dialog again.
          photoThumbnail.setWarningClickListener(v -> {
            Glide.with(getContext()).load(current.photoUrl).into(imageEnlarged);
            imageEnlarged.setVisibility(VISIBLE);
            showQualityWarningDialog(current);
          });
        }
        flexbox.addView(photoThumbnail);
      }
    }
    // The add button is always added after the thumbnails, so it stays last even with no photos.
    flexbox.addView(photoAdd);

    if (corruptedImages.size() > 0) {
      // Corrupted entries are removed after the loop, not while iterating over the answers, and
      // are passed as cached paths.
      question.answer.removeCorruptedImages(corruptedImages);
    }
  }

  /**
   * Each URI is appended to the answer with optional geotag backfill and fraud flags. The answer
   * is then saved once, and the grid is built now or after the batch scan.
   */
  @Override
  public void onPhotoSelected(final Uri[] uris, final int requestCode) {
    qualityIssues.clear();

    // Request code 4: several photos at once, quality is scanned in the background
    if (requestCode == 4) {
      // The overlay is shown before the loop so it covers the background scan started at the end.
      resetProgressTxt();
      loadingView.setVisibility(VISIBLE);
    }

    List<PhotoUrlVo> photos = new ArrayList<>();

    for (Uri uri : uris) {
      PhotoUrlVo photoUrlVo = new PhotoUrlVo();
      // The stored `photoUrl` is the string form of the real URI resolved from the picked one.
      Uri realPath = EvrezoApp.getAppComponent().getUriUtils().getRealUri(uri);
      photoUrlVo.photoUrl = realPath.toString();
      if (requestCode != 4) {
        // Outside batch mode, each photo is scored here on the calling thread and may open its own
        // warning dialog.
        showImageQualityDetection(photoUrlVo, requestCode);
      }

      if (requestCode == 2
          || requestCode == 4) {
        // Codes 2 and 4 get a geotag written first, so the EXIF checks below see it.
        overrideMissingGeoLocation(photoUrlVo);
      }

      PhotoUrlVo[] answers = { photoUrlVo };
      // Appends to the end of the answers. The array changes before the ticket check, so when the
      // ticket is missing the photo stays in memory but the method returns without saving,
      // rebuilding or validating.
      question.answer.dataItemPhotoValue = org.apache.commons.lang3.ArrayUtils.addAll(getPhotoAnswers(), answers);
      question.answer.dirty = true;
      TicketVo ticketVo = database.getTicket(question.ticketId);
      if (ticketVo == null) {
        return;
      }

      photos.add(photoUrlVo);
      ITicketDataHelper ticketDataHelper = EvrezoApp.getAppComponent().getTicketDataHelper();
      boolean fraudDetectionEnabled = sessionModel.getOrg().hasFraudDetection();
      if (fraudDetectionEnabled) {
        // A photo failing the EXIF check goes only to `hasNoExifData`. Geolocation is checked only
        // when EXIF is valid, so each photo lands in at most one list.
        if (!ticketDataHelper.hasValidExifData(photoUrlVo.photoUrl, ticketVo, fraudDetectionEnabled)) {
          question.answer.hasNoExifData.add(photoUrlVo.photoUrl);
        } else if (!ticketDataHelper.isPhotoGeoLocationAccepted(photoUrlVo.photoUrl, ticketVo, fraudDetectionEnabled)) {
          question.answer.geoLocationRefused.add(photoUrlVo.photoUrl);
        }
      }
    }

    question.answer = database.updateDataItem(question.ticketId, question.answer);
    errorMsg.setVisibility(GONE);

    // In batch mode the grid is built by `detectQualityIssues` once scoring finishes, so warnings
    // appear on the thumbnails.
    if (requestCode == 4) {
      detectQualityIssues(photos);
    } else {
      buildPhotoGrid();
    }
    updateQuestion();
  }

  /**
   * Returns false for a missing question or ticket ID, an unknown ticket or missing subscription
   * data; otherwise returns the subscription's gallery flag.
   */
  private boolean getTicketAllowGallery() {
    if (question == null || question.ticketId == null || question.ticketId.isEmpty()) {
      return false;
    }

    final TicketVo ticket = database.getTicket(question.ticketId);
    if (ticket != null && ticket.getSubscriptionData() != null && ticket.getSubscriptionData()
        .getAllowGalleryUpload()) {
      return true;
    }
    return false;
  }

  /**
   * If the photo already has EXIF coordinates, they become the session location. Otherwise a
   * recent location is written into the file and read back into the session. An IOException is
   * logged and the photo is kept as is.
   */
  private void overrideMissingGeoLocation(PhotoUrlVo photoUrlVo) {
    try {
      boolean hasGeoTag = ExifUtils.hasLatLong(photoUrlVo.photoUrl);
      float[] latLong = ExifUtils.getLatLong(photoUrlVo.photoUrl);
      if (hasGeoTag) {
        // Going through the float's string keeps the printed decimal. For example, 52.1f becomes
        // 52.1, whereas a widening cast gives 52.099998474121094.
        double lat = Double.parseDouble(Float.valueOf(latLong[0]).toString());
        double lng = Double.parseDouble(Float.valueOf(latLong[1]).toString());
        sessionModel.setLocation(new LocationVo(lat, lng));
      } else {
        // No geotag in the photo: write a recent device or session location into it
        LocationVo location = null;
        long elapsedTime = System.currentTimeMillis() - EvrezoApp.getAppComponent()
            .getDeviceLocationManager().getLastLocationTimestamp();
        // A device fix 10 s old (10000 < 25000 ms) is used directly. At 30 s the code falls back
        // to the session location.
        if (elapsedTime < 25000L) {
          location = EvrezoApp.getAppComponent().getDeviceLocationManager().getCurrentBestLocation();
        } else {
          long verifiedLocationTimestamp = EvrezoApp.getAppComponent().getSessionModel()
              .getLocationTimestamp();
          // The session location is used only if it is under one hour old (3600000 ms) and inside
          // the ticket's geofence.
          if (System.currentTimeMillis() - verifiedLocationTimestamp < 3600000L
              && EvrezoApp.getAppComponent().getTicketDataHelper()
              .isLocationInGeofence(null, question.ticketId)) {
            //Using location that is less than an hour old, and only if it is inside geofence
            location = EvrezoApp.getAppComponent().getSessionModel().getLocation();
          }
        }
        if (location != null) {
          boolean hasReplacedExif = ExifUtils.overrideGeoTag(photoUrlVo.photoUrl, location);
          if (hasReplacedExif) {
            // The tag is read back from the file, so the session gets the coordinates as stored
            // rather than as passed in.
            ExifInterface exif = new ExifInterface(photoUrlVo.photoUrl);
            float[] resLatLong = new float[2];
            if (exif.getLatLong(resLatLong)) {
              double lat = Double.parseDouble(Float.valueOf(resLatLong[0]).toString());
              double lng = Double.parseDouble(Float.valueOf(resLatLong[1]).toString());
              sessionModel.setLocation(new LocationVo(lat, lng));
            }
          }
        }
      }
    } catch (IOException e) {
      AppLogger.error("PhotoFormView overrideMissingGeoLocation " + e.toString());
    }

  }

  /**
   * Pushes the question to the execution model, then shows its validation error or hides the error
   * text.
   */
  private void updateQuestion() {
    ticketExecutionModel.updateQuestion(question, null);
    ErrorVo error = ticketExecutionModel.answerHasError(question);
    if (error != null) {
      showError(error);
    } else {
      errorMsg.setVisibility(GONE);
    }
  }

  /**
   * The flattening step of detectQualityIssues (see PhotoListFunction): the list is passed on
   * unchanged as the Iterable of its photos.
   */
  static List<PhotoUrlVo> processPhotoList(List<PhotoUrlVo> photoList) {
    return photoList;
  }

  /**
   * Flattens the batch on the io scheduler and scores each photo there. It collects the results
   * and, on the main thread, shows the summary dialog, rebuilds the grid and hides the overlay. On
   * error it only logs and hides the overlay.
   */
  private void detectQualityIssues(List<PhotoUrlVo> photos) {
    counter = 0;
    compositeDisposable.clear();
    compositeDisposable.add(Observable.just(photos).subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .flatMapIterable(photoList -> photoList).flatMap(photoUrlVo -> {
          showImageQualityDetection(photoUrlVo, 4);
          counter++;
          // The progress text is changed through a main-thread Completable, since this lambda runs
          // on the io thread.
          updateProgressTxt(counter, photos.size());
          return Observable.just(photoUrlVo);
        }, 3).toList().toObservable()
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(pa -> {
          showQualityIssueDialog();
          buildPhotoGrid();
          loadingView.setVisibility(GONE);
        }, e -> {
          AppLogger.error("problem in image detection:" + e.getMessage());
          loadingView.setVisibility(GONE);
        }));
  }

  private void showImageQualityDetection(PhotoUrlVo photoUrlVo, int requestCode) {
    // Runs only when the organization enables quality detection.
    if (sessionModel.getOrg().showImageQualityDetection()) {
      Bitmap bitmap = BitmapUtil.getBitmapFromPath(photoUrlVo.photoUrl, getContext());
      // The bitmap is scaled with 1000 by 1000 bounds before scoring, then recycled below.
      bitmap = BitmapUtil.getResizedBitmap(bitmap, 1000, 1000);
      ImageQualityVo imageQualityVo = imageQualityManager.getImageQuality(bitmap);
      String photoQualityIssue = "";
      // Issue texts are concatenated in a fixed order: very noisy, noisy, blur, dark. For example,
      // NOISY plus TOO_DARK gives the noisy text followed by the dark text.
      if (imageQualityVo.getNoise().equals(ImageQualityVo.Noise.TOO_NOISY)) {
        photoQualityIssue += getResources().getString(R.string.warning_photo_quality_very_noisy);
      }
      if (imageQualityVo.getNoise().equals(ImageQualityVo.Noise.NOISY)) {
        photoQualityIssue += getResources().getString(R.string.warning_photo_quality_noisy);
      }
      if (imageQualityVo.getSharpness().equals(ImageQualityVo.Sharpness.POOR)) {
        photoQualityIssue += getResources().getString(R.string.warning_photo_quality_blur);
      }
      if (imageQualityVo.getBrightness().equals(ImageQualityVo.Brightness.TOO_DARK)) {
        photoQualityIssue += getResources().getString(R.string.warning_photo_quality_dark);
      }
      if (!photoQualityIssue.isEmpty()) {
        qualityIssues.add(photoQualityIssue);
        String message = getResources().getString(R.string.warning_photo_quality)
            + photoQualityIssue
            + getResources().getString(R.string.warning_photo_quality_refused);
        // Marks the photo as bad quality with the full message, which `isBadQuality` and
        // `getWarningMsg` later read.
        question.answer.addPhotoProps(photoUrlVo, true, message);
        // In batch mode the per-photo dialog is suppressed; the summary dialog replaces it.
        if (requestCode != 4) {
          showQualityWarningDialog(photoUrlVo);
        }
      }
      if (!bitmap.isRecycled()) {
        bitmap.recycle();
      }
      System.gc();
    }
  }

  /**
   * The positive button carries a DeletePhotoEvent for this URL, which the `onEvent` handler above
   * processes.
   */
  private void showQualityWarningDialog(PhotoUrlVo photoUrlVo) {
    String msg = question.answer.getWarningMsg(photoUrlVo);
    AlertDialogEvent.builder()
        .setTitle(getResources().getString(R.string.warning))
        .setMessage(msg)
        .setPositiveButtonRes(R.string.delete_photo)
        .setNegativeButtonRes(R.string.keep_photo)
        .setCanceledOnTouchOutside(false)
        .setCancelable(true)
        .setTag("warning_quality_photo")
        .setOkEvent(new PhotoThumbnail.DeletePhotoEvent(photoUrlVo.photoUrl))
        .send();
  }

  /**
   * Shows nothing when no issues were found. One issue uses the single format; otherwise the count
   * and a newline-separated list are used, for example "3" and three lines.
   */
  private void showQualityIssueDialog() {
    if (qualityIssues.size() > 0) {
      StringBuilder issues = new StringBuilder();
      for (String issue : qualityIssues) {
        issues.append(issue + "\n");
      }
      String msg = qualityIssues.size() == 1
          ? String.format(
          getResources().getString(R.string.photo_quality_warning_single),issues.toString())
          : String.format(
              getResources().getString(R.string.photo_quality_warning_multiple),
              String.valueOf(qualityIssues.size()), issues.toString());

      AlertDialogEvent.builder()
          .setMessage(msg)
          .setCancelable(false)
          .send();
    }
  }

  private void resetProgressTxt() {
    TextView textView = loadingView.findViewById(R.id.progressText);
    textView.setVisibility(VISIBLE);
    // The percentage slot is filled with an empty string until the first progress update.
    textView.setText(String.format(getContext().getResources()
            .getString(R.string.scanning_quality), ""));
  }

  private void updateProgressTxt(final int currentIndex, final int sum) {
    // Returns early for an empty batch to avoid dividing by zero.
    if (sum <= 0) {
      return;
    }
    compositeDisposable.add(Completable.fromAction(() -> {
      TextView textView = loadingView.findViewById(R.id.progressText);
        // Uses integer percent. For example, 2 of 3 photos gives 200/3 = 66%.
        int progressPercent = currentIndex * 100 / sum;
        textView.setText(String.format(getContext().getResources()
            .getString(R.string.scanning_quality), progressPercent + "%"));
    }).subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe());
  }

  /**
   * Returns an empty array instead of null, so callers can iterate directly; this requires a
   * non-null `question.answer`.
   */
  protected PhotoUrlVo[] getPhotoAnswers() {
    if (hasPhotoAnswer()) {
      return question.answer.dataItemPhotoValue;
    } else {
      return new PhotoUrlVo[0];
    }
  }

  @Override
  public void setQuestion(QuestionVo question) {
    super.setQuestion(question);
    buildPhotoGrid();
    imageEnlarged.setVisibility(GONE);
    // A non-editable question disables the add button and draws it at half opacity.
    photoAdd.setEnabled(question.editable);
    photoAdd.setAlpha(question.editable ? 1f : 0.5f);
  }

  protected boolean hasPhotoAnswer() {
    return question.answer.dataItemPhotoValue != null
        && question.answer.dataItemPhotoValue.length > 0;
  }

  private void setUpLoadingView(Context context) {
    resetProgressTxt();
    EvrezoBaseActivity activity = (EvrezoBaseActivity) context;
    View week_summary = activity.findViewById(R.id.fixed_task_holder);
    View header = activity.findViewById(R.id.toolbar);
    // The overlay height is fixed_task_holder's height minus the toolbar's height, using the sizes
    // at the moment this runs.
    final int height = week_summary.getHeight() - header.getHeight();
    int width = RelativeLayout.LayoutParams.MATCH_PARENT;
    loadingView.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
  }
}
