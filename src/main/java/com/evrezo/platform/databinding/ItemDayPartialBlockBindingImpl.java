/*
 * Shows a PartialBlockItemViewModel's blockInterval text in the item_day_partial_block layout and
 * calls the model's removeItem when unblockTime is tapped. Work is recorded as bits in
 * mDirtyFlags: setViewmodel sets 0x2, a change in the observed blockInterval field sets 0x1, and
 * invalidateAll sets 0x4. Each of these requests a rebind, and executeBindings later takes and
 * clears the bits under the instance lock, then applies only the updates those bits call for. The
 * click listener is created once in the constructor and attached on a pass that carries 0x4.
 */
package com.evrezo.platform.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrezo.platform.generated.callback.OnClickListener;
import com.evrezo.platform.module.calendar.menu.PartialBlockItemViewModel;

public class ItemDayPartialBlockBindingImpl extends ItemDayPartialBlockBinding implements com.evrezo.platform.generated.callback.OnClickListener.Listener {

    /**
     * Both stay null because this layout passes no included layouts and no extra id-only views to
     * mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    /**
     * A single listener with source id 1 forwards taps to _internalCallbackOnClick. It is built
     * once and reused on every attach.
     */
    private final android.view.View.OnClickListener mCallback20;

    public ItemDayPartialBlockBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count of 3 covers the root layout and its two bound children, which the private
        // constructor reads at indexes 0, 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemDayPartialBlockBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved, index 0, which holds the observed blockInterval field.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.unblockTime.setTag(null);
        setRootTag(root);
        // listeners
        mCallback20 = new OnClickListener(this, 1);
        // Overwrites the all-ones starting value of mDirtyFlags with 0x4, so the first pass binds
        // the text and attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned, not ORed, and 0x4 alone still passes the 0x7 test in
                // executeBindings. A full invalidate therefore rebinds the text as well as
                // reattaching the listener.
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
        // Only variable id 1 is routed to setViewmodel; any other id leaves the binding untouched
        // and reports false.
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
        // The model is stored before the flag is set, so the pass that the flag triggers reads the
        // new model. The rebind is only requested here, not run.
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
                // Slot 0 is the only observed field, and the cast assumes updateRegistration put
                // the blockInterval ObservableField there.
                return onChangeViewmodelBlockInterval((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelBlockInterval(ObservableField<String> ViewmodelBlockInterval, int fieldId) {
        // Only field id 0, the whole-value change that ObservableField reports when set, marks the
        // text dirty. Other ids return false and cause no rebind.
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
        // Taking and clearing the flags under the lock lets a change that arrives during the pass
        // set fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewmodelBlockIntervalGet = null;
        com.evrezo.platform.module.calendar.menu.PartialBlockItemViewModel viewmodel = mViewmodel;
        ObservableField<String> viewmodelBlockInterval = null;

        // Example: after only setViewmodel, dirtyFlags is 0x2; 0x2 & 0x7 is nonzero, so the text
        // is rebound, while 0x2 & 0x4 is zero, so the listener is left as is.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewmodel != null) {
                    // read viewmodel.blockInterval
                    viewmodelBlockInterval = viewmodel.blockInterval;
                }
                // This runs even when the model or its field is null, so the listener moves off
                // the previous model's field; in that case the text is set to null.
                updateRegistration(0, viewmodelBlockInterval);


                if (viewmodelBlockInterval != null) {
                    // read viewmodel.blockInterval.get()
                    viewmodelBlockIntervalGet = viewmodelBlockInterval.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, viewmodelBlockIntervalGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener is attached only on a pass that carries 0x4. A model change alone does
            // not reattach it.
            this.unblockTime.setOnClickListener(mCallback20);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The model is read when the tap happens, not when the view was bound, so a later
        // setViewmodel takes effect. With no model, the tap does nothing.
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
