/*
 * Binds BaseMapListHybrid's view fields to views found by id in an inflated layout, and clears
 * them again on unbind. The constructor fills every field, and unbind nulls the same fields and
 * drops the target so a second unbind is rejected.
 */
package com.evrezo.platform.ui.gigmaplist.base;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrezo.platform.R;
import com.evrezo.platform.ui.gigmaplist.base.map.MapBaseLayout;
import com.evrezo.platform.ui.gigmaplist.components.AddToCalendarButton;
import com.evrezo.platform.ui.gigmaplist.components.AddToRouteButton;
import com.evrezo.platform.ui.gigmaplist.filters.overlay.SelectedFiltersOverlay;
import com.evrezo.platform.ui.views.toolbars.ToolBarBase;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class BaseMapListHybrid_ViewBinding implements Unbinder {
  private BaseMapListHybrid target;

  /**
   * Each required lookup throws if its id is missing or has the wrong type, so the fragment can
   * use those fields without null checks after binding.
   */
  public BaseMapListHybrid_ViewBinding(BaseMapListHybrid target, View source) {
    this.target = target;

    target.slidingUpPanelLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'slidingUpPanelLayout'", SlidingUpPanelLayout.class);
    target.dragView = Utils.findRequiredView(source, R.id.drag_view, "field 'dragView'");
    target.counterLabel = Utils.findRequiredViewAsType(source, R.id.counter_label, "field 'counterLabel'", TextView.class);
    target.titleLabel = Utils.findRequiredViewAsType(source, R.id.title_label, "field 'titleLabel'", TextView.class);
    target.listContainer = Utils.findRequiredViewAsType(source, R.id.list_container, "field 'listContainer'", FrameLayout.class);
    target.workCounter = Utils.findRequiredViewAsType(source, R.id.work_counter, "field 'workCounter'", RelativeLayout.class);
    target.slidingHolder = Utils.findRequiredViewAsType(source, R.id.sliding_holder, "field 'slidingHolder'", RelativeLayout.class);
    target.offlineTicketsLoader = Utils.findRequiredViewAsType(source, R.id.offline_tickets_loader, "field 'offlineTicketsLoader'", RelativeLayout.class);
    // These four lookups are optional and leave the field null when the layout lacks the id, which
    // is why the fragment null-checks the search button, the add-to-calendar and add-to-route
    // buttons, and the filter overlay.
    target.searchMapButton = Utils.findOptionalViewAsType(source, R.id.search_button, "field 'searchMapButton'", Button.class);
    target.calendarButton = Utils.findOptionalViewAsType(source, R.id.add_calendar, "field 'calendarButton'", AddToCalendarButton.class);
    target.routeButton = Utils.findOptionalViewAsType(source, R.id.add_route, "field 'routeButton'", AddToRouteButton.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolBarBase.class);
    target.mapLayout = Utils.findRequiredViewAsType(source, R.id.map_container, "field 'mapLayout'", MapBaseLayout.class);
    target.bottomNavigation = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigation'", FrameLayout.class);
    target.filterOverlay = Utils.findOptionalViewAsType(source, R.id.filters_overlay, "field 'filterOverlay'", SelectedFiltersOverlay.class);
  }

  @Override
  public void unbind() {
    BaseMapListHybrid target = this.target;
    // A second unbind throws an IllegalStateException, because the target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the fragment from holding views after its view is destroyed.
    target.slidingUpPanelLayout = null;
    target.dragView = null;
    target.counterLabel = null;
    target.titleLabel = null;
    target.listContainer = null;
    target.workCounter = null;
    target.slidingHolder = null;
    target.offlineTicketsLoader = null;
    target.searchMapButton = null;
    target.calendarButton = null;
    target.routeButton = null;
    target.toolbar = null;
    target.mapLayout = null;
    target.bottomNavigation = null;
    target.filterOverlay = null;
  }
}
