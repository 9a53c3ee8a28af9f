/*
 * Gson-mapped location with address parts, coordinates stored as strings, a specificity level and
 * free-form organization data. Getters add fallbacks: coordinates parse to 0 on failure, the
 * formatted address falls back to "lat, lng", and getLocationAddressLines builds up to three
 * display lines from structured fields or from comma-separated address parts. isAnywhere and
 * locationLevel both classify from the same five specificity values.
 */
package com.evrezo.platform.data.vos;

import com.evrezo.platform.connectivity.retrofit.responses.JsonBean;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.apache.commons.lang3.text.WordUtils;

public class LocationBeanVo extends JsonBean {
    @SerializedName("locality")
    private String locality;

    @SerializedName("administrative_area_level_1")
    private String adminAreaL1;

    @SerializedName("postal_code")
    private String postalCode;

    @SerializedName("country")
    private String country;

    @SerializedName("address")
    private String address;

    @SerializedName("formatted_address")
    private String formatedAddress;

    @SerializedName("latitude")
    private String latitude;

    @SerializedName("longitude")
    private String longitude;

    @SerializedName("title")
    private String title;

    @SerializedName("id")
    private String id;

    @SerializedName("specificity")
    protected String specificity;

    @SerializedName("organization_data")
    private LinkedHashMap<String,Object> organizationData;

    /**
     * Nulls all twelve fields so the instance can be reused without keeping values from an earlier
     * location.
     */
    public void cleanState() {
        this.locality = null;
        this.adminAreaL1 = null;
        this.postalCode = null;
        this.country = null;
        this.address = null;
        this.latitude = null;
        this.longitude = null;
        this.title = null;
        this.id = null;
        this.specificity = null;
        this.formatedAddress = null;
        this.organizationData = null;
    }

    public String getAddress() {
        return this.address;
    }

    public String getFormatedAddress() {
        // An empty or null formatted address returns the coordinates instead, e.g. "40.1, -3.2";
        // with no coordinates set this yields "null, null".
        if(this.formatedAddress == null || this.formatedAddress.isEmpty()) {
            return this.getLatLongString();
        } else {
            return this.formatedAddress;
        }
    }

    public String getId() {
        return this.id;
    }

    public String getLatLongString() {
        return latitude + ", " + longitude;
    }

    public double getLatitude() {
        double latD = 0;
        // Any parse failure, including a null string, is swallowed and gives 0.0.
        try{
            latD = Double.parseDouble(this.latitude);
        }catch(Exception e){
        }
        return latD;
    }

    public ArrayList<String> getLocationAddressLines(){
        String finalAddress;
        if(this.formatedAddress != null && this.formatedAddress.length() > 0){
            finalAddress = this.formatedAddress;
        }else{
            finalAddress = this.address;
        }
        if(finalAddress == null){
            return null;
        }
        final String finalAddress1 = finalAddress.split(",")[0];
        // capitalizeFully lowercases before capitalizing, so "12 MAIN ST" becomes "12 Main St".
        final String finalAddress1Trimmed = WordUtils.capitalizeFully(finalAddress1).trim();

        String finalAddress2 = "";

        if(this.locality != null && this.locality.length() > 0){
            finalAddress2 = WordUtils.capitalizeFully(this.locality);
            if(this.adminAreaL1 != null && adminAreaL1.length() > 0){
                finalAddress2 += ", " + adminAreaL1.toUpperCase();
            }
            if(this.postalCode != null && this.postalCode.length() > 0){
                finalAddress2 += ", " + postalCode.toUpperCase();
            }
        }else{
            if(finalAddress.split(",").length > 1){
                finalAddress2 = finalAddress.split(",")[1];
            }
        }

        final String finalAddress2Trimmed = finalAddress2.trim();

        String finalAddress3 = "";
        if(this.country != null && this.country.length() > 0){
            finalAddress3 = this.country.toUpperCase();
        }else{
            if(finalAddress.split(",").length > 2){
                finalAddress3 = finalAddress.split(",")[2];
            }
        }

        final String finalAddress3Trimmed = finalAddress3.trim();

        ArrayList<String> addressLines = new ArrayList<String>();
        if(finalAddress1Trimmed.length() > 0){
            addressLines.add(finalAddress1Trimmed);
        }
        if(finalAddress2Trimmed.length() > 0){
            addressLines.add(finalAddress2Trimmed);
        }
        if(finalAddress3Trimmed.length() > 0){
            addressLines.add(finalAddress3Trimmed);
        }
        // With fewer than two lines, the full formatted address is appended, so "Paris" alone
        // gives ["Paris", "Paris"].
        if(addressLines.size() < 2) {
            addressLines.add(this.getFormatedAddress());
        }

        return addressLines;
    }

    public double getLongitude() {
        // Same rule as getLatitude: any parse failure gives 0.0.
        double longD = 0;
        try{
            longD = Double.parseDouble(this.longitude);
        }catch(Exception e){
        }
        return longD;
    }

    public String getSpecificity() {
        return this.specificity;
    }

    public String getTitle() {
        return this.title;
    }

    public LinkedHashMap<String, Object> getOrganizationData() {
        return organizationData;
    }

    public Boolean isAnywhere() {
        // True exactly for the five specificities that locationLevel maps to a level; a null
        // specificity gives false.
        return this.specificity != null && (this.specificity.equals("country") || this.specificity.equals("administrative_area_level_1") || this.specificity.equals("locality") || this.specificity.equals("neighborhood") || this.specificity.equals("political"));
    }

    public enum LocationLevel {
        CITY, STATE, COUNTRY
    }

    public LocationLevel locationLevel() {

        // Stays null for any other specificity, including a null one.
        LocationLevel locationLevel = null;

        if (this.specificity != null && this.specificity.equals("country")) {
            locationLevel = LocationLevel.COUNTRY;
        } else if (this.specificity != null && this.specificity.equals("administrative_area_level_1")) {
            locationLevel = LocationLevel.STATE;
        } else if (this.specificity != null && (this.specificity.equals("locality") || this.specificity.equals("neighborhood") || this.specificity.equals("political"))) {
            locationLevel = LocationLevel.CITY;
        }

        return locationLevel;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setFormatedAddress(String formatedAddress) {
        this.formatedAddress = formatedAddress;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setSpecificity(String specificity) {
        this.specificity = specificity;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
