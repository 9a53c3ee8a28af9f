/*
 * Declares the view fields and the view-model slot of the login layout's binding, plus static
 * helpers that inflate or bind R.layout.activity_login_v2 through DataBindingUtil. The constructor
 * only stores the views handed to it. A concrete subclass supplies setViewmodel and the code that
 * binds view-model values to those views. The helpers without a component argument use
 * DataBindingUtil's default component and delegate to the component-taking variants.
 */
package com.evrezo.platform.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrezo.platform.R;
import com.evrezo.platform.module.login.LoginViewModel;
import com.evrezo.platform.ui.views.buttons.TextButton;

public abstract class ActivityLoginV2Binding extends ViewDataBinding {

    /**
     * Each view field is final and set once by the constructor from views that the subclass passes
     * in.
     */
    public final LinearLayout animationHolder;

    public final ProgressBar authenticating;

    public final RelativeLayout changeServer;

    public final EditText email;

    public final TextButton forgotPasswordText;

    public final RelativeLayout formHolder;

    public final ImageView greenHand;

    public final Button login;

    public final RelativeLayout mainLayout;

    public final TextView newToEvrezo;

    public final ImageView orangeHand;

    public final EditText password;

    public final ImageView purpleHand;

    public final Button register;

    public final ImageView yellowHand;

    /**
     * Protected so that the subclass's setViewmodel can store the model. getViewmodel returns null
     * until a model is set.
     */
    protected LoginViewModel mViewmodel;

    protected ActivityLoginV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout animationHolder, ProgressBar authenticating, RelativeLayout changeServer,
        EditText email, TextButton forgotPasswordText, RelativeLayout formHolder,
        ImageView greenHand, Button login, RelativeLayout mainLayout, TextView newToEvrezo,
        ImageView orangeHand, EditText password, ImageView purpleHand, Button register,
        ImageView yellowHand) {
        // _localFieldCount is the number of observables the subclass tracks. A bindingComponent
        // that is not a DataBindingComponent fails this cast with ClassCastException.
        super((DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.animationHolder = animationHolder;
        this.authenticating = authenticating;
        this.changeServer = changeServer;
        this.email = email;
        this.forgotPasswordText = forgotPasswordText;
        this.formHolder = formHolder;
        this.greenHand = greenHand;
        this.login = login;
        this.mainLayout = mainLayout;
        this.newToEvrezo = newToEvrezo;
        this.orangeHand = orangeHand;
        this.password = password;
        this.purpleHand = purpleHand;
        this.register = register;
        this.yellowHand = yellowHand;
    }

    public abstract void setViewmodel(LoginViewModel Viewmodel);

    public LoginViewModel getViewmodel() {
        return mViewmodel;
    }

    public static ActivityLoginV2Binding inflate(LayoutInflater inflater) {
        // Uses the default component from getDefaultComponent(), with no parent and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * getDefaultComponent returns whatever component was set as default, or null if none was set.
     */
    public static ActivityLoginV2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLoginV2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast holds only because R.layout.activity_login_v2 is the layout generated for this
        // binding type.
        return (ActivityLoginV2Binding)DataBindingUtil.inflate(inflater, R.layout.activity_login_v2, root, attachToRoot, (DataBindingComponent) bindingComponent);
    }
    @Deprecated
    public static ActivityLoginV2Binding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (ActivityLoginV2Binding)DataBindingUtil.inflate(inflater, R.layout.activity_login_v2, null, false, (DataBindingComponent) bindingComponent);
    }
    public static ActivityLoginV2Binding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityLoginV2Binding bind(View view, Object bindingComponent) {
        // Wraps a view already inflated from R.layout.activity_login_v2, passing that layout id so
        // that the library builds the matching binding.
        return (ActivityLoginV2Binding)ViewDataBinding.bind((DataBindingComponent) bindingComponent, view, R.layout.activity_login_v2);
    }

}
