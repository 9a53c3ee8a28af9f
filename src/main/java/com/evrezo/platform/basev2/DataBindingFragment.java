/*
 * Base fragment that inflates its data-binding layout in onCreateView, hands the binding to the
 * subclass, then returns the binding's root view.
 */
package com.evrezo.platform.basev2;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class DataBindingFragment<B extends ViewDataBinding> extends Base2Fragment {
    // Layout
    final int layoutId;
    private B binding;

    public DataBindingFragment(int layoutId, String screenName) {
        this.layoutId = layoutId;
    }

    protected abstract void onBindContentView(B binding);

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // attachToRoot is false because the framework attaches the returned view to container
        // itself.
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false);
        onBindContentView(binding);
        return binding.getRoot();
    }
}
