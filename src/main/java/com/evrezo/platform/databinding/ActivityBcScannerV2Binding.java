/*
 * Declares the binding type for the activity_bc_scanner_v2 layout. It exposes the camera preview,
 * the graphic and overlay views, the title, instruction, result and button views, and the
 * BarcodeScannerViewModel they display as fields. The static inflate and bind overloads all pass
 * that layout id to DataBindingUtil or the base bind method and cast the returned binding to this
 * type. Storing the model is left to the subclass's setViewmodel, and getViewmodel reads the same
 * field back.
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
import com.evrezo.platform.module.barcode.BarcodeScannerViewModel;
import com.evrezo.platform.module.barcode.mlkit.CameraSourcePreview;
import com.evrezo.platform.module.barcode.mlkit.GraphicOverlay;
import com.evrezo.platform.module.barcode.mlkit.OverlayView;

public abstract class ActivityBcScannerV2Binding extends ViewDataBinding {
    public final GraphicOverlay barcodeOverlay;
    public final LinearLayout bottomLayout;
    public final LinearLayout buttonHolder;
    public final TextView doneButton;
    public final TextView instruction;
    public final OverlayView overlayView;
    public final CameraSourcePreview preview;
    public final LinearLayout result;
    public final TextView resultText;
    public final TextView title;
    /**
     * Written only by the subclass's setViewmodel; null before the first call.
     */
    protected BarcodeScannerViewModel mViewmodel;

    /**
     * The local field count sizes the base class's table of observables the subclass can register;
     * each view argument is kept in a final field.
     */
    protected ActivityBcScannerV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
        GraphicOverlay barcodeOverlay, LinearLayout bottomLayout, LinearLayout buttonHolder,
        TextView doneButton, TextView instruction, OverlayView overlayView,
        CameraSourcePreview preview, LinearLayout result, TextView resultText, TextView title) {
        super((DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.barcodeOverlay = barcodeOverlay;
        this.bottomLayout = bottomLayout;
        this.buttonHolder = buttonHolder;
        this.doneButton = doneButton;
        this.instruction = instruction;
        this.overlayView = overlayView;
        this.preview = preview;
        this.result = result;
        this.resultText = resultText;
        this.title = title;
    }

    public static ActivityBcScannerV2Binding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        // Passes getDefaultComponent() as the binding component, which the deprecated overloads take explicitly.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityBcScannerV2Binding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot,
        Object bindingComponent) {
        // Inflates activity_bc_scanner_v2 and adds it to root only when attachToRoot is true;
        // otherwise root only supplies layout parameters.
        return (ActivityBcScannerV2Binding) DataBindingUtil.inflate(inflater, R.layout.activity_bc_scanner_v2, root, attachToRoot, (DataBindingComponent) bindingComponent);
    }

    public static ActivityBcScannerV2Binding inflate(LayoutInflater inflater) {
        // Same as inflating without a parent, through the deprecated overload with the default
        // component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityBcScannerV2Binding inflate(LayoutInflater inflater,
        Object bindingComponent) {
        // With a null parent and attachToRoot false, the root view's layout parameters are not
        // resolved against any container.
        return (ActivityBcScannerV2Binding) DataBindingUtil.inflate(inflater, R.layout.activity_bc_scanner_v2, null, false, (DataBindingComponent) bindingComponent);
    }

    public static ActivityBcScannerV2Binding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityBcScannerV2Binding bind(View view,
        Object bindingComponent) {
        // The view must be the root of an inflated activity_bc_scanner_v2 layout, because that
        // layout id is what the base method binds against.
        return (ActivityBcScannerV2Binding)bind((DataBindingComponent) bindingComponent, view, R.layout.activity_bc_scanner_v2);
    }

    public abstract void setViewmodel(BarcodeScannerViewModel viewmodel);

    /**
     * Returns whatever setViewmodel last stored, which may be null.
     */
    public BarcodeScannerViewModel getViewmodel() {
        return mViewmodel;
    }
}
