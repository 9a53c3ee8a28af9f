/*
 * Runs one screen of ticket execution. It shows a single question in a TaskView, or a SummaryView
 * review list when the question id is null or empty, and moves between them with the next,
 * previous and submit buttons. Flat questions are looked up by id on a background executor, then
 * rendered through posts to a main-thread Handler. Nested types (BULK_BARCODE, SELF_DIRECTED,
 * STEP_TASK) are stepped through an INestedQuestionModel, driven by RequestNestedQuestionEvent
 * posts that come back to this activity over the EventBus. The current, next and previous question
 * fields, the nested model and the nested flags are shared state that each init path overwrites
 * and that the buttons are rewired from, while submission, reload, attachment and warning events
 * update overlays, dialogs and the warning ticker.
 */
package com.evrezo.platform.ui.ticket.execution;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.connectivity.retrofit.RetrofitUtil;
import com.evrezo.platform.connectivity.retrofit.responses.EmptyBean;
import com.evrezo.platform.connectivity.retrofit.responses.EvrezoResponseJson;
import com.evrezo.platform.constants.AppThreads;
import com.evrezo.platform.constants.StorageRequest;
import com.evrezo.platform.data.interfaces.IBulkNestedQuestionModel;
import com.evrezo.platform.data.interfaces.INestedQuestionModel;
import com.evrezo.platform.data.interfaces.ISingleTicketModel;
import com.evrezo.platform.data.interfaces.ITicketExecutionModel;
import com.evrezo.platform.data.interfaces.ITicketSubmissionModel;
import com.evrezo.platform.data.managers.interfaces.ICachedFileManager;
import com.evrezo.platform.data.models.SingleTicketModel;
import com.evrezo.platform.data.models.ticketExecution.NestedQuestionsModel;
import com.evrezo.platform.data.models.ticketExecution.TicketSubmissionModel;
import com.evrezo.platform.data.models.ticketExecution.ticketjs.RuntimeJs;
import com.evrezo.platform.data.vos.AttachmentVo;
import com.evrezo.platform.data.vos.ErrorVo;
import com.evrezo.platform.data.vos.RatingVo;
import com.evrezo.platform.data.vos.TicketVo;
import com.evrezo.platform.data.vos.execution.NestedQuestionStateVo;
import com.evrezo.platform.data.vos.execution.QuestionVo;
import com.evrezo.platform.events.AlertDialogEvent;
import com.evrezo.platform.events.ExitTicketExecutionEvent;
import com.evrezo.platform.events.ReloadTicketEvent;
import com.evrezo.platform.events.RequestNestedQuestionEvent;
import com.evrezo.platform.events.RequestQuestionTaskEvent;
import com.evrezo.platform.ui.Activity.base.EvrezoBaseActivity;
import com.evrezo.platform.ui.dialogs.AlertDialogFragment;
import com.evrezo.platform.ui.dialogs.RatingDialogFragment;
import com.evrezo.platform.ui.ticket.TicketActivity;
import com.evrezo.platform.ui.ticket.execution.views.SummaryView;
import com.evrezo.platform.ui.ticket.execution.views.TaskView;
import com.evrezo.platform.ui.ticket.execution.views.base.BaseFormView;
import com.evrezo.platform.ui.ticket.execution.views.components.TicketCompletionBar;
import com.evrezo.platform.ui.views.toolbars.ToolBarBackOnly;
import com.evrezo.platform.utils.AppLogger;
import com.evrezo.platform.utils.FragmentUtil;
import com.evrezo.platform.utils.GsonUtil;
import com.evrezo.platform.utils.KeyboardUtils;
import com.evrezo.platform.utils.StoppableRunnable;
import com.google.gson.JsonParser;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Lifecycle order: safelyOnCreate reads the ticket and question ids, safelyOnStart makes sure the
 * execution model holds this ticket and then calls finalizeResume, and finalizeResume starts
 * either the nested request or the flat question init.
 */
public class QuestionTasksActivity extends EvrezoBaseActivity {

    /**
     * Id of the ticket on screen, read under the key "ticketIds"; question and nested events
     * carrying any other ticket id send the user back to the question list instead.
     */
    private String ticketId;

    /**
     * String id of the question to show; null or empty makes initQuestionTask build the summary
     * page instead of a question.
     */
    private String questionStringId;

    /**
     * Root type of the nested flow in progress. Every initQuestionTask call clears it, and the
     * nested event handler sets it again, so finalizeResume takes the nested path only when a
     * nested event set it after the last flat init.
     */
    private String rootQuestionType;

    /**
     * Request code matched in onActivityResult to pick out barcode scan results.
     */
    public static int RESULT_BARCODE_CODE = 9;

    /**
     * Screen the ticket was opened from; passed back to the question list on back press, and set
     * to UPCOMING in safelyOnStart when neither the saved state nor the intent supplied it.
     */
    private TicketActivity.From from;

    /**
     * Question last loaded for display, set by the flat init runnable and by
     * initNestedQuestionTask; showing the summary does not clear it.
     */
    private QuestionVo currentQuestion;

    /**
     * Next reachable question after the current one; updateNavigationVisibility uses it to decide
     * whether the next button treats the current question as the last.
     */
    private QuestionVo nextQuestion;

    /**
     * Previous reachable question; showSummary sets it to the last reachable question so the
     * previous button on the summary leads back there.
     */
    private QuestionVo prevQuestion;

    /**
     * Model walking the children of a nested root. initQuestionTask resets it to null and
     * initializeModelForNestedQuestion rebuilds it only for the three nested root types, so for
     * other questions it stays null.
     */
    private INestedQuestionModel nestedQuestionModel;

    protected ICachedFileManager attachmentsManager;

    protected ISingleTicketModel singleTicketModel;

    protected ITicketExecutionModel ticketExecutionModel;

    protected ITicketSubmissionModel ticketSubmissionModel;

    public ToolBarBackOnly toolbar;

    public TaskView taskView;

    public SummaryView summaryView;

    /**
     * The TaskView is moved between this scroll view and fixedTaskHolder: ordinary questions
     * scroll, while bulk barcode and self-directed questions are placed in the fixed frame at full
     * height.
     */
    public ScrollView scrollingTaskHolder;

    public FrameLayout fixedTaskHolder;

    public FrameLayout navigation;

    public Button submitButton;

    public LinearLayout prevButton;

    public LinearLayout nextButton;

    public LinearLayout submitButtonHolder;

    public FrameLayout navigationBackground;

    public RelativeLayout warningTicker;

    public TextView warningText;

    /**
     * Saving overlay, shown together with navigationBackground while answers are being saved or a
     * submission is running; it replaces the navigation row during that time.
     */
    public RelativeLayout animSaving;

    public TicketCompletionBar completionBar;

