/*
 * Binds a preferences screen to an UpdatePreferencesViewModel in both directions. Observable
 * fields on the view model drive text, checked state, the spinner's adapter and selection, scroll
 * position and visibility, while text watchers, checked-change listeners and a spinner selection
 * listener write user edits back into those same fields. Each of the 18 observable fields owns one
 * bit in mDirtyFlags: onFieldChange sets that bit, setViewmodel sets 0x40000 and invalidateAll
 * sets 0x80000. executeBindings consumes the bits, first re-reading values and re-registering
 * listeners, then updating only the affected views. The update button's click reaches
 * _internalCallbackOnClick, which asks the view model to save.
 */
package com.evrezo.platform.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evrezo.platform.R;

/**
 * Concrete binding for the layout on top of ActivityUpdatePreferenceV2Binding, which holds the
 * named views and mViewmodel. It is also the Listener target of the click callback, so the update
 * button's clicks arrive in _internalCallbackOnClick with the source id given when the callback
 * was built.
 */
public class ActivityUpdatePreferenceV2BindingImpl extends ActivityUpdatePreferenceV2Binding  implements com.evrezo.platform.generated.callback.OnClickListener.Listener {

    /**
     * There are no included sub-layouts, so mapBindings receives null here and walks only this
     * layout's own views.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no binding expression to fixed slots in the bindings array so
     * mapBindings can still place them. Slots 19 and 20 sit after the expression-bound views at 0
     * to 18, which is why the public constructor asks mapBindings for 21 slots.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // select_calendar lands at index 19, which the constructor passes to the base class as a
        // TextView; button_holder at index 20 is passed as the LinearLayout.
        sViewsWithIds.put(R.id.select_calendar, 19);
        sViewsWithIds.put(R.id.button_holder, 20);
    }
    /**
     * Spinner-to-model half of the calendar selection binding: when the user picks an item, the
     * position read back from calendarList is stored in viewmodel.calendarSelection. It is
     * installed only on an invalidateAll pass, but it reads mViewmodel at event time, so it keeps
     * writing to the current model after setViewmodel swaps it.
     */
    private InverseBindingListener calendarListspinnerSelectionAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            //         is viewmodel.calendarSelection.set((com.evrezo.platform.utils.BindingUtilAdapter.getCurrentSelection(calendarList)))
            int calendarSelectionViewmodelSetValue = com.evrezo.platform.utils.BindingUtilAdapter.getCurrentSelection(calendarList);
             // localize variables for thread safety
             // viewmodel
            com.evrezo.platform.module.profile.preference.UpdatePreferencesViewModel viewmodel = mViewmodel;
            // viewmodel.calendarSelection
            android.databinding.ObservableInt viewmodelCalendarSelection = null;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel.calendarSelection.set((com.evrezo.platform.utils.BindingUtilAdapter.getCurrentSelection(calendarList)))
            boolean viewmodelCalendarSelectionJavaLangObjectNull = false;



            // A null model or a null calendarSelection field drops the user's choice; nothing is
            // queued for a later model.
            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                viewmodelCalendarSelection = viewmodel.calendarSelection;

