/*
 * Subscription settings deserialized by Gson, including list-of-map categories keyed by labels
 * such as "Pay Type", feature flags, a photo size limit, certification ids and scripts. Absent
 * primitive keys leave their defaults, so booleans stay false and photoMaxSize stays 0. getScript
 * picks the Android-specific script over the generic one.
 */
package com.evrezo.platform.data.vos;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

public class SubscriptionMetadataVo{
    @SerializedName("Division")
    LinkedList<HashMap<String, String>> division;

    @SerializedName("Fulfillment")
    LinkedList<HashMap<String, String>> fulfillment;

    @SerializedName("Client")
    LinkedList<HashMap<String, String>> client;

    @SerializedName("ProjectBillingCode")
    String billingCode;

    /**
     * The JSON key contains a space and must match exactly for Gson to fill this field.
     */
    @SerializedName("Pay Type")
    LinkedList<HashMap<String, String>> payType;

    @SerializedName("execution_category")
    LinkedList<HashMap<String, String>> executionCategory;

    @SerializedName("geofence_check")
    private boolean geofenceCheck;

    @SerializedName("photo_max_size")
    private int photoMaxSize;

    @SerializedName("allowGalleryUpload")
    boolean allowGalleryUpload;

    private String script;

    @SerializedName("script_android")
    private String scriptAndroid;

    @SerializedName("certifications")
    ArrayList<Long> certifications;

    @SerializedName("use_mlkit_scanner")
    private boolean useMlkitScanner;

    /**
     * Returns the geofence_check flag under a different name; it is false when the key is absent.
     */
    public boolean getGeofenceMandatory() {
        return this.geofenceCheck;
    }

    /**
     * 0 when photo_max_size is absent.
     */
    public int getPhotoMaxSize() {
        return this.photoMaxSize;
    }

    public String getScript() {
        // An empty string counts as missing: the Android script comes first, then the generic
        // script, and null when both are null or empty.
        if (this.scriptAndroid != null && !this.scriptAndroid.isEmpty()) {
            return this.scriptAndroid;
        } else if (this.script != null && !this.script.isEmpty()) {
            return this.script;
        } else {
            return null;
        }
    }

    public boolean getAllowGalleryUpload() {
        return allowGalleryUpload;
    }

    /**
     * False unless use_mlkit_scanner is true in the JSON.
     */
    public boolean useMlkitScanner() {
        return this.useMlkitScanner;
    }

    public LinkedList<HashMap<String, String>> getExecutionCategory(){
        return executionCategory;
    }

    public LinkedList<HashMap<String, String>> getClient(){
        return client;
    }

    public LinkedList<HashMap<String, String>> getDivision(){
        return division;
    }

    public LinkedList<HashMap<String, String>> getFulfillment(){
        return fulfillment;
    }

    public LinkedList<HashMap<String, String>> getPayType(){
        return payType;
    }

    public String getBillingCode() {
        return billingCode;
    }

    public ArrayList<Long> getCertifications() {
        return certifications;
    }
}
