/*
 * Loads an image from any URL into this AppCompatImageView with Glide, center-cropping it and then
 * rounding its corners. The outcome goes back through an ICallBack<Boolean>: true when the
 * drawable is ready, false on failure. Both listener methods return false, so Glide still delivers
 * the result or the error to this view.
 */
package com.evrezo.platform.ui.views.images;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.evrezo.platform.utils.ICallBack;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public class RectRoundedImage extends AppCompatImageView {
    /**
     * Corner radius in pixels, passed to RoundedCorners. It is public and static, so a change
     * applies to the next load of every instance. The value is read when setImgUrl builds the
     * request, so requests already built keep the old radius.
     */
    public static int radius = 22;

    public RectRoundedImage(Context context) {
        super(context);
    }

    public RectRoundedImage(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public RectRoundedImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    public void setImgUrl(String imgUrl, final ICallBack<Boolean> callback) {
        Context context = getContext();


        RequestBuilder<Drawable> request = Glide.with(context)
                .load(imgUrl);
        request.listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> imageTarget, boolean b) {
                        callback.onCompleted(false);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> imageTarget, DataSource dataSource, boolean b) {
                        callback.onCompleted(true);
                        return false;
                    }
                }
        );
        // MultiTransformation applies CenterCrop first and RoundedCorners second, so the corners
        // are cut from the already cropped image. No disk cache strategy is set, so Glide's
        // default applies.
        request.apply(
                new RequestOptions().transform(
                        new MultiTransformation(new CenterCrop(), new RoundedCorners(radius))
                )

        );
        request.into(this);
    }

}
