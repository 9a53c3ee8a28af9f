/*
 * Binds a DayFragmentViewModel to the day layout: a ViewPager fed by pagerItems and held at
 * currentPage, a horizontal RecyclerView of partialBlockList items, a container shown only while
 * partialBlocked is true, and an add-block button. Setters and observable callbacks just set bits
 * in mDirtyFlags (0x1 partialBlockList, 0x2 currentPage, 0x4 pagerItems, 0x8 partialBlocked, 0x10
 * new viewmodel, 0x20 full setup) and request a rebind. executeBindings then takes those bits and
 * updates only the matching views. Pager swipes flow back through an inverse listener into
 * viewmodel.currentPage, and button clicks reach addBlockTime.
 */
package com.evrezo.platform.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evrezo.platform.R;
import com.evrezo.platform.generated.callback.OnClickListener;
import com.evrezo.platform.module.calendar.menu.DayFragmentViewModel;
import com.evrezo.platform.module.calendar.menu.DayItemViewModel;
import com.evrezo.platform.module.calendar.menu.PartialBlockItemViewModel;
import com.evrezo.platform.ui.views.toolbars.ToolBarCalendar;
import com.evrezo.platform.utils.BindingUtilAdapter;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.BindingViewPagerAdapter;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;
import me.tatarka.bindingcollectionadapter2.OnItemBind;

