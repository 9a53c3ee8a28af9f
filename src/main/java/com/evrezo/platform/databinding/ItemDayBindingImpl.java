/*
 * Binds one calendar day's DayItemViewModel to its item layout: it looks up and keeps the layout's
 * views, listens to nine observable properties of the view model, and writes their values into
 * visibilities, texts, an icon and two RecyclerView adapters. Setting the view model or a change
 * in any watched observable ORs a bit into mDirtyFlags and requests a rebind. executeBindings
 * later copies and clears those bits under the object's lock and updates only the views whose
 * inputs changed. Some views depend on two inputs at once, such as day blocked or no scheduled
 * gigs, so a change to one input can force the other to be read again. Five click listeners send
 * taps to view model actions through one dispatch method keyed by source id.
 */
package com.evrezo.platform.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import com.evrezo.platform.R;
import com.evrezo.platform.generated.callback.OnClickListener;
import com.evrezo.platform.module.calendar.menu.DayItemViewModel;
import com.evrezo.platform.module.calendar.menu.PartialBlockItemViewModel;
import com.evrezo.platform.module.calendar.menu.TicketItemViewModel;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;
import me.tatarka.bindingcollectionadapter2.OnItemBind;

public class ItemDayBindingImpl extends ItemDayBinding  implements OnClickListener.Listener {

    /**
     * Set to null in the static block, so mapBindings has no included layouts to resolve for this
     * layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array that mapBindings fills; slots 18 to 22 hold the
     * views handed to the superclass constructor rather than kept in fields here.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.empty_day, 18);
        sViewsWithIds.put(R.id.add_to_button_text, 19);
        sViewsWithIds.put(R.id.nr, 20);
        sViewsWithIds.put(R.id.tickets_icon, 21);
        sViewsWithIds.put(R.id.time, 22);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Each mboundViewN field holds slot N of the bindings array; this scroll view is shown when
     * the day is blocked or has no scheduled gigs.
     */
    private final android.support.v4.widget.NestedScrollView mboundView1;
    /**
     * Holds the day actions, which are hidden while the day is blocked.
     */
    private final android.widget.RelativeLayout mboundView10;
    private final android.widget.LinearLayout mboundView11;
    /**
     * Schedule button: hidden when noScheduledGigs is true, and a click calls scheduleGigs.
     */
    private final android.widget.Button mboundView12;
    /**
     * Block button: its text depends on partialBlocked, and a click calls blockDayTime.
     */
    private final android.widget.Button mboundView13;
    /**
     * Reschedule row: visible only while rescheduleGigs is true, and a click calls
     * rescheduleGigsToCalendar.
     */
    private final android.widget.RelativeLayout mboundView14;
    private final android.widget.TextView mboundView15;
    private final android.widget.TextView mboundView16;
    /**
     * Unblock button: visible only while the day is blocked, and a click calls unBlockDay.
     */
    private final android.widget.Button mboundView17;
    /**
     * Day icon, switched between two drawables by dayBlocked || partialBlocked.
     */
    private final android.widget.ImageView mboundView2;
    /**
     * Day message: its text depends on dayBlocked, but its visibility depends on partialBlocked.
     */
    private final android.widget.TextView mboundView3;
    private final android.widget.LinearLayout mboundView4;
    /**
     * List of partial blocks, filled from viewmodel.partialBlockList.
     */
    private final android.support.v7.widget.RecyclerView mboundView5;
    private final android.widget.Button mboundView6;
    private final android.widget.RelativeLayout mboundView7;
    /**
     * List of tickets, filled from viewmodel.itemList.
     */
    private final android.support.v7.widget.RecyclerView mboundView8;
    private final android.widget.TextView mboundView9;
    // listeners
    private final android.view.View.OnClickListener mCallback23;
    /**
     * Each listener carries a source id (mCallback21 is 1 up to mCallback25 is 5) that
     * _internalCallbackOnClick uses to pick the view model action.
     */
    private final android.view.View.OnClickListener mCallback24;
    private final android.view.View.OnClickListener mCallback25;
    private final android.view.View.OnClickListener mCallback21;
    private final android.view.View.OnClickListener mCallback22;

