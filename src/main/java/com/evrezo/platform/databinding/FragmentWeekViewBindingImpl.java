/*
 * Binds a WeekViewModel to a layout whose root LinearLayout holds a ViewPager, a calendar toolbar
 * and a title strip. Setting the view model, or a change to its currentPage ObservableInt or its
 * pagerItems list, sets bits in mDirtyFlags and requests a rebind. executeBindings then takes and
 * clears those bits and pushes the page index and the pager adapter into the ViewPager. In the
 * other direction, the listener installed on the initial binding reads the pager's current tab and
 * writes it back to viewmodel.currentPage. Together these give two-way binding of the page index,
 * and every read or write of mDirtyFlags happens under the instance lock.
 */
package com.evrezo.platform.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.evrezo.platform.R;
import com.evrezo.platform.module.calendar.menu.WeekItemViewModel;
import com.evrezo.platform.module.calendar.menu.WeekViewModel;
import com.evrezo.platform.utils.BindingUtilAdapter;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.OnItemBind;
import me.tatarka.bindingcollectionadapter2.BindingViewPagerAdapter;

public class FragmentWeekViewBindingImpl extends FragmentWeekViewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts the toolbar and the title strip into binding slots 2 and 3 of the array that
     * mapBindings fills; the root and the pager take slots 0 and 1.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.titlestrip, 3);
    }
    private final android.widget.LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener viewpagercurrentPageAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewmodel.currentPage
            //         is viewmodel.currentPage.set(((int) callbackArg_0))
            int callbackArg_0 = BindingUtilAdapter.getCurrentTab(viewpager);
            // viewmodel.currentPage
            android.databinding.ObservableInt viewmodelCurrentPage = null;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel.currentPage != null
            boolean viewmodelCurrentPageJavaLangObjectNull = false;
            // viewmodel
            WeekViewModel viewmodel = mViewmodel;
            // The pager's tab is written back only when both the view model and its currentPage
            // exist; otherwise the tab change is dropped.
            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {

                viewmodelCurrentPage = viewmodel.currentPage;

                viewmodelCurrentPageJavaLangObjectNull = (viewmodelCurrentPage) != (null);
                if (viewmodelCurrentPageJavaLangObjectNull) {

                    viewmodelCurrentPage.set(((int) (callbackArg_0)));
                }
            }
        }
    };
    /* dirty flags
        0x1L: viewmodel.currentPage
        0x2L: viewmodel.pagerItems
        0x4L: viewmodel
        0x8L: initial binding
    */
    private long mDirtyFlags = -1L;

    public FragmentWeekViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The layout has four bound views: the root, the pager, the toolbar and the title strip.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentWeekViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots are used: 0 for currentPage and 1 for pagerItems, matching
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (android.support.v4.view.PagerTitleStrip) bindings[3]
            , (com.evrezo.platform.ui.views.toolbars.ToolBarCalendar) bindings[2]
            , (android.support.v4.view.ViewPager) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.viewpager.setTag(null);
        setRootTag(root);
        // Starts with only the initial-binding bit set, so the first pass binds everything and
        // installs the tab listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x8 lies in every mask executeBindings tests
                // (0xf, 0xd, 0xe, 0x8), so this one bit forces every step.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any change until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the view model; any other id is left unhandled and reported as false.
        if (1 == variableId) {
            setViewmodel((WeekViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewmodel(WeekViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x4 falls in both 0xd and 0xe, so a new view model rebinds both the page index
            // and the adapter.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; an unknown slot returns false and
        // marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelCurrentPage((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewmodelPagerItems((android.databinding.ObservableList<WeekItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelCurrentPage(android.databinding.ObservableInt ViewmodelCurrentPage, int fieldId) {
        // Only fieldId 0 marks currentPage dirty and returns true; other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelPagerItems(android.databinding.ObservableList<WeekItemViewModel> ViewmodelPagerItems, int fieldId) {
        // Same rule as for currentPage: only fieldId 0 sets the pagerItems bit.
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
            // The flags are copied and cleared under the lock, so a change that arrives during
            // binding sets fresh bits and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int currentInt = 0;
        android.databinding.ObservableList<WeekItemViewModel> viewmodelPagerItems = null;
        android.databinding.ObservableInt viewmodelCurrentPage = null;
        WeekViewModel viewmodel = mViewmodel;
        OnItemBind<WeekItemViewModel> onItemBindWeekItemViewModel = null;
        BindingViewPagerAdapter.PageTitles pageTitles = null;

        if ((dirtyFlags & 0xfL) != 0) {

                // 0xd is currentPage, viewmodel and initial. For example, if only pagerItems
                // changed (0x2), then 0x2 & 0xd is 0 and the page is not reset.
                if ((dirtyFlags & 0xdL) != 0) {
                    viewmodelCurrentPage = viewmodel != null ? viewmodel.currentPage : null;
                    // rebind when viewmodel.currentPage changes
                    updateRegistration(0, viewmodelCurrentPage);

                    // When the view model or its currentPage is null, currentInt stays 0 and the
                    // pager is sent to page 0.
                    if (viewmodelCurrentPage != null) {
                        currentInt = viewmodelCurrentPage.get();
                    }
                }
                // 0xe is pagerItems, viewmodel and initial, so a change to currentPage alone (0x1)
                // leaves the adapter alone.
                if ((dirtyFlags & 0xeL) != 0) {
                    if (viewmodel != null) {
                        viewmodelPagerItems = viewmodel.pagerItems;
                        onItemBindWeekItemViewModel = viewmodel.onItemBind;
                        pageTitles = viewmodel.pageTitles;
                    }
                    // rebind when viewmodel.pagerItems changes
                    updateRegistration(1, viewmodelPagerItems);

            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            BindingUtilAdapter.setCurrentPage(this.viewpager, currentInt);
        }
        // The tab listener is installed only on a pass that carries the initial bit, which is set
        // by the constructor and by invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {

            BindingUtilAdapter.setTabChangedListener(this.viewpager, viewpagercurrentPageAttrChanged);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // With no view model, the item binding, list and titles are all passed as null.
            BindingCollectionAdapters.setAdapter(this.viewpager, BindingCollectionAdapters.toItemBinding(onItemBindWeekItemViewModel), viewmodelPagerItems, null, pageTitles);
        }
    }
}
