/*
 * List of upcoming gigs that binds dataSource to an upcoming gig card adapter and switches between
 * the list and an empty state. After each source update, an empty result under the default filter
 * shows a no-results view with a button that leads to available gigs. An empty result under any
 * other filter shows a no-filtered-results view. hideLoading then shows either the list or the
 * empty panel by the same length test. Card selection is turned on or off from the organisation
 * settings in the session.
 */
package com.evrezo.platform.ui.gigmaplist.upcoming;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.constants.AppScreens;
import com.evrezo.platform.data.interfaces.IFiltersModel;
import com.evrezo.platform.data.interfaces.ISessionModel;
import com.evrezo.platform.events.NavigationEvent;
import com.evrezo.platform.ui.gigmaplist.base.list.IListFragment;
import com.evrezo.platform.ui.gigmaplist.base.list.ListGigFragment;
import com.evrezo.platform.ui.gigmaplist.upcoming.cards.UpComingGigCardAdapter;

import org.greenrobot.eventbus.EventBus;

public class UpComingWorkList extends ListGigFragment implements IListFragment {

  private ISessionModel sessionModel = EvrezoApp.getAppComponent().getSessionModel();
  private IFiltersModel filtersModel = EvrezoApp.getAppComponent().getFiltersModel();

  /**
   * Rebinds the whole dataSource to the adapter.
   */
  public void clearSelection() {
    adapter.updateDataSource(dataSource);
  }

  public void displayNoFilteredFound() {
    list.setVisibility(View.GONE);
    errorMsg.setVisibility(View.VISIBLE);
    noWorkImg.setImageResource(R.drawable.no_filtered_search);
    availableGigs.setVisibility(View.GONE);
    noWorkTxt.setText(R.string.empty_text_filtered);
  }

  public void displayNoResultsWithButton() {
    list.setVisibility(View.GONE);
    errorMsg.setVisibility(View.VISIBLE);
    noWorkImg.setImageResource(R.drawable.nothing_found);
    availableGigs.setVisibility(View.VISIBLE);
    noWorkTxt.setText(R.string.empty_text_no_results);
  }

  @Override
  public void hideLoading() {
    loading.setVisibility(View.GONE);

    // Only visibility changes here; the empty-state image and text keep whatever the last
    // displayNo call set.
    if (dataSource.length > 0) {
      errorMsg.setVisibility(View.GONE);
      list.setVisibility(View.VISIBLE);
      availableGigs.setVisibility(View.GONE);
    } else {
      errorMsg.setVisibility(View.VISIBLE);
      list.setVisibility(View.GONE);
      availableGigs.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                           final Bundle savedInstanceState) {
    view = super.onCreateView(inflater, container, savedInstanceState);
    availableGigs.setOnClickListener(
        (view) -> EventBus.getDefault().post(new NavigationEvent.SectionUpdate(AppScreens.Section.AVAILABLE_GIGS)));

    return view;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
    onStop();
  }

  @Override
  protected void setAdapter() {
    list.setLayoutManager(new LinearLayoutManager(getContext()));
    adapter = new UpComingGigCardAdapter(dataSource);
    list.setAdapter((RecyclerView.Adapter) adapter);

    // && binds before ||, so selection is on when the org is crowdsource with routes enabled, or
    // whenever it shows a calendar. For example, a crowdsource org with routes off but the
    // calendar on still enables it.
    final boolean enable = (sessionModel.getOrg().isCrowdsource()
        && sessionModel.getOrg().routeEnabled()
        || sessionModel.getOrg().showCalendar());
    ((UpComingGigCardAdapter) adapter).selectionEnabled(enable);
  }

  @Override
  protected void updateSource() {
    super.updateSource();

    // isDefault picks the empty state: under the default filter there is no work at all, while
    // under any other filter everything was filtered out.
    if (dataSource.length == 0) {
      if (filtersModel.getFilter().isDefault()) {
        displayNoResultsWithButton();
      } else {
        displayNoFilteredFound();
      }
    }
  }
}