    public ItemDayBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 23 is the number of view slots: 0 to 17 for views with bound values and 18 to 22 for the
        // ids listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ItemDayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of observable slots this binding can listen to, which matches
        // localFieldIds 0 to 8 in onFieldChange and updateRegistration.
        super(bindingComponent, root, 9
            , (android.widget.TextView) bindings[19]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.LinearLayout) bindings[22]
            );
        // Each bound view's tag is cleared once the view is stored, so the layout tags used to
        // find it during mapBindings don't stay on the view.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.support.v4.widget.NestedScrollView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.RelativeLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.Button) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.Button) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.RelativeLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.Button) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.support.v7.widget.RecyclerView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.Button) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.RelativeLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.support.v7.widget.RecyclerView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Stores this binding on the root view so it can be found from that view.
        setRootTag(root);
        // listeners
        mCallback23 = new OnClickListener(this, 3);
        // Listeners are created once here but attached to views only in a pass where bit 0x400 is
        // set.
        mCallback24 = new OnClickListener(this, 4);
        mCallback25 = new OnClickListener(this, 5);
        mCallback21 = new OnClickListener(this, 1);
        mCallback22 = new OnClickListener(this, 2);
        // Must come last: the first bind pass reads every view field and listener assigned above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces instead of ORing, which is fine because every mask in executeBindings
                // includes 0x400, so all views are recomputed and the one-time listener and layout
                // manager setup runs again.
                mDirtyFlags = 0x400L;
        }
        // Schedules executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means some view may be stale; the bits are cleared only at the start of
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the viewmodel. Any other id returns false to show the variable doesn't
        // belong to this layout. A value of the wrong type throws ClassCastException at the cast.
        if (1 == variableId) {
            setViewmodel((DayItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewmodel(DayItemViewModel Viewmodel) {
        // Assigned outside the lock; executeBindings and the click dispatch each copy mViewmodel
        // into a local once per call and use only that copy.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x200 is part of every field mask, so a new view model makes the next pass read
            // and re-register all nine observables.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration in executeBindings, so each
        // case must match it: 0 ticket list, 1 partial block list, 2 counter label, 3
        // noScheduledGigs, 4 rescheduleGigs, 5 partialBlocked, 6 ticket count, 7 duration, 8
        // dayBlocked; the casts depend on that pairing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelItemList((ObservableList<TicketItemViewModel>) object, fieldId);
            case 1 :
                return onChangeViewmodelPartialBlockList((ObservableList<PartialBlockItemViewModel>) object, fieldId);
            case 2 :
                return onChangeViewmodelCounterLabel((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewmodelNoScheduledGigs((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewmodelRescheduleGigs((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewmodelPartialBlocked((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewmodelRescheduleTicketCount((ObservableInt) object, fieldId);
            case 7 :
                return onChangeViewmodelRescheduleTicketDuration((ObservableField<String>) object, fieldId);
            case 8 :
                return onChangeViewmodelDayBlocked((ObservableBoolean) object, fieldId);
        }
        // An unknown slot sets no bit and returns false.
        return false;
    }
    /**
     * Each onChange handler has this shape: only fieldId 0, a change of the whole object, sets its
     * bit and returns true so the base class schedules a rebind; any other fieldId is ignored.
     */
    private boolean onChangeViewmodelItemList(ObservableList<TicketItemViewModel> Viewmodel_ItemList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x2; the bit doubles with each slot, up to 0x100 for dayBlocked in slot 8.
     */
    private boolean onChangeViewmodelPartialBlockList(ObservableList<PartialBlockItemViewModel> Viewmodel_PartialBlockList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelCounterLabel(ObservableField<String> Viewmodel_CounterLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelNoScheduledGigs(ObservableBoolean Viewmodel_NoScheduledGigs, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelRescheduleGigs(ObservableBoolean Viewmodel_RescheduleGigs, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelPartialBlocked(ObservableBoolean Viewmodel_PartialBlocked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelRescheduleTicketCount(ObservableInt Viewmodel_RescheduleTicketCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelRescheduleTicketDuration(ObservableField<String> Viewmodel_RescheduleTicketDuration, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelDayBlocked(ObservableBoolean Viewmodel_DayBlocked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one update pass: it reads the inputs whose bits are set, works out derived values (some
     * of them combining two inputs), then writes only the affected views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing together under the lock means a change that arrives during this
        // pass sets new bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A null view model is allowed: every read below falls back to null, false or 0.
        DayItemViewModel viewmodel = mViewmodel;
        // Stays null unless the icon mask matches, and it is applied only under that same mask.
        Drawable dayIconDrawable = null;
        ObservableBoolean viewmodelNoScheduledGigs;
        boolean noScheduledGigs;
        int topButtonsVisibility;
        int rescheduleVisibility;
        boolean dayBlocked;
        String dayMessageText;
        ObservableList viewmodelItemList;
        OnItemBind<PartialBlockItemViewModel> viewmodelOnHorizontalItemBind;
        String viewmodelRescheduleTicketDurationGet;
        String blockButtonText;
        int unblockButtonVisibility;
        int dayActionsVisibility;
        ObservableList viewmodelPartialBlockList;
        int partialBlockListVisibility;
        String rescheduleTicketCountText;
        int scheduleButtonVisibility;
        OnItemBind<TicketItemViewModel> viewmodelOnItemBind;
        int dayMessageVisibility;
        String viewmodelCounterLabelGet;
        ObservableBoolean viewmodelPartialBlocked;
        boolean partialBlocked;

        // 0x7ff covers bits 0 to 10, which are all the bits setters can set; with none of them
        // set, every value takes its default and no view below is written, since all later masks
        // fail.
        if ((dirtyFlags & 0x7ffL) != 0) {
            // Each mask is one field bit plus 0x200 (view model replaced) and 0x400 (full
            // refresh); for example 0x601 is 0x400 | 0x200 | 0x1 for the ticket list.
            if ((dirtyFlags & 0x601L) != 0) {
                if (viewmodel != null) {
                    // read viewmodel.itemList
                    viewmodelItemList = viewmodel.itemList;
                    // read viewmodel.onItemBind
                    viewmodelOnItemBind = viewmodel.onItemBind;
                } else {
                    viewmodelItemList = null;
                    viewmodelOnItemBind = null;
                }
                // Points listener slot 0 at the current list, or at none when it is null, so later
                // changes come back through onFieldChange.
                updateRegistration(0, viewmodelItemList);
            } else {
                viewmodelItemList = null;
                viewmodelOnItemBind = null;
            }
            // Same pattern for the partial block list and its item binding, under bit 0x2.
            if ((dirtyFlags & 0x602L) != 0) {
                if (viewmodel != null) {
                    // read viewmodel.partialBlockList
                    viewmodelPartialBlockList = viewmodel.partialBlockList;
                    // read viewmodel.onHorizontalItemBind
                    viewmodelOnHorizontalItemBind = viewmodel.onHorizontalItemBind;
                } else {
                    viewmodelOnHorizontalItemBind = null;
                    viewmodelPartialBlockList = null;
                }
                updateRegistration(1, viewmodelPartialBlockList);
            } else {
                viewmodelOnHorizontalItemBind = null;
                viewmodelPartialBlockList = null;
            }
            if ((dirtyFlags & 0x604L) != 0) {
                ObservableField<String> viewmodelCounterLabel;
                if (viewmodel != null) {
                    // read viewmodel.counterLabel
                    viewmodelCounterLabel = viewmodel.counterLabel;
                } else {
                    viewmodelCounterLabel = null;
                }
                // Re-registered before get() so that later changes to the label are seen even if
                // this read returns null.
                updateRegistration(2, viewmodelCounterLabel);
                if (viewmodelCounterLabel != null) {
                    // read viewmodel.counterLabel.get()
                    viewmodelCounterLabelGet = viewmodelCounterLabel.get();
                } else {
                    viewmodelCounterLabelGet = null;
                }
            } else {
                viewmodelCounterLabelGet = null;
            }
            // Kept in a local because the same mask picks both the read and the bit recorded
            // below.
            long noScheduledGigsFlags = dirtyFlags & 0x608L;
            if (noScheduledGigsFlags != 0) {
                if (viewmodel != null) {
                    // read viewmodel.noScheduledGigs
                    viewmodelNoScheduledGigs = viewmodel.noScheduledGigs;
                } else {
                    viewmodelNoScheduledGigs = null;
                }
                updateRegistration(3, viewmodelNoScheduledGigs);
                if (viewmodelNoScheduledGigs != null) {
                    // read viewmodel.noScheduledGigs.get()
                    noScheduledGigs = viewmodelNoScheduledGigs.get();
                } else {
                    noScheduledGigs = false;
                }
                if (noScheduledGigsFlags != 0) {
                    // Records the branch taken in bits above 0x400; these bits exist only in the
                    // local copy and are never stored back into mDirtyFlags.
                    dirtyFlags |= noScheduledGigs ? 0x4000000L : 0x2000000L;
                }
                // Uses the raw noScheduledGigs value; the later step that folds in dayBlocked runs
                // after this, so the schedule button isn't affected by it.
                scheduleButtonVisibility = noScheduledGigs ? View.GONE : View.VISIBLE;
            } else {
                viewmodelNoScheduledGigs = null;
                // These defaults (0 is View.VISIBLE) are never applied, because the view writes
                // that use them sit under the same mask that failed here.
                scheduleButtonVisibility = 0;
                noScheduledGigs = false;
            }
            // Handles rescheduleGigs under bit 0x10.
            long rescheduleGigsFlags = dirtyFlags & 0x610L;
            if (rescheduleGigsFlags != 0) {
                ObservableBoolean viewmodelRescheduleGigs;
                if (viewmodel != null) {
                    // read viewmodel.rescheduleGigs
                    viewmodelRescheduleGigs = viewmodel.rescheduleGigs;
                } else {
                    viewmodelRescheduleGigs = null;
                }
                updateRegistration(4, viewmodelRescheduleGigs);
                boolean rescheduleGigs;
                if (viewmodelRescheduleGigs != null) {
                    // read viewmodel.rescheduleGigs.get()
                    rescheduleGigs = viewmodelRescheduleGigs.get();
                } else {
                    rescheduleGigs = false;
                }
                if (rescheduleGigsFlags != 0) {
                    if (rescheduleGigs) {
                        dirtyFlags |= 0x400000000L | 0x4000000000L;
                    } else {
                        dirtyFlags |= 0x200000000L | 0x2000000000L;
                    }
                }
                // The two visibilities are always opposite: rescheduleGigs true shows mboundView14
                // and hides mboundView11, and false does the reverse.
                topButtonsVisibility = rescheduleGigs ? View.GONE : View.VISIBLE;
                rescheduleVisibility = rescheduleGigs ? View.VISIBLE : View.GONE;
            } else {
                rescheduleVisibility = 0;
                topButtonsVisibility = 0;
            }
            // Handles partialBlocked under bit 0x20; the values below use the raw flag, before
            // dayBlocked is folded in for the icon.
            long partialBlockedFlags = dirtyFlags & 0x620L;
            if (partialBlockedFlags != 0) {
                if (viewmodel != null) {
                    // read viewmodel.partialBlocked
                    viewmodelPartialBlocked = viewmodel.partialBlocked;
                } else {
                    viewmodelPartialBlocked = null;
                }
                updateRegistration(5, viewmodelPartialBlocked);
                if (viewmodelPartialBlocked != null) {
                    // read viewmodel.partialBlocked.get()
                    partialBlocked = viewmodelPartialBlocked.get();
                } else {
                    partialBlocked = false;
                }
                if (partialBlockedFlags != 0) {
                    if (partialBlocked) {
                        dirtyFlags |= 0x1000L | 0x4000L | 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800L | 0x2000L | 0x800000L;
                    }
                }
                // Picks the block button label from resources: one string while partially blocked,
                // another otherwise.
                blockButtonText = mboundView13.getResources()
                        .getString(partialBlocked ? R.string.block_this_day_upper : R.string.block_day_or_time_upper);
                // While partially blocked, the partial block list is shown and the day message is
                // hidden; otherwise the reverse.
                partialBlockListVisibility = partialBlocked ? View.VISIBLE : View.GONE;
                dayMessageVisibility = partialBlocked ? View.GONE : View.VISIBLE;
            } else {
                blockButtonText = null;
                viewmodelPartialBlocked = null;
                partialBlockListVisibility = 0;
                partialBlocked = false;
                dayMessageVisibility = 0;
            }
            // Handles the reschedule ticket count under bit 0x40.
            if ((dirtyFlags & 0x640L) != 0) {
                ObservableInt viewmodelRescheduleTicketCount;
                if (viewmodel != null) {
                    // read viewmodel.rescheduleTicketCount
                    viewmodelRescheduleTicketCount = viewmodel.rescheduleTicketCount;
                } else {
                    viewmodelRescheduleTicketCount = null;
                }
                // A missing view model or observable gives the text "0" rather than null, because
                // the count falls back to 0 before String.valueOf.
                updateRegistration(6, viewmodelRescheduleTicketCount);
                // read viewmodel.rescheduleTicketCount.get() as text
                rescheduleTicketCountText = String.valueOf(viewmodelRescheduleTicketCount != null ? viewmodelRescheduleTicketCount.get() : 0);
            } else {
                rescheduleTicketCountText = null;
            }
            // Handles the reschedule duration text under bit 0x80; a null observable gives null
            // text.
            if ((dirtyFlags & 0x680L) != 0) {
                ObservableField<String> viewmodelRescheduleTicketDuration;
                if (viewmodel != null) {
                    // read viewmodel.rescheduleTicketDuration
                    viewmodelRescheduleTicketDuration = viewmodel.rescheduleTicketDuration;
                } else {
                    viewmodelRescheduleTicketDuration = null;
                }
                updateRegistration(7, viewmodelRescheduleTicketDuration);
                if (viewmodelRescheduleTicketDuration != null) {
                    // read viewmodel.rescheduleTicketDuration.get()
                    viewmodelRescheduleTicketDurationGet = viewmodelRescheduleTicketDuration.get();
                } else {
                    viewmodelRescheduleTicketDurationGet = null;
                }
            } else {
                viewmodelRescheduleTicketDurationGet = null;
            }
            // 0x728 adds noScheduledGigs (0x8) and partialBlocked (0x20) to dayBlocked's own bits,
            // because the scroll and icon results combine those values with dayBlocked, so
            // dayBlocked must be read when either of them changes.
            if ((dirtyFlags & 0x728L) != 0) {
                ObservableBoolean viewmodelDayBlocked;
                if (viewmodel != null) {
                    // read viewmodel.dayBlocked
                    viewmodelDayBlocked = viewmodel.dayBlocked;
                } else {
                    viewmodelDayBlocked = null;
                }
                updateRegistration(8, viewmodelDayBlocked);
                if (viewmodelDayBlocked != null) {
                    // read viewmodel.dayBlocked.get()
                    dayBlocked = viewmodelDayBlocked.get();
                } else {
                    dayBlocked = false;
                }
                // 0x700 covers only the views that depend on dayBlocked alone.
                if ((dirtyFlags & 0x700L) != 0) {
                    if (dayBlocked) {
                        dirtyFlags |= 0x10000L | 0x40000L | 0x10000000L;
                    } else {
                        dirtyFlags |= 0x8000L | 0x20000L | 0x8000000L;
                    }
                }
                // When the day isn't blocked, bit 0x80000 asks for noScheduledGigs to be read
                // below, since the scroll result then depends on it.
                if ((dirtyFlags & 0x708L) != 0) {
                    if (dayBlocked) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                // Likewise, bit 0x80000000 asks for partialBlocked to be read below when the day
                // isn't blocked, since the icon then depends on it.
                if ((dirtyFlags & 0x720L) != 0) {
                    if (dayBlocked) {
                        dirtyFlags |= 0x100000000L;
                    } else {
                        dirtyFlags |= 0x80000000L;
                    }
                }
                // A blocked day shows the unblock button and hides the day actions, and the
                // message text switches to the blocked-day string.
                if ((dirtyFlags & 0x700L) != 0) {
                    unblockButtonVisibility = dayBlocked ? View.VISIBLE : View.GONE;
                    if (dayBlocked) {
                        dayMessageText = mboundView3.getResources().getString(R.string.day_blocked_message);
                    } else {
                        dayMessageText = mboundView3.getResources().getString(R.string.you_have_no_tickets);
                    }
                    dayActionsVisibility = dayBlocked ? View.GONE : View.VISIBLE;
                } else {
                    dayMessageText = null;
                    unblockButtonVisibility = 0;
                    dayActionsVisibility = 0;
                }
            } else {
                // Defaults are used only when no input touching dayBlocked changed, and then none
                // of the views that depend on it are written.
                dayMessageText = null;
                dayBlocked = false;
                unblockButtonVisibility = 0;
                dayActionsVisibility = 0;
            }
        } else {
            blockButtonText = null;
            dayMessageText = null;
            viewmodelRescheduleTicketDurationGet = null;
            viewmodelCounterLabelGet = null;
            viewmodelNoScheduledGigs = null;
            rescheduleTicketCountText = null;
            viewmodelPartialBlocked = null;
            viewmodelOnHorizontalItemBind = null;
            viewmodelOnItemBind = null;
            viewmodelPartialBlockList = null;
            viewmodelItemList = null;
            partialBlockListVisibility = 0;
            dayBlocked = false;
            unblockButtonVisibility = 0;
            dayMessageVisibility = 0;
            rescheduleVisibility = 0;
            topButtonsVisibility = 0;
            scheduleButtonVisibility = 0;
            dayActionsVisibility = 0;
            noScheduledGigs = false;
            partialBlocked = false;
        }

        // a day that is not blocked still needs viewmodel.noScheduledGigs
        if ((dirtyFlags & 0x80000L) != 0) {
            // Example: only dayBlocked changed (0x100), so the noScheduledGigs block above was
            // skipped and noScheduledGigs is still the default false; with dayBlocked false, bit
            // 0x80000 was set, so the real value is read here and slot 3 is re-registered, keeping
            // the scroll visibility from using the default.
            if (viewmodel != null) {
                viewmodelNoScheduledGigs = viewmodel.noScheduledGigs;
            }
            updateRegistration(3, viewmodelNoScheduledGigs);
            if (viewmodelNoScheduledGigs != null) {
                noScheduledGigs = viewmodelNoScheduledGigs.get();
            }
            // The branch bit is recorded only if noScheduledGigs is one of this pass's own inputs.
            if ((dirtyFlags & 0x608L) != 0) {
                dirtyFlags |= noScheduledGigs ? 0x4000000L : 0x2000000L;
            }
        }
        // a day that is not blocked still needs viewmodel.partialBlocked
        if ((dirtyFlags & 0x80000000L) != 0) {
            // Same catch-up for partialBlocked: when only dayBlocked or noScheduledGigs changed
            // and the day isn't blocked, the icon still needs the real partialBlocked value.
            if (viewmodel != null) {
                viewmodelPartialBlocked = viewmodel.partialBlocked;
            }
            updateRegistration(5, viewmodelPartialBlocked);
            if (viewmodelPartialBlocked != null) {
                partialBlocked = viewmodelPartialBlocked.get();
            }
            // Records the branch bit only if partialBlocked is one of this pass's own inputs.
            if ((dirtyFlags & 0x620L) != 0) {
                if (partialBlocked) {
                    dirtyFlags |= 0x1000L | 0x4000L | 0x1000000L;
                } else {
                    dirtyFlags |= 0x800L | 0x2000L | 0x800000L;
                }
            }
        }

        // The scroll and empty-day visibilities depend on dayBlocked || noScheduledGigs.
        long scrollFlags = dirtyFlags & 0x708L;
        int scrollVisibility;
        int emptyDayVisibility;
        if (scrollFlags != 0) {
            // dayBlocked || noScheduledGigs
            if (dayBlocked) {
                // Folds dayBlocked into noScheduledGigs, so from here on the variable holds the
                // OR; after this it is read only for the two visibilities below.
                noScheduledGigs = true;
            }
            if (scrollFlags != 0) {
                if (noScheduledGigs) {
                    dirtyFlags |= 0x40000000L | 0x1000000000L;
                } else {
                    dirtyFlags |= 0x20000000L | 0x800000000L;
                }
            }
            // Example: dayBlocked true and noScheduledGigs false give true after the fold, so
            // mboundView1 is VISIBLE and mboundView7 is GONE.
            scrollVisibility = noScheduledGigs ? View.VISIBLE : View.GONE;
            emptyDayVisibility = noScheduledGigs ? View.GONE : View.VISIBLE;
        } else {
            scrollVisibility = 0;
            emptyDayVisibility = 0;
        }
        // The icon depends on dayBlocked || partialBlocked, folded the same way; blockButtonText
        // and the list visibilities were already worked out from the raw partialBlocked value.
        long iconFlags = dirtyFlags & 0x720L;
        if (iconFlags != 0) {
            // dayBlocked || partialBlocked
            if (dayBlocked) {
                partialBlocked = true;
            }
            if (iconFlags != 0) {
                dirtyFlags |= partialBlocked ? 0x400000L : 0x200000L;
            }
            // A blocked or partially blocked day gets the grey blocked drawable; otherwise the
            // empty-day drawable.
            dayIconDrawable = ViewDataBinding.getDrawableFromResource(mboundView2,
                    partialBlocked ? R.drawable.blocked_grey : R.drawable.empty_day);
        }

        // Write phase: each view is written only under the mask of its inputs, so a change to
        // rescheduleTicketCount alone touches only mboundView15.
        if ((dirtyFlags & 0x708L) != 0) {
            this.mboundView1.setVisibility(scrollVisibility);
            this.mboundView7.setVisibility(emptyDayVisibility);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            this.mboundView10.setVisibility(dayActionsVisibility);
            this.mboundView17.setVisibility(unblockButtonVisibility);
            // mboundView3's text follows dayBlocked here, while its visibility is set under the
            // partialBlocked mask further down.
            TextViewBindingAdapter.setText(this.mboundView3, dayMessageText);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            mboundView11.setVisibility(topButtonsVisibility);
            mboundView14.setVisibility(rescheduleVisibility);
        }
        // One-time setup, done only when 0x400 is set, that is, after invalidateAll: click
        // listeners and linear layout managers for both lists.
        if ((dirtyFlags & 0x400L) != 0) {
            this.mboundView12.setOnClickListener(mCallback22);
            this.mboundView13.setOnClickListener(mCallback23);
            this.mboundView14.setOnClickListener(mCallback24);
            this.mboundView17.setOnClickListener(mCallback25);
            BindingRecyclerViewAdapters.setLayoutManager(this.mboundView5, LayoutManagers.linear());
            this.mboundView6.setOnClickListener(mCallback21);
            BindingRecyclerViewAdapters.setLayoutManager(this.mboundView8, LayoutManagers.linear());
        }
        // Writes the schedule button visibility under the noScheduledGigs mask.
        if ((dirtyFlags & 0x608L) != 0) {
            mboundView12.setVisibility(scheduleButtonVisibility);
        }
        // The partialBlocked views: block button text, day message visibility and partial block
        // list visibility.
        if ((dirtyFlags & 0x620L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView13, blockButtonText);
            this.mboundView3.setVisibility(dayMessageVisibility);
            this.mboundView4.setVisibility(partialBlockListVisibility);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView15, rescheduleTicketCountText);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView16, viewmodelRescheduleTicketDurationGet);
        }
        if ((dirtyFlags & 0x720L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView2, dayIconDrawable);
        }
        // Wraps the view model's OnItemBind into an item binding and attaches it with the partial
        // block list; the three trailing arguments are passed as null.
        if ((dirtyFlags & 0x602L) != 0) {
            BindingRecyclerViewAdapters.setAdapter(this.mboundView5, BindingCollectionAdapters.toItemBinding(viewmodelOnHorizontalItemBind), viewmodelPartialBlockList, null, null, null);
        }
        // Same for the ticket list in mboundView8, with viewmodel.onItemBind.
        if ((dirtyFlags & 0x601L) != 0) {
            BindingRecyclerViewAdapters.setAdapter(this.mboundView8, BindingCollectionAdapters.toItemBinding(viewmodelOnItemBind), viewmodelItemList, null, null, null);
        }
        // Writes the counter label text under bit 0x4.
        if ((dirtyFlags & 0x604L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView9, viewmodelCounterLabelGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        DayItemViewModel viewmodel = mViewmodel;
        // sourceId is the id each listener was built with: 1 is mboundView6, 2 mboundView12, 3
        // mboundView13, 4 mboundView14 and 5 mboundView17.
        switch(sourceId) {
            case 1: {
                // With no view model bound, the click is ignored; the same null check guards every
                // case.
                if (viewmodel != null) {
                    viewmodel.addBlockTime();
                }
                break;
            }
            case 2: {
                if (viewmodel != null) {
                    viewmodel.scheduleGigs();
                }
                break;
            }
            case 3: {
                if (viewmodel != null) {
                    viewmodel.blockDayTime();
                }
                break;
            }
            case 4: {
                if (viewmodel != null) {
                    viewmodel.rescheduleGigsToCalendar();
                }
                break;
            }
            case 5: {
                if (viewmodel != null) {
                    viewmodel.unBlockDay();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.itemList
        flag 1 (0x2L): viewmodel.partialBlockList
        flag 2 (0x4L): viewmodel.counterLabel
        flag 3 (0x8L): viewmodel.noScheduledGigs
        flag 4 (0x10L): viewmodel.rescheduleGigs
        flag 5 (0x20L): viewmodel.partialBlocked
        flag 6 (0x40L): viewmodel.rescheduleTicketCount
        flag 7 (0x80L): viewmodel.rescheduleTicketDuration
        flag 8 (0x100L): viewmodel.dayBlocked
        flag 9 (0x200L): viewmodel
        flag 10 (0x400L): null
    flag mapping end*/
}
