/*
 * Gson-mapped record of one earlier answer, binding data_type_questions, data_item_value and
 * data_item_timestamp to its three fields.
 */
package com.evrezo.platform.data.vos;

import com.evrezo.platform.connectivity.retrofit.responses.JsonBean;
import com.evrezo.platform.data.vos.execution.DataTypeQuestionsVo;
import com.google.gson.annotations.SerializedName;

/**
 * One earlier answer given for a product (observation target): the question, the values
 * answered and when.
 */
public class ProductHistoryVo extends JsonBean {

    /**
     * Reuses the same question type that data types carry.
     */
    @SerializedName("data_type_questions")
    public DataTypeQuestionsVo dataTypeQuestions;

    /**
     * Text values arrive as strings, photos as objects.
     */
    @SerializedName("data_item_value")
    public Object[] dataItemValue;

    /**
     * Kept as the raw timestamp text; nothing here parses it.
     */
    @SerializedName("data_item_timestamp")
    public String dataItemTimestamp;
}
