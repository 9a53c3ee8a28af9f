/*
 * Holds one picture file for the gallery list, with a selection flag that starts true and flips on
 * each call to setItemSelected; file is fixed when the item is built.
 */
package com.evrezo.platform.module.camera;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.evrezo.platform.basev2.NavViewModel;

import java.io.File;

public class ImageViewModel extends NavViewModel {
  public final ObservableBoolean isSelected = new ObservableBoolean(true);
  public final ObservableField<File> image = new ObservableField<>();
  public final File file;

  public ImageViewModel(File file) {
    this.file = file;
    image.set(file);
  }

  public boolean selected() {
    return isSelected.get();
  }

  public void setItemSelected() {
    isSelected.set(!isSelected.get());
  }
}