public class FragmentDayViewBindingImpl extends FragmentDayViewBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that carry no binding expression to their slots 5 to 8 in the bindings
     * array, after the tagged views in slots 0 to 4.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.frameLayout, 6);
        sViewsWithIds.put(R.id.map_fragment, 7);
        sViewsWithIds.put(R.id.tree, 8);
    }

    // views
    private final LinearLayout mboundView0;
    private final ViewPager mboundView1;
    private final RelativeLayout mboundView2;
    private final RecyclerView mboundView4;
    // listeners
    private InverseBindingListener mboundView1currentPageAttrChanged = new InverseBindingListener() {
        // Runs when the pager reports a page change and copies the value from
        // BindingUtilAdapter.getCurrentTab into viewmodel.currentPage; if the viewmodel or its
        // currentPage is null, the page is dropped.
        @Override
        public void onChange() {
            // Inverse of viewmodel.currentPage.get()
            int control = BindingUtilAdapter.getCurrentTab(mboundView1);
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel
            DayFragmentViewModel viewmodel = mViewmodel;


            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                // viewmodel.currentPage != null
                boolean viewmodelCurrentPageJavaLangObjectNull = false;
                // viewmodel.currentPage
                ObservableInt viewmodelCurrentPage = viewmodel.currentPage;


                viewmodelCurrentPageJavaLangObjectNull = (viewmodelCurrentPage) != (null);
                if (viewmodelCurrentPageJavaLangObjectNull) {




                    // If the value differs, ObservableInt notifies slot 1, bit 0x2 is set, and the
                    // next pass hands this same page back to setCurrentPage.
                    viewmodelCurrentPage.set(((int) (control)));
                }
            }
        }
    };

    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to 0x20, which every
     * group mask in executeBindings includes, so the first pass binds everything.
     */
    private long mDirtyFlags = -1L;
    /**
     * Click callback with source id 1 that forwards to _internalCallbackOnClick; it is attached to
     * addBlock only in the 0x20 setup pass.
     */
    private final View.OnClickListener mCallback32;

    public FragmentDayViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 9 is the number of view slots: 0 to 4 are the tagged views and 5 to 8 come from
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentDayViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the count of local observable slots, matching ids 0 to 3 in onFieldChange and
        // updateRegistration.
        super(bindingComponent, root, 4
                , (ImageView) bindings[3]
                , (FrameLayout) bindings[6]
                , (FrameLayout) bindings[7]
                , (ToolBarCalendar) bindings[5], (ImageView) bindings[8]
        );
        // Each bound view's tag is cleared once its slot is taken, and setRootTag links this
        // binding to the root view.
        this.addBlock.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ViewPager) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (RecyclerView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback32 = new OnClickListener(this, 1);
        // Called last so that every field, including mCallback32, is assigned before the first
        // bind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing. 0x20 alone selects every group in executeBindings plus
            // the one-time listener and layout-manager setup.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 1 is the viewmodel variable; any other id is ignored and reported by returning false.
        if (1 == variableId) {
            setViewmodel((com.evrezo.platform.module.calendar.menu.DayFragmentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewmodel(com.evrezo.platform.module.calendar.menu.DayFragmentViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized (this) {
            // 0x10 lies in all four group masks (0x31, 0x32, 0x34, 0x38), so a new viewmodel
            // re-reads every member. It is not in 0x20, so the listeners and layout manager are
            // not set again.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 partialBlockList, 1 currentPage,
        // 2 pagerItems, 3 partialBlocked. Returning true asks the base class for a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewmodelPartialBlockList((ObservableList<PartialBlockItemViewModel>) object, fieldId);
            case 1:
                return onChangeViewmodelCurrentPage((ObservableInt) object, fieldId);
            case 2:
                return onChangeViewmodelPagerItems((ObservableList<DayItemViewModel>) object, fieldId);
            case 3:
                return onChangeViewmodelPartialBlocked((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewmodelPartialBlockList(ObservableList<PartialBlockItemViewModel> ViewmodelPartialBlockList, int fieldId) {
        // Only fieldId 0, a change reported for the whole observable, marks bit 0x1. Other ids
        // return false and cause no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewmodelCurrentPage(ObservableInt ViewmodelCurrentPage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewmodelPagerItems(ObservableList<DayItemViewModel> ViewmodelPagerItems, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewmodelPartialBlocked(ObservableBoolean ViewmodelPartialBlocked, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a change arriving while views are
            // being set marks fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewmodel.currentPage.get()
        int viewmodelCurrentPageGet = 0;
        // viewmodel.partialBlockList
        ObservableList<PartialBlockItemViewModel> viewmodelPartialBlockList = null;
        // viewmodel.onHorizontalItemBind
        OnItemBind<PartialBlockItemViewModel> viewmodelOnHorizontalItemBind = null;
        // viewmodel.onItemBind
        OnItemBind<DayItemViewModel> viewmodelOnItemBind = null;
        // viewmodel.pagerItems
        ObservableList<DayItemViewModel> viewmodelPagerItems = null;
        // viewmodel
        DayFragmentViewModel viewmodel = mViewmodel;
        // viewmodel.pageTitles
        BindingViewPagerAdapter.PageTitles viewmodelPageTitles = null;
        // viewmodel.currentPage
        ObservableInt viewmodelCurrentPage = null;
        // viewmodel.partialBlocked
        ObservableBoolean viewmodelPartialBlocked = null;
        // viewmodel.partialBlocked.get()
        boolean viewmodelPartialBlockedGet = false;
        // With a null viewmodel, partialBlocked stays false and the container receives View.GONE.
        int viewmodelPartialBlockedViewVISIBLEViewGONE = 0;


        // 0x3f covers every data bit plus setup; when none is set, nothing is read from the
        // viewmodel.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Example: a partialBlockList change sets 0x1. 0x1 & 0x31 is non-zero while 0x1 masked
            // with 0x34, 0x32 and 0x38 is zero, so only this group reads and only the RecyclerView
            // adapter is reset.
            if ((dirtyFlags & 0x31L) != 0) {
                    if (viewmodel != null) {
                        // read viewmodel.partialBlockList
                        viewmodelPartialBlockList = viewmodel.partialBlockList;
                        // read viewmodel.onHorizontalItemBind
                        viewmodelOnHorizontalItemBind = viewmodel.onHorizontalItemBind;
                    }
                    // Re-registers slot 0 on the list just read so its later changes reach
                    // onFieldChange; a null value here drops the previous registration.
                    updateRegistration(0, viewmodelPartialBlockList);
            }
            if ((dirtyFlags & 0x34L) != 0) {




                    if (viewmodel != null) {
                        // read viewmodel.onItemBind
                        viewmodelOnItemBind = viewmodel.onItemBind;
                        // read viewmodel.pagerItems
                        viewmodelPagerItems = viewmodel.pagerItems;
                        // read viewmodel.pageTitles
                        viewmodelPageTitles = viewmodel.pageTitles;
                    }
                    updateRegistration(2, viewmodelPagerItems);
            }
            if ((dirtyFlags & 0x32L) != 0) {




                    if (viewmodel != null) {
                        // read viewmodel.currentPage
                        viewmodelCurrentPage = viewmodel.currentPage;
                    }
                    updateRegistration(1, viewmodelCurrentPage);


                    // Without a currentPage the pager is sent page 0.
                    if (viewmodelCurrentPage != null) {
                        // read viewmodel.currentPage.get()
                        viewmodelCurrentPageGet = viewmodelCurrentPage.get();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                        if (viewmodel != null) {
                            // read viewmodel.partialBlocked
                            viewmodelPartialBlocked = viewmodel.partialBlocked;
                        }
                        updateRegistration(3, viewmodelPartialBlocked);
                if (viewmodelPartialBlocked != null) {
                    // read viewmodel.partialBlocked.get()
                    viewmodelPartialBlockedGet = viewmodelPartialBlocked.get();
                }
                if((dirtyFlags & 0x38L) != 0) {
                    if(viewmodelPartialBlockedGet) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                        // read viewmodel.partialBlocked.get() ? View.VISIBLE : View.GONE
                        viewmodelPartialBlockedViewVISIBLEViewGONE = ((viewmodelPartialBlockedGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Bit 0x20 comes only from invalidateAll, so the click listener, tab listener and layout
        // manager are set on that pass and not on ordinary data changes.
        if ((dirtyFlags & 0x20L) != 0) {

            this.addBlock.setOnClickListener(mCallback32);
            com.evrezo.platform.utils.BindingUtilAdapter.setTabChangedListener(this.mboundView1, mboundView1currentPageAttrChanged);
            // linear(0, false) gives a horizontal, non-reversed linear layout, since 0 is the
            // RecyclerView horizontal orientation.
            BindingRecyclerViewAdapters.setLayoutManager(this.mboundView4, LayoutManagers.linear(0, false));
        }
        if ((dirtyFlags & 0x32L) != 0) {

            com.evrezo.platform.utils.BindingUtilAdapter.setCurrentPage(this.mboundView1, viewmodelCurrentPageGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The item binding, items and page titles are read together under 0x34; a null
            // viewmodel passes nulls for all three.
            BindingCollectionAdapters.setAdapter(this.mboundView1, BindingCollectionAdapters.toItemBinding(viewmodelOnItemBind), viewmodelPagerItems, null, viewmodelPageTitles);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // A partialBlocked change alone (bit 0x8) updates only this visibility.
            this.mboundView2.setVisibility(viewmodelPartialBlockedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            BindingRecyclerViewAdapters.setAdapter(this.mboundView4, BindingCollectionAdapters.toItemBinding(viewmodelOnHorizontalItemBind), viewmodelPartialBlockList, null, null, null);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewmodel
        DayFragmentViewModel viewmodel = mViewmodel;
        // viewmodel != null
        boolean viewmodelJavaLangObjectNull = false;



        // sourceId is not checked because mCallback32 is the only click callback; a click before a
        // viewmodel is set does nothing.
        viewmodelJavaLangObjectNull = (viewmodel) != (null);
        if (viewmodelJavaLangObjectNull) {

            viewmodel.addBlockTime();
        }
    }
}