    /**
     * First fully visible summary row, captured in safelyOnStop. finalizeResume resets it to -1
     * and showSummary scrolls only when it is above 0, so row 0 is never scrolled to explicitly.
     */
    private int summaryScrollPosition;

    /**
     * Main-thread handler for view work coming from the background runnables; clearing its queue
     * in initQuestionTask and safelyOnStop drops posts that an older init or resume left pending.
     */
    private final Handler requestHandler = new Handler(Looper.getMainLooper());

    /**
     * Runnable of the latest flat init; setting the stop flag on it before a new init is submitted
     * keeps its loop from starting a pass if it has not run yet.
     */
    private StoppableRunnable initQuestionRun;

    /**
     * Runnable that loads the ticket into the execution model off the main thread and then posts
     * finalizeResumeActivityRun back to it.
     */
    private StoppableRunnable resumeActivityRun;

    /**
     * Main-thread wrapper around finalizeResume, kept in a field so safelyOnStop can flag it to
     * stop.
     */
    private StoppableRunnable finalizeResumeActivityRun;

    /**
     * Ticket row loaded from the database by verifyTicketExist and reloaded before some saves; it
     * is the object passed to every save and submit call.
     */
    private TicketVo ticket;

    // nested question attributes
    private boolean isNestedQuestion;

    /**
     * Purpose of the pending storage permission request: Attachments re-opens attachmentToOpen
     * once permission is granted, and any other value, including null, shows the photo dialog.
     */
    private StorageRequest lastStorageRequest;

    // attachment to open once permission is granted
    private AttachmentVo attachmentToOpen;

    /**
     * Called on the main thread once the execution model holds this ticket, either directly from
     * safelyOnStart or through the posted finalizeResumeActivityRun.
     */
    private void finalizeResume() {
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);

        // Clears any saved summary scroll position, so a resumed summary starts at the top.
        summaryScrollPosition = -1;

        // Submit only responds between this call and safelyOnStop, which removes the listener
        // again.
        submitButton.setOnClickListener(new OnSubmitClicked());

