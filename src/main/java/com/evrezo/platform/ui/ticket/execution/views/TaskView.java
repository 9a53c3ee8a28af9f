/*
 * Renders one ticket question (numbered title, description, type icon and label, attachment
 * buttons, target name) and hosts the answer form for its type inside answersHolder. Each
 * setQuestion overload runs initializeQuestion, then updateAnswerHolder. The first overload is for
 * a top-level question and the second for a nested one, with a root type and nested model. The
 * active form is looked up in taskViewBank under question.type, or under stepTaskType for
 * STEP_TASK, and created on demand. Navigation, quitting, errors, warnings and barcode results are
 * all forwarded to that cached form, so they must follow a setQuestion call. Attachment taps are
 * posted as RequestOpenAttachment events on the default EventBus.
 */
package com.evrezo.platform.ui.ticket.execution.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.constants.DatatypeIcons;
import com.evrezo.platform.data.interfaces.INestedQuestionModel;
import com.evrezo.platform.data.interfaces.ITicketExecutionModel;
import com.evrezo.platform.data.vos.AttachmentVo;
import com.evrezo.platform.data.vos.ErrorVo;
import com.evrezo.platform.data.vos.execution.NestedQuestionStateVo;
import com.evrezo.platform.data.vos.execution.QuestionVo;
import com.evrezo.platform.ui.ticket.execution.views.base.BaseFormView;
import com.evrezo.platform.ui.ticket.execution.views.base.InputFormView;
import com.evrezo.platform.ui.ticket.execution.views.forms.BarcodeFormView;
import com.evrezo.platform.ui.ticket.execution.views.forms.BarcodeScannerFormView;
import com.evrezo.platform.ui.ticket.execution.views.forms.BulkBarcodeFormView;
import com.evrezo.platform.ui.ticket.execution.views.forms.CheckboxesFormView;
import com.evrezo.platform.ui.ticket.execution.views.forms.CurrencyFormView;
import com.evrezo.platform.ui.ticket.execution.views.forms.DateFormView;
import com.evrezo.platform.ui.ticket.execution.views.forms.DateTimeFormView;
import com.evrezo.platform.ui.ticket.execution.views.forms.FreeTextFormView;
import com.evrezo.platform.ui.ticket.execution.views.forms.HintFormView;
import com.evrezo.platform.ui.ticket.execution.views.forms.MultiChoiceFormView;
import com.evrezo.platform.ui.ticket.execution.views.forms.NumberFormView;
import com.evrezo.platform.ui.ticket.execution.views.forms.PhoneNumberFormView;
import com.evrezo.platform.ui.ticket.execution.views.forms.PhotoFormView;
import com.evrezo.platform.ui.ticket.execution.views.forms.SelfDirectedFormView;
import com.evrezo.platform.ui.ticket.execution.views.forms.SignatureFormView;
import com.evrezo.platform.ui.ticket.execution.views.forms.TimeFormView;
import com.evrezo.platform.ui.views.buttons.AttachmentButton;
import com.evrezo.platform.utils.ICallBack;
import com.google.android.flexbox.FlexboxLayout;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Shows a question and the form used to collect its answer. One form view per answer type is
 * created lazily and reused.
 */

public class TaskView extends RelativeLayout {
  protected Unbinder unbinder;

  private String ticketId;
  private QuestionVo question;
  /**
   * Non-null only after the nested setQuestion overload. It switches numbering to
   * getNestedQuestionNo and is passed on to the form.
   */
  private String questionRootType;
  /**
   * Set only by the top-level overload. The nested overload leaves it as it was. Read when
   * building the bulk nested model.
   */
  private NestedQuestionStateVo questionState;

  private ITicketExecutionModel ticketExecutionModel;
  private INestedQuestionModel nestedQuestionModel;

