/*
 * Shows an image from a URL, loaded with Glide and cropped to a circle, in an AppCompatImageView.
 * The caller passes a URL and an ICallBack<Boolean>. The Glide listener reports true when the
 * drawable is ready and false when loading fails. Only URLs containing "s3.amazonaws" are loaded
 * at all.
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

public class CircleImage extends AppCompatImageView {

    public CircleImage(Context context) {
        super(context);
    }

    public CircleImage(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }


    public CircleImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * imgUrl must not be null, because contains is called on it directly. For a URL without
     * "s3.amazonaws" the method returns without loading. The view then keeps its current drawable
     * and the callback is never called.
     */
    public void setImgUrl(String imgUrl, final ICallBack<Boolean> callback) {
        Context context = getContext();
        if (imgUrl.contains("s3.amazonaws")) {

            RequestBuilder<Drawable> request = Glide.with(context)
                    .load(imgUrl);
            request.listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> imageTarget, boolean b) {
                            callback.onCompleted(false);
                            // Returning false lets Glide go on to handle the failure on the target
                            // as usual, after the callback has been told false.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> imageTarget, DataSource dataSource, boolean b) {
                            callback.onCompleted(true);
                            return false;
                        }
                    }
            );
            // ALL caches both the downloaded data and the circle-cropped result. A later load of
            // the same URL can then skip both the download and the crop.
            request.apply(
                    new RequestOptions()

                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .circleCrop()
            );
            request.into(this);
        }
    }
}
