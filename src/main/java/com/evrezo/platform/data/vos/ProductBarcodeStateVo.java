/*
 * Mutable scan state for one barcode target: id, title, progress flags and a metadata map. The
 * image URL and UPC scan key are read from that map on demand, and cleanState resets everything
 * for reuse.
 */
package com.evrezo.platform.data.vos;

import java.util.HashMap;

public class ProductBarcodeStateVo {
    public HashMap<String, String> targetMetadata;
    public long targetId;
    public String title;
    public boolean started;
    public boolean completed;
    public boolean checked;

    //constructor
    public ProductBarcodeStateVo() {
        this.title = "";
        this.targetId = 0;
    }

    /**
     * Unlike the constructor, this sets title to null rather than "".
     */
    public void cleanState() {
        this.title = null;
        this.completed = false;
        this.started = false;
        this.checked = false;
        this.targetId = 0;
        this.targetMetadata = null;
    }

    public String getProductPicUrl() {

        // Returns null when the map is absent or lacks the "target_image_url" key.
        if (this.targetMetadata != null && this.targetMetadata.containsKey("target_image_url")) {
            return this.targetMetadata.get("target_image_url");
        }else{
            return null;
        }
    }

    public String getUpcScanKey() {
        // Returns null when the map is absent or lacks the "upc_scan_key" key.
        if (this.targetMetadata != null && this.targetMetadata.containsKey("upc_scan_key")) {
            return this.targetMetadata.get("upc_scan_key");
        }else{
            return null;
        }
    }

    @Override
    public String toString() {
        // Works with a null targetMetadata, because both getters check for it before reading.
        return "ProductBarcodeStateVo" + "\n" +
                "title: " + title +
                "started: " + started +
                "completed: " + completed +
                "checked: " + checked +
                "targetId: " + targetId +
                "getUpcScanKey: " + getUpcScanKey() +
                "getProductPicUrl: " + getProductPicUrl();
    }
}
