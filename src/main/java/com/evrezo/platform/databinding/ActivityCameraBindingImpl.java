/*
 * Binds a CameraViewModel to the camera screen's views through a bit mask of dirty flags. The mask
 * records whether the model's four observables (showFiles, itemList, progress, count) changed,
 * whether the model itself changed, or whether everything is invalid. Changes reach the mask
 * through invalidateAll, setViewmodel, or onFieldChange, which fires for the observables
 * registered by updateRegistration. executeBindings reads and clears the mask, re-reads only the
 * affected values and pushes them into the views. Five click listeners carry source ids that
 * _internalCallbackOnClick maps to model actions, and the actions are skipped while no model is
 * set.
 */
package com.evrezo.platform.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import com.evrezo.platform.R;
import com.evrezo.platform.module.camera.CameraViewModel;
import com.evrezo.platform.module.camera.ImageViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;
import me.tatarka.bindingcollectionadapter2.OnItemBind;
import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;

/**
 * Implements the shared click Listener so that each generated OnClickListener built with this
 * instance calls back into _internalCallbackOnClick with its own source id.
 */
public class ActivityCameraBindingImpl extends ActivityCameraBinding implements com.evrezo.platform.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the camera view's resource id to slot 12 of the bindings array, so mapBindings can
     * locate that view by id; sIncludes is null because the layout has no included layouts.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.camera, 12);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.ImageView mboundView1;
    private final android.support.v7.widget.RecyclerView mboundView10;
    private final android.widget.RelativeLayout mboundView11;
    private final android.widget.RelativeLayout mboundView2;
    private final android.widget.TextView mboundView4;
    private final android.widget.ImageView mboundView5;
    private final android.widget.ImageView mboundView7;
    private final android.widget.Button mboundView8;
    private final android.widget.LinearLayout mboundView9;
    // listeners
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback10;
    private final View.OnClickListener mCallback9;
    private final View.OnClickListener mCallback7;

    public ActivityCameraBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree under root and fills a 13-slot array indexed by binding
        // position, slots 0 to 12, including the id-mapped camera at 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityCameraBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 4 reserves registration slots 0 to 3, which are the slots used by
        // updateRegistration in executeBindings and dispatched in onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[3]
            , (com.otaliastudios.cameraview.CameraView) bindings[12]
            , (android.widget.RelativeLayout) bindings[6]
            );
        // Clearing each tag removes the marker that mapBindings used to find the view, so the view
        // carries no stale binding tag afterwards.
        this.browse.setTag(null);
        this.headerView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.support.v7.widget.RecyclerView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.RelativeLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.Button) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new com.evrezo.platform.generated.callback.OnClickListener(this, 3);
        // Source ids do not follow the field names: mCallback6 is 1, mCallback7 is 2, mCallback8
        // is 3, mCallback9 is 4, mCallback10 is 5; match listeners to actions by id.
        mCallback6 = new com.evrezo.platform.generated.callback.OnClickListener(this, 1);
        mCallback10 = new com.evrezo.platform.generated.callback.OnClickListener(this, 5);
        mCallback9 = new com.evrezo.platform.generated.callback.OnClickListener(this, 4);
        mCallback7 = new com.evrezo.platform.generated.callback.OnClickListener(this, 2);
        // Schedules the first full bind, so views get listeners and values even before
        // setViewmodel is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing leaves only bit 0x20. That bit is inside every
                // section mask (0x31, 0x32, 0x34, 0x38) and the one-time listener block, so the
                // next pass refreshes everything.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change that executeBindings has not yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 1 is the viewmodel variable, the same id that setViewmodel passes to
        // notifyPropertyChanged; any other id returns false to signal the variable does not belong
        // to this layout.
        if (1 == variableId) {
            setViewmodel((CameraViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(CameraViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x10 is part of all four section masks, so a new model makes the next pass
            // re-read and re-register all four of its observables.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 showFiles, 1 itemList, 2
        // progress, 3 count. A true result tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelShowFiles((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewmodelItemList((android.databinding.ObservableList<com.evrezo.platform.module.camera.ImageViewModel>) object, fieldId);
            case 2 :
                return onChangeViewmodelProgress((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewmodelCount((android.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelShowFiles(android.databinding.ObservableBoolean Viewmodel, int fieldId) {
        // Only fieldId 0, a change to the observable's whole value, sets the bit; other ids return
        // false and trigger no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelItemList(android.databinding.ObservableList<com.evrezo.platform.module.camera.ImageViewModel> Viewmodel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelProgress(android.databinding.ObservableBoolean Viewmodel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelCount(android.databinding.ObservableField<String> Viewmodel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies mViewmodel into a local once, so the null check and the call see the
        // same reference; clicks before a model is set do nothing.
        switch(sourceId) {
            case 3: {
                // Viewmodel != null
                boolean viewmodelNotNull = false;
                CameraViewModel viewmodel = mViewmodel;

                viewmodelNotNull = (viewmodel) != (null);
                if (viewmodelNotNull) {
                    viewmodel.onCameraTake();
                }
                break;
            }
            case 4: {
                // Viewmodel != null
                boolean viewmodelNotNull = false;
                CameraViewModel viewmodel = mViewmodel;

                viewmodelNotNull = (viewmodel) != (null);
                if (viewmodelNotNull) {
                    viewmodel.onBack();
                }
                break;
            }
            case 5: {
                // Viewmodel != null
                boolean viewmodelNotNull = false;
                CameraViewModel viewmodel = mViewmodel;

                viewmodelNotNull = (viewmodel) != (null);
                if (viewmodelNotNull) {
                    viewmodel.onDone();
                }
                break;
            }
            case 2: {
                // Viewmodel != null
                boolean viewmodelNotNull = false;
                CameraViewModel viewmodel = mViewmodel;

                viewmodelNotNull = (viewmodel) != (null);
                if (viewmodelNotNull) {
                    viewmodel.showAllImages();
                }
                break;
            }
            case 1: {
                // Viewmodel != null
                boolean viewmodelNotNull = false;
                CameraViewModel viewmodel = mViewmodel;

                viewmodelNotNull = (viewmodel) != (null);
                if (viewmodelNotNull) {
                    viewmodel.openDeviceCamera();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen together under the lock, so a change arriving during this
            // pass sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CameraViewModel viewmodel = mViewmodel;
        // Viewmodel.showFiles.get()
        boolean viewmodelShowFilesGet = false;
        // Viewmodel.showFiles.get() ? View.GONE : View.VISIBLE
        int viewmodelShowFilesGetViewGoneViewVisible = 0;
        // Viewmodel.showFiles.get() ? View.VISIBLE : View.GONE
        int viewmodelShowFilesGetViewVisibleViewGone = 0;
        // Viewmodel.progress.get()
        boolean viewmodelProgressGet = false;
        // Viewmodel.count.get().length() > 0
        boolean viewmodelCountGetNotEmpty = false;
        // Viewmodel.count.get().length(), 0 when null
        int viewmodelCountGetLength = 0;
        android.databinding.ObservableList<ImageViewModel> viewmodelItemList = null;
        android.databinding.ObservableBoolean viewmodelProgress = null;
        OnItemBind<ImageViewModel> viewmodelOnItemBind = null;
        android.databinding.ObservableField<String> viewmodelCount = null;
        android.databinding.ObservableBoolean viewmodelShowFiles = null;
        // Viewmodel.count.get().length() > 0 ? View.VISIBLE : View.GONE
        int viewmodelCountGetViewVisibleViewGone = 0;
        // Viewmodel.progress.get() ? View.VISIBLE : View.GONE
        int viewmodelProgressGetViewVisibleViewGone = 0;
        // Viewmodel.count.get()
        java.lang.String viewmodelCountGet = null;
        // Viewmodel.showFiles.get() ? @color/gray_6 : @color/transparent
        int viewmodelShowFilesGetColorGray6ColorTransparent = 0;
        // Viewmodel.showFiles.get() ? @drawable/ic_back_white : @drawable/ic_cross_white
        android.graphics.drawable.Drawable viewmodelShowFilesGetIcBackWhiteIcCrossWhite = null;

        // 0x3f covers all six change bits; the values below are computed only when something they
        // depend on is dirty.
        if ((dirtyFlags & 0x3fL) != 0) {


                // 0x31 combines showFiles (0x1), model (0x10) and full invalidation (0x20).
                if ((dirtyFlags & 0x31L) != 0) {

                        if (viewmodel != null) {
                            // read Viewmodel.showFiles
                            viewmodelShowFiles = viewmodel.showFiles;
                        }
                        // Re-registering with the current observable moves listening to it, so
                        // later toggles arrive through onFieldChange slot 0; with no model it is
                        // null and showFilesGet stays false.
                        updateRegistration(0, viewmodelShowFiles);

                        if (viewmodelShowFiles != null) {
                            // read Viewmodel.showFiles.get()
                            viewmodelShowFilesGet = viewmodelShowFiles.get();
                        }
                    if((dirtyFlags & 0x31L) != 0) {
                        if(viewmodelShowFilesGet) {
                                dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x2000L;
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                                dirtyFlags |= 0x100L;
                                dirtyFlags |= 0x1000L;
                                dirtyFlags |= 0x4000L;
                        }                }

                    // Example: showFiles true gives the back icon and gray_6 header color; false
                    // gives the cross icon and transparent color.
                    viewmodelShowFilesGetIcBackWhiteIcCrossWhite = getDrawableFromResource(mboundView7, ((viewmodelShowFilesGet) ? R.drawable.ic_back_white : R.drawable.ic_cross_white));
                    viewmodelShowFilesGetColorGray6ColorTransparent = getColorFromResource(headerView, ((viewmodelShowFilesGet) ? R.color.gray_6 : R.color.transparent));
                        // read Viewmodel.showFiles.get() ? View.VISIBLE : View.GONE
                        viewmodelShowFilesGetViewVisibleViewGone = ((viewmodelShowFilesGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read Viewmodel.showFiles.get() ? View.GONE : View.VISIBLE
                        viewmodelShowFilesGetViewGoneViewVisible = ((viewmodelShowFilesGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
                // 0x32 combines itemList, model and full invalidation; the list and onItemBind are
                // read together because the adapter call needs both.
                if ((dirtyFlags & 0x32L) != 0) {

                        if (viewmodel != null) {
                            // read Viewmodel.itemList
                            viewmodelItemList = viewmodel.itemList;
                            // read Viewmodel.onItemBind
                            viewmodelOnItemBind = viewmodel.onItemBind;
                        }
                        updateRegistration(1, viewmodelItemList);
                }
                // 0x34 combines progress, model and full invalidation; progress true makes
                // mboundView11 VISIBLE, false makes it GONE.
                if ((dirtyFlags & 0x34L) != 0) {

                        if (viewmodel != null) {
                            // read Viewmodel.progress
                            viewmodelProgress = viewmodel.progress;
                        }
                        updateRegistration(2, viewmodelProgress);

                        if (viewmodelProgress != null) {
                            // read Viewmodel.progress.get()
                            viewmodelProgressGet = viewmodelProgress.get();
                        }
                    if((dirtyFlags & 0x34L) != 0) {
                        if(viewmodelProgressGet) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }                }
                        // read Viewmodel.progress.get() ? View.VISIBLE : View.GONE
                        viewmodelProgressGetViewVisibleViewGone = ((viewmodelProgressGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // 0x38 combines count, model and full invalidation. A null model, field or string
                // leaves length 0, which hides the text; for example "12" has length 2 and shows
                // it.
                if ((dirtyFlags & 0x38L) != 0) {

                        if (viewmodel != null) {
                            // read Viewmodel.count
                            viewmodelCount = viewmodel.count;
                        }
                        updateRegistration(3, viewmodelCount);

                        if (viewmodelCount != null) {
                            // read Viewmodel.count.get()
                            viewmodelCountGet = viewmodelCount.get();
                        }
                        if (viewmodelCountGet != null) {
                            // read Viewmodel.count.get().length()
                            viewmodelCountGetLength = viewmodelCountGet.length();
                        }
                        viewmodelCountGetNotEmpty = viewmodelCountGetLength > 0;
                    if((dirtyFlags & 0x38L) != 0) {
                        if(viewmodelCountGetNotEmpty) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }                }
                        // read Viewmodel.count.get().length() > 0 ? View.VISIBLE : View.GONE
                        viewmodelCountGetViewVisibleViewGone = ((viewmodelCountGetNotEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }
        // Only full invalidation attaches the click listeners and the two-column grid layout
        // manager, since neither depends on model values.
        if ((dirtyFlags & 0x20L) != 0) {

            this.browse.setOnClickListener(mCallback7);
            this.mboundView1.setOnClickListener(mCallback6);
            BindingRecyclerViewAdapters.setLayoutManager(this.mboundView10, LayoutManagers.grid(2));
            this.mboundView5.setOnClickListener(mCallback8);
            this.mboundView7.setOnClickListener(mCallback9);
            this.mboundView8.setOnClickListener(mCallback10);
        }
        if ((dirtyFlags & 0x31L) != 0) {

                // showFiles true hides mboundView1 and mboundView2 and shows mboundView8 and
                // mboundView9; false does the reverse.
                ViewBindingAdapter.setBackground(this.headerView, Converters.convertColorToDrawable(viewmodelShowFilesGetColorGray6ColorTransparent));
                this.mboundView1.setVisibility(viewmodelShowFilesGetViewGoneViewVisible);
                this.mboundView2.setVisibility(viewmodelShowFilesGetViewGoneViewVisible);
                ImageViewBindingAdapter.setImageDrawable(this.mboundView7, viewmodelShowFilesGetIcBackWhiteIcCrossWhite);
                this.mboundView8.setVisibility(viewmodelShowFilesGetViewVisibleViewGone);
                this.mboundView9.setVisibility(viewmodelShowFilesGetViewVisibleViewGone);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The adapter gets an item binding built from onItemBind and the item list; with no
            // model both arguments are null.
            BindingRecyclerViewAdapters.setAdapter(this.mboundView10, BindingCollectionAdapters.toItemBinding(viewmodelOnItemBind), viewmodelItemList, null, null, null);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.mboundView11.setVisibility(viewmodelProgressGetViewVisibleViewGone);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewmodelCountGet);
            this.mboundView4.setVisibility(viewmodelCountGetViewVisibleViewGone);
            // bounceAnimation receives the same text on every count change, including the first
            // full bind.
            com.evrezo.platform.utils.BindingUtilAdapter.bounceAnimation(this.mboundView4, viewmodelCountGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
