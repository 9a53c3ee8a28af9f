/*
 * Binds a NotificationViewModel to the notification screen, feeding its observable item list into
 * a RecyclerView and showing the "no notifications" text only when that list is empty. Three
 * events set a bit in mDirtyFlags and ask for a rebind: invalidateAll from the constructor,
 * setViewmodel, and a change event from the registered list. executeBindings later takes and
 * clears those bits under the object lock and reapplies the view state. The list is observed
 * through slot 0, so its change callbacks come back through onFieldChange.
 */
package com.evrezo.platform.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.evrezo.platform.R;
import com.evrezo.platform.module.notification.NotificationItemViewModel;
import com.evrezo.platform.module.notification.NotificationViewModel;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;
import me.tatarka.bindingcollectionadapter2.OnItemBind;

public class FragmentNotificationViewBindingImpl extends FragmentNotificationViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The toolbar has no binding expressions, so it is found by its id and placed at index 3
        // of the bindings array.
        sViewsWithIds.put(R.id.toolbar, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.support.v7.widget.RecyclerView mboundView2;

    public FragmentNotificationViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the number of view slots mapBindings fills from the root: indices 0 to 2 hold
        // the views bound by tag, and index 3 holds the toolbar found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentNotificationViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot, the slot that updateRegistration(0, ...) uses
        // for the item list.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (com.evrezo.platform.ui.views.toolbars.ToolBarSection) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.support.v7.widget.RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        this.noNotificationsText.setTag(null);
        // Links this binding to the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so it replaces the all-ones start value from the
                // field initializer. Bit 0x4 falls inside the 0x7 mask, so it also triggers the
                // full first pass.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable this layout accepts. Any other id returns false and leaves the
        // binding unchanged.
        if (1 == variableId) {
            setViewmodel((NotificationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable NotificationViewModel Viewmodel) {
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
                // Slot 0 is the one registered for viewmodel.itemList in executeBindings, so the
                // cast matches what was registered there.
                return onChangeViewmodelItemList((android.databinding.ObservableArrayList<NotificationItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelItemList(android.databinding.ObservableArrayList<NotificationItemViewModel> ViewmodelItemList, int fieldId) {
        // Only fieldId 0 marks the list dirty. Any other id returns false, so no rebind is
        // scheduled.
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
        synchronized(this) {
            // The bits are copied and cleared under the lock. A change that arrives during this
            // pass sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NotificationViewModel viewmodel = mViewmodel;
        int androidxDatabindingViewDataBindingSafeUnboxViewmodelItemsSize = 0;
        android.databinding.ObservableArrayList<NotificationItemViewModel> viewmodelItemList = null;
        int viewmodelItemsIsEmptyViewVISIBLEViewGONE = 0;
        OnItemBind<NotificationItemViewModel> viewmodelOnItemBind = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // With a null view model, the list and onItemBind stay null and the size stays 0.
                // The empty text is then shown and the adapter gets no items.
                if (viewmodel != null) {
                    // read viewmodel.itemList
                    viewmodelItemList = viewmodel.itemList;
                    // read viewmodel.onItemBind
                    viewmodelOnItemBind = viewmodel.onItemBind;
                }
                // Registering the current list, or null, moves the change listener off any list
                // from a previous view model.
                updateRegistration(0, viewmodelItemList);


                if (viewmodelItemList != null) {
                    // read viewmodel.itemList.size()
                    androidxDatabindingViewDataBindingSafeUnboxViewmodelItemsSize = viewmodelItemList.size();
                }


                // read viewmodel.itemList.size() == 0
                boolean viewmodelItemsIsEmpty = (androidxDatabindingViewDataBindingSafeUnboxViewmodelItemsSize) == (0);
            // Bits 0x8 and 0x10 record which branch was taken and are not read later in this
            // method. For example, with 3 items, viewmodelItemsIsEmpty is false, 0x8 is set and
            // the text becomes GONE.
            if((dirtyFlags & 0x7L) != 0) {
                if(viewmodelItemsIsEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read viewmodel.itemList.size() == 0 ? View.VISIBLE : View.GONE
                viewmodelItemsIsEmptyViewVISIBLEViewGONE = ((viewmodelItemsIsEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only on the first pass, because only invalidateAll sets 0x4. Later view-model
            // or list changes keep the existing layout manager.
            BindingRecyclerViewAdapters.setLayoutManager(this.mboundView2, LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The adapter is reapplied on each view-model or list change. The three nulls leave
            // the library's optional arguments unset.
            BindingRecyclerViewAdapters.setAdapter(this.mboundView2, BindingCollectionAdapters.toItemBinding(viewmodelOnItemBind), viewmodelItemList, null, null, null);
            this.noNotificationsText.setVisibility(viewmodelItemsIsEmptyViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.itemList
        flag 1 (0x2L): viewmodel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewmodel.itemList.size() == 0 ? View.VISIBLE : View.GONE
        flag 4 (0x10L): viewmodel.itemList.size() == 0 ? View.VISIBLE : View.GONE
    flag mapping end*/
}
