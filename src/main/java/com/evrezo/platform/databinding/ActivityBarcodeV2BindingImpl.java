/*
 * Connects the activity_barcode_v2 views to a BarcodeZXingViewModel through dirty bits.
 * setViewmodel and the two observable callbacks each OR a bit into mDirtyFlags and request a
 * rebind. executeBindings then takes and clears those bits under the lock and updates only the
 * views whose inputs changed. The instruction and result panels swap visibility on isScanned, the
 * result text follows barcodeResult, and clicks on the retake and done buttons reach the model
 * through _internalCallbackOnClick.
 */
package com.evrezo.platform.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.evrezo.platform.R;
import com.evrezo.platform.generated.callback.OnClickListener;
import com.evrezo.platform.module.barcode.BarcodeZXingViewModel;

public class ActivityBarcodeV2BindingImpl extends ActivityBarcodeV2Binding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views with no binding expression to slots 6 to 8 of the bindings array; slots 0
     * to 5 are the bound views, found by the tags they carry.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.scanner_view, 7);
        sViewsWithIds.put(R.id.button_holder, 8);
    }
    // views
    private final LinearLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback36;
    private final View.OnClickListener mCallback35;

    public ActivityBarcodeV2BindingImpl(DataBindingComponent bindingComponent, View root) {
        // Collects the layout's 9 views into an array whose indexes the private constructor casts
        // to the typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityBarcodeV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots: slot 0 for isScanned and slot 1 for
        // barcodeResult, matching updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (me.dm7.barcodescanner.zxing.ZXingScannerView) bindings[7]
            , (com.evrezo.platform.ui.views.toolbars.ToolBarBackOnly) bindings[6]
            );
        // Clears the tags the bound views carried for mapBindings, now that they are held in
        // fields.
        this.doneButton.setTag(null);
        this.instruction.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.result.setTag(null);
        this.resultText.setTag(null);
        this.retakeButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback36 = new OnClickListener(this, 2);
        mCallback35 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x8 rather than OR-ing it in. Because 0x8 is part of every mask that
                // executeBindings tests, the next pass redoes every view and reattaches the click
                // listeners.
                mDirtyFlags = 0x8L;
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
        // 1 is the only variable id accepted, the same id setViewmodel raises through
        // notifyPropertyChanged(1); any other id changes nothing and returns false.
        if (1 == variableId) {
            setViewmodel((BarcodeZXingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(BarcodeZXingViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x4 marks a new model and belongs to both the visibility mask and the text mask,
            // since both read from the model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // localFieldId is the slot given to updateRegistration: 0 for isScanned, 1 for
                // barcodeResult.
                return onChangeViewmodelIsScanned((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewmodelBarcodeResult((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelIsScanned(ObservableBoolean ViewmodelIsScanned, int fieldId) {
        // Only a fieldId of 0 marks isScanned dirty with bit 0x1; any other id is ignored and
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelBarcodeResult(ObservableField<String> ViewmodelBarcodeResult, int fieldId) {
        // Same rule as above, setting bit 0x2 for barcodeResult.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means a change arriving mid-pass sets fresh
        // bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewmodelIsScannedIntegerViewVISIBLEViewGONE = 0;
        com.evrezo.platform.module.barcode.BarcodeZXingViewModel viewmodel = mViewmodel;
        java.lang.String viewmodelBarcodeResultJavaLangString = null;
        ObservableField<String> viewmodelBarcodeResult = null;
        ObservableBoolean viewmodelIsScanned = null;
        boolean viewmodelIsScannedBoolean = false;
        int viewmodelIsScannedIntegerViewVISIBLEViewGONE1 = 0;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xe is 0x2 | 0x4 | 0x8: the result text depends on barcodeResult, the model and a
            // full invalidation, but not on isScanned.
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.barcodeResult
                    viewmodelBarcodeResult = viewmodel.barcodeResult;
                }
                // Re-registering on each pass moves the observer from a previous model's field to
                // the current one; a null field leaves slot 1 with nothing observed.
                updateRegistration(1, viewmodelBarcodeResult);


                if (viewmodelBarcodeResult != null) {
                    // read viewmodel.barcodeResult.get()
                    viewmodelBarcodeResultJavaLangString = viewmodelBarcodeResult.get();
                }
            }
        }
        // 0xd is 0x1 | 0x4 | 0x8, the bits that can change isScanned. For example, when only
        // barcodeResult changed, dirtyFlags is 0x2, so this block and the visibility calls are
        // skipped.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewmodel != null) {
                    // read viewmodel.isScanned
                    viewmodelIsScanned = viewmodel.isScanned;
                }
                updateRegistration(0, viewmodelIsScanned);


                if (viewmodelIsScanned != null) {
                    // read viewmodel.isScanned.get()
                    viewmodelIsScannedBoolean = viewmodelIsScanned.get();
                }
            if((dirtyFlags & 0xdL) != 0) {
                if(viewmodelIsScannedBoolean) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }


                // read viewmodel.isScanned.get() ? View.VISIBLE : View.GONE
                viewmodelIsScannedIntegerViewVISIBLEViewGONE = ((viewmodelIsScannedBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewmodel.isScanned.get() ? View.GONE : View.VISIBLE
                viewmodelIsScannedIntegerViewVISIBLEViewGONE1 = ((viewmodelIsScannedBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Listeners are attached only on a full invalidation, which the constructor triggers once.
        if ((dirtyFlags & 0x8L) != 0) {

            this.doneButton.setOnClickListener(mCallback36);
            this.retakeButton.setOnClickListener(mCallback35);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.instruction.setVisibility(viewmodelIsScannedIntegerViewVISIBLEViewGONE1);
            this.result.setVisibility(viewmodelIsScannedIntegerViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.resultText, viewmodelBarcodeResultJavaLangString);
        }
    }
    // callback impls
    // 1: retakeButton, 2: doneButton
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        switch (sourceId) {
            case 2: {
                boolean viewmodelNotNullJavaLangObjectNull = false;
                com.evrezo.platform.module.barcode.BarcodeZXingViewModel viewmodel = mViewmodel;
                // Reads mViewmodel once so the null check and the call see the same object; a
                // click made with no model does nothing.
                viewmodelNotNullJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelNotNullJavaLangObjectNull) {



                    viewmodel.scanDone();
                }
                break;
            }
            case 1: {
                boolean viewmodelNotNullJavaLangObjectNull = false;
                com.evrezo.platform.module.barcode.BarcodeZXingViewModel viewmodel = mViewmodel;
                viewmodelNotNullJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelNotNullJavaLangObjectNull) {



                    viewmodel.retakeScan();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