  public TextView attachmentsTitle;
  public TextView labelType;
  public ImageView iconType;
  public ImageView filterImg;
  public HtmlTextView questionTitle;
  public HtmlTextView questionTarget;
  public HtmlTextView questionDescription;
  public FrameLayout answersHolder;
  public LinearLayout attachmentsHolder;
  public FlexboxLayout flexbox;

  /**
   * Holds at most one form per type key. Each form stored here is also a child of answersHolder.
   */
  private HashMap<String, BaseFormView> taskViewBank;
  private ICallBack<String> showWarningCallback;

  public TaskView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  public TaskView(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
    initView(context);
  }

  public TaskView(Context context) {
    super(context);
    initView(context);
  }

  /**
   * An unmatched type, for example one not listed below, returns null and caches nothing, so the
   * lookup is retried on the next question. HINT and TASK both map to HintFormView but under
   * separate keys, so they get separate instances.
   */
  private BaseFormView createViewForm() {
    String questionType = question.type;
    if (questionType.equals("STEP_TASK")) {
      questionType = question.stepTaskType;
    }

    BaseFormView form = null;
    // A switch on a null String throws NullPointerException, for example for a STEP_TASK question
    // whose stepTaskType is null.
    switch (questionType) {
      case "MULTIPLE_CHOICE":
        form = new MultiChoiceFormView(getContext());
        break;
      case "MULTI_SELECT":
      case "CHECKBOXES":
        form = new CheckboxesFormView(getContext());
        break;
      case "PHOTO":
        form = new PhotoFormView(getContext());
        break;
      case "FREE_TEXT":
        form = new FreeTextFormView(getContext());
        break;
      case "NUMBER":
        form = new NumberFormView(getContext());
        break;
      case "BARCODE":
        // The crowdsource check only matters on first creation. After that the cached BARCODE form
        // is reused whatever the organisation.
        if (EvrezoApp.getAppComponent().getSessionModel().getOrg().isCrowdsource()) {
          form = new BarcodeScannerFormView(getContext());
        } else {
          form = new BarcodeFormView(getContext());
        }
        break;

      case "PHONE_NUMBER":
        form = new PhoneNumberFormView(getContext());
        break;
      case "CURRENCY":
        form = new CurrencyFormView(getContext());
        break;
      case "DATE":
        form = new DateFormView(getContext());
        break;
      case "TIME":
        form = new TimeFormView(getContext());
        break;
      case "DATE_TIME":
        form = new DateTimeFormView(getContext());
        break;
      case "SIGNATURE":
        form = new SignatureFormView(getContext());
        break;
      case "SELF_DIRECTED":
        form = new SelfDirectedFormView(getContext());
        break;
      case "BULK_BARCODE":
        form = new BulkBarcodeFormView(getContext());
        break;
      case "HINT":
        form = new HintFormView(getContext());
        break;
      case "TASK":
        form = new HintFormView(getContext());
        break;
    }

    if (form != null) {
      taskViewBank.put(questionType, form);
      // New forms start hidden. updateAnswerHolder makes the chosen one visible.
      form.setVisibility(View.GONE);
      answersHolder.addView(form);
    }

    return form;
  }

  private void hideAllForms() {
    for (int i = 0; i < answersHolder.getChildCount(); i++) {
      // The cast assumes every child is a form. createViewForm is the only place here that adds
      // children.
      BaseFormView view = (BaseFormView) answersHolder.getChildAt(i);
      view.setVisibility(View.GONE);
    }
  }

