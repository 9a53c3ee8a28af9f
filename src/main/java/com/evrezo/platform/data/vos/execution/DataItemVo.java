/*
 * Holds one answer for a data type, target and template. It converts between the raw Gson array
 * dataItemUnserialized and typed arrays: strings in dataItemValue, or photo descriptors in
 * dataItemPhotoValue. init and deserialize fill the typed arrays from the raw form, and serialize
 * writes them back. A photo URL without "http" is treated as a local file; the upload and location
 * checks rely on that distinction. cleanState resets every field and returns photos to
 * PhotoUrlsVoPool.
 */
package com.evrezo.platform.data.vos.execution;

import android.text.TextUtils;

import com.evrezo.platform.connectivity.retrofit.responses.JsonBean;
import com.evrezo.platform.data.managers.interfaces.ICachedFileManager;
import com.evrezo.platform.data.vos.LocationVo;
import com.evrezo.platform.data.vos.PhotoUrlVo;
import com.evrezo.platform.pools.PhotoUrlsVoPool;
import com.evrezo.platform.utils.GsonUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataItemVo extends JsonBean implements Cloneable {
    public String id;

    @SerializedName("data_item_value")
    public JsonArray dataItemUnserialized;

    /**
     * Raw array as last read from the server. It is set only by deserialize, for an item that is
     * not dirty and counts as saved on the server.
     */
    public JsonArray serverValue;

    public String[] dataItemValue;

    public PhotoUrlVo[] dataItemPhotoValue;

    public List<String> geoLocationRefused = new ArrayList<>();
    public List<String> hasNoExifData = new ArrayList<>();

    /**
     * Per-photo quality flags and warnings, keyed by photo URL.
     */
    public final HashMap<String, PhotoProps> photoPropsMap =
            new HashMap<>();

    @SerializedName("data_type_id")
    public long dataTypeId;

    @SerializedName("observation_target_id")
    public long targetId;

    @SerializedName("template_id")
    public int templateId;

    @SerializedName("data_item_latitude")
    public double serverLatitude;

    @SerializedName("data_item_longitude")
    public double serverLongitude;

    public long timestamp;

    /**
     * Set by removeCorruptedImages. While true, deserialize leaves serverValue and locationVo
     * untouched.
     */
    public boolean dirty;
    public String type;
    public boolean required;
    public LocationVo locationVo;

    public void addPhotoProps(PhotoUrlVo photo, boolean badQuality, String warning) {
        // Photos without a URL get no entry, so isBadQuality returns false and getWarningMsg
        // returns "" for them.
        if(TextUtils.isEmpty(photo.photoUrl)) return;
        PhotoProps props = new PhotoProps();
        props.badQuality = badQuality;
        props.warning = warning;
        photoPropsMap.put(photo.photoUrl, props);
    }

    public boolean isBadQuality(PhotoUrlVo photo) {
        return photoPropsMap.containsKey(photo.photoUrl)
                && photoPropsMap.get(photo.photoUrl).badQuality;
    }

    public String getWarningMsg(PhotoUrlVo photo) {
        return photoPropsMap.containsKey(photo.photoUrl)
                ? photoPropsMap.get(photo.photoUrl).warning
                : "";
    }

    public boolean hasValidLocalPhoto() {
        boolean hasLocalPhotos = dataItemPhotoValue != null && dataItemPhotoValue.length > 0;
        if (hasLocalPhotos) {
            hasLocalPhotos = false;
            for (PhotoUrlVo photo : dataItemPhotoValue) {
                if (photo.photoUrl != null && photo.photoUrl.length() > 0
                        && !photo.photoUrl.contains("http")) {
                    hasLocalPhotos = true;
                }
            }
        }
        return hasLocalPhotos;
    }

    public boolean answerIsEmpty() {
        // Only the first string is checked. A value of [""], which deserialize produces when there
        // are no strings, counts as empty.
        boolean hasDataItemsValue = dataItemValue != null && dataItemValue.length > 0
                && dataItemValue[0] != null && !dataItemValue[0].isEmpty();
        boolean hasPhotos = dataItemPhotoValue != null
                && dataItemPhotoValue.length > 0;
        return !hasDataItemsValue && !hasPhotos;
    }

    public void removeCorruptedImages(List<String> idsList) {
        List<PhotoUrlVo> arrayList = new ArrayList<>();
        // dataItemPhotoValue must be non-null here, because the for-each loop dereferences it.
        for (PhotoUrlVo photo : dataItemPhotoValue) {
            if (!idsList.contains(photo.photoUrl)) {
                arrayList.add(photo);
            }
        }
        dataItemPhotoValue = arrayList.toArray(new PhotoUrlVo[arrayList.size()]);
        dirty = true;
    }

    public boolean getNeedsValidation() {
        return isCompleted() || required;
    }

    public String getStringId() {
        // Composite key, e.g. dataTypeId 12, targetId 3 and templateId 0 give "12_3_0".
        return dataTypeId + "_" + targetId + "_" + templateId;
    }

    public boolean isPhoto() {
        // Without a type, the presence of photo values decides. With a type, only SIGNATURE and
        // PHOTO count as photo items.
        if (type == null) {
            return dataItemPhotoValue != null
                    && dataItemPhotoValue.length > 0;
        }

        return type.equals("SIGNATURE")
                || type.equals("PHOTO");
    }

    public DataItemVo init() {
        // Deserializes only while both typed arrays are empty, so values already set locally are
        // not overwritten by the raw array.
        if (dataItemUnserialized != null
                && (dataItemValue == null
                || dataItemValue.length == 0)
                && (dataItemPhotoValue == null
                || dataItemPhotoValue.length == 0)) {
            deserialize();
        }
        return this;
    }

    public boolean isSavedOnServer() {
        if (type != null
                && (type.equals("SIGNATURE")
                    || type.equals("PHOTO"))
                && (dataItemPhotoValue != null)) {
            for (PhotoUrlVo photo : dataItemPhotoValue) {
                // A signature or photo item that still has a local file is not yet uploaded.
                // Otherwise, a non-empty server id means the item is saved.
                if (photo.photoUrl != null && photo.photoUrl.length() > 0
                        && !photo.photoUrl.contains("http")) {
                    return false;
                }
            }
        }
        return !TextUtils.isEmpty(id);
    }

    public void serialize() {
        if (isPhoto()) {
            if (dataItemPhotoValue == null) return;
            // Gson renders a Java array as a JSON array, so the cast to JsonArray holds.
            dataItemUnserialized = (JsonArray)
                    new JsonParser().parse(new Gson().toJson(dataItemPhotoValue));
        } else {
            if (dataItemValue == null) return;
            dataItemUnserialized = (JsonArray)
                    new JsonParser().parse(new Gson().toJson(dataItemValue));
        }
    }

    public void deserialize() {
        List<String> strList = new ArrayList<>();
        List<PhotoUrlVo> photoList = new ArrayList<>();
        if (dataItemUnserialized != null) {
            for (final JsonElement object : dataItemUnserialized) {
                // Primitives become strings and objects become PhotoUrlVo. Nulls and nested arrays
                // are ignored.
                if (object.isJsonPrimitive()) {
                    strList.add(object.getAsString());
                } else if (object.isJsonObject()) {
                    final PhotoUrlVo photo = GsonUtil.get()
                            .fromJson(object.getAsJsonObject(),
                                    PhotoUrlVo.class);
                    photoList.add(photo);
                }
            }
        }
        if (strList.size() > 0) {
            dataItemValue = strList.toArray(
                    new String[strList.size()]);
        } else {
            // An answer with no strings becomes [""] rather than an empty array. Its length of 1
            // means init will not deserialize it again.
            dataItemValue = new String[] { "" };
        }
        dataItemPhotoValue = photoList.toArray(new PhotoUrlVo[photoList.size()]);
        if (!dirty && isSavedOnServer()) {
            serverValue = dataItemUnserialized;
            locationVo = new LocationVo(serverLatitude, serverLongitude);
        }
    }

    public boolean isCompleted() {
        // HINT and TASK items count as completed without any answer.
        if (type != null && (type.equals("HINT")
                || type.equals("TASK"))) {
            return true;
        }
        return !answerIsEmpty();
    }

    @Override
    public String toString() {
        return "\nDataItemVo\n" +
                "dataItemUnserialized: " + new Gson().toJson(dataItemUnserialized) + "\n"
                + "serverValue: " + new Gson().toJson(serverValue) + "\n"
                + "dataItemValue: " + new Gson().toJson(dataItemValue) + "\n"
                + "dataItemPhotoValue: " + new Gson().toJson(dataItemPhotoValue) + "\n"
                + "locationVo: " + new Gson().toJson(locationVo) + "\n"
                + "getStringId: " + getStringId() + "\n"
                + "id: " + id + "\n"
                + "timestamp: " + timestamp + "\n"
                + "required: " + required + "\n"
                + "dirty: " + dirty + "\n"
                + "isCompleted() " + isCompleted();
    }

    @Override
    public DataItemVo clone() throws CloneNotSupportedException {
        // Object.clone makes a shallow copy, so the clone shares its arrays, lists and
        // photoPropsMap with the original.
        return (DataItemVo) super.clone();
    }

    public void verifyRemotePhotoUrl(ICachedFileManager cachedFileManager) {
        if (dataItemPhotoValue != null && dataItemPhotoValue.length > 0) {
            for (PhotoUrlVo photo : dataItemPhotoValue) {
                // Swaps a local path for the remote path known to the cache manager. An empty
                // result keeps the local path.
                if (!photo.photoUrl.contains("http")) {
                    final String cachedUrl = cachedFileManager.getRemoteFilePath(photo.photoUrl);
                    if (!cachedUrl.isEmpty()) {
                        photo.photoUrl = cachedUrl;
                    }
                }
            }
        }
    }

    public void cleanState() {
        id = null;
        dataItemUnserialized = null;
        dataItemValue = null;
        if (dataItemPhotoValue != null && dataItemPhotoValue.length > 0) {
            for (PhotoUrlVo photoUrlVo : dataItemPhotoValue) {
                // Photos go back to the pool before the array is dropped, so they must not be used
                // through this item afterwards.
                PhotoUrlsVoPool.recycle(photoUrlVo);
            }
        }
        dataItemPhotoValue = null;
        serverValue = null;
        dataTypeId = 0;
        targetId = 0;
        templateId = 0;
        dirty = false;
        type = null;
        required = false;
        locationVo = null;
        photoPropsMap.clear();
        geoLocationRefused = new ArrayList<>();
        hasNoExifData = new ArrayList<>();
    }

    private static class PhotoProps {
        public boolean badQuality;
        public String warning = "";
    }
}
