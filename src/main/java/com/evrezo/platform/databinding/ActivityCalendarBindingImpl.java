/*
 * Keeps a CalendarViewModel in step with the calendar screen: a ViewPager fed with month items and
 * titles, two TextViews showing ticket and timer totals, and two-way sync of the pager's current
 * page. Changes are recorded as bits in mDirtyFlags by setViewmodel, invalidateAll or the change
 * handlers of the four observables. executeBindings later reads and clears those bits under the
 * object lock and updates only the views whose inputs changed. It also re-registers the
 * observables through updateRegistration, so swapping the view model moves the listeners onto the
 * new observables. When the user pages, the inverse listener writes the pager's tab back into
 * currentPage.
 */
package com.evrezo.platform.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.InverseBindingListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.evrezo.platform.BR;
import com.evrezo.platform.R;
import com.evrezo.platform.module.calendar.CalendarViewModel;
import com.evrezo.platform.utils.BindingUtilAdapter;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingViewPagerAdapter;
import me.tatarka.bindingcollectionadapter2.OnItemBind;

public class ActivityCalendarBindingImpl extends ActivityCalendarBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The layout has no included layouts, so mapBindings receives null here.
    sIncludes = null;
    // Maps views that have ids but no bound expressions to their slots in the bindings array:
    // toolbar 4, titlestrip 5, bottom_lt 6. Slots 0 to 3 hold the root, the pager and the two text
    // views.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 4);
    sViewsWithIds.put(R.id.titlestrip, 5);
    sViewsWithIds.put(R.id.bottom_lt, 6);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView2;
  @NonNull
  private final android.widget.TextView mboundView3;
  // listeners
  private android.databinding.InverseBindingListener viewpagercurrentPageAttrChanged =
    new android.databinding.InverseBindingListener() {
        // Writes the pager's current tab back into viewmodel.currentPage
        @Override
        public void onChange() {
            // The tab is read before the view model is checked, so with no view model it is read
            // and then dropped.
            int currentTabInt = BindingUtilAdapter.getCurrentTab(viewpager);
            CalendarViewModel viewmodel = mViewmodel;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel.currentPage != null
            boolean viewmodelCurrentPageJavaLangObjectNull = false;
            // viewmodel.currentPage
            android.databinding.ObservableInt viewmodelCurrentPage = null;



            // Without a view model or a currentPage observable, the pager change is ignored.
            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                viewmodelCurrentPage = viewmodel.currentPage;
                viewmodelCurrentPageJavaLangObjectNull = (viewmodelCurrentPage) != (null);
                if (viewmodelCurrentPageJavaLangObjectNull) {


                    // Setting currentPage notifies its observers, which sets bit 0x1 and leads to
                    // a rebind that passes the value back through
                    // BindingUtilAdapter.setCurrentPage.
                    viewmodelCurrentPage.set(currentTabInt);
                }
            }
        }
    };

  /**
   * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x20.
   */
  private long mDirtyFlags = -1L;

  public ActivityCalendarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 is the number of view slots, 0 through 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ActivityCalendarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 4 is the number of observables this binding watches, matching local field ids 0 to 3 in
    // onFieldChange.
    super(bindingComponent, root, 4
        , (android.widget.LinearLayout) bindings[6]
        , (android.support.v4.view.PagerTitleStrip) bindings[5]
        , (com.evrezo.platform.ui.views.toolbars.ToolBarBackOnly) bindings[4]
        , (android.support.v4.view.ViewPager) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Lookup tags are cleared once these views are captured.
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.viewpager.setTag(null);
    // Ties the root view to this binding so a later bind on that view can find it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Every section mask in executeBindings contains 0x20, so this single bit forces a full
        // rebind. It is also the only bit that re-attaches the pager's tab listener.
        mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit means some view still shows stale data.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 1, the same id sent by notifyPropertyChanged in setViewmodel, is accepted; any other
    // id returns false so the caller knows nothing was applied.
    if (1 == variableId) {
      setViewmodel((com.evrezo.platform.module.calendar.CalendarViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewmodel(@Nullable com.evrezo.platform.module.calendar.CalendarViewModel Viewmodel) {
    this.mViewmodel = Viewmodel;
    synchronized(this) {
        // 0x10 is part of all four data masks, so a new view model re-reads every field and
        // re-registers each observable. It does not re-attach the tab listener, which needs 0x20.
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot passed to updateRegistration in executeBindings; an unknown id
    // returns false, so no rebind follows.
    switch (localFieldId) {
      case 0 :
        return onChangeViewmodelCurrentPage((android.databinding.ObservableInt) object, fieldId);
      case 1 :
        return onChangeViewmodelPagerItems((android.databinding.ObservableList<com.evrezo.platform.module.calendar.MonthViewModel>) object, fieldId);
      case 2 :
        return onChangeViewmodelTotalTicketCounter((android.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 3 :
        return onChangeViewmodelTotalTimerCounter((android.databinding.ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewmodelCurrentPage(android.databinding.ObservableInt ViewmodelCurrentPage, int fieldId) {
    // ObservableInt.set notifies with BR._all, so a page change lands here and marks bit 0x1.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewmodelPagerItems(android.databinding.ObservableList<com.evrezo.platform.module.calendar.MonthViewModel> ViewmodelPagerItems, int fieldId) {
    // Bit 0x2 makes the adapter call at the end of executeBindings run again with the current
    // list.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewmodelTotalTicketCounter(android.databinding.ObservableField<java.lang.String> ViewmodelTotalTicketCounter, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewmodelTotalTimerCounter(android.databinding.ObservableField<java.lang.String> ViewmodelTotalTimerCounter, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copying and clearing inside the lock keeps changes that arrive while views update for the
    // next pass instead of losing them.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int viewmodelCurrentPageGet = 0;
    android.databinding.ObservableInt viewmodelCurrentPage = null;
    java.lang.String viewmodelTotalTicketCounterGet = null;
    BindingViewPagerAdapter.PageTitles<com.evrezo.platform.module.calendar.MonthViewModel> viewmodelPageTitles = null;
    android.databinding.ObservableField<java.lang.String> viewmodelTotalTicketCounter = null;
    android.databinding.ObservableField<java.lang.String> viewmodelTotalTimerCounter = null;
    java.lang.String viewmodelTotalTimerCounterGet = null;
    android.databinding.ObservableList<com.evrezo.platform.module.calendar.MonthViewModel> viewmodelPagerItems = null;
    com.evrezo.platform.module.calendar.CalendarViewModel viewmodel = mViewmodel;
    OnItemBind<com.evrezo.platform.module.calendar.MonthViewModel> viewmodelOnItemBind = null;

    // 0x3f covers all six bits, so this block runs whenever anything is dirty.
    if ((dirtyFlags & 0x3fL) != 0) {



            // read viewmodel
            viewmodel = mViewmodel;


        // Each section mask is its own bit plus 0x10 and 0x20, e.g. 0x31 = currentPage 0x1 |
        // viewmodel 0x10 | full refresh 0x20. A change to totalTimerCounter alone (0x8) skips this
        // block.
        if ((dirtyFlags & 0x31L) != 0) {


                if (viewmodel != null) {
                    // read viewmodel.currentPage
                    viewmodelCurrentPage = viewmodel.currentPage;
                }
                // Called even with a null observable, which drops any listener on a previous
                // currentPage; with no view model the page stays 0.
                updateRegistration(0, viewmodelCurrentPage);


                if (viewmodelCurrentPage != null) {
                    // read viewmodel.currentPage.get()
                    viewmodelCurrentPageGet = viewmodelCurrentPage.get();
                }
        }
        if ((dirtyFlags & 0x32L) != 0) {


                if (viewmodel != null) {
                    // read viewmodel.pagerItems
                    viewmodelPagerItems = viewmodel.pagerItems;
                    // read viewmodel.pageTitles
                    viewmodelPageTitles = viewmodel.pageTitles;
                    // read viewmodel.onItemBind
                    viewmodelOnItemBind = viewmodel.onItemBind;
                }
                // Only the list is observed; pageTitles and onItemBind are read during this pass
                // but not watched, so replacing just those fields does not trigger a rebind.
                updateRegistration(1, viewmodelPagerItems);
        }
        if ((dirtyFlags & 0x34L) != 0) {


                if (viewmodel != null) {
                    // read viewmodel.totalTicketCounter
                    viewmodelTotalTicketCounter = viewmodel.totalTicketCounter;
                }
                updateRegistration(2, viewmodelTotalTicketCounter);


                // A null observable leaves the text null, which is then written to the view.
                if (viewmodelTotalTicketCounter != null) {
                    // read viewmodel.totalTicketCounter.get()
                    viewmodelTotalTicketCounterGet = viewmodelTotalTicketCounter.get();
                }
        }
        if ((dirtyFlags & 0x38L) != 0) {


                if (viewmodel != null) {
                    // read viewmodel.totalTimerCounter
                    viewmodelTotalTimerCounter = viewmodel.totalTimerCounter;
                }
                updateRegistration(3, viewmodelTotalTimerCounter);


                if (viewmodelTotalTimerCounter != null) {
                    // read viewmodel.totalTimerCounter.get()
                    viewmodelTotalTimerCounterGet = viewmodelTotalTimerCounter.get();
                }
        }
    }
    // Views are written only after all reads, each under the same mask that guarded the read of
    // its value.
    if ((dirtyFlags & 0x34L) != 0) {

        android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewmodelTotalTicketCounterGet);
    }
    if ((dirtyFlags & 0x38L) != 0) {

        android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewmodelTotalTimerCounterGet);
    }
    if ((dirtyFlags & 0x31L) != 0) {

        // The page written here is 0 whenever the view model or currentPage is missing.
        BindingUtilAdapter.setCurrentPage(this.viewpager, viewmodelCurrentPageGet);
    }
    // The listener reads mViewmodel when it fires, so it is attached only on a full refresh and
    // need not follow view-model swaps.
    if ((dirtyFlags & 0x20L) != 0) {

        BindingUtilAdapter.setTabChangedListener(this.viewpager, (android.databinding.InverseBindingListener)viewpagercurrentPageAttrChanged);
    }
    if ((dirtyFlags & 0x32L) != 0) {

        // The item binding is rebuilt from onItemBind on each pass; a null adapter argument lets
        // BindingCollectionAdapters supply its own adapter.
        BindingCollectionAdapters.setAdapter(this.viewpager, BindingCollectionAdapters.toItemBinding(viewmodelOnItemBind), viewmodelPagerItems, (BindingViewPagerAdapter<com.evrezo.platform.module.calendar.MonthViewModel>) null, viewmodelPageTitles);
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewmodel.currentPage
      flag 1 (0x2L): viewmodel.pagerItems
      flag 2 (0x4L): viewmodel.totalTicketCounter
      flag 3 (0x8L): viewmodel.totalTimerCounter
      flag 4 (0x10L): viewmodel
      flag 5 (0x20L): null
    flag mapping end*/
}
