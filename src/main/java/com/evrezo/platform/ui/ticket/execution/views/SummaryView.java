/*
 * Shows a ticket's top-level questions in a vertical RecyclerView, with a fixed header entry
 * placed first. Every constructor runs initView, which inflates the layout, binds questionList
 * through ButterKnife, fetches the ticket execution model from the app component and sets a
 * LinearLayoutManager. buildList then reads the questions from that model and installs a fresh
 * SummaryListRecycler. buildList must run before the view is detached, because detaching unbinds
 * and sets questionList to null.
 */
package com.evrezo.platform.ui.ticket.execution.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.data.interfaces.ITicketExecutionModel;
import com.evrezo.platform.data.vos.TicketVo;
import com.evrezo.platform.data.vos.execution.QuestionVo;
import com.evrezo.platform.ui.Adapters.SummaryListRecycler;

import org.apache.commons.lang3.ArrayUtils;

public class SummaryView extends LinearLayout {
  protected Unbinder unbinder;
  private ITicketExecutionModel ticketExecutionModel;
  private QuestionVo[] questions;

  public RecyclerView questionList;

  private SummaryListRecycler adapter;

  public SummaryView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  public SummaryView(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
    initView(context);
  }

  public SummaryView(Context context) {
    super(context);
    initView(context);
  }

  // Non-editable header entry shown at the top of the summary list
  private QuestionVo getHeader() {
    QuestionVo header = new QuestionVo();
    header.targetId = -1L;
    header.questionText = getResources().getString(R.string.review_submit);
    header.type = "HEADER";
    header.editable = false;
    return header;
  }

  /**
   * A null ticket returns early and keeps whatever adapter was installed before. Each non-null
   * call re-reads the question list and replaces the adapter.
   */
  public void buildList(TicketVo ticket) {
    if (ticket != null) {
      questions = ticketExecutionModel.getTopLevelQuestionsList();
      // ArrayUtils.addAll returns a new array with the header at index 0, so three questions give
      // four entries. A null question array yields a copy holding only the header.
      QuestionVo[] allQuestions = ArrayUtils.addAll(new QuestionVo[]{getHeader()}, questions);
      adapter = new SummaryListRecycler(allQuestions, ticket);
      questionList.setAdapter(adapter);
    }
  }

  protected void initView(Context context) {
    // Inflation has to come first, because the binding looks for question_list among the children
    // it adds. The layout manager can only be set once questionList is bound.
    inflate(context, R.layout.summary_view, this);
    unbinder = ButterKnife.bind(this, this);

    ticketExecutionModel = EvrezoApp.getAppComponent().getTicketExecutionModel();

    questionList.setLayoutManager(new LinearLayoutManager(getContext()));
  }

  @Override protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();

    // After this call questionList is null.
    unbinder.unbind();
  }
}
