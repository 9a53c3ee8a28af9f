/*
 * Binds a DayViewModel to one calendar day cell: a RelativeLayout root holding a triangle marker,
 * a tappable ticket area, the date text and a ticket block with count and duration. Each of the
 * view model's ten observables is registered under a fixed index, and a change to one sets its own
 * bit in mDirtyFlags. Replacing the view model sets 0x400, and invalidateAll sets 0x800.
 * executeBindings takes and clears those bits, reads only the observables whose masks match, and
 * pushes their values to the views, so one changed field updates only the views that depend on it.
 * Taps on the ticket area go through mCallback1 to _internalCallbackOnClick.
 */
package com.evrezo.platform.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrezo.platform.R;
import com.evrezo.platform.generated.callback.OnClickListener;
import com.evrezo.platform.module.calendar.DayViewModel;
import com.evrezo.platform.ui.views.TriangleView;
import com.evrezo.platform.utils.BindingUtilAdapter;

public class ItemDateBindingImpl extends ItemDateBinding implements com.evrezo.platform.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private final TriangleView mboundView1;
    private final LinearLayout mboundView2;
    private final TextView mboundView3;
    private final com.evrezo.platform.generated.callback.OnClickListener mCallback1;
    private final LinearLayout mboundView4;
    private final TextView mboundView5;
    private final TextView mboundView6;
    private final RelativeLayout mboundView7;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x800 before
     * any binding runs. Bits 0x1 to 0x200 mark the observable registered under index 0 to 9, 0x400
     * marks a new view model and 0x800 marks a full refresh.
     */
    private long mDirtyFlags = -1L;

    public ItemDateBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        // Finds the layout's seven views; the layout has no includes and no id-only views, so both
        // static tables are null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, ItemDateBindingImpl.sIncludes, ItemDateBindingImpl.sViewsWithIds));
    }

    private ItemDateBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // 10 is the number of observables this binding can watch, so the registration indices 0 to
        // 9 used in executeBindings must stay below it.
        super(bindingComponent, root, 10);
        // bindings[0] is the root; indices 1 to 6 are the triangle, the ticket area that takes the
        // click and background, the date text, the ticket block, the count text and the duration
        // text.
        this.mboundView7 = ((RelativeLayout)bindings[0]);
        this.mboundView7.setTag((Object)null);
        this.mboundView1 = ((TriangleView)bindings[1]);
        this.mboundView1.setTag((Object)null);
        this.mboundView2 = ((LinearLayout)bindings[2]);
        this.mboundView2.setTag((Object)null);
        this.mboundView3 = ((TextView)bindings[3]);
        this.mboundView3.setTag((Object)null);
        this.mboundView4 = ((LinearLayout)bindings[4]);
        this.mboundView4.setTag((Object)null);
        this.mboundView5 = ((TextView)bindings[5]);
        this.mboundView5.setTag((Object)null);
        this.mboundView6 = ((TextView)bindings[6]);
        this.mboundView6.setTag((Object)null);
        this.setRootTag(root);
        // Click id 1 comes back in _internalCallbackOnClick; the listener is created once and
        // attached during the first full refresh.
        this.mCallback1 = new OnClickListener(this, 1);
        // Schedules the first binding pass so every view gets its initial value.
        this.invalidateAll();
    }

    /**
     * Each onChange handler marks its observable's bit only for property id 0 and returns false
     * for any other id. Here blinkAnimation, registered under index 8, maps to 0x100.
     */
    private boolean onChangeViewmodelBlinkAnimation(final ObservableInt viewmodelBlinkAnimation, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x100;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewmodelBlinkAnimationPartial(final ObservableInt viewmodelBlinkAnimationPartial, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewmodelDate(final ObservableField<String> viewmodelDate, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewmodelIsFullBlocked(final ObservableBoolean viewmodelIsFullBlocked, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewmodelIsPartialBlocked(final ObservableBoolean viewmodelIsPartialBlocked, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewmodelIsPastDate(final ObservableBoolean viewmodelIsPastDate, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewmodelIsTicketPresent(final ObservableBoolean viewmodelIsTicketPresent, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x200;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewmodelIsToday(final ObservableBoolean viewmodelIsToday, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewmodelTicketCount(final ObservableInt viewmodelTicketCount, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewmodelTicketDuration(final ObservableField<String> viewmodelTicketDuration, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(final int n, final View view) {
        // The view model is read once, and a tap made while none is set does nothing; the click id
        // is not checked because mCallback1 is the only callback.
        final DayViewModel mViewmodel = this.mViewmodel;
        final boolean b = mViewmodel != null;
        if (b) {
            mViewmodel.setDaySchedule();
        }
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change reported while this pass runs sets a
            // fresh bit for the next pass instead of being wiped.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final DayViewModel mViewmodel = this.mViewmodel;
        Drawable drawable = null;
        boolean partialBlocked;
        int triangleVisibility;
        boolean pastDate;
        String ticketCountText;
        String dateText;
        int blinkAnimationPartialValue;
        boolean today;
        int dateBackgroundColor;
        int blinkAnimationValue;
        float ticketAlpha;
        int ticketVisibility;
        String ticketDurationText;
        ObservableBoolean isToday;
        // 0xFFF covers every observable bit plus 0x400 and 0x800. When none of them is set, all
        // locals take the defaults below and no view setter at the end fires.
        if ((0xFFFL & mDirtyFlags) != 0x0L) {
            // Every block follows one pattern. It runs when its own bit, 0x400 or 0x800 is set,
            // re-registers the observable under its index so a new view model's field is the one
            // watched, and reads the value, with a null model or field giving null, false or 0.
            if ((mDirtyFlags & 0xC01L) != 0x0L) {
                ObservableField<String> ticketDuration;
                if (mViewmodel != null) {
                    ticketDuration = mViewmodel.ticketDuration;
                }
                else {
                    ticketDuration = null;
                }
                this.updateRegistration(0, ticketDuration);
                if (ticketDuration != null) {
                    ticketDurationText = ticketDuration.get();
                }
                else {
                    ticketDurationText = null;
                }
            }
            else {
                ticketDurationText = null;
            }
            // The mask also holds the full-blocked bit because both blocked states feed the
            // ticket-area background chosen further down.
            if ((mDirtyFlags & 0xC06L) != 0x0L) {
                ObservableBoolean isPartialBlocked;
                if (mViewmodel != null) {
                    isPartialBlocked = mViewmodel.isPartialBlocked;
                }
                else {
                    isPartialBlocked = null;
                }
                this.updateRegistration(2, isPartialBlocked);
                if (isPartialBlocked != null) {
                    partialBlocked = isPartialBlocked.get();
                }
                else {
                    partialBlocked = false;
                }
                if ((mDirtyFlags & 0xC04L) != 0x0L) {
                    mDirtyFlags |= partialBlocked ? 2097152L : 1048576L;
                }
                if ((mDirtyFlags & 0xC06L) != 0x0L) {
                    // The high bit for false records that partialBlocked is off; only then is
                    // isFullBlocked read after this block.
                    if (partialBlocked) {
                        mDirtyFlags |= 134217728L;
                    }
                    else {
                        mDirtyFlags |= 67108864L;
                    }
                }
                // The triangle is hidden (8, View.GONE) when the day is not partially blocked and
                // shown (0) otherwise.
                if ((mDirtyFlags & 0xC04L) != 0x0L && !partialBlocked) {
                    triangleVisibility = 8;
                }
                else {
                    triangleVisibility = 0;
                }
            }
            else {
                partialBlocked = false;
                triangleVisibility = 0;
            }
            // The mask includes the isToday bit as well, because the date text color depends on
            // both flags.
            final long pastDateDirty = mDirtyFlags & 0xC88L;
            if (pastDateDirty != 0x0L) {
                ObservableBoolean isPastDate;
                if (mViewmodel != null) {
                    isPastDate = mViewmodel.isPastDate;
                }
                else {
                    isPastDate = null;
                }
                this.updateRegistration(3, isPastDate);
                if (isPastDate != null) {
                    pastDate = isPastDate.get();
                }
                else {
                    pastDate = false;
                }
                if (pastDateDirty != 0x0L) {
                    // Bit 0x400000 is set for a date not in the past; it gates the white or gray_2
                    // text color chosen after this block.
                    if (pastDate) {
                        mDirtyFlags |= 8388608L;
                    }
                    else {
                        mDirtyFlags |= 4194304L;
                    }
                }
                if ((mDirtyFlags & 0xC08L) != 0x0L) {
                    mDirtyFlags |= pastDate ? 33554432L : 16777216L;
                }
                if ((mDirtyFlags & 0xC08L) != 0x0L) {
                    // A past date dims the ticket block to 30% opacity, otherwise it stays fully
                    // opaque.
                    ticketAlpha = pastDate ? 0.3f : 1.0f;
                }
                else {
                    ticketAlpha = 0.0f;
                }
            }
            else {
                pastDate = false;
                ticketAlpha = 0.0f;
            }
            if ((mDirtyFlags & 0xC10L) != 0x0L) {
                ObservableInt ticketCount;
                if (mViewmodel != null) {
                    ticketCount = mViewmodel.ticketCount;
                }
                else {
                    ticketCount = null;
                }
                this.updateRegistration(4, ticketCount);
                // A missing view model or field shows "0".
                ticketCountText = String.valueOf((ticketCount != null) ? ticketCount.get() : 0);
            }
            else {
                ticketCountText = null;
            }
            if ((mDirtyFlags & 0xC20L) != 0x0L) {
                ObservableField<String> date;
                if (mViewmodel != null) {
                    date = mViewmodel.date;
                }
                else {
                    date = null;
                }
                this.updateRegistration(5, date);
                dateText = String.valueOf((date != null) ? ((String)date.get()) : null);
            }
            else {
                dateText = null;
            }
            if ((mDirtyFlags & 0xC40L) != 0x0L) {
                ObservableInt blinkAnimationPartial;
                if (mViewmodel != null) {
                    blinkAnimationPartial = mViewmodel.blinkAnimationPartial;
                }
                else {
                    blinkAnimationPartial = null;
                }
                this.updateRegistration(6, blinkAnimationPartial);
                if (blinkAnimationPartial != null) {
                    blinkAnimationPartialValue = blinkAnimationPartial.get();
                }
                else {
                    blinkAnimationPartialValue = 0;
                }
            }
            else {
                blinkAnimationPartialValue = 0;
            }
            final long todayDirty = mDirtyFlags & 0xC80L;
            if (todayDirty != 0x0L) {
                if (mViewmodel != null) {
                    isToday = mViewmodel.isToday;
                }
                else {
                    isToday = null;
                }
                this.updateRegistration(7, isToday);
                if (isToday != null) {
                    today = isToday.get();
                }
                else {
                    today = false;
                }
                if (todayDirty != 0x0L) {
                    mDirtyFlags |= today ? 32768L : 16384L;
                }
                if ((mDirtyFlags & 0x400000L) != 0x0L) {
                    mDirtyFlags |= today ? 131072L : 65536L;
                }
                // Today's cell gets the blue_highlight background and every other day a
                // transparent one.
                dateBackgroundColor = today ? ViewDataBinding.getColorFromResource(this.mboundView3, R.color.blue_highlight)
                        : ViewDataBinding.getColorFromResource(this.mboundView3, android.R.color.transparent);
            }
            else {
                isToday = null;
                dateBackgroundColor = 0;
                today = false;
            }
            // The pulse on the ticket area uses its own bit 0x100 together with 0x400 and 0x800.
            if ((mDirtyFlags & 0xD00L) != 0x0L) {
                ObservableInt blinkAnimation;
                if (mViewmodel != null) {
                    blinkAnimation = mViewmodel.blinkAnimation;
                }
                else {
                    blinkAnimation = null;
                }
                this.updateRegistration(8, blinkAnimation);
                if (blinkAnimation != null) {
                    blinkAnimationValue = blinkAnimation.get();
                }
                else {
                    blinkAnimationValue = 0;
                }
            }
            else {
                blinkAnimationValue = 0;
            }
            final long ticketPresentDirty = mDirtyFlags & 0xE00L;
            if (ticketPresentDirty != 0x0L) {
                ObservableBoolean isTicketPresent;
                if (mViewmodel != null) {
                    isTicketPresent = mViewmodel.isTicketPresent;
                }
                else {
                    isTicketPresent = null;
                }
                this.updateRegistration(9, isTicketPresent);
                boolean ticketPresent;
                if (isTicketPresent != null) {
                    ticketPresent = isTicketPresent.get();
                }
                else {
                    ticketPresent = false;
                }
                if (ticketPresentDirty != 0x0L) {
                    mDirtyFlags |= ticketPresent ? 8192L : 4096L;
                }
                // The ticket block is visible (0) only when a ticket is present, otherwise it is
                // gone (8).
                ticketVisibility = ticketPresent ? 0 : 8;
            }
            else {
                ticketVisibility = 0;
            }
        }
        else {
            // Nothing is dirty, so these defaults are never pushed, because every setter below
            // tests a mask inside 0xFFF.
            dateText = null;
            ticketDurationText = null;
            ticketCountText = null;
            isToday = null;
            partialBlocked = false;
            ticketAlpha = 0.0f;
            blinkAnimationValue = 0;
            ticketVisibility = 0;
            dateBackgroundColor = 0;
            blinkAnimationPartialValue = 0;
            triangleVisibility = 0;
            pastDate = false;
            today = false;
        }
        boolean fullBlocked;
        // Reached only when the blocked state is refreshing and partialBlocked is false; when
        // partialBlocked is true the background step treats the day as fully blocked anyway.
        if ((mDirtyFlags & 0x4000000L) != 0x0L) {
            ObservableBoolean isFullBlocked;
            if (mViewmodel != null) {
                isFullBlocked = mViewmodel.isFullBlocked;
            }
            else {
                isFullBlocked = null;
            }
            this.updateRegistration(1, isFullBlocked);
            if (isFullBlocked != null) {
                fullBlocked = isFullBlocked.get();
            }
            else {
                fullBlocked = false;
            }
        }
        else {
            fullBlocked = false;
        }
        int colorFromResource;
        // Text color for a date not in the past: white on today's highlighted cell, gray_2
        // otherwise. isToday is fetched and registered again because the today block above is
        // skipped when only isPastDate changed.
        if ((mDirtyFlags & 0x400000L) != 0x0L) {
            if (mViewmodel != null) {
                isToday = mViewmodel.isToday;
            }
            this.updateRegistration(7, isToday);
            if (isToday != null) {
                today = isToday.get();
            }
            if ((mDirtyFlags & 0xC80L) != 0x0L) {
                mDirtyFlags |= today ? 32768L : 16384L;
            }
            if ((mDirtyFlags & 0x400000L) != 0x0L) {
                mDirtyFlags |= today ? 131072L : 65536L;
            }
            colorFromResource = ViewDataBinding.getColorFromResource(this.mboundView3, today ? R.color.white : R.color.gray_2);
        }
        else {
            colorFromResource = 0;
        }
        // A past date overrides the color with disabled_blue_gray. Example: past and today both
        // true gives disabled_blue_gray, both false gives gray_2.
        if ((mDirtyFlags & 0xC88L) != 0x0L) {
            if (pastDate) {
                colorFromResource = ViewDataBinding.getColorFromResource(this.mboundView3, R.color.disabled_blue_gray);
            }
        }
        else {
            colorFromResource = 0;
        }
        final long blockedDirty = mDirtyFlags & 0xC06L;
        // Either blocked state gives a transparent background; only an unblocked day gets the
        // ticket_tap drawable. Example: partial false and full true gives transparent.
        if (blockedDirty != 0x0L) {
            if (partialBlocked) {
                fullBlocked = true;
            }
            if (blockedDirty != 0x0L) {
                mDirtyFlags |= fullBlocked ? 524288L : 262144L;
            }
            drawable = ViewDataBinding.getDrawableFromResource(this.mboundView2,
                    fullBlocked ? R.drawable.background_transparent : R.drawable.ticket_tap);
        }
        if ((mDirtyFlags & 0xC04L) != 0x0L) {
            this.mboundView1.setVisibility(triangleVisibility);
        }
        if ((mDirtyFlags & 0xC40L) != 0x0L) {
            BindingUtilAdapter.setPulseAnimation(this.mboundView1, blinkAnimationPartialValue);
        }
        if ((mDirtyFlags & 0xC06L) != 0x0L) {
            ViewBindingAdapter.setBackground(this.mboundView2, drawable);
        }
        // The listener object never changes, so it is attached only on a full refresh and left in
        // place when the view model is swapped.
        if ((mDirtyFlags & 0x800L) != 0x0L) {
            this.mboundView2.setOnClickListener(this.mCallback1);
        }
        if ((mDirtyFlags & 0xD00L) != 0x0L) {
            BindingUtilAdapter.setPulseAnimation(this.mboundView2, blinkAnimationValue);
        }
        if ((mDirtyFlags & 0xC80L) != 0x0L) {
            ViewBindingAdapter.setBackground(this.mboundView3, Converters.convertColorToDrawable(dateBackgroundColor));
        }
        if ((mDirtyFlags & 0xC20L) != 0x0L) {
            TextViewBindingAdapter.setText(this.mboundView3, dateText);
        }
        if ((mDirtyFlags & 0xC88L) != 0x0L) {
            this.mboundView3.setTextColor(colorFromResource);
        }
        // View.setAlpha exists only from API 11, hence the SDK check.
        if ((mDirtyFlags & 0xC08L) != 0x0L && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.mboundView4.setAlpha(ticketAlpha);
        }
        if ((mDirtyFlags & 0xE00L) != 0x0L) {
            this.mboundView4.setVisibility(ticketVisibility);
        }
        if ((mDirtyFlags & 0xC10L) != 0x0L) {
            TextViewBindingAdapter.setText(this.mboundView5, ticketCountText);
        }
        if ((mDirtyFlags & 0xC01L) != 0x0L) {
            TextViewBindingAdapter.setText(this.mboundView6, ticketDurationText);
        }
    }

    /**
     * True while any bit is set, including a refresh that is queued but not yet run.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, because 0x800 alone selects every block in
            // executeBindings.
            this.mDirtyFlags = 2048L;
        }
        this.requestRebind();
    }

    /**
     * n is the index given to updateRegistration and n2 is the property id passed on to the
     * handler. Indices outside 0 to 9 belong to no observable here and return false.
     */
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            default: {
                return false;
            }
            case 9: {
                return this.onChangeViewmodelIsTicketPresent((ObservableBoolean)o, n2);
            }
            case 8: {
                return this.onChangeViewmodelBlinkAnimation((ObservableInt)o, n2);
            }
            case 7: {
                return this.onChangeViewmodelIsToday((ObservableBoolean)o, n2);
            }
            case 6: {
                return this.onChangeViewmodelBlinkAnimationPartial((ObservableInt)o, n2);
            }
            case 5: {
                return this.onChangeViewmodelDate((ObservableField<String>)o, n2);
            }
            case 4: {
                return this.onChangeViewmodelTicketCount((ObservableInt)o, n2);
            }
            case 3: {
                return this.onChangeViewmodelIsPastDate((ObservableBoolean)o, n2);
            }
            case 2: {
                return this.onChangeViewmodelIsPartialBlocked((ObservableBoolean)o, n2);
            }
            case 1: {
                return this.onChangeViewmodelIsFullBlocked((ObservableBoolean)o, n2);
            }
            case 0: {
                return this.onChangeViewmodelTicketDuration((ObservableField<String>)o, n2);
            }
        }
    }

    /**
     * Variable id 1 is the view model, the same id notified in setViewmodel; any other id returns
     * false and changes nothing.
     */
    public boolean setVariable(final int n, final Object o) {
        boolean b = true;
        if (1 == n) {
            this.setViewmodel((DayViewModel)o);
        }
        else {
            b = false;
        }
        return b;
    }

    @Override
    public void setViewmodel(final DayViewModel mViewmodel) {
        this.mViewmodel = mViewmodel;
        synchronized (this) {
            // 0x400 makes every block re-read and re-register its observable against the new model
            // without the full refresh that would also re-attach the click listener.
            this.mDirtyFlags |= 0x400;
        }
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }
}
