/*
 * Shows one ticket's questions as a scrolling list, with a header row first and a
 * review-and-submit row last, and a loading view covers it until the list is ready. Each start
 * reads the ticket id and origin from the launching intent and loads the ticket from the local
 * database. It then checks the top-level questions on a background executor and posts setupUi back
 * to the main thread through requestHandler. The ticket execution model is shared state:
 * safelyOnStart hands it the ticket, and setupUi, finalizeResume and isQuestionCompleted read from
 * it afterwards. Load, reload and exit events arrive over EventBus on the main thread.
 */
package com.evrezo.platform.ui.ticket.execution;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.constants.AppThreads;
import com.evrezo.platform.data.interfaces.INestedQuestionModel;
import com.evrezo.platform.data.interfaces.ISingleTicketModel;
import com.evrezo.platform.data.interfaces.ITicketExecutionModel;
import com.evrezo.platform.data.interfaces.ITicketSubmissionModel;
import com.evrezo.platform.data.models.SingleTicketModel;
import com.evrezo.platform.data.vos.TicketVo;
import com.evrezo.platform.data.vos.execution.NestedQuestionStateVo;
import com.evrezo.platform.data.vos.execution.QuestionVo;
import com.evrezo.platform.events.ExitTicketExecutionEvent;
import com.evrezo.platform.events.ReloadTicketEvent;
import com.evrezo.platform.ui.Activity.base.EvrezoBaseActivity;
import com.evrezo.platform.ui.Adapters.TaskListRecycler;
import com.evrezo.platform.ui.ticket.TicketActivity;
import com.evrezo.platform.ui.ticket.execution.views.components.TicketCompletionBar;
import com.evrezo.platform.ui.views.toolbars.ToolBarBackOnly;
import com.evrezo.platform.utils.AppLogger;

