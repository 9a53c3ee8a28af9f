/*
 * Gson-mapped base for API response envelopes whose error details can arrive in a top-level
 * "errors" element or in the first entry of "gw_api_response". Each getter resolves its value on
 * every call from the parsed fields. getMessage prefers the top-level message and otherwise builds
 * one from the first gateway response, filling in its placeholders. getMetaData chooses between
 * the "_meta" and "_metadata" blocks.
 */
package com.evrezo.platform.connectivity.retrofit.responses;

import com.evrezo.platform.utils.GsonUtil;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

public class EvrezoResponseBase<T> extends JsonBean implements IEvrezoResponseJson<T> {

    public static final String SUCCESS_FLAG_OK = "true";
    public static final String SUCCESS_FLAG_FAIL = "false";

    /**
     * Kept as a raw JsonElement because its shape varies, and it is converted only when getErrors
     * is called.
     */
    @SerializedName("errors")
    protected JsonElement errors;

    /**
     * Only index 0 is ever read. Any later entries are parsed but ignored.
     */
    @SerializedName("gw_api_response")
    EvrezoAPIResponse[] apiResponses;

    protected String successFlag;
    protected String message;
    protected String minimumValidVersion;
    @SerializedName("_metadata")
    public MetaData metaData;
    @SerializedName("_meta")
    public MetaData metaDataTickets;

    public HashMap<String,String> getErrorArgs() {
        List<HashMap<String, String>> gwApiErrorArgsList;
        HashMap<String,String> gwApiErrorArgs;

        // Reads the first gw_api_response entry; when there is none, the result is null.
        // That list always holds one map, so the result is that map, possibly empty.
        gwApiErrorArgsList = (apiResponses != null && apiResponses.length > 0) ? apiResponses[0].getErrorArgs() : null;

        if (gwApiErrorArgsList != null && gwApiErrorArgsList.size() > 0) {
            gwApiErrorArgs = gwApiErrorArgsList.get(0);
        } else {
            gwApiErrorArgs = null;
        }

        return gwApiErrorArgs;
    }

    /**
     * Returns an empty string, not null, when there is no gateway response. getErrorArgs returns
     * null in the same case.
     */
    public String getErrorCode() {
        if(apiResponses != null && apiResponses.length > 0){
            return apiResponses[0].getErrorCode();
        }
        return "";
    }

    @Override
    public ErrorInResponseBean[] getErrors() {

        // A JSON array becomes a bean array and a primitive is wrapped into a one-element array. A
        // JSON object, JSON null or a missing field yields null.
        ErrorInResponseBean[] errorArray = null;
        if (errors != null) {
            if (errors.isJsonArray()) {
                errorArray = GsonUtil.get().fromJson(errors, ErrorInResponseBean[].class);
            } else if (errors.isJsonPrimitive()) {
                errorArray = new ErrorInResponseBean[]{GsonUtil.get().fromJson(errors, ErrorInResponseBean.class)};
            }
        }
        return errorArray;
    }

    @Override
    public String getMessage() {
        // A top-level message is returned as it is, without placeholder substitution.
        if(message != null) return message;
        String tempMsg;

        if(apiResponses != null && apiResponses.length > 0 && apiResponses[0].message != null) {
            tempMsg = apiResponses[0].message;
        }else{
            return null;
        }

        //replaces each {argName} in the message with the argument's value
        if(apiResponses[0].getErrorArgs() != null) {
            // getErrorArgs builds a fresh one-map list on each call, so this loop runs once. For
            // example, "Ticket {id} closed" with args {id: "42"} becomes "Ticket 42 closed".
            for (int i = 0; i < apiResponses[0].getErrorArgs().size(); i++) {
                HashMap<String, String> argsHashMap = apiResponses[0].getErrorArgs().get(0);
                String[] argNames = argsHashMap.keySet().toArray(new String[argsHashMap.size()]);
                for (int j = 0; j < argsHashMap.keySet().size(); j++) {
                    tempMsg = tempMsg.replace("{" + argNames[j] + "}", argsHashMap.get(argNames[j]));
                }
            }
        }
        return tempMsg;

    }

    @Override
    public String getSuccessFlag() {
        return successFlag;
    }

    @Override
    public MetaData getMetaData() {
        // "_meta" wins when both blocks are present, and "_metadata" is used only when "_meta" is
        // absent.
        if (metaDataTickets != null) {
            return metaDataTickets;
        } else {
            return metaData;
        }
    }

    @Override
    public String getMinimumValidVersion() {
        return minimumValidVersion;
    }
}