                viewmodelCalendarSelectionJavaLangObjectNull = (viewmodelCalendarSelection) != (null);
                if (viewmodelCalendarSelectionJavaLangObjectNull) {




                    // When the position differs from the stored one, ObservableInt.set notifies
                    // this binding. onFieldChange case 6 then marks bit 0x40, and the next pass
                    // writes the same position back through setCurrentSelection.
                    viewmodelCalendarSelection.set(((int) (calendarSelectionViewmodelSetValue)));
                }
            }
        }
    };
    /**
     * Text-to-model half of the desiredHours binding, called by the text watcher that
     * executeBindings attaches to the desiredHours input. The input's current text, read as a
     * String through TextViewBindingAdapter.getTextString, replaces viewmodel.desiredHours.
     */
    private InverseBindingListener desiredHoursandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            //         is viewmodel.desiredHours.set((TextViewBindingAdapter.getTextString(desiredHours)))
            java.lang.String viewmodelDesiredHoursSetValue = TextViewBindingAdapter.getTextString(desiredHours);
            // localize variables for thread safety
            // viewmodel.desiredHours
            android.databinding.ObservableField<java.lang.String> viewmodelDesiredHours = null;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel
            com.evrezo.platform.module.profile.preference.UpdatePreferencesViewModel viewmodel = mViewmodel;
            // viewmodel.desiredHours.set((TextViewBindingAdapter.getTextString(desiredHours)))
            boolean viewmodelDesiredHoursJavaLangObjectNull = false;



            // Both the model and its desiredHours field must be non-null, otherwise the typed text
            // stays only in the view and the model keeps its old value.
            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                viewmodelDesiredHours = viewmodel.desiredHours;

                viewmodelDesiredHoursJavaLangObjectNull = (viewmodelDesiredHours) != (null);
                if (viewmodelDesiredHoursJavaLangObjectNull) {




                    // ObservableField.set notifies only when the value differs. The change then
                    // returns through onFieldChange case 17 (bit 0x20000), and that pass sets text
                    // on the input equal to what the user just typed.
                    viewmodelDesiredHours.set(((java.lang.String) (viewmodelDesiredHoursSetValue)));
                }
            }
        }
    };
    /**
     * Same text-to-model path as desiredHours, but for the maxHours input and viewmodel.maxHours.
     * The value is stored as the raw String from the input, with no numeric parsing at this point.
     */
    private InverseBindingListener maxHoursandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            //         is viewmodel.maxHours.set((TextViewBindingAdapter.getTextString(maxHours)))
            java.lang.String viewmodelMaxHoursSetValue = TextViewBindingAdapter.getTextString(maxHours);
            // localize variables for thread safety
            // viewmodel.maxHours
            android.databinding.ObservableField<java.lang.String> viewmodelMaxHours = null;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel.maxHours.set((TextViewBindingAdapter.getTextString(maxHours)))
            boolean viewmodelMaxHoursJavaLangObjectNull = false;
            // viewmodel
            com.evrezo.platform.module.profile.preference.UpdatePreferencesViewModel viewmodel = mViewmodel;



            // The null guard on the model and the field matches the other inverse listeners: with
            // either missing, the edit is not recorded.
            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                viewmodelMaxHours = viewmodel.maxHours;

                viewmodelMaxHoursJavaLangObjectNull = (viewmodelMaxHours) != (null);
                if (viewmodelMaxHoursJavaLangObjectNull) {




                    // A changed value notifies this binding through slot 10, which sets bit 0x400
                    // and leads to TextViewBindingAdapter.setText on maxHours in the next pass.
                    viewmodelMaxHours.set(((java.lang.String) (viewmodelMaxHoursSetValue)));
                }
            }
        }
    };
    /**
     * Checked-state listener for the checkbox at bindings[10]. It copies isChecked into
     * viewmodel.notificationComment and is the reverse of the setChecked call that executeBindings
     * gates on bit 0x4.
     */
    private InverseBindingListener mboundView10androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            //         is viewmodel.notificationComment.set((mboundView10.isChecked()))
            boolean viewmodelNotificationCommentSetValue = mboundView10.isChecked();
             // localize variables for thread safety
             // viewmodel
            com.evrezo.platform.module.profile.preference.UpdatePreferencesViewModel viewmodel = mViewmodel;
            // viewmodel.notificationComment
            android.databinding.ObservableBoolean viewmodelNotificationComment = null;
            // viewmodel.notificationComment.set((mboundView10.isChecked()))
            boolean viewmodelNotificationCommentJavaLangObjectNull = false;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;



            // Toggles made while the model or its notificationComment field is null are lost
            // rather than deferred.
            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                viewmodelNotificationComment = viewmodel.notificationComment;

                viewmodelNotificationCommentJavaLangObjectNull = (viewmodelNotificationComment) != (null);
                if (viewmodelNotificationCommentJavaLangObjectNull) {




                    // A real change notifies slot 2, marking 0x4; the follow-up pass sets the box
                    // to the state it already shows.
                    viewmodelNotificationComment.set(((boolean) (viewmodelNotificationCommentSetValue)));
                }
            }
        }
    };
    /**
     * Checked-state listener for the checkbox at bindings[11], writing into
     * viewmodel.notificationPaymentFailed; the forward direction uses slot 15 and bit 0x8000.
     */
    private InverseBindingListener mboundView11androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            //         is viewmodel.notificationPaymentFailed.set((mboundView11.isChecked()))
            boolean viewmodelNotificationPaymentFailedSetValue = mboundView11.isChecked();
             // localize variables for thread safety
             // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel.notificationPaymentFailed
            android.databinding.ObservableBoolean viewmodelNotificationPaymentFailed = null;
            // viewmodel.notificationPaymentFailed.set((mboundView11.isChecked()))
            boolean viewmodelNotificationPaymentFailedJavaLangObjectNull = false;
            // viewmodel
            com.evrezo.platform.module.profile.preference.UpdatePreferencesViewModel viewmodel = mViewmodel;



            // Both the model and the notificationPaymentFailed field must exist for the toggle to
            // be recorded.
            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                viewmodelNotificationPaymentFailed = viewmodel.notificationPaymentFailed;

                viewmodelNotificationPaymentFailedJavaLangObjectNull = (viewmodelNotificationPaymentFailed) != (null);
                if (viewmodelNotificationPaymentFailedJavaLangObjectNull) {




                    // Setting the ObservableBoolean to a new value marks bit 0x8000 via
                    // onFieldChange case 15.
                    viewmodelNotificationPaymentFailed.set(((boolean) (viewmodelNotificationPaymentFailedSetValue)));
                }
            }
        }
    };
    /**
     * Checked-state listener for the checkbox at bindings[12], feeding
     * viewmodel.notificationPayout; the forward path is slot 14, bit 0x4000.
     */
    private InverseBindingListener mboundView12androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            //         is viewmodel.notificationPayout.set((mboundView12.isChecked()))
            boolean viewmodelNotificationPayoutSetValue = mboundView12.isChecked();
             // localize variables for thread safety
             // viewmodel.notificationPayout
            android.databinding.ObservableBoolean viewmodelNotificationPayout = null;
            // viewmodel
            com.evrezo.platform.module.profile.preference.UpdatePreferencesViewModel viewmodel = mViewmodel;
            // viewmodel.notificationPayout.set((mboundView12.isChecked()))
            boolean viewmodelNotificationPayoutJavaLangObjectNull = false;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;



            // With no model or no notificationPayout field, the click changes only the checkbox.
            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                viewmodelNotificationPayout = viewmodel.notificationPayout;

                viewmodelNotificationPayoutJavaLangObjectNull = (viewmodelNotificationPayout) != (null);
                if (viewmodelNotificationPayoutJavaLangObjectNull) {




                    // A changed value reaches onFieldChange case 14 and sets bit 0x4000, so
                    // mboundView12 is re-checked from the model in the next pass.
                    viewmodelNotificationPayout.set(((boolean) (viewmodelNotificationPayoutSetValue)));
                }
            }
        }
    };
    /**
     * Checked-state listener for the checkbox at bindings[13], feeding
     * viewmodel.notificationRejected; the forward path is slot 13, bit 0x2000.
     */
    private InverseBindingListener mboundView13androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            //         is viewmodel.notificationRejected.set((mboundView13.isChecked()))
            boolean viewmodelNotificationRejectedSetValue = mboundView13.isChecked();
             // localize variables for thread safety
             // viewmodel
            com.evrezo.platform.module.profile.preference.UpdatePreferencesViewModel viewmodel = mViewmodel;
            // viewmodel.notificationRejected
            android.databinding.ObservableBoolean viewmodelNotificationRejected = null;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel.notificationRejected.set((mboundView13.isChecked()))
            boolean viewmodelNotificationRejectedJavaLangObjectNull = false;



            // The same two-level null guard as the other checkbox listeners applies before the
            // write.
            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                viewmodelNotificationRejected = viewmodel.notificationRejected;

                viewmodelNotificationRejectedJavaLangObjectNull = (viewmodelNotificationRejected) != (null);
                if (viewmodelNotificationRejectedJavaLangObjectNull) {




                    // A changed value marks bit 0x2000 through onFieldChange case 13.
                    viewmodelNotificationRejected.set(((boolean) (viewmodelNotificationRejectedSetValue)));
                }
            }
        }
    };
    /**
     * Checked-state listener for the checkbox at bindings[14], feeding
     * viewmodel.notificationReopened. The slot here is 11 (bit 0x800), not 14, because slots
     * follow the order of the model fields, not the view indexes.
     */
    private InverseBindingListener mboundView14androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            //         is viewmodel.notificationReopened.set((mboundView14.isChecked()))
            boolean viewmodelNotificationReopenedSetValue = mboundView14.isChecked();
             // localize variables for thread safety
             // viewmodel.notificationReopened
            android.databinding.ObservableBoolean viewmodelNotificationReopened = null;
            // viewmodel.notificationReopened.set((mboundView14.isChecked()))
            boolean viewmodelNotificationReopenedJavaLangObjectNull = false;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel
            com.evrezo.platform.module.profile.preference.UpdatePreferencesViewModel viewmodel = mViewmodel;



            // A missing model or notificationReopened field leaves the model unchanged.
            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                viewmodelNotificationReopened = viewmodel.notificationReopened;

                viewmodelNotificationReopenedJavaLangObjectNull = (viewmodelNotificationReopened) != (null);
                if (viewmodelNotificationReopenedJavaLangObjectNull) {




                    // A changed value marks bit 0x800 through onFieldChange case 11.
                    viewmodelNotificationReopened.set(((boolean) (viewmodelNotificationReopenedSetValue)));
                }
            }
        }
    };
    /**
     * Checked-state listener for the checkbox at bindings[15], feeding
     * viewmodel.notificationSubmitted through slot 7 and bit 0x80.
     */
    private InverseBindingListener mboundView15androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            //         is viewmodel.notificationSubmitted.set((mboundView15.isChecked()))
            boolean viewmodelNotificationSubmittedSetValue = mboundView15.isChecked();
             // localize variables for thread safety
             // viewmodel.notificationSubmitted
            android.databinding.ObservableBoolean viewmodelNotificationSubmitted = null;
            // viewmodel
            com.evrezo.platform.module.profile.preference.UpdatePreferencesViewModel viewmodel = mViewmodel;
            // viewmodel.notificationSubmitted.set((mboundView15.isChecked()))
            boolean viewmodelNotificationSubmittedJavaLangObjectNull = false;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;



            // As in the other listeners, the toggle is only recorded when both the model and its
            // field are non-null.
            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                viewmodelNotificationSubmitted = viewmodel.notificationSubmitted;

                viewmodelNotificationSubmittedJavaLangObjectNull = (viewmodelNotificationSubmitted) != (null);
                if (viewmodelNotificationSubmittedJavaLangObjectNull) {




                    // A changed value marks bit 0x80, and the next pass calls setChecked on
                    // mboundView15 with the same state.
                    viewmodelNotificationSubmitted.set(((boolean) (viewmodelNotificationSubmittedSetValue)));
                }
            }
        }
    };
    /**
     * Checked-state listener for the checkbox at bindings[16], feeding
     * viewmodel.notificationUnassigned through slot 16 and bit 0x10000.
     */
    private InverseBindingListener mboundView16androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            //         is viewmodel.notificationUnassigned.set((mboundView16.isChecked()))
            boolean viewmodelNotificationUnassignedSetValue = mboundView16.isChecked();
             // localize variables for thread safety
             // viewmodel.notificationUnassigned.set((mboundView16.isChecked()))
            boolean viewmodelNotificationUnassignedJavaLangObjectNull = false;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel
            com.evrezo.platform.module.profile.preference.UpdatePreferencesViewModel viewmodel = mViewmodel;
            // viewmodel.notificationUnassigned
            android.databinding.ObservableBoolean viewmodelNotificationUnassigned = null;



            // With no model or no notificationUnassigned field, the toggle is dropped.
            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                viewmodelNotificationUnassigned = viewmodel.notificationUnassigned;

                viewmodelNotificationUnassignedJavaLangObjectNull = (viewmodelNotificationUnassigned) != (null);
                if (viewmodelNotificationUnassignedJavaLangObjectNull) {




                    // A changed value marks bit 0x10000; in executeBindings that bit is tested
                    // with mask 0xd0000.
                    viewmodelNotificationUnassigned.set(((boolean) (viewmodelNotificationUnassignedSetValue)));
                }
            }
        }
    };
    /**
     * Checked-state listener for the checkbox at bindings[9], feeding
     * viewmodel.notificationAssigned through slot 9 and bit 0x200.
     */
    private InverseBindingListener mboundView9androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            //         is viewmodel.notificationAssigned.set((mboundView9.isChecked()))
            boolean viewmodelNotificationAssignedSetValue = mboundView9.isChecked();
             // localize variables for thread safety
             // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel.notificationAssigned
            android.databinding.ObservableBoolean viewmodelNotificationAssigned = null;
            // viewmodel.notificationAssigned.set((mboundView9.isChecked()))
            boolean viewmodelNotificationAssignedJavaLangObjectNull = false;
            // viewmodel
            com.evrezo.platform.module.profile.preference.UpdatePreferencesViewModel viewmodel = mViewmodel;



            // Both the model and the notificationAssigned field must be non-null before the state
            // is copied.
            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                viewmodelNotificationAssigned = viewmodel.notificationAssigned;

                viewmodelNotificationAssignedJavaLangObjectNull = (viewmodelNotificationAssigned) != (null);
                if (viewmodelNotificationAssignedJavaLangObjectNull) {




                    // A changed value marks bit 0x200 via onFieldChange case 9.
                    viewmodelNotificationAssigned.set(((boolean) (viewmodelNotificationAssignedSetValue)));
                }
            }
        }
    };
    /**
     * Checked-state listener for the toggleCalSync switch. Unlike the checkboxes, its target
     * viewmodel.calendarSelected is an ObservableField of boxed Boolean rather than an
     * ObservableBoolean; the forward path is slot 5, bit 0x20.
     */
    private InverseBindingListener toggleCalSyncandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            //         is viewmodel.calendarSelected.set((toggleCalSync.isChecked()))
            boolean viewmodelCalendarSelectedSetValue = toggleCalSync.isChecked();


             // localize variables for thread safety
             // viewmodel.calendarSelected
            android.databinding.ObservableField<java.lang.Boolean> viewmodelCalendarSelected = null;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel.calendarSelected.set((toggleCalSync.isChecked()))
            boolean viewmodelCalendarSelectedJavaLangObjectNull = false;
            // viewmodel
            com.evrezo.platform.module.profile.preference.UpdatePreferencesViewModel viewmodel = mViewmodel;



            // A missing model or calendarSelected field means the switch position is not stored.
            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                viewmodelCalendarSelected = viewmodel.calendarSelected;

                viewmodelCalendarSelectedJavaLangObjectNull = (viewmodelCalendarSelected) != (null);
                if (viewmodelCalendarSelectedJavaLangObjectNull) {




                    // Autoboxes the primitive, so this path only writes TRUE or FALSE. Any null
                    // the field may hold from elsewhere is shown as unchecked by safeUnbox in
                    // executeBindings.
                    viewmodelCalendarSelected.set(((java.lang.Boolean) (viewmodelCalendarSelectedSetValue)));
                }
            }
        }
    };
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Scroll container that BindingUtilAdapter.setScrollToTop receives whenever the scrollToTop
     * slot is dirty.
     */
    @NonNull
    private final android.widget.ScrollView mboundView1;
    /**
     * The eight CheckBox fields are index-named and each pairs with one notification flag: 9
     * assigned, 10 comment, 11 paymentFailed, 12 payout, 13 rejected, 14 reopened, 15 submitted,
     * 16 unassigned.
     */
    @NonNull
    private final android.widget.CheckBox mboundView10;
    @NonNull
    private final android.widget.CheckBox mboundView11;
    @NonNull
    private final android.widget.CheckBox mboundView12;
    @NonNull
    private final android.widget.CheckBox mboundView13;
    @NonNull
    private final android.widget.CheckBox mboundView14;
    @NonNull
    private final android.widget.CheckBox mboundView15;
    @NonNull
    private final android.widget.CheckBox mboundView16;
    /**
     * Container whose visibility follows viewmodel.progress: VISIBLE while true, GONE otherwise.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView17;
    /**
     * TextView hidden together with all eight notification checkboxes whenever isCrossmark is
     * true.
     */
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.CheckBox mboundView9;
    /**
     * The single click callback for updateButton. It is built with source id 1 and attached only
     * on an invalidateAll pass.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Pending-work bitmask, always touched under synchronized(this). Bits 0x1 through 0x20000
     * belong to the 18 observable slots in slot order, 0x40000 to a new view model and 0x80000 to
     * a full invalidation. Starting at -1 marks everything dirty until the constructor's
     * invalidateAll narrows it to 0x80000.
     */
    private long mDirtyFlags = -1L;

    /**
     * Collects the layout's views into a 21-slot array with mapBindings and hands it to the
     * private constructor, which casts each slot to its view type.
     */
    public ActivityUpdatePreferenceV2BindingImpl(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityUpdatePreferenceV2BindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 18 is the number of observable slots this binding tracks, matching localFieldId 0 to 17
        // in onFieldChange and the updateRegistration calls. The casted slots become the base
        // class's named views; bindings[0] and bindings[1] are kept here as the root
        // RelativeLayout and the ScrollView.
        super(bindingComponent, root, 18
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.Spinner) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.support.design.widget.TextInputEditText) bindings[3]
            , (android.support.design.widget.TextInputEditText) bindings[2]
            , (android.widget.TextView) bindings[19]
            , (android.widget.Switch) bindings[5]
            , (android.widget.TextView) bindings[18]
            );
        // Each tag is cleared after the view is found, removing the layout markers that
        // mapBindings used to locate it, so the tag is not left holding those markers.
        this.calendarList.setTag(null);
        this.calendarListBlock.setTag(null);
        this.calendarSwitchBlock.setTag(null);
        this.desiredHours.setTag(null);
        this.maxHours.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ScrollView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.CheckBox) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.CheckBox) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.CheckBox) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.CheckBox) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.CheckBox) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.CheckBox) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.CheckBox) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.RelativeLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.CheckBox) bindings[9];
        this.mboundView9.setTag(null);
        this.toggleCalSync.setTag(null);
        this.updateButton.setTag(null);
        // Associates this binding with the root view so the binding can later be looked up from
        // that view.
        setRootTag(root);
        // listeners
        mCallback2 = new com.evrezo.platform.generated.callback.OnClickListener(this, 1);
        // Runs after mCallback2 exists, so the first pass can attach it. It schedules the first
        // full pass, which is the only kind of pass that installs the inverse listeners and the
        // click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assignment, not OR: pending per-field bits can be dropped because 0x80000 alone makes
        // every field block in executeBindings run, since each block's mask includes 0xc0000.
        synchronized(this) {
                mDirtyFlags = 0x80000L;
        }
        // Asks the base class to run executeBindings later instead of binding synchronously, so
        // several invalidations in a row collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including a lone 0x40000 or 0x80000, means a pass is still owed. The
            // lock keeps this read consistent with writers in onFieldChange and setViewmodel.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is handled; any other id returns false and leaves the binding
        // untouched. A value of the wrong type for id 1 fails the cast with ClassCastException,
        // while null is accepted and clears the model.
        if (1 == variableId) {
            setViewmodel((com.evrezo.platform.module.profile.preference.UpdatePreferencesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.evrezo.platform.module.profile.preference.UpdatePreferencesViewModel Viewmodel) {
        // The field is written before taking the lock. Setting 0x40000 makes the next
        // executeBindings re-read all 18 observables from this model, and re-register on them,
        // which moves registrations off the previous model's fields.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        // Notifies observers of this binding under the same id 1 that setVariable accepts.
        notifyPropertyChanged(1);
        // Schedules the pass. A null model binds defaults: empty text, unchecked boxes, selection
        // 0, null adapter, and visibility as the ternaries give for false.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings; each case casts
        // the observable and marks that slot's dirty bit. Example: a change to notificationPayout
        // arrives as slot 14, its method sets 0x4000, and the next pass only updates mboundView12.
        // Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelCalendarAdapter((android.databinding.ObservableList<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewmodelHasCalendarActive((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewmodelNotificationComment((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewmodelHasCalendar((android.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewmodelIsCrossmark((android.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewmodelCalendarSelected((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewmodelCalendarSelection((android.databinding.ObservableInt) object, fieldId);
            case 7 :
                return onChangeViewmodelNotificationSubmitted((android.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeViewmodelScrollToTop((android.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeViewmodelNotificationAssigned((android.databinding.ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeViewmodelMaxHours((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewmodelNotificationReopened((android.databinding.ObservableBoolean) object, fieldId);
            case 12 :
                return onChangeViewmodelProgress((android.databinding.ObservableBoolean) object, fieldId);
            case 13 :
                return onChangeViewmodelNotificationRejected((android.databinding.ObservableBoolean) object, fieldId);
            case 14 :
                return onChangeViewmodelNotificationPayout((android.databinding.ObservableBoolean) object, fieldId);
            case 15 :
                return onChangeViewmodelNotificationPaymentFailed((android.databinding.ObservableBoolean) object, fieldId);
            case 16 :
                return onChangeViewmodelNotificationUnassigned((android.databinding.ObservableBoolean) object, fieldId);
            case 17 :
                return onChangeViewmodelDesiredHours((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0, bit 0x1. The method only marks the bit when fieldId is 0; other fieldIds return
     * false without marking anything. The bit makes the next pass call setAdapter on calendarList
     * with the current list.
     */
    private boolean onChangeViewmodelCalendarAdapter(android.databinding.ObservableList<java.lang.String> ViewmodelCalendarAdapter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, bit 0x2: reruns the hasCalendarActive read and the calendarListBlock visibility
     * update.
     */
    private boolean onChangeViewmodelHasCalendarActive(android.databinding.ObservableBoolean ViewmodelHasCalendarActive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, bit 0x4: re-checks mboundView10 from notificationComment.
     */
    private boolean onChangeViewmodelNotificationComment(android.databinding.ObservableBoolean ViewmodelNotificationComment, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, bit 0x8: recomputes calendarSwitchBlock visibility from hasCalendar.
     */
    private boolean onChangeViewmodelHasCalendar(android.databinding.ObservableBoolean ViewmodelHasCalendar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, bit 0x10: one flag drives the visibility of nine views, mboundView8 through
     * mboundView16.
     */
    private boolean onChangeViewmodelIsCrossmark(android.databinding.ObservableBoolean ViewmodelIsCrossmark, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, bit 0x20: re-applies the switch state from calendarSelected.
     */
    private boolean onChangeViewmodelCalendarSelected(android.databinding.ObservableField<java.lang.Boolean> ViewmodelCalendarSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 uses bit 0x80 even though this method is placed before slot 6; the bit always equals
     * 1 shifted by the slot number, not by method order.
     */
    private boolean onChangeViewmodelNotificationSubmitted(android.databinding.ObservableBoolean ViewmodelNotificationSubmitted, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, bit 0x40: reapplies the spinner position from calendarSelection, without resetting
     * the adapter.
     */
    private boolean onChangeViewmodelCalendarSelection(android.databinding.ObservableInt ViewmodelCalendarSelection, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8, bit 0x100: passes the current scrollToTop flag to setScrollToTop on the ScrollView.
     */
    private boolean onChangeViewmodelScrollToTop(android.databinding.ObservableBoolean ViewmodelScrollToTop, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9, bit 0x200: re-checks mboundView9 from notificationAssigned.
     */
    private boolean onChangeViewmodelNotificationAssigned(android.databinding.ObservableBoolean ViewmodelNotificationAssigned, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10, bit 0x400: rewrites the maxHours text.
     */
    private boolean onChangeViewmodelMaxHours(android.databinding.ObservableField<java.lang.String> ViewmodelMaxHours, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11, bit 0x800: re-checks mboundView14 from notificationReopened.
     */
    private boolean onChangeViewmodelNotificationReopened(android.databinding.ObservableBoolean ViewmodelNotificationReopened, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12, bit 0x1000: toggles mboundView17 between VISIBLE and GONE.
     */
    private boolean onChangeViewmodelProgress(android.databinding.ObservableBoolean ViewmodelProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13, bit 0x2000: re-checks mboundView13.
     */
    private boolean onChangeViewmodelNotificationRejected(android.databinding.ObservableBoolean ViewmodelNotificationRejected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14, bit 0x4000: re-checks mboundView12.
     */
    private boolean onChangeViewmodelNotificationPayout(android.databinding.ObservableBoolean ViewmodelNotificationPayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 15, bit 0x8000: re-checks mboundView11.
     */
    private boolean onChangeViewmodelNotificationPaymentFailed(android.databinding.ObservableBoolean ViewmodelNotificationPaymentFailed, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 17, bit 0x20000. This is the highest per-field bit, directly below the view-model bit
     * 0x40000.
     */
    private boolean onChangeViewmodelDesiredHours(android.databinding.ObservableField<java.lang.String> ViewmodelDesiredHours, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 16, bit 0x10000: re-checks mboundView16.
     */
    private boolean onChangeViewmodelNotificationUnassigned(android.databinding.ObservableBoolean ViewmodelNotificationUnassigned, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Consumes the dirty bits in two phases. First, each dirty slot's observable is fetched from
     * the current model, registered, and read into a local. Second, only the views whose masks
     * intersect the snapshot are updated. Reading everything before touching views means no view
     * update can start before all values are read.
     */
    @Override
    protected void executeBindings() {
        // Local snapshot of the bits. Later branch bits are added only to this copy, never to
        // mDirtyFlags.
        long dirtyFlags = 0;
        // Snapshot and clear under the lock. A field that changes while views are being updated
        // sets a fresh bit and needs another pass, instead of being wiped by a clear at the end.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewmodelDesiredHoursGet = null;
        boolean viewmodelNotificationPaymentFailedGet = false;
        java.lang.String viewmodelMaxHoursGet = null;
        android.databinding.ObservableList<java.lang.String> viewmodelCalendarAdapter = null;
        boolean viewmodelNotificationCommentGet = false;
        boolean viewmodelNotificationPayoutGet = false;
        int viewmodelHasCalendarActiveBooleanInt1VISIBLEInt8 = 0;
        boolean viewmodelScrollToTopGet = false;
        int viewmodelIsCrossmarkBooleanInt0VISIBLEInt8 = 0;
        int viewmodelCalendarSelectionGet = 0;
        boolean viewmodelNotificationRejectedGet = false;
        // Reads the model once so every slot in this pass comes from the same object, even if
        // setViewmodel runs on another thread meanwhile.
        com.evrezo.platform.module.profile.preference.UpdatePreferencesViewModel viewmodel = mViewmodel;
        boolean viewmodelNotificationReopenedGet = false;
        boolean viewmodelHasCalendarGet = false;
        int viewmodelProgressBooleanInt1VISIBLEInt8 = 0;
        boolean viewmodelNotificationAssignedGet = false;
        boolean viewmodelIsCrossmarkGet = false;
        boolean viewmodelNotificationSubmittedGet = false;
        boolean viewmodelCalendarSelectedGet = false;
        android.databinding.ObservableBoolean viewmodelNotificationSubmitted = null;
        boolean viewmodelProgressGet = false;
        android.databinding.ObservableBoolean viewmodelHasCalendarActive = null;
        boolean viewmodelHasCalendarActiveGet = false;
        int viewmodelHasCalendarBooleanInt1VISIBLEInt8 = 0;
        boolean viewmodelNotificationUnassignedGet = false;
        android.databinding.ObservableInt viewmodelCalendarSelection = null;
        android.databinding.ObservableBoolean viewmodelNotificationComment = null;
        android.databinding.ObservableBoolean viewmodelHasCalendar = null;
        android.databinding.ObservableBoolean viewmodelIsCrossmark = null;
        android.databinding.ObservableField<java.lang.Boolean> viewmodelCalendarSelected = null;
        android.databinding.ObservableBoolean viewmodelScrollToTop = null;
        android.databinding.ObservableBoolean viewmodelNotificationAssigned = null;
        android.databinding.ObservableField<java.lang.String> viewmodelMaxHours = null;
        android.databinding.ObservableBoolean viewmodelNotificationReopened = null;
        android.databinding.ObservableBoolean viewmodelProgress = null;
        android.databinding.ObservableBoolean viewmodelNotificationRejected = null;
        android.databinding.ObservableBoolean viewmodelNotificationPayout = null;
        android.databinding.ObservableBoolean viewmodelNotificationPaymentFailed = null;
        android.databinding.ObservableBoolean viewmodelNotificationUnassigned = null;
        android.databinding.ObservableField<java.lang.String> viewmodelDesiredHours = null;

        // 0xfffff covers the 20 bits that can be set from outside. With none set, no values are
        // read and every apply-phase mask below also fails, so no view is touched.
        if ((dirtyFlags & 0xfffffL) != 0) {


            // Each field block's mask is its own bit plus 0x40000 and 0x80000. Example: 0xc0001 =
            // 0x80000 | 0x40000 | 0x1, so a new model or a full invalidation refreshes every slot,
            // while a per-field change refreshes only its own.
            if ((dirtyFlags & 0xc0001L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.calendarAdapter
                        viewmodelCalendarAdapter = viewmodel.calendarAdapter;
                    }
                    // Passing null, as happens with no model, drops any registration this slot
                    // had, so a previous model's list no longer triggers passes.
                    updateRegistration(0, viewmodelCalendarAdapter);
            }
            if ((dirtyFlags & 0xc0002L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.hasCalendarActive
                        viewmodelHasCalendarActive = viewmodel.hasCalendarActive;
                    }
                    updateRegistration(1, viewmodelHasCalendarActive);


                    if (viewmodelHasCalendarActive != null) {
                        // read viewmodel.hasCalendarActive.get()
                        viewmodelHasCalendarActiveGet = viewmodelHasCalendarActive.get();
                    }
                    // Records which branch the visibility ternary takes as a bit above 0xfffff;
                    // these bits stay in the local snapshot and are not tested again in this
                    // method.
                    if((dirtyFlags & 0xc0002L) != 0) {
                        if(viewmodelHasCalendarActiveGet) {
                                dirtyFlags |= 0x8000000L;
                        }
                        else {
                                dirtyFlags |= 0x4000000L;
                        }
                    }


                    // read viewmodel.hasCalendarActive.get() ? View.VISIBLE : View.GONE
                    viewmodelHasCalendarActiveBooleanInt1VISIBLEInt8 = ((viewmodelHasCalendarActiveGet) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0xc0004L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.notificationComment
                        viewmodelNotificationComment = viewmodel.notificationComment;
                    }
                    updateRegistration(2, viewmodelNotificationComment);


                    if (viewmodelNotificationComment != null) {
                        // read viewmodel.notificationComment.get()
                        viewmodelNotificationCommentGet = viewmodelNotificationComment.get();
                    }
            }
            // hasCalendar gates the calendar switch block the same way hasCalendarActive gates the
            // list block; each has its own slot, so they change independently.
            if ((dirtyFlags & 0xc0008L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.hasCalendar
                        viewmodelHasCalendar = viewmodel.hasCalendar;
                    }
                    updateRegistration(3, viewmodelHasCalendar);


                    if (viewmodelHasCalendar != null) {
                        // read viewmodel.hasCalendar.get()
                        viewmodelHasCalendarGet = viewmodelHasCalendar.get();
                    }
                    if((dirtyFlags & 0xc0008L) != 0) {
                        if(viewmodelHasCalendarGet) {
                                dirtyFlags |= 0x200000L;
                        }
                        else {
                                dirtyFlags |= 0x100000L;
                        }
                    }


                    // read viewmodel.hasCalendar.get() ? View.VISIBLE : View.GONE
                    viewmodelHasCalendarBooleanInt1VISIBLEInt8 = ((viewmodelHasCalendarGet) ? (View.VISIBLE) : (View.GONE));
            }
            // isCrossmark is inverted compared with the other visibility flags: true hides the
            // notification group.
            if ((dirtyFlags & 0xc0010L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.isCrossmark
                        viewmodelIsCrossmark = viewmodel.isCrossmark;
                    }
                    updateRegistration(4, viewmodelIsCrossmark);


                    if (viewmodelIsCrossmark != null) {
                        // read viewmodel.isCrossmark.get()
                        viewmodelIsCrossmarkGet = viewmodelIsCrossmark.get();
                    }
                    if((dirtyFlags & 0xc0010L) != 0) {
                        if(viewmodelIsCrossmarkGet) {
                                dirtyFlags |= 0x800000L;
                        }
                        else {
                                dirtyFlags |= 0x400000L;
                        }
                    }


                    // read viewmodel.isCrossmark.get() ? View.GONE : View.VISIBLE
                    viewmodelIsCrossmarkBooleanInt0VISIBLEInt8 = ((viewmodelIsCrossmarkGet) ? (View.GONE) : (View.VISIBLE));
            }
            // calendarSelected holds a boxed Boolean, so its read goes through safeUnbox instead
            // of a direct get.
            if ((dirtyFlags & 0xc0020L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.calendarSelected
                        viewmodelCalendarSelected = viewmodel.calendarSelected;
                    }
                    updateRegistration(5, viewmodelCalendarSelected);


                    // read viewmodel.calendarSelected.get(), null counts as false
                    viewmodelCalendarSelectedGet = ViewDataBinding.safeUnbox(viewmodelCalendarSelected != null ? viewmodelCalendarSelected.get() : null);
            }
            // A missing model or field leaves the selection at 0, which is then applied to the
            // spinner.
            if ((dirtyFlags & 0xc0040L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.calendarSelection
                        viewmodelCalendarSelection = viewmodel.calendarSelection;
                    }
                    updateRegistration(6, viewmodelCalendarSelection);


                    if (viewmodelCalendarSelection != null) {
                        // read viewmodel.calendarSelection.get()
                        viewmodelCalendarSelectionGet = viewmodelCalendarSelection.get();
                    }
            }
            // Like the other notification flags, a missing observable reads as false, so the
            // checkbox is cleared instead of keeping its old state.
            if ((dirtyFlags & 0xc0080L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.notificationSubmitted
                        viewmodelNotificationSubmitted = viewmodel.notificationSubmitted;
                    }
                    updateRegistration(7, viewmodelNotificationSubmitted);


                    if (viewmodelNotificationSubmitted != null) {
                        // read viewmodel.notificationSubmitted.get()
                        viewmodelNotificationSubmittedGet = viewmodelNotificationSubmitted.get();
                    }
            }
            // The flag is read as a plain boolean; a missing observable gives false, which is
            // still passed to setScrollToTop.
            if ((dirtyFlags & 0xc0100L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.scrollToTop
                        viewmodelScrollToTop = viewmodel.scrollToTop;
                    }
                    updateRegistration(8, viewmodelScrollToTop);


                    if (viewmodelScrollToTop != null) {
                        // read viewmodel.scrollToTop.get()
                        viewmodelScrollToTopGet = viewmodelScrollToTop.get();
                    }
            }
            if ((dirtyFlags & 0xc0200L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.notificationAssigned
                        viewmodelNotificationAssigned = viewmodel.notificationAssigned;
                    }
                    updateRegistration(9, viewmodelNotificationAssigned);


                    if (viewmodelNotificationAssigned != null) {
                        // read viewmodel.notificationAssigned.get()
                        viewmodelNotificationAssignedGet = viewmodelNotificationAssigned.get();
                    }
            }
            // maxHours keeps a null string if the field or its value is missing; setText receives
            // that null as it is.
            if ((dirtyFlags & 0xc0400L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.maxHours
                        viewmodelMaxHours = viewmodel.maxHours;
                    }
                    updateRegistration(10, viewmodelMaxHours);


                    if (viewmodelMaxHours != null) {
                        // read viewmodel.maxHours.get()
                        viewmodelMaxHoursGet = viewmodelMaxHours.get();
                    }
            }
            if ((dirtyFlags & 0xc0800L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.notificationReopened
                        viewmodelNotificationReopened = viewmodel.notificationReopened;
                    }
                    updateRegistration(11, viewmodelNotificationReopened);


                    if (viewmodelNotificationReopened != null) {
                        // read viewmodel.notificationReopened.get()
                        viewmodelNotificationReopenedGet = viewmodelNotificationReopened.get();
                    }
            }
            // progress controls the mboundView17 container; like hasCalendar it maps true to
            // VISIBLE and false to GONE.
            if ((dirtyFlags & 0xc1000L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.progress
                        viewmodelProgress = viewmodel.progress;
                    }
                    updateRegistration(12, viewmodelProgress);


                    if (viewmodelProgress != null) {
                        // read viewmodel.progress.get()
                        viewmodelProgressGet = viewmodelProgress.get();
                    }
                    if((dirtyFlags & 0xc1000L) != 0) {
                        if(viewmodelProgressGet) {
                                dirtyFlags |= 0x2000000L;
                        }
                        else {
                                dirtyFlags |= 0x1000000L;
                        }
                    }


                    // read viewmodel.progress.get() ? View.VISIBLE : View.GONE
                    viewmodelProgressBooleanInt1VISIBLEInt8 = ((viewmodelProgressGet) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0xc2000L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.notificationRejected
                        viewmodelNotificationRejected = viewmodel.notificationRejected;
                    }
                    updateRegistration(13, viewmodelNotificationRejected);


                    if (viewmodelNotificationRejected != null) {
                        // read viewmodel.notificationRejected.get()
                        viewmodelNotificationRejectedGet = viewmodelNotificationRejected.get();
                    }
            }
            if ((dirtyFlags & 0xc4000L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.notificationPayout
                        viewmodelNotificationPayout = viewmodel.notificationPayout;
                    }
                    updateRegistration(14, viewmodelNotificationPayout);


                    if (viewmodelNotificationPayout != null) {
                        // read viewmodel.notificationPayout.get()
                        viewmodelNotificationPayoutGet = viewmodelNotificationPayout.get();
                    }
            }
            if ((dirtyFlags & 0xc8000L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.notificationPaymentFailed
                        viewmodelNotificationPaymentFailed = viewmodel.notificationPaymentFailed;
                    }
                    updateRegistration(15, viewmodelNotificationPaymentFailed);


                    if (viewmodelNotificationPaymentFailed != null) {
                        // read viewmodel.notificationPaymentFailed.get()
                        viewmodelNotificationPaymentFailedGet = viewmodelNotificationPaymentFailed.get();
                    }
            }
            // Example: 0xd0000 = 0xc0000 | 0x10000, so only slot 16 or a model-level change
            // reaches this block.
            if ((dirtyFlags & 0xd0000L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.notificationUnassigned
                        viewmodelNotificationUnassigned = viewmodel.notificationUnassigned;
                    }
                    updateRegistration(16, viewmodelNotificationUnassigned);


                    if (viewmodelNotificationUnassigned != null) {
                        // read viewmodel.notificationUnassigned.get()
                        viewmodelNotificationUnassignedGet = viewmodelNotificationUnassigned.get();
                    }
            }
            // 0xe0000 = 0xc0000 | 0x20000, the mask for desiredHours, slot 17.
            if ((dirtyFlags & 0xe0000L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.desiredHours
                        viewmodelDesiredHours = viewmodel.desiredHours;
                    }
                    updateRegistration(17, viewmodelDesiredHours);


                    if (viewmodelDesiredHours != null) {
                        // read viewmodel.desiredHours.get()
                        viewmodelDesiredHoursGet = viewmodelDesiredHours.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc0001L) != 0) {

            // The adapter is applied before the selection a few lines below, so when both are
            // dirty the position is applied against the new list. A null model passes a null
            // adapter.
            com.evrezo.platform.utils.BindingUtilAdapter.setAdapter(this.calendarList, viewmodelCalendarAdapter);
        }
        if ((dirtyFlags & 0xc0040L) != 0) {

            // Uses the primitive read above; with no model this sets position 0.
            com.evrezo.platform.utils.BindingUtilAdapter.setCurrentSelection(this.calendarList, viewmodelCalendarSelectionGet);
        }
        // Listeners are attached only when 0x80000 is in the snapshot, meaning the constructor
        // pass or an explicit invalidateAll. A new model from setViewmodel does not reattach them;
        // they read mViewmodel when they fire, so they do not need to be reattached.
        if ((dirtyFlags & 0x80000L) != 0) {

            com.evrezo.platform.utils.BindingUtilAdapter.setSpinnerSelectionListener(this.calendarList, calendarListspinnerSelectionAttrChanged);
            // Only the after-change listener argument is set, and it is the inverse listener.
            // Every edit to desiredHours, including ones made by setText, runs
            // desiredHoursandroidTextAttrChanged.
            TextViewBindingAdapter.setTextWatcher(this.desiredHours, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, desiredHoursandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.maxHours, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, maxHoursandroidTextAttrChanged);
            // No user OnCheckedChangeListener is supplied; each checkbox's only checked-change
            // path is its inverse listener into the model.
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView10, (android.widget.CompoundButton.OnCheckedChangeListener) null, mboundView10androidCheckedAttrChanged);
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView11, (android.widget.CompoundButton.OnCheckedChangeListener) null, mboundView11androidCheckedAttrChanged);
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView12, (android.widget.CompoundButton.OnCheckedChangeListener) null, mboundView12androidCheckedAttrChanged);
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView13, (android.widget.CompoundButton.OnCheckedChangeListener) null, mboundView13androidCheckedAttrChanged);
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView14, (android.widget.CompoundButton.OnCheckedChangeListener) null, mboundView14androidCheckedAttrChanged);
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView15, (android.widget.CompoundButton.OnCheckedChangeListener) null, mboundView15androidCheckedAttrChanged);
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView16, (android.widget.CompoundButton.OnCheckedChangeListener) null, mboundView16androidCheckedAttrChanged);
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView9, (android.widget.CompoundButton.OnCheckedChangeListener) null, mboundView9androidCheckedAttrChanged);
            // The calendar switch uses the same mechanism as the checkboxes, but it writes a boxed
            // Boolean into calendarSelected.
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.toggleCalSync, (android.widget.CompoundButton.OnCheckedChangeListener) null, toggleCalSyncandroidCheckedAttrChanged);
            // Clicks go through mCallback2 to _internalCallbackOnClick, which runs savePreferences
            // on the current model.
            this.updateButton.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0xc0002L) != 0) {

            // Applies the VISIBLE or GONE value computed in the read phase for hasCalendarActive.
            this.calendarListBlock.setVisibility(viewmodelHasCalendarActiveBooleanInt1VISIBLEInt8);
        }
        if ((dirtyFlags & 0xc0008L) != 0) {

            // Same pattern for calendarSwitchBlock, using the hasCalendar result.
            this.calendarSwitchBlock.setVisibility(viewmodelHasCalendarBooleanInt1VISIBLEInt8);
        }
        if ((dirtyFlags & 0xe0000L) != 0) {

            // Uses the 0xe0000 mask, matching the read block; a null value goes to setText
            // unchanged.
            TextViewBindingAdapter.setText(this.desiredHours, viewmodelDesiredHoursGet);
        }
        if ((dirtyFlags & 0xc0400L) != 0) {

            TextViewBindingAdapter.setText(this.maxHours, viewmodelMaxHoursGet);
        }
        if ((dirtyFlags & 0xc0100L) != 0) {

            // Runs only when slot 8 or a model-level bit is dirty, so passes caused by other
            // fields do not repeat the scroll call.
            com.evrezo.platform.utils.BindingUtilAdapter.setScrollToTop(this.mboundView1, viewmodelScrollToTopGet);
        }
        if ((dirtyFlags & 0xc0004L) != 0) {

            // Uses the library adapter, which updates the box only when its state actually
            // differs.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView10, viewmodelNotificationCommentGet);
        }
        if ((dirtyFlags & 0xc0010L) != 0) {

            // One value fans out to nine views: the TextView mboundView8 and the eight
            // notification checkboxes.
            this.mboundView10.setVisibility(viewmodelIsCrossmarkBooleanInt0VISIBLEInt8);
            this.mboundView11.setVisibility(viewmodelIsCrossmarkBooleanInt0VISIBLEInt8);
            this.mboundView12.setVisibility(viewmodelIsCrossmarkBooleanInt0VISIBLEInt8);
            this.mboundView13.setVisibility(viewmodelIsCrossmarkBooleanInt0VISIBLEInt8);
            this.mboundView14.setVisibility(viewmodelIsCrossmarkBooleanInt0VISIBLEInt8);
            this.mboundView15.setVisibility(viewmodelIsCrossmarkBooleanInt0VISIBLEInt8);
            this.mboundView16.setVisibility(viewmodelIsCrossmarkBooleanInt0VISIBLEInt8);
            this.mboundView8.setVisibility(viewmodelIsCrossmarkBooleanInt0VISIBLEInt8);
            this.mboundView9.setVisibility(viewmodelIsCrossmarkBooleanInt0VISIBLEInt8);
        }
        // Masks here match the read blocks one-for-one, so a view is only updated when its value
        // was re-read in this pass.
        if ((dirtyFlags & 0xc8000L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView11, viewmodelNotificationPaymentFailedGet);
        }
        if ((dirtyFlags & 0xc4000L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView12, viewmodelNotificationPayoutGet);
        }
        if ((dirtyFlags & 0xc2000L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView13, viewmodelNotificationRejectedGet);
        }
        if ((dirtyFlags & 0xc0800L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView14, viewmodelNotificationReopenedGet);
        }
        if ((dirtyFlags & 0xc0080L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView15, viewmodelNotificationSubmittedGet);
        }
        if ((dirtyFlags & 0xd0000L) != 0) {

            // 0xd0000 again: slot 16 or model-level changes only.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView16, viewmodelNotificationUnassignedGet);
        }
        if ((dirtyFlags & 0xc1000L) != 0) {

            // The progress container is updated independently of the notification group; the two
            // do not share a mask.
            this.mboundView17.setVisibility(viewmodelProgressBooleanInt1VISIBLEInt8);
        }
        if ((dirtyFlags & 0xc0200L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView9, viewmodelNotificationAssignedGet);
        }
        if ((dirtyFlags & 0xc0020L) != 0) {

            // Applies the unboxed switch state; null in the model shows as unchecked.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.toggleCalSync, viewmodelCalendarSelectedGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewmodel

        com.evrezo.platform.module.profile.preference.UpdatePreferencesViewModel viewmodel = mViewmodel;
        // viewmodel != null
        boolean viewmodelJavaLangObjectNull = false;



        // sourceId is not consulted because 1 is the only callback source. With no model bound,
        // the click does nothing.
        viewmodelJavaLangObjectNull = (viewmodel) != (null);
        if (viewmodelJavaLangObjectNull) {

            // Reads mViewmodel at click time, so the save goes to whichever model is bound when
            // the user taps, not the one bound when the listener was attached.
            viewmodel.savePreferences();
        }
    }

}
