/*
 * Shows one attachment in one of two forms: a row with its file name and a PDF or image icon, or a
 * picture thumbnail loaded from a cached local copy or from its URL. initView inflates the layout,
 * fills the public view fields through ButterKnife and gets the cached-file manager from the app
 * component, so every constructor runs it before any setter. Both setters store the attachment for
 * getData, which returns null once the view is detached from the window.
 */
package com.evrezo.platform.ui.views.buttons;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.data.managers.interfaces.ICachedFileManager;
import com.evrezo.platform.data.vos.AttachmentVo;
import com.evrezo.platform.ui.views.images.RectRoundedImage;

import java.io.File;

public class AttachmentButton extends LinearLayout {

    /**
     * These public view fields are assigned by AttachmentButton_ViewBinding during initView; until
     * then they are null.
     */
    public ImageView pdf;
    public ImageView img;
    public TextView filename;
    public RelativeLayout imgHolder;
    public RelativeLayout brokenLink;
    public RelativeLayout animSavingLoading;
    public RectRoundedImage photoHolder;

    private AttachmentVo data;

    protected ICachedFileManager cachedFileManager;

    public AttachmentButton(Context context) {
        super(context);
        initView(context);
    }

    public AttachmentButton(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initView(context);
    }

    public AttachmentButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Shows the loading overlay and hides the broken marker first. The load callback then hides
     * the overlay again and shows the broken marker only if the load failed.
     */
    private void setPicture(final String url, final String cachedFilePath) {
        animSavingLoading.setVisibility(VISIBLE);
        brokenLink.setVisibility(GONE);

        // A non-empty cached path is used instead of the network URL. The path must not be null,
        // because equals is called on it.
        if (!cachedFilePath.equals("")) {
            photoHolder.setImgUrl(Uri.parse(cachedFilePath).toString(), success -> {
                // The load finishes later, so the overlay fields are checked for null in case the
                // binding was cleared in the meantime.
                if (animSavingLoading != null) {
                    animSavingLoading.setVisibility(GONE);
                }
                if (!success && brokenLink != null) {
                    brokenLink.setVisibility(VISIBLE);
                }
            });
        } else {
            photoHolder.setImgUrl(url, success -> {
                if (animSavingLoading != null) {
                    animSavingLoading.setVisibility(GONE);
                }
                if (!success && brokenLink != null) {
                    brokenLink.setVisibility(VISIBLE);
                }
            });
        }
    }

    public AttachmentVo getData() {
        return data;
    }

    protected void initView(Context context) {
        View.inflate(context, R.layout.attachment_button, this);
        ButterKnife.bind(this, this);
        cachedFileManager = EvrezoApp.getAppComponent().getCachedFileManager();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        data = null;
    }

    public void setAttachment(final AttachmentVo data) {
        this.data = data;

        // Expects a non-null attachment. The row form hides the thumbnail holder and shows exactly
        // one of the two type icons.
        filename.setText(data.getFileName());
        imgHolder.setVisibility(GONE);

        if (data.isPdf()) {
            pdf.setVisibility(VISIBLE);
            img.setVisibility(GONE);
        } else {
            pdf.setVisibility(GONE);
            img.setVisibility(VISIBLE);
        }
    }

    public void setAttachmentAsThumbnail(final AttachmentVo data) {
        this.data = data;

        filename.setVisibility(GONE);
        pdf.setVisibility(GONE);
        img.setVisibility(GONE);

        final String url = data.getUrl();
        final String cachedFilePath = cachedFileManager.getCachedFilePath(url);

        // The attachment counts as broken only when the URL contains no "http" and no local file
        // exists at it. A URL with http always loads, while a local path to a missing file skips
        // setPicture and leaves the overlay and marker as they were.
        boolean isBroken = !url.contains("http") && !(new File(url).exists());

        if (!isBroken) {
            setPicture(url, cachedFilePath);
        }

        imgHolder.setVisibility(VISIBLE);
        // A tap on the thumbnail is passed on as a click on the whole button, so click listeners
        // set on AttachmentButton still fire.
        imgHolder.setOnClickListener(v -> performClick());
    }
}
