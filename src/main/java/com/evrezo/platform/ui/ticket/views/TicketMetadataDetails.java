/*
 * Shows a ticket's ids, fulfillment requirement names, optional more-info and team-info links, and
 * its attachments with a download control, all inside a LinearLayout inflated from a layout
 * resource. setTicketData stores the ticket, clears the previous attachment state, and posts each
 * section's update to a main-thread Handler in a fixed order, ending with making the view visible.
 * The view registers on the default EventBus when built and when attached. On detach it
 * unregisters, drops the ticket and the cached-file manager, and cancels pending posts.
 * AttachmentsLoaded events refresh the download state for the matching ticket, and attachment taps
 * either request storage permission, start a download, or open the cached file as a PDF or an
 * image.
 */
package com.evrezo.platform.ui.ticket.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.connectivity.retrofit.RetrofitUtil;
import com.evrezo.platform.connectivity.retrofit.base.EvrezoCallback;
import com.evrezo.platform.connectivity.retrofit.responses.ApiError;
import com.evrezo.platform.connectivity.retrofit.responses.EvrezoResponseJson;
import com.evrezo.platform.constants.StorageRequest;
import com.evrezo.platform.data.interfaces.ISessionModel;
import com.evrezo.platform.data.managers.CachedFileManager;
import com.evrezo.platform.data.managers.interfaces.ICachedFileManager;
import com.evrezo.platform.data.managers.interfaces.IPermissionsManager;
import com.evrezo.platform.data.vos.AttachmentVo;
import com.evrezo.platform.data.vos.SubscriptionMetadataVo;
import com.evrezo.platform.data.vos.TeamMateVo;
import com.evrezo.platform.data.vos.TicketVo;
import com.evrezo.platform.events.RequestDownloadAttachments;
import com.evrezo.platform.ui.Activity.TeamInfoActivity;
import com.evrezo.platform.ui.views.buttons.AttachmentButton;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.JsonElement;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

@SuppressWarnings("ALL")
public class TicketMetadataDetails extends LinearLayout  {

  // Control variables
    private ICachedFileManager attachmentsManager;
    private IPermissionsManager permissionsManager;
    private TicketVo ticketData;
    /**
     * Remembers the attachment tapped while storage permission was missing; it is reset to null on
     * every tap and whenever new ticket data arrives.
     */
    private AttachmentVo attachmentToOpen;
    /**
     * Records that the pending storage permission request came from an attachment tap.
     */
    private StorageRequest lastStorageRequest;

  private Resources resources;

  @BindView(R.id.attachments_block)     public LinearLayout attachmentsBlock;
  @BindView(R.id.ids_block)             public LinearLayout idsBlock;
  @BindView(R.id.fullfilment_block)     public LinearLayout fullfilmentBlock;
  @BindView(R.id.download_button)       public RelativeLayout downloadButton;
  @BindView(R.id.downloaded)            public RelativeLayout downloaded;
  @BindView(R.id.attachments_list)      public FlexboxLayout attachmentsList;
  @BindView(R.id.attachments_title)     public TextView attachmentsTitle;
  @BindView(R.id.gig_id)                public TextView gigId;
  @BindView(R.id.project_id)            public TextView projectId;
  @BindView(R.id.requirements)          public TextView requirements;
  @BindView(R.id.more_info)             public TextView moreInfo;
  @BindView(R.id.team_info)             public TextView teamInfo;


  /**
   * Holds the current ticket's attachments; setTicketData clears it before updateAttachments
   * refills it, so entries from an earlier ticket don't pile up.
   */
  private ArrayList<AttachmentVo> attachList = new ArrayList<>();
  /**
   * Bound to the main looper so every posted section update runs on the UI thread; its queue is
   * emptied on new data and on detach.
   */
  private final Handler requestHandler = new Handler(Looper.getMainLooper()) ;
  //endregion

  //region: Class Setup -------------------------------------------------------------------------------
  public TicketMetadataDetails(Context context) {
    super(context);
    initView(context);
  }

