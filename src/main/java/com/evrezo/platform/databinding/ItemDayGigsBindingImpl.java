/*
 * Binds one RelativeLayout-rooted list item to a TicketItemViewModel. Twenty-one observable fields
 * of the view model drive text, visibility, a text color and a checkbox state. Checkbox changes
 * are written back into isGigChecked, and clicks on ticketHolder are forwarded to
 * openTicketDetails. Every change source sets a bit in mDirtyFlags: the field handlers,
 * setViewmodel and invalidateAll. requestRebind then leads to executeBindings, which snapshots and
 * clears the bits, re-reads and re-registers only the dirty observables, and updates only the
 * matching views. The constructor calls invalidateAll, so the first pass is the only one that
 * attaches the checkbox and click listeners.
 */
package com.evrezo.platform.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.InverseBindingListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.evrezo.platform.R;

/**
 * Implementing the callback Listener interface lets the click callback built in the constructor
 * reach _internalCallbackOnClick on this same object.
 */
public class ItemDayGigsBindingImpl extends ItemDayGigsBinding implements com.evrezo.platform.generated.callback.OnClickListener.Listener {

    /**
     * The layout has no included layouts, so mapBindings gets null here and maps only plain views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds views that have ids but no bound expressions. They take array slots 15 to 17, after
     * the bound views in slots 0 to 14.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Filled once in the static block, before any instance is built, because mapBindings in
        // the public constructor reads it to place these three views into the slots array.
        sViewsWithIds = new SparseIntArray();
        // Slot 15 is cast to RelativeLayout and passed to the base constructor. No expression in
        // executeBindings ever updates it.
        sViewsWithIds.put(R.id.left, 15);
        sViewsWithIds.put(R.id.right, 16);
        // Slot 17 is cast to ImageView. It is the highest slot, which is why mapBindings is given
        // a size of 18.
        sViewsWithIds.put(R.id.label_icon, 17);
    }

  // views
    @NonNull
    private final RelativeLayout rootLayout;
  /**
   * Reverse path for the checkbox. When BindingUtilAdapter reports a state change on select, its
   * current value is pushed into the view model, so user taps reach isGigChecked without any other
   * code.
   */
  private InverseBindingListener selectcheckBoxStatusAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewmodel.isGigChecked
      boolean isGigChecked = com.evrezo.platform.utils.BindingUtilAdapter.getCheckBoxStatus(select);
      // Inverse of viewmodel
      com.evrezo.platform.module.calendar.menu.TicketItemViewModel viewmodel = mViewmodel;
      // Inverse of viewmodel.isGigChecked
      android.databinding.ObservableBoolean viewmodelIsGigChecked = null;
      // With no view model bound, or with a null isGigChecked field, the new checkbox state is
      // dropped. The view keeps it, but nothing stores it.
      if ((viewmodel != null)) {
        viewmodelIsGigChecked = viewmodel.isGigChecked;
        // Inverse of viewmodel.isGigChecked
        if ((viewmodelIsGigChecked != null)) {
          // Setting the ObservableBoolean fires onChangeViewmodelIsGigChecked, which sets bit
          // 0x40. The next pass then calls setCheckBoxStatus with the value the checkbox already
          // has.
          viewmodelIsGigChecked.set(isGigChecked);
        }
      }
    }
  };

    // state
    private long mDirtyFlags = -1L;

    /**
     * Created once in the constructor and attached to ticketHolder only in the full-invalidation
     * pass. The bound view model is looked up at click time, so swapping view models needs no new
     * listener.
     */
    private final android.view.View.OnClickListener ticketHolderClickCallback;

    /**
     * Entry point for inflating code. mapBindings walks the view tree under root and returns an
     * 18-slot array of views, indexed by the layout's binding slots and the ids in sViewsWithIds.
     */
    public ItemDayGigsBindingImpl(
        @NonNull DataBindingComponent bindingComponent,
        @NonNull View root)
    {
        // The array must be built before the private constructor runs, because every view field is
        // cast out of it there.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

  /**
   * Takes the already-mapped slots, hands the typed views to the base class, and then prepares the
   * root and listeners.
   */
  private ItemDayGigsBindingImpl(
      @NonNull DataBindingComponent bindingComponent,
      @NonNull View root,
      @NonNull Object[] bindings)
  {
        // The 21 is the number of local observable slots, ids 0 to 20. It must match the cases in
        // onFieldChange and the updateRegistration ids in executeBindings. The views follow in the
        // order the base class constructor expects, not in slot order.
        super(
            bindingComponent,
            root,
            21,
            (android.widget.TextView) bindings[13],
            (android.widget.TextView) bindings[6],
            (android.widget.TextView) bindings[5],
            (android.widget.ImageView) bindings[17],
            (android.widget.RelativeLayout) bindings[15],
            (android.widget.RelativeLayout) bindings[1],
            (android.widget.TextView) bindings[2],
            (android.widget.TextView) bindings[12],
            (android.widget.RelativeLayout) bindings[16],
            (android.widget.RelativeLayout) bindings[9],
            (android.widget.TextView) bindings[10],
            (android.widget.CheckBox) bindings[11],
            (android.widget.RelativeLayout) bindings[3],
            (android.widget.TextView) bindings[7],
            (android.widget.TextView) bindings[14],
            (android.widget.TextView) bindings[4],
            (android.widget.RelativeLayout) bindings[8]
          );
    // Clears the tag that mapBindings used to find each bound view, which leaves the tag slot free
    // for other use. Every view with an expression gets this treatment.
    this.distance.setTag(null);
    this.group.setTag(null);
    this.groupExtra.setTag(null);
    this.locationHeader.setTag(null);
    this.locationHeaderText.setTag(null);
    // Slot 0 is the layout root. It is not passed to the base class, so this class keeps its own
    // typed reference.
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.price.setTag(null);
    this.scheduleApprovalBlock.setTag(null);
    this.scheduleDate.setTag(null);
    this.select.setTag(null);
    this.ticketHolder.setTag(null);
    this.time.setTag(null);
    this.timeEstimate.setTag(null);
    this.title.setTag(null);
    this.titleSideBlock.setTag(null);
    // Tags the root with this binding, so code holding only the root view can get back to the
    // binding object.
    setRootTag(root);
        // Must exist before invalidateAll below. The first executeBindings pass attaches this
        // object to ticketHolder. The id 1 is the sourceId passed on to _internalCallbackOnClick.
        this.ticketHolderClickCallback = new com.evrezo.platform.generated.callback.OnClickListener(this, 1);
        // ensure view is rebound if its data changes
        invalidateAll();
    }

    /**
     * Forces every view to be rewritten on the next pass, including the one-time listener setup.
     */
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 22 (0x400000) is part of every section mask
                // in executeBindings, so all other bits become redundant. This is the only place
                // that bit is set, which limits listener attachment to invalidation passes.
                mDirtyFlags = 0x400000L;
        }
        // Outside the lock so that scheduling the rebind never happens while holding this object's
        // monitor.
        requestRebind();
    }

    /**
     * Reports whether a change has been recorded but not yet applied by executeBindings.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts. executeBindings zeroes mDirtyFlags under the same lock, so this
            // turns false as soon as a pass has taken its snapshot.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic setter used by code that only knows variable ids. It returns whether this layout
     * owns that id.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the view model, the same id that setViewmodel reports through
        // notifyPropertyChanged. An object of any other type fails the cast with
        // ClassCastException. Null is accepted and unbinds the row.
        if (1 == variableId) {
            setViewmodel((com.evrezo.platform.module.calendar.menu.TicketItemViewModel) variable);
        }
        else {
            // Unknown ids change nothing and return false.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Binds a new view model, or null, and schedules a full re-read of its fields.
     */
    public void setViewmodel(@Nullable com.evrezo.platform.module.calendar.menu.TicketItemViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 21 (0x200000) appears in every section mask, so all 21 observables are read
            // again and re-registered against the new object. The listener block tests only
            // 0x400000, so it does not run again here.
            mDirtyFlags |= 0x200000L;
        }
        // Tells observers of this binding that its id-1 variable changed, before the views are
        // actually rebound.
        notifyPropertyChanged(1);
        // Only schedules the update; the views change later, when executeBindings runs.
        super.requestRebind();
    }

    /**
     * Called when a registered observable fires. It routes by the local slot id that
     * executeBindings used in updateRegistration. Returning true makes the base class schedule a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot-to-field map: slot N is the observable registered with updateRegistration(N, ...)
        // and owns dirty bit 1 << N. Renumbering one side without the other would mark the wrong
        // views dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelTotalDuration((android.databinding.ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewmodelTitle((android.databinding.ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewmodelShowDate((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewmodelPrice((android.databinding.ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewmodelShowCanRescheduleBlock((android.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewmodelShowPrice((android.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewmodelIsGigChecked((android.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewmodelAddress((android.databinding.ObservableField<String>) object, fieldId);
            case 8 :
                return onChangeViewmodelDueTime((android.databinding.ObservableField<String>) object, fieldId);
            case 9 :
                return onChangeViewmodelIsDueDateNear((android.databinding.ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeViewmodelShowTotalDuration((android.databinding.ObservableBoolean) object, fieldId);
            case 11 :
                return onChangeViewmodelSubTitle((android.databinding.ObservableField<String>) object, fieldId);
            case 12 :
                return onChangeViewmodelShowDistance((android.databinding.ObservableBoolean) object, fieldId);
            case 13 :
                return onChangeViewmodelShowAddress((android.databinding.ObservableBoolean) object, fieldId);
            case 14 :
                return onChangeViewmodelShowSubTitle((android.databinding.ObservableBoolean) object, fieldId);
            case 15 :
                return onChangeViewmodelDate((android.databinding.ObservableField<String>) object, fieldId);
            case 16 :
                return onChangeViewmodelShowScheduleApprovalBlock((android.databinding.ObservableBoolean) object, fieldId);
            case 17 :
                return onChangeViewmodelShowTime((android.databinding.ObservableBoolean) object, fieldId);
            case 18 :
                return onChangeViewmodelShowCheckBox((android.databinding.ObservableBoolean) object, fieldId);
            case 19 :
                return onChangeViewmodelDistance((android.databinding.ObservableField<String>) object, fieldId);
            case 20 :
                return onChangeViewmodelTime((android.databinding.ObservableField<String>) object, fieldId);
        }
        // An id outside 0 to 20 is not registered by this class, so it is ignored and no rebind
        // follows.
        return false;
    }
    /**
     * Every handler below follows one pattern. Only fieldId 0, the whole-value change that
     * ObservableField and ObservableBoolean send on set, marks slot N's bit; any other fieldId
     * returns false.
     */
    private boolean onChangeViewmodelTotalDuration(android.databinding.ObservableField<String> Viewmodel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Slot 0 owns bit 0x1. A change to totalDuration therefore leaves a value such
                    // as 0x1, which matches only the 0x600001 section and the locationHeaderText
                    // update.
                    mDirtyFlags |= 0x1L;
            }
            // True tells the caller that this change needs a rebind. The bit is already recorded,
            // so several changes before the next pass merge into one pass.
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelTitle(android.databinding.ObservableField<String> Viewmodel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelShowDate(android.databinding.ObservableBoolean Viewmodel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelPrice(android.databinding.ObservableField<String> Viewmodel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelShowCanRescheduleBlock(android.databinding.ObservableBoolean Viewmodel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelShowPrice(android.databinding.ObservableBoolean Viewmodel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 is reached both from view model code and from the checkbox itself, through the
     * inverse listener. Either way only the checkbox state is rewritten.
     */
    private boolean onChangeViewmodelIsGigChecked(android.databinding.ObservableBoolean Viewmodel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x40 selects the 0x600040 section and the setCheckBoxStatus call. The
                    // checkbox visibility is handled separately, by showCheckBox on bit 0x40000.
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelAddress(android.databinding.ObservableField<String> Viewmodel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelDueTime(android.databinding.ObservableField<String> Viewmodel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 does not change any text. It decides the text color of the time view in
     * executeBindings.
     */
    private boolean onChangeViewmodelIsDueDateNear(android.databinding.ObservableBoolean Viewmodel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelShowTotalDuration(android.databinding.ObservableBoolean Viewmodel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelSubTitle(android.databinding.ObservableField<String> Viewmodel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelShowDistance(android.databinding.ObservableBoolean Viewmodel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelShowAddress(android.databinding.ObservableBoolean Viewmodel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelShowSubTitle(android.databinding.ObservableBoolean Viewmodel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelDate(android.databinding.ObservableField<String> Viewmodel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelShowScheduleApprovalBlock(android.databinding.ObservableBoolean Viewmodel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelShowTime(android.databinding.ObservableBoolean Viewmodel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelShowCheckBox(android.databinding.ObservableBoolean Viewmodel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelDistance(android.databinding.ObservableField<String> Viewmodel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 20 owns bit 0x100000, the highest field bit. The next bit up, 0x200000, belongs to
     * setViewmodel.
     */
    private boolean onChangeViewmodelTime(android.databinding.ObservableField<String> Viewmodel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies recorded changes to the views. It runs on the thread the base class schedules it on;
     * the lock below guards only the flag word.
     */
    @Override
    protected void executeBindings() {
        // Works on a local copy, so the flags can be cleared at once and the rest of the pass runs
        // without the lock.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing before reading the view model means a change that lands during this pass
            // sets a fresh bit and triggers another pass instead of being lost.
            mDirtyFlags = 0;
        }
        // The defaults are what the views show when the view model or a field is null: null text,
        // a false flag, and so GONE visibility, an unchecked box and the gray color.
        java.lang.String viewmodelTotalDurationGet = null;
        android.databinding.ObservableField<String> viewmodelTotalDuration = null;
        android.databinding.ObservableBoolean viewmodelIsDueDateNear = null;
        boolean viewmodelIsDueDateNearGet = false;
        int viewmodelIsDueDateNearViewTextColorRColorGray2ViewTextColorRColorErrorRed = 0;
        java.lang.String viewmodelDistanceGet = null;
        android.databinding.ObservableField<String> viewmodelTitle = null;
        android.databinding.ObservableBoolean viewmodelShowSubTitle = null;
        android.databinding.ObservableBoolean viewmodelShowCheckBox = null;
        android.databinding.ObservableField<String> viewmodelDate = null;
        java.lang.String viewmodelAddressGet = null;
        android.databinding.ObservableBoolean viewmodelShowAddress = null;
        android.databinding.ObservableBoolean viewmodelIsGigChecked = null;
        android.databinding.ObservableBoolean viewmodelShowCanRescheduleBlock = null;
        android.databinding.ObservableField<String> viewmodelTime = null;
        java.lang.String viewmodelTimeGet = null;
        int viewmodelShowCheckBoxViewVisibleComEvrezoPlatformUtilsBindingUtilAdapterGONEVISIBLE = 0;
        android.databinding.ObservableBoolean viewmodelShowPrice = null;
        android.databinding.ObservableField<String> viewmodelPrice = null;
        java.lang.String viewmodelTitleGet = null;
        android.databinding.ObservableField<String> viewmodelDistance = null;
        int viewmodelShowTotalDurationViewVisibleComEvrezoPlatformUtilsBindingUtilAdapterGONEVISIBLE = 0;
        int viewmodelShowAddressViewVisibleComEvrezoPlatformUtilsBindingUtilAdapterGONEVISIBLE = 0;
        android.databinding.ObservableBoolean viewmodelShowTotalDuration = null;
        java.lang.String viewmodelDueTime2 = null;
        int viewmodelShowTimeViewVisibleComEvrezoPlatformUtilsBindingUtilAdapterGONEVISIBLE = 0;
        android.databinding.ObservableBoolean viewmodelShowDistance = null;
        android.databinding.ObservableField<String> viewmodelSubTitle = null;
        int viewmodelShowPriceViewVisibleComEvrezoPlatformUtilsBindingUtilAdapterGONEVISIBLE = 0;
        android.databinding.ObservableField<String> viewmodelDueTime = null;
        int viewmodelShowDistanceViewVisibleComEvrezoPlatformUtilsBindingUtilAdapterGONEVISIBLE = 0;
        java.lang.String viewmodelPriceGet = null;
        java.lang.String viewmodelSubTitleGet = null;
        int viewmodelShowSubTitleViewVisibleComEvrezoPlatformUtilsBindingUtilAdapterGONEVISIBLE = 0;
        int viewmodelShowDateViewVisibleComEvrezoPlatformUtilsBindingUtilAdapterGONEVISIBLE = 0;
        android.databinding.ObservableBoolean viewmodelShowScheduleApprovalBlock = null;
        android.databinding.ObservableField<String> viewmodelAddress = null;
        boolean viewmodelIsGigChecked2 = false;
        // Read once, so a setViewmodel call during this pass cannot mix fields from two different
        // view models.
        com.evrezo.platform.module.calendar.menu.TicketItemViewModel viewmodel = mViewmodel;
        int viewmodelShowScheduleApprovalBlockViewVisibleComEvrezoPlatformUtilsBindingUtilAdapterGONEVISIBLE = 0;
        android.databinding.ObservableBoolean viewmodelShowDate = null;
        java.lang.String viewmodelDateGet = null;
        int viewmodelShowCanRescheduleBlockViewVisibleComEvrezoPlatformUtilsBindingUtilAdapterGONEVISIBLE = 0;
        android.databinding.ObservableBoolean viewmodelShowTime = null;

        // Mask 0x7fffff covers the 21 field bits plus the viewmodel bit and the invalidation bit
        // (23 bits). If none is set, no value is read and the apply steps below all skip.
        if ((dirtyFlags & 0x7fffffL) != 0) {


            // Each section mask is its own field bit plus 0x600000. For example, 0x600001 =
            // 0x400000 | 0x200000 | 0x1, so totalDuration is re-read on its own change, on a new
            // view model, or on full invalidation.
            if ((dirtyFlags & 0x600001L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.totalDuration
                        viewmodelTotalDuration = viewmodel.totalDuration;
                    }
                    // Moves the slot-0 listener onto the observable just read, dropping the
                    // previous one. With null it only unregisters, so a later set on the old field
                    // no longer reaches this binding.
                    updateRegistration(0, viewmodelTotalDuration);


                    // A null field leaves the text as null, which clears the bound view's text.
                    if (viewmodelTotalDuration != null) {
                        // read viewmodel.totalDuration.get()
                        viewmodelTotalDurationGet = viewmodelTotalDuration.get();
                    }
            }
            if ((dirtyFlags & 0x600002L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.title
                        viewmodelTitle = viewmodel.title;
                    }
                    updateRegistration(1, viewmodelTitle);


                    if (viewmodelTitle != null) {
                        // read viewmodel.title.get()
                        viewmodelTitleGet = viewmodelTitle.get();
                    }
            }
            // The boolean is local to the section; only its mapped visibility value is needed by
            // the apply step.
            if ((dirtyFlags & 0x600004L) != 0) {
                    boolean viewmodelShowDateGet = false;

                    if (viewmodel != null) {
                        // read viewmodel.showDate
                        viewmodelShowDate = viewmodel.showDate;
                    }
                    updateRegistration(2, viewmodelShowDate);


                    if (viewmodelShowDate != null) {
                        // read viewmodel.showDate.get()
                        viewmodelShowDateGet = viewmodelShowDate.get();
                    }

                    // Always true inside this section. The extra branch bits 0x1000000 and
                    // 0x800000 are set only on the local copy, never written back to mDirtyFlags,
                    // and no later test in this method reads them.
                    if((dirtyFlags & 0x600004L) != 0) {
                        if(viewmodelShowDateGet) {
                                dirtyFlags |= 0x1000000L;
                        }
                        else {
                                dirtyFlags |= 0x800000L;
                        }
                    }


                        // read viewmodel.showDate.get() ? View.VISIBLE : View.GONE
                        viewmodelShowDateViewVisibleComEvrezoPlatformUtilsBindingUtilAdapterGONEVISIBLE = viewmodelShowDateGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x600008L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.price
                        viewmodelPrice = viewmodel.price;
                    }
                    updateRegistration(3, viewmodelPrice);


                    if (viewmodelPrice != null) {
                        // read viewmodel.price.get()
                        viewmodelPriceGet = viewmodelPrice.get();
                    }
            }
            // Drives the visibility of titleSideBlock, not of any text view. For example, false
            // gives View.GONE, so the block takes no layout space.
            if ((dirtyFlags & 0x600010L) != 0) {
                    boolean viewmodelShowCanRescheduleBlockGet = false;

                    if (viewmodel != null) {
                        // read viewmodel.showCanRescheduleBlock
                        viewmodelShowCanRescheduleBlock = viewmodel.showCanRescheduleBlock;
                    }
                    updateRegistration(4, viewmodelShowCanRescheduleBlock);


                    if (viewmodelShowCanRescheduleBlock != null) {
                        // read viewmodel.showCanRescheduleBlock.get()
                        viewmodelShowCanRescheduleBlockGet = viewmodelShowCanRescheduleBlock.get();
                    }

                    if((dirtyFlags & 0x600010L) != 0) {
                        if(viewmodelShowCanRescheduleBlockGet) {
                                dirtyFlags |= 0x4000000000L;
                        }
                        else {
                                dirtyFlags |= 0x2000000000L;
                        }
                    }


                        // read viewmodel.showCanRescheduleBlock.get() ? View.VISIBLE : View.GONE
                        viewmodelShowCanRescheduleBlockViewVisibleComEvrezoPlatformUtilsBindingUtilAdapterGONEVISIBLE = viewmodelShowCanRescheduleBlockGet ? View.VISIBLE : View.GONE;
            }
            // Drives the visibility of price; the price text itself comes from the separate slot-3
            // section.
            if ((dirtyFlags & 0x600020L) != 0) {
                    boolean viewmodelShowPriceGet = false;

                    if (viewmodel != null) {
                        // read viewmodel.showPrice
                        viewmodelShowPrice = viewmodel.showPrice;
                    }
                    updateRegistration(5, viewmodelShowPrice);


                    if (viewmodelShowPrice != null) {
                        // read viewmodel.showPrice.get()
                        viewmodelShowPriceGet = viewmodelShowPrice.get();
                    }

                    if((dirtyFlags & 0x600020L) != 0) {
                        if(viewmodelShowPriceGet) {
                                dirtyFlags |= 0x400000000L;
                        }
                        else {
                                dirtyFlags |= 0x200000000L;
                        }
                    }


                        // read viewmodel.showPrice.get() ? View.VISIBLE : View.GONE
                        viewmodelShowPriceViewVisibleComEvrezoPlatformUtilsBindingUtilAdapterGONEVISIBLE = viewmodelShowPriceGet ? View.VISIBLE : View.GONE;
            }
            // Only reads the boolean here. setCheckBoxStatus in the apply step pushes it to the
            // checkbox.
            if ((dirtyFlags & 0x600040L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.isGigChecked
                        viewmodelIsGigChecked = viewmodel.isGigChecked;
                    }
                    updateRegistration(6, viewmodelIsGigChecked);


                    if (viewmodelIsGigChecked != null) {
                        // read viewmodel.isGigChecked.get()
                        viewmodelIsGigChecked2 = viewmodelIsGigChecked.get();
                    }
            }
            if ((dirtyFlags & 0x600080L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.address
                        viewmodelAddress = viewmodel.address;
                    }
                    updateRegistration(7, viewmodelAddress);


                    if (viewmodelAddress != null) {
                        // read viewmodel.address.get()
                        viewmodelAddressGet = viewmodelAddress.get();
                    }
            }
            // The due time text goes to the view named time, not to timeEstimate.
            if ((dirtyFlags & 0x600100L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.dueTime
                        viewmodelDueTime = viewmodel.dueTime;
                    }
                    updateRegistration(8, viewmodelDueTime);


                    if (viewmodelDueTime != null) {
                        // read viewmodel.dueTime.get()
                        viewmodelDueTime2 = viewmodelDueTime.get();
                    }
            }
            // The color is resolved from the time view's context. For example, true gives
            // error_red and false, or a null field, gives gray_2.
            if ((dirtyFlags & 0x600200L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.isDueDateNear
                        viewmodelIsDueDateNear = viewmodel.isDueDateNear;
                    }
                    updateRegistration(9, viewmodelIsDueDateNear);


                    if (viewmodelIsDueDateNear != null) {
                        // read viewmodel.isDueDateNear.get()
                        viewmodelIsDueDateNearGet = viewmodelIsDueDateNear.get();
                    }

                    // Like the other branch bits, 0x40000000 and 0x20000000 mark the choice only
                    // in the local copy.
                    if((dirtyFlags & 0x600200L) != 0) {
                        if(viewmodelIsDueDateNearGet) {
                                dirtyFlags |= 0x40000000L;
                        }
                        else {
                                dirtyFlags |= 0x20000000L;
                        }
                    }

                        // read viewmodel.isDueDateNear.get() ? R.color.error_red : R.color.gray_2
                        viewmodelIsDueDateNearViewTextColorRColorGray2ViewTextColorRColorErrorRed = viewmodelIsDueDateNearGet ? ViewDataBinding.getColorFromResource(this.time, R.color.error_red) : ViewDataBinding.getColorFromResource(this.time, R.color.gray_2);
            }
            // Controls the visibility of locationHeader, while totalDuration fills
            // locationHeaderText inside it.
            if ((dirtyFlags & 0x600400L) != 0) {
                    boolean viewmodelShowTotalDurationGet = false;

                    if (viewmodel != null) {
                        // read viewmodel.showTotalDuration
                        viewmodelShowTotalDuration = viewmodel.showTotalDuration;
                    }
                    updateRegistration(10, viewmodelShowTotalDuration);


                    if (viewmodelShowTotalDuration != null) {
                        // read viewmodel.showTotalDuration.get()
                        viewmodelShowTotalDurationGet = viewmodelShowTotalDuration.get();
                    }

                    if((dirtyFlags & 0x600400L) != 0) {
                        if(viewmodelShowTotalDurationGet) {
                                dirtyFlags |= 0x100000000L;
                        }
                        else {
                                dirtyFlags |= 0x80000000L;
                        }
                    }


                        // read viewmodel.showTotalDuration.get() ? View.VISIBLE : View.GONE
                        viewmodelShowTotalDurationViewVisibleComEvrezoPlatformUtilsBindingUtilAdapterGONEVISIBLE = viewmodelShowTotalDurationGet ? View.VISIBLE : View.GONE;
            }
            // The subtitle text is shown in groupExtra.
            if ((dirtyFlags & 0x600800L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.subTitle
                        viewmodelSubTitle = viewmodel.subTitle;
                    }
                    updateRegistration(11, viewmodelSubTitle);


                    if (viewmodelSubTitle != null) {
                        // read viewmodel.subTitle.get()
                        viewmodelSubTitleGet = viewmodelSubTitle.get();
                    }
            }
            // Controls the visibility of the distance view; the distance text comes from slot 19.
            if ((dirtyFlags & 0x601000L) != 0) {
                    boolean viewmodelShowDistanceGet = false;

                    if (viewmodel != null) {
                        // read viewmodel.showDistance
                        viewmodelShowDistance = viewmodel.showDistance;
                    }
                    updateRegistration(12, viewmodelShowDistance);


                    if (viewmodelShowDistance != null) {
                        // read viewmodel.showDistance.get()
                        viewmodelShowDistanceGet = viewmodelShowDistance.get();
                    }

                    if((dirtyFlags & 0x601000L) != 0) {
                        if(viewmodelShowDistanceGet) {
                                dirtyFlags |= 0x10000000L;
                        }
                        else {
                                dirtyFlags |= 0x8000000L;
                        }
                    }


                        // read viewmodel.showDistance.get() ? View.VISIBLE : View.GONE
                        viewmodelShowDistanceViewVisibleComEvrezoPlatformUtilsBindingUtilAdapterGONEVISIBLE = viewmodelShowDistanceGet ? View.VISIBLE : View.GONE;
            }
            // Controls the visibility of group, the view that shows the address text.
            if ((dirtyFlags & 0x602000L) != 0) {
                    boolean viewmodelShowAddressGet = false;

                    if (viewmodel != null) {
                        // read viewmodel.showAddress
                        viewmodelShowAddress = viewmodel.showAddress;
                    }
                    updateRegistration(13, viewmodelShowAddress);


                    if (viewmodelShowAddress != null) {
                        // read viewmodel.showAddress.get()
                        viewmodelShowAddressGet = viewmodelShowAddress.get();
                    }

                    if((dirtyFlags & 0x602000L) != 0) {
                        if(viewmodelShowAddressGet) {
                                dirtyFlags |= 0x4000000L;
                        }
                        else {
                                dirtyFlags |= 0x2000000L;
                        }
                    }


                        // read viewmodel.showAddress.get() ? View.VISIBLE : View.GONE
                        viewmodelShowAddressViewVisibleComEvrezoPlatformUtilsBindingUtilAdapterGONEVISIBLE = viewmodelShowAddressGet ? View.VISIBLE : View.GONE;
            }
            // Controls the visibility of groupExtra, the view that shows the subtitle.
            if ((dirtyFlags & 0x604000L) != 0) {
                    boolean viewmodelShowSubTitleGet = false;

                    if (viewmodel != null) {
                        // read viewmodel.showSubTitle
                        viewmodelShowSubTitle = viewmodel.showSubTitle;
                    }
                    updateRegistration(14, viewmodelShowSubTitle);


                    if (viewmodelShowSubTitle != null) {
                        // read viewmodel.showSubTitle.get()
                        viewmodelShowSubTitleGet = viewmodelShowSubTitle.get();
                    }

                    if((dirtyFlags & 0x604000L) != 0) {
                        if(viewmodelShowSubTitleGet) {
                                dirtyFlags |= 0x10000000000L;
                        }
                        else {
                                dirtyFlags |= 0x8000000000L;
                        }
                    }


                        // read viewmodel.showSubTitle.get() ? View.VISIBLE : View.GONE
                        viewmodelShowSubTitleViewVisibleComEvrezoPlatformUtilsBindingUtilAdapterGONEVISIBLE = viewmodelShowSubTitleGet ? View.VISIBLE : View.GONE;
            }
            // The date text is shown in scheduleDate.
            if ((dirtyFlags & 0x608000L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.date
                        viewmodelDate = viewmodel.date;
                    }
                    updateRegistration(15, viewmodelDate);


                    if (viewmodelDate != null) {
                        // read viewmodel.date.get()
                        viewmodelDateGet = viewmodelDate.get();
                    }
            }
            // Only the visibility of scheduleApprovalBlock depends on this slot; nothing writes
            // its content.
            if ((dirtyFlags & 0x610000L) != 0) {
                    boolean viewmodelShowScheduleApprovalBlockGet = false;

                    if (viewmodel != null) {
                        // read viewmodel.showScheduleApprovalBlock
                        viewmodelShowScheduleApprovalBlock = viewmodel.showScheduleApprovalBlock;
                    }
                    updateRegistration(16, viewmodelShowScheduleApprovalBlock);


                    if (viewmodelShowScheduleApprovalBlock != null) {
                        // read viewmodel.showScheduleApprovalBlock.get()
                        viewmodelShowScheduleApprovalBlockGet = viewmodelShowScheduleApprovalBlock.get();
                    }

                    if((dirtyFlags & 0x610000L) != 0) {
                        if(viewmodelShowScheduleApprovalBlockGet) {
                                dirtyFlags |= 0x100000000000L;
                        }
                        else {
                                dirtyFlags |= 0x80000000000L;
                        }
                    }


                        // read viewmodel.showScheduleApprovalBlock.get() ? View.VISIBLE : View.GONE
                        viewmodelShowScheduleApprovalBlockViewVisibleComEvrezoPlatformUtilsBindingUtilAdapterGONEVISIBLE = viewmodelShowScheduleApprovalBlockGet ? View.VISIBLE : View.GONE;
            }
            // Controls the visibility of timeEstimate, the view that shows viewmodel.time.
            if ((dirtyFlags & 0x620000L) != 0) {
                    boolean viewmodelShowTimeGet = false;

                    if (viewmodel != null) {
                        // read viewmodel.showTime
                        viewmodelShowTime = viewmodel.showTime;
                    }
                    updateRegistration(17, viewmodelShowTime);


                    if (viewmodelShowTime != null) {
                        // read viewmodel.showTime.get()
                        viewmodelShowTimeGet = viewmodelShowTime.get();
                    }

                    if((dirtyFlags & 0x620000L) != 0) {
                        if(viewmodelShowTimeGet) {
                                dirtyFlags |= 0x1000000000L;
                        }
                        else {
                                dirtyFlags |= 0x800000000L;
                        }
                    }


                        // read viewmodel.showTime.get() ? View.VISIBLE : View.GONE
                        viewmodelShowTimeViewVisibleComEvrezoPlatformUtilsBindingUtilAdapterGONEVISIBLE = viewmodelShowTimeGet ? View.VISIBLE : View.GONE;
            }
            // Hides or shows the select checkbox. Its checked state is driven separately, by
            // isGigChecked.
            if ((dirtyFlags & 0x640000L) != 0) {
                    boolean viewmodelShowCheckBoxGet = false;

                    if (viewmodel != null) {
                        // read viewmodel.showCheckBox
                        viewmodelShowCheckBox = viewmodel.showCheckBox;
                    }
                    updateRegistration(18, viewmodelShowCheckBox);


                    if (viewmodelShowCheckBox != null) {
                        // read viewmodel.showCheckBox.get()
                        viewmodelShowCheckBoxGet = viewmodelShowCheckBox.get();
                    }

                    if((dirtyFlags & 0x640000L) != 0) {
                        if(viewmodelShowCheckBoxGet) {
                                dirtyFlags |= 0x40000000000L;
                        }
                        else {
                                dirtyFlags |= 0x20000000000L;
                        }
                    }


                        // read viewmodel.showCheckBox.get() ? View.VISIBLE : View.GONE
                        viewmodelShowCheckBoxViewVisibleComEvrezoPlatformUtilsBindingUtilAdapterGONEVISIBLE = viewmodelShowCheckBoxGet ? View.VISIBLE : View.GONE;
            }
            // The distance text goes to the distance view; its visibility comes from slot 12.
            if ((dirtyFlags & 0x680000L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.distance
                        viewmodelDistance = viewmodel.distance;
                    }
                    updateRegistration(19, viewmodelDistance);


                    if (viewmodelDistance != null) {
                        // read viewmodel.distance.get()
                        viewmodelDistanceGet = viewmodelDistance.get();
                    }
            }
            // Mask 0x700000 is bit 20 plus 0x600000. The time field fills timeEstimate.
            if ((dirtyFlags & 0x700000L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.time
                        viewmodelTime = viewmodel.time;
                    }
                    updateRegistration(20, viewmodelTime);


                    if (viewmodelTime != null) {
                        // read viewmodel.time.get()
                        viewmodelTimeGet = viewmodelTime.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x680000L) != 0) {
            // Apply phase: each write uses the same mask as the section that computed its value,
            // so a view is touched only when its input was re-read in this pass.
            TextViewBindingAdapter.setText(this.distance, viewmodelDistanceGet);
        }
        if ((dirtyFlags & 0x601000L) != 0) {
            // For example, with showDistance false, or a null view model, the value is View.GONE
            // and the view leaves the layout.
            this.distance.setVisibility(viewmodelShowDistanceViewVisibleComEvrezoPlatformUtilsBindingUtilAdapterGONEVISIBLE);
        }
        if ((dirtyFlags & 0x600080L) != 0) {
            // The address text goes into group; its visibility is controlled separately by
            // showAddress.
            TextViewBindingAdapter.setText(this.group, viewmodelAddressGet);
        }
        if ((dirtyFlags & 0x602000L) != 0) {
            // The visibility of group follows showAddress.
            this.group.setVisibility(viewmodelShowAddressViewVisibleComEvrezoPlatformUtilsBindingUtilAdapterGONEVISIBLE);
        }
        if ((dirtyFlags & 0x600800L) != 0) {
            TextViewBindingAdapter.setText(this.groupExtra, viewmodelSubTitleGet);
        }
        if ((dirtyFlags & 0x604000L) != 0) {
            this.groupExtra.setVisibility(viewmodelShowSubTitleViewVisibleComEvrezoPlatformUtilsBindingUtilAdapterGONEVISIBLE);
        }
        if ((dirtyFlags & 0x600400L) != 0) {
            // Only the header container's visibility is set here; its text view is updated by the
            // 0x600001 block.
            this.locationHeader.setVisibility(viewmodelShowTotalDurationViewVisibleComEvrezoPlatformUtilsBindingUtilAdapterGONEVISIBLE);
        }
        if ((dirtyFlags & 0x600001L) != 0) {
            // Fills the header text with totalDuration.
            TextViewBindingAdapter.setText(this.locationHeaderText, viewmodelTotalDurationGet);
        }
        if ((dirtyFlags & 0x600008L) != 0) {
            TextViewBindingAdapter.setText(this.price, viewmodelPriceGet);
        }
        if ((dirtyFlags & 0x600020L) != 0) {
            this.price.setVisibility(viewmodelShowPriceViewVisibleComEvrezoPlatformUtilsBindingUtilAdapterGONEVISIBLE);
        }
        if ((dirtyFlags & 0x610000L) != 0) {
            this.scheduleApprovalBlock.setVisibility(viewmodelShowScheduleApprovalBlockViewVisibleComEvrezoPlatformUtilsBindingUtilAdapterGONEVISIBLE);
        }
        if ((dirtyFlags & 0x608000L) != 0) {
            TextViewBindingAdapter.setText(this.scheduleDate, viewmodelDateGet);
        }
        if ((dirtyFlags & 0x600004L) != 0) {
            this.scheduleDate.setVisibility(viewmodelShowDateViewVisibleComEvrezoPlatformUtilsBindingUtilAdapterGONEVISIBLE);
        }
        if ((dirtyFlags & 0x640000L) != 0) {
            // Visibility and checked state are separate writes, so a hidden checkbox still keeps
            // the view model's state.
            this.select.setVisibility(viewmodelShowCheckBoxViewVisibleComEvrezoPlatformUtilsBindingUtilAdapterGONEVISIBLE);
        }
        if ((dirtyFlags & 0x600040L) != 0) {
            // Pushes the view model value into the checkbox through the project's adapter, which
            // pairs with getCheckBoxStatus in the inverse listener.
            com.evrezo.platform.utils.BindingUtilAdapter.setCheckBoxStatus(this.select, viewmodelIsGigChecked2);
        }
        // Bit 0x400000 is set only by invalidateAll, so this block runs on the first pass and
        // after later full invalidations, never on a plain setViewmodel.
        if ((dirtyFlags & 0x400000L) != 0) {
            // Connects the checkbox to the inverse listener field, which writes state changes back
            // into isGigChecked.
            com.evrezo.platform.utils.BindingUtilAdapter.setCheckBoxStatusListener(this.select, (InverseBindingListener)selectcheckBoxStatusAttrChanged);
            // Attaches the shared click callback to ticketHolder; clicks then go through
            // _internalCallbackOnClick.
            this.ticketHolder.setOnClickListener(this.ticketHolderClickCallback);
        }
        if ((dirtyFlags & 0x600100L) != 0) {
            // The due time text goes into the time view; its color is set in the next step.
            TextViewBindingAdapter.setText(this.time, viewmodelDueTime2);
        }
        if ((dirtyFlags & 0x600200L) != 0) {
            // Applies the color chosen from isDueDateNear; the due time text is set separately
            // above.
            this.time.setTextColor(viewmodelIsDueDateNearViewTextColorRColorGray2ViewTextColorRColorErrorRed);
        }
        if ((dirtyFlags & 0x700000L) != 0) {
            // The timeEstimate view shows viewmodel.time.
            TextViewBindingAdapter.setText(this.timeEstimate, viewmodelTimeGet);
        }
        if ((dirtyFlags & 0x620000L) != 0) {
            this.timeEstimate.setVisibility(viewmodelShowTimeViewVisibleComEvrezoPlatformUtilsBindingUtilAdapterGONEVISIBLE);
        }
        if ((dirtyFlags & 0x600002L) != 0) {
            TextViewBindingAdapter.setText(this.title, viewmodelTitleGet);
        }
        if ((dirtyFlags & 0x600010L) != 0) {
            // The visibility of titleSideBlock comes from showCanRescheduleBlock.
            this.titleSideBlock.setVisibility(viewmodelShowCanRescheduleBlockViewVisibleComEvrezoPlatformUtilsBindingUtilAdapterGONEVISIBLE);
        }
    }

    // Listener Stub Implementations

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewmodel
        com.evrezo.platform.module.calendar.menu.TicketItemViewModel viewmodel = mViewmodel;
        // viewmodel != null
        boolean viewmodelJavaLangObjectNull = false;



        // Compared against the local copy, so the null check and the call below use the same view
        // model even if setViewmodel runs on another thread meanwhile.
        viewmodelJavaLangObjectNull = (viewmodel) != (null);
        // A click with no bound view model does nothing.
        if (viewmodelJavaLangObjectNull) {



            // sourceId is not checked, because the only callback built in this class uses id 1;
            // every click on ticketHolder lands here.
            viewmodel.openTicketDetails();
        }
    }

}
