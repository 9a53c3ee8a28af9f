/*
 * Shows a PartialBlockItemViewModel's blockInterval text in the item_day_partial_block_time layout
 * and calls removeItem when unblockTime is tapped. mDirtyFlags records pending work: setViewmodel
 * sets 0x2, a blockInterval change sets 0x1, and invalidateAll sets 0x4. Each requests a rebind,
 * which executeBindings serves by taking and clearing the bits under the instance lock. The text
 * is refreshed for any bit, while the click listener, created once in the constructor, is attached
 * only when 0x4 is present.
 */
package com.evrezo.platform.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrezo.platform.generated.callback.OnClickListener;
import com.evrezo.platform.module.calendar.menu.PartialBlockItemViewModel;

public class ItemDayPartialBlockTimeBindingImpl extends ItemDayPartialBlockTimeBinding implements com.evrezo.platform.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts or id-only views are passed to mapBindings, so both stay null.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final RelativeLayout mboundView0;
    private final TextView mboundView2;
    /**
     * A single listener with source id 1 forwards clicks to _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback17;

    public ItemDayPartialBlockTimeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count of 3 is the root layout plus the image and the text. Unlike the
        // item_day_partial_block binding, the image sits at index 1 and the text at index 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemDayPartialBlockTimeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The single local field slot, index 0, is used for the observed blockInterval field.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.unblockTime.setTag(null);
        setRootTag(root);
        // listeners
        mCallback17 = new OnClickListener(this, 1);
        // Replaces the all-ones starting flags with 0x4, so the first pass binds the text and
        // attaches the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 drops any pending bits, but 0x4 still passes the 0x7 test, so the
                // text is rebound anyway.
                mDirtyFlags = 0x4L;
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
        // Id 1 is the only variable this binding accepts; other ids return false without changing
        // anything.
        if (1 == variableId) {
            setViewmodel((PartialBlockItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(PartialBlockItemViewModel Viewmodel) {
        // The store comes before the flag so the scheduled pass reads this model. requestRebind
        // defers the work rather than binding at once.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The cast assumes slot 0 holds the blockInterval ObservableField registered in
                // executeBindings.
                return onChangeViewmodelBlockInterval((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelBlockInterval(ObservableField<String> ViewmodelBlockInterval, int fieldId) {
        // Field id 0 is what ObservableField reports on set; any other id returns false and
        // schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags inside the lock means bits set during this pass survive for the next
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewmodelBlockIntervalGet = null;
        com.evrezo.platform.module.calendar.menu.PartialBlockItemViewModel viewmodel = mViewmodel;
        ObservableField<String> viewmodelBlockInterval = null;

        // Example: a blockInterval change alone gives 0x1; 0x1 & 0x7 rereads the text, and 0x1 &
        // 0x4 is zero, so the listener is not touched.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewmodel != null) {
                    // read viewmodel.blockInterval
                    viewmodelBlockInterval = viewmodel.blockInterval;
                }
                // With a null model, null is registered, which drops the old field's listener and
                // leaves the text null.
                updateRegistration(0, viewmodelBlockInterval);


                if (viewmodelBlockInterval != null) {
                    // read viewmodel.blockInterval.get()
                    viewmodelBlockIntervalGet = viewmodelBlockInterval.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, viewmodelBlockIntervalGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // This happens only on a 0x4 pass, so replacing the model keeps the existing listener.
            this.unblockTime.setOnClickListener(mCallback17);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reading mViewmodel at tap time picks up the latest model; a null model makes the tap a
        // no-op.
        com.evrezo.platform.module.calendar.menu.PartialBlockItemViewModel viewmodel = mViewmodel;
        // viewmodel != null
        boolean viewmodelJavaLangObjectNull = false;



        viewmodelJavaLangObjectNull = (viewmodel) != (null);
        if (viewmodelJavaLangObjectNull) {
            viewmodel.removeItem();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.blockInterval
        flag 1 (0x2L): viewmodel
        flag 2 (0x4L): null
    flag mapping end*/
}
