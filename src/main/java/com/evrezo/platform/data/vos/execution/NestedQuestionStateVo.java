/*
 * Holds two QuestionVo references: the top-level question and the one shown now.
 */
package com.evrezo.platform.data.vos.execution;

/**
 * Where the user is in a nested question: the top-level question and the one shown now.
 */
public class NestedQuestionStateVo {

    public QuestionVo rootQuestion;

    public QuestionVo currentQuestion;
}
