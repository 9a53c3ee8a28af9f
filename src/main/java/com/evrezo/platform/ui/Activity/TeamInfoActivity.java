/*
 * Shows the team members of the selected ticket. On create it reads that ticket's id and starts
 * one asynchronous API request with it. When the response arrives, it appends one CommentView per
 * returned teammate to a vertical list, or reveals a failure text if the list is empty. The
 * toolbar's loading indicator runs from the request's start until afterRequest.
 */
package com.evrezo.platform.ui.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.connectivity.retrofit.RetrofitUtil;
import com.evrezo.platform.connectivity.retrofit.base.EvrezoCallback;
import com.evrezo.platform.connectivity.retrofit.responses.ApiError;
import com.evrezo.platform.connectivity.retrofit.responses.EvrezoResponseJson;
import com.evrezo.platform.data.interfaces.ISingleTicketModel;
import com.evrezo.platform.data.vos.TeamMateVo;
import com.evrezo.platform.ui.Activity.base.EvrezoBaseActivity;
import com.evrezo.platform.ui.views.CommentView;
import com.evrezo.platform.ui.views.toolbars.ToolBarBackOnly;

public class TeamInfoActivity extends EvrezoBaseActivity {

  public LinearLayout teamMembersList;
  public TextView failureTxt;
  /**
   * Hides the inherited field of the same name. The injector fills this one too, then
   * safelyOnCreate replaces it with the app component's model.
   */
  protected ISingleTicketModel singleTicketModel;
  public ScrollView membersScroll;
  public ToolBarBackOnly toolbar;
  private String ticketId;

  @Override
  protected void safelyOnCreate(Bundle savedInstanceState) {
    setContentView(R.layout.team_info_activity);
    ButterKnife.bind(this);
    toolbar.setTitle(getResources().getString(R.string.team_info));
    // Needs a selected ticket in singleTicketModel; its id is the only parameter of the request
    // below.
    // This class's own field is not filled by the base class's injection, so it is set here.
    singleTicketModel = EvrezoApp.getAppComponent().getSingleTicketModel();
    ticketId = singleTicketModel.getSelectedTicketBean().getId();
    // Paired with hideLoading in afterRequest, which turns the indicator off once the request
    // finishes.
    toolbar.showLoading();
    RetrofitUtil.getApi()
        .customerLocationSearch(ticketId)
        .enqueue(new CustomerLocationSearchCallback());
  }

  /**
   * Handles the teammate request's result, and each of its view changes goes through
   * runOnUiThread.
   */
  private class CustomerLocationSearchCallback extends EvrezoCallback<TeamMateVo> {
    @Override
    public void afterRequest() {
      super.afterRequest();
      // Retrofit calls back on its own thread (RetrofitUtil's callback executor runs inline), so
      // the views are changed on the UI thread.
      runOnUiThread(() -> toolbar.hideLoading());
    }

    @Override
    public void onSuccess(final EvrezoResponseJson<TeamMateVo> response) {
      runOnUiThread(() -> {
      // Rows are only ever added here, never cleared. An empty array shows the failure text
      // instead of an empty list.
      if (response.getDataArray().length > 0) {
        for (TeamMateVo teamMemate : response.getDataArray()) {
          CommentView commentView = new CommentView(TeamInfoActivity.this);
          commentView.initView(TeamInfoActivity.this);
          commentView.setCommentAsTeamMember(teamMemate);
          teamMembersList.addView(commentView);
        }
      } else {
        failureTxt.setVisibility(View.VISIBLE);
      }
      });
    }

    /**
     * On error no rows are added and failureTxt keeps the visibility the layout gave it.
     */
    @Override
    public void onError(final ApiError error) {
    }
  }

  @Override
  protected void safelyOnResume() {
    // Records the screen name before running the base resume logic.
    EvrezoApp.trackScreen("Team information");
    super.safelyOnResume();
  }

  @Override
  public void safelyOnDestroy() {
  }
}
