/*
 * Keeps the my-certifications screen in step with a MyCertificationsViewModel: a RecyclerView
 * shows its itemList, an empty-state TextView appears only when that list is empty, a
 * RelativeLayout appears while progress is true, and a scroll-to-top flag goes to
 * BindingUtilAdapter. Setting the view model, or a change in any of its three observables, sets a
 * bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits,
 * re-reads only the affected values, moves listeners onto the current observables and writes the
 * results to the views.
 */
package com.evrezo.platform.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrezo.platform.module.profile.certification.MyCertificationItemViewModel;
import com.evrezo.platform.module.profile.certification.MyCertificationsViewModel;
import com.evrezo.platform.utils.BindingUtilAdapter;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;
import me.tatarka.bindingcollectionadapter2.OnItemBind;

public class ViewMyCertificationsBindingImpl extends ViewMyCertificationsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    private final RelativeLayout mboundView0;
    /**
     * View at index 2 of the mapped views; it receives the adapter, a linear layout manager and
     * the scroll-to-top flag.
     */
    private final RecyclerView mboundView2;
    /**
     * View at index 3 of the mapped views; its visibility follows viewmodel.progress, VISIBLE when
     * true and GONE otherwise.
     */
    private final RelativeLayout mboundView3;

    // Dirty flag bits:
    // 0: viewmodel.itemList
    // 1: viewmodel.progress
    // 2: viewmodel.scrollToTop
    // 3: viewmodel
    // 4: invalidateAll
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Finds the four tagged views of the layout (indexes 0 to 3) under root and passes that array
     * to the private constructor.
     */
    public ViewMyCertificationsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4,
                sIncludes, sViewsWithIds));
    }

    private ViewMyCertificationsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable local fields are tracked (0 itemList, 1 progress, 2 scrollToTop), and
        // the view at index 1 becomes noCertification in the superclass.
        super(bindingComponent, root, 3
                , (TextView) bindings[1]
                );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.noCertification.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings writes every view, including the
        // one-time layout manager.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 4 alone, and every mask tested in executeBindings includes it, so all
                // values are re-read and all views rewritten.
                mDirtyFlags = 0x10L;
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
        // Variable id 1 is the only one this layout accepts; any other id leaves the binding
        // unchanged and returns false so the caller can tell it was not applied.
        if (1 == variableId) {
            setViewmodel((MyCertificationsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(MyCertificationsViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 3 is in the itemList, progress and scrollToTop masks, so a new view model
            // re-reads all three and moves the listeners to its observables; the layout manager is
            // not set again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the index passed to updateRegistration in executeBindings; an
        // unknown id returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelItemList((android.databinding.ObservableArrayList<MyCertificationItemViewModel>) object, fieldId);
            case 1 :
                return onChangeViewmodelProgress((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewmodelScrollToTop((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelItemList(android.databinding.ObservableArrayList<MyCertificationItemViewModel> Viewmodel_itemList, int fieldId) {
        // Only field id 0 marks the list dirty; any other id returns false, which tells the caller
        // no rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelProgress(android.databinding.ObservableBoolean Viewmodel_progress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelScrollToTop(android.databinding.ObservableBoolean Viewmodel_scrollToTop, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under the lock, so a change that arrives while views
            // are being written sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewmodelItemListSize = 0;
        boolean viewmodelItemListSizeInt0 = false;
        android.databinding.ObservableBoolean viewmodelProgress = null;
        boolean viewmodelProgressN = false;
        int viewmodelProgressViewVISIBLEViewGONE = 0;
        int viewmodelItemListSizeInt0ViewVISIBLEViewGONE = 0;
        boolean viewmodelScrollToTopN = false;
        android.databinding.ObservableArrayList<MyCertificationItemViewModel> viewmodelItemList = null;
        com.evrezo.platform.module.profile.certification.MyCertificationsViewModel viewmodel = mViewmodel;
        OnItemBind<MyCertificationItemViewModel> viewmodelOnItemBind = null;
        android.databinding.ObservableBoolean viewmodelScrollToTop = null;

        // 0x1f means any of bits 0 to 4. Each inner mask combines one observable's bit with the
        // view model bit (0x8) and invalidateAll (0x10): 0x19 for itemList, 0x1a for progress,
        // 0x1c for scrollToTop.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {
                    if (viewmodel != null) {
                        // read viewmodel.itemList
                        viewmodelItemList = viewmodel.itemList;
                        // read viewmodel.onItemBind
                        viewmodelOnItemBind = viewmodel.onItemBind;
                    }
                    // Moves the listener for local field 0 onto the current list; with a null view
                    // model the list is null, which drops the old listener and leaves the size at
                    // 0.
                    updateRegistration(0, viewmodelItemList);


                    // read viewmodel.itemList.size()
                    if (viewmodelItemList != null) {
                        viewmodelItemListSize = viewmodelItemList.size();
                    }
                // Example: an empty or null list gives size 0, so noCertification becomes VISIBLE;
                // a list of 3 items makes it GONE.
                viewmodelItemListSizeInt0 = (viewmodelItemListSize) == (0);
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewmodelItemListSizeInt0) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                    // read (viewmodel.itemList.size() == 0) ? View.VISIBLE : View.GONE
                    viewmodelItemListSizeInt0ViewVISIBLEViewGONE = ((viewmodelItemListSizeInt0) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.progress
                        viewmodelProgress = viewmodel.progress;
                    }
                    // With no view model or no progress field, progress reads as false and the
                    // overlay becomes GONE.
                    updateRegistration(1, viewmodelProgress);


                    // read viewmodel.progress.get()
                    if (viewmodelProgress != null) {
                        viewmodelProgressN = viewmodelProgress.get();
                    }
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewmodelProgressN) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    // read viewmodel.progress.get() ? View.VISIBLE : View.GONE
                    viewmodelProgressViewVISIBLEViewGONE = ((viewmodelProgressN) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.scrollToTop
                        viewmodelScrollToTop = viewmodel.scrollToTop;
                    }
                    // Registered as local field 2, so a later set() on scrollToTop reaches
                    // onFieldChange and sets bit 0x4.
                    updateRegistration(2, viewmodelScrollToTop);


                    // read viewmodel.scrollToTop.get()
                    if (viewmodelScrollToTop != null) {
                        viewmodelScrollToTopN = viewmodelScrollToTop.get();
                    }
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Only a full invalidation (bit 0x10) sets the layout manager, so it is applied after
            // construction and not on a view model change.
            BindingRecyclerViewAdapters.setLayoutManager(this.mboundView2, LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Example: after scrollToTop.set(true) only bit 0x4 is dirty, so only this call runs
            // and the list and visibilities are left as they are.
            BindingUtilAdapter.setScrollToTop(this.mboundView2, viewmodelScrollToTopN);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The adapter and the empty-state view are updated from the same list read in one
            // pass, so they reflect the same list.
            BindingRecyclerViewAdapters.setAdapter(this.mboundView2, BindingCollectionAdapters.toItemBinding(viewmodelOnItemBind), viewmodelItemList, null, null, null);
            this.noCertification.setVisibility(viewmodelItemListSizeInt0ViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.mboundView3.setVisibility(viewmodelProgressViewVISIBLEViewGONE);
        }
    }
    }
