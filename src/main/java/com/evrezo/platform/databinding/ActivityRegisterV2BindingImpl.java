/*
 * Binds a RegisterViewModel to the registration screen in both directions: the view model's
 * observable fields set text, input errors, visibility and enabled state, and edits in five text
 * fields are written back into the view model. Pending work is held as bits in one long dirty
 * mask. Setters and field observers set bits and call requestRebind, and executeBindings takes a
 * snapshot of the mask, clears it, reads only the fields whose bits are set and then updates the
 * matching views. After construction, every write to the mask happens while holding this object's
 * monitor. Three click wrappers send clicks back into _internalCallbackOnClick by numeric id,
 * which calls the view model's actions.
 */
package com.evrezo.platform.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;

import com.evrezo.platform.R;

/**
 * Implements the click Listener interface so that each click wrapper built in the constructor can
 * call back into _internalCallbackOnClick with its own source id (1, 2 or 3).
 */
public class ActivityRegisterV2BindingImpl extends ActivityRegisterV2Binding implements com.evrezo.platform.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because this layout embeds no other bound layouts; it is passed to mapBindings as
        // is.
        sIncludes = null;
        // Views that have an id but no binding expression are placed in fixed slots of the
        // bindings array, here 21 to 24. These slots must match the indexes the private
        // constructor reads, for example bindings[22] for the header and bindings[24] for the
        // verified text.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.main_layout, 21);
        sViewsWithIds.put(R.id.header, 22);
        sViewsWithIds.put(R.id.content_link, 23);
        sViewsWithIds.put(R.id.you_are_verified, 24);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.RelativeLayout mboundView1;
    /**
     * Its visibility follows viewmodel.progressVisible: VISIBLE while progress is shown, GONE
     * otherwise.
     */
    private final android.widget.LinearLayout mboundView20;
    // Inverse Binding Event Handlers
    private InverseBindingListener confirmEmailandroidTextAttrChanged = new InverseBindingListener() {
        // Runs on each text change in confirmEmail. It writes the text into viewmodel.email, not
        // into a separate confirmation field. The view model and its field are both looked up at
        // event time, so if either is null the edit is dropped without error.
        @Override
        public void onChange() {
            // Inverse of viewmodel.email.get()
            //         is viewmodel.email.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(confirmEmail);
            // localize variables for thread safety
            // viewmodel.email != null
            boolean viewmodelEmailJavaLangObjectNull = false;
            // viewmodel
            com.evrezo.platform.module.register.RegisterViewModel viewmodel = mViewmodel;
            // viewmodel.email
            android.databinding.ObservableField<java.lang.String> viewmodelEmail = null;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;

            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {

                // The field is read at event time rather than cached, so after setViewmodel swaps
                // the view model, edits go to the new view model's field.
                viewmodelEmail = viewmodel.email;

                viewmodelEmailJavaLangObjectNull = (viewmodelEmail) != (null);
                if (viewmodelEmailJavaLangObjectNull) {

                    // Setting the field notifies its observers. If slot 0 is registered on this
                    // field, onChangeViewmodelEmail sets bit 0x1, and the next rebind writes the
                    // value back to both confirmEmail and email.
                    viewmodelEmail.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener firstnameandroidTextAttrChanged = new InverseBindingListener() {
        // Same pattern as the email listener: each edit in firstname is copied into
        // viewmodel.firstName. Nothing happens when the view model or its firstName field is null.
        @Override
        public void onChange() {
            // Inverse of viewmodel.firstName.get()
            //         is viewmodel.firstName.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(firstname);
            // localize variables for thread safety
            // viewmodel
            com.evrezo.platform.module.register.RegisterViewModel viewmodel = mViewmodel;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel.firstName
            android.databinding.ObservableField<java.lang.String> viewmodelFirstName = null;
            // viewmodel.firstName != null
            boolean viewmodelFirstNameJavaLangObjectNull = false;

            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {

                viewmodelFirstName = viewmodel.firstName;

                viewmodelFirstNameJavaLangObjectNull = (viewmodelFirstName) != (null);
                if (viewmodelFirstNameJavaLangObjectNull) {

                    // The change notification this fires comes back through slot 11 as dirty bit
                    // 0x800.
                    viewmodelFirstName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener lastnameandroidTextAttrChanged = new InverseBindingListener() {
        // Copies every edit in lastname into viewmodel.lastName. A null view model or a null field
        // means the edit is dropped.
        @Override
        public void onChange() {
            // Inverse of viewmodel.lastName.get()
            //         is viewmodel.lastName.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(lastname);
            // localize variables for thread safety
            // viewmodel
            com.evrezo.platform.module.register.RegisterViewModel viewmodel = mViewmodel;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel.lastName
            android.databinding.ObservableField<java.lang.String> viewmodelLastName = null;
            // viewmodel.lastName != null
            boolean viewmodelLastNameJavaLangObjectNull = false;

            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {

                viewmodelLastName = viewmodel.lastName;

                viewmodelLastNameJavaLangObjectNull = (viewmodelLastName) != (null);
                if (viewmodelLastNameJavaLangObjectNull) {

                    // The change notification comes back through slot 2 and sets dirty bit 0x4.
                    viewmodelLastName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener passwordandroidTextAttrChanged = new InverseBindingListener() {
        // Copies every edit in password into viewmodel.password. A null view model or a null field
        // means the edit is dropped.
        @Override
        public void onChange() {
            // Inverse of viewmodel.password.get()
            //         is viewmodel.password.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(password);
            // localize variables for thread safety
            // viewmodel
            com.evrezo.platform.module.register.RegisterViewModel viewmodel = mViewmodel;
            // viewmodel.password
            android.databinding.ObservableField<java.lang.String> viewmodelPassword = null;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel.password != null
            boolean viewmodelPasswordJavaLangObjectNull = false;

            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {

                viewmodelPassword = viewmodel.password;

                viewmodelPasswordJavaLangObjectNull = (viewmodelPassword) != (null);
                if (viewmodelPasswordJavaLangObjectNull) {

                    // The change notification comes back through slot 4 and sets dirty bit 0x10.
                    viewmodelPassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener passwordVerifyandroidTextAttrChanged = new InverseBindingListener() {
        // Copies every edit in the passwordVerify view into viewmodel.confirmPwd. A null view
        // model or a null field means the edit is dropped.
        @Override
        public void onChange() {
            // Inverse of viewmodel.confirmPwd.get()
            //         is viewmodel.confirmPwd.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(passwordVerify);
            // localize variables for thread safety
            // viewmodel.confirmPwd != null
            boolean viewmodelConfirmPwdJavaLangObjectNull = false;
            // viewmodel
            com.evrezo.platform.module.register.RegisterViewModel viewmodel = mViewmodel;
            // viewmodel.confirmPwd
            android.databinding.ObservableField<java.lang.String> viewmodelConfirmPwd = null;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;

            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {

                viewmodelConfirmPwd = viewmodel.confirmPwd;

                viewmodelConfirmPwdJavaLangObjectNull = (viewmodelConfirmPwd) != (null);
                if (viewmodelConfirmPwdJavaLangObjectNull) {

                    // The change notification comes back through slot 8 and sets dirty bit 0x100.
                    viewmodelConfirmPwd.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // Listeners for bindings
    private final android.view.View.OnClickListener mCallback27;
    /**
     * The ids given to the click wrappers decide the action: mCallback26 (id 1) is on requestLink,
     * mCallback27 (id 2) is on cancelButton, and mCallback28 (id 3) is on finalizeSignupButton.
     */
    private final android.view.View.OnClickListener mCallback28;
    private final android.view.View.OnClickListener mCallback26;
    // dirty flag
    // flag 0 (0x1L): viewmodel.email
    // flag 1 (0x2L): viewmodel.lastNameError
    // flag 2 (0x4L): viewmodel.lastName
    // flag 3 (0x8L): viewmodel.emailError
    // flag 4 (0x10L): viewmodel.password
    // flag 5 (0x20L): viewmodel.firstNameError
    // flag 6 (0x40L): viewmodel.visibleView
    // flag 7 (0x80L): viewmodel.confirmPwdError
    // flag 8 (0x100L): viewmodel.confirmPwd
    // flag 9 (0x200L): viewmodel.passwordError
    // flag 10 (0x400L): viewmodel.progressVisible
    // flag 11 (0x800L): viewmodel.firstName
    // flag 12 (0x1000L): viewmodel
    // flag 13 (0x2000L): full rebind (listeners)
    private  long mDirtyFlags = -1L;

    /**
     * mapBindings walks the view tree under root and fills an array of 25 slots, indexes 0 to 24.
     * Tagged bound views and the id-mapped views from sViewsWithIds land at their fixed indexes.
     */
    public ActivityRegisterV2BindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityRegisterV2BindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 12 tells the base class how many observable slots to track. It matches the local
        // field ids 0 to 11 used by updateRegistration and onFieldChange. The casts that follow
        // assume each array slot holds that view type.
        super(bindingComponent, root, 12
            , (com.evrezo.platform.ui.views.buttons.TextButton) bindings[8]
            , (android.support.design.widget.TextInputEditText) bindings[5]
            , (android.support.design.widget.TextInputLayout) bindings[4]
            , (android.widget.ScrollView) bindings[2]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ScrollView) bindings[9]
            , (android.widget.Button) bindings[19]
            , (android.support.design.widget.TextInputEditText) bindings[16]
            , (android.support.design.widget.TextInputLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.support.design.widget.TextInputEditText) bindings[18]
            , (android.support.design.widget.TextInputLayout) bindings[17]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.support.design.widget.TextInputEditText) bindings[12]
            , (android.support.design.widget.TextInputLayout) bindings[11]
            , (android.support.design.widget.TextInputEditText) bindings[14]
            , (android.support.design.widget.TextInputLayout) bindings[13]
            , (android.widget.Button) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[24]
            );
        // Clears the layout tags that mapBindings used to find bound views, so the tags no longer
        // mark these views once they are mapped.
        this.cancelButton.setTag(null);
        this.confirmEmail.setTag(null);
        this.confirmEmailLayout.setTag(null);
        this.confirmForm.setTag(null);
        this.email.setTag(null);
        this.finalizeForm.setTag(null);
        this.finalizeSignupButton.setTag(null);
        this.firstname.setTag(null);
        this.firstnameLayout.setTag(null);
        this.lastname.setTag(null);
        this.lastnameLayout.setTag(null);
        this.linkSent.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView20 = (android.widget.LinearLayout) bindings[20];
        this.mboundView20.setTag(null);
        this.password.setTag(null);
        this.passwordLayout.setTag(null);
        this.passwordVerify.setTag(null);
        this.passwordVerifyLayout.setTag(null);
        this.requestLink.setTag(null);
        this.title.setTag(null);
        // Stores this binding on the root view so that it can be looked up again from the root.
        setRootTag(root);
        // listeners
        mCallback27 = new com.evrezo.platform.generated.callback.OnClickListener(this, 2);
        mCallback28 = new com.evrezo.platform.generated.callback.OnClickListener(this, 3);
        mCallback26 = new com.evrezo.platform.generated.callback.OnClickListener(this, 1);
        // Called last, after every view field and click wrapper is assigned, because the first
        // executeBindings dereferences all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops any other pending bits. Nothing is lost, because every
                // section mask in executeBindings includes 0x2000: this single bit forces every
                // value to be re-read and every listener to be attached again.
                mDirtyFlags = 0x2000L;
        }
        // Schedules executeBindings rather than running it now, so several invalidations in a row
        // can be applied in one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x2000 from invalidateAll and 0x1000 from
            // setViewmodel.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable id 1 is the only one this layout accepts. Any other id returns false so the caller
     * knows it was not applied. A non-null value of the wrong type fails the cast with
     * ClassCastException, while null is passed through to setViewmodel.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewmodel((com.evrezo.platform.module.register.RegisterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1000 is part of every section mask below, so the next pass re-reads all twelve fields
     * from the new view model and moves each registration onto the new field objects. For null,
     * every read yields null or false. Then texts and errors are set to null, confirmForm becomes
     * VISIBLE, finalizeForm GONE, title INVISIBLE, and the three buttons become enabled.
     */
    public void setViewmodel(com.evrezo.platform.module.register.RegisterViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        // Notifies observers of the binding itself that variable 1 changed, apart from scheduling
        // the rebind on the next line.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration, and each slot sets one
        // dirty bit equal to 1 shifted left by the slot. For example, slot 6 (visibleView) sets
        // 0x40 and slot 10 (progressVisible) sets 0x400. Returning true tells the base class to
        // schedule a rebind; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelEmail((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewmodelLastNameError((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewmodelLastName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewmodelEmailError((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewmodelPassword((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewmodelFirstNameError((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewmodelVisibleView((android.databinding.ObservableField<com.evrezo.platform.module.register.RegisterViewModel.RegisterViews>) object, fieldId);
            case 7 :
                return onChangeViewmodelConfirmPwdError((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewmodelConfirmPwd((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewmodelPasswordError((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewmodelProgressVisible((android.databinding.ObservableBoolean) object, fieldId);
            case 11 :
                return onChangeViewmodelFirstName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelEmail(android.databinding.ObservableField<java.lang.String> ViewmodelEmail, int fieldId) {
        // fieldId 0 means the observable's whole value changed, which is what ObservableField.set
        // and ObservableBoolean.set report. Any other property id is ignored and does not trigger
        // a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelLastNameError(android.databinding.ObservableField<java.lang.String> ViewmodelLastNameError, int fieldId) {
        // The same fieldId 0 rule applies to every handler below; each one differs only in the bit
        // it sets.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelLastName(android.databinding.ObservableField<java.lang.String> ViewmodelLastName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelEmailError(android.databinding.ObservableField<java.lang.String> ViewmodelEmailError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelPassword(android.databinding.ObservableField<java.lang.String> ViewmodelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelFirstNameError(android.databinding.ObservableField<java.lang.String> ViewmodelFirstNameError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelVisibleView(android.databinding.ObservableField<com.evrezo.platform.module.register.RegisterViewModel.RegisterViews> ViewmodelVisibleView, int fieldId) {
        // Bit 0x40 later drives seven view properties at once: the visibility of five views, the
        // title, and whether confirmEmail is enabled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelConfirmPwdError(android.databinding.ObservableField<java.lang.String> ViewmodelConfirmPwdError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelConfirmPwd(android.databinding.ObservableField<java.lang.String> ViewmodelConfirmPwd, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelPasswordError(android.databinding.ObservableField<java.lang.String> ViewmodelPasswordError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelProgressVisible(android.databinding.ObservableBoolean ViewmodelProgressVisible, int fieldId) {
        // Bit 0x400 later drives the progress container's visibility and whether the three buttons
        // are enabled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelFirstName(android.databinding.ObservableField<java.lang.String> ViewmodelFirstName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewmodelEmailGet = null;
        java.lang.String viewmodelConfirmPwdErrorGet = null;
        java.lang.String viewmodelEmailErrorGet = null;
        java.lang.String viewmodelLastNameErrorGet = null;
        boolean viewmodelVisibleViewEmailVerified = false;
        com.evrezo.platform.module.register.RegisterViewModel.RegisterViews viewmodelVisibleViewGet = null;
        // mViewmodel is read once into a local, so the whole pass works on one view model even if
        // setViewmodel runs during it.
        com.evrezo.platform.module.register.RegisterViewModel viewmodel = mViewmodel;
        java.lang.String viewmodelPasswordGet = null;
        boolean viewmodelProgressVisibleGet = false;
        boolean viewmodelVisibleViewEmailInput = false;
        android.databinding.ObservableField<com.evrezo.platform.module.register.RegisterViewModel.RegisterViews> viewmodelVisibleView = null;
        int viewmodelVisibleViewEmailVerifiedViewVISIBLEViewGONE = 0;
        int viewmodelVisibleViewNotEmailVerifiedViewVISIBLEViewGONE = 0;
        android.databinding.ObservableField<java.lang.String> viewmodelConfirmPwdError = null;
        android.databinding.ObservableBoolean viewmodelProgressVisible = null;
        int viewmodelProgressVisibleViewVISIBLEViewGONE = 0;
        java.lang.String viewmodelPasswordErrorGet = null;
        android.databinding.ObservableField<java.lang.String> viewmodelEmail = null;
        java.lang.String viewmodelLastNameGet = null;
        android.databinding.ObservableField<java.lang.String> viewmodelLastNameError = null;
        android.databinding.ObservableField<java.lang.String> viewmodelFirstName = null;
        java.lang.String viewmodelFirstNameErrorGet = null;
        android.databinding.ObservableField<java.lang.String> viewmodelLastName = null;
        java.lang.String viewmodelFirstNameGet = null;
        android.databinding.ObservableField<java.lang.String> viewmodelConfirmPwd = null;
        boolean viewmodelVisibleViewEmailSent = false;
        boolean viewmodelVisibleViewNotEmailVerified = false;
        int viewmodelVisibleViewEmailInputViewVISIBLEViewGONE = 0;
        int viewmodelVisibleViewEmailInputViewVISIBLEViewINVISIBLE = 0;
        int viewmodelVisibleViewEmailSentViewVISIBLEViewGONE = 0;
        android.databinding.ObservableField<java.lang.String> viewmodelFirstNameError = null;
        android.databinding.ObservableField<java.lang.String> viewmodelPassword = null;
        android.databinding.ObservableField<java.lang.String> viewmodelPasswordError = null;
        java.lang.String viewmodelConfirmPwdGet = null;
        android.databinding.ObservableField<java.lang.String> viewmodelEmailError = null;

        // 0x3fff covers bits 0 to 13. Each section mask is 0x3000 plus one field bit, so a section
        // runs when its own field changed, when the view model was replaced (0x1000), or on a full
        // rebind (0x2000). For example, a change to only lastName (0x4) runs just the 0x3004
        // section.
        if ((dirtyFlags & 0x3fffL) != 0) {


            if ((dirtyFlags & 0x3001L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.email
                        viewmodelEmail = viewmodel.email;
                    }
                    // Moves slot 0's listener onto the current email field; a null field removes
                    // the registration. This happens before get(), so later sets on this field
                    // reach onFieldChange as slot 0.
                    updateRegistration(0, viewmodelEmail);


                    if (viewmodelEmail != null) {
                        // read viewmodel.email.get()
                        viewmodelEmailGet = viewmodelEmail.get();
                    }
            }
            if ((dirtyFlags & 0x3002L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.lastNameError
                        viewmodelLastNameError = viewmodel.lastNameError;
                    }
                    // Slot 1 tracks lastNameError; the string read here becomes lastnameLayout's
                    // error.
                    updateRegistration(1, viewmodelLastNameError);


                    if (viewmodelLastNameError != null) {
                        // read viewmodel.lastNameError.get()
                        viewmodelLastNameErrorGet = viewmodelLastNameError.get();
                    }
            }
            if ((dirtyFlags & 0x3004L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.lastName
                        viewmodelLastName = viewmodel.lastName;
                    }
                    // Slot 2 tracks lastName, the same field that lastnameandroidTextAttrChanged
                    // writes into.
                    updateRegistration(2, viewmodelLastName);


                    if (viewmodelLastName != null) {
                        // read viewmodel.lastName.get()
                        viewmodelLastNameGet = viewmodelLastName.get();
                    }
            }
            if ((dirtyFlags & 0x3008L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.emailError
                        viewmodelEmailError = viewmodel.emailError;
                    }
                    // Slot 3 tracks emailError; the string read here becomes confirmEmailLayout's
                    // error.
                    updateRegistration(3, viewmodelEmailError);


                    if (viewmodelEmailError != null) {
                        // read viewmodel.emailError.get()
                        viewmodelEmailErrorGet = viewmodelEmailError.get();
                    }
            }
            if ((dirtyFlags & 0x3010L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.password
                        viewmodelPassword = viewmodel.password;
                    }
                    // Slot 4 tracks password, the same field that passwordandroidTextAttrChanged
                    // writes into.
                    updateRegistration(4, viewmodelPassword);


                    if (viewmodelPassword != null) {
                        // read viewmodel.password.get()
                        viewmodelPasswordGet = viewmodelPassword.get();
                    }
            }
            if ((dirtyFlags & 0x3020L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.firstNameError
                        viewmodelFirstNameError = viewmodel.firstNameError;
                    }
                    // Slot 5 tracks firstNameError; the string read here becomes firstnameLayout's
                    // error.
                    updateRegistration(5, viewmodelFirstNameError);


                    if (viewmodelFirstNameError != null) {
                        // read viewmodel.firstNameError.get()
                        viewmodelFirstNameErrorGet = viewmodelFirstNameError.get();
                    }
            }
            if ((dirtyFlags & 0x3040L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.visibleView
                        viewmodelVisibleView = viewmodel.visibleView;
                    }
                    // Slot 6 tracks visibleView. If the field or its value is null, every ==
                    // comparison below is false and the != comparison is true.
                    updateRegistration(6, viewmodelVisibleView);


                    if (viewmodelVisibleView != null) {
                        // read viewmodel.visibleView.get()
                        viewmodelVisibleViewGet = viewmodelVisibleView.get();
                    }


                    // read viewmodel.visibleView.get() == com.evrezo.platform.module.register.RegisterViewModel.RegisterViews.EMAIL_VERIFIED
                    viewmodelVisibleViewEmailVerified = (viewmodelVisibleViewGet) == (com.evrezo.platform.module.register.RegisterViewModel.RegisterViews.EMAIL_VERIFIED);
                    // read viewmodel.visibleView.get() == com.evrezo.platform.module.register.RegisterViewModel.RegisterViews.EMAIL_INPUT
                    viewmodelVisibleViewEmailInput = (viewmodelVisibleViewGet) == (com.evrezo.platform.module.register.RegisterViewModel.RegisterViews.EMAIL_INPUT);
                    // read viewmodel.visibleView.get() == com.evrezo.platform.module.register.RegisterViewModel.RegisterViews.EMAIL_SENT
                    viewmodelVisibleViewEmailSent = (viewmodelVisibleViewGet) == (com.evrezo.platform.module.register.RegisterViewModel.RegisterViews.EMAIL_SENT);
                    // read viewmodel.visibleView.get() != com.evrezo.platform.module.register.RegisterViewModel.RegisterViews.EMAIL_VERIFIED
                    viewmodelVisibleViewNotEmailVerified = (viewmodelVisibleViewGet) != (com.evrezo.platform.module.register.RegisterViewModel.RegisterViews.EMAIL_VERIFIED);

                // The bits above 0x2000 set in this section exist only in the local copy and
                // record which side of each condition was chosen; mDirtyFlags is not changed.
                if((dirtyFlags & 0x3040L) != 0) {
                    if(viewmodelVisibleViewEmailVerified) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
                if((dirtyFlags & 0x3040L) != 0) {
                    if(viewmodelVisibleViewEmailInput) {
                            dirtyFlags |= 0x2000000L;
                                                dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                                                dirtyFlags |= 0x4000000L;
                    }
                }
                // Worked example for EMAIL_SENT: finalizeForm is GONE; cancelButton and
                // requestLink are GONE; title is INVISIBLE; confirmEmail is disabled; linkSent is
                // VISIBLE; confirmForm is VISIBLE because the state is not EMAIL_VERIFIED.
                if((dirtyFlags & 0x3040L) != 0) {
                    if(viewmodelVisibleViewEmailInput) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }
                if((dirtyFlags & 0x3040L) != 0) {
                    if(viewmodelVisibleViewEmailSent) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                // Only EMAIL_VERIFIED hides confirmForm and shows finalizeForm. Every other state,
                // null included, does the reverse.
                if((dirtyFlags & 0x3040L) != 0) {
                    if(viewmodelVisibleViewNotEmailVerified) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read viewmodel.visibleView.get() == com.evrezo.platform.module.register.RegisterViewModel.RegisterViews.EMAIL_VERIFIED ? View.VISIBLE : View.GONE
                    viewmodelVisibleViewEmailVerifiedViewVISIBLEViewGONE = ((viewmodelVisibleViewEmailVerified) ? (View.VISIBLE) : (View.GONE));
                    // read viewmodel.visibleView.get() == com.evrezo.platform.module.register.RegisterViewModel.RegisterViews.EMAIL_INPUT ? View.VISIBLE : View.INVISIBLE
                    viewmodelVisibleViewEmailInputViewVISIBLEViewINVISIBLE = ((viewmodelVisibleViewEmailInput) ? (View.VISIBLE) : (View.INVISIBLE));
                    // read viewmodel.visibleView.get() == com.evrezo.platform.module.register.RegisterViewModel.RegisterViews.EMAIL_INPUT ? View.VISIBLE : View.GONE
                    viewmodelVisibleViewEmailInputViewVISIBLEViewGONE = ((viewmodelVisibleViewEmailInput) ? (View.VISIBLE) : (View.GONE));
                    // read viewmodel.visibleView.get() == com.evrezo.platform.module.register.RegisterViewModel.RegisterViews.EMAIL_SENT ? View.VISIBLE : View.GONE
                    viewmodelVisibleViewEmailSentViewVISIBLEViewGONE = ((viewmodelVisibleViewEmailSent) ? (View.VISIBLE) : (View.GONE));
                    // read viewmodel.visibleView.get() != com.evrezo.platform.module.register.RegisterViewModel.RegisterViews.EMAIL_VERIFIED ? View.VISIBLE : View.GONE
                    viewmodelVisibleViewNotEmailVerifiedViewVISIBLEViewGONE = ((viewmodelVisibleViewNotEmailVerified) ? (View.VISIBLE) : (View.GONE));

            }
            if ((dirtyFlags & 0x3080L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.confirmPwdError
                        viewmodelConfirmPwdError = viewmodel.confirmPwdError;
                    }
                    // Slot 7 tracks confirmPwdError; the string read here becomes
                    // passwordVerifyLayout's error.
                    updateRegistration(7, viewmodelConfirmPwdError);


                    if (viewmodelConfirmPwdError != null) {
                        // read viewmodel.confirmPwdError.get()
                        viewmodelConfirmPwdErrorGet = viewmodelConfirmPwdError.get();
                    }
            }
            if ((dirtyFlags & 0x3100L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.confirmPwd
                        viewmodelConfirmPwd = viewmodel.confirmPwd;
                    }
                    // Slot 8 tracks confirmPwd, the same field that
                    // passwordVerifyandroidTextAttrChanged writes into.
                    updateRegistration(8, viewmodelConfirmPwd);


                    if (viewmodelConfirmPwd != null) {
                        // read viewmodel.confirmPwd.get()
                        viewmodelConfirmPwdGet = viewmodelConfirmPwd.get();
                    }
            }
            if ((dirtyFlags & 0x3200L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.passwordError
                        viewmodelPasswordError = viewmodel.passwordError;
                    }
                    // Slot 9 tracks passwordError; the string read here becomes passwordLayout's
                    // error.
                    updateRegistration(9, viewmodelPasswordError);


                    if (viewmodelPasswordError != null) {
                        // read viewmodel.passwordError.get()
                        viewmodelPasswordErrorGet = viewmodelPasswordError.get();
                    }
            }
            // After the visibility is computed, viewmodelProgressVisibleGet is inverted in place.
            // From then on it means "buttons enabled", and the setEnabled calls below take this
            // inverted value. For example, progress true gives the container VISIBLE and all three
            // buttons disabled.
            if ((dirtyFlags & 0x3400L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.progressVisible
                        viewmodelProgressVisible = viewmodel.progressVisible;
                    }
                    updateRegistration(10, viewmodelProgressVisible);


                    if (viewmodelProgressVisible != null) {
                        // read viewmodel.progressVisible.get()
                        viewmodelProgressVisibleGet = viewmodelProgressVisible.get();
                    }
                // Like the visibleView branches, these bits are set only in the local copy.
                if((dirtyFlags & 0x3400L) != 0) {
                    if(viewmodelProgressVisibleGet) {
                            dirtyFlags |= 0x20000L;
                                                dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                                                dirtyFlags |= 0x40000L;
                    }
                }


                    // read viewmodel.progressVisible.get() ? View.VISIBLE : View.GONE
                    viewmodelProgressVisibleViewVISIBLEViewGONE = ((viewmodelProgressVisibleGet) ? (View.VISIBLE) : (View.GONE));


                    // read !(viewmodel.progressVisible.get())
                    viewmodelProgressVisibleGet = !(viewmodelProgressVisibleGet);
            }
            if ((dirtyFlags & 0x3800L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.firstName
                        viewmodelFirstName = viewmodel.firstName;
                    }
                    // Slot 11 tracks firstName, the same field that
                    // firstnameandroidTextAttrChanged writes into.
                    updateRegistration(11, viewmodelFirstName);


                    if (viewmodelFirstName != null) {
                        // read viewmodel.firstName.get()
                        viewmodelFirstNameGet = viewmodelFirstName.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3400L) != 0) {

            // The argument holds the negated progress flag, so buttons are disabled while progress
            // shows.
            this.cancelButton.setEnabled(viewmodelProgressVisibleGet);
            this.finalizeSignupButton.setEnabled(viewmodelProgressVisibleGet);
            this.mboundView20.setVisibility(viewmodelProgressVisibleViewVISIBLEViewGONE);
            this.requestLink.setEnabled(viewmodelProgressVisibleGet);
        }
        if ((dirtyFlags & 0x3040L) != 0) {

            // cancelButton and requestLink share one value and are visible only in EMAIL_INPUT.
            this.cancelButton.setVisibility(viewmodelVisibleViewEmailInputViewVISIBLEViewGONE);
            // confirmEmail accepts input only in EMAIL_INPUT, so its text can change only in that
            // state.
            this.confirmEmail.setEnabled(viewmodelVisibleViewEmailInput);
            this.confirmForm.setVisibility(viewmodelVisibleViewNotEmailVerifiedViewVISIBLEViewGONE);
            this.finalizeForm.setVisibility(viewmodelVisibleViewEmailVerifiedViewVISIBLEViewGONE);
            this.linkSent.setVisibility(viewmodelVisibleViewEmailSentViewVISIBLEViewGONE);
            this.requestLink.setVisibility(viewmodelVisibleViewEmailInputViewVISIBLEViewGONE);
            // INVISIBLE instead of GONE keeps the title's space in the layout in every state
            // except EMAIL_INPUT.
            this.title.setVisibility(viewmodelVisibleViewEmailInputViewVISIBLEViewINVISIBLE);
        }
        // Runs only when 0x2000 is set, which only invalidateAll does. Replacing the view model
        // does not attach listeners again; this is not needed because both the text listeners and
        // the click callback read mViewmodel when they fire.
        if ((dirtyFlags & 0x2000L) != 0) {

            this.cancelButton.setOnClickListener(mCallback27);
            // The before, on and after callbacks are null, so this text watcher only reports each
            // change through the inverse listener.
            TextViewBindingAdapter.setTextWatcher(this.confirmEmail, null, null, null, confirmEmailandroidTextAttrChanged);
            this.finalizeSignupButton.setOnClickListener(mCallback28);
            TextViewBindingAdapter.setTextWatcher(this.firstname, null, null, null, firstnameandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.lastname, null, null, null, lastnameandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.password, null, null, null, passwordandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.passwordVerify, null, null, null, passwordVerifyandroidTextAttrChanged);
            this.requestLink.setOnClickListener(mCallback26);
        }
        // confirmEmail and email both display viewmodel.email, so an edit in confirmEmail also
        // shows up in email after the next rebind.
        if ((dirtyFlags & 0x3001L) != 0) {

            TextViewBindingAdapter.setText(this.confirmEmail, viewmodelEmailGet);
            TextViewBindingAdapter.setText(this.email, viewmodelEmailGet);
        }
        if ((dirtyFlags & 0x3008L) != 0) {

            // The error string is handed to the project's adapter for the layout, not to the edit
            // field inside it.
            com.evrezo.platform.utils.BindingUtilAdapter.setTextInputError(this.confirmEmailLayout, viewmodelEmailErrorGet);
        }
        if ((dirtyFlags & 0x3800L) != 0) {

            // firstname gets text only when bit 0x800, 0x1000 or 0x2000 is set; its own edits come
            // back here through set and bit 0x800.
            TextViewBindingAdapter.setText(this.firstname, viewmodelFirstNameGet);
        }
        if ((dirtyFlags & 0x3020L) != 0) {

            // Uses the same error adapter as the email layout, with the string read from
            // firstNameError.
            com.evrezo.platform.utils.BindingUtilAdapter.setTextInputError(this.firstnameLayout, viewmodelFirstNameErrorGet);
        }
        if ((dirtyFlags & 0x3004L) != 0) {

            // Rewrites lastname when bit 0x4, 0x1000 or 0x2000 is set.
            TextViewBindingAdapter.setText(this.lastname, viewmodelLastNameGet);
        }
        if ((dirtyFlags & 0x3002L) != 0) {

            com.evrezo.platform.utils.BindingUtilAdapter.setTextInputError(this.lastnameLayout, viewmodelLastNameErrorGet);
        }
        if ((dirtyFlags & 0x3010L) != 0) {

            // Rewrites password when bit 0x10, 0x1000 or 0x2000 is set.
            TextViewBindingAdapter.setText(this.password, viewmodelPasswordGet);
        }
        if ((dirtyFlags & 0x3200L) != 0) {

            com.evrezo.platform.utils.BindingUtilAdapter.setTextInputError(this.passwordLayout, viewmodelPasswordErrorGet);
        }
        if ((dirtyFlags & 0x3100L) != 0) {

            // The passwordVerify view displays viewmodel.confirmPwd.
            TextViewBindingAdapter.setText(this.passwordVerify, viewmodelConfirmPwdGet);
        }
        if ((dirtyFlags & 0x3080L) != 0) {

            // The confirmPwdError string goes onto passwordVerifyLayout.
            com.evrezo.platform.utils.BindingUtilAdapter.setTextInputError(this.passwordVerifyLayout, viewmodelConfirmPwdErrorGet);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each click wrapper: 1 requests the confirmation link, 2 goes
        // back, 3 registers. An id that matches no case does nothing.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;
                // viewmodel
                com.evrezo.platform.module.register.RegisterViewModel viewmodel = mViewmodel;


                // The view model is read at click time. With none bound, the cancel click is
                // ignored.
                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {


                    viewmodel.goBack();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;
                // viewmodel
                com.evrezo.platform.module.register.RegisterViewModel viewmodel = mViewmodel;


                // With no view model bound, the finalize click is ignored; otherwise it calls
                // register.
                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {


                    viewmodel.register();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;
                // viewmodel
                com.evrezo.platform.module.register.RegisterViewModel viewmodel = mViewmodel;


                // With no view model bound, the request-link click is ignored; otherwise it calls
                // sendConfirmationLink.
                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {


                    viewmodel.sendConfirmationLink();
                }
                break;
            }
        }
    }

}