  /**
   * Fills the header views only. Choosing and showing the answer form is left to
   * updateAnswerHolder.
   */
  private void initializeQuestion(String ticketId, QuestionVo question) {
    if (question.type.equals("SELF_DIRECTED")) {
      filterImg.setVisibility(View.VISIBLE);
    } else {
      filterImg.setVisibility(View.GONE);
    }

    this.ticketId = ticketId;
    this.question = question;

    String description = question.getQuestionText();

    if (TextUtils.isEmpty(description)) {
      questionDescription.setVisibility(View.GONE);
    } else {
      questionDescription.setHtml(description);
      questionDescription.setVisibility(View.VISIBLE);
    }

    String title = question.getQuestionTitle();

    String questionNo = ticketExecutionModel.getQuestionNo(ticketId, question.getStringId());

    // A number "3" becomes the prefix "3: ". An empty number adds nothing.
    questionNo = questionNo.isEmpty() ? "" : (questionNo + ": ");

    if (question.type.equals("HINT")) {
      title = questionNo + getResources().getString(R.string.instruction);
    } else {
      // The comparison ignores case, so "Date Worked" also swaps in the date_body string. The
      // number prefix is still applied afterwards.
      if (question.questionText.toLowerCase().equals("date worked")) {
        title = getResources().getString(R.string.date_body);
      }
      if (questionRootType != null) {
        String nestedNo = ticketExecutionModel.getNestedQuestionNo(ticketId,
            question, nestedQuestionModel);
        // The colon is added even when the nested number is empty. For example, "2.1" and "Photos"
        // give "2.1: Photos".
        title = nestedNo + ": " + title;
      } else {
        title = questionNo + title;
      }
    }

    if (question.required) {
      // Appended after numbering, so the pink asterisk always trails the title text. setHtml
      // renders the markup.
      title = title + "<b><font color=\"#EC407A\"> * </font></b>";
    }
    questionTitle.setHtml(title);

    // The icon is keyed by question.type, not stepTaskType. A type absent from the map unboxes
    // null and throws.
    iconType.setImageResource(DatatypeIcons.ICON_TYPES.get(question.type));
    iconType.getDrawable().setColorFilter(getResources().getColor(R.color.gray_6), PorterDuff.Mode.SRC_ATOP);

    String packageName = getContext().getPackageName();
    // The type label is the string resource whose name equals the type. getIdentifier returns 0
    // when there is none, and getString(0) then throws Resources.NotFoundException.
    int id = getResources().getIdentifier(question.type,
        "string", packageName);
    labelType.setText(getResources().getString(id));

    AttachmentVo[] attachments;
    // BULK_BARCODE questions never show the attachment strip. attachments is assigned inside the
    // condition only when that type check passes.
    if (!question.type.equals("BULK_BARCODE") &&
        (attachments = question.attachments) != null &&
        attachments.length > 0) {
      updateAttachmentsTitle(attachments);
      attachmentsHolder.setVisibility(View.VISIBLE);
    } else {
      attachmentsHolder.setVisibility(View.GONE);
    }

    // Hidden first so a target from the previous question does not linger. targetName must be
    // non-null for the length check.
    questionTarget.setVisibility(View.GONE);
    if (question.targetName.length() > 0) {
      questionTarget.setHtml(question.targetName);
      questionTarget.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Reuses the cached form for the type or creates one. Resetting the root type on the top-level
   * path stops a reused form from keeping a nested root from an earlier question.
   */
  private void updateAnswerHolder() {
    hideAllForms();

    BaseFormView form;
    if (question.type.equals("STEP_TASK")) {
      form = taskViewBank.get(question.stepTaskType);
    } else {
      form = taskViewBank.get(question.type);
    }
    if (form == null) {
      form = createViewForm();
    }
    if (form != null) {
      if (questionRootType != null) {
        form.setQuestionRootType(questionRootType, nestedQuestionModel);
      } else {
        form.resetQuestionRootType();
      }

      if (question.type.equals("SELF_DIRECTED") ||
          question.type.equals("BULK_BARCODE")) {
        // These two types work on a nested list, so they get a bulk nested model built from
        // questionState and ticketId.
        form.setNestedModel(ticketExecutionModel.getBulkNestedQuestionModel(questionState, ticketId));
      }

      // The old error message is hidden before the question is loaded, so an error from a previous
      // question does not carry over.
      form.errorMsg.setVisibility(View.GONE);
      form.setQuestion(question);
      form.setVisibility(View.VISIBLE);
    }
  }

  private void updateAttachmentsTitle(AttachmentVo[] attachments) {
    // Clearing first stops buttons from earlier questions piling up, since the strip is rebuilt on
    // every question.
    flexbox.removeAllViews();

    // One attachment picks n_attachment, and any other count picks n_attachments. Both are format
    // strings given the count, for example 3.
    String label = attachments.length == 1 ? getResources().getString(R.string.n_attachment)
        : getResources().getString(R.string.n_attachments);
    String attachmentTitle = String.format(label, attachments.length);
    attachmentsTitle.setText(attachmentTitle);

    for (AttachmentVo attachment : attachments) {
      AttachmentButton button = new AttachmentButton(getContext());
      if (attachment.isImage()) {
        button.setAttachmentAsThumbnail(attachment);
      } else {
        button.setAttachment(attachment);
      }
      button.setOnClickListener(new OnAttachmentClicked());
      flexbox.addView(button);
    }
  }

  /**
   * Only step, bulk-barcode and self-directed forms handle in-question navigation. Every other
   * type returns false. Unlike delegatePrevious there is no null check, so setQuestion must
   * already have run.
   */
  public boolean delegateNext() {
    switch (question.type) {
      case "STEP_TASK":
        return taskViewBank.get(question.stepTaskType).delegateNext();
      case "BULK_BARCODE":
      case "SELF_DIRECTED":
        return taskViewBank.get(question.type).delegateNext();
      default:
        return false;
    }

  }

  public boolean delegatePrevious() {
    if (question != null) {
      switch (question.type) {
        case "STEP_TASK":
          return taskViewBank.get(question.stepTaskType).delegatePrevious();
        case "BULK_BARCODE":
        case "SELF_DIRECTED":
          return taskViewBank.get(question.type).delegatePrevious();
        default:
          return false;
      }
    }

    return false;
  }

  /**
   * Public so the bindings can be rebuilt after onDetachedFromWindow has cleared them. Calling it
   * again also starts an empty taskViewBank.
   */
  public void initBindings() {
    unbinder = ButterKnife.bind(this, this);

    ticketExecutionModel = EvrezoApp.getAppComponent().getTicketExecutionModel();
    taskViewBank = new HashMap<>();

    // The listener reads ticketId and question at click time, so it follows the current question.
    // getContext() must be an Activity for the cast.
    filterImg.setOnClickListener(view -> EvrezoApp.getAppComponent().getIntentUtil().launchSelfDirectedFilter((Activity) getContext(), ticketId, question.getStringId()));
  }

  protected void initView(Context context) {
    inflate(context, R.layout.task_view, this);
    initBindings();
  }

  public boolean isWarningOn() {
    if (question == null) {
      return false;
    }

    String type = question.type;

    // Only STEP_TASK is remapped, to its stepTaskType key. The form is assumed to exist for the
    // current question.
    switch (type) {
      case "STEP_TASK":
        type = question.stepTaskType;
    }

    BaseFormView form = taskViewBank.get(type);

    return form.isWarningOn();
  }

  @Override protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();

    // The null check keeps a repeated detach from reaching the binding's unbind, which throws the
    // second time. initBindings must run again before this view is reused.
    if (unbinder != null) {
      unbinder.unbind();
      unbinder = null;
      ticketExecutionModel = null;
    }
  }

  public void onQuit() {
    if (question == null || question.type == null) {
      return;
    }

    BaseFormView form = null;

    // STEP_TASK and the default types write the QuestionVo returned by the form back through
    // updateQuestion. nestedQuestionModel is null for top-level questions. The bulk-barcode and
    // self-directed forms' return values are not used.
    switch (question.type) {
      case "STEP_TASK":
        form = taskViewBank.get(question.stepTaskType);
        QuestionVo q = form.onQuit();
        ticketExecutionModel.updateQuestion(q, nestedQuestionModel);
        break;
      case "BULK_BARCODE":
      case "SELF_DIRECTED":
        form = taskViewBank.get(question.type);
        form.onQuit();
        break;
      default:
        form = taskViewBank.get(question.type);
        QuestionVo updated = form.onQuit();
        ticketExecutionModel.updateQuestion(updated, nestedQuestionModel);
        break;
    }
  }

  /**
   * Event carrying the tapped attachment. Whoever subscribes on the default EventBus opens it.
   */
  public static class RequestOpenAttachment {
    public AttachmentVo attachment;

    public RequestOpenAttachment(AttachmentVo attachment) {
      this.attachment = attachment;
    }
  }

  private class OnAttachmentClicked implements OnClickListener {
    @Override public void onClick(View v) {
      // The cast relies on this listener being attached only to AttachmentButton instances in
      // updateAttachmentsTitle.
      AttachmentVo attachment = ((AttachmentButton) v).getData();
      EventBus.getDefault().post(new RequestOpenAttachment(attachment));
    }
  }

  /**
   * BARCODE hands the result to whichever barcode form variant was cached and returns an empty
   * string. BULK_BARCODE returns the form's own string. Any other type ignores the result and
   * returns an empty string.
   */
  public String setBarcodeResult(String barcodeResult) {
    if (question.type.equals("BARCODE")) {
      if (taskViewBank.get(question.type) instanceof BarcodeScannerFormView) {
        ((BarcodeScannerFormView) taskViewBank.get(question.type)).setResult(barcodeResult);
      } else {
        ((BarcodeFormView) taskViewBank.get(question.type)).setResult(barcodeResult);
      }
    }

    if (question.type.equals("BULK_BARCODE")) {
      return ((BulkBarcodeFormView) taskViewBank.get(question.type)).setResult(barcodeResult);
    }

    return "";
  }

  public void setQuestion(String ticketId, QuestionVo question,
                          NestedQuestionStateVo nestedQuestionState) {
    this.questionState = nestedQuestionState;
    // Clearing both makes a top-level question use getQuestionNo and reset the form's root type,
    // even when this view last showed a nested question.
    questionRootType = null;
    nestedQuestionModel = null;
    // The order matters: updateAnswerHolder reads the question field that initializeQuestion sets.
    initializeQuestion(ticketId, question);
    updateAnswerHolder();
  }

  public void setQuestion(String ticketId, QuestionVo question, String rootType,
                          INestedQuestionModel nestedQuestionModel) {
    // questionState keeps its previous value. It is only read for SELF_DIRECTED and BULK_BARCODE
    // forms.
    questionRootType = rootType;
    this.nestedQuestionModel = nestedQuestionModel;
    initializeQuestion(ticketId, question);
    updateAnswerHolder();
  }

  public void showError(ErrorVo error) {
    if (question == null) {
      return;
    }

    String type = question.type;

    switch (type) {
      case "STEP_TASK":
        type = question.stepTaskType;
    }

    BaseFormView form = taskViewBank.get(type);
    // The screen stays on this question: an input form gets it again, and with it the text
    // watcher that onQuit removed.
    if (form instanceof InputFormView) {
      form.setQuestion(question);
    }
    form.showError(error);
  }

  /**
   * Only bulk-barcode and self-directed questions react. The null checks cover a form that has not
   * been created yet.
   */
  public void updateTargetSelection() {
    if (question == null) {
      return;
    }

    if (question.type.equals("BULK_BARCODE")) {
      BulkBarcodeFormView bulkBarcodeFormView = (BulkBarcodeFormView) taskViewBank.get(question.type);
      if (bulkBarcodeFormView != null) {
        bulkBarcodeFormView.updateTargetSelection();
      }
    }
    if (question.type.equals("SELF_DIRECTED")) {
      SelfDirectedFormView selfDirectedFormView = (SelfDirectedFormView) taskViewBank.get(question.type);
      if (selfDirectedFormView != null) {
        selfDirectedFormView.updateTargetSelection();
      }
    }
  }
}
