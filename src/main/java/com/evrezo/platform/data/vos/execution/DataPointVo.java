/*
 * Builds the upload payload for one answered data item. It combines the device id, app version and
 * user agent, coordinates, a timestamp in seconds, the item's ids and its raw value array. isValid
 * then checks every photo object in that value for a remote URL.
 */
package com.evrezo.platform.data.vos.execution;

import android.util.Log;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.data.managers.interfaces.IDeviceIdManager;
import com.evrezo.platform.data.vos.LocationVo;
import com.evrezo.platform.data.vos.PhotoUrlVo;
import com.evrezo.platform.utils.GsonUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

public class DataPointVo {

    @SerializedName("device_id")
    private String deviceId;

    @SerializedName("app_version")
    private double appVersion;

    @SerializedName("user_agent")
    private String userAgent;

    @SerializedName("observation_target_id")
    private long targetId;

    @SerializedName("template_id")
    private int templateId;

    @SerializedName("data_item_value")
    private JsonArray value;

    @SerializedName("data_type_id")
    private long dataTypeId;

    private long timestamp;

    private double latitude;
    private double longitude;

    public DataPointVo(LocationVo locationVo, DataItemVo dataItemVo) {

        final IDeviceIdManager deviceIdManager = EvrezoApp.getAppComponent().getDeviceIdManager();
        this.deviceId = deviceIdManager.getDeviceId();
        this.appVersion = deviceIdManager.getVersionNumber();
        this.userAgent = deviceIdManager.getUserAgent();

        // The item's own location is used only when both of its coordinates are non-zero.
        // Otherwise the passed-in location is used. If that one is null, the error is logged and
        // the coordinates stay 0.0.
        if (dataItemVo.locationVo == null ||
                dataItemVo.locationVo.latitude == 0 ||
                dataItemVo.locationVo.longitude == 0)
        {
            try {
                this.latitude = locationVo.latitude;
                this.longitude = locationVo.longitude;
            } catch (Exception ex) {
                Log.e("val_logs", "ERROR DataPoint DataPoint " + ex.toString());
            }
        }
        else {
            this.latitude = dataItemVo.locationVo.latitude;
            this.longitude = dataItemVo.locationVo.longitude;
        }

        // Unix time in whole seconds, taken when the payload is built.
        this.timestamp = System.currentTimeMillis() / 1000;
        this.dataTypeId = dataItemVo.dataTypeId;
        this.targetId = dataItemVo.targetId;
        this.templateId = dataItemVo.templateId;

        // An answer serialized as [""], which is deserialize's placeholder for no strings, is sent
        // as an empty array.
        if (GsonUtil.get().toJson(dataItemVo.dataItemUnserialized).equals("[\"\"]")){
            this.value = new JsonArray();
        } else {
            this.value = dataItemVo.dataItemUnserialized;
        }
    }

    public Boolean isValid() {
        if (value != null) {
            // Plain string values are skipped. A photo object whose URL lacks "http" still points
            // to a local file, so the method returns false.
            for (JsonElement photo : value) {
                if (!photo.isJsonObject())
                    continue;

                PhotoUrlVo photoUrlVo = GsonUtil.get().fromJson(photo.getAsJsonObject(), PhotoUrlVo.class);
                if (!photoUrlVo.photoUrl.contains("http"))
                    return false;
            }
        }

        return true;
    }

}
