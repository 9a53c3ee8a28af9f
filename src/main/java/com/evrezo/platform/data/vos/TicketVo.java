/*
 * Wraps a ticket whose nested payloads are kept as raw Gson JSON trees: ticket and subscription
 * metadata, data types, data items, the data type map, and the target and template maps. They
 * become typed objects only when a getter is called, so each call parses again and returns new
 * objects. Status strings decide whether the ticket can be submitted, and together with a date
 * check from the app component, whether it is executable. Ticket metadata drives filtering: its
 * ignore-target ids, minus white-listed ones, remove data types from getDataTypes, which the
 * lookup methods search. setDataItems and the single-entry getDataTypeMap hand objects back to
 * pools.
 */
package com.evrezo.platform.data.vos;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.constants.DatatypeTypes;
import com.evrezo.platform.data.vos.execution.DataItemVo;
import com.evrezo.platform.data.vos.execution.DataTypeMapVo;
import com.evrezo.platform.data.vos.execution.DataTypeVo;
import com.evrezo.platform.pools.DataItemsVoPool;
import com.evrezo.platform.pools.DataTypeMapVoPool;
import com.evrezo.platform.utils.GsonUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.ArrayUtils;

/**
 * Extends the list form of a ticket with the full detail payloads; getListVo converts back to that
 * form.
 */
public class TicketVo extends TicketListVo {
    public TicketVo(){
        super();
        category = TicketCategory.UP_COMING;
    }
    /**
     * Submittable unless status is one of the four final states; status must be non-null, as
     * equals is called on it. Example: ASSIGNED or STARTED gives true, EXPIRED gives false.
     */
    public boolean canBeSubmitted(){
        return !this.status.equals(TicketStatus.SUBMITTED) &&
               !this.status.equals(TicketStatus.EXPIRED) &&
               !this.status.equals(TicketStatus.CANCELED) &&
               !this.status.equals(TicketStatus.AUTO_CANCELED);
    }
    @Override
    public void cleanState(){
        // Resets the detail fields after the base fields so a reused instance carries no payload
        // from a previous ticket; orgSubscriptionVersionId goes back to 0, the value
        // getSubscriptionVersionId treats as unset.
        super.cleanState();
        organizationId = null;
        omniDateUpdated = null;
        dateCreated = null;
        orgSubscriptionVersionId = 0;
        assignedCustomerId = null;
        assignedCustomerEmail = null;
        assignedCustomerName = null;
        waveId = null;
        observationTargetMetadataMap = null;
        subscriptionMetadata = null;
        ticketMetaData = null;
        dataTypeMap = null;
        dataItems = null;
        dataTypes = null;
        observationTargetMap = null;
        templateMap = null;
    }



    //region ====================== DATA TYPES
    public DataTypeVo getDataTypeVoById(long objectId){
        // Searches the filtered list from getDataTypes, so a type whose target is ignored is never
        // found; the JSON is parsed again on every call, the first match wins and no match gives
        // null.
        List<DataTypeVo> dataTypes = Arrays.asList(this.getDataTypes());
        for (DataTypeVo dtvo : dataTypes){
            if (dtvo.dataTypeId == objectId){
                return dtvo;
            }
        }
        return null;
    }
    public DataTypeVo getDataTypeVoByStringId(String objectId){
        // Same linear scan, matching getStringId instead; the first equal id wins and no match
        // gives null.
        List<DataTypeVo> dataTypes = Arrays.asList(this.getDataTypes());
        for (DataTypeVo dtv  : dataTypes){
            if (dtv.getStringId().equals(objectId)){
                return dtv;
            }
        }
        return null;
    }


