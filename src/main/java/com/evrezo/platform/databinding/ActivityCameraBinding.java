/*
 * Exposes the browse image, the camera view and the header layout of the activity_camera layout
 * together with a CameraViewModel slot, and offers static inflate and bind helpers for that
 * layout. The constructor receives the views found in the inflated layout and stores each one in a
 * final field. setViewmodel is abstract, so an implementing subclass decides how a new view model
 * triggers rebinding. The factories without a component argument pass DataBindingUtil's default
 * component to the deprecated overloads, which perform the DataBindingUtil inflate or bind with
 * R.layout.activity_camera.
 */
package com.evrezo.platform.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evrezo.platform.R;
import com.evrezo.platform.module.camera.CameraViewModel;
import com.otaliastudios.cameraview.CameraView;

public abstract class ActivityCameraBinding extends ViewDataBinding {
  @NonNull
  public final ImageView browse;

  @NonNull
  public final CameraView camera;

  @NonNull
  public final RelativeLayout headerView;

  /**
   * Null until a subclass's setViewmodel assigns it; getViewmodel returns it as stored.
   */
  protected CameraViewModel mViewmodel;

  protected ActivityCameraBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView browse, CameraView camera, RelativeLayout headerView) {
    // A null component object survives this cast, so callers may pass null.
    super((DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.browse = browse;
    this.camera = camera;
    this.headerView = headerView;
  }

  public abstract void setViewmodel(CameraViewModel viewmodel);

  public CameraViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With a non-null root and attachToRoot true, the layout is added to root; the returned object
    // is still the camera binding.
    return DataBindingUtil.<ActivityCameraBinding>inflate(inflater, R.layout.activity_camera, root, attachToRoot, (DataBindingComponent) bindingComponent);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Uses no parent and does not attach, so the caller must add the returned root view to a
    // hierarchy.
    return DataBindingUtil.<ActivityCameraBinding>inflate(inflater, R.layout.activity_camera, null, false, (DataBindingComponent) bindingComponent);
  }

  @NonNull
  public static ActivityCameraBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCameraBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The base bind returns ViewDataBinding; the layout id decides which binding is produced, and
    // that result is cast here.
    return (ActivityCameraBinding)bind((DataBindingComponent) bindingComponent, view, R.layout.activity_camera);
  }
}
