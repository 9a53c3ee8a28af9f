/*
 * Binds an ImageViewModel and an item click listener to image_item: a RelativeLayout root, an
 * ImageView that shows the view model's image file, and a second ImageView shown only while
 * isSelected is true. The observable image and isSelected fields, and the two setters, set bits in
 * mDirtyFlags. executeBindings takes and clears those bits and updates only the views whose inputs
 * changed. A click on the root goes through mCallback37 to _internalCallbackOnClick, which hands
 * the current view model to the listener.
 */
package com.evrezo.platform.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.evrezo.platform.generated.callback.OnClickListener;
import com.evrezo.platform.module.camera.ImageViewModel;
import com.evrezo.platform.utils.BindingUtilAdapter;
import com.evrezo.platform.utils.ViewUtil;

import java.io.File;

public class ImageItemBindingImpl extends ImageItemBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No views are found by id alone; all three sit in binding slots 0 to 2.
        sViewsWithIds = null;
    }
    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.ImageView mboundView1;
    private final android.widget.ImageView mboundView2;
    /**
     * Created with source id 1 and calls back into this object on click.
     */
    private final View.OnClickListener mCallback37;
    /* dirty flags
        0x1L: viewmodel.image
        0x2L: viewmodel.isSelected
        0x4L: listener
        0x8L: viewmodel
        0x10L: initial binding
        0x20L / 0x40L: viewmodel.isSelected is false / true
    */
    private long mDirtyFlags = -1L;

    public ImageItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ImageItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for image and 1 for isSelected.
        super(bindingComponent, root, 2);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Created before invalidateAll, so it is non-null when the initial pass attaches it.
        mCallback37 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in every mask tested later (0x1b, 0x19, 0x1a, 0x10), so the first pass
                // sets every view.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 2 is the listener and id 1 is the view model; any other id returns false.
        if (2 == variableId) {
            setListener((ViewUtil.OnItemClickListener) variable);
        }
        else if (1 == variableId) {
            setViewmodel((ImageViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setListener(ViewUtil.OnItemClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x4 is in no mask of executeBindings, because the listener is read at click time
            // and changing it needs no view update.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setViewmodel(ImageViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x8 lies in both 0x19 and 0x1a, so a new view model reloads the image and the
            // selection mark.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the updateRegistration calls: 0 is image and 1 is isSelected.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelImage((android.databinding.ObservableField<File>) object, fieldId);
            case 1 :
                return onChangeViewmodelIsSelected((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelImage(android.databinding.ObservableField<File> ViewmodelImage, int fieldId) {
        // Only fieldId 0 marks the image dirty and returns true.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelIsSelected(android.databinding.ObservableBoolean ViewmodelIsSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so changes made during binding cause another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewmodelIsSelectedGet = false;
        int viewmodelIsSelectedViewVISIBLEViewGONE = 0;
        android.databinding.ObservableField<File> viewmodelImage = null;
        android.databinding.ObservableBoolean viewmodelIsSelected = null;
        File viewmodelImageJavaUtilFile = null;
        ImageViewModel viewmodel = mViewmodel;

        if ((dirtyFlags & 0x1bL) != 0) {

                // 0x19 is image, viewmodel and initial; a change to isSelected alone (0x2) skips
                // reloading the image.
                if ((dirtyFlags & 0x19L) != 0) {
                    viewmodelImage = viewmodel != null ? viewmodel.image : null;
                    // rebind when viewmodel.image changes
                    updateRegistration(0, viewmodelImage);

                    // A missing view model or image field leaves the file null, and that null is
                    // passed to setImageFileUrl.
                    if (viewmodelImage != null) {
                        viewmodelImageJavaUtilFile = viewmodelImage.get();
                    }
                }
                // 0x1a is isSelected, viewmodel and initial.
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewmodel != null) {
                        viewmodelIsSelected = viewmodel.isSelected;
                    }
                    // rebind when viewmodel.isSelected changes
                    updateRegistration(1, viewmodelIsSelected);
                    if (viewmodelIsSelected != null) {
                        viewmodelIsSelectedGet = viewmodelIsSelected.get();
                    }

                        if ((dirtyFlags & 0x1aL) != 0) {
                            if (viewmodelIsSelectedGet) {

                                    dirtyFlags |= 0x40L;

                            } else {
                                    dirtyFlags |= 0x20L;

                            }
                        }
                        // the check mark is only shown for a selected image
                        viewmodelIsSelectedViewVISIBLEViewGONE = ((viewmodelIsSelectedGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }
        // The click listener is attached only on the initial pass; the callback itself reads the
        // current listener on each click.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView0.setOnClickListener(mCallback37);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            BindingUtilAdapter.setImageFileUrl(this.mboundView1, viewmodelImageJavaUtilFile);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // For example, isSelected true gives VISIBLE; false, or no view model, gives GONE.
            this.mboundView2.setVisibility(viewmodelIsSelectedViewVISIBLEViewGONE);
        }
    }

    /**
     * Reads the listener and the view model when the click happens, so the latest setter values
     * apply. With no listener the click does nothing, and a null view model is passed on as is.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener
        ViewUtil.OnItemClickListener listener = mListener;
        // viewmodel
        ImageViewModel viewmodel = mViewmodel;

        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {

            listener.onItemClick(viewmodel);
        }
    }
}