    public DataTypeVo[] getDataTypes() {
        // Parses the raw data_types array into fresh objects; a null field makes Gson return null
        // and so an empty array.
        DataTypeVo[] dataTypesArray = GsonUtil.get().fromJson(dataTypes, DataTypeVo[].class);
        if (dataTypesArray == null) {
            return new DataTypeVo[0];
        }

        List<DataTypeVo> listOfTypes = new ArrayList<>();

        for (DataTypeVo dtv : dataTypesArray) {

            boolean toBeIgnored = false;
            // Ticket metadata is parsed again for every data type; its ignore list already has
            // white-listed ids removed by getTicketMetadata.
            TicketMetadataVo ticketMetadataVo = getTicketMetadata();
            if (ticketMetadataVo.ignoreTargetsIds.length > 0) {
                for (int id : ticketMetadataVo.ignoreTargetsIds) {
                    // Compares as decimal strings. Example: ignore list [5, 7] and targetId 7: id
                    // 5 differs so the full list is set on the type, then 7 matches so the type is
                    // dropped; a type with targetId 9 is kept and carries the ignore list.
                    if (String.valueOf(dtv.targetId).equals(String.valueOf(id))) {
                        toBeIgnored = true;
                    } else {
                        dtv.setIgnoreTargets(ticketMetadataVo.ignoreTargetsIds);
                    }
                }
            }

            if (!toBeIgnored) {
                listOfTypes.add(dtv);
            }
        }
        return listOfTypes.toArray(new DataTypeVo[listOfTypes.size()]);


    }
    public HashMap<String, DataTypeMapVo> getDataTypeMap(){
        // Gson returns null when data_type_map is absent, which the overload below checks for.
        return GsonUtil.get().fromJson(dataTypeMap, new TypeToken<HashMap<String, DataTypeMapVo>>(){}.getType());
    }
    public DataTypeMapVo getDataTypeMap(long dataTypeId){
        // Map keys are decimal strings, so the id is converted before lookup. Example: 42 looks up
        // "42".
        String stringId = String.valueOf(dataTypeId);
        HashMap<String, DataTypeMapVo> dataTypeMapVoHashMap = getDataTypeMap();
        if(dataTypeMapVoHashMap == null){
            return null;
        }else {
            DataTypeMapVo itemVoFound = dataTypeMapVoHashMap.get(stringId);
            // Every entry other than the one returned is handed back to DataTypeMapVoPool,
            // compared by reference; the returned entry, or null when the key is missing, is the
            // only object of this fresh parse left in use.
            for(String key : dataTypeMapVoHashMap.keySet()){
                if(itemVoFound != dataTypeMapVoHashMap.get(key)){
                    DataTypeMapVoPool.recycle(dataTypeMapVoHashMap.get(key));
                }
            }
            return itemVoFound;
        }
    }
    //endregion


    //region ====================== DATA ITEMS
    public DataItemVo[] getDataItems(){
        if(dataItems != null) {
            // Returns fresh objects parsed from the stored array, or null rather than an empty
            // array when no items are held.
            return GsonUtil.get().fromJson(dataItems, DataItemVo[].class);
        }else {
            return null;
        }
    }
    public void setDataItems(DataItemVo[] dataItemVos) {
        // Stores a JSON copy of the items, then recycles each passed item into DataItemsVoPool, so
        // the caller must not use the array's objects after this call.
        this.dataItems = (JsonArray) new JsonParser().parse(new Gson().toJson(dataItemVos));
        for(DataItemVo dataItemVo : dataItemVos){
            DataItemsVoPool.recycle(dataItemVo);
        }
    }
    //endregion


    @Override
    public List<Long> getCertifications() {
        // Stays null, not an empty list, when there is no organization subscription or its
        // needed_certs array is missing or empty.
        List<Long> listOfCerts = null;

        if (organizationSubscription != null && organizationSubscription.has("needed_certs") &&
            organizationSubscription.get("needed_certs").getAsJsonArray().size() > 0) {
            listOfCerts = new ArrayList<>();
            for (int i = 0; i < organizationSubscription.get("needed_certs").getAsJsonArray().size(); i++) {
                listOfCerts.add(organizationSubscription.get("needed_certs").getAsJsonArray().get(i).getAsLong());
            }
        }
        return listOfCerts;
    }

    public void setDateScheduled(String dateScheduled){
        this.dateScheduled = dateScheduled;
    }
    public void setStatus(String status){
        this.status = status;
    }


    public ArrayList<AttachmentVo> getAttachments(){

        ArrayList<AttachmentVo> attachments = new ArrayList<>();
        // URLs already taken, so an attachment appearing under several data types is returned
        // once, as first met in map order.
        ArrayList<String> exclusiveUrls = new ArrayList<>();



        if(dataTypeMap != null) {
            for (Map.Entry<String, JsonElement> entry : dataTypeMap.entrySet()) {
                // Each map value must be a JSON object for this cast.
                JsonObject dataMap = (JsonObject) entry.getValue();

                // An absent or JSON-null attachments entry is skipped.
                if (dataMap.has("attachments") && !dataMap.get("attachments").isJsonNull()) {
                    for (JsonElement resource : dataMap.get("attachments").getAsJsonArray()) {
                        JsonObject u = resource.getAsJsonObject();
                        AttachmentVo vo = new Gson().fromJson(u, AttachmentVo.class);

                        if(!exclusiveUrls.contains(vo.getUrl())){
                            attachments.add(vo);
                            exclusiveUrls.add(vo.getUrl());
                        }
                    }
                }
            }
        }
        return attachments;
    }


