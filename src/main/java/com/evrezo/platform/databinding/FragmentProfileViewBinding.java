/*
 * Declares the profile screen binding: final references to its fourteen views, plus a protected
 * ProfileViewModel that a subclass stores through setViewmodel. Each static inflate and bind
 * method goes through DataBindingUtil with R.layout.fragment_profile_view and casts the result to
 * this type. The deprecated overloads take the component as an Object and cast it to
 * DataBindingComponent.
 */
package com.evrezo.platform.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrezo.platform.module.profile.ProfileViewModel;
import com.evrezo.platform.ui.profile.userAvatar.EditMode;
import com.evrezo.platform.ui.views.toolbars.ToolBarSection;

import ru.noties.scrollable.ScrollableLayout;

public abstract class FragmentProfileViewBinding extends ViewDataBinding {
    @NonNull
    public final TextView address;
    @NonNull
    public final ImageView background;
    @NonNull
    public final RelativeLayout containerUserInfo;
    @NonNull
    public final EditMode editMode;
    @NonNull
    public final TextView email;
    @NonNull
    public final TextView initial;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView organization;
    @NonNull
    public final TextView phone;
    @NonNull
    public final ScrollableLayout scrollableLayout;
    @NonNull
    public final TabLayout tabTitle;
    @NonNull
    public final ToolBarSection toolbar;
    @NonNull
    public final RelativeLayout userAvatar;
    @NonNull
    public final ViewPager viewpager;
    /**
     * Written only by a subclass's setViewmodel; it stays null until a view model is set.
     */
    protected ProfileViewModel mViewmodel;

    /**
     * The view references are stored once here and never reassigned. _localFieldCount is the
     * number of observed-field slots the subclass will register.
     */
    protected FragmentProfileViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView address
        , ImageView background
        , RelativeLayout containerUserInfo
        , EditMode editMode
        , TextView email
        , TextView initial
        , TextView name
        , TextView organization
        , TextView phone
        , ScrollableLayout scrollableLayout
        , TabLayout tabTitle
        , ToolBarSection toolbar
        , RelativeLayout userAvatar
        , ViewPager viewpager
    ) {
        super((DataBindingComponent) _bindingComponent, _root, _localFieldCount);
        this.address = address;
        this.background = background;
        this.containerUserInfo = containerUserInfo;
        this.editMode = editMode;
        this.email = email;
        this.initial = initial;
        this.name = name;
        this.organization = organization;
        this.phone = phone;
        this.scrollableLayout = scrollableLayout;
        this.tabTitle = tabTitle;
        this.toolbar = toolbar;
        this.userAvatar = userAvatar;
        this.viewpager = viewpager;
    }

    /**
     * Implementations store the value in mViewmodel and schedule a rebind.
     */
    public abstract void setViewmodel(@Nullable ProfileViewModel Viewmodel);

    @Nullable
    public ProfileViewModel getViewmodel() {
        return mViewmodel;
    }

    @NonNull
    public static FragmentProfileViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The overloads without a component all pass getDefaultComponent(), so those calls share that component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentProfileViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true, the inflated view is added to root. The cast assumes the
        // layout's binding class extends this type.
        return (FragmentProfileViewBinding)DataBindingUtil
            .inflate(inflater, com.evrezo.platform.R.layout.fragment_profile_view, root, attachToRoot, (DataBindingComponent) bindingComponent);
    }
    @NonNull
    public static FragmentProfileViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentProfileViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent, the layout_ attributes on the layout's root cannot be resolved against a
        // container.
        return (FragmentProfileViewBinding)DataBindingUtil
            .inflate(inflater, com.evrezo.platform.R.layout.fragment_profile_view, null, false, (DataBindingComponent) bindingComponent);
    }
    @NonNull
    public static FragmentProfileViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentProfileViewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of a fragment_profile_view layout for the cast to this type to
        // hold.
        return (FragmentProfileViewBinding)bind((DataBindingComponent) bindingComponent, view, com.evrezo.platform.R.layout.fragment_profile_view);
    }
}
