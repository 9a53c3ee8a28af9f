/*
 * Concrete route-plan binding that copies the view model's duration and distance strings into two
 * TextViews and makes the go-route button call startRoute. It tracks work in a dirty mask: 0x1
 * means duration changed, 0x2 distance changed, 0x4 the view model was replaced, and 0x8 a full
 * invalidation. setViewmodel, the field-change callbacks and invalidateAll set bits and request a
 * rebind. executeBindings then takes and clears the mask under the object lock and refreshes only
 * the views whose bits are set. Clicks reach _internalCallbackOnClick through mCallback18.
 */
package com.evrezo.platform.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import com.evrezo.platform.R;

public class ActivityRoutePlanBindingImpl extends ActivityRoutePlanBinding implements com.evrezo.platform.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 4 to 9 of the array that mapBindings fills. Slots 0 to 3 (the root,
     * goRoute, duration and distance) are found by tag instead, which is why the constructor
     * clears those four tags.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.bottom_part, 5);
        sViewsWithIds.put(R.id.map, 6);
        sViewsWithIds.put(R.id.time_distance, 7);
        sViewsWithIds.put(R.id.clock_icon, 8);
        sViewsWithIds.put(R.id.man_icon, 9);
    }
    /**
     * Starts with every bit set, so a pending rebind is reported even before invalidateAll runs in
     * the constructor.
     */
    private long mDirtyFlags = -1L;
    private final android.widget.RelativeLayout mboundView0;
    private final android.view.View.OnClickListener mCallback18;

    public ActivityRoutePlanBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array has 10 slots, matching the highest slot index, 9, used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityRoutePlanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 matches the two observable registrations in executeBindings:
        // index 0 for duration and index 1 for distance.
        super(bindingComponent, root, 2
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (com.evrezo.platform.ui.views.toolbars.ToolBarBackOnly) bindings[4]
            );
        this.distance.setTag(null);
        this.duration.setTag(null);
        this.goRoute.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Source id 1 is handed back as sourceId on each click. The handler ignores it because
        // this binding has only one callback.
        mCallback18 = new com.evrezo.platform.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x8, but the masks 0xd and 0xe both contain 0x8. For example, 0x8 &
                // 0xd = 0x8, which is non-zero, so a full invalidation rereads both fields and
                // also reattaches the click listener.
                mDirtyFlags = 0x8L;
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

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // variable id 1 is the "viewmodel" variable
        if (1 == variableId) {
            setViewmodel((com.evrezo.platform.module.gigroute.RouteViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewmodel(com.evrezo.platform.module.gigroute.RouteViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Tells property observers of this binding that variable 1 changed, then schedules a
        // rebind to handle bit 0x4.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the index passed to updateRegistration, so 0 is duration and 1 is
        // distance. An unknown index returns false and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelDuration((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewmodelDistance((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelDuration(ObservableField<java.lang.String> ViewmodelDuration, int fieldId) {
        // Only field id 0 marks the duration bit dirty. Any other id returns false, so the binding
        // does not rebind for it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelDistance(ObservableField<java.lang.String> ViewmodelDistance, int fieldId) {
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
            // The mask is read and cleared together under the lock. A change that arrives during
            // this pass sets new bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewmodelDurationValue = null;
        com.evrezo.platform.module.gigroute.RouteViewModel viewmodel = mViewmodel;
        java.lang.String viewmodelDistanceValue = null;
        ObservableField<java.lang.String> viewmodelDuration = null;
        ObservableField<java.lang.String> viewmodelDistance = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1, 0x4 and 0x8 combined: duration changed, the view model was replaced, or
            // everything was invalidated.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.duration
                        viewmodelDuration = viewmodel.duration;
                    }
                    // This runs even when the view model is null. Registering null drops the
                    // listener on a previous model's field, so that old field stops triggering
                    // rebinds.
                    updateRegistration(0, viewmodelDuration);


                    if (viewmodelDuration != null) {
                        // read the value of viewmodel.duration
                        viewmodelDurationValue = viewmodelDuration.get();
                    }
            }
            // 0xe is 0x2, 0x4 and 0x8 combined: distance changed, the view model was replaced, or
            // everything was invalidated.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.distance
                        viewmodelDistance = viewmodel.distance;
                    }
                    updateRegistration(1, viewmodelDistance);


                    if (viewmodelDistance != null) {
                        // read the value of viewmodel.distance
                        viewmodelDistanceValue = viewmodelDistance.get();
                    }
            }
        }
        // When the view model or its field is null the value stays null, and it is still passed to
        // setText.
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.distance, viewmodelDistanceValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.duration, viewmodelDurationValue);
        }
        // The listener is attached only on full invalidation. mCallback18 reads mViewmodel at
        // click time, so replacing the view model does not require reattaching it.
        if ((dirtyFlags & 0x8L) != 0) {

            this.goRoute.setOnClickListener(mCallback18);
        }
    }

    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.evrezo.platform.module.gigroute.RouteViewModel viewmodel = mViewmodel;
        boolean viewmodelJavaLangObjectNull = false;



        // A click while no view model is bound does nothing.
        viewmodelJavaLangObjectNull = (viewmodel) != (null);
        if (viewmodelJavaLangObjectNull) {


            viewmodel.startRoute();
        }
    }
}
