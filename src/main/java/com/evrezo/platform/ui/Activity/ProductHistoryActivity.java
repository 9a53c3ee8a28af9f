/*
 * Shows a history of past answers for one observation as HTML in a WebView. When the screen is
 * built, it reads the observation and location ids from the launching intent, shows a spinning
 * loading dialog that can't be cancelled and starts an asynchronous request. The inner callback
 * dismisses that dialog after the request, reports errors through an AlertDialogEvent and, on
 * success, turns each returned record into an HTML block. The product name in each question comes
 * from the ticket currently selected in singleTicketModel, so that model must already hold a
 * selected ticket.
 */
package com.evrezo.platform.ui.Activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.connectivity.retrofit.RetrofitUtil;
import com.evrezo.platform.connectivity.retrofit.base.EvrezoCallback;
import com.evrezo.platform.connectivity.retrofit.responses.ApiError;
import com.evrezo.platform.connectivity.retrofit.responses.EvrezoResponseJson;
import com.evrezo.platform.data.interfaces.ISingleTicketModel;
import com.evrezo.platform.data.vos.ProductHistoryVo;
import com.evrezo.platform.events.AlertDialogEvent;
import com.evrezo.platform.ui.Activity.base.EvrezoBaseActivity;
import com.evrezo.platform.ui.Adapters.GirdViewImageAdapter;
import com.evrezo.platform.ui.base.adapters.BulletStringAdapter;
import com.evrezo.platform.ui.views.ExpandableHeightGridView;
import com.evrezo.platform.ui.views.toolbars.ToolBarBackOnly;
import com.evrezo.platform.utils.IntentUtil;
import com.evrezo.platform.utils.interfaces.IDateTools;

import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.LinkedList;

public class ProductHistoryActivity extends EvrezoBaseActivity {

  public ToolBarBackOnly toolbar;

  public WebView webView;

  /**
   * The dialog is kept in a field because the callback, which runs after the request, is what
   * dismisses it.
   */
  Dialog loadingDialog;

  private IDateTools dateTools;
  protected ISingleTicketModel singleTicketModel;

  /**
   * The id is read in safelyOnCreate and reused by the callback as the lookup key into the
   * selected ticket's observation map.
   */
  String observationId;
  private TextView blank;
  private ListView listView;
  private ExpandableHeightGridView attachmentGrid;
  private GirdViewImageAdapter girdViewImageAdapter;
  private BulletStringAdapter bulletStringAdapter;

  /**
   * The method inflates the loading layout, starts its icon spinning and shows the dialog at once.
   * It returns the dialog so the caller can dismiss it later. Because setCancelable is false, the
   * back key or a tap outside cannot close it.
   */
  private Dialog showNonCancelableDialog(String title, String text) {

    LayoutInflater lif = this.getLayoutInflater();
    View loadingTitleAndText = lif.inflate(R.layout.loading_dialog, null);
    TextView loadingTitle = (TextView) loadingTitleAndText.findViewById(R.id.loading_text);
    //if there is title text view in the layout
    if (loadingTitle != null)
      loadingTitle.setText(text);

    // The pivot is at half the icon's own width and height, so it turns about its centre. With
    // infinite RESTART repeats and a 1500 ms duration, it makes one full turn every 1.5 seconds.
    final Animation rotateAnim = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF,
        0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

    rotateAnim.setRepeatCount(Animation.INFINITE);
    rotateAnim.setRepeatMode(Animation.RESTART);
    rotateAnim.setDuration(1500);

    ImageView spinningIcon = (ImageView) loadingTitleAndText.findViewById(R.id.loading_icon);
    spinningIcon.setAnimation(rotateAnim);
    spinningIcon.startAnimation(rotateAnim);


    AlertDialog.Builder loadingDialogBuilder = new AlertDialog.Builder(this);
    loadingDialogBuilder.setCancelable(false);
    loadingDialogBuilder.setView(loadingTitleAndText);
    return loadingDialogBuilder.show();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Injects this class's own singleTicketModel too, before super.onCreate builds the screen.
    EvrezoApp.getAppComponent().inject(this);
    super.onCreate(savedInstanceState);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {

    // Returning true consumes the back press, so the base class never handles it and the activity
    // just finishes.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      finish();
      return true;
    }

    return super.onKeyDown(keyCode, event);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item){
    // Every menu item closes the screen; the base class still receives the item after finish() is
    // called.
    finish();
    return super.onOptionsItemSelected(item);
  }