    public boolean isExecutable(){
        // Needs both a non-final status and the start-to-deadline date check supplied by the app
        // component.
        return canBeSubmitted() && EvrezoApp.getAppComponent().getDateTools().isBetweenStartAndDeadlineDate(TicketVo.this);
    }

    //region ====================== METADATA
    public SubscriptionMetadataVo getSubscriptionData(){
        return new Gson().fromJson(subscriptionMetadata, SubscriptionMetadataVo.class);
    }
    public HashMap<String, JsonElement> getTicketInformation() {

        HashMap<String, JsonElement> ticketMetaMap = new HashMap<>();
        // Each metadata block is included only when it is a non-empty object, so the map can come
        // back empty but never null.
        if(subscriptionMetadata != null  && subscriptionMetadata.getAsJsonObject().entrySet() != null && !subscriptionMetadata.getAsJsonObject().getAsJsonObject().entrySet().isEmpty()){
            ticketMetaMap.put("subscription_metadata", subscriptionMetadata);
        }

        if(ticketMetaData != null  && ticketMetaData.getAsJsonObject().entrySet() != null && !ticketMetaData.getAsJsonObject().getAsJsonObject().entrySet().isEmpty()){
            ticketMetaMap.put("ticket_metadata", ticketMetaData);
        }

        if(locationBean != null && locationBean.getOrganizationData() != null){
            // Location data is converted to a JSON tree only when both the bean and its
            // organization data exist.
            ticketMetaMap.put("location_data", new Gson().toJsonTree(locationBean.getOrganizationData()));
        }

        return ticketMetaMap;
    }
    public HashMap<String, JsonElement> getMetadata(){
        HashMap<String, JsonElement> metaData = new HashMap<>();
        // Customer and ticket metadata are put even when null, unlike in getTicketInformation.
        metaData.put("customer", customerMetaData);
        metaData.put("ticket", ticketMetaData);

        if(subscriptionMetadata != null ) {
            // Works on a deep copy so removing script does not change the stored subscription
            // metadata.
            JsonObject subscriptionMetaDataClone = GsonUtil.deepCopy(subscriptionMetadata, JsonObject.class);
            if(subscriptionMetaDataClone.has("script")) {
                subscriptionMetaDataClone.remove("script");
            }
            metaData.put("subscription", subscriptionMetaDataClone);
        }
        // locationBean must be non-null here, as it is dereferenced without a check.
        metaData.put("location", GsonUtil.get().toJsonTree(locationBean.getOrganizationData()));
        metaData.put("observationTargetMap", observationTargetMap);

        return metaData;
    }
    public LinkedHashMap<String, String> getObservationTargetMap() {
        // LinkedHashMap keeps the key order of the JSON object.
        return new Gson().fromJson(observationTargetMap, new TypeToken<LinkedHashMap<String, String>>(){}.getType());
    }
    public LinkedHashMap<String, HashMap<String, String>> getObservationTargetMetaDataMap() {
        return new Gson()
                .fromJson(observationTargetMetadataMap, new TypeToken<LinkedHashMap<String, HashMap<String, String>>>(){}.getType());
    }
    public HashMap<String, String> getObsTargetMap() {

        return GsonUtil.get().fromJson(observationTargetMap, HashMap.class);
    }
    public TicketMetadataVo getTicketMetadata(){
        // Without stored metadata a default instance is returned, so callers such as getDataTypes
        // get an object, not null.
        if(ticketMetaData == null){
            return new TicketMetadataVo();
        }
        TicketMetadataVo ticketMetadataVo = new Gson().fromJson(ticketMetaData, TicketMetadataVo.class);
        if(ticketMetadataVo.ignoreTargetsIds != null && ticketMetadataVo.ignoreTargetsIds.length > 0){
            List<Integer> idList = new ArrayList<>();
            for(int ids : ticketMetadataVo.ignoreTargetsIds){
                // remove the white-listed ids from the ignore target list
                if(!Arrays.asList(DatatypeTypes.WHITE_LISTED_IDS).contains( String.valueOf(ids))){
                    idList.add(ids);
                }
            }
            // Converts the kept boxed ids back to the int array the field holds.
            ticketMetadataVo.ignoreTargetsIds =ArrayUtils.toPrimitive(idList.toArray(new Integer[idList.size()]));
        }
        return ticketMetadataVo;
    }
    public HashMap<String, TemplateVo> getTemplateMap(){
        return new Gson().fromJson(templateMap, new TypeToken<HashMap<String, TemplateVo>>(){}.getType());
    }
    //endregion

