/*
 * Node of a conditional tree read by Gson. Each node carries a data type, target and sequence,
 * plus a raw children array of "$cond" entries. getConditions converts each entry into a
 * ConditionVo. A ConditionVo holds either one comparator and value, or a list of values joined by
 * "$or"/"$and", together with the child node array found beside the test. Nested nodes build their
 * own conditions only when their getConditions is called. Each node caches its result after the
 * first build.
 */
package com.evrezo.platform.data.vos.execution;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class ChildrenNodeVo {

    @SerializedName("children")
    public JsonArray childrenJson;

    @SerializedName("data_type_id")
    public long dataTypeId;

    @SerializedName("observation_target_id")
    public long targetId;

    @SerializedName("sequence")
    public long sequence;

    /**
     * Cache filled by the first successful getConditions call.
     */
    private ConditionVo[] conditions;

    public ChildrenNodeVo(JsonArray childrenJson) {
        this.childrenJson = childrenJson;
    }

    public ConditionVo[] getConditions() {
        // Returns null, not an empty array, when there are no children, and toString checks for
        // that. Once built, the cache is returned even if childrenJson changes later.
        if (childrenJson != null && childrenJson.size() > 0) {
            if (conditions != null)
                return conditions;

            List<ConditionVo> conditionList = new ArrayList<>();

            for (JsonElement cond : childrenJson) {
                if (cond.isJsonObject() && ((JsonObject) cond).has("$cond")) {
                    // Expected shape is {"$cond": [test, childNodes]}: index 0 is the test object
                    // and index 1 is the array of nested nodes.
                    JsonArray innerCondition = ((JsonObject) cond).get("$cond").getAsJsonArray();
                    JsonObject jsonObject = (JsonObject)innerCondition.get(0);

                    ConditionVo conditionVo = new ConditionVo();
                    // Nested nodes are parsed before the test is inspected, so a malformed child
                    // array throws here rather than being skipped.
                    conditionVo.childrenNode = new Gson().fromJson(innerCondition.get(1), new TypeToken<ChildrenNodeVo[]>(){}.getType());

                    // Simple test of the form {"$eq": [field, value]}: the value is the operand at
                    // index 1. If reading it fails, the error is logged and this whole condition
                    // is left out.
                    if (jsonObject.has("$eq") || jsonObject.has("$ne")) {
                        try {
                            if (jsonObject.has("$eq")) {
                                conditionVo.value = ((JsonArray) ((JsonObject)innerCondition.get(0)).get("$eq")).get(1).getAsString();
                                conditionVo.comparator = ConditionVo.Comparator.EQ;
                            } else if (jsonObject.has("$ne")) {
                                conditionVo.value = ((JsonArray) ((JsonObject)innerCondition.get(0)).get("$ne")).get(1).getAsString();
                                conditionVo.comparator = ConditionVo.Comparator.NE;
                            }
                        } catch (Exception ex) {
                            Log.e("val_logs", "ERROR ChildrenNodeVo getConditions " + ex.toString());
                            continue;
                        }
                    } else {
                        // A test that is neither $eq/$ne nor $or/$and is dropped without logging.
                        if (!jsonObject.has("$or") && !jsonObject.has("$and")) {
                            continue;
                        }

                        JsonArray jsonCond = null;
                        if (jsonObject.has("$or")) {
                            jsonCond = jsonObject.get("$or").getAsJsonArray();
                            conditionVo.listCond = ConditionVo.ListCondition.OR;
                        } else if (jsonObject.has("$and")) {
                            jsonCond = jsonObject.get("$and").getAsJsonArray();
                            conditionVo.listCond = ConditionVo.ListCondition.AND;
                        }

                        if (jsonCond == null)
                            break;

                        List<String> values = new ArrayList<>();
                        // Each list member adds its index-1 operand. The comparator ends up as
                        // that of the last $eq/$ne member, so a mixed list keeps only one. For
                        // example, {"$or":[{"$eq":["x","a"]},{"$eq":["x","b"]}]} gives OR, EQ and
                        // values [a, b]. A malformed member is logged and skipped, and the rest
                        // are kept.
                        for (JsonElement listCond : jsonCond) {
                            if (listCond.isJsonObject()) {
                                try {
                                    if (((JsonObject)listCond).has("$eq")) {
                                        conditionVo.comparator = ConditionVo.Comparator.EQ;
                                        values.add(((JsonArray) ((JsonObject)listCond).get("$eq")).get(1).getAsString());
                                    } else if (((JsonObject)listCond).has("$ne")) {
                                        conditionVo.comparator = ConditionVo.Comparator.NE;
                                        values.add(((JsonArray) ((JsonObject)listCond).get("$ne")).get(1).getAsString());
                                    }
                                } catch (Exception ex) {
                                    Log.e("val_logs", "ERROR ChildrenNodeVo getConditions " + ex.toString());
                                }
                            }
                        }
                        conditionVo.values = values.toArray(new String[values.size()]);
                    }
                    conditionList.add(conditionVo);
                }
            }

            conditions = conditionList.toArray(new ConditionVo[conditionList.size()]);

            return conditions;
        }
        return null;
    }

    @Override
    public String toString() {
        // Calling getConditions here builds and caches the conditions as a side effect.
        String resultString = "";
        if (getConditions() != null) {
            for (ConditionVo condition : getConditions()) {
                resultString += condition.toString() + "\n";
            }
        }
        else
            resultString = "null";

        return "ChildrenNodeVo\n" +
                "dataTypeId: " + dataTypeId + "\n" +
                "targetId: " + targetId + "\n" +
                "conditions: [" + resultString + "]\n";
    }
}
