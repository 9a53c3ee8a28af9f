/*
 * Binds a change-password screen to a ChangePasswordViewModel in both directions: three edit texts
 * show the view model's current, new and retype password fields, and three inverse listeners push
 * user edits back into them. Three TextInputLayouts show the matching error strings, a
 * RelativeLayout is shown or hidden from the progress flag, and the update button calls
 * updatePassword. Changes arrive through setViewmodel, invalidateAll or onFieldChange, and each of
 * these only sets bits in mDirtyFlags under the object lock and schedules a rebind.
 * executeBindings later takes and clears those bits in one step and refreshes just the views whose
 * bits are set, re-registering observers on the view model fields it reads. The flag mapping at
 * the end of the class names each bit.
 */
package com.evrezo.platform.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;

import com.evrezo.platform.R;

/**
 * Implements the generated click listener interface so that a click on the update button, wrapped
 * in mCallback34 with source id 1, is routed into _internalCallbackOnClick.
 */
public class ActivityChangePasswordV2BindingImpl extends ActivityChangePasswordV2Binding implements com.evrezo.platform.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that carry an id but no binding expression, with their slot in the bindings
     * array; only button_holder is listed, at slot 9, so mapBindings still places it where the
     * constructor reads it.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.button_holder, 9);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Views without a field in the superclass are kept here by their bindings-array slot: 0 is the
     * root, 1, 3 and 5 receive the three error strings, and 7 has its visibility driven by
     * progress.
     */
    private final android.support.design.widget.TextInputLayout mboundView1;
    private final android.support.design.widget.TextInputLayout mboundView3;
    private final android.support.design.widget.TextInputLayout mboundView5;
    private final android.widget.RelativeLayout mboundView7;
    // listeners
    private InverseBindingListener confirmPasswordandroidTextAttrChanged = new InverseBindingListener() {
        // Runs on each text change in confirmPassword and copies the current text into
        // viewmodel.retypePwd; when the view model or its retypePwd field is null the edit is not
        // stored anywhere.
        @Override
        public void onChange() {
            // Inverse of viewmodel.retypePwd.get()
            String retypePwdViewmodelN = TextViewBindingAdapter.getTextString(confirmPassword);
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel.retypePwd != null
            boolean viewmodelRetypePwdJavaLangObjectNull = false;



            viewmodelJavaLangObjectNull = (mViewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                viewmodelRetypePwdJavaLangObjectNull = (mViewmodel.retypePwd) != (null);
                if (viewmodelRetypePwdJavaLangObjectNull) {




                    // Setting the field notifies this binding's observer in slot 3, which raises
                    // flag 0x8 and schedules confirmPassword to be rebound with the same text.
                    mViewmodel.retypePwd.set(((String) (retypePwdViewmodelN)));
                }
            }
        }
    };
    private InverseBindingListener currentandroidTextAttrChanged = new InverseBindingListener() {
        // Same pattern as the confirm listener, copying the text of current into
        // viewmodel.currentPwd, with the same null checks.
        @Override
        public void onChange() {
            // Inverse of viewmodel.currentPwd.get()
            String currentPwdViewmodelN = TextViewBindingAdapter.getTextString(current);
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel.currentPwd != null
            boolean viewmodelCurrentPwdJavaLangObjectNull = false;



            viewmodelJavaLangObjectNull = (mViewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                viewmodelCurrentPwdJavaLangObjectNull = (mViewmodel.currentPwd) != (null);
                if (viewmodelCurrentPwdJavaLangObjectNull) {




                    // The set reaches onChangeViewmodelCurrentPwd through registration slot 1 and
                    // marks flag 0x2.
                    mViewmodel.currentPwd.set(((String) (currentPwdViewmodelN)));
                }
            }
        }
    };
    private InverseBindingListener newPasswordandroidTextAttrChanged = new InverseBindingListener() {
        // Same pattern again for newPassword, writing into viewmodel.newPwd.
        @Override
        public void onChange() {
            // Inverse of viewmodel.newPwd.get()
            String newPwdViewmodelN = TextViewBindingAdapter.getTextString(newPassword);
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel.newPwd != null
            boolean viewmodelNewPwdJavaLangObjectNull = false;



            viewmodelJavaLangObjectNull = (mViewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                viewmodelNewPwdJavaLangObjectNull = (mViewmodel.newPwd) != (null);
                if (viewmodelNewPwdJavaLangObjectNull) {




                    // The set reaches onChangeViewmodelNewPwd through registration slot 6 and
                    // marks flag 0x40.
                    mViewmodel.newPwd.set(((String) (newPwdViewmodelN)));
                }
            }
        }
    };

    /**
     * mapBindings walks the view tree under root and fills a 10-slot array (indices 0 to 9), using
     * sViewsWithIds to place the id-only view; the private constructor then unpacks that array.
     */
    public ActivityChangePasswordV2BindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityChangePasswordV2BindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable slots this binding can watch, matching local field ids 0
        // to 6 in onFieldChange; slots 9, 6, 2, 4 and 8 are handed to the superclass in that order
        // as its named views.
        super(bindingComponent, root, 7
            , (android.widget.LinearLayout) bindings[9]
            , (android.support.design.widget.TextInputEditText) bindings[6]
            , (android.support.design.widget.TextInputEditText) bindings[2]
            , (android.support.design.widget.TextInputEditText) bindings[4]
            , (android.widget.TextView) bindings[8]
            );
        // Each captured view has its tag reset to null before the root tag is set.
        this.confirmPassword.setTag(null);
        this.current.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.support.design.widget.TextInputLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.support.design.widget.TextInputLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.support.design.widget.TextInputLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.RelativeLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.newPassword.setTag(null);
        this.updateButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback34 = new com.evrezo.platform.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones initial value of mDirtyFlags with the single full-refresh bit
        // 0x100, so the first executeBindings installs the watchers and click listener and also
        // refreshes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops any pending bits; nothing is lost because
                // 0x100 is part of every mask that executeBindings tests except the
                // progress-branch bits.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means a change has been recorded that executeBindings has not yet
            // consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets a variable by numeric id: only id 1 is accepted and routed to setViewmodel, and any
     * other id leaves state untouched and returns false. A value of the wrong type for id 1 fails
     * the cast with ClassCastException.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (1 == variableId) {
                setViewmodel((com.evrezo.platform.module.profile.password.ChangePasswordViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Stores the view model and raises flag 0x80, which is in every view mask of executeBindings,
     * so all texts, errors, visibility and observer registrations are reloaded from it. Passing
     * null clears the texts and errors and hides the progress layout.
     */
    public void setViewmodel(com.evrezo.platform.module.profile.password.ChangePasswordViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // Reports property id 1, the same id setVariable accepts, as changed to listeners of this
        // binding.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelCurrentPwdError((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewmodelCurrentPwd((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewmodelNewPwdError((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewmodelRetypePwd((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewmodelProgress((android.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewmodelRetypePwdError((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewmodelNewPwd((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelCurrentPwdError(android.databinding.ObservableField<java.lang.String> ViewmodelCurrentPwdError, int fieldId) {
        // fieldId 0 is the id an ObservableField reports for a whole-value change such as set; any
        // other property id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, current password text, raises 0x2.
     */
    private boolean onChangeViewmodelCurrentPwd(android.databinding.ObservableField<java.lang.String> ViewmodelCurrentPwd, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, new-password error, raises 0x4.
     */
    private boolean onChangeViewmodelNewPwdError(android.databinding.ObservableField<java.lang.String> ViewmodelNewPwdError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, retype text, raises 0x8.
     */
    private boolean onChangeViewmodelRetypePwd(android.databinding.ObservableField<java.lang.String> ViewmodelRetypePwd, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * ObservableBoolean follows the same rule; flag 0x10 makes the next pass recompute the
     * progress layout's visibility.
     */
    private boolean onChangeViewmodelProgress(android.databinding.ObservableBoolean Viewmodelprogress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, retype error, raises 0x20.
     */
    private boolean onChangeViewmodelRetypePwdError(android.databinding.ObservableField<java.lang.String> ViewmodelRetypePwdError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, new password text, raises 0x40.
     */
    private boolean onChangeViewmodelNewPwd(android.databinding.ObservableField<java.lang.String> ViewmodelNewPwd, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so a change that arrives while views are
        // being updated sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field component viewmodel
        com.evrezo.platform.module.profile.password.ChangePasswordViewModel viewmodel = mViewmodel;
        // field component viewmodel.currentPwd
        android.databinding.ObservableField<java.lang.String> viewmodelCurrentPwd = null;
        // field component viewmodel.newPwdError
        android.databinding.ObservableField<java.lang.String> viewmodelNewPwdError = null;
        // field component viewmodel.retypePwd
        android.databinding.ObservableField<java.lang.String> viewmodelRetypePwd = null;
        // field component viewmodel.newPwd.get()
        java.lang.String viewmodelNewPwdN = null;
        // field component viewmodel.retypePwdError
        android.databinding.ObservableField<java.lang.String> viewmodelRetypePwdError = null;
        // field component viewmodel.currentPwdError
        android.databinding.ObservableField<java.lang.String> viewmodelCurrentPwdError = null;
        // field component viewmodel.newPwd
        android.databinding.ObservableField<java.lang.String> viewmodelNewPwd = null;
        // field component viewmodel.progress
        android.databinding.ObservableBoolean viewmodelProgress = null;
        // field component viewmodel.retypePwdError.get()
        java.lang.String viewmodelRetypePwdErrorN1 = null;
        // field component viewmodel.progress.get()
        boolean viewmodelProgressN = false;
        // field component viewmodel.currentPwd.get()
        java.lang.String viewmodelCurrentPwdN1 = null;
        // field component viewmodel.currentPwdError.get()
        java.lang.String viewmodelCurrentPwdErrorN2 = null;
        // field component viewmodel.retypePwd.get()
        java.lang.String viewmodelRetypePwdN = null;
        // field component viewmodel.newPwdError.get()
        java.lang.String viewmodelNewPwdErrorN2 = null;
        // Starts at 0, the value of View.VISIBLE, but it is only used under mask 0x190, where it
        // is always assigned first.
        int viewmodelProgressViewVISIBLEViewGONE = 0;

        // 0x1ff covers bits 0 to 8, every bit that setViewmodel, invalidateAll or onFieldChange
        // can set, so this block runs on every pass that has work.
        if ((dirtyFlags & 0x1ffL) != 0) {



                // With a null view model every field local stays null, so the registrations below
                // are cleared and the views get null values.
                if (viewmodel != null) {
                    // read viewmodel.currentPwd
                    viewmodelCurrentPwd = viewmodel.currentPwd;
                    // read viewmodel.newPwdError
                    viewmodelNewPwdError = viewmodel.newPwdError;
                    // read viewmodel.retypePwd
                    viewmodelRetypePwd = viewmodel.retypePwd;
                    // read viewmodel.newPwd
                    viewmodelNewPwd = viewmodel.newPwd;
                    // read viewmodel.retypePwdError
                    viewmodelRetypePwdError = viewmodel.retypePwdError;
                    // read viewmodel.currentPwdError
                    viewmodelCurrentPwdError = viewmodel.currentPwdError;
                    // read viewmodel.progress
                    viewmodelProgress = viewmodel.progress;
                }


                // Each mask is the field's own bit plus 0x180 (view model replaced 0x80, full
                // refresh 0x100); e.g. 0x181 runs when currentPwdError changed, the view model was
                // swapped, or invalidateAll ran.
                if ((dirtyFlags & 0x181L) != 0) {
                        // Points observer slot 0 at the field object just read, so a replaced view
                        // model's old field no longer feeds this binding.
                        updateRegistration(0, viewmodelCurrentPwdError);

                        // read viewmodel.currentPwdError != null
                        boolean viewmodelCurrentPwdErrorJavaLangObjectNull = false;



                        viewmodelCurrentPwdErrorJavaLangObjectNull = (viewmodelCurrentPwdError) != (null);
                        if (viewmodelCurrentPwdErrorJavaLangObjectNull) {




                            // read viewmodel.currentPwdError.get()
                            viewmodelCurrentPwdErrorN2 = viewmodelCurrentPwdError.get();
                        }
                }
                if ((dirtyFlags & 0x182L) != 0) {
                        updateRegistration(1, viewmodelCurrentPwd);

                        // read viewmodel.currentPwd != null
                        boolean viewmodelCurrentPwdJavaLangObjectNull = false;



                        viewmodelCurrentPwdJavaLangObjectNull = (viewmodelCurrentPwd) != (null);
                        if (viewmodelCurrentPwdJavaLangObjectNull) {




                            // read viewmodel.currentPwd.get()
                            viewmodelCurrentPwdN1 = viewmodelCurrentPwd.get();
                        }
                }
                if ((dirtyFlags & 0x184L) != 0) {
                        updateRegistration(2, viewmodelNewPwdError);

                        // read viewmodel.newPwdError != null
                        boolean viewmodelNewPwdErrorJavaLangObjectNull = false;



                        viewmodelNewPwdErrorJavaLangObjectNull = (viewmodelNewPwdError) != (null);
                        if (viewmodelNewPwdErrorJavaLangObjectNull) {




                            // read viewmodel.newPwdError.get()
                            viewmodelNewPwdErrorN2 = viewmodelNewPwdError.get();
                        }
                }
                if ((dirtyFlags & 0x188L) != 0) {
                        // The retype text is observed in slot 3 so that edits from the view model
                        // side reach confirmPassword.
                        updateRegistration(3, viewmodelRetypePwd);

                        // read viewmodel.retypePwd != null
                        boolean viewmodelRetypePwdJavaLangObjectNull = false;



                        viewmodelRetypePwdJavaLangObjectNull = (viewmodelRetypePwd) != (null);
                        if (viewmodelRetypePwdJavaLangObjectNull) {




                            // read viewmodel.retypePwd.get()
                            viewmodelRetypePwdN = viewmodelRetypePwd.get();
                        }
                }
                if ((dirtyFlags & 0x1a0L) != 0) {
                        // Slot 5 matches bit 0x20, hence mask 0x1a0.
                        updateRegistration(5, viewmodelRetypePwdError);

                        // read viewmodel.retypePwdError != null
                        boolean viewmodelRetypePwdErrorJavaLangObjectNull = false;



                        viewmodelRetypePwdErrorJavaLangObjectNull = (viewmodelRetypePwdError) != (null);
                        if (viewmodelRetypePwdErrorJavaLangObjectNull) {




                            // read viewmodel.retypePwdError.get()
                            viewmodelRetypePwdErrorN1 = viewmodelRetypePwdError.get();
                        }
                }
                if ((dirtyFlags & 0x1c0L) != 0) {
                        // Slot 6 matches bit 0x40, hence mask 0x1c0.
                        updateRegistration(6, viewmodelNewPwd);

                        // read viewmodel.newPwd != null
                        boolean viewmodelNewPwdJavaLangObjectNull = false;



                        viewmodelNewPwdJavaLangObjectNull = (viewmodelNewPwd) != (null);
                        if (viewmodelNewPwdJavaLangObjectNull) {




                            // read viewmodel.newPwd.get()
                            viewmodelNewPwdN = viewmodelNewPwd.get();
                        }
                }
                // Progress uses slot 4 and bit 0x10, so its mask is 0x190.
                if ((dirtyFlags & 0x190L) != 0) {
                        updateRegistration(4, viewmodelProgress);

                        if (viewmodelProgress != null) {
                            // read viewmodel.progress.get()
                            viewmodelProgressN = viewmodelProgress.get();
                        }
                    if((dirtyFlags & 0x190L) != 0) {
                        if(viewmodelProgressN) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }


                        // read viewmodel.progress.get() ? View.VISIBLE : View.GONE
                        viewmodelProgressViewVISIBLEViewGONE = ((viewmodelProgressN) ? (View.VISIBLE) : (View.GONE));
                }
        }
        // Example: when only retypePwd changed, dirtyFlags is 0x8; only 0x188 matches, so
        // confirmPassword alone is rewritten and every other view is left as it is.
        if ((dirtyFlags & 0x188L) != 0) {

            TextViewBindingAdapter.setText(this.confirmPassword, viewmodelRetypePwdN);
        }
        // Only the full-refresh bit installs the text watchers and the click listener, which
        // happens on the first pass after construction and after any invalidateAll; setViewmodel
        // alone (0x80) does not reinstall them.
        if ((dirtyFlags & 0x100L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.confirmPassword, null, null, null, confirmPasswordandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.current, null, null, null, currentandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.newPassword, null, null, null, newPasswordandroidTextAttrChanged);
            this.updateButton.setOnClickListener(mCallback34);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            TextViewBindingAdapter.setText(this.current, viewmodelCurrentPwdN1);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // The current-password error string goes onto the TextInputLayout in slot 1; a null
            // view model or null field passes null here.
            com.evrezo.platform.utils.BindingUtilAdapter.setTextInputError(this.mboundView1, viewmodelCurrentPwdErrorN2);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            // The new-password error goes onto slot 3.
            com.evrezo.platform.utils.BindingUtilAdapter.setTextInputError(this.mboundView3, viewmodelNewPwdErrorN2);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            // The retype error goes onto slot 5.
            com.evrezo.platform.utils.BindingUtilAdapter.setTextInputError(this.mboundView5, viewmodelRetypePwdErrorN1);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            // GONE when progress is false or its field is missing, VISIBLE when it is true.
            this.mboundView7.setVisibility(viewmodelProgressViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            TextViewBindingAdapter.setText(this.newPassword, viewmodelNewPwdN);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewmodel
        com.evrezo.platform.module.profile.password.ChangePasswordViewModel viewmodel = mViewmodel;
        // viewmodel != null
        boolean viewmodelJavaLangObjectNull = false;



        // sourceId is not checked because mCallback34 is the only click callback; a click before
        // any view model is set does nothing.
        viewmodelJavaLangObjectNull = (viewmodel) != (null);
        if (viewmodelJavaLangObjectNull) {


            viewmodel.updatePassword();
        }
    }
    // callback
    private final android.view.View.OnClickListener mCallback34;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.currentPwdError
        flag 1 (0x2L): viewmodel.currentPwd
        flag 2 (0x4L): viewmodel.newPwdError
        flag 3 (0x8L): viewmodel.retypePwd
        flag 4 (0x10L): viewmodel.progress
        flag 5 (0x20L): viewmodel.retypePwdError
        flag 6 (0x40L): viewmodel.newPwd
        flag 7 (0x80L): viewmodel
        flag 8 (0x100L): null
        flag 9 (0x200L): viewmodel.progress.get() ? View.VISIBLE : View.GONE
        flag 10 (0x400L): viewmodel.progress.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
