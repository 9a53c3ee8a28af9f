/*
 * Declares one check that rates an Android Bitmap and returns an ImageQualityVo.
 */
package com.evrezo.platform.data.managers.interfaces;

import android.graphics.Bitmap;

import com.evrezo.platform.data.vos.ImageQualityVo;

/**
 * Rates the quality of a photo.
 */
public interface IImageQualityManager {
    ImageQualityVo getImageQuality(Bitmap inputBitmap);
}
