/*
 * Abstract binding for the route-plan screen: it holds nine view references taken from
 * R.layout.activity_route_plan and a RouteViewModel slot that a concrete subclass fills in through
 * setViewmodel. Callers get an instance from the static inflate or bind methods. Those methods
 * pass the layout id to DataBindingUtil.inflate or ViewDataBinding.bind and cast the result to
 * this type. The overloads without a component argument fill it in with
 * DataBindingUtil.getDefaultComponent(), so every path ends in one of the two deprecated overloads
 * that take an explicit component.
 */
package com.evrezo.platform.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrezo.platform.R;
import com.evrezo.platform.module.gigroute.RouteViewModel;
import com.evrezo.platform.ui.views.toolbars.ToolBarBackOnly;

public abstract class ActivityRoutePlanBinding extends ViewDataBinding {
    public final RelativeLayout bottomPart;

    public final ImageView clockIcon;

    public final TextView distance;

    public final TextView duration;

    public final Button goRoute;

    public final ImageView manIcon;

    public final FrameLayout map;

    public final LinearLayout timeDistance;

    public final ToolBarBackOnly toolbar;

    /**
     * Only the subclass's setViewmodel writes this field. getViewmodel therefore returns null
     * until a view model has been bound.
     */
    protected RouteViewModel mViewmodel;

    /**
     * The subclass passes views it has already looked up and cast. localFieldCount is the number
     * of observable fields the subclass registers. bindingComponent is typed Object and cast here,
     * so a non-null object that is not a DataBindingComponent throws ClassCastException.
     */
    protected ActivityRoutePlanBinding(Object bindingComponent, View root, int localFieldCount
        , RelativeLayout bottomPart, ImageView clockIcon, TextView distance, TextView duration, Button goRoute
        , ImageView manIcon, FrameLayout map, LinearLayout timeDistance, ToolBarBackOnly toolbar
    ) {
        super((DataBindingComponent) bindingComponent, root, localFieldCount);
        this.bottomPart = bottomPart;
        this.clockIcon = clockIcon;
        this.distance = distance;
        this.duration = duration;
        this.goRoute = goRoute;
        this.manIcon = manIcon;
        this.map = map;
        this.timeDistance = timeDistance;
        this.toolbar = toolbar;
    }

    public abstract void setViewmodel(RouteViewModel viewmodel);

    public RouteViewModel getViewmodel() {
        return mViewmodel;
    }

    /**
     * Inflates with no parent, through the two-argument overload. That overload calls
     * DataBindingUtil with a null root and attachToRoot false, so the caller must attach the
     * returned root view itself.
     */
    public static ActivityRoutePlanBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true the inflated layout is added to root. With false, root only supplies
     * layout parameters to the inflated view.
     */
    public static ActivityRoutePlanBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRoutePlanBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast succeeds only if DataBindingUtil maps this layout id to a subclass of this
        // type; otherwise it throws ClassCastException.
        return (ActivityRoutePlanBinding) DataBindingUtil.inflate(inflater, R.layout.activity_route_plan, root, attachToRoot, (DataBindingComponent) bindingComponent);
    }

    @Deprecated
    public static ActivityRoutePlanBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (ActivityRoutePlanBinding)DataBindingUtil.inflate(inflater, R.layout.activity_route_plan, null, false, (DataBindingComponent) bindingComponent);
    }

    /**
     * Binds to a view tree that is already inflated, such as one set by setContentView, instead of
     * creating a new one.
     */
    public static ActivityRoutePlanBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRoutePlanBinding bind(View view, Object bindingComponent) {
        return (ActivityRoutePlanBinding)ViewDataBinding.bind((DataBindingComponent) bindingComponent, view, R.layout.activity_route_plan);
    }
}
