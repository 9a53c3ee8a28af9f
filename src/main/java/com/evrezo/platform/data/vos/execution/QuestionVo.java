/*
 * Holds one question's display text, answer and ids, keyed by the same
 * "<datatypes>_<targets>_<templateId>" string id. updateFromQuestionJs parses a QuestionJs state
 * snapshot into a QuestionJsVo and copies its display fields and answers into the DataItemVo
 * already held. cleanState hands the answer back to DataItemsVoPool and resets every field so the
 * instance can be reused. isCompleted combines the error message with the answer's own completion
 * check, and the title and text helpers go through the app component's ticket data helper.
 */
package com.evrezo.platform.data.vos.execution;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.data.models.ticketExecution.ticketjs.QuestionJs;
import com.evrezo.platform.data.models.ticketExecution.ticketjs.QuestionJsVo;
import com.evrezo.platform.data.vos.AttachmentVo;
import com.evrezo.platform.pools.DataItemsVoPool;
import com.evrezo.platform.utils.GsonUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang3.ArrayUtils;

public class QuestionVo {

    public String title;
    @SerializedName("question_text")
    public String questionText;

    public String ticketId;

    public DataItemVo answer;

    /**
     * Only the keys are read here, as child question ids; the Integer values are not used in this
     * class.
     */
    public ConcurrentHashMap<String, Integer> childrenQuestionMap;

    public boolean editable;

    public AttachmentVo[] attachments;

    public ChildrenNodeVo[] childrenNode;

    public String type;

    public long datatypeId = 0;

    public long targetId = 0;

    @SerializedName("target_name")
    public String targetName = "";

    public int templateId = 0;

    public long[] datatypeIds;

    public String stepTaskType;

    public long[] targetIds;

    public boolean required;

    @SerializedName("propositions")
    public String[] propositions;

    /**
     * Set only by updateFromQuestionJs and cleared by cleanState; the getters turn null into "".
     */
    private String errorMsg;

    private String warningMsg;

    /**
     * No ignore filtering happens here; it is applied when the ids are stored through
     * setTargetIds.
     */
    public String getTargetIdString(){

        if (targetIds != null && targetIds.length > 0){
            return GsonUtil.get().toJson(targetIds);
        }

        return String.valueOf(targetId);
    }

    /**
     * A null array leaves targetIds null. Otherwise ids found in ignoreTargetIds are dropped, for
     * example [10,20] with [20] gives [10]. A null ignore list keeps every id because
     * ArrayUtils.indexOf returns -1 for a null array. An empty result also makes getTargetIdString
     * fall back to targetId.
     */
    public void setTargetIds(long[] targetIds, int[] ignoreTargetIds){

        List<Long> targetIdsToUse = new ArrayList<>();
        this.targetIds = null;

        if (targetIds != null){
            for (long id: targetIds){
                if (ArrayUtils.indexOf(ignoreTargetIds, (int)id) == -1){
                    targetIdsToUse.add(id);
                }
            }
            Long[] targetIdsArray = targetIdsToUse.toArray(new Long[targetIdsToUse.size()]);
            this.targetIds = ArrayUtils.toPrimitive(targetIdsArray);
        }
    }

    public String getDatatypeIdString(){
        if (datatypeIds != null && datatypeIds.length > 0){
            return GsonUtil.get().toJson(datatypeIds);
        }
        return String.valueOf(datatypeId);
    }

    /**
     * Example: datatypeIds [3,4], targetId 8 and templateId 1 give "[3,4]_8_1".
     */
    public String getStringId(){

        return getDatatypeIdString() + "_" + getTargetIdString() + "_" + templateId;
    }


    public QuestionVo(){

    }