  @Override
  protected void safelyOnCreate(Bundle savedInstanceState) {
    //setContentView must be called before ButterKnife.bind(this)
    setContentView(R.layout.product_history);
    ButterKnife.bind(this);
    toolbar.setTitle(getResources().getString(R.string.product_history));

    LinkedList<String> attachmentsList = new LinkedList<>();

    dateTools = EvrezoApp.getAppComponent().getDateTools();

    // getExtras() is used without a null check, so the launching intent must carry extras. A
    // missing id key comes back as null.
    observationId = getIntent().getExtras().getString(IntentUtil.OBSERVATION_ID);
    String locationId = getIntent().getExtras().getString(IntentUtil.LOCATION_ID);

    // The dialog is shown before the request is queued, so it covers the whole request until the
    // callback's afterRequest closes it.
    loadingDialog = showNonCancelableDialog(getResources().getString(R.string.product_download), getResources().getString(R.string.product_download_please));
    RetrofitUtil.getPastHistoryCall(observationId, locationId, "4")
        .enqueue(new GetPastHistoryCallback());
  }

  @Override
  public void safelyOnDestroy() {

  }

  @Override
  protected void safelyOnResume() {
    EvrezoApp.trackScreen("Product history");
    super.safelyOnResume();
  }

  private class GetPastHistoryCallback extends EvrezoCallback<ProductHistoryVo> {

    @Override
    public void afterRequest(){
      super.afterRequest();
      // This closes the dialog that safelyOnCreate stored in loadingDialog.
      loadingDialog.dismiss();
    }

    @Override
    public void onError(ApiError error) {
      // The server's error message goes out as a cancelable AlertDialogEvent with its own tag,
      // instead of a dialog built here.
      AlertDialogEvent
          .builder()
          .setMessage(error.getMessage())
          .setCancelable(true)
          .setTag("product_history_error")
          .send();
    }

    @Override
    public void onSuccess(EvrezoResponseJson<ProductHistoryVo> response) {
      // Any exception while building the page, such as a null product name or a null question, is
      // only logged by the catch below. The web view then keeps whatever it showed before.
      try {
        String mainStr;
        ProductHistoryVo[] data = response.getDataArray();
        LinkedHashMap<String, String> mapObservations = singleTicketModel.getSelectedTicketBean().getObservationTargetMap();

        // Whether data is null or empty, the page shows only the product_no text, and that text is
        // also loaded as HTML.
        if (data == null || data.length <= 0) {
          mainStr = getResources().getString(R.string.product_no);
        } else {
          mainStr = "";
          for (int i = 0; i < data.length; i++){

            // Concatenating with "" turns a null observationId into the key "null".
            String nameProduct = mapObservations.get("" + observationId);

            mainStr += "Question: <br>";
            // Each {Title} in the question is replaced with the product name, and then the whole
            // text is HTML-escaped so any markup in it shows as literal characters. replace throws
            // if nameProduct is null.
            mainStr += "<span style=\"padding-left:20px\">" + TextUtils.htmlEncode(data[i].dataTypeQuestions.questionText.replace("{Title}",  nameProduct)) + "</span>";
            mainStr += "<br>";

            // For example, two propositions add the "Possible Answers:" heading and then two
            // indented lines, each ending in <br>. With no propositions, the heading is left out.
            // The answers block below follows the same rule.
            if (data[i].dataTypeQuestions.propositions != null && data[i].dataTypeQuestions.propositions.length > 0) {
              mainStr += "Possible Answers:";
              mainStr += "<br>";
              for (int j = 0; j < data[i].dataTypeQuestions.propositions.length; j++){
                mainStr += "<span style=\"padding-left:20px\">" + TextUtils.htmlEncode(String.valueOf(data[i].dataTypeQuestions.propositions[j])) + "</span>";
                mainStr += "<br>";
              }
            }

            if (data[i].dataItemValue != null && data[i].dataItemValue.length > 0) {
              mainStr += "Answer:";
              mainStr += "<br>";
              for (int k = 0; k < data[i].dataItemValue.length; k++){
                mainStr += "<span style=\"padding-left:20px\">" + TextUtils.htmlEncode(String.valueOf(data[i].dataItemValue[k])) + "</span>";
                mainStr += "<br>";
              }
            }

            mainStr += "Date worked:";
            mainStr += "<br>";
            // The timestamp goes through dateTools.normalizeDate and then getDate, and the result
            // is printed as month/day/four-digit year. A new formatter is created for each record.
            mainStr += " <span style=\"padding-left:20px\">" +new SimpleDateFormat("MM/dd/yyyy").format(dateTools.getDate(dateTools.normalizeDate(data[i].dataItemTimestamp)).getTime()) + "</span>";
            mainStr += "<br>";
            mainStr += "<br>";
          }

        }

        // The base URL and history URL are empty, and the string is passed as UTF-8 text/html.
        webView.loadDataWithBaseURL("", mainStr, "text/html", "utf-8", "");

      } catch (Exception x){
        Log.e("val_logs", "ERROR GetPastHistoryCallback onSuccess " + x.toString());
      }
    }
  }
}
