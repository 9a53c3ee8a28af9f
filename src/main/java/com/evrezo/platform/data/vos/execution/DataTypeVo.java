/*
 * Holds the ids that identify a data type and its observation target, filled by Gson from the
 * snake_case keys, and turns them into a string id of the form
 * "<datatypes>_<targets>_<templateId>". Each part is either one number or a JSON array when plural
 * ids are present, and buildFromStringId parses that form back. getDatatypeIds lazily fills
 * childrenNodes and caches datatypeIds from the bulk nodes, so the string getters and toString can
 * change state. Target ids listed through setIgnoreTargets are dropped only from the target part
 * of the string id.
 */
package com.evrezo.platform.data.vos.execution;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;

public class DataTypeVo {

    @SerializedName("data_type_id")
    public long dataTypeId = 0;

    @SerializedName("observation_target_id")
    public long targetId = 0;

    @SerializedName("template_id")
    public int templateId = 0;

    /**
     * Has no SerializedName, so Gson maps it by its field name; once it is non-empty with bulk
     * nodes present, getDatatypeIds returns it unchanged instead of rebuilding it.
     */
    public long[] datatypeIds;

    @SerializedName("observation_target_ids")
    public long[] targetIds;

    @SerializedName("children")
    public JsonArray childrenJson;

    public ChildrenNodeVo[] childrenNodes;

    @SerializedName("data_types")
    public ChildrenNodeVo[] bulkChildrenNodes;

    public int[] ignoreTargetsIds = new int[]{};

    /**
     * Uses getDatatypeIds, which can fill childrenNodes and datatypeIds first. A non-empty result
     * gives a JSON array such as "[3,5]"; otherwise the scalar gives "7".
     */
    public String getDatatypeIdString(){
        long[] ids = getDatatypeIds();
        if (ids != null && ids.length > 0){
            return new Gson().toJson(getDatatypeIds()).toString();
        }
        return String.valueOf(dataTypeId);
    }

    /**
     * Example: targetIds [10,20,30] with ignore list [20] gives "[10,30]"; if every id is ignored
     * the result is "[]"; with no targetIds the scalar targetId is used.
     */
    public String getTargetIdString(){

        if (targetIds != null && targetIds.length > 0){
            if (ignoreTargetsIds.length>0){
                List<Long> targetIdsToUse = new ArrayList<>();

                for (long id: targetIds){
                    // The long id is cast to int before the lookup because the ignore list holds
                    // ints.
                    if (ArrayUtils.indexOf(ignoreTargetsIds, (int)id) == -1){
                        targetIdsToUse.add(id);
                    }
                }
                // Unboxing back to long[] makes Gson write the same array shape as the unfiltered
                // branch below.
                Long[] targetIdsArray = targetIdsToUse.toArray(new Long[targetIdsToUse.size()]);

                return new Gson().toJson(ArrayUtils.toPrimitive(targetIdsArray));
            }
            return new Gson().toJson(targetIds);
        }

        return String.valueOf(targetId);
    }

    /**
     * Without bulk nodes this returns null, even after wrapping childrenJson, so callers fall back
     * to the scalar dataTypeId.
     */
    public long[] getDatatypeIds(){

        // Raw children JSON alone is wrapped as one node that carries this object's own data type
        // and target ids.
        if (this.childrenJson != null && this.bulkChildrenNodes == null && this.childrenNodes == null){
            ChildrenNodeVo node = new ChildrenNodeVo(this.childrenJson);
            node.dataTypeId = this.dataTypeId;
            node.targetId = this.targetId;
            this.childrenNodes = new ChildrenNodeVo[]{node};
        }

        if (this.bulkChildrenNodes != null && this.bulkChildrenNodes.length > 0){

            // With childrenJson present, childrenNodes is left as it was, so the loop below may
            // read earlier nodes instead of the bulk ones.
            if (this.childrenJson == null){
                this.childrenNodes = this.bulkChildrenNodes;
            }

            if (this.datatypeIds != null && this.datatypeIds.length > 0 ) {
                return this.datatypeIds;
            }

            List<Long> targetIdsToUse = new ArrayList<>();

            // Example: nodes with dataTypeId 4 and 9 give [4,9], which is cached in datatypeIds
            // for later calls.
            for (ChildrenNodeVo node: this.childrenNodes != null ? this.childrenNodes : this.bulkChildrenNodes){
                targetIdsToUse.add(node.dataTypeId);
            }

            Long[] datatypeIdsArray = targetIdsToUse.toArray(new Long[targetIdsToUse.size()]);

            this.datatypeIds = ArrayUtils.toPrimitive(datatypeIdsArray);
            return this.datatypeIds;
        }
        return null;
    }

    /**
     * Needs at least three "_"-separated parts, or an ArrayIndexOutOfBoundsException is thrown; a
     * non-numeric scalar part throws NumberFormatException. Example: "[1,2]_15_3" sets datatypeIds
     * {1,2}, targetId 15 and templateId 3. Fields not named in the string keep their earlier
     * values.
     */
    public void buildFromStringId(String stringId){
        String[] splittedId = stringId.split("_");

        if (splittedId[0].contains("[")){
            datatypeIds = new Gson().fromJson(splittedId[0], long[].class);
        }else{
            dataTypeId = Long.parseLong(splittedId[0]);
        }
        if (splittedId[1].contains("[")){
            targetIds = new Gson().fromJson(splittedId[1], long[].class);
        }else{
            targetId = Long.parseLong(splittedId[1]);
        }
        templateId = Integer.parseInt(splittedId[2]);
    }

    public void setIgnoreTargets(int[] idsToIgnore){
        ignoreTargetsIds = idsToIgnore;
    }

    /**
     * Example: dataTypeId 7 with no bulk nodes, targetIds [10,30] and templateId 2 give
     * "7_[10,30]_2".
     */
    public String getStringId(){
        return getDatatypeIdString() + "_" + getTargetIdString() + "_" + templateId;
    }

    @Override
    public String toString() {

        String childrenNodesString = "";
        if (childrenNodes != null){
            for (ChildrenNodeVo child : childrenNodes){
                childrenNodesString += child.toString() + "\n";
            }
        }

        return "DataTypeVo"
                + "\ndataTypeId: " + dataTypeId
                + "\ntargetId: " + targetId
                + "\ntemplateId: " + templateId
                + "\ndatatypeIds: " + getDatatypeIds()
                + "\ntargetIds: " + targetIds
                + "\nchildrenNodes: " + "[" + childrenNodesString + "]"
                + "\nchildrenJson:" + childrenJson
                + "\ngetStringId(): " + getStringId();
    }

    /**
     * Resets the object for reuse but keeps bulkChildrenNodes and ignoreTargetsIds.
     */
    public void cleanState(){

        childrenNodes = null;
        childrenJson = null;

        dataTypeId = 0;
        targetId = 0;
        templateId = 0;
        datatypeIds = null;
        targetIds = null;
    }
}
