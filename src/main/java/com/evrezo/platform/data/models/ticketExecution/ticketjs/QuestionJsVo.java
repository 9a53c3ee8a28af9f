/*
 * Holds one question's script-facing fields for Gson. The SerializedName annotations map the
 * snake_case JSON keys to the Java field names, and fields without them use their own names as
 * keys.
 */
package com.evrezo.platform.data.models.ticketExecution.ticketjs;

import com.google.gson.JsonArray;
import com.google.gson.annotations.SerializedName;

/**
 * A question as the ticket script saves it, with the snake_case keys QuestionJs gives the
 * script.
 */
public class QuestionJsVo {

    public boolean editable;

    public String title;

    @SerializedName("question_text")
    public String questionText;

    @SerializedName("target_name")
    public String targetName;

    /**
     * The JSON key is is_required while the Java field is required, so searches by key or by field
     * name will not match each other.
     */
    @SerializedName("is_required")
    public boolean required;

    public String[] propositions;

    @SerializedName("error_msg")
    public String errorMsg;

    @SerializedName("warning_msg")
    public String warningMsg;

    /**
     * Stays a raw Gson JsonArray, so the shape of each entry is decided by the code that reads it.
     */
    public JsonArray answers;
}
