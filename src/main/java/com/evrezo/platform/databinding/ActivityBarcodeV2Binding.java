/*
 * Declares the binding type for the activity_barcode_v2 layout: final fields for its toolbar,
 * scanner, instruction, result and button views, plus the BarcodeZXingViewModel they display.
 * Every static inflate and bind overload goes through DataBindingUtil or the base bind method with
 * that layout id and casts the result to this type. A concrete subclass implements setViewmodel,
 * which stores the model that getViewmodel later returns.
 */
package com.evrezo.platform.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrezo.platform.R;
import com.evrezo.platform.module.barcode.BarcodeZXingViewModel;
import com.evrezo.platform.ui.views.toolbars.ToolBarBackOnly;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public abstract class ActivityBarcodeV2Binding extends ViewDataBinding {
    public final LinearLayout buttonHolder;
    public final TextView doneButton;
    public final TextView instruction;
    public final LinearLayout result;
    public final TextView resultText;
    public final TextView retakeButton;
    public final ZXingScannerView scannerView;
    public final ToolBarBackOnly toolbar;
    /**
     * Assigned only by the subclass's setViewmodel and null until then.
     */
    protected BarcodeZXingViewModel mViewmodel;

    /**
     * The local field count tells the base class how many observables the subclass may register
     * for change callbacks; the view arguments are stored once here and never reassigned.
     */
    protected ActivityBarcodeV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout buttonHolder, TextView doneButton, TextView instruction,
        LinearLayout result, TextView resultText, TextView retakeButton,
        ZXingScannerView scannerView, ToolBarBackOnly toolbar) {
        super((DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.buttonHolder = buttonHolder;
        this.doneButton = doneButton;
        this.instruction = instruction;
        this.result = result;
        this.resultText = resultText;
        this.retakeButton = retakeButton;
        this.scannerView = scannerView;
        this.toolbar = toolbar;
    }

    /**
     * Passes DataBindingUtil.getDefaultComponent() as the binding component, the value the deprecated overloads take explicitly.
     */
    public static ActivityBarcodeV2Binding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityBarcodeV2Binding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot,
        Object bindingComponent) {
        // Inflates activity_barcode_v2 under root; with attachToRoot false, the new view takes
        // layout parameters from root but is not added to it.
        return (ActivityBarcodeV2Binding) DataBindingUtil.inflate(inflater, R.layout.activity_barcode_v2, root, attachToRoot, (DataBindingComponent) bindingComponent);
    }

    public static ActivityBarcodeV2Binding inflate(LayoutInflater inflater) {
        // Passes no parent, so the root view's layout parameters are not resolved against any
        // container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityBarcodeV2Binding inflate(LayoutInflater inflater,
        Object bindingComponent) {
        return (ActivityBarcodeV2Binding) DataBindingUtil.inflate(inflater, R.layout.activity_barcode_v2, null, false, (DataBindingComponent) bindingComponent);
    }

    public static ActivityBarcodeV2Binding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityBarcodeV2Binding bind(View view,
        Object bindingComponent) {
        // The view passed in must be the root of an inflated activity_barcode_v2 layout, since the
        // base method is given that layout id.
        return (ActivityBarcodeV2Binding)bind((DataBindingComponent) bindingComponent, view, R.layout.activity_barcode_v2);
    }

    public abstract void setViewmodel(BarcodeZXingViewModel viewmodel);

    /**
     * Returns the model last handed to setViewmodel, or null if none has been set.
     */
    public BarcodeZXingViewModel getViewmodel() {
        return mViewmodel;
    }
}
