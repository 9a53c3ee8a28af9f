/*
 * Binds a LoginViewModel to the login screen's views. Observable fields on the view model push
 * text, error messages, the login button's enabled state and several visibilities into the views.
 * Text watchers on the email and password fields write typed text back into the view model.
 * Changes are recorded as bits in mDirtyFlags by onFieldChange and setViewmodel; executeBindings
 * later takes and clears those bits under the lock, re-reads only the affected fields and updates
 * only the matching views. Four click listeners with ids 1 to 4 all route through
 * _internalCallbackOnClick to the view model, and the constructor must wire every view before
 * invalidateAll asks for the first full bind.
 */
package com.evrezo.platform.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import com.evrezo.platform.R;
import com.evrezo.platform.module.login.LoginViewModel;
import com.evrezo.platform.utils.BindingUtilAdapter;

/**
 * Implements the click Listener interface so each OnClickListener created in the constructor can
 * call back into _internalCallbackOnClick with its own source id.
 */
public class ActivityLoginV2BindingImpl extends ActivityLoginV2Binding implements com.evrezo.platform.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that are only looked up, never updated by executeBindings, to slots 12
     * to 16 of the bindings array, so mapBindings can hand them to the superclass constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_layout, 12);
        sViewsWithIds.put(R.id.orange_hand, 13);
        sViewsWithIds.put(R.id.purple_hand, 14);
        sViewsWithIds.put(R.id.green_hand, 15);
        sViewsWithIds.put(R.id.yellow_hand, 16);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;
    /**
     * The root and its first child are held here only so their tags can be cleared; they get no
     * public field.
     */
    private final android.widget.RelativeLayout mboundView1;
    // click callbacks
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Each callback carries a fixed source id set in the constructor (1 forgot password, 2 login,
     * 3 register, 4 change server), and that id alone decides which view model method runs.
     */
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback2;
    // listeners
    private InverseBindingListener emailandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {

            // Runs on every text change in the email field. The text is copied into
            // viewmodel.email only when both the view model and its email field are non-null;
            // otherwise the typed text is dropped. Setting the field fires onChangeViewmodelEmail,
            // which marks bit 0x1, so the next bind pushes the same text back into the view.
            String emailJava = TextViewBindingAdapter.getTextString(email);
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel
            LoginViewModel viewmodel = mViewmodel;
            // viewmodel.email != null
            boolean viewmodelEmailJavaLangObjectNull = false;
            // viewmodel.email
            android.databinding.ObservableField<String> viewmodelEmail = null;

            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {

                viewmodelEmail = viewmodel.email;

                viewmodelEmailJavaLangObjectNull = (viewmodelEmail) != (null);
                if (viewmodelEmailJavaLangObjectNull) {

                    viewmodelEmail.set((emailJava));
                }
            }
        }
    };
    /**
     * Mirrors the email listener for the password field: text goes into viewmodel.password under
     * the same two null checks, and the resulting change marks bit 0x8.
     */
    private InverseBindingListener passwordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {

            String passwordJava = TextViewBindingAdapter.getTextString(password);
            // viewmodel.password != null
            boolean viewmodelPasswordJavaLangObjectNull = false;
            // viewmodel
            LoginViewModel viewmodel = mViewmodel;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel.password
            android.databinding.ObservableField<String> viewmodelPassword = null;

            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {

                viewmodelPassword = viewmodel.password;

                viewmodelPasswordJavaLangObjectNull = (viewmodelPassword) != (null);
                if (viewmodelPasswordJavaLangObjectNull) {

                    viewmodelPassword.set((passwordJava));
                }
            }
        }
    };

    public ActivityLoginV2BindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree from root into an array of 17 slots, indices 0 to 16:
        // the tagged bound views and the id-only views from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityLoginV2BindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of observable slots, matching localFieldId 0 to 8 in onFieldChange
        // and the slots passed to updateRegistration. The array indices must follow the superclass
        // constructor's parameter order exactly, or views are cast to the wrong type.
        super(bindingComponent, root, 9
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.EditText) bindings[4]
            , (com.evrezo.platform.ui.views.buttons.TextButton) bindings[6]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.Button) bindings[7]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.Button) bindings[9]
            , (android.widget.ImageView) bindings[16]
            );
        // Clears the tags that mapBindings used to locate the bound views, so those views carry no
        // binding markers afterwards.
        this.animationHolder.setTag(null);
        this.authenticating.setTag(null);
        this.changeServer.setTag(null);
        this.email.setTag(null);
        this.forgotPasswordText.setTag(null);
        this.formHolder.setTag(null);
        this.login.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.newToEvrezo.setTag(null);
        this.password.setTag(null);
        this.register.setTag(null);
        // Stores this binding in the root view's tag so a later bind on the same root finds this
        // instance.
        setRootTag(root);
        // listeners
        mCallback4 = new com.evrezo.platform.generated.callback.OnClickListener(this, 4);
        mCallback1 = new com.evrezo.platform.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.evrezo.platform.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.evrezo.platform.generated.callback.OnClickListener(this, 3);
        // Must run after all four callbacks exist, because the full bind it schedules (bit 0x400)
        // is the only place the callbacks and text watchers are attached to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Every mask in executeBindings contains 0x400 (for
                // example 0x610 & 0x400 is non-zero), so this single bit forces every field to be
                // re-read and every view to be updated.
                mDirtyFlags = 0x400L;
        }
        // Schedules executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including a full rebind request, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 1 is the view model variable, the same id passed to notifyPropertyChanged; any other
        // id is reported as not set and leaves the binding unchanged.
        if (1 == variableId) {
            setViewmodel((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewmodel(LoginViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x200 is part of every field's mask, so the next bind re-reads every field from
            // the new model and re-registers each slot. With a null model, every slot is
            // registered with null, the text fields get null, the visibilities become GONE or
            // INVISIBLE, and login is disabled.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 email, 1
        // emailError, 2 registrationVisible, 3 password, 4 animationVisible, 5 loginBtnEnabled, 6
        // passwordError, 7 progressVisible, 8 loginVisible. Each handler sets bit 1 << id.
        // Returning true requests a rebind; unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelEmail((android.databinding.ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewmodelEmailError((android.databinding.ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewmodelRegistrationVisible((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewmodelPassword((android.databinding.ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewmodelAnimationVisible((android.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewmodelLoginBtnEnabled((android.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewmodelPasswordError((android.databinding.ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeViewmodelProgressVisible((android.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeViewmodelLoginVisible((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the whole value of the observable changed. Any other property id is ignored
     * and returns false, so no rebind follows. The same rule holds for every handler below.
     */
    private boolean onChangeViewmodelEmail(android.databinding.ObservableField<String> ViewmodelEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelEmailError(android.databinding.ObservableField<String> ViewmodelEmailError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelRegistrationVisible(android.databinding.ObservableBoolean ViewmodelRegistrationVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelPassword(android.databinding.ObservableField<String> ViewmodelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelAnimationVisible(android.databinding.ObservableBoolean ViewmodelAnimationVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelLoginBtnEnabled(android.databinding.ObservableBoolean ViewmodelLoginBtnEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelPasswordError(android.databinding.ObservableField<String> ViewmodelPasswordError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelProgressVisible(android.databinding.ObservableBoolean ViewmodelProgressVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelLoginVisible(android.databinding.ObservableBoolean ViewmodelLoginVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x100 is the highest field bit, just below 0x200 (view model replaced)
                    // and 0x400 (full rebind).
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the same lock the handlers use means a change
            // arriving mid-bind sets fresh bits and is handled by another pass rather than lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewmodel
        LoginViewModel viewmodel = mViewmodel;
        // viewmodel.email.get()
        String viewmodelEmailGet = null;
        // viewmodel.emailError.get()
        String viewmodelEmailErrorGet = null;
        // viewmodel.registrationVisible ? VISIBLE : GONE
        int registrationVisibility = 0;
        // viewmodel.password.get()
        String viewmodelPasswordGet = null;
        // viewmodel.animationVisible ? VISIBLE : GONE
        int animationVisibility = 0;
        // viewmodel.loginBtnEnabled.get()
        boolean viewmodelLoginBtnEnabledGet = false;
        // viewmodel.passwordError.get()
        String viewmodelPasswordErrorGet = null;
        // viewmodel.progressVisible ? VISIBLE : GONE
        int authenticatingVisibility = 0;
        // viewmodel.loginVisible ? VISIBLE : INVISIBLE
        int formVisibility = 0;

        // 0x7ff covers every field bit plus 0x200 and 0x400. Every later mask lies within it, so
        // when none of these bits is set, the locals keep their defaults and no view is touched.
        if ((dirtyFlags & 0x7ffL) != 0) {

            // Each block's mask is its own field bit plus 0x200 and 0x400. For example, 0x601 =
            // 0x1 (email changed) | 0x200 (model replaced) | 0x400 (full rebind), so the block
            // runs if any of the three is dirty.
            if ((dirtyFlags & 0x601L) != 0) {
                // viewmodel.email
                android.databinding.ObservableField<String> viewmodelEmail = null;
                if (viewmodel != null) {
                    viewmodelEmail = viewmodel.email;
                }
                // Points slot 0 at the current email field, replacing whatever the slot held.
                // After a model swap, changes to the old model's field no longer reach
                // onFieldChange; passing null leaves the slot without a listener.
                updateRegistration(0, viewmodelEmail);
                if (viewmodelEmail != null) {
                    // read viewmodel.email
                    viewmodelEmailGet = viewmodelEmail.get();
                }
            }
            if ((dirtyFlags & 0x602L) != 0) {
                // viewmodel.emailError
                android.databinding.ObservableField<String> viewmodelEmailError = null;
                if (viewmodel != null) {
                    viewmodelEmailError = viewmodel.emailError;
                }
                updateRegistration(1, viewmodelEmailError);
                if (viewmodelEmailError != null) {
                    // read viewmodel.emailError
                    viewmodelEmailErrorGet = viewmodelEmailError.get();
                }
            }
            if ((dirtyFlags & 0x604L) != 0) {
                // viewmodel.registrationVisible
                android.databinding.ObservableBoolean viewmodelRegistrationVisible = null;
                if (viewmodel != null) {
                    viewmodelRegistrationVisible = viewmodel.registrationVisible;
                }
                updateRegistration(2, viewmodelRegistrationVisible);
                boolean viewmodelRegistrationVisibleGet = false;
                if (viewmodelRegistrationVisible != null) {
                    // read viewmodel.registrationVisible
                    viewmodelRegistrationVisibleGet = viewmodelRegistrationVisible.get();
                }
                if ((dirtyFlags & 0x604L) != 0) {
                    dirtyFlags |= viewmodelRegistrationVisibleGet ? 0x1000L : 0x800L;
                }
                // True gives VISIBLE. False, a null field or a null model gives GONE, which also
                // frees the space the views take.
                registrationVisibility = viewmodelRegistrationVisibleGet ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x608L) != 0) {
                // viewmodel.password
                android.databinding.ObservableField<String> viewmodelPassword = null;
                if (viewmodel != null) {
                    viewmodelPassword = viewmodel.password;
                }
                updateRegistration(3, viewmodelPassword);
                if (viewmodelPassword != null) {
                    // read viewmodel.password
                    viewmodelPasswordGet = viewmodelPassword.get();
                }
            }
            if ((dirtyFlags & 0x610L) != 0) {
                // viewmodel.animationVisible
                android.databinding.ObservableBoolean viewmodelAnimationVisible = null;
                if (viewmodel != null) {
                    viewmodelAnimationVisible = viewmodel.animationVisible;
                }
                updateRegistration(4, viewmodelAnimationVisible);
                boolean viewmodelAnimationVisibleGet = false;
                if (viewmodelAnimationVisible != null) {
                    // read viewmodel.animationVisible
                    viewmodelAnimationVisibleGet = viewmodelAnimationVisible.get();
                }
                if ((dirtyFlags & 0x610L) != 0) {
                    dirtyFlags |= viewmodelAnimationVisibleGet ? 0x10000L : 0x8000L;
                }
                animationVisibility = viewmodelAnimationVisibleGet ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x620L) != 0) {
                // viewmodel.loginBtnEnabled
                android.databinding.ObservableBoolean viewmodelLoginBtnEnabled = null;
                if (viewmodel != null) {
                    viewmodelLoginBtnEnabled = viewmodel.loginBtnEnabled;
                }
                // If the field or the model is missing, the button state stays at its default of
                // false, so login ends up disabled.
                updateRegistration(5, viewmodelLoginBtnEnabled);
                if (viewmodelLoginBtnEnabled != null) {
                    // read viewmodel.loginBtnEnabled
                    viewmodelLoginBtnEnabledGet = viewmodelLoginBtnEnabled.get();
                }
            }
            if ((dirtyFlags & 0x640L) != 0) {
                // viewmodel.passwordError
                android.databinding.ObservableField<String> viewmodelPasswordError = null;
                if (viewmodel != null) {
                    viewmodelPasswordError = viewmodel.passwordError;
                }
                updateRegistration(6, viewmodelPasswordError);
                if (viewmodelPasswordError != null) {
                    // read viewmodel.passwordError
                    viewmodelPasswordErrorGet = viewmodelPasswordError.get();
                }
            }
            if ((dirtyFlags & 0x680L) != 0) {
                // viewmodel.progressVisible
                android.databinding.ObservableBoolean viewmodelProgressVisible = null;
                if (viewmodel != null) {
                    viewmodelProgressVisible = viewmodel.progressVisible;
                }
                updateRegistration(7, viewmodelProgressVisible);
                boolean viewmodelProgressVisibleGet = false;
                if (viewmodelProgressVisible != null) {
                    // read viewmodel.progressVisible
                    viewmodelProgressVisibleGet = viewmodelProgressVisible.get();
                }
                if ((dirtyFlags & 0x680L) != 0) {
                    dirtyFlags |= viewmodelProgressVisibleGet ? 0x40000L : 0x20000L;
                }
                authenticatingVisibility = viewmodelProgressVisibleGet ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x700L) != 0) {
                // viewmodel.loginVisible
                android.databinding.ObservableBoolean viewmodelLoginVisible = null;
                if (viewmodel != null) {
                    viewmodelLoginVisible = viewmodel.loginVisible;
                }
                updateRegistration(8, viewmodelLoginVisible);
                boolean viewmodelLoginVisibleGet = false;
                if (viewmodelLoginVisible != null) {
                    // read viewmodel.loginVisible
                    viewmodelLoginVisibleGet = viewmodelLoginVisible.get();
                }
                if ((dirtyFlags & 0x700L) != 0) {
                    dirtyFlags |= viewmodelLoginVisibleGet ? 0x4000L : 0x2000L;
                }
                // Unlike the other visibilities, a false value gives INVISIBLE, so the hidden form
                // keeps its place in the layout.
                formVisibility = viewmodelLoginVisibleGet ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
            }
        }
        if ((dirtyFlags & 0x610L) != 0) {
            // Each view update below uses the same mask as the block that computed its value, so a
            // view is touched only when that value was freshly read.
            this.animationHolder.setVisibility(animationVisibility);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            this.authenticating.setVisibility(authenticatingVisibility);
        }
        // Runs only on a full rebind. The click callbacks and text watchers read mViewmodel when
        // an event fires, so they stay valid across setViewmodel calls and need no re-attaching.
        if ((dirtyFlags & 0x400L) != 0) {
            this.changeServer.setOnClickListener(mCallback4);
            // Only the InverseBindingListener is supplied; the before, on and after text-change
            // slots are null.
            TextViewBindingAdapter.setTextWatcher(this.email, null, null, null, emailandroidTextAttrChanged);
            this.forgotPasswordText.setOnClickListener(mCallback1);
            this.login.setOnClickListener(mCallback2);
            TextViewBindingAdapter.setTextWatcher(this.password, null, null, null, passwordandroidTextAttrChanged);
            this.register.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            // Pushes viewmodel.email into the field. This runs both on model changes and after the
            // watcher has stored typed text and set bit 0x1.
            TextViewBindingAdapter.setText(this.email, viewmodelEmailGet);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            // The value passed is null when the model or its emailError field is missing.
            BindingUtilAdapter.setEditTextError(this.email, viewmodelEmailErrorGet);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            this.formHolder.setVisibility(formVisibility);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            this.login.setEnabled(viewmodelLoginBtnEnabledGet);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            // Both registration views take the same value, so they appear and disappear together.
            this.newToEvrezo.setVisibility(registrationVisibility);
            this.register.setVisibility(registrationVisibility);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            TextViewBindingAdapter.setText(this.password, viewmodelPasswordGet);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            BindingUtilAdapter.setEditTextError(this.password, viewmodelPasswordErrorGet);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewmodel
        LoginViewModel viewmodel = mViewmodel;
        // viewmodel != null
        boolean viewmodelJavaLangObjectNull = false;

        // Routes by the source id fixed in the constructor. An id outside 1 to 4 does nothing, and
        // a click while the view model is null is ignored.
        switch(sourceId) {
            case 4: {
                // viewmodel != null
                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {

                    viewmodel.changeServer();
                }
                break;
            }
            case 2: {
                // viewmodel != null
                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {

                    viewmodel.login();
                }
                break;
            }
            case 3: {
                // viewmodel != null
                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {

                    viewmodel.register();
                }
                break;
            }
            case 1: {
                // viewmodel != null
                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {

                    viewmodel.forgotPassword();
                }
                break;
            }
        }
    }
    // dirty flag: bits 0x1-0x100 track the observable fields, 0x200 the viewmodel, 0x400 a full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