        // initialize nested questions model
        if(rootQuestionType != null) {
            // A null direction asks the nested flow to redisplay its current child without
            // shifting; the event handler renders it only if a nested model already exists.
            EventBus.getDefault().post(new RequestNestedQuestionEvent(ticketId, rootQuestionType, null));
        } else {
            initQuestionTask(questionStringId);
        }
    }

    /**
     * Packs the root and current question for the nested models. Without a nested model the
     * current question serves as its own root, which is the state initializeModelForNestedQuestion
     * builds from for a freshly loaded root.
     */
    private NestedQuestionStateVo getQuestionState() {
        NestedQuestionStateVo nestedQuestionStateVo = new NestedQuestionStateVo();
        nestedQuestionStateVo.rootQuestion = nestedQuestionModel != null ? nestedQuestionModel.getRootQuestion() : currentQuestion;
        nestedQuestionStateVo.currentQuestion = currentQuestion;
        return nestedQuestionStateVo;
    }

    /**
     * isLastQuestion comes from the listener, fixed when the button was wired; with runtime JS
     * enabled both the next question and this flag are asked for afresh from the model, so a null
     * next question turns the flag true.
     */
    private void handleClickNextOnFlatQuestion(boolean isLastQuestion) {
        // check if the question can be accessed in the runtime Js
        nextQuestion = ticketExecutionModel.getRuntimeJs().isEnabled() ? ticketExecutionModel.getNextAvailableQuestion(ticketId, currentQuestion.getStringId()) : nextQuestion;
        isLastQuestion = ticketExecutionModel.getRuntimeJs().isEnabled() ? ticketExecutionModel.getNextAvailableQuestion(ticketId, currentQuestion.getStringId()) == null : isLastQuestion;
        ErrorVo errorVo = ticketExecutionModel.answerHasError(currentQuestion);

        // go to the next question unless the answer has an error (warnings are allowed)
        if(errorVo == null || taskView.isWarningOn()) {
            // navigate saves the answers and shows the saving overlay before the next question is
            // loaded.
            navigate();
            // An empty string routes initQuestionTask to showSummary; otherwise the next
            // question's id is loaded through the flat path.
            initQuestionTask(isLastQuestion ? "" : nextQuestion.getStringId());
        }
        // else show the error
        else {
            taskView.showError(errorVo);
            // The scroll to the bottom waits 100 ms so it happens after the error shown on the
            // line before has been laid out.
            scrollingTaskHolder.postDelayed(() -> scrollingTaskHolder.fullScroll(ScrollView.FOCUS_DOWN), 100);
        }
    }

    /**
     * Saves, then asks for the next child; the RequestNestedQuestionEvent handler shifts the
     * nested model forward and renders the result.
     */
    private void handleClickNextOnNestedQuestion() {
        navigate();
        final RequestNestedQuestionEvent questionEvent = new RequestNestedQuestionEvent(ticketId, rootQuestionType, RequestNestedQuestionEvent.Direction.next);
        EventBus.getDefault().post(questionEvent);
    }

    /**
     * Resolves which question to show when going back and loads it through initQuestionTask; a
     * null id there opens the summary.
     */
    private void handleClickPrevOnFlatQuestion() {
        String prevStringId = null;

        // if we are in the summary, the current question is empty
        // take the last available question and go to this question
        if(currentQuestion == null) {
            // With no question loaded, the last reachable question of the ticket is the target.
            QuestionVo prevQuestion = ticketExecutionModel.getLastAvailableQuestion(ticketId);
            prevStringId = prevQuestion.getStringId();
        }

        // we are not in the summary, we can go back to the previous question
        else {
            // The current answer is checked before leaving so a blocking error keeps the user on
            // this question.
            ErrorVo errorVo = ticketExecutionModel.answerHasError(currentQuestion);

            // go back unless the answer has an error (warnings are allowed)
            if(errorVo == null || taskView.isWarningOn()) {
                navigate();
                // On the summary, showSummary has set prevQuestion to the last reachable question,
                // so this also returns from the summary to it; a null prevQuestion leaves the id
                // null and reopens the summary.
                prevStringId = prevQuestion == null ? null : prevQuestion.getStringId();
            }
            // else show the error
            else {
                taskView.showError(errorVo);
                scrollingTaskHolder.postDelayed(() -> scrollingTaskHolder.fullScroll(ScrollView.FOCUS_DOWN), 100);
                // Returning skips initQuestionTask, so the question stays on screen with its error
                // visible.
                return;
            }
        }

        // go to the previous question
        initQuestionTask(prevStringId);
    }

    /**
     * Saves, then asks for the previous child of the nested flow; the request is only posted when
     * a root type is set.
     */
    private void handleClickPrevOnNestedQuestion() {
        navigate();
        if(rootQuestionType != null) {
            final RequestNestedQuestionEvent questionEvent = new RequestNestedQuestionEvent(ticketId, rootQuestionType, RequestNestedQuestionEvent.Direction.prev);
            EventBus.getDefault().post(questionEvent);
        }
    }


    /**
     * Hides both content views so neither shows until a question render or the summary makes one
     * visible.
     */
    private void hideBeforeInit() {
        taskView.setVisibility(View.GONE);
        summaryView.setVisibility(View.GONE);
    }

    /**
     * Setup everything related to a question, sets for prev and next question buttons, with a view
     * for the question.
     * @param questionStringId the string Id of the question
     */
    private void initQuestionTask(String questionStringId) {
        // Nothing is visible until the background load posts its render or showSummary runs.
        hideBeforeInit();

        // stop everything from previous init
        requestHandler.removeCallbacksAndMessages(null);

        // Nested state is reset on every flat init; a nested flow sets it up again through
        // initializeModelForNestedQuestion and RequestNestedQuestionEvent.
        nestedQuestionModel = null;
        isNestedQuestion = false;
        rootQuestionType = null;
        // setQuestionStringId also clears the warning ticker when the id changes to a different
        // non-null value.
        setQuestionStringId(questionStringId);

        if(questionStringId != null && questionStringId.length() > 0) {
            getSupportActionBar().setTitle(getString(R.string.tasks_list));

            // Flags the previous runnable so it does not start another pass of its loop.
            if(initQuestionRun != null) {
                initQuestionRun.setStop(true);
            }

            this.initQuestionRun = new StoppableRunnable() {
                @Override
                public void run() {
                    // The loop body runs at most once: each path through it sets the stop flag,
                    // and the flag check also lets a newer init cancel this one before it begins.
                    while(!getStop()) {
                        // The model lookups run on the executor thread; every view change below is
                        // posted to the main thread through requestHandler.
                        currentQuestion = ticketExecutionModel.getQuestion(ticketId, questionStringId);
                        // the question could not be found, leave this screen
                        if(currentQuestion == null) {

                            // Back navigation touches views and starts an activity, so it is
                            // posted to the main thread rather than called here.
                            requestHandler.post(QuestionTasksActivity.this::onBackPressed);
                            setStop(true);
                            return;
                        }
                        nextQuestion = ticketExecutionModel.getNextAvailableQuestion(ticketId, questionStringId);
                        prevQuestion = ticketExecutionModel.getPreviousAvailableQuestion(ticketId, questionStringId);

                        // Only these text-entry types keep the soft keyboard open after the
                        // render; for every other type it is hidden.
                        boolean isTextInput = currentQuestion.type.equals("NUMBER") || currentQuestion.type.equals("CURRENCY") || currentQuestion.type.equals("FREE_TEXT") || currentQuestion.type.equals("PHONE_NUMBER") || currentQuestion.type.equals("BARCODE");

                        // Bulk barcode and self-directed questions go in the fixed container and
                        // get their target selection refreshed; every other type is put back in
                        // the scroll view.
                        if(currentQuestion.type.equals("BULK_BARCODE") || currentQuestion.type.equals("SELF_DIRECTED")) {
                            requestHandler.post(() -> {
                                moveContentToFixedContainer();
                                taskView.updateTargetSelection();
                            });
                        } else {
                            requestHandler.post(() -> moveContentToScrollingContainer());
                        }



                        // the question has children, let's init those first
                        if(currentQuestion.childrenNode != null && currentQuestion.childrenNode.length > 0) {
                            // Handler posts run in the order queued, so for questions with
                            // children this model setup runs before the render post below.
                            requestHandler.post(() -> initializeModelForNestedQuestion());
                        }

                        // render the question on the view
                        requestHandler.post(() -> {
                            // initialize any nested Question models that needs to be set.
                            initializeModelForNestedQuestion();

                            // getQuestionState hands the view the nested model's root when a model
                            // was built, otherwise the question itself as root.
                            taskView.setQuestion(ticketId, currentQuestion, getQuestionState());

                            if (currentQuestion.type.equals("BULK_BARCODE")) {
                            } else if (currentQuestion.type.equals("STEP_TASK")) {
                            } else if(currentQuestion.type.equals("SELF_DIRECTED")) {
                            }
                            // false selects question mode: the next button is shown and the submit
                            // holder is hidden.
                            updateNavigationVisibility(false);
                            showTaskView();

                            if (!isTextInput) {
                                View view = getWindow().getDecorView().findViewById(android.R.id.content);
                                KeyboardUtils.hideSoftKeyboard(getApplicationContext(), view);
                            }
                        });
                        setStop(true);
                    }
                }
            };

            // Submitted to the shared executor, so this method returns at once and the question
            // appears when the posted render runs.
            AppThreads.EXECUTORS.submit(this.initQuestionRun);
        }

        // if question is empty, let's create the summary page
        else {
            // Null and empty ids both lead here.
            showSummary();
        }

        // Only set completion percent if no JS
        if (ticketExecutionModel.getRuntimeJs() == null || !ticketExecutionModel.getRuntimeJs().isEnabled()) {
            completionBar.setProgression(ticketExecutionModel.getCompletion(ticketId));
        }
    }

    /**
     * Builds the nested model for the current question: the bulk model for SELF_DIRECTED and
     * BULK_BARCODE, the step model for STEP_TASK. For other types the field keeps its value, which
     * after initQuestionTask is null.
     */
    private void initializeModelForNestedQuestion() {
        // The state is captured before the switch, so its root is the existing model's root if
        // there is one, else currentQuestion.
        NestedQuestionStateVo nestedQuestionStateVo = getQuestionState();
        switch (currentQuestion.type) {
            case "SELF_DIRECTED":
            case "BULK_BARCODE":
                nestedQuestionModel = ticketExecutionModel.getBulkNestedQuestionModel(nestedQuestionStateVo, ticketId);
                break;
            case "STEP_TASK":
                nestedQuestionModel = ticketExecutionModel.getNestedQuestionModel(nestedQuestionStateVo, ticketId);
                break;
            default:
        }
    }

    /**
     * Renders the current child of the nested flow, or hands control back to the flat path when
     * the shift lands on a root-type question.
     */
    private void initNestedQuestionTask(INestedQuestionModel nestedQuestionModel, RequestNestedQuestionEvent.Direction direction) {
        this.isNestedQuestion = true;
        moveContentToScrollingContainer();

        // if the user just reply by next or prev, skip to the next question
        boolean questionSkipped = false;
        // The neighbours are read after the event handler has shifted the model, so they describe
        // the question being shown now.
        nextQuestion = nestedQuestionModel.getNextAvailableQuestion();
        prevQuestion = nestedQuestionModel.getPrevAvailableQuestion();
        currentQuestion = nestedQuestionModel.getCurrentQuestion();

        // After a next shift onto a root-type question the nested view is not shown: a bulk root
        // is reloaded through the flat path with its selected target cleared, and a step task
        // moves on to the next flat question, or to the summary when getNextAvailableQuestion
        // returns null.
        if(direction != null && direction.equals(RequestNestedQuestionEvent.Direction.next)) {
            switch (currentQuestion.type) {
                case "SELF_DIRECTED":
                case "BULK_BARCODE":
                    questionSkipped = true;
                    ((IBulkNestedQuestionModel) nestedQuestionModel).clearSelectedTarget();
                    initQuestionTask(currentQuestion.getStringId());
                    break;
                case "STEP_TASK":
                    questionSkipped = true;
                    QuestionVo nextAvailableQuestion = ticketExecutionModel.getNextAvailableQuestion(ticketId, currentQuestion.getStringId());
                    initQuestionTask(nextAvailableQuestion == null ? null : nextAvailableQuestion.getStringId());
                    break;
                default:
                    break;
            }
        } else if(direction != null && direction.equals(RequestNestedQuestionEvent.Direction.prev)) {
            // When the previous question is the current one, that question is reloaded through the
            // flat path and the nested render below is skipped.
            if(prevQuestion.getStringId().equals(currentQuestion.getStringId())) {
                initQuestionTask(currentQuestion.getStringId());
                return;
            }
        }

        // Reached when no flat reload took over; the child is rendered with the root type and the
        // nested model instead of a question state.
        if (!questionSkipped) {
            updateNavigationVisibility(false);
            taskView.setQuestion(ticketId, currentQuestion, rootQuestionType, nestedQuestionModel);
            showTaskView();
        }
    }

    /**
     * Update the view container to move it to the fixed container.
     */
    private void moveContentToFixedContainer() {
        // The move happens only when the view is not already in the fixed frame; after moving,
        // initBindings is called on the view again.
        if(!taskView.getParent().equals(fixedTaskHolder)) {
            // MATCH_PARENT height lets the view fill the fixed frame.
            taskView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            scrollingTaskHolder.removeView(taskView);
            fixedTaskHolder.addView(taskView);
            taskView.initBindings();
        }
    }

    /**
     * Update the view container to move it to the scrolling container.
     */
    private void moveContentToScrollingContainer() {
        if(!taskView.getParent().equals(scrollingTaskHolder)) {
            // WRAP_CONTENT height lets the scroll view scroll a question taller than the screen.
            taskView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            fixedTaskHolder.removeView(taskView);
            scrollingTaskHolder.addView(taskView);
            taskView.initBindings();
        }
    }

    /**
     * Shows the saving overlay and hides navigation before saving; showTaskView or showSummaryView
     * later sets the overlay from isTicketSubmitting.
     */
    private void navigate() {
        animSaving.setVisibility(View.VISIBLE);
        navigation.setVisibility(View.GONE);
        navigationBackground.setVisibility(View.VISIBLE);
        ticketSubmissionModel.saveTicketQuestions(ticket, sessionModel.getLocation(), null);
    }

    /**
     * Produces the same keys that onSaveInstanceState writes and safelyOnCreate reads back.
     */
    public Bundle getBundle() {
        Bundle bundle = new Bundle();
        setBundle(bundle);
        return bundle;
    }

    private void setBundle(Bundle bundle) {
        try {
            bundle.putString("ticketIds", ticketId);
            // An empty id is stored while the summary is visible, so a restore reopens the
            // summary. If currentQuestion is null here the exception is caught and logged, and
            // "from" is not written.
            bundle.putString("questionStringId", summaryView.getVisibility() == View.GONE ? currentQuestion.getStringId() : "");
            bundle.putSerializable("from", from);
        } catch (Exception e) {
            AppLogger.error("QuestionListActivity setBundle " + e.toString());
        }
    }

    /**
     * A change to a different non-null id clears the warning ticker; showWarning with an empty
     * message only hides the ticker when it is visible. The id is stored in both branches.
     */
    private void setQuestionStringId(String questionStringId) {
        if(questionStringId != null && !questionStringId.equals(this.questionStringId)) {
            showWarning("");
            this.questionStringId = questionStringId;
        } else {
            this.questionStringId = questionStringId;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Only successful barcode scans with a non-empty value are handled; the view returns an
        // error message, and an empty one hides the ticker while a non-empty one shows it.
        if (requestCode == RESULT_BARCODE_CODE && resultCode == RESULT_OK) {
            String barcodeValue = intent.getStringExtra("barcode");
            if (barcodeValue != null && barcodeValue.length() > 0) {
                String errorMsg = taskView.setBarcodeResult(barcodeValue);
                showWarning(errorMsg.isEmpty() ? "" : errorMsg);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back always returns to the question list with a right-side transition argument, then
        // calls onQuit on a visible task view and saves the answers.
        intentUtil.launchQuestionListActivity(this, from, ticketId, "right");
        if(taskView.getVisibility() == View.VISIBLE) {
            taskView.onQuit();
        }
        ticketSubmissionModel.saveTicketQuestions(ticket, sessionModel.getLocation(), null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so the injected fields are already set during any
        // work the base class does in it.
        EvrezoApp.getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void safelyOnCreate(Bundle bundle) {
        setContentView(R.layout.activity_question_task);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        // Saved state is read first and finishes the activity if its ticket is gone; intent extras
        // then overwrite the values when the intent carries a ticket id.
        if(bundle != null) {
            ticketId = bundle.getString("ticketIds");
            setQuestionStringId(bundle.getString("questionStringId"));
            from = (TicketActivity.From) bundle.getSerializable("from");
            verifyTicketExist();
        }
        Intent intent = getIntent();
        if (intent != null && intent.getStringExtra("ticketIds") != null) {
            ticketId = intent.getStringExtra("ticketIds");
            setQuestionStringId(intent.getStringExtra("questionStringId"));
            from = (TicketActivity.From) intent.getSerializableExtra("from");
        }
    }

    @Override
    protected void safelyOnStart() {
        EvrezoApp.trackScreen("Ticket Execution - Task");

        // restore the missing values from the intent
        if(ticketId == null && getIntent().getStringExtra("ticketIds") != null) {
            ticketId = getIntent().getStringExtra("ticketIds");
        }

        if(this.questionStringId == null && getIntent().getStringExtra("questionStringId") != null) {
            setQuestionStringId(getIntent().getStringExtra("questionStringId"));
        }

        if(from == null && getIntent().getSerializableExtra("from") != null) {
            from = (TicketActivity.From) getIntent().getSerializableExtra("from");
        }

        // Fallback origin when neither the saved state nor the intent provided one.
        if(from == null) {
            from = TicketActivity.From.UPCOMING;
        }

        // verifyTicketExist finishes the activity when the ticket is missing, and then nothing
        // else in this method runs.
        boolean ticketExist = verifyTicketExist();
        if(ticketExist) {
            // If the execution model already holds this ticket the screen resumes at once;
            // otherwise setTicket runs on the executor and finalizeResume is posted back to the
            // main thread.
            if(ticketExecutionModel.getTicket() != null && ticketExecutionModel.getTicket().getId().equals(ticketId)) {
                finalizeResume();
            } else {
                // Flags any earlier resume runnable so its loop does not start after a quick stop
                // and start.
                if(resumeActivityRun != null) {
                    resumeActivityRun.setStop(true);
                }
                resumeActivityRun = new StoppableRunnable() {
                    @Override
                    public void run() {
                        while(!getStop()) {
                            ticketExecutionModel.setTicket(ticket);

                            // finalizeResume touches views, so it is wrapped in its own stoppable
                            // runnable and posted to the main thread, where safelyOnStop can still
                            // cancel it.
                            finalizeResumeActivityRun = new StoppableRunnable() {
                                @Override
                                public void run() {
                                    while(!getStop()) {
                                        finalizeResume();
                                        setStop(true);
                                    }
                                }
                            };

                            requestHandler.post(finalizeResumeActivityRun);
                            setStop(true);
                        }
                    }
                };
                AppThreads.EXECUTORS.submit(resumeActivityRun);
            }
        }
    }

    @Override
    protected void safelyOnResume() {
    }

    @Override
    protected void safelyOnRestart() {
    }

    @Override
    public void safelyOnStop() {
        // Pairs with finalizeResume, which installs the listener again on the next start.
        submitButton.setOnClickListener(null);

        // Drops pending renders and resume posts queued by the background runnables.
        requestHandler.removeCallbacksAndMessages(null);

        if(initQuestionRun != null) {
            initQuestionRun.setStop(true);
        }
        if(resumeActivityRun != null) {
            resumeActivityRun.setStop(true);
        }
        if(finalizeResumeActivityRun != null) {
            finalizeResumeActivityRun.setStop(true);
        }

        // find location of scroll within summary
        if (summaryView.getVisibility() == View.VISIBLE) {
            // Remembers the first fully visible summary row; the cast relies on the summary list
            // using a LinearLayoutManager.
            summaryScrollPosition = ((LinearLayoutManager) summaryView.questionList.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        } else {
            summaryScrollPosition = -1;
        }
    }

    @Override
    protected void safelyOnPause() {
    }

    @Override
    protected void safelyOnDestroy() {
        // The check skips the unregister call when this activity is not registered with the
        // EventBus.
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Verify is the ticket exist.
     * @return true if the ticket exist, false otherwise(the activity is finished)
     */
    private boolean verifyTicketExist() {
        // load the ticket from the database
        ticket = database.getTicket(ticketId);

        // the ticket has been removed for some reason from the database exit this activity
        if (ticket == null) {
            // Callers such as safelyOnStart rely on the false return to skip the rest of their
            // work after finishing.
            finish();
            return false;
        }
        return true;
    }

    /**
     * An empty message hides the ticker only if it is visible; a non-empty one sets its text and
     * shows it. OnSubmitClicked reads the same text to decide whether to ask for confirmation.
     */
    public void showWarning(String errorMsg) {
        if(errorMsg.isEmpty() && warningTicker.getVisibility() == View.VISIBLE) {
            warningText.setText("");
            warningTicker.setVisibility(View.GONE);
        } else if(!errorMsg.isEmpty()) {
            warningText.setText(errorMsg);
            warningTicker.setVisibility(View.VISIBLE);
        }
    }

    private void showSummary() {
        // Reloads the ticket so the summary list is built from the stored answers.
        verifyTicketExist();

        // Gives the previous button on the summary its target: the last reachable question.
        prevQuestion = ticketExecutionModel.getLastAvailableQuestion(ticketId);

        summaryView.buildList(ticket);
        // Counts top-level questions that need attention and turns the count into the ticker
        // message shown above the summary.
        QuestionVo[] jsQuestions = ticketExecutionModel.getTopLevelQuestionsList();
        int errorOrWarningCount = 0;
        for(QuestionVo question : jsQuestions) {
            ErrorVo errorVo = ticketExecutionModel.answerHasError(question);
            // An error here needs a completed answer that needs validation and has an error that
            // is not a warning; a required question that is not completed counts through the
            // warning flag instead.
            boolean error = question.isCompleted() && question.answer.getNeedsValidation() && (errorVo != null) && !errorVo.getIsWarning();
            boolean warning = !question.isCompleted() && question.required;

            boolean isScanFlat = false;
            // Bulk roots count as errors when their model reports a root error or when their
            // nested task list is not completed.
            if(question.type.equals("BULK_BARCODE") || question.type.equals("SELF_DIRECTED")) {
                NestedQuestionStateVo nestedQuestionStateVo = new NestedQuestionStateVo();
                nestedQuestionStateVo.rootQuestion = question;
                nestedQuestionStateVo.currentQuestion = question;
                INestedQuestionModel nestedQuestionModel = ticketExecutionModel.getBulkNestedQuestionModel(nestedQuestionStateVo, ticket.getId());
                isScanFlat = nestedQuestionModel.isRootQuestionError(question);
                // a root question with an error, or whose nested tasks are not all
                // completed, counts as an error
                if(isScanFlat) {
                    error = true;
                } else {
                    boolean taskListCompleted = nestedQuestionModel.isRootQuestionCompleted(question);
                    if(!taskListCompleted) {
                        error = true;
                    }
                }
            }
            else if(question.type.equals("STEP_TASK")) {
                // Step task roots count only on a root error reported by their nested model;
                // completion of their children is not checked here.
                NestedQuestionStateVo nestedQuestionStateVo = new NestedQuestionStateVo();
                nestedQuestionStateVo.rootQuestion = question;
                nestedQuestionStateVo.currentQuestion = question;
                INestedQuestionModel nestedQuestionModel = ticketExecutionModel.getNestedQuestionModel(nestedQuestionStateVo, ticket.getId());
                if(nestedQuestionModel.isRootQuestionError(question)) {
                    error = true;
                }
            }

            // A question with both flags still adds one to the count.
            if (error || warning) {
                ++errorOrWarningCount;
            }
        }

        // generate the warning message based on how many questions requires attention
        String warningMessage = "";
        // Example: three flagged questions give the plural string formatted with 3, exactly one
        // gives the singular string, and zero leaves the message empty, which hides the ticker.
        if(errorOrWarningCount > 0) {
            if(errorOrWarningCount == 1) {
                warningMessage = getString(R.string.warning_submit_singular);
            } else {
                warningMessage = String.format(getString(R.string.warning_submit_pluralis), errorOrWarningCount);
            }
        }
        showWarning(warningMessage);

        if(summaryScrollPosition > 0) {
            summaryView.questionList.scrollToPosition(summaryScrollPosition);
        }
        // The title changes to the review label and the navigation switches to the submit button.
        getSupportActionBar().setTitle(getString(R.string.review_submit));
        updateNavigationVisibility(true);
        showSummaryView();
    }

    /**
     * On the summary, next is replaced by the submit holder. For a question, next is wired as
     * not-last only when nextQuestion has a positive datatypeId or templateId; a null next
     * question, or one with both ids at 0, wires it as last, leading to the summary.
     */
    private void updateNavigationVisibility(boolean isOnSummary) {
        if(isOnSummary) {
            nextButton.setVisibility(View.GONE);
            submitButtonHolder.setVisibility(View.VISIBLE);
        } else {
            submitButtonHolder.setVisibility(View.GONE);
            nextButton.setVisibility(View.VISIBLE);
            if(nextQuestion != null && (nextQuestion.datatypeId > 0 || nextQuestion.templateId > 0)) {
                nextButton.setOnClickListener(new OnNextClicked(false));
            } else {
                nextButton.setOnClickListener(new OnNextClicked(true));
            }
        }
        // Previous is hidden first and shown only when prevQuestion passes the same positive-id
        // test, so it stays hidden when there is no previous question.
        prevButton.setVisibility(View.GONE);
        if(prevQuestion != null && (prevQuestion.datatypeId > 0 || prevQuestion.templateId > 0)) {
            prevButton.setVisibility(View.VISIBLE);
            prevButton.setOnClickListener(new OnPrevClicked());
        }
    }

    /**
     * This show the task view
     */
    private void showTaskView() {
        taskView.setVisibility(View.VISIBLE);
        navigation.setVisibility(View.VISIBLE);
        // The saving overlay stays over the navigation row while a submission for this ticket is
        // still running.
        int savingVisibility = ticketSubmissionModel.isTicketSubmitting(ticket.getId()) ? View.VISIBLE : View.GONE;
        animSaving.setVisibility(savingVisibility);
        navigationBackground.setVisibility(savingVisibility);
    }

    /**
     * This show the summary of the ticket
     */
    private void showSummaryView() {
        summaryView.setVisibility(View.VISIBLE);
        navigation.setVisibility(View.VISIBLE);
        // Same overlay rule as showTaskView, applied to the summary.
        int savingVisibility = ticketSubmissionModel.isTicketSubmitting(ticket.getId()) ? View.VISIBLE : View.GONE;
        animSaving.setVisibility(savingVisibility);
        navigationBackground.setVisibility(savingVisibility);
    }

    /////////////
    // EVENTS
    /////////////

    /**
     * Show the requested question
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RequestQuestionTaskEvent questionListEvent) {
        // A question request for another ticket returns the user to the question list instead of
        // switching tickets on this screen.
        if(!ticketId.equals(questionListEvent.ticketId)) {
            onBackPressed();
            return;
        }
        initQuestionTask(questionListEvent.questionStringId);
    }

    /**
     * Show the requested nested question
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RequestNestedQuestionEvent event) {
        // the event is for another ticket, leave this screen
        if(!ticketId.equals(event.ticketId)) {
            onBackPressed();
            return;
        }

        // Only the three root types set rootQuestionType; any other type keeps the previous value.
        switch (event.type) {
            case "BULK_BARCODE":
                rootQuestionType = "BULK_BARCODE";
                break;
            case "SELF_DIRECTED":
                rootQuestionType = "SELF_DIRECTED";
                break;
            case "STEP_TASK":
                rootQuestionType = "STEP_TASK";
                break;
            default:
                break;
        }

        // Without a nested model only rootQuestionType changes; the model is built by the flat
        // init when a root-type question is loaded.
        if(nestedQuestionModel != null) {
            getSupportActionBar().setTitle(nestedQuestionModel.getMainQuestionTitle());
            if (event.direction != null && event.direction.equals(RequestNestedQuestionEvent.Direction.next)) {
                // The model is shifted relative to currentQuestion before initNestedQuestionTask
                // reads its neighbours and current child.
                nestedQuestionModel.shiftToNextQuestion(currentQuestion);
            } else if (event.direction != null && event.direction.equals(RequestNestedQuestionEvent.Direction.prev)) {
                nestedQuestionModel.shiftToPrevQuestion(currentQuestion);
            }

            initNestedQuestionTask(nestedQuestionModel, event.direction);
        }
    }

    /**
     * Refreshes the target selection for bulk questions and shows the next button for any question
     * type.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NestedQuestionsModel.NextEnabledUpdate event) {
        // refresh the target selection of bulk questions
        if (currentQuestion.type.equals("BULK_BARCODE") || currentQuestion.type.equals("SELF_DIRECTED")) {
            taskView.updateTargetSelection();
        }
        nextButton.setVisibility(View.VISIBLE);
    }

    /**
     * Progress of the ticket submission
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TicketSubmissionModel.TicketSubmittedEvent event) {
        // STARTED covers the navigation with the saving overlay; SUCCEEDED and FAILED remove it
        // and show the matching dialog.
        switch (event.type) {
            case STARTED:
                animSaving.setVisibility(View.VISIBLE);
                navigationBackground.setVisibility(View.VISIBLE);
                break;

            case SUCCEEDED:
                animSaving.setVisibility(View.GONE);
                navigationBackground.setVisibility(View.GONE);
                showTicketSubmissionSuccess(event.showRating);
                break;

            case FAILED:
                animSaving.setVisibility(View.GONE);
                navigationBackground.setVisibility(View.GONE);
                showTicketSubmissionError(event);
                break;
        }
    }

    /**
     * Triggered when the ticket is reloaded
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReloadTicketEvent reloadTicketEvent) {
        // Reloads only for the ticket on screen, passing true and the UP_COMING category to the
        // single-ticket model.
        if(this.ticket != null && reloadTicketEvent.ticketId.equals(ticket.getId())) {
            singleTicketModel.loadSingleTicket(reloadTicketEvent.ticketId, true, TicketVo.TicketCategory.UP_COMING);
        }
    }

    /**
     * Loading state of a single ticket
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SingleTicketModel.SingleTicketEvent event) {
        // don't handle the event if it is for another ticket
        if(event.ticketBean != null && !event.ticketBean.getId().equals(ticketId)) {
            // Events without a ticket bean are not filtered out and are handled below.
            return;
        }
        switch (event.type) {
            case STARTED:
                // Only the LOAD action shows the loading toolbar on start or hides it on success;
                // a failure of any action hides it.
                switch (event.action) {
                    case LOAD:
                        toolbar.showLoading(getResources().getString(R.string.loading_dots));
                        break;
                }
                break;
            case SUCCEEDED:
                switch (event.action) {
                    case LOAD:
                        this.safelyOnResume();
                        toolbar.hideLoading();
                        break;
                }
                break;
            case FAILED:
                toolbar.hideLoading();
                break;
        }
    }

    /**
     * When the user clicks on an Attachment
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final TaskView.RequestOpenAttachment event) {
        // check whether the file to open is already downloaded
        boolean attachmentLoaded = attachmentsManager.isAttachmentLoaded(ticketId, event.attachment);

        // the user needs to grant storage permissions first
        boolean hasSystemPermissions = permissionsManager.hasStoragePermissions();
        // Cleared on every request, so a later grant only reopens the attachment from the most
        // recent denied request.
        attachmentToOpen = null;
        if(!hasSystemPermissions) {
            lastStorageRequest = StorageRequest.Attachments;
            attachmentToOpen = event.attachment;
            // After the user answers, onPermissionStorageResult re-posts this event with the saved
            // attachment, which then reaches the download or open branches.
            permissionsManager.requestStoragePermissions();
        }

        // if the user has the right permission, but the file is not yet download, let's download it first
        // we can then automatically display the content as soon as the download is complete
        else if(!attachmentLoaded) {
            // The download is started and the manager opens the file once it is downloaded.
            attachmentsManager.downloadAttachmentAndOpen(ticketId, event.attachment);
        }

        // in last case scenario (user has permission, and the file is already there)
        // Let's open this file
        else {
            // The path joins the cache folder with the attachment's physical file name; PDFs and
            // other files go to separate viewers.
            final String path = new File(attachmentsManager.getFolderLocation()).getAbsolutePath() + "/" + event.attachment.getPhysicalFileName();
            if(event.attachment.isPdf()) {
                intentUtil.launchPdfActionView(this, path);
            } else {
                intentUtil.launchImgActionView(this, path);
            }

            lastStorageRequest = null;
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseFormView.WarningEvent event) {
        String message = event.errorMsg;
        // HIDE always clears the ticker; SHOW only applies while no warning is visible, so a shown
        // warning stays until hidden; any other case returns without change.
        if (event.type.equals(BaseFormView.Event.HIDE)) {
            message = "";
        } else if (warningTicker.getVisibility() == View.GONE && event.type.equals(BaseFormView.Event.SHOW)) {
            message = event.errorMsg;
        } else {
            return;
        }
        showWarning(message);
    }

    /**
     * Display if the ticket was submitted successfully
     */
    private void showTicketSubmissionSuccess(boolean isRatingEnabled) {
        // Only show submission success message once
        if (getFragmentManager().findFragmentByTag("ticket_submission_success") == null) {
            // The tag lookup prevents a second success event from stacking another dialog.
            AlertDialogFragment dialogFragment = AlertDialogFragment.newInstance(null, getString(R.string.msg_submit_success), false, false);

            dialogFragment.setPositiveButtonRes(R.string.button_ok);
            dialogFragment.setPositiveListener((dialog, which) -> {
                // After OK, the rating dialog opens only when the organisation enables two-way
                // rating and the event asked for it; otherwise the user returns to the main
                // screen.
                if (sessionModel.getOrg().config.getTwoWayRating().enabled && isRatingEnabled) {
                    showTwoWayRatingDialog(ticket.getSubscriptionId());
                } else {
                    intentUtil.returnToMainActivity(QuestionTasksActivity.this);
                }
            });
            FragmentUtil.showDialogFragment(dialogFragment, "ticket_submission_success", getFragmentManager());
        }
    }

    private void showTicketSubmissionError(TicketSubmissionModel.TicketSubmittedEvent event) {
        if (getFragmentManager().findFragmentByTag("ticket_submission_error") == null) {
            // A message from the event takes priority over the generic submission error text. With
            // retry allowed the dialog offers a yes button that resubmits; otherwise it only
            // informs, under the incomplete title.
            String message = event.msg != null ? event.msg : getString(R.string.msg_submit_error);

            (event.retryEnable ?
                    AlertDialogEvent.builder()
                            .setMessage(message)
                            .setTitle(getString(R.string.error))
                            .setCancelable(true)
                            .setCanceledOnTouchOutside(false)
                            .setTag("ticket_submission_error")
                            .setPositiveButtonRes(R.string.yes)
                            .setOkCallBack(o -> {
                                // Retry reloads the ticket into the execution model and submits
                                // every top-level question again; unlike submitTicket it does not
                                // fire the submit JS hook.
                                ticketExecutionModel.setTicket(ticket);

                                QuestionVo[] allQuestions = ticketExecutionModel.getTopLevelQuestionsList();
                                ticketSubmissionModel.saveAndSubmitTicket(ticket, sessionModel.getLocation(), allQuestions);
                            }) :
                    AlertDialogEvent.builder()
                            .setMessage(message)
                            .setTitle(getString(R.string.incomplete))
                            .setCanceledOnTouchOutside(false)
                            .setTag("ticket_submission_error")
                            .setPositiveButtonRes(R.string.button_ok))
                    .send();
        }
    }

    /**
     * Leave the ticket execution
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ExitTicketExecutionEvent event) {
        // Leaves ticket execution for the main screen.
        intentUtil.returnToMainActivity(this);
    }

    /////////////
    // OVERRIDES
    /////////////

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Unlike safelyOnCreate, every field is overwritten from the new intent, so a missing
        // extra sets it to null.
        ticketId = intent.getStringExtra("ticketIds");
        setQuestionStringId(intent.getStringExtra("questionStringId"));
        from = (TicketActivity.From) intent.getSerializableExtra("from");
        verifyTicketExist();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The state keys are written before super saves the rest of the activity state.
        if (outState != null) {
            setBundle(outState);
        }

        super.onSaveInstanceState(outState);
    }


    /////////////

    /**
     * Triggered after the user interacted with the Android Permission request.
     * @param grantResults the results of the user's answer
     */
    @Override
    protected void onPermissionStorageResult(int[] grantResults) {
        try {
            // if the user has accepted, then proceed in opening the attachment or showing the picture options dialog
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Only the first grant result is checked. An attachment request re-posts the open
                // event, which now passes the permission check; any other pending request shows
                // the photo dialog.
                if(lastStorageRequest != null && lastStorageRequest.equals(StorageRequest.Attachments)) {
                    EventBus.getDefault().post(new TaskView.RequestOpenAttachment(attachmentToOpen));
                } else {
                    showPhotoDialog();
                }
            }
        } catch(Exception e) {
            // Any exception while handling the result is rethrown as a RuntimeException with the
            // grant results and session context appended to its message.
            throw new RuntimeException("QuestionTaskActivity onPermissionStorageResult does not return the right value for grantResults: " + GsonUtil.get().toJson(grantResults)
                    + " - the following Exception occured: " + e.getMessage()+ " - user: " + sessionModel.getUser().email + " - env: " + database.getServer());
        }
    }

    /////////////
    // CLICK LISTENERS
    /////////////

    private class OnNextClicked implements View.OnClickListener {

        /**
         * Set when updateNavigationVisibility creates the listener; handleClickNextOnFlatQuestion
         * may recompute it when runtime JS is enabled.
         */
        boolean isLastQuestion;

        public OnNextClicked(boolean lastQuestion) {
            this.isLastQuestion = lastQuestion;
        }

        @Override
        public void onClick(View view) {

            // onQuit is called on the view before the answer check below reads the model.
            taskView.onQuit();

            final QuestionVo question = currentQuestion;
            ErrorVo errorVo = ticketExecutionModel.answerHasError(question);
            // A blocking error stops navigation; when the view's warning is on, the answer is
            // accepted anyway.
            if(errorVo == null || taskView.isWarningOn()) {
                // delegate the next to the view. The view may use its own solution to get to the next question in a flow
                if (taskView.delegateNext()) {
                    // When the view handles next itself, the ticket is only reloaded and saved and
                    // this screen does not change question.
                    ticket = database.getTicket(ticketId);
                    ticketSubmissionModel.saveTicketQuestions(ticket, sessionModel.getLocation(), null);
                }
                // the question to present is in the track of the model of nested questions
                else if(isNestedQuestion && rootQuestionType != null) {
                    // The nested path needs both the nested flag and a root type; otherwise the
                    // flat schema decides the next question.
                    handleClickNextOnNestedQuestion();
                }

                // else rely to the flat schema
                else {
                    handleClickNextOnFlatQuestion(isLastQuestion);
                }
            }

            // display the error
            else {
                taskView.showError(errorVo);
                // Same delayed scroll as the other error paths, so the error is in view after
                // layout.
                scrollingTaskHolder.postDelayed(() -> scrollingTaskHolder.fullScroll(ScrollView.FOCUS_DOWN), 100);
            }
        }
    }

    private class OnPrevClicked implements View.OnClickListener {

        @Override
        public void onClick(View view) {

            // the user is on the summary, go back to the last question
            if(summaryView.getVisibility() == summaryView.VISIBLE) {
                // From the summary the flat path runs directly, without onQuit, the error check or
                // the view's own previous handling.
                handleClickPrevOnFlatQuestion();
            }

            // the user is on a question, go back to the previous one
            else {
                taskView.onQuit();
                // The ticket is reloaded before validating so later saves use the stored row.
                ticket = database.getTicket(ticketId);

                ErrorVo errorVo = ticketExecutionModel.answerHasError(currentQuestion);
                // display the error
                if(errorVo != null && !taskView.isWarningOn()) {
                    taskView.showError(errorVo);
                    scrollingTaskHolder.postDelayed(() -> scrollingTaskHolder.fullScroll(ScrollView.FOCUS_DOWN), 100);
                }
                // there is no error on this previous question
                else {
                    // some views have their own go to previous logic
                    if (taskView.delegatePrevious() || isNestedQuestion) {
                        // If the view reports it handled previous, or a nested flow is active, the
                        // nested previous path runs, and it only posts a request when a root type
                        // is set.
                        handleClickPrevOnNestedQuestion();
                    } else {
                        handleClickPrevOnFlatQuestion();
                    }
                }
            }
        }
    }


    private class OnSubmitClicked implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Ask user to confirm if the ticket isn't in a submittable state
            if (!ticketExecutionModel.isSubmittable() || !warningText.getText().toString().isEmpty()) {
                // Any text in the warning ticker, such as the summary's count of flagged
                // questions, also triggers the confirmation and is put at the start of its
                // message; confirming submits anyway.
                String message = warningText.getText().toString() + "\n\n" + getString(R.string.ticket_with_error_submission);
                AlertDialogEvent.builder()
                        .setMessage(message)
                        .setTitle(getString(R.string.error))
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(false)
                        .setTag("not_submittable")
                        .setPositiveButtonRes(R.string.yes)
                        .setOkCallBack(o -> submitTicket())
                        .send();
            }

            else if (submitButton.isEnabled()) {
                // With nothing to confirm, a disabled submit button ignores the click.
                submitTicket();
            }
        }
    }

    private void submitTicket() {
        // Fires the TICKET_ON_SUBMIT JS hook first, then reloads the ticket into the model and
        // saves and submits every top-level question; progress comes back as TicketSubmittedEvent.
        ticketExecutionModel.getRuntimeJs().on(RuntimeJs.ExecutionEvent.TICKET_ON_SUBMIT, null);
        ticketExecutionModel.setTicket(ticket);
        QuestionVo[] allQuestions = ticketExecutionModel.getTopLevelQuestionsList();
        ticketSubmissionModel.saveAndSubmitTicket(ticket, sessionModel.getLocation(), allQuestions);

    }

    /**
     * ticketId here is the long subscription id passed by the success dialog, not the activity's
     * string ticketId field.
     */
    private void showTwoWayRatingDialog(long ticketId) {
        final Activity activity = this;
        FragmentUtil.showDialogFragment(
                RatingDialogFragment.newInstance(new RatingDialogFragment.Listener() {
                    @Override
                    public void onProceed(RatingVo ratingVo) {
                        // Only a rating of exactly 5 sets the app rating flag on the session.
                        if (ratingVo.rating == 5) {
                            QuestionTasksActivity.this.sessionModel.setAppRating(true);
                        }

                        String submitRating = ratingVo.toJson();
                        // The rating JSON is sent without waiting for the response; success and
                        // failure are only logged, and the user returns to the main screen right
                        // away.
                        RetrofitUtil.getApi().getRatingApi(ticketId, new JsonParser().parse(submitRating).getAsJsonObject())
                                .enqueue(new Callback<EvrezoResponseJson<EmptyBean>>() {
                                    @Override
                                    public void onResponse(Response<EvrezoResponseJson<EmptyBean>> response, Retrofit retrofit) {
                                        AppLogger.debug("Rating successfully submitted");
                                    }

                                    @Override
                                    public void onFailure(Throwable t) {
                                        AppLogger.debug("Rating failed to submit " + t.getMessage());
                                    }
                                });


                        intentUtil.returnToMainActivity(activity);
                    }

                    @Override
                    public void onCanceled() {
                        // Cancelling returns to the main screen without sending a rating.
                        intentUtil.returnToMainActivity(activity);
                    }
                }),
                RatingDialogFragment.TAG,
                getFragmentManager()
        );
    }
}
