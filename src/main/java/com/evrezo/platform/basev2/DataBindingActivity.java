/*
 * Base activity that, during onCreate, sets a data-binding layout as its content view and passes
 * the resulting binding to the subclass.
 */
package com.evrezo.platform.basev2;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

public abstract class DataBindingActivity<B extends ViewDataBinding> extends Base2Activity {

    // Layout
    final int layoutId;

    public DataBindingActivity(int layoutId, String screenName) {
        super();
        this.layoutId = layoutId;
    }

    B inflateBinding() {
        return DataBindingUtil.setContentView(this, layoutId);
    }

    protected abstract void onBindContentView(B binding);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the base activity's setup completes before inflation and
        // binding.
        onBindContentView(inflateBinding());
    }
}
