/*
 * Collects the photos of one camera session in a folder named by a random UUID under the cached
 * camera location. Pictures come from two sources. The in-app CameraView's cameraListener writes
 * each picture's bytes to a file off the UI thread. For the device camera app, openDeviceCamera
 * records the MediaStore image count, and on the activity result checkNewImages takes the rows
 * past that count, keeps only panorama-like images and moves them into the folder. Both paths
 * raise counter. showAllImages lists the folder as selectable items, onDone moves the selected
 * files out and returns their paths, and cleanup deletes the folder.
 */
package com.evrezo.platform.module.camera;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.evrezo.platform.R;
import com.evrezo.platform.basev2.NavViewModel;
import com.evrezo.platform.events.LaunchCameraEvent;
import com.evrezo.platform.utils.ViewUtil;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.PictureResult;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.PublishSubject;

import me.tatarka.bindingcollectionadapter2.OnItemBind;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CameraViewModel extends NavViewModel {
  /**
   * Holds counter as text; it stays empty until the first picture is saved.
   */
  public final ObservableField<String> count = new ObservableField<String>("");
  /**
   * onCameraTake pushes into this subject, and CameraActivity subscribes to it to fire the
   * capture.
   */
  public final PublishSubject<Boolean> takePictureSubject = PublishSubject.create();
  public final ObservableList<ImageViewModel> itemList = new ObservableArrayList<>();
  public final ObservableBoolean progress = new ObservableBoolean();
  public final ViewUtil.OnItemClickListener<ImageViewModel> itemClickListener = item -> item.setItemSelected();
  // 1 and 2 are the binding variable ids of the item layout
  public final OnItemBind<ImageViewModel> onItemBind = (itemBinding, position, item) -> {
    itemBinding.set(1, R.layout.image_item);
    itemBinding.bindExtra(2, itemClickListener);
  };
  /**
   * True while the gallery list is shown; onBack uses it to leave the gallery before leaving the
   * screen.
   */
  public final ObservableBoolean showFiles = new ObservableBoolean(false);
  /**
   * Fixed per view model instance, so every call to getRootFolder resolves to the same session
   * folder.
   */
  private final String folderName = UUID.randomUUID().toString();

  /**
   * Counts the pictures saved in this session from both sources.
   */
  private int counter;

  /**
   * MediaStore image count taken in openDeviceCamera; cursor rows at or past this index are
   * treated as new.
   */
  private int imageCountBefore = 0;

  public final CameraListener cameraListener = new CameraListener() {
    @Override
    public void onPictureTaken(PictureResult picture) {
      // counter rises only when the write succeeds; a failed write leaves it and the displayed
      // count unchanged.
      compositeDisposable.add(
          bytesToFile(picture).subscribeOn(ioScheduler).observeOn(uiScheduler).subscribe(aBoolean -> {
            counter++;
            count.set(String.valueOf(counter));
          }, throwable -> {
          })
      );
    }
  };

  private static final int REQUEST_PANORAMA_PHOTO = 1234;

  /**
   * The work runs on the subscribing thread and emits true exactly once, after all bytes are
   * written to a new file in the session folder.
   */
  private Observable<Boolean> bytesToFile(final PictureResult picture) {
    return Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
      File file = new File(getRootFolder(), photoIntentHelper.getCaptureFileName());
      file.createNewFile();
      FileOutputStream stream = new FileOutputStream(file);
      stream.write(picture.getData());
      stream.flush();
      stream.close();
      emitter.onNext(true);
      emitter.onComplete();
    });
  }

  private void checkNewImages() {
    Cursor cursor = loadCursor();
    String[] paths = getImagePaths(cursor, imageCountBefore);
    // The cursor is closed before the async work starts, because only the copied path strings are
    // needed afterwards.
    cursor.close();

    if (paths != null && paths.length > 0) {
      compositeDisposable.add(
          Observable
              .just(Arrays.asList(paths))
              .subscribeOn(ioScheduler)
              .flatMapIterable((Function<List<String>, Iterable<String>>) list -> list)
              .filter((Predicate<String>) s -> isPanoramaImage(new File(s)))
              .toList()
              .toObservable()
              .observeOn(uiScheduler)
              .subscribe((Consumer<List<String>>) files -> {
                // This local count shadows the field, which is why the field is reached through
                // this.count below.
                int count = 0;
                for (String s : files) {
                  photoIntentHelper.move(new File(s),
                      new File(getRootFolder(), photoIntentHelper.getCaptureFileName()));
                  count++;
                }
                if (count > 0) {
                  counter += count;
                  this.count.set(String.valueOf(counter));
                }
              })
      );
    }

  }

  /**
   * Returns the paths of rows from index count to the end. With 12 rows and count 10, length is 2,
   * and positions 10 and 11 fill paths[0] and paths[1]. When there are no more rows than count,
   * for example after images were deleted, it returns null.
   */
  private String[] getImagePaths(Cursor actualCursor, int count) {
    int length = actualCursor.getCount() - count;
    if (length <= 0) return null;
    String[] paths = new String[length];
    int dataColumn = actualCursor.getColumnIndex(MediaStore.Images.Media.DATA);
    for (int i = count; i < actualCursor.getCount(); i++) {
      actualCursor.moveToPosition(i);
      paths[i - count] = actualCursor.getString(dataColumn);
    }
    return paths;
  }

  private Point getImageSize(File f) {
    BitmapFactory.Options options = new BitmapFactory.Options();
    // inJustDecodeBounds makes the decode read only the image dimensions, without loading pixels.
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(f.getAbsolutePath(), options);
    return new Point(options.outWidth, options.outHeight);
  }

  private File getRootFolder() {
    File cameraFolder = new File(cachedFileManager.getCameraLocation());
    File folder = new File(cameraFolder, folderName);
    // mkdirs runs on every call, so the folder exists again even after cleanup has deleted it.
    folder.mkdirs();
    return folder;
  }

  /**
   * A missing file is never a panorama. Otherwise a path containing "pano" in any letter case
   * counts, as does any image wider than twice its height: 4000x1900 qualifies because 4000 >
   * 3800, but 4000x2000 does not.
   */
  private boolean isPanoramaImage(File f) {
    if (f.exists()) {

      if (f.getAbsolutePath().toLowerCase().contains("pano")) {
        return true;
      }

      Point p = getImageSize(f);
      if (p.x > p.y * 2) {
        return true;
      }
    }
    return false;
  }

  private Cursor loadCursor() {
    String[] columns = new String[]{
        MediaStore.Images.Media.DATA,
        MediaStore.Images.Media._ID};
    ContentResolver resolver = appContext.getContentResolver();
    // Rows come in ascending DATE_ADDED order, so the newest images sit at the end, which the
    // index arithmetic in getImagePaths relies on.
    String orderBy = MediaStore.Images.Media.DATE_ADDED;
    return resolver.query(
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
        columns, null, null, orderBy);
  }

  private File moveFile(File f) {
    return photoIntentHelper.moveToPictureFolder(f);
  }

  /**
   * Moves only the selected items and emits a single list, which is empty if nothing is selected.
   */
  private Observable<List<String>> selectFiles() {
    return Observable.create((ObservableOnSubscribe<List<String>>) emitter -> {
      List<String> files = new ArrayList<>();
      for (ImageViewModel im : itemList) {
        if (im.selected()) {
          String f = moveFile(im.file).getAbsolutePath();
          if (!TextUtils.isEmpty(f)) files.add(f);
        }
      }
      emitter.onNext(files);
      emitter.onComplete();
    });
  }

  @Override
  public void cleanup() {
    for (ImageViewModel imageViewModel : itemList) {
      imageViewModel.cleanup();
    }
    // The folder is deleted in the background on the IO scheduler.
    Completable.fromAction(() -> cachedFileManager.delete(getRootFolder())).subscribeOn(ioScheduler).observeOn(ioScheduler).subscribe();
    super.cleanup();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only the device-camera request is handled; resultCode is not checked, so new images are
    // scanned even when the camera app returns without success.
    switch (requestCode) {
      case REQUEST_PANORAMA_PHOTO:
        checkNewImages();
        break;
      default:
        break;
    }
  }

  public void onBack() {
    if (showFiles.get()) {
      showFiles.set(false);
    } else {
      finish();
    }
  }

  public void onCameraTake() {
    takePictureSubject.onNext(true);
  }

  /**
   * progress is set and never cleared here, because on success the screen finishes. The result is
   * delivered one second after the files are moved.
   */
  public void onDone() {
    progress.set(true);
    compositeDisposable.add(
        selectFiles()
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .delay(1L, TimeUnit.SECONDS)
            .subscribe(files -> {
              start(activity -> {
                Intent resultIntent = new Intent();
                // The list is an ArrayList built in selectFiles, which is Serializable.
                resultIntent.putExtra("files", (Serializable) files);
                activity.setResult(Activity.RESULT_OK, resultIntent);
              });
              finish();
            }, e -> {
              e.printStackTrace();
            })
    );
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(final LaunchCameraEvent event) {
  }

  public void openDeviceCamera() {
    Cursor actualCursor = loadCursor();
    // The count is taken before the camera app launches, so images it saves appear as rows past
    // this index in checkNewImages.
    imageCountBefore = actualCursor.getCount();
    actualCursor.close();

    start(activity -> {
      Intent intent = new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA);
      activity.startActivityForResult(intent, REQUEST_PANORAMA_PHOTO);
    });
  }

  /**
   * Rebuilds the list from every file in the session folder, and each item starts out selected.
   */
  public void showAllImages() {
    File[] files = getRootFolder().listFiles();
    itemList.clear();
    for (File f : files) {
      itemList.add(new ImageViewModel(f));
    }

    showFiles.set(true);
  }
}
