/*
 * Gson-mapped rules for how one question is asked and checked. cleanState resets every field
 * before the entry is reused from its pool. It first hands the nested questions back to their own
 * pool.
 */
package com.evrezo.platform.data.vos.execution;

import com.evrezo.platform.data.vos.AttachmentVo;
import com.evrezo.platform.pools.DataTypeQuestionsVoPool;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

/**
 * An entry of a ticket's data_type_map: how one data type (question) is asked and checked.
 * valueType is e.g. FREE_TEXT, NUMBER or PHOTO. Pooled by DataTypeMapVoPool.
 */
public class DataTypeMapVo {

    public String description;

    public DataTypeQuestionsVo questions;

    @SerializedName("value_type")
    public String valueType;

    @SerializedName("is_required")
    public boolean isRequired;

    /**
     * cleanState drops the attachments without recycling them.
     */
    public AttachmentVo[] attachments;

    /**
     * The rules the answer is checked against; used only when it is a JSON object.
     */
    @SerializedName("expected_value_expression")
    public JsonElement expectedValueExpression;

    /**
     * The questions go back to DataTypeQuestionsVoPool and are nulled so they are not recycled
     * twice.
     */
    public void cleanState() {
        // The check is needed because a fresh entry or one already cleaned has no questions to
        // recycle.
        if (questions != null) {
            DataTypeQuestionsVoPool.recycle(questions);
            questions = null;
        }
        description = null;
        valueType = null;
        // Reset to the same defaults as a new instance, so a recycled entry reads like a fresh
        // one.
        isRequired = false;
        attachments = null;
        // Holds any JSON shape; callers must check that it is an object before reading rules from
        // it.
        expectedValueExpression = null;
    }
}
