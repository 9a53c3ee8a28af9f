/*
 * Base toolbar that reads an optional label from the Components attributes at construction and
 * offers show and hide calls for a loading overlay. label is set only when the attribute is
 * non-empty, so subclasses otherwise see null. The loading field is filled by a subclass's
 * ButterKnife binding, and until then the loading calls do nothing.
 */
package com.evrezo.platform.ui.views.toolbars;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.evrezo.platform.R;

public class ToolBarBase extends Toolbar {
    public ToolBarLoadingOverlay loading;
    protected String label;
    public ToolBarBase(Context context) {
        super(context, null);

        initAttr(context,null);

    }

    public ToolBarBase(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAttr(context,attrs);
    }

    public ToolBarBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initAttr(context,attrs);

    }

    /**
     * With null attrs no value is found, getString returns null and label stays null. The
     * TypedArray is recycled once read, as the platform requires.
     */
    protected void initAttr(Context context,  AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.Components);

        // label attribute of the Components styleable
        final String labelText =typedArray.getString(10);

        if(!TextUtils.isEmpty(labelText)) {
            label = labelText;
        }

        typedArray  .recycle();
    }

    /**
     * Each loading method checks for null, so it does nothing before binding or after unbind.
     */
    public void hideLoading() {
        if(loading != null) {
            loading.hide();
        }
    }

    public void showLoading(String labelText) {
        if(loading != null) {
            loading.show(labelText);
        }
    }

    public void showLoading() {
        if(loading != null) {
            loading.show();
        }
    }
}