    /**
     * The answer goes back to the pool before the reference is dropped, so no other holder should
     * keep using it after this call.
     */
    public void cleanState(){
        editable = false;
        title = "";
        questionText = "";
        if (this.answer != null){
            DataItemsVoPool.recycle(this.answer);
        }
        answer = null;
        childrenQuestionMap = null;
        attachments = null;
        childrenNode = null;
        type = "";
        ticketId = "";
        datatypeId = 0;
        targetId = 0;
        stepTaskType = null;
        datatypeIds = null;
        targetIds = null;
        targetName = "";
        templateId = 0;
        required = false;
        propositions = null;
        errorMsg = null;
        warningMsg = null;
    }

    @Override
    public String toString() {

        String answersString = "";

        // The answer shows only when its unserialized data is present, together with its dirty
        // flag.
        if (this.answer != null &&  this.answer.dataItemUnserialized != null){
            answersString = new Gson().toJson(answer.dataItemUnserialized) + " - dirty: " + answer.dirty;
        }

        return "\nQuestionVo"
                + "\nquestionText: " + getQuestionTitle()
                + "\ngetChildrenQuestionIds: " + GsonUtil.get().toJson(this.getChildrenQuestionIds())
                + "\npropositions: " + GsonUtil.get().toJson(this.propositions)
                + "\ngetStringId: " + getStringId()
                + "\nanswers: " + answersString
                + "\neditable: " + editable
                + "\ntype: " + type
                + "\nticketIds: " + ticketId
                + "\ndatatypeId: " + datatypeId
                + "\ntargetId: " + targetId
                + "\ntemplateId: " + templateId;
    }

    /**
     * True only when there is no error message (null or empty), an answer exists, and that answer
     * reports itself complete.
     */
    public boolean isCompleted() {
        return (this.errorMsg == null || this.errorMsg.isEmpty()) && this.answer != null && this.answer.isCompleted();
    }

    /**
     * Copies the keys present at call time and returns an empty array when there is no map.
     */
    public String[] getChildrenQuestionIds() {
        if (this.childrenQuestionMap != null){
            Collection<String> keys = this.childrenQuestionMap.keySet();
            return keys.toArray(new String[keys.size()]);
        }

        return new String[0];
    }

    public String getErrorMsg() {
        return this.errorMsg == null ? "" : this.errorMsg;
    }

    public String getWarningMsg() {
        return this.warningMsg == null ? "" : this.warningMsg;
    }

    public void updateFromQuestionJs(QuestionJs questionJs) {
        updateFromQuestionJs(GsonUtil.get().fromJson(questionJs.getState(), QuestionJsVo.class));
    }

    /**
     * errorMsg and warningMsg are overwritten even with null, which clears earlier messages. When
     * answers are present, answer must already be non-null or a NullPointerException is thrown.
     */
    public void updateFromQuestionJs(QuestionJsVo questionJsVo) {
        this.editable = questionJsVo.editable;
        this.title = questionJsVo.title;
        this.questionText = questionJsVo.questionText;
        this.targetName = questionJsVo.targetName;
        this.required = questionJsVo.required;
        this.propositions = questionJsVo.propositions;
        this.errorMsg = questionJsVo.errorMsg;
        this.warningMsg = questionJsVo.warningMsg;

        if (questionJsVo.answers != null){
            // The raw answers are stored first because deserialize rebuilds the answer from
            // dataItemUnserialized.
            this.answer.dataItemUnserialized = questionJsVo.answers;
            this.answer.deserialize();
        }
    }

    /**
     * Question text with html tags removed.
     */
    public String getQuestionTitle() {

        return EvrezoApp.getAppComponent().getTicketDataHelper().getQuestionTitleWithoutHtmlTags(this.questionText);
    }


    /**
     * Returns "" when the cleaned text with newlines turned to spaces equals the title, so nothing
     * beyond the title is returned; otherwise it returns the raw questionText.
     */
    public String getQuestionText(){

        String cleanQuestion = EvrezoApp.getAppComponent().getTicketDataHelper().cleanString(this.questionText).replace("\n", " ");

        if (this.getQuestionTitle().equals(cleanQuestion)){
            return "";
        }

        return this.questionText;
    }
}
