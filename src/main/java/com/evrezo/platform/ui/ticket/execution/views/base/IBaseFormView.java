/*
 * Contract the task screen uses to drive any question form: hand it a question, take the question
 * back from onQuit, set or reset its nested root context, show an error, and offer next and
 * previous moves to the form through the delegate methods.
 */
package com.evrezo.platform.ui.ticket.execution.views.base;

import com.evrezo.platform.data.interfaces.INestedQuestionModel;
import com.evrezo.platform.data.vos.ErrorVo;
import com.evrezo.platform.data.vos.execution.QuestionVo;

/**
 * Contract of a question form view (see BaseFormView): shows a question, saves its answer on quit
 * and takes part in nested question navigation.
 */
public interface IBaseFormView {

    void setQuestion(QuestionVo aQuestion);

    QuestionVo onQuit();

    void resetQuestionRootType();

    void setNestedModel(INestedQuestionModel newModel);

    void setQuestionRootType(String rootQuestionType, INestedQuestionModel nestedQuestionModel);

    boolean isWarningOn();

    void showError(ErrorVo error);

    boolean delegateNext();

    boolean delegatePrevious();
}
