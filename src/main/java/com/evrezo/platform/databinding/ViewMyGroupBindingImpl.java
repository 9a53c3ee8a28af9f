/*
 * Keeps the my-group screen in step with a MyGroupViewModel: the myGroups string is written into
 * groupList, and the scrollToTop flag is passed to BindingUtilAdapter for the root ScrollView. The
 * setter and the two observable listeners only set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits, re-reads just the affected values, re-registers
 * listeners on the view model's current observables and updates the views.
 */
package com.evrezo.platform.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evrezo.platform.module.profile.group.MyGroupViewModel;
import com.evrezo.platform.utils.BindingUtilAdapter;

public class ViewMyGroupBindingImpl extends ViewMyGroupBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    private final ScrollView mboundView0;

    // Dirty flag bits:
    // 0: viewmodel.myGroups
    // 1: viewmodel.scrollToTop
    // 2: viewmodel
    // 3: invalidateAll
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings locates the two tagged views: index 0 is the root ScrollView and index 1 is the
     * TextView handed to the superclass as groupList.
     */
    public ViewMyGroupBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2,
                sIncludes, sViewsWithIds));
    }

    private ViewMyGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable local fields are tracked: 0 for myGroups and 1 for scrollToTop.
        super(bindingComponent, root, 2
                , (TextView) bindings[1]
                );
        this.groupList.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starting from invalidateAll makes the first pass write both the text and the scroll
        // flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 3 alone; both 0xd and 0xe include it, so a full invalidation rewrites
                // both views.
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted; other ids return false and change nothing.
        if (1 == variableId) {
            setViewmodel((MyGroupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(MyGroupViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 2 belongs to both masks, so switching view models re-reads myGroups and
            // scrollToTop and moves both listeners.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelMyGroups((android.databinding.ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewmodelScrollToTop((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks the text dirty; other ids return false and request no rebind.
     */
    private boolean onChangeViewmodelMyGroups(android.databinding.ObservableField<String> Viewmodel_myGroups, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelScrollToTop(android.databinding.ObservableBoolean Viewmodel_scrollToTop, int fieldId) {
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
            // The flags are snapshotted and cleared under the lock, so bits set by changes during
            // this pass start another pass rather than being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewmodelMyGroupsValue = null;
        android.databinding.ObservableField<String> viewmodelMyGroups = null;
        android.databinding.ObservableBoolean viewmodelScrollToTop = null;
        boolean viewmodelScrollToTopN = false;
        com.evrezo.platform.module.profile.group.MyGroupViewModel viewmodel = mViewmodel;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd combines myGroups (0x1), the view model (0x4) and invalidateAll (0x8); 0xe swaps
            // 0x1 for scrollToTop (0x2).
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.myGroups
                        viewmodelMyGroups = viewmodel.myGroups;
                    }
                    // With a null view model this registers null, which drops the old listener,
                    // and the text written below is null.
                    updateRegistration(0, viewmodelMyGroups);


                    // read viewmodel.myGroups.get()
                    if (viewmodelMyGroups != null) {
                        viewmodelMyGroupsValue = viewmodelMyGroups.get();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.scrollToTop
                        viewmodelScrollToTop = viewmodel.scrollToTop;
                    }
                    // Local field 1 listens to scrollToTop; if the field is null the flag stays
                    // false.
                    updateRegistration(1, viewmodelScrollToTop);


                    // read viewmodel.scrollToTop.get()
                    if (viewmodelScrollToTop != null) {
                        viewmodelScrollToTopN = viewmodelScrollToTop.get();
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Example: a change to myGroups alone sets only bit 0x1, so this call runs with the
            // new string and the scroll call below is skipped.
            TextViewBindingAdapter.setText(this.groupList, viewmodelMyGroupsValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The flag goes to the root ScrollView, not to groupList, so the whole screen is what
            // scrolls.
            BindingUtilAdapter.setScrollToTop(this.mboundView0, viewmodelScrollToTopN);
        }
    }
    }
