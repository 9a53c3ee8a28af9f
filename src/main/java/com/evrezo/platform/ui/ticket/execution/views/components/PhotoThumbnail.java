/*
 * A photo thumbnail that stays hidden until filled; it inflates its layout, binds its child views
 * through ButterKnife and reports taps as EventBus events carrying the current url. setImageUrl
 * records the url and shows a loading overlay. It then loads the local path when one is given, or
 * else the url, and shows a broken-link overlay if loading fails. Delete taps post
 * DeletePhotoEvent and photo taps post ShowPhotoEvent. onDetachedFromWindow removes those
 * listeners and unbinds, after which the bound view fields are null.
 */
package com.evrezo.platform.ui.ticket.execution.views.components;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evrezo.platform.R;
import com.evrezo.platform.ui.views.images.RectRoundedImage;

import org.greenrobot.eventbus.EventBus;

public class PhotoThumbnail extends LinearLayout {

    public RectRoundedImage photoHolder;
    public RelativeLayout animSavingLoading;
    public RelativeLayout deleteImg;
    public RelativeLayout mainHolder;
    public RelativeLayout errorGeoloc;
    public RelativeLayout warning;
    public RelativeLayout brokenLink;

    protected Unbinder unbinder;

    private String url;

    public PhotoThumbnail(Context context) {
        super(context);
        initView(context);
    }

    public PhotoThumbnail(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initView(context);
    }

    public PhotoThumbnail(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    protected void initView(Context context) {
        inflate(context, R.layout.photo_thumbnail_component, this);
        this.unbinder = ButterKnife.bind(this, this);
        // Starts gone, so an empty thumbnail takes no layout space until setImageUrl makes it
        // visible.
        setVisibility(GONE);
        // The lambdas read the url field when tapped, so each event carries the url last passed to
        // setImageUrl, or null before the first call.
        deleteImg.setOnClickListener(view -> EventBus.getDefault().post(new DeletePhotoEvent(url)));
        photoHolder.setOnClickListener(view -> EventBus.getDefault().post(new ShowPhotoEvent(url)));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.deleteImg != null) {
            this.deleteImg.setOnClickListener(null);
        }
        if (this.photoHolder != null) {
            this.photoHolder.setOnClickListener(null);
        }
        if (this.unbinder != null) {
            // Unbinding nulls every bound view field, and a second unbind would throw, which is
            // why unbinder is reset and checked first.
            this.unbinder.unbind();
            this.unbinder = null;
        }
    }

    public void setImageUrl(String url, String localPath) {
        this.url = url;
        this.animSavingLoading.setVisibility(VISIBLE);
        this.brokenLink.setVisibility(GONE);
        // localPath must be non-null. An empty string means there is no local copy, so the remote
        // url is loaded instead.
        if (!localPath.equals("")) {
            this.photoHolder.setImgUrl(Uri.parse(localPath).toString(), isLoaded -> {
                // The load callback can arrive after detach has nulled the bound views, hence the
                // null checks before touching either overlay.
                if (animSavingLoading != null)
                    this.animSavingLoading.setVisibility(GONE);
                if (!isLoaded && brokenLink != null)
                    this.brokenLink.setVisibility(VISIBLE);
            });
        } else {
            this.photoHolder.setImgUrl(url, isLoaded -> {
                if (animSavingLoading != null)
                    this.animSavingLoading.setVisibility(GONE);
                if (!isLoaded && brokenLink != null)
                    this.brokenLink.setVisibility(VISIBLE);
            });
        }
        setVisibility(VISIBLE);
    }

    public void setWarningClickListener(View.OnClickListener listener) {
        this.warning.setOnClickListener(listener);
    }

    public void showError(Boolean isVisible) {
        this.errorGeoloc.setVisibility(isVisible ? VISIBLE : View.GONE);
    }

    public void showWarning(Boolean isVisible) {
        this.warning.setVisibility(isVisible ? VISIBLE : GONE);
    }

    /**
     * Carries the url of the thumbnail whose delete overlay was tapped; it is posted to the
     * default EventBus.
     */
    public static class DeletePhotoEvent {
        public String url;

        public DeletePhotoEvent(String url) {
            this.url = url;
        }
    }

    public static class ShowPhotoEvent {
        public String url;

        public ShowPhotoEvent(String url) {
            this.url = url;
        }
    }

}
