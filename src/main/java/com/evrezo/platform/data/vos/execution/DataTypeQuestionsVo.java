/*
 * Gson-mapped question text and answer choices. cleanState puts every field back to its default,
 * so a pooled instance reads like a new one.
 */
package com.evrezo.platform.data.vos.execution;

import com.google.gson.annotations.SerializedName;

/**
 * The question text and answer choices of a data type. Pooled by DataTypeQuestionsVoPool.
 */
public class DataTypeQuestionsVo {

    @SerializedName("question_text")
    public String questionText;

    /**
     * Stays null when the JSON has no propositions key.
     */
    @SerializedName("propositions")
    public String[] propositions;

    /**
     * When set, an answer outside the expected range is only a warning.
     */
    @SerializedName("data_boundary_flexible")
    public boolean dataBoundaryFlexible;

    public void cleanState() {
        questionText = null;
        propositions = null;
        dataBoundaryFlexible = false;
    }
}
