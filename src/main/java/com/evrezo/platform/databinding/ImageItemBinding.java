/*
 * Abstract binding for the image_item layout that holds an ImageViewModel and an item click
 * listener. Subclasses implement the two setters. The static helpers inflate the layout or attach
 * to an existing view, and the overloads without a component pass DataBindingUtil's default
 * component.
 */
package com.evrezo.platform.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrezo.platform.utils.ViewUtil;

public abstract class ImageItemBinding extends ViewDataBinding {
    /**
     * Read by the subclass when binding views and when handling a click.
     */
    protected com.evrezo.platform.module.camera.ImageViewModel mViewmodel;
    protected ViewUtil.OnItemClickListener mListener;

    /**
     * localFieldCount is the number of observable slots the subclass registers.
     */
    protected ImageItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super((DataBindingComponent) bindingComponent, root, localFieldCount);
    }
    public abstract void setViewmodel(com.evrezo.platform.module.camera.ImageViewModel Viewmodel);
    public com.evrezo.platform.module.camera.ImageViewModel getViewmodel() {
        return mViewmodel;
    }
    public abstract void setListener(ViewUtil.OnItemClickListener Listener);
    public ViewUtil.OnItemClickListener getListener() {
        return mListener;
    }
    @Deprecated
    public static ImageItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast holds only because the image_item layout maps to this binding type.
        return (ImageItemBinding)DataBindingUtil.inflate(inflater, com.evrezo.platform.R.layout.image_item, root, attachToRoot, (DataBindingComponent) bindingComponent);
    }
    public static ImageItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ImageItemBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller adds the root view.
        return (ImageItemBinding)DataBindingUtil.inflate(inflater, com.evrezo.platform.R.layout.image_item, null, false, (DataBindingComponent) bindingComponent);
    }
    public static ImageItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ImageItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ImageItemBinding bind(View view, Object bindingComponent) {
        // Expects a view already inflated from image_item.
        return (ImageItemBinding)bind((DataBindingComponent) bindingComponent, view, com.evrezo.platform.R.layout.image_item);
    }
}
