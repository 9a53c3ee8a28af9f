package com.evrezo.platform.module.camera;

import android.databinding.k_2;
import android.databinding.l_2;

import com.evrezo.platform.basev2.NavViewModel;

import java.io.File;

/**
 * One image in the review list. New items start selected, so everything captured is kept unless
 * the user deselects it.
 */
public class ImageViewModel extends NavViewModel {
  public final k_2 isSelected = new k_2(true);
  public final l_2<File> image = new l_2<>();
  public final File file;

  public ImageViewModel(File file) {
    this.file = file;
    image.a(file);
  }

  public boolean selected() {
    return isSelected.n();
  }

  public void setItemSelected() {
    isSelected.a(!isSelected.n());
  }
}