  public TicketMetadataDetails(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
    initView(context);
  }

  public TicketMetadataDetails(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  private void initView(Context context) {
    attachmentsManager = EvrezoApp.getAppComponent().getCachedFileManager();
    permissionsManager = EvrezoApp.getAppComponent().getPermissiosnManager();

    inflate(context, R.layout.ticket_metadata_details, this);
    ButterKnife.bind(this, this);

    resources = context.getResources();

    if(!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }
  //endregion

  //region: Subscription Information ------------------------------------------------------------------
  private void subscriptionInfo() {
    Context liveContext = getContext();
    // Both format strings are looked up by resource name at runtime, and each is formatted with a
    // single id argument.
    String idFormat = liveContext.getString(resources.getIdentifier("gig_n",     "string", liveContext.getPackageName()));
    String projectFormat = liveContext.getString(resources.getIdentifier("project_n", "string", liveContext.getPackageName()));

    gigId.setText(String.format(idFormat, ticketData.getId()));
    projectId.setText(String.format(projectFormat, ticketData.getSubscriptionId()));
  }
  //endregion

  //region: Attachments -------------------------------------------------------------------------------
  private void updateAttachments(){
    // Hidden first, so a ticket with an empty attachment list leaves the block hidden; it is shown
    // only when at least one attachment was collected.
    attachmentsBlock.setVisibility(View.GONE);

    for(AttachmentVo temp : ticketData.getAttachments()) {
      attachList.add(temp);
    }

    if(attachList.size() > 0) {
      updateAttachmentsTitle();
      updateDownloadButton();
      attachmentsBlock.setVisibility(View.VISIBLE);
    }
  }

  private void updateAttachmentsTitle() {
    // Old buttons are removed first, so repeated calls don't duplicate them; afterwards one
    // AttachmentButton is added per attachment, each with its own click listener.
    attachmentsList.removeAllViews();

    // Picks singular or plural wording: 1 attachment uses n_attachment, while 3 use n_attachments,
    // and both are formatted with the count.
    int quantity_string = attachList.size() == 1 ? R.string.n_attachment : R.string.n_attachments ;
    String attachmentsFormat = resources.getString(quantity_string);
    String bodyContent = String.format(attachmentsFormat, attachList.size());

    attachmentsTitle.setText(bodyContent);

    for(AttachmentVo temp : attachList) {
      AttachmentButton button = new AttachmentButton(getContext());
      button.setAttachment(temp);
      button.setOnClickListener(new OnAttachmentClicked());
      attachmentsList.addView(button);
    }
    attachmentsBlock.setVisibility(View.VISIBLE);
  }

  private void updateDownloadButton() {
    final ArrayList<AttachmentVo> attachments = ticketData.getAttachments();
    // Shows either the download button or the downloaded marker, depending on whether the manager
    // reports all of this ticket's attachments as saved. A click only posts
    // RequestDownloadAttachments on the EventBus; a later AttachmentsLoaded event for this ticket
    // re-runs this method to switch to the downloaded marker.
    if(!attachmentsManager.areAttachmentsSaved(ticketData.getId(), attachments)) {
      downloaded.setVisibility(View.GONE);
      downloadButton.setVisibility(View.VISIBLE);
      downloadButton.setOnClickListener( view -> {
        // The array is built at click time from the list captured when the listener was set.
        AttachmentVo[] ids = attachments.toArray(new AttachmentVo[attachments.size()]);
        EventBus.getDefault().post(new RequestDownloadAttachments(ids));
      } );
    } else {
      downloaded.setVisibility(View.VISIBLE);
      downloadButton.setVisibility(View.GONE);
    }
  }
  //endregion

  //region: Mission Information -----------------------------------------------------------------------
  private void updateMoreInfo()
  {
    // Hidden by default; the link is shown only when the ticket has at least one information entry
    // and the session organization's isCrossmark check passes.
    moreInfo.setVisibility(View.GONE);

    HashMap<String, JsonElement> ticketInformation = ticketData.getTicketInformation();
    if(ticketInformation != null && ticketInformation.entrySet() != null && !ticketInformation.entrySet().isEmpty()) {
      if(EvrezoApp.getAppComponent().getSessionModel().getOrg().isCrossmark()) {
        moreInfo.setVisibility(View.VISIBLE);
        moreInfo.setOnClickListener(new OnClickListener() {
          @Override
          public void onClick(View view) {
            try {
              // The cast fails when the view's context is not an Activity; that failure is only
              // logged, and the tap does nothing.
              Activity activity = (Activity) TicketMetadataDetails.this.getContext();
              EvrezoApp.getAppComponent().getIntentUtil().launchTicketMetaData(activity);
            } catch (ClassCastException ex) {
              Log.e("val_logs", "TicketMetadataDetails setMapFragment - Can't get the activity here");
            }
          }
        } );
      }
    }
  }
  //endregion

  //region: Fulfillment Requirements ------------------------------------------------------------------
  private void updateRequirements() {
    // Builds a comma-separated list of the Name values of the fulfillment entries:
    // [{Name:A},{Name:B}] gives "A, B". An entry without a Name adds no text, but the separator
    // still follows it, so [{Name:A},{},{Name:C}] gives "A, , C".
    fullfilmentBlock.setVisibility(View.GONE);
    SubscriptionMetadataVo subscriptionData = ticketData.getSubscriptionData();
    if(subscriptionData != null) {
      // Raw list; each element is cast to HashMap as it is read.
      LinkedList fullfilmentList = subscriptionData.getFulfillment();
      if(fullfilmentList != null && fullfilmentList.size() > 0) {
        requirements.setText("");
        for(int i = 0; i < fullfilmentList.size(); i++) {
          if(((HashMap) fullfilmentList.get(i)).containsKey("Name")) {
            requirements.setText(requirements.getText() + (String) ((HashMap) fullfilmentList.get(i)).get("Name"));
          }
          if(i < (fullfilmentList.size() - 1)) {
            requirements.setText(requirements.getText() + ", ");
          }
        }
        fullfilmentBlock.setVisibility(View.VISIBLE);
      }
    }
  }
  //endregion

  //region: Team Information --------------------------------------------------------------------------
  private void updateTeamInfo() {
    // Hidden by default. The lookup is sent only when the organization check passes, the status is
    // exactly "SCHEDULED" and auto-assign is on; whether the link appears is decided later, in the
    // callback.
    teamInfo.setVisibility(View.GONE);
    ISessionModel sessionModel = EvrezoApp.getAppComponent().getSessionModel();
    if(sessionModel.getOrg().isCrossmark() && ticketData.getStatus() != null && ticketData.getStatus().equals("SCHEDULED")) {
      if(sessionModel.getOrg().hasAutoAssign()) {
        RetrofitUtil.getApi().customerLocationSearch(ticketData.getId()).enqueue(new CustomerLocationSearchCallback());
      }
    }
  }

  /**
   * Re-checks auto-assign when the response arrives and shows the team-info link only if the data
   * array holds at least one teammate. Errors are ignored, so the link stays hidden.
   */
  private class CustomerLocationSearchCallback extends EvrezoCallback<TeamMateVo> {

    @Override
    public void onSuccess(EvrezoResponseJson<TeamMateVo> responseJson) {
      // check if this ticket id auto assign
      if(EvrezoApp.getAppComponent().getSessionModel().getOrg().hasAutoAssign()) {
        if(responseJson.getDataArray().length > 0) {
          teamInfo.setVisibility(View.VISIBLE);
          teamInfo.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
              try {
                Activity activity = (Activity) TicketMetadataDetails.this.getContext();
                Intent intent = new Intent(activity, TeamInfoActivity.class);
                activity.startActivity(intent);
              } catch (ClassCastException ex) {
                Log.e("val_logs", "CustomerLocationSearchCallback teamInfo.onClick - Can't get the activity here");
              }
            }
          });
        }
      }
    }

