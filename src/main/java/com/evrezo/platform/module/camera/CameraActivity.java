/*
 * Runs the in-app camera screen and hands its CameraView to a CameraViewModel. The view model is
 * created in onCreate before super.onCreate, so setBaseViewModel and onBindContentView see it if
 * the base class calls them there. Binding then attaches the view model's picture listener and
 * maps pinch to zoom and tap to focus. It also sets a starting location and subscribes to the view
 * model's take-picture subject, so a button press in the view model captures a photo. The
 * lifecycle methods open, close and destroy the camera, and location events keep the camera's
 * location up to date.
 */
package com.evrezo.platform.module.camera;

import android.location.Location;
import android.os.Bundle;

import com.evrezo.platform.R;
import com.evrezo.platform.basev2.DataBindingActivity;
import com.evrezo.platform.data.vos.LocationVo;
import com.evrezo.platform.databinding.ActivityCameraBinding;
import com.evrezo.platform.events.UserLocationEvent;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.Gesture;
import com.otaliastudios.cameraview.GestureAction;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CameraActivity extends DataBindingActivity<ActivityCameraBinding> {
  private CameraView cameraView;
  private CameraViewModel cameraViewModel = null;

  /**
   * The Location has an empty provider name and carries only latitude and longitude, which is all
   * the camera needs to tag pictures.
   */
  private Location getLocation(double lat, double lng) {
    Location location = new Location("");
    location.setLatitude(lat);
    location.setLongitude(lng);
    return location;
  }

  public CameraActivity() {
    super(R.layout.activity_camera, "camera");
  }

  @Override
  public void setBaseViewModel() {
    baseViewModel = cameraViewModel;
  }

  @Override
  protected void onBindContentView(ActivityCameraBinding binding) {
    binding.setViewmodel(cameraViewModel);
    cameraView = binding.camera;
    cameraView.addCameraListener(cameraViewModel.cameraListener);
    cameraView.mapGesture(Gesture.PINCH, GestureAction.ZOOM);
    cameraView.mapGesture(Gesture.TAP, GestureAction.FOCUS_WITH_MARKER);
    // This is null when there is no fix yet; the camera then gets a location only once a
    // UserLocationEvent arrives.
    final LocationVo locationVo = deviceLocationManager.getCurrentBestLocation();
    if (locationVo != null) {
      cameraView.setLocation(getLocation(locationVo.latitude, locationVo.longitude));
    }
    // Each emission of takePictureSubject triggers one capture, and observeOn moves it to the UI
    // scheduler so the view is driven on the UI thread.
    compositeDisposable.add(
        cameraViewModel.takePictureSubject.subscribeOn(cameraViewModel.ioScheduler)
            .observeOn(cameraViewModel.uiScheduler)
            .subscribe((Consumer<Boolean>) aBoolean -> {
              cameraView.takePicture();
            })
    );
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    cameraViewModel = new CameraViewModel();
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onResume() {
    // cameraView stays null until onBindContentView has run, so every lifecycle call checks it
    // first.
    if (cameraView != null) {
      cameraView.open();
    }
    super.onResume();
  }

  @Override
  public void onPause() {
    if (cameraView != null) {
      cameraView.close();
    }
    super.onPause();
  }

  @Override
  public void onDestroy() {
    if (cameraView != null) {
      cameraView.destroy();
    }
    super.onDestroy();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  @Override
  public void onEvent(UserLocationEvent event) {
    // The event can arrive before binding, and then it is ignored.
    if (cameraView != null) {
      LocationVo vo = event.userLocation;
      if (vo != null) {
        cameraView.setLocation(getLocation(vo.latitude,vo.longitude));
      }
    }
  }
}
