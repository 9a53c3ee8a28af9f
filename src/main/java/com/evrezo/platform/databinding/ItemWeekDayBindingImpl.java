/*
 * Keeps one day cell of a week view in step with a DayViewModel: it shows the day and date text,
 * the ticket count, duration and titles, toggles the blocked and ticket views, fades past days and
 * colors the date. Each observable change reaches onFieldChange, which sets one bit per observable
 * in mDirtyFlags; setViewmodel sets bit 0x400 and invalidateAll sets 0x800, and both of those
 * reach every view. executeBindings later takes and clears the bits under the object lock,
 * re-registers and reads only the observables whose bits are set, and writes the results into the
 * views. A click on the outer layout calls setDaySchedule on the current view model.
 */
package com.evrezo.platform.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;

import com.evrezo.platform.R;
import com.evrezo.platform.generated.callback.OnClickListener;
import com.evrezo.platform.module.calendar.DayViewModel;

public class ItemWeekDayBindingImpl extends ItemWeekDayBinding implements OnClickListener.Listener{

    /**
     * Both are null, so mapBindings has no included layouts and no id-only views to map.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.TextView mboundView1;
    /**
     * Views without a public field in the superclass; each suffix is the view's index in the names
     * array built by mapBindings.
     */
    private final android.widget.RelativeLayout mboundView3;
    private final android.widget.RelativeLayout mboundView4;
    private final com.evrezo.platform.ui.views.TriangleView mboundView5;
    private final android.widget.TextView mboundView7;
    private final android.widget.TextView mboundView8;
    private final android.widget.TextView mboundView9;
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback11;

