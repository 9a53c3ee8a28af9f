/*
 * Keeps a certification row's switch and text view in step with a MyCertificationItemViewModel,
 * and writes switch flips back into the model. Changes to the model's toggle, allowToggle and
 * certText observables each set one bit in mDirtyFlags through onFieldChange, and setViewmodel
 * sets the model bit. executeBindings takes a copy of the flags and clears them, then re-reads and
 * re-registers only the observables whose masks match before it updates the views. The switch
 * listener is attached only on a full rebind, and it pushes the switch state into
 * viewmodel.toggle. Every access to mDirtyFlags is guarded by synchronized(this).
 */
package com.evrezo.platform.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.evrezo.platform.module.profile.certification.MyCertificationItemViewModel;
import com.evrezo.platform.utils.BindingUtilAdapter;

/**
 * Uses three observable slots, 0 for toggle, 1 for allowToggle and 2 for certText; the slot
 * numbers in onFieldChange and updateRegistration must stay the same.
 */
public class ItemMyCertificationsBindingImpl extends ItemMyCertificationsBinding {

    /**
     * No included layouts and no id-only views, so mapBindings fills just the three bound views:
     * the root at index 0, the switch at 1 and the text at 2.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener certToggleswitchStatusAttrChanged = new InverseBindingListener() {
        // Runs when the switch reports a change through the listener installed by
        // setSwitchStatusListener. If the view model or its toggle is null, the new switch state
        // is dropped; otherwise an ObservableBoolean whose value changes sets flag 0x1, and the
        // next pass writes that value back to the switch.
        @Override
        public void onChange() {
            // Inverse of viewmodel.toggle.get()
            //         is viewmodel.toggle.set((certToggleswitchStatus))
            boolean certToggleswitchStatus = BindingUtilAdapter.getSwitchStatus(certToggle);
            // viewmodel
            MyCertificationItemViewModel viewmodel = mViewmodel;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = (viewmodel != null);

            if (viewmodelJavaLangObjectNull) {
                // viewmodel.toggle
                ObservableBoolean viewmodelToggle = viewmodel.toggle;
                if (viewmodelToggle != null) {
                    viewmodelToggle.set(certToggleswitchStatus);
                }
            }
        }
    };

    public ItemMyCertificationsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 3 is the number of views to collect, and it must match the indices cast in the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemMyCertificationsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here the 3 is the local observable count, one for each onChange handler, not the view
        // count.
        super(bindingComponent, root, 3
            , (Switch) bindings[1]
            , (TextView) bindings[2]
            );
        // Clears the tags that mapBindings used to find these views, so the tags hold no binding
        // markers afterwards.
        this.certToggle.setTag(null);
        this.item.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the root view to this binding so that later lookups from the root return this
        // instance.
        setRootTag(root);
        // The field initializer has already set every bit, and invalidateAll narrows that to 0x10.
        // Bit 0x10 lies in every mask below, so the first pass reads every observable and attaches
        // the switch listener.
        invalidateAll();
    }

    // fieldId 0 means the whole observable changed
    private boolean onChangeViewmodelToggle(ObservableBoolean ViewmodelToggle, int fieldId) {
        // Only whole-object changes count. Other field ids return false, which asks for no rebind.
        // The OR lets several changes that arrive before the next pass add up.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x2, which feeds only the visibility branch (mask 0x1a).
     */
    private boolean onChangeViewmodelAllowToggle(ObservableBoolean ViewmodelAllowToggle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x4, which feeds only the text branch (mask 0x1c).
     */
    private boolean onChangeViewmodelCertText(ObservableField<String> ViewmodelCertText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean result = false;
        // localFieldId is the slot given to updateRegistration. An unknown slot leaves the result
        // false.
        switch (localFieldId) {
            case 0 :
                result = onChangeViewmodelToggle((ObservableBoolean) object, fieldId);
                break;
            case 1 :
                result = onChangeViewmodelAllowToggle((ObservableBoolean) object, fieldId);
                break;
            case 2 :
                result = onChangeViewmodelCertText((ObservableField<String>) object, fieldId);
                break;
        }
        return result;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a change that lands while the views update
        // sets fresh bits and triggers another pass, so it is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewmodel
        MyCertificationItemViewModel viewmodel = mViewmodel;
        // viewmodel.toggle.get()
        boolean viewmodelToggleGet = false;
        // viewmodel.allowToggle.get() ? View.VISIBLE : View.GONE
        int viewmodelAllowToggleViewVISIBLEViewGONE = 0;
        // viewmodel.certText.get()
        String viewmodelCertTextGet = null;

        // 0x1f covers bits 0 through 4 (toggle, allowToggle, certText, viewmodel, all). If none is
        // set, nothing is read and no view is touched.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is 0x1 | 0x8 | 0x10. For example, if only certText changed the flags are 0x4,
            // 0x4 & 0x19 is 0, and the switch is left alone.
            if ((dirtyFlags & 0x19L) != 0) {
                        // viewmodel.toggle
                        ObservableBoolean viewmodelToggle = null;
                        if (viewmodel != null) {
                            viewmodelToggle = viewmodel.toggle;
                        }
                        // Moves slot 0's listener to the current toggle object, or drops it when
                        // the object is null. In the null case the switch gets the default false.
                        updateRegistration(0, viewmodelToggle);

                        if (viewmodelToggle != null) {
                            viewmodelToggleGet = viewmodelToggle.get();
                        }
            }
            // 0x1a is 0x2 | 0x8 | 0x10: allowToggle changed, the model was replaced, or a full
            // rebind was asked for.
            if ((dirtyFlags & 0x1aL) != 0) {
                        // viewmodel.allowToggle
                        ObservableBoolean viewmodelAllowToggle = null;
                        if (viewmodel != null) {
                            viewmodelAllowToggle = viewmodel.allowToggle;
                        }
                        updateRegistration(1, viewmodelAllowToggle);

                        // viewmodel.allowToggle.get()
                        boolean viewmodelAllowToggleGet = false;
                        if (viewmodelAllowToggle != null) {
                            viewmodelAllowToggleGet = viewmodelAllowToggle.get();
                        }
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewmodelAllowToggleGet) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
                        // A missing model or allowToggle leaves the flag false, which hides the
                        // switch with GONE.
                        viewmodelAllowToggleViewVISIBLEViewGONE = ((viewmodelAllowToggleGet) ? (View.VISIBLE) : (View.GONE));
            }
            // 0x1c is 0x4 | 0x8 | 0x10. A missing model or certText leaves the text null.
            if ((dirtyFlags & 0x1cL) != 0) {
                        // viewmodel.certText
                        ObservableField<String> viewmodelCertText = null;
                        if (viewmodel != null) {
                            viewmodelCertText = viewmodel.certText;
                        }
                        updateRegistration(2, viewmodelCertText);

                        if (viewmodelCertText != null) {
                            viewmodelCertTextGet = viewmodelCertText.get();
                        }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {

            // Uses the same mask as the read, so the switch is written only when its value was
            // just computed.
            BindingUtilAdapter.setSwitchStatus(this.certToggle, viewmodelToggleGet);
        }
        // Bit 0x10 is set only by invalidateAll and the constructor, so the listener is installed
        // on a full rebind and not on every toggle change.
        if ((dirtyFlags & 0x10L) != 0) {

            BindingUtilAdapter.setSwitchStatusListener(this.certToggle, certToggleswitchStatusAttrChanged);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.certToggle.setVisibility(viewmodelAllowToggleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Passes null through as it is when the view model or certText is missing.
            TextViewBindingAdapter.setText(this.item, viewmodelCertTextGet);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the all-ones value before the constructor's invalidateAll, counts
        // as pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns instead of OR-ing, because 0x10 alone already matches every mask.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    // variable id 1 is the viewmodel
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is known. Any other id returns false and leaves the binding
        // unchanged.
        if (1 == variableId) {
            setViewmodel((MyCertificationItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewmodel(MyCertificationItemViewModel viewmodel) {
        // Bit 0x8 lies in all three read masks, so the next pass moves all three registrations to
        // the new model's observables, or to null.
        this.mViewmodel = viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Tells anything observing this binding that variable 1 changed, then schedules the pass
        // that applies it.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.toggle
        flag 1 (0x2L): viewmodel.allowToggle
        flag 2 (0x4L): viewmodel.certText
        flag 3 (0x8L): viewmodel
        flag 4 (0x10L): all
        flag 5 (0x20L): viewmodel.allowToggle.get() is false
        flag 6 (0x40L): viewmodel.allowToggle.get() is true
    flag mapping end*/
}
