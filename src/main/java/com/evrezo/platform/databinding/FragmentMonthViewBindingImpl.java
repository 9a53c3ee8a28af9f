/*
 * Binds a CalendarViewModel to the month layout's ViewPager: pagerItems, onItemBind and pageTitles
 * feed the pager adapter, and currentPage picks the shown page. Changes just set bits in
 * mDirtyFlags (0x1 currentPage, 0x2 pagerItems, 0x4 new viewmodel, 0x8 full setup) and request a
 * rebind. executeBindings then takes the bits and updates only the matching parts. A swipe runs
 * the inverse listener, which writes the pager's page into viewmodel.currentPage, so page state
 * moves both ways between view and viewmodel.
 */
package com.evrezo.platform.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.v4.view.PagerTitleStrip;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.evrezo.platform.R;
import com.evrezo.platform.module.calendar.CalendarViewModel;
import com.evrezo.platform.module.calendar.MonthViewModel;
import com.evrezo.platform.ui.views.toolbars.ToolBarCalendar;
import com.evrezo.platform.utils.BindingUtilAdapter;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingViewPagerAdapter;
import me.tatarka.bindingcollectionadapter2.OnItemBind;

public class FragmentMonthViewBindingImpl extends FragmentMonthViewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Toolbar and title strip have no binding expressions; their ids map to slots 2 and 3, after
     * the root (0) and the tagged pager (1).
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.titlestrip, 3);
    }

    // views
    private final LinearLayout mboundView0;
    // listeners
    private InverseBindingListener viewpagercurrentPageAttrChanged = new InverseBindingListener() {
        // Takes the page from BindingUtilAdapter.getCurrentTab and stores it in
        // viewmodel.currentPage, skipping the write while the viewmodel or currentPage is null.
        @Override
        public void onChange() {
            // Inverse of viewmodel.currentPage.get()
            int control = BindingUtilAdapter.getCurrentTab(viewpager);
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel
            CalendarViewModel viewmodel = mViewmodel;


            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                // viewmodel.currentPage != null
                boolean viewmodelCurrentPageJavaLangObjectNull = false;
                // viewmodel.currentPage
                ObservableInt viewmodelCurrentPage = viewmodel.currentPage;


                viewmodelCurrentPageJavaLangObjectNull = (viewmodelCurrentPage) != (null);
                if (viewmodelCurrentPageJavaLangObjectNull) {




                    // If the page changed, currentPage notifies slot 0, bit 0x1 is set, and the
                    // next pass hands this same value back to setCurrentPage.
                    viewmodelCurrentPage.set(((int) (control)));
                }
            }
        }
    };

    /**
     * The constructor's invalidateAll replaces -1 with 0x8, which falls in both group masks 0xd
     * and 0xe and in the setup check.
     */
    private long mDirtyFlags = -1L;

    public FragmentMonthViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 slots: root layout, pager, toolbar and title strip.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentMonthViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local observable slots: 0 is currentPage and 1 is pagerItems.
        super(bindingComponent, root, 2
                , (PagerTitleStrip) bindings[3]
                , (ToolBarCalendar) bindings[2]
                , (ViewPager) bindings[1]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.viewpager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The setup bit alone selects both groups and the listener attachment.
            mDirtyFlags = 0x8L;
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
        if (1 == variableId) {
            setViewmodel((com.evrezo.platform.module.calendar.CalendarViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewmodel(com.evrezo.platform.module.calendar.CalendarViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized (this) {
            // 0x4 lies in 0xd and 0xe but not in 0x8, so a new viewmodel re-reads currentPage and
            // the pager inputs without setting the listener again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match updateRegistration; returning true asks for a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewmodelCurrentPage((ObservableInt) object, fieldId);
            case 1:
                return onChangeViewmodelPagerItems((ObservableList<MonthViewModel>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewmodelCurrentPage(ObservableInt ViewmodelCurrentPage, int fieldId) {
        // fieldId 0 covers the whole observable; other ids return false and trigger no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewmodelPagerItems(ObservableList<MonthViewModel> ViewmodelPagerItems, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets changes made during this pass mark bits for the next
            // one.
            mDirtyFlags = 0;
        }
        // viewmodel.currentPage.get()
        int viewmodelCurrentPageGet = 0;
        // viewmodel.pagerItems
        ObservableList<MonthViewModel> viewmodelPagerItems = null;
        // viewmodel.onItemBind
        OnItemBind<MonthViewModel> viewmodelOnItemBind = null;
        // viewmodel
        CalendarViewModel viewmodel = mViewmodel;
        // viewmodel.pageTitles
        BindingViewPagerAdapter.PageTitles viewmodelPageTitles = null;
        // viewmodel.currentPage
        ObservableInt viewmodelCurrentPage = null;


        if ((dirtyFlags & 0xfL) != 0) {


            // Example: a currentPage change sets 0x1. 0x1 & 0xd is 1 and 0x1 & 0xe is 0, so only
            // this group reads and only setCurrentPage runs.
            if ((dirtyFlags & 0xdL) != 0) {

                        if (viewmodel != null) {
                            // read viewmodel.currentPage
                            viewmodelCurrentPage = viewmodel.currentPage;
                        }
                        updateRegistration(0, viewmodelCurrentPage);


                        // Without a currentPage the pager is sent page 0.
                        if (viewmodelCurrentPage != null) {
                            // read viewmodel.currentPage.get()
                            viewmodelCurrentPageGet = viewmodelCurrentPage.get();
                        }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                        if (viewmodel != null) {
                            // read viewmodel.pagerItems
                            viewmodelPagerItems = viewmodel.pagerItems;
                            // read viewmodel.onItemBind
                            viewmodelOnItemBind = viewmodel.onItemBind;
                            // read viewmodel.pageTitles
                            viewmodelPageTitles = viewmodel.pageTitles;
                        }
                // Registering slot 1 on the list just read means its later changes call
                // onChangeViewmodelPagerItems; a null list drops the previous registration.
                updateRegistration(1, viewmodelPagerItems);
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            BindingUtilAdapter.setCurrentPage(this.viewpager, viewmodelCurrentPageGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Runs only when bit 0x8 is set, not on plain data changes.
            BindingUtilAdapter.setTabChangedListener(this.viewpager, viewpagercurrentPageAttrChanged);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // A null viewmodel passes nulls for the items, item binding and titles.
            BindingCollectionAdapters.setAdapter(this.viewpager, BindingCollectionAdapters.toItemBinding(viewmodelOnItemBind), viewmodelPagerItems, null, viewmodelPageTitles);
        }
    }
}
