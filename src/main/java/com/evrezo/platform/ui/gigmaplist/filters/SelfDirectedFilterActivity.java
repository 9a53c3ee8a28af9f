/*
 * Edits the targets filter of a bulk nested question: a status choice and a set of search words.
 * safelyOnCreate reads the ticket and question ids from the intent, builds a nested-question state
 * rooted at that question and gets the bulk model for it. On resume the current filter is copied
 * into the views, and on pause the views are read back and passed to updateTargetsFilter. The
 * toolbar reset button resets the filter and reloads the views.
 */
package com.evrezo.platform.ui.gigmaplist.filters;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.data.interfaces.IBulkNestedQuestionModel;
import com.evrezo.platform.data.interfaces.ITicketExecutionModel;
import com.evrezo.platform.data.vos.TargetsFilterVo;
import com.evrezo.platform.data.vos.execution.NestedQuestionStateVo;
import com.evrezo.platform.data.vos.execution.QuestionVo;
import com.evrezo.platform.ui.Activity.base.BaseActivity;
import com.evrezo.platform.ui.gigmaplist.filters.views.StatusFilters;
import com.evrezo.platform.ui.views.toolbars.ToolBarFilters;
import com.evrezo.platform.utils.AppLogger;
import com.evrezo.platform.utils.IntentUtil;
import com.evrezo.platform.utils.StringUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelfDirectedFilterActivity extends BaseActivity
{
    @BindView(R.id.status_filers_group)
    StatusFilters statusFilersGroup;
    @BindView(R.id.words_field)
    EditText wordsField;
    @BindView(R.id.toolbar)
    ToolBarFilters toolbar;
    @BindView(R.id.words_content)
    LinearLayout wordsContent;

    /**
     * Both set in safelyOnCreate and used to fetch the bulk model again on every load, collect and
     * reset.
     */
    String ticketId;
    NestedQuestionStateVo nestedQuestionState;

    private IBulkNestedQuestionModel nestedQuestionModel;
    private ITicketExecutionModel ticketExecutionModel;

    protected void collectFilterOptions()
    {
        // The ordinal must lie within Status.values(). Blank text gives an empty array; otherwise
        // words are lowercased and split on single whitespace characters.
        TargetsFilterVo filter = ticketExecutionModel.getBulkNestedQuestionModel(nestedQuestionState, ticketId).getTargetsFilter();
        int ordinal = statusFilersGroup.getSelected();
        filter.status = TargetsFilterVo.Status.values()[ordinal];
        if (wordsField.getText().toString().trim().contentEquals(""))
        {
            filter.wordToSearch = new String[]{};
        }
        else
        {
            filter.wordToSearch = wordsField.getText().toString().toLowerCase().trim().split("\\s");
        }

        // The filter is read through a fresh getBulkNestedQuestionModel call but written through
        // the model kept from safelyOnCreate.
        nestedQuestionModel.updateTargetsFilter(filter);
    }

    protected void loadFilterOptions()
    {
        TargetsFilterVo filter = ticketExecutionModel.getBulkNestedQuestionModel(nestedQuestionState, ticketId).getTargetsFilter();

        statusFilersGroup.setSelected(filter.status.ordinal());

        if (wordsField != null)
        {
            String words = "";
            // Null or empty word arrays leave the field empty; otherwise words are joined by
            // spaces, so ["red","door"] shows as "red door".
            if (filter.wordToSearch != null && filter.wordToSearch.length > 0)
            {
                for (String word : filter.wordToSearch)
                {
                    words += word + " ";
                }
                words = words.trim();
            }
            wordsField.setText(words);
        }
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        // Any exception from safelyOnCreate, including one from a missing extras bundle, is logged
        // and ends the activity.
        EvrezoApp.getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
        try {
            safelyOnCreate(savedInstanceState);
        }catch (Exception e)
        {
            AppLogger.error("SelfDirectedFilterActivity onCreate " + e.toString());
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StatusFilters.SelectionUpdate update)
    {
        statusFilersGroup.setSelected(update.index);
    }

    @Override
    protected void safelyOnCreate(final Bundle savedInstanceState)
    {
        setContentView(R.layout.activity_self_directed_filter);

        ticketExecutionModel = EvrezoApp.getAppComponent().getTicketExecutionModel();
        // getExtras() must be non-null and carry both ids; a null bundle throws here and is caught
        // in onCreate.
        ticketId = getIntent().getExtras().getString(IntentUtil.TICKET_STRING_ID);
        String questionId = getIntent().getExtras().getString(IntentUtil.QUESTION_STRING_ID);

        QuestionVo rootQuestion = ticketExecutionModel.getQuestion(ticketId, questionId);

        // Root and current question start equal, and this same state object is passed to every
        // later getBulkNestedQuestionModel call.
        nestedQuestionState = new NestedQuestionStateVo();
        nestedQuestionState.rootQuestion = rootQuestion;
        nestedQuestionState.currentQuestion = rootQuestion;

        nestedQuestionModel = ticketExecutionModel.getBulkNestedQuestionModel(nestedQuestionState, ticketId);

        // Binding follows setContentView so the bound ids exist, and it comes after the model
        // lookups, so a failure there stops before any view is bound.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        toolbar.resetButton.setOnClickListener(view -> {
            ticketExecutionModel.getBulkNestedQuestionModel(nestedQuestionState, ticketId).resetTargetsFilter();
            loadFilterOptions();
        });
        String title = StringUtil.capitalizeFirstLetter(getResources().getString(R.string.filter));
        getSupportActionBar().setTitle(title);

    }

    @Override
    protected void safelyOnPause()
    {
        collectFilterOptions();
    }

    @Override
    protected void safelyOnResume()
    {
        // Unlike the hard-dated screen, no filter type is set on resume; the filter comes straight
        // from the bulk model.
        loadFilterOptions();
    }
}
