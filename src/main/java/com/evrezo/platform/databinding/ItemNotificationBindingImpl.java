/*
 * Binds a notification row to a NotificationItemViewModel. newNotification shows or hides the
 * newNotification text, eventIconId picks the icon through BindingUtilAdapter.setImageId, and
 * notification fills the item text. A tap on the row calls onItemClicked on the model. As in the
 * other row bindings, observable changes and setViewmodel set bits in mDirtyFlags, and
 * executeBindings reads only what those bits select. It then re-registers the matching observables
 * and updates the matching views, with the lock guarding the shared flags.
 */
package com.evrezo.platform.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrezo.platform.R;
import com.evrezo.platform.generated.callback.OnClickListener;
import com.evrezo.platform.module.notification.NotificationItemViewModel;
import com.evrezo.platform.utils.BindingUtilAdapter;

/**
 * Implements OnClickListener.Listener so that the click object built in the constructor calls back
 * into _internalCallbackOnClick here.
 */
public class ItemNotificationBindingImpl extends ItemNotificationBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The divider has an id but no binding expression, so it is listed here under index 4.
     * mapBindings then places it in bindings[4].
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.divider, 4);
    }
    // views
    private final RelativeLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback1;

    public ItemNotificationBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 5 counts the root, the three bound views and the divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemNotificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the observable slot count: 0 newNotification, 1 eventIconId, 2 notification.
        super(bindingComponent, root, 3
            , (View) bindings[4]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        // The divider is left out because it is found by id and not by tag.
        this.eventIcon.setTag(null);
        this.item.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.newNotification.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    // fieldId 0 means the whole observable changed
    private boolean onChangeViewmodelNewNotification(ObservableBoolean ViewmodelNewNotification, int fieldId) {
        // Only fieldId 0 marks bit 0x1, and a true result asks the base class for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x2, which is read only by the icon branch (mask 0x1a).
     */
    private boolean onChangeViewmodelEventIconId(ObservableInt ViewmodelEventIconId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x4, which is read only by the text branch (mask 0x1c).
     */
    private boolean onChangeViewmodelNotification(ObservableField<String> ViewmodelNotification, int fieldId) {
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
        // The case numbers match the slots in updateRegistration. An unmatched slot returns false.
        switch (localFieldId) {
            case 0 :
                result = onChangeViewmodelNewNotification((ObservableBoolean) object, fieldId);
                break;
            case 1 :
                result = onChangeViewmodelEventIconId((ObservableInt) object, fieldId);
                break;
            case 2 :
                result = onChangeViewmodelNotification((ObservableField<String>) object, fieldId);
                break;
        }
        return result;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared together under the lock, so bits set during this pass
        // trigger a later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewmodel.newNotification.get() ? View.VISIBLE : View.GONE
        int viewmodelNewNotificationViewVISIBLEViewGONE = 0;
        // viewmodel
        NotificationItemViewModel viewmodel = mViewmodel;
        boolean viewmodelNewNotificationGet = false;
        // viewmodel.newNotification
        ObservableBoolean viewmodelNewNotification = null;
        // viewmodel.eventIconId.get()
        int viewmodelEventIconIdGet = 0;
        // viewmodel.eventIconId
        ObservableInt viewmodelEventIconId = null;
        // viewmodel.notification.get()
        String viewmodelNotificationGet = null;
        // viewmodel.notification
        ObservableField<String> viewmodelNotification = null;

        // 0x1f is the union of bits 0 to 4. If no bit is set, nothing is read.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is 0x1 | 0x8 | 0x10. A change to only the icon (0x2) gives 0x2 & 0x19 = 0, so
            // the badge is not recomputed.
            if ((dirtyFlags & 0x19L) != 0) {

                        if (viewmodel != null) {
                            // read viewmodel.newNotification
                            viewmodelNewNotification = viewmodel.newNotification;
                        }
                        // Moves slot 0's listener to the current observable, or unregisters it
                        // when the observable is null. The default false then hides the badge.
                        updateRegistration(0, viewmodelNewNotification);

                        if (viewmodelNewNotification != null) {
                            // read viewmodel.newNotification.get()
                            viewmodelNewNotificationGet = viewmodelNewNotification.get();
                        }
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewmodelNewNotificationGet) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }


                        // read viewmodel.newNotification.get() ? View.VISIBLE : View.GONE
                        viewmodelNewNotificationViewVISIBLEViewGONE = ((viewmodelNewNotificationGet) ? (View.VISIBLE) : (View.GONE));
            }
            // 0x1a is 0x2 | 0x8 | 0x10. If the model or eventIconId is missing, the id passed on
            // stays 0.
            if ((dirtyFlags & 0x1aL) != 0) {

                        if (viewmodel != null) {
                            // read viewmodel.eventIconId
                            viewmodelEventIconId = viewmodel.eventIconId;
                        }
                        updateRegistration(1, viewmodelEventIconId);

                        if (viewmodelEventIconId != null) {
                            // read viewmodel.eventIconId.get()
                            viewmodelEventIconIdGet = viewmodelEventIconId.get();
                        }
            }
            // 0x1c is 0x4 | 0x8 | 0x10. If the model or notification is missing, the text stays
            // null.
            if ((dirtyFlags & 0x1cL) != 0) {


                        if (viewmodel != null) {
                            // read viewmodel.notification
                            viewmodelNotification = viewmodel.notification;
                        }
                        updateRegistration(2, viewmodelNotification);


                        if (viewmodelNotification != null) {
                            // read viewmodel.notification.get()
                            viewmodelNotificationGet = viewmodelNotification.get();
                        }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1aL) != 0) {

            // Gets the default 0 when no icon observable is available.
            BindingUtilAdapter.setImageId(this.eventIcon, viewmodelEventIconIdGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            TextViewBindingAdapter.setText(this.item, viewmodelNotificationGet);
        }
        // Bit 0x10 appears only after invalidateAll, so the click listener is set on full rebinds
        // only.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Uses the value computed under the same 0x19 mask.
            this.newNotification.setVisibility(viewmodelNewNotificationViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        // viewmodel
        NotificationItemViewModel viewmodel = mViewmodel;
        // viewmodel != null
        boolean viewmodelJavaLangObjectNull = false;

        // sourceId is not checked because only one callback exists. mViewmodel is read once into a
        // local, and a tap with no model does nothing.
        viewmodelJavaLangObjectNull = (viewmodel) != (null);
        if (viewmodelJavaLangObjectNull) {
            viewmodel.onItemClicked();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any dirty bit is still waiting for a pass.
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
            // Replaces all bits with 0x10, which matches every mask used in executeBindings.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    // variable id 1 is the viewmodel
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is accepted; any other id returns false.
        if (1 == variableId) {
            setViewmodel((NotificationItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewmodel(NotificationItemViewModel viewmodel) {
        // Bit 0x8 is in all three read masks, so all the observables are re-read and re-registered
        // against the new model.
        this.mViewmodel = viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Notifies observers of this binding about variable 1, then schedules a pass.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.newNotification
        flag 1 (0x2L): viewmodel.eventIconId
        flag 2 (0x4L): viewmodel.notification
        flag 3 (0x8L): viewmodel
        flag 4 (0x10L): all
        flag 5 (0x20L): viewmodel.newNotification.get() is false
        flag 6 (0x40L): viewmodel.newNotification.get() is true
    flag mapping end*/
}