    @Override public void onError(ApiError apiError) {}
  }
  //endregion

  //region: View Cleanup ------------------------------------------------------------------------------
  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // The manager is fetched again because onDetachedFromWindow nulls it. ticketData is not
    // restored here, so setTicketData must be called again after a reattach to fill the view.
    if(attachmentsManager == null) {
      attachmentsManager = EvrezoApp.getAppComponent().getCachedFileManager();
    }
    if(!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    ticketData = null;
    attachmentsManager = null;
    EventBus.getDefault().unregister(this);
    // Dropping queued updates stops them from running against the now-null ticketData.
    requestHandler.removeCallbacksAndMessages(null);
  }
  //endregion

  //region: Events ------------------------------------------------------------------------------------
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(CachedFileManager.AttachmentsLoaded event) {
    // The view is registered before any ticket data is set
    if(ticketData != null && ticketData.getId().equals(event.ticketId)) {
      // Only events for the ticket currently shown refresh its download state.
      updateDownloadButton();
    }
  }
  //endregion

  //region: Setters -----------------------------------------------------------------------------------
  public void setTicketData(TicketVo ticketData) {
    // A null or recycled ticket is ignored, and the previous display stays. Updates still pending
    // from an earlier call are dropped. The new ones run in posting order on the main thread after
    // this method returns, so the view becomes visible only after every section is filled.
    if(ticketData != null && !ticketData.isRecycled()) {
      this.ticketData = ticketData;
      attachList.clear();
      attachmentToOpen = null;

      requestHandler.removeCallbacksAndMessages(null);
      requestHandler.post( () -> subscriptionInfo()    );
      requestHandler.post( () -> updateRequirements()  );
      requestHandler.post( () -> updateMoreInfo()      );
      requestHandler.post( () -> updateTeamInfo()      );
      requestHandler.post( () -> updateAttachments()   );

      requestHandler.post( () -> setVisibility(VISIBLE)  );
    }
  }
  //endregion

  //region: Inner Classes -----------------------------------------------------------------------------
  private class OnAttachmentClicked implements OnClickListener {
    @Override
    public void onClick(View view) {
      // This listener is only attached to AttachmentButtons, so the cast holds.
      AttachmentButton attachmentButton = (AttachmentButton) view;
      AttachmentVo clicked = attachmentButton.getData();

      boolean isLoaded = attachmentsManager.isAttachmentLoaded(ticketData.getId(), clicked);
      boolean canLoad = permissionsManager.hasStoragePermissions();

      // Permission comes first: without storage permission, the attachment is remembered,
      // permission is requested, and nothing opens now. With permission, an uncached file goes to
      // the manager to download and open. A cached file opens from the folder location plus its
      // physical file name; for example, folder "/data/files" and "a.pdf" give
      // "/data/files/a.pdf".
      attachmentToOpen = null;
      if(!canLoad) {
        lastStorageRequest = StorageRequest.Attachments;
        attachmentToOpen = clicked;
        permissionsManager.requestStoragePermissions();
      } else {
        if(!isLoaded) {
          attachmentsManager.downloadAttachmentAndOpen(ticketData.getId(), clicked);
        } else {
          String absPath = new File(attachmentsManager.getFolderLocation()).getAbsolutePath();
          String fullPath = absPath + "/" + clicked.getPhysicalFileName();
          try {
            if(clicked.isPdf()) {
              EvrezoApp.getAppComponent().getIntentUtil().launchPdfActionView((Activity) getContext(), fullPath);
            } else {
              EvrezoApp.getAppComponent().getIntentUtil().launchImgActionView((Activity) getContext(), fullPath);
            }
          } catch (ClassCastException ex) {
            Log.e("val_logs", "OnAttachmentClicked onClick - Can't get the activity here");
          }
        }
      }
    }
  }
  //endregion

}