    @Override
    public String getDescription() {
        String description = this.description;
        // A non-empty own description wins; otherwise the organization subscription description,
        // else an empty string, so null is never returned.
        if(description != null && !description.isEmpty()){
            return description;
        }
        if (organizationSubscription != null && organizationSubscription.entrySet().size() > 0 &&
            organizationSubscription.has("description")) {
            description = organizationSubscription.get("description").getAsString();
        } else {
            description = "";
        }
        return description;
    }

    public String getJson() {
        // Serializes the whole ticket, including the detail payload fields.
        return new Gson().toJson(this);
    }
    public TicketListVo getListVo(){
        String json = getJson();
        // Builds a separate TicketListVo from that JSON rather than casting this instance.
        return GsonUtil.get().fromJson(json, TicketListVo.class);
    }
    public String getSubscriptionVersionId(){
        // A positive stored version id wins; 0 means unset.
        if(orgSubscriptionVersionId > 0) {
            return String.valueOf(orgSubscriptionVersionId);
        }else {
            // The organization subscription is preferred whenever it exists, even without
            // version_id; then subscription is not consulted and the result is an empty string.
            JsonObject subscriptionData = this.organizationSubscription != null ? this.organizationSubscription : this.subscription;
            if (subscriptionData != null && subscriptionData.has("version_id")) {
                return subscriptionData.get("version_id").getAsString();
            }
        }
        return "";
    }


    //region ============ ENUMS
    public enum TicketCategory {
        UP_COMING,
        PENDING,
        AVAILABLE

    }

    public static class TicketStatus {
        /**
         * Status values compared by equals against the status string.
         */
        public static final String UNASSIGNED = "UNASSIGNED";
        public static final String ASSIGNED = "ASSIGNED";
        public static final String SUBMITTED = "SUBMITTED";
        public static final String EXPIRED = "EXPIRED";
        public static final String CANCELED = "CANCELED";
        public static final String SCHEDULED = "SCHEDULED";
        public static final String STARTED = "STARTED";
        public static final String AUTO_CANCELED = "AUTO_CANCELED";
    }
    //endregion





    @SerializedName("ticket_metadata")
    protected JsonObject ticketMetaData;
    @SerializedName("subscription_metadata")
    protected JsonObject subscriptionMetadata;
    @SerializedName("organization_id")
    protected String organizationId;
    @SerializedName("wave_id")
    protected String waveId;
    @SerializedName("assigned_customer_id")
    public String assignedCustomerId;
    @SerializedName("assigned_customer_email")
    protected String assignedCustomerEmail;
    @SerializedName("assigned_customer_name")
    protected String assignedCustomerName;

    @SerializedName("date_created")
    protected String dateCreated;
    @SerializedName("omni_date_updated")
    protected String omniDateUpdated;
    /**
     * 0 means no version id is stored; see getSubscriptionVersionId.
     */
    @SerializedName("organization_subscription_version_id_ref")
    protected int orgSubscriptionVersionId;

    /**
     * Keyed by data type id as a decimal string; each value is a JSON object that may carry an
     * attachments array.
     */
    @SerializedName("data_type_map")
    protected JsonObject dataTypeMap;
    @SerializedName("customer_metadata")
    protected JsonElement customerMetaData;
    @SerializedName("data_items")
    protected JsonArray dataItems;
    /**
     * Raw array kept as received; getDataTypes filters on each read, so the stored array still
     * contains types with ignored targets.
     */
    @SerializedName("data_types")
    protected JsonArray dataTypes;
    @SerializedName("observation_target_metadata_map")
    protected JsonObject observationTargetMetadataMap;
    @SerializedName("observation_target_map")
    protected JsonObject observationTargetMap;
    @SerializedName("template_map")
    protected JsonObject templateMap;
}