    /**
     * Maps the ten tagged views under root (indices 0 to 9) into an array, then hands it to the
     * private constructor.
     */
    public ItemWeekDayBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemWeekDayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] names) {
        // 10 is the number of observable slots, ids 0 to 9, used by updateRegistration and
        // onFieldChange; names[2] and names[6] become the superclass fields day and ticketInfo.
        super(bindingComponent, root, 10
            , (android.widget.TextView) names[2]
            , (android.widget.LinearLayout) names[6]
            );
        // Each mapped view's tag is set back to null after lookup; setRootTag then records this
        // binding on root.
        this.day.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) names[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) names[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.RelativeLayout) names[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.RelativeLayout) names[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.evrezo.platform.ui.views.TriangleView) names[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.TextView) names[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) names[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) names[9];
        this.mboundView9.setTag(null);
        this.ticketInfo.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new OnClickListener(this, 1);
        // Sets the full-refresh bit, so the first executeBindings fills every view and attaches
        // the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x800 rather than ORing it in, because every block in executeBindings
                // tests a mask that contains 0x800, so this single bit already covers all pending
                // work.
                mDirtyFlags = 0x800L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted and cast to DayViewModel, so an object of another type
        // throws ClassCastException; any other id returns false and changes nothing.
        if (1 == variableId) {
            setViewmodel((DayViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewmodel(DayViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x400 appears in every executeBindings mask, so a new view model, or null, makes
            // every observable be re-registered from it and every view be rewritten.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration: 0 ticketDuration, 1
        // isFullBlocked, 2 isPartialBlocked, 3 day, 4 isPastDate, 5 ticketTitles, 6 ticketCount, 7
        // date, 8 isToday, 9 isTicketPresent; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelTicketDuration((android.databinding.ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewmodelIsFullBlocked((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewmodelIsPartialBlocked((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewmodelDay((android.databinding.ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewmodelIsPastDate((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewmodelTicketTitles((android.databinding.ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeViewmodelTicketCount((android.databinding.ObservableInt) object, fieldId);
            case 7 :
                return onChangeViewmodelDate((android.databinding.ObservableField<String>) object, fieldId);
            case 8 :
                return onChangeViewmodelIsToday((ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeViewmodelIsTicketPresent((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelTicketDuration(android.databinding.ObservableField<String> ViewmodelTicketDuration, int fieldId) {
        // fieldId 0 is the id an observable uses when its whole value changes. Each handler sets
        // bit 1 shifted left by its slot number (here 0x1) and returns true so that a rebind
        // follows; any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 drives the visibility of mboundView4 and also feeds the fade of mboundView3 through
     * mask 0xc12.
     */
    private boolean onChangeViewmodelIsFullBlocked(ObservableBoolean ViewmodelIsFullBlocked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelIsPartialBlocked(ObservableBoolean ViewmodelIsPartialBlocked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelDay(android.databinding.ObservableField<String> ViewmodelDay, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 feeds both mboundView3's alpha and mboundView1's text color, which is why it
     * appears in masks 0xc12 and 0xd10.
     */
    private boolean onChangeViewmodelIsPastDate(ObservableBoolean ViewmodelIsPastDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelTicketTitles(android.databinding.ObservableField<String> ViewmodelTicketTitles, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelTicketCount(android.databinding.ObservableInt ViewmodelTicketCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelDate(android.databinding.ObservableField<String> ViewmodelDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 affects only mboundView1's text color (mask 0xd10); isToday is read only when the
     * date is not past.
     */
    private boolean onChangeViewmodelIsToday(ObservableBoolean ViewmodelIsToday, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelIsTicketPresent(ObservableBoolean ViewmodelIsTicketPresent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock: a change that arrives during this pass sets fresh
        // bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start as null, false or 0, so with no view model day, duration and titles get
        // null text, the count shows "0", every visibility is GONE, the alpha is 1.0f and the date
        // color is gray_6.
        java.lang.String viewmodelTicketDurationGet = null;
        java.lang.String viewmodelTicketTitlesGet = null;
        java.lang.String viewmodelDateGetInt = null;
        android.databinding.ObservableBoolean viewmodelIsFullBlocked = null;
        boolean viewmodelIsFullBlockedGet = false;
        int viewmodelIsFullBlockedViewVISIBLEViewGONE = 0;
        int viewmodelIsPartialBlockedViewVISIBLEViewGONE = 0;
        android.databinding.ObservableBoolean viewmodelIsPastDate = null;
        boolean viewmodelIsPastDateGet = false;
        int viewmodelIsPastDateViewMboundView1AndroidColorGray9ViewMboundView1AndroidColorDarkerBlue = 0;
        int viewmodelIsTodayMboundView1AndroidColorDarkerBlueMboundView1AndroidColorGray6 = 0;
        android.databinding.ObservableField<java.lang.String> viewmodelDay = null;
        DayViewModel viewmodel = mViewmodel;
        boolean viewmodelIsTodayGet = false;
        android.databinding.ObservableField<java.lang.String> viewmodelTicketDuration = null;
        java.lang.String viewmodelDayGet = null;
        float viewmodelIsPastDateViewMboundView3AndroidAlphaIntOneFloat03f = 0;
        java.lang.String viewmodelDateGet = null;
        int viewmodelIsTicketPresentViewVISIBLEViewGONE = 0;
        boolean viewmodelIsPastDateViewFalse = false;
        boolean viewmodelIsPastDateViewFalseViewmodelIsFullBlockedGet = false;
        android.databinding.ObservableField<java.lang.String> viewmodelDate = null;
        android.databinding.ObservableInt viewmodelTicketCount = null;
        int viewmodelTicketCountGet = 0;
        ObservableBoolean viewmodelIsToday = null;
        ObservableBoolean viewmodelIsTicketPresent = null;
        boolean viewmodelIsTicketPresentGet = false;
        ObservableBoolean viewmodelIsPartialBlocked = null;
        boolean viewmodelIsPartialBlockedGet = false;
        android.databinding.ObservableField<java.lang.String> viewmodelTicketTitles = null;
        java.lang.String viewmodelTicketCountGetString = null;

        // 0xfff covers the ten slot bits plus 0x400 and 0x800. Each inner block adds 0xc00 to its
        // own slot bits, so a new view model or a full refresh also runs it.
        if ((dirtyFlags & 0xfffL) != 0) {


                // Each block points its slot at the current observable, or at null when there is
                // no view model, so later changes reach onFieldChange; it then reads the value
                // only if the observable exists.
                if ((dirtyFlags & 0xc01L) != 0) {

                        if (viewmodel != null) {
                            // read viewmodel.ticketDuration
                            viewmodelTicketDuration = viewmodel.ticketDuration;
                        }
                        updateRegistration(0, viewmodelTicketDuration);


                        if (viewmodelTicketDuration != null) {
                            // read viewmodel.ticketDuration.get()
                            viewmodelTicketDurationGet = viewmodelTicketDuration.get();
                        }
                }
                if ((dirtyFlags & 0xc02L) != 0) {

                        if (viewmodel != null) {
                            // read viewmodel.isFullBlocked
                            viewmodelIsFullBlocked = viewmodel.isFullBlocked;
                        }
                        updateRegistration(1, viewmodelIsFullBlocked);


                        if (viewmodelIsFullBlocked != null) {
                            // read viewmodel.isFullBlocked.get()
                            viewmodelIsFullBlockedGet = viewmodelIsFullBlocked.get();
                        }
                    // Branch bits such as 0x10000 and 0x20000 record which side of a condition was
                    // taken; they live only in the local dirtyFlags and are never written back to
                    // mDirtyFlags.
                    if((dirtyFlags & 0xc02L) != 0) {
                        if(viewmodelIsFullBlockedGet) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                    }


                        // read viewmodel.isFullBlocked.get() ? View.VISIBLE : View.GONE
                        viewmodelIsFullBlockedViewVISIBLEViewGONE = ((viewmodelIsFullBlockedGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0xc04L) != 0) {

                        if (viewmodel != null) {
                            // read viewmodel.isPartialBlocked
                            viewmodelIsPartialBlocked = viewmodel.isPartialBlocked;
                        }
                        updateRegistration(2, viewmodelIsPartialBlocked);


                        if (viewmodelIsPartialBlocked != null) {
                            // read viewmodel.isPartialBlocked.get()
                            viewmodelIsPartialBlockedGet = viewmodelIsPartialBlocked.get();
                        }
                    if((dirtyFlags & 0xc04L) != 0) {
                        if(viewmodelIsPartialBlockedGet) {
                                dirtyFlags |= 0x800000L;
                        }
                        else {
                                dirtyFlags |= 0x400000L;
                        }
                    }


                        // read viewmodel.isPartialBlocked.get() ? View.VISIBLE : View.GONE
                        viewmodelIsPartialBlockedViewVISIBLEViewGONE = ((viewmodelIsPartialBlockedGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0xc08L) != 0) {

                        if (viewmodel != null) {
                            // read viewmodel.day
                            viewmodelDay = viewmodel.day;
                        }
                        updateRegistration(3, viewmodelDay);


                        if (viewmodelDay != null) {
                            // read viewmodel.day.get()
                            viewmodelDayGet = viewmodelDay.get();
                        }
                }
                // Mask 0xd12 runs this block when isPastDate, isFullBlocked or isToday changes,
                // because isPastDate decides both the alpha (together with isFullBlocked) and the
                // text color (together with isToday).
                if ((dirtyFlags & 0xd12L) != 0) {

                        if (viewmodel != null) {
                            // read viewmodel.isPastDate
                            viewmodelIsPastDate = viewmodel.isPastDate;
                        }
                        updateRegistration(4, viewmodelIsPastDate);


                        if (viewmodelIsPastDate != null) {
                            // read viewmodel.isPastDate.get()
                            viewmodelIsPastDateGet = viewmodelIsPastDate.get();
                        }
                    // 0x40000 (not past) later triggers the isToday read; 0x80000 (past) skips it,
                    // because the color is then gray_9 whatever isToday holds.
                    if((dirtyFlags & 0xd10L) != 0) {
                        if(viewmodelIsPastDateGet) {
                                dirtyFlags |= 0x80000L;
                        }
                        else {
                                dirtyFlags |= 0x40000L;
                        }
                    }
                        // 0x4000 marks a past date, for which the alpha must consult
                        // isFullBlocked; for a date that is not past, the alpha is 1.0f without
                        // it.
                        if((dirtyFlags & 0xc12L) != 0) {
                                if(!viewmodelIsPastDateGet) {
                                        dirtyFlags |= 0x8000L;
                                }
                                else {
                                        dirtyFlags |= 0x4000L;
                                }
                        }
                        if((dirtyFlags & 0xc12L) != 0) {
                                // read !viewmodel.isPastDate.get()
                                viewmodelIsPastDateViewFalse = !viewmodelIsPastDateGet;
                        }
                }
                if ((dirtyFlags & 0xc20L) != 0) {

                        if (viewmodel != null) {
                            // read viewmodel.ticketTitles
                            viewmodelTicketTitles = viewmodel.ticketTitles;
                        }
                        updateRegistration(5, viewmodelTicketTitles);


                        if (viewmodelTicketTitles != null) {
                            // read viewmodel.ticketTitles.get()
                            viewmodelTicketTitlesGet = viewmodelTicketTitles.get();
                        }
                }
                // A ticketCount of 3 becomes the text "3"; with no observable the count stays 0
                // and shows "0".
                if ((dirtyFlags & 0xc40L) != 0) {

                        if (viewmodel != null) {
                            // read viewmodel.ticketCount
                            viewmodelTicketCount = viewmodel.ticketCount;
                        }
                        updateRegistration(6, viewmodelTicketCount);


                        if (viewmodelTicketCount != null) {
                            // read viewmodel.ticketCount.get()
                            viewmodelTicketCountGet = viewmodelTicketCount.get();
                        }


                        // read String.valueOf(viewmodel.ticketCount.get())
                        viewmodelTicketCountGetString = java.lang.String.valueOf(viewmodelTicketCountGet);
                }
                // String.valueOf on a null date, or on a missing observable, yields the text
                // "null".
                if ((dirtyFlags & 0xc80L) != 0) {

                        if (viewmodel != null) {
                            // read viewmodel.date
                            viewmodelDate = viewmodel.date;
                        }
                        updateRegistration(7, viewmodelDate);


                        if (viewmodelDate != null) {
                            // read viewmodel.date.get()
                            viewmodelDateGet = viewmodelDate.get();
                        }


                        // read String.valueOf(viewmodel.date.get())
                        viewmodelDateGetInt = java.lang.String.valueOf(viewmodelDateGet);
                }
                // Mask 0xe00 is slot 9's bit 0x200 plus the view-model and full-refresh bits; it
                // drives the visibility of ticketInfo.
                if ((dirtyFlags & 0xe00L) != 0) {

                        if (viewmodel != null) {
                            // read viewmodel.isTicketPresent
                            viewmodelIsTicketPresent = viewmodel.isTicketPresent;
                        }
                        updateRegistration(9, viewmodelIsTicketPresent);


                        if (viewmodelIsTicketPresent != null) {
                            // read viewmodel.isTicketPresent.get()
                            viewmodelIsTicketPresentGet = viewmodelIsTicketPresent.get();
                        }
                    if((dirtyFlags & 0xe00L) != 0) {
                        if(viewmodelIsTicketPresentGet) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }


                        // read viewmodel.isTicketPresent.get() ? View.VISIBLE : View.GONE
                        viewmodelIsTicketPresentViewVISIBLEViewGONE = ((viewmodelIsTicketPresentGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }
        // When only isPastDate changed, the 0xc02 block above did not run, so this re-read
        // supplies the current isFullBlocked value for the alpha and keeps slot 1 registered.
        if ((dirtyFlags & 0x4000L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.isFullBlocked
                    viewmodelIsFullBlocked = viewmodel.isFullBlocked;
                }
                updateRegistration(1, viewmodelIsFullBlocked);


                if (viewmodelIsFullBlocked != null) {
                    // read viewmodel.isFullBlocked.get()
                    viewmodelIsFullBlockedGet = viewmodelIsFullBlocked.get();
                }
            if((dirtyFlags & 0xc02L) != 0) {
                if(viewmodelIsFullBlockedGet) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
        }
        // Runs only for dates that are not past: it reads isToday and picks darker_blue for today
        // or gray_6 otherwise, resolving both colors through mboundView1's resources.
        if ((dirtyFlags & 0x40000L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.isToday
                    viewmodelIsToday = viewmodel.isToday;
                }
                updateRegistration(8, viewmodelIsToday);


                if (viewmodelIsToday != null) {
                    // read viewmodel.isToday.get()
                    viewmodelIsTodayGet = viewmodelIsToday.get();
                }
            if((dirtyFlags & 0x40000L) != 0) {
                if(viewmodelIsTodayGet) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }


                // read viewmodel.isToday.get() ? @color/darker_blue : @color/gray_6
                viewmodelIsTodayMboundView1AndroidColorDarkerBlueMboundView1AndroidColorGray6 = ((viewmodelIsTodayGet) ? (getColorFromResource(mboundView1, R.color.darker_blue)) : (getColorFromResource(mboundView1, R.color.gray_6)));
        }
        // Example: a past day that is not fully blocked gives !true, which is false, so the
        // ternary falls through to isFullBlocked false and the alpha is 0.3f; a fully blocked past
        // day, or any day that is not past, gets 1.0f.
        if ((dirtyFlags & 0xc12L) != 0) {

                // read !viewmodel.isPastDate.get() ? true : viewmodel.isFullBlocked.get()
                viewmodelIsPastDateViewFalseViewmodelIsFullBlockedGet = ((viewmodelIsPastDateViewFalse) ? (true) : (viewmodelIsFullBlockedGet));
            if((dirtyFlags & 0xc12L) != 0) {
                if(viewmodelIsPastDateViewFalseViewmodelIsFullBlockedGet) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }


                // read (!viewmodel.isPastDate.get() ? true : viewmodel.isFullBlocked.get()) ? 1.0f : 0.3f
                viewmodelIsPastDateViewMboundView3AndroidAlphaIntOneFloat03f = ((viewmodelIsPastDateViewFalseViewmodelIsFullBlockedGet) ? (1.0f) : (0.3f));
        }
        // Past dates get gray_9; otherwise the isToday color from above is used, so a day that is
        // not past and is today shows darker_blue.
        if ((dirtyFlags & 0xd10L) != 0) {

                // read viewmodel.isPastDate.get() ? @color/gray_9 : the isToday color
                viewmodelIsPastDateViewMboundView1AndroidColorGray9ViewMboundView1AndroidColorDarkerBlue = ((viewmodelIsPastDateGet) ? (getColorFromResource(mboundView1, R.color.gray_9)) : (viewmodelIsTodayMboundView1AndroidColorDarkerBlueMboundView1AndroidColorGray6));
        }

        if ((dirtyFlags & 0xc08L) != 0) {

            TextViewBindingAdapter.setText(this.day, viewmodelDayGet);
        }
        // Only bit 0x800 is in this mask, so the click listener is attached on a full refresh and
        // not by setViewmodel.
        if ((dirtyFlags & 0x800L) != 0) {

            this.mboundView0.setOnClickListener(mCallback11);
        }
        if ((dirtyFlags & 0xc80L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, viewmodelDateGetInt);
        }
        if ((dirtyFlags & 0xd10L) != 0) {

            this.mboundView1.setTextColor(viewmodelIsPastDateViewMboundView1AndroidColorGray9ViewMboundView1AndroidColorDarkerBlue);
        }
        if ((dirtyFlags & 0xc12L) != 0) {
            // View.setAlpha exists from API 11; on older builds mboundView3 keeps its existing
            // alpha.
            if(getBuildSdkInt() >= 11) {

                    this.mboundView3.setAlpha(viewmodelIsPastDateViewMboundView3AndroidAlphaIntOneFloat03f);
            }
        }
        // mboundView4 is shown for fully blocked days and mboundView5 for partially blocked ones;
        // otherwise each is GONE.
        if ((dirtyFlags & 0xc02L) != 0) {

            this.mboundView4.setVisibility(viewmodelIsFullBlockedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            this.mboundView5.setVisibility(viewmodelIsPartialBlockedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView7, viewmodelTicketCountGetString);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView8, viewmodelTicketDurationGet);
        }
        if ((dirtyFlags & 0xc20L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView9, viewmodelTicketTitlesGet);
        }
        if ((dirtyFlags & 0xe00L) != 0) {

            this.ticketInfo.setVisibility(viewmodelIsTicketPresentViewVISIBLEViewGONE);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads the view model at click time, so a later setViewmodel changes the target; with
        // none set, the click does nothing. sourceId and the view argument are not used.
        DayViewModel viewmodel = mViewmodel;


        boolean viewmodelNotNull = (viewmodel != null);
        if (viewmodelNotNull) {


            viewmodel.setDaySchedule();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