import org.apache.commons.lang3.ArrayUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuestionListActivity extends EvrezoBaseActivity {

    /**
     * View fields are public because the binding class in this package assigns them directly; they
     * stay null until ButterKnife.bind runs in safelyOnCreate.
     */
    public ToolBarBackOnly toolbar;

    public RecyclerView questionList;

    public TicketCompletionBar completionBar;

    public RelativeLayout loadingAnim;

    /**
     * Set by the members injector, which onCreate triggers before super.onCreate; the execution
     * model is also used by the background task started in safelyOnStart.
     */
    protected ISingleTicketModel singleTicketModel;
    protected ITicketExecutionModel ticketExecutionModel;
    protected ITicketSubmissionModel ticketSubmissionModel;

    private TaskListRecycler adapter;
    private String ticketId;

    private String transitionDir;
    private TicketActivity.From from;
    private TicketVo ticket;
    /**
     * Index of the first fully visible row, recorded on stop and read by finalizeResume; -1 or 0
     * means no scrolling is done.
     */
    private int scrollPosition;
    /**
     * Header row, then the top-level questions, then the summary row, in the order the adapter
     * receives them.
     */
    private QuestionVo[] dataSource;

    /**
     * Bound to the main looper so the background task can post setupUi onto the UI thread; it is
     * cleared on stop and destroy so that a queued setupUi is dropped.
     */
    private final Handler requestHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void safelyOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_question_list);
        // Must run before setSupportActionBar, since toolbar is null until the binding fills it.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        loadingAnim.setVisibility(View.VISIBLE);
        questionList.setVisibility(View.GONE);
    }

    @Override
    protected void safelyOnDestroy() {
        requestHandler.removeCallbacksAndMessages(null);

        // Unregisters only when a subscription exists, so destroy works either way.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void safelyOnStart() {
        loadingAnim.setVisibility(View.VISIBLE);
        questionList.setVisibility(View.GONE);

        // true when the same ticket is shown again, so the list can be revealed right away
        boolean hasOnResumeExecuted = false;

        // A first start takes the id from the intent. If an id is already held, for example one
        // restored in onCreate, and it equals the intent's id, the same ticket is coming back, and
        // the old list can be shown at once.
        if (ticketId == null && getIntent().getStringExtra("ticketIds") != null) {
            ticketId = getIntent().getStringExtra("ticketIds");
        } else if (ticketId.equals(getIntent().getStringExtra("ticketIds"))) {
            hasOnResumeExecuted = true;
        }

        if (from == null && getIntent().getSerializableExtra("from") != null) {
            from = (TicketActivity.From) getIntent().getSerializableExtra("from");
        }

        // The intent's values replace any restored ones; a missing origin falls back to UPCOMING.
        from = (TicketActivity.From) getIntent().getSerializableExtra("from");
        this.ticketId = getIntent().getStringExtra("ticketIds");
        if (from == null) {
            from = TicketActivity.From.UPCOMING;
        }

        // If the ticket is not stored locally, the screen closes before any UI work or background
        // task begins.
        ticket = database.getTicket(ticketId);
        if (ticket == null) {
            finish();
            return;
        }

        transitionDir = getIntent().getStringExtra("transitionDir");

        // "left" slides the screen in from the right and "right" slides it in from the left; any
        // other value keeps the default transition.
        if (transitionDir.equals("left")) {
            overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
        } else if (transitionDir.equals("right")) {
            overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
        }

        getSupportActionBar().setTitle(ticket.getTitle());

        // Shows the existing list and saved scroll position straight away; setupUi rebuilds the
        // list once the background task finishes.
        if (hasOnResumeExecuted) {
            finalizeResume();
        }

        // evaluate the top level questions off the main thread, then build the list on it
        AppThreads.EXECUTORS.submit(() -> {
            // The ticket must be set first, because getTopLevelQuestionsList here and later in
            // setupUi reads from the model's current ticket.
            ticketExecutionModel.setTicket(ticket);

            QuestionVo[] topLevelQuestionsList = ticketExecutionModel.getTopLevelQuestionsList();
            // Checks each question's completion through its nested model off the main thread;
            // setupUi is posted only after every question has been checked.
            for (QuestionVo topLevelQuestion : topLevelQuestionsList) {
                isQuestionCompleted(topLevelQuestion, ticket);
            }

            requestHandler.post(this::setupUi);
        });
    }

    @Override
    protected void safelyOnResume() {

    }

    private void finalizeResume() {
        // The bar is updated from the model's completion only when there is no runtime script or
        // the script is disabled.
        if (null == ticketExecutionModel.getRuntimeJs() || !ticketExecutionModel.getRuntimeJs().isEnabled()) {
            completionBar.setProgression(ticketExecutionModel.getCompletion(ticket.getId()));
        }
        // setupUi resets the index to -1 before calling here, so a restore only happens on the
        // early call from safelyOnStart. Example: stopped with row 4 first fully visible and
        // restarted on the same ticket, the list opens at row 4.
        if (scrollPosition > 0) {
            questionList.scrollToPosition(scrollPosition);
        }

        questionList.setVisibility(View.VISIBLE);
        loadingAnim.setVisibility(View.GONE);
    }

    @Override
    protected void safelyOnPause() {

    }

    @Override
    protected void safelyOnStop() {
        requestHandler.removeCallbacksAndMessages(null);

        // findFirstCompletelyVisibleItemPosition returns -1 when no row is fully visible. The
        // layout manager is null until setupUi has run once.
        if (questionList.getLayoutManager() != null) {
            scrollPosition = ((LinearLayoutManager) questionList.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        }
    }

    @Override
    public void onBackPressed() {
        // Opens the ticket detail screen sliding right with the saved origin, then saves the
        // answers with the session's location; super is not called, so this method does not finish
        // the activity itself.
        intentUtil.launchTicketDetailActivity(this, "right", from);
        ticketSubmissionModel.saveTicketQuestions(ticket, sessionModel.getLocation(), null);
    }

    public Bundle getBundle() {
        Bundle outState = new Bundle();
        setBundle(outState);
        return outState;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (null != outState) {
            setBundle(outState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection and restore run before super.onCreate, so the models and the restored id are
        // in place before the base class's creation steps run.
        EvrezoApp.getAppComponent().inject(this);

        if (savedInstanceState != null) {
            ticketId = savedInstanceState.getString("ticketIds");
            from = (TicketActivity.From) savedInstanceState.getSerializable("from");
        }
        super.onCreate(savedInstanceState);
    }

    private void setBundle(Bundle outState) {
        // These keys match the ones read back in onCreate and from the launch intent; a failure is
        // logged, not thrown.
        try {
            outState.putString("ticketIds", ticketId);
            outState.putSerializable("from", from);
        } catch (Exception ex) {
            AppLogger.error("QuestionListActivity setBundle " + ex.toString());
        }
    }

    private void setupUi() {
        try {
            questionList.setLayoutManager(new LinearLayoutManager(this));
            // Resetting the index stops the finalizeResume call below from scrolling the fresh
            // list.
            scrollPosition = -1;

            QuestionVo[] dataSource = ticketExecutionModel.getTopLevelQuestionsList();

            QuestionVo[] headerArr = {getHeader()};
            QuestionVo[] summaryArr = {getSummary()};

            // Example: with 3 top-level questions the array has 5 rows, with the header at 0 and
            // the summary at 4.
            this.dataSource = ArrayUtils.addAll(headerArr, dataSource);
            this.dataSource = ArrayUtils.addAll(this.dataSource, summaryArr);

            adapter = new TaskListRecycler(this.dataSource, ticket, from);

            questionList.setAdapter(adapter);

            finalizeResume();
        } catch (Exception ex) {
            AppLogger.error("QuestionListActivity run " + ex.toString());
        }
    }

    private QuestionVo getSummary() {
        QuestionVo voItem = new QuestionVo();
        voItem.ticketId = ticket.getId();
        // This row carries the ticket id and the review-and-submit text; its targetId of -1 is the
        // same value the header row uses.
        voItem.targetId = -1L;
        voItem.questionText = getResources().getString(R.string.review_submit);
        voItem.type = "SUMMARY";
        voItem.editable = true;

        return voItem;
    }

    private QuestionVo getHeader() {
        QuestionVo voItem = new QuestionVo();
        // The header has no ticket id, uses the task-list title with empty question text, and is
        // not editable.
        voItem.targetId = -1L;
        voItem.title = getResources().getString(R.string.tasks_list);

        if (ticket.getStatus().equals("SUBMITTED")) {
            voItem.questionText = "";
        } else {
            voItem.questionText = "";
        }
        voItem.type = "HEADER";
        voItem.editable = false;

        return voItem;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SingleTicketModel.SingleTicketEvent event) {
        // Events for other tickets are dropped; events with no ticket attached still pass through.
        if (event.ticketBean != null && !event.ticketBean.getId().equals(ticketId)) {
            return;
        }
        // A started LOAD shows the toolbar spinner and a successful LOAD hides it; a failure hides
        // it whatever the action; other combinations do nothing.
        switch (event.type) {
            case STARTED:
                switch (event.action) {
                    case LOAD: {
                        toolbar.showLoading(getResources().getString(R.string.loading_dots));
                        break;
                    }
                }
                break;
            case SUCCEEDED:
                switch (event.action) {
                    case LOAD: {
                        safelyOnResume();
                        toolbar.hideLoading();
                        break;
                    }
                }
                break;
            case FAILED:
                toolbar.hideLoading();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ExitTicketExecutionEvent event) {
        intentUtil.returnToMainActivity(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReloadTicketEvent event) {
        if (ticket != null && event.ticketId.equals(ticket.getId())) {
            // Reloads only when the event names the ticket on screen, always with the upcoming
            // category whatever the origin.
            singleTicketModel.loadSingleTicket(event.ticketId, true, TicketVo.TicketCategory.UP_COMING);
        }
    }

    private boolean isQuestionCompleted(final QuestionVo question, TicketVo ticket) {
        final INestedQuestionModel nestedModel;

        // BULK_BARCODE and SELF_DIRECTED use the bulk nested model and STEP_TASK uses the plain
        // one, and each is asked whether the root question is complete; any other type answers
        // from the question's own flag.
        switch (question.type) {
            case "BULK_BARCODE":
            case "SELF_DIRECTED":
                nestedModel = ticketExecutionModel.getBulkNestedQuestionModel(getNestedQuestionState(question), ticket.getId());
                break;
            case "STEP_TASK":
                nestedModel = ticketExecutionModel.getNestedQuestionModel(getNestedQuestionState(question), ticket.getId());
                break;
            default:
                return question.isCompleted();
        }

        return nestedModel.isRootQuestionCompleted(question);
    }

    private NestedQuestionStateVo getNestedQuestionState(QuestionVo question) {
        // The state starts at the root: the root and the current question are the same object.
        NestedQuestionStateVo nestedQuestionStateVo = new NestedQuestionStateVo();
        nestedQuestionStateVo.rootQuestion = question;
        nestedQuestionStateVo.currentQuestion = question;
        return nestedQuestionStateVo;
    }
}
