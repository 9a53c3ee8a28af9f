package com.evrezo.platform.ui.profile.userAvatar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evrezo.platform.R;
import com.evrezo.platform.ui.views.images.CircleImage;

public class UserAvatar extends RelativeLayout {

    static String defaultImageUrl = "http://www.example-avatars.example/img/default-user-image.gif";
    private boolean attached;
    public CircleImage thumbnail;
    public TextView initial;
    public EditMode editMode;

    protected Unbinder unbinder;
    String imageUrl;
    String initialText;


    public UserAvatar(Context context) {
        super(context);
        initView(context);
    }

    public UserAvatar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initView(context);
    }

    public UserAvatar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        View.inflate(context, R.layout.user_avatar, this);
        unbinder = ButterKnife.bind(this, this);
        editMode.setVisibility(View.GONE);
        context.getResources();
    }

    private void updateData(){
        if(attached){
            // With no image URL, or one matching the default image, only the initial is shown.
            if(imageUrl == null || imageUrl.equals(defaultImageUrl) || defaultImageUrl.contains(imageUrl)) {
                initial.setText(initialText);
                initial.setVisibility(VISIBLE);
                thumbnail.setVisibility(GONE);
            }else{
                // The loading state stays on until the image callback clears it.
                editMode.setLoadingStatus(true);
                thumbnail.setVisibility(VISIBLE);
                thumbnail.setImgUrl(imageUrl,(x)->{
                    // Read at callback time because a detach in the meantime nulls the bound
                    // field.
                    EditMode editMode = this.editMode;
                    if (editMode != null){
                        editMode.setLoadingStatus(false);
                    }
                });
                initial.setVisibility(GONE);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        attached = true;
        // Re-bind on every attach, since detach unbinds and nulls thumbnail, initial and editMode.
        unbinder = ButterKnife.bind(this,this);
        super.onAttachedToWindow();
        // Applies data set while detached; updateData does nothing until attached is true. It is
        // posted because the edit mode child re-binds its own views only in its attach, after this.
        post(this::updateData);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unbinder.unbind();
        attached = false;
    }

    public void setData(String initialText, String imageUrl, boolean isEditMode){
        this.initialText = initialText;
        // The image is reloaded only when the URL changes or none was set before.
        if ((this.imageUrl == null) || !this.imageUrl.equals(imageUrl)) {
            this.imageUrl = imageUrl;
            updateData();
        }

        // Edit mode is only turned on here; false leaves the current visibility. The view is looked
        // up, since detached the bound field is null.
        if (isEditMode){
            findViewById(R.id.edit_mode).setVisibility(View.VISIBLE);
        }
    }

    public void setLoadingStatus(boolean status){
        // Detached, there is nothing to set: the edit mode resets its status when attached.
        if (editMode != null) {
            editMode.setLoadingStatus(status);
        }
    }
}
