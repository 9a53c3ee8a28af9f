/*
 * Binds activity_bc_scanner_v2 to a BarcodeScannerViewModel using three dirty bits: 0x1 for a
 * barcodeResult change, 0x2 for a new model and 0x4 for a full invalidation. executeBindings
 * writes the current barcodeResult into resultText whenever any of these bits is set. It attaches
 * the click listener to buttonHolder only on a full invalidation, and a click there calls the
 * model's done().
 */
package com.evrezo.platform.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.evrezo.platform.R;
import com.evrezo.platform.generated.callback.OnClickListener;
import com.evrezo.platform.module.barcode.BarcodeScannerViewModel;

public class ActivityBcScannerV2BindingImpl extends ActivityBcScannerV2Binding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with no binding expression, keyed by id to slots 3 to 10; slots 0 to 2 (the root,
     * resultText and buttonHolder) are found by tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.bottomLayout, 4);
        sViewsWithIds.put(R.id.instruction, 5);
        sViewsWithIds.put(R.id.result, 6);
        sViewsWithIds.put(R.id.done_button, 7);
        sViewsWithIds.put(R.id.preview, 8);
        sViewsWithIds.put(R.id.barcodeOverlay, 9);
        sViewsWithIds.put(R.id.overlayView, 10);
    }
    // views
    private final RelativeLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback19;

    public ActivityBcScannerV2BindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityBcScannerV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares one observable slot, slot 0, which holds barcodeResult.
        super(bindingComponent, root, 1
            , (com.evrezo.platform.module.barcode.mlkit.GraphicOverlay) bindings[9]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (com.evrezo.platform.module.barcode.mlkit.OverlayView) bindings[10]
            , (com.evrezo.platform.module.barcode.mlkit.CameraSourcePreview) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.buttonHolder.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.resultText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback19 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside both masks executeBindings tests, so the next pass rewrites the
                // text and reattaches the listener.
                mDirtyFlags = 0x4L;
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted, matching the id setViewmodel passes to
        // notifyPropertyChanged; other ids return false.
        if (1 == variableId) {
            setViewmodel((BarcodeScannerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(BarcodeScannerViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelBarcodeResult((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelBarcodeResult(ObservableField<String> ViewmodelBarcodeResult, int fieldId) {
        // Only a fieldId of 0 marks barcodeResult dirty; other ids are ignored and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits inside the lock keeps changes made during the pass for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evrezo.platform.module.barcode.BarcodeScannerViewModel viewmodel = mViewmodel;
        java.lang.String viewmodelBarcodeResultJavaLangString = null;
        ObservableField<String> viewmodelBarcodeResult = null;

        // 0x7 covers all three bits, so any change rereads barcodeResult from the current model.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewmodel != null) {
                    // read viewmodel.barcodeResult
                    viewmodelBarcodeResult = viewmodel.barcodeResult;
                }
                // Points slot 0 at the current model's field, dropping the old observer when the
                // model changes or becomes null.
                updateRegistration(0, viewmodelBarcodeResult);


                if (viewmodelBarcodeResult != null) {
                    // read viewmodel.barcodeResult.get()
                    viewmodelBarcodeResultJavaLangString = viewmodelBarcodeResult.get();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.buttonHolder.setOnClickListener(mCallback19);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null model or field leaves the text argument null.
            TextViewBindingAdapter.setText(this.resultText, viewmodelBarcodeResultJavaLangString);
        }
    }
    // callback impls
    // 1: buttonHolder
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                boolean viewmodelNotNullJavaLangObjectNull = false;
                com.evrezo.platform.module.barcode.BarcodeScannerViewModel viewmodel = mViewmodel;
                // mViewmodel is read once into a local so the null check and done() use the same
                // object; with no model the click is dropped.
                viewmodelNotNullJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelNotNullJavaLangObjectNull) {



                    viewmodel.done();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
