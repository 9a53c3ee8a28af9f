/*
 * Fills a RecyclerView in the item_month layout with the MonthViewModel's itemList of DayViewModel
 * items, using a seven-column grid. mDirtyFlags tracks pending work: setViewmodel sets 0x2, an
 * itemList change sets 0x1, and invalidateAll sets 0x4. executeBindings takes and clears these
 * bits under the instance lock. The grid layout manager is set only on a 0x4 pass, while the
 * adapter is rebuilt from onItemBind and itemList whenever any of the three bits is set.
 */
package com.evrezo.platform.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.evrezo.platform.module.calendar.MonthViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;
import me.tatarka.bindingcollectionadapter2.OnItemBind;

public class ItemMonthBindingImpl extends ItemMonthBinding  {

    /**
     * Both stay null because no included layouts or id-only views are passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final LinearLayout mboundView0;
    private final RecyclerView mboundView1;

    public ItemMonthBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count of 2 is the root LinearLayout at index 0 and the RecyclerView at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemMonthBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, index 0, holds the observed itemList.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.support.v7.widget.RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x4, so the first pass sets both the layout
        // manager and the adapter.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 alone is enough to redo everything, because it passes both the 0x4
                // and the 0x7 tests.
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
        // Only id 1 reaches setViewmodel; other ids return false.
        if (1 == variableId) {
            setViewmodel((MonthViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(MonthViewModel Viewmodel) {
        // The model is stored before the flag is set, so the deferred pass binds this model's
        // list.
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
                // The cast assumes slot 0 holds the itemList registered in executeBindings.
                return onChangeViewmodelItemList((ObservableList<com.evrezo.platform.module.calendar.DayViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelItemList(ObservableList<com.evrezo.platform.module.calendar.DayViewModel> ViewmodelItemList, int fieldId) {
        // Only field id 0 marks the list dirty; other ids return false and schedule no rebind.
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
            // The snapshot-and-clear under the lock keeps list changes that arrive mid-pass for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableList<com.evrezo.platform.module.calendar.DayViewModel> viewmodelItemList = null;
        com.evrezo.platform.module.calendar.MonthViewModel viewmodel = mViewmodel;
        OnItemBind<com.evrezo.platform.module.calendar.DayViewModel> onItemBind = null;

        // Both onItemBind and itemList are read together, so replacing the model updates the list
        // and how items are bound. A null model leaves both null.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewmodel != null) {
                    // read viewmodel.onItemBind
                    onItemBind = viewmodel.onItemBind;
                    // read viewmodel.itemList
                    viewmodelItemList = viewmodel.itemList;
                }
                // Moves the list listener to the current itemList, or removes it when the list is
                // null, so later list changes set 0x1.
                updateRegistration(0, viewmodelItemList);


        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Example: after only setViewmodel, dirtyFlags is 0x2 and 0x2 & 0x4 is zero, so the
            // existing seven-column grid is kept and only the adapter below is redone.
            BindingRecyclerViewAdapters.setLayoutManager(this.mboundView1, LayoutManagers.grid(7));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The three trailing nulls leave the library's optional adapter arguments unset.
            BindingRecyclerViewAdapters.setAdapter(this.mboundView1, ItemBinding.of(onItemBind), viewmodelItemList, null, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.itemList
        flag 1 (0x2L): viewmodel
        flag 2 (0x4L): null
    flag mapping end*/
}
