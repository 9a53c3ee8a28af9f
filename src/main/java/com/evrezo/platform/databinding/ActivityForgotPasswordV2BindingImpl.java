/*
 * Keeps a forgot-password screen's views in two-way sync with a ForgotPasswordViewModel's
 * observable fields, and routes three button clicks to that view model. Changes reach the binding
 * through onFieldChange or setViewmodel. Each sets bits in the shared mDirtyFlags and asks for a
 * rebind. executeBindings then takes and clears those bits under the lock and pushes only the
 * affected values to the views. Typing in the three text fields fires the inverse listeners, which
 * write the text back into the matching view-model fields. Click and text listeners are attached
 * only on the full-invalidation pass that the constructor starts through invalidateAll.
 */
package com.evrezo.platform.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import com.evrezo.platform.R;
import com.evrezo.platform.generated.callback.OnClickListener;
import com.evrezo.platform.module.forgotpwd.ForgotPasswordViewModel;
import com.evrezo.platform.utils.BindingUtilAdapter;

public class ActivityForgotPasswordV2BindingImpl extends ActivityForgotPasswordV2Binding implements com.evrezo.platform.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These two views are found by their ids rather than by tags, and mapBindings puts them in
     * slots 13 and 14 of the bindings array, after the tagged views in slots 0 to 12.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 13);
        sViewsWithIds.put(R.id.title_reset, 14);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    /**
     * The root (slot 0) and this container (slot 1) are held only here, because no value is bound
     * to them; the constructor only clears their tags.
     */
    private final android.widget.RelativeLayout mboundView1;
    // listeners
    private final View.OnClickListener mCallback4;
    /**
     * Each callback wraps this binding with a source id that _internalCallbackOnClick switches on:
     * mCallback2 carries 1 (submitEmail), mCallback3 carries 2 (submit) and mCallback4 carries 3
     * (goBack).
     */
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    // Inverse Binding Event Handlers
    private InverseBindingListener emailFieldandroidTextAttrChanged = new InverseBindingListener() {
        // Runs on each edit of emailField and copies its text into viewmodel.email, doing nothing
        // when the view model or that field is null. The set makes the field report a change,
        // which arrives as onFieldChange for local id 0 and schedules a rebind that writes the
        // same text back.
        @Override
        public void onChange() {
            // Inverse of viewmodel.email.get()
            java.lang.String emailFieldJava = TextViewBindingAdapter.getTextString(emailField);
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel
            ForgotPasswordViewModel viewmodel = mViewmodel;
            // viewmodel.email != null
            boolean viewmodelEmailJavaLangObjectNull = false;
            // viewmodel.email
            android.databinding.ObservableField<java.lang.String> viewmodelEmail = null;
            // viewmodel != null
            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {

                viewmodelEmail = viewmodel.email;

                viewmodelEmailJavaLangObjectNull = (viewmodelEmail) != (null);
                if (viewmodelEmailJavaLangObjectNull) {

                    viewmodelEmail.set(emailFieldJava);
                }
            }
        }
    };
    private InverseBindingListener passwordandroidTextAttrChanged = new InverseBindingListener() {
        // Same pattern for the password field: the text goes into viewmodel.password, whose change
        // comes back as local id 7 (bit 0x80).
        @Override
        public void onChange() {
            // Inverse of viewmodel.password.get()
            java.lang.String passwordJava = TextViewBindingAdapter.getTextString(password);
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel
            ForgotPasswordViewModel viewmodel = mViewmodel;
            // viewmodel.password != null
            boolean viewmodelPasswordJavaLangObjectNull = false;
            // viewmodel.password
            android.databinding.ObservableField<java.lang.String> viewmodelPassword = null;
            // viewmodel != null
            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {

                viewmodelPassword = viewmodel.password;

                viewmodelPasswordJavaLangObjectNull = (viewmodelPassword) != (null);
                if (viewmodelPasswordJavaLangObjectNull) {

                    viewmodelPassword.set(passwordJava);
                }
            }
        }
    };
    private InverseBindingListener passwordVerifyandroidTextAttrChanged = new InverseBindingListener() {
        // Same pattern for the confirmation field: the text goes into viewmodel.confirmPassword,
        // whose change comes back as local id 8 (bit 0x100).
        @Override
        public void onChange() {
            // Inverse of viewmodel.confirmPassword.get()
            java.lang.String passwordVerifyJava = TextViewBindingAdapter.getTextString(passwordVerify);
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel
            ForgotPasswordViewModel viewmodel = mViewmodel;
            // viewmodel.confirmPassword != null
            boolean viewmodelConfirmPasswordJavaLangObjectNull = false;
            // viewmodel.confirmPassword
            android.databinding.ObservableField<java.lang.String> viewmodelConfirmPassword = null;
            // viewmodel != null
            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {

                viewmodelConfirmPassword = viewmodel.confirmPassword;

                viewmodelConfirmPasswordJavaLangObjectNull = (viewmodelConfirmPassword) != (null);
                if (viewmodelConfirmPasswordJavaLangObjectNull) {

                    viewmodelConfirmPassword.set(passwordVerifyJava);
                }
            }
        }
    };
    // Holds all dirty flags for this class
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree and fills a 15-slot array, placing tagged views by their
     * tag index and the two id-only views at 13 and 14.
     */
    public ActivityForgotPasswordV2BindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityForgotPasswordV2BindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of observed local fields, ids 0 to 8, as used by updateRegistration
        // and onFieldChange. The remaining arguments are views taken from their slots, in the
        // order the parent constructor expects.
        super(bindingComponent, root, 9
            , (com.evrezo.platform.ui.views.buttons.TextButton) bindings[12]
            , (android.support.design.widget.TextInputLayout) bindings[3]
            , (android.support.design.widget.TextInputEditText) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.support.design.widget.TextInputEditText) bindings[8]
            , (android.support.design.widget.TextInputLayout) bindings[7]
            , (android.support.design.widget.TextInputEditText) bindings[10]
            , (android.support.design.widget.TextInputLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            );
        // Clears the layout tags that mapBindings used to locate each bound view, now that they
        // are held in fields.
        this.cancelButton.setTag(null);
        this.confirmEmailLayout.setTag(null);
        this.emailField.setTag(null);
        this.mainForm.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.password.setTag(null);
        this.passwordLayout.setTag(null);
        this.passwordVerify.setTag(null);
        this.passwordVerifyLayout.setTag(null);
        this.resetForm.setTag(null);
        this.sendEmailButton.setTag(null);
        this.setNewPwdButton.setTag(null);
        // Attaches this binding to the root view so that it can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback4 = new OnClickListener(this, 3);
        mCallback2 = new OnClickListener(this, 1);
        mCallback3 = new OnClickListener(this, 2);
        // Must come after the callbacks are created. It replaces the initial -1 flags with 0x400,
        // so the first executeBindings pass attaches the listeners created above and reads every
        // value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning 0x400 instead of OR-ing it is enough, because every per-value mask in
        // executeBindings contains 0x400. For example, 0x601 & 0x400 is nonzero, so a full pass
        // re-reads all nine fields and reattaches the listeners.
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is pending: a field change, a view-model swap or a full
            // invalidation not yet applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 1, the same id setViewmodel passes to notifyPropertyChanged. Any
     * other id returns false so the caller knows nothing was set. A value of the wrong type for id
     * 1 fails the cast with ClassCastException.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewmodel((com.evrezo.platform.module.forgotpwd.ForgotPasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x200 is part of every per-field mask (0x601 to 0x700), so the next pass re-reads all
     * nine fields and re-registers on the new model's observables. Bit 0x400 is not set, so
     * listeners are not reattached; they read mViewmodel when an event fires.
     */
    public void setViewmodel(com.evrezo.platform.module.forgotpwd.ForgotPasswordViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the one given to updateRegistration in executeBindings, and each
        // handler sets bit 1 << id: 0 email (0x1), 1 instructions (0x2), 2 emailError (0x4), 3
        // confirmPasswordError (0x8), 4 emailBtnEnabled (0x10), 5 passwordError (0x20), 6
        // pwdBtnEnabled (0x40), 7 password (0x80), 8 confirmPassword (0x100). Unknown ids return
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelEmail((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewmodelInstructions((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewmodelEmailError((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewmodelConfirmPasswordError((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewmodelEmailBtnEnabled((android.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewmodelPasswordError((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewmodelPwdBtnEnabled((android.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewmodelPassword((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewmodelConfirmPassword((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelEmail(android.databinding.ObservableField<java.lang.String> ViewmodelEmail, int fieldId) {
        // Field id 0 is the whole-object change that ObservableField and ObservableBoolean report
        // when set. Any other id leaves the flags alone and returns false, so no rebind is
        // requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelInstructions(android.databinding.ObservableBoolean ViewmodelInstructions, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelEmailError(android.databinding.ObservableField<java.lang.String> ViewmodelEmailError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelConfirmPasswordError(android.databinding.ObservableField<java.lang.String> ViewmodelConfirmPasswordError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelEmailBtnEnabled(android.databinding.ObservableBoolean ViewmodelEmailBtnEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelPasswordError(android.databinding.ObservableField<java.lang.String> ViewmodelPasswordError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelPwdBtnEnabled(android.databinding.ObservableBoolean ViewmodelPwdBtnEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelPassword(android.databinding.ObservableField<java.lang.String> ViewmodelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelConfirmPassword(android.databinding.ObservableField<java.lang.String> ViewmodelConfirmPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared in one locked step. A change that arrives during this pass
        // sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once, so the whole pass uses one model even if setViewmodel runs
        // meanwhile.
        ForgotPasswordViewModel viewmodel = mViewmodel;
        // These defaults are what the views receive when the view model or one of its fields is
        // null: null text and errors, false for visibility and enabled state.
        java.lang.String viewmodelEmailGet = null;
        android.databinding.ObservableField<java.lang.String> viewmodelEmail = null;
        boolean viewmodelInstructionsGet = false;
        android.databinding.ObservableBoolean viewmodelInstructions = null;
        int viewmodelInstructionsJavaLangObjectBooleanViewVISIBLEViewGONE = 0;
        android.databinding.ObservableField<java.lang.String> viewmodelConfirmPasswordError = null;
        java.lang.String viewmodelEmailErrorGet = null;
        int viewmodelInstructionsJavaLangObjectBooleanViewVISIBLEViewGONE1 = 0;
        java.lang.String viewmodelPasswordErrorGet = null;
        boolean viewmodelEmailBtnEnabledGet = false;
        java.lang.String viewmodelPasswordGet = null;
        android.databinding.ObservableField<java.lang.String> viewmodelPassword = null;
        boolean viewmodelPwdBtnEnabledGet = false;
        java.lang.String viewmodelConfirmPasswordGet = null;
        android.databinding.ObservableField<java.lang.String> viewmodelPasswordError = null;
        android.databinding.ObservableField<java.lang.String> viewmodelEmailError = null;
        android.databinding.ObservableBoolean viewmodelEmailBtnEnabled = null;
        android.databinding.ObservableBoolean viewmodelPwdBtnEnabled = null;
        android.databinding.ObservableField<java.lang.String> viewmodelConfirmPassword = null;
        java.lang.String viewmodelConfirmPasswordErrorGet = null;

        // 0x7ff covers bits 0x1 through 0x400, so this block is skipped only when no value bit, no
        // model bit and no full-invalidation bit is set.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // 0x601 combines the email bit 0x1 with the model bit 0x200 and the full bit 0x400.
            // The block runs when the email field changed, the model was replaced, or everything
            // was invalidated. The other masks follow the same pattern with their own field bit.
            if ((dirtyFlags & 0x601L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.email
                        viewmodelEmail = viewmodel.email;
                    }
                    // Moves the observer for local id 0 onto the current email field, or drops it
                    // when that field is null, so later sets on it arrive as onFieldChange(0).
                    updateRegistration(0, viewmodelEmail);


                    if (viewmodelEmail != null) {
                        // read viewmodel.email.get()
                        viewmodelEmailGet = viewmodelEmail.get();
                    }
            }
            if ((dirtyFlags & 0x602L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.instructions
                        viewmodelInstructions = viewmodel.instructions;
                    }
                    updateRegistration(1, viewmodelInstructions);


                    if (viewmodelInstructions != null) {
                        // read viewmodel.instructions.get()
                        viewmodelInstructionsGet = viewmodelInstructions.get();
                    }
                if((dirtyFlags & 0x602L) != 0) {
                    if(viewmodelInstructionsGet) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // main form shown while instructions are shown, reset form otherwise
                    viewmodelInstructionsJavaLangObjectBooleanViewVISIBLEViewGONE = ((viewmodelInstructionsGet) ? (View.VISIBLE) : (View.GONE));
                    // With a null view model or instructions field, instructionsGet stays false,
                    // so mainForm is GONE and resetForm is VISIBLE.
                    viewmodelInstructionsJavaLangObjectBooleanViewVISIBLEViewGONE1 = ((viewmodelInstructionsGet) ? (View.GONE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0x604L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.emailError
                        viewmodelEmailError = viewmodel.emailError;
                    }
                    updateRegistration(2, viewmodelEmailError);


                    if (viewmodelEmailError != null) {
                        // read viewmodel.emailError.get()
                        viewmodelEmailErrorGet = viewmodelEmailError.get();
                    }
            }
            if ((dirtyFlags & 0x608L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.confirmPasswordError
                        viewmodelConfirmPasswordError = viewmodel.confirmPasswordError;
                    }
                    updateRegistration(3, viewmodelConfirmPasswordError);


                    if (viewmodelConfirmPasswordError != null) {
                        // read viewmodel.confirmPasswordError.get()
                        viewmodelConfirmPasswordErrorGet = viewmodelConfirmPasswordError.get();
                    }
            }
            if ((dirtyFlags & 0x610L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.emailBtnEnabled
                        viewmodelEmailBtnEnabled = viewmodel.emailBtnEnabled;
                    }
                    updateRegistration(4, viewmodelEmailBtnEnabled);


                    if (viewmodelEmailBtnEnabled != null) {
                        // read viewmodel.emailBtnEnabled.get()
                        viewmodelEmailBtnEnabledGet = viewmodelEmailBtnEnabled.get();
                    }
            }
            if ((dirtyFlags & 0x620L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.passwordError
                        viewmodelPasswordError = viewmodel.passwordError;
                    }
                    updateRegistration(5, viewmodelPasswordError);


                    if (viewmodelPasswordError != null) {
                        // read viewmodel.passwordError.get()
                        viewmodelPasswordErrorGet = viewmodelPasswordError.get();
                    }
            }
            if ((dirtyFlags & 0x640L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.pwdBtnEnabled
                        viewmodelPwdBtnEnabled = viewmodel.pwdBtnEnabled;
                    }
                    updateRegistration(6, viewmodelPwdBtnEnabled);


                    if (viewmodelPwdBtnEnabled != null) {
                        // read viewmodel.pwdBtnEnabled.get()
                        viewmodelPwdBtnEnabledGet = viewmodelPwdBtnEnabled.get();
                    }
            }
            if ((dirtyFlags & 0x680L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.password
                        viewmodelPassword = viewmodel.password;
                    }
                    updateRegistration(7, viewmodelPassword);


                    if (viewmodelPassword != null) {
                        // read viewmodel.password.get()
                        viewmodelPasswordGet = viewmodelPassword.get();
                    }
            }
            if ((dirtyFlags & 0x700L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.confirmPassword
                        viewmodelConfirmPassword = viewmodel.confirmPassword;
                    }
                    updateRegistration(8, viewmodelConfirmPassword);


                    if (viewmodelConfirmPassword != null) {
                        // read viewmodel.confirmPassword.get()
                        viewmodelConfirmPasswordGet = viewmodelConfirmPassword.get();
                    }
            }
        }
        // Runs only after invalidateAll. The three inverse listeners and the three click callbacks
        // are attached once and keep working across view-model swaps.
        if ((dirtyFlags & 0x400L) != 0) {

            this.cancelButton.setOnClickListener(mCallback4);
            // Only the after-change inverse listener is supplied, so the text watcher has no other
            // callbacks to run.
            TextViewBindingAdapter.setTextWatcher(this.emailField, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, emailFieldandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.password, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, passwordandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.passwordVerify, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, passwordVerifyandroidTextAttrChanged);
            this.sendEmailButton.setOnClickListener(mCallback2);
            this.setNewPwdButton.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            BindingUtilAdapter.setTextInputError(this.confirmEmailLayout, viewmodelEmailErrorGet);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged.
            // This is why the echo from the inverse listener does not rewrite the field while the
            // user types.
            TextViewBindingAdapter.setText(this.emailField, viewmodelEmailGet);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            this.mainForm.setVisibility(viewmodelInstructionsJavaLangObjectBooleanViewVISIBLEViewGONE);
            // The two forms always get opposite visibilities, so exactly one of them is shown.
            this.resetForm.setVisibility(viewmodelInstructionsJavaLangObjectBooleanViewVISIBLEViewGONE1);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            TextViewBindingAdapter.setText(this.password, viewmodelPasswordGet);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            BindingUtilAdapter.setTextInputError(this.passwordLayout, viewmodelPasswordErrorGet);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            TextViewBindingAdapter.setText(this.passwordVerify, viewmodelConfirmPasswordGet);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            BindingUtilAdapter.setTextInputError(this.passwordVerifyLayout, viewmodelConfirmPasswordErrorGet);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            // The button is disabled whenever the view model or emailBtnEnabled is null, because
            // the default false is used.
            this.sendEmailButton.setEnabled(viewmodelEmailBtnEnabledGet);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            this.setNewPwdButton.setEnabled(viewmodelPwdBtnEnabledGet);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        boolean viewmodelMGoBackJavaLangObjectNull = false;
        // viewmodel
        com.evrezo.platform.module.forgotpwd.ForgotPasswordViewModel viewmodel = mViewmodel;
        // Both view-model locals read mViewmodel at click time, not when the callbacks were
        // created, so a click always goes to the current model.
        boolean viewmodelSubmitEmailJavaLangObjectNull = false;
        boolean viewmodelSubmitJavaLangObjectNull = false;
        // viewmodel
        com.evrezo.platform.module.forgotpwd.ForgotPasswordViewModel viewmodel1 = mViewmodel;



        // Source ids come from the callbacks made in the constructor. A click while no view model
        // is set does nothing, and any other id falls through with no effect.
        switch(sourceId) {
            case 3: {
                // viewmodel != null
                viewmodelMGoBackJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelMGoBackJavaLangObjectNull) {




                    viewmodel.goBack();
                }
                break;
            }
            case 1: {
                // viewmodel != null
                viewmodelSubmitEmailJavaLangObjectNull = (viewmodel1) != (null);
                if (viewmodelSubmitEmailJavaLangObjectNull) {




                    viewmodel1.submitEmail();
                }
                break;
            }
            case 2: {
                // viewmodel != null
                viewmodelSubmitJavaLangObjectNull = (viewmodel1) != (null);
                if (viewmodelSubmitJavaLangObjectNull) {




                    viewmodel1.submit();
                }
                break;
            }
        }
    }
}
