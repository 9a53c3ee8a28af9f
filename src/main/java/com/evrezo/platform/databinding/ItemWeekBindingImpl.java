/*
 * Drives the week row's RecyclerView from a WeekItemViewModel. The items come from
 * viewmodel.itemList, and the item binding comes from viewmodel.onItemBind. A linear layout
 * manager is set on full rebinds. Only itemList is observed, in slot 0, so a list change, a new
 * model or a full invalidate re-applies the adapter with the current list and item binding. The
 * dirty bits in mDirtyFlags are shared and guarded by the lock.
 */
package com.evrezo.platform.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ObservableArrayList;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.evrezo.platform.module.calendar.DayViewModel;
import com.evrezo.platform.module.calendar.menu.WeekItemViewModel;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;
import me.tatarka.bindingcollectionadapter2.OnItemBind;

/**
 * Has a single observable slot, 0 for itemList, and no click callbacks.
 */
public class ItemWeekBindingImpl extends ItemWeekBinding {

    /**
     * With no includes and no id-only views, mapBindings collects just the root and the
     * RecyclerView.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout mboundView0;
    /**
     * The RecyclerView that receives the layout manager and the adapter.
     */
    private final RecyclerView mboundView1;

    public ItemWeekBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of views to collect, at indices 0 and 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemWeekBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the observable slot count, which matches the single case in onFieldChange.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value with 0x4, which matches both masks in
        // executeBindings.
        invalidateAll();
    }

    // fieldId 0 means the whole observable changed
    private boolean onChangeViewmodelItemList(ObservableArrayList<DayViewModel> ViewmodelItemList, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and asks for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean result = false;
        // Slot 0 is the only registered observable; any other id returns false.
        switch (localFieldId) {
            case 0 :
                result = onChangeViewmodelItemList((ObservableArrayList<DayViewModel>) object, fieldId);
                break;
        }
        return result;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so changes made during this pass are kept
        // for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewmodel
        WeekItemViewModel viewmodel = mViewmodel;
        // viewmodel.onItemBind
        OnItemBind<DayViewModel> viewmodelOnItemBind = null;
        // viewmodel.itemList
        ObservableArrayList<DayViewModel> viewmodelItemList = null;

        // 0x7 is 0x1 | 0x2 | 0x4: the list changed, the model changed, or a full rebind.
        if ((dirtyFlags & 0x7L) != 0) {



                        // onItemBind is read as a plain field with the list and is never
                        // registered. A new onItemBind on the same model is therefore picked up
                        // only when one of these bits is set again.
                        if (viewmodel != null) {
                            // read viewmodel.onItemBind
                            viewmodelOnItemBind = viewmodel.onItemBind;
                            // read viewmodel.itemList
                            viewmodelItemList = viewmodel.itemList;
                        }
                        // Moves the slot 0 listener to the current list, or drops it when the list
                        // or the model is null.
                        updateRegistration(0, viewmodelItemList);
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            // Bit 0x4 comes only from invalidateAll, so the layout manager is set on full rebinds
            // and not on list changes.
            BindingRecyclerViewAdapters.setLayoutManager(this.mboundView1, LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Uses the same 0x7 mask as the reads above, so the adapter gets the values just read,
            // which are null when there is no model.
            BindingRecyclerViewAdapters.setAdapter(this.mboundView1, BindingCollectionAdapters.toItemBinding(viewmodelOnItemBind), viewmodelItemList, null, null, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit, including the initial all-ones value, is waiting.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x4 alone matches both masks, so it forces the layout manager and the adapter to
            // be applied again.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    // variable id 1 is the viewmodel
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is accepted; any other id returns false.
        if (1 == variableId) {
            setViewmodel((WeekItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewmodel(WeekItemViewModel viewmodel) {
        // Bit 0x2 falls in mask 0x7, so the next pass reads the new model's list and item binding
        // and re-registers the list.
        this.mViewmodel = viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.itemList
        flag 1 (0x2L): viewmodel
        flag 2 (0x4L): all
    flag mapping end*/
}
