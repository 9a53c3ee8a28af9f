/*
 * Tracks one photo upload: the local file Uri, the URL it ends up at and, optionally, the data
 * item and ticket it belongs to. When a data item is present, setUploadUrl rewrites the matching
 * photo entries to the uploaded URL and cleanupUnexistingFiles drops them. Both methods first
 * replace the item with the database's result for this ticket, then write the changed item back
 * with updateDataItem, and only after that pass it to DataItemsVoPool.recycle.
 */
package com.evrezo.platform.data.vos;

import android.net.Uri;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.data.vos.execution.DataItemVo;
import com.evrezo.platform.pools.DataItemsVoPool;
import com.evrezo.platform.utils.interfaces.IUriUtils;

import java.util.ArrayList;
import java.util.List;

public class AmazonRequestVo {
    private Uri uri;
    private String uploadUrl;
    private DataItemVo dataItemVo;
    private String ticketId;
    /**
     * Default cap, used unless the ticket's subscription data supplies a positive value.
     */
    private int photoMaxSize = 3000;
    private IUriUtils uriUtils;

    /**
     * Leaves dataItemVo, ticketId and uriUtils unset, so the database steps in setUploadUrl and
     * cleanupUnexistingFiles are skipped for this instance.
     */
    public AmazonRequestVo(Uri uri) {
        this.setUri(uri);
    }

    public AmazonRequestVo(Uri uri, DataItemVo dataItemVo, TicketVo ticketVo) {
        this.dataItemVo = dataItemVo;
        this.ticketId = ticketVo.getId();
        // Missing subscription data, or a zero or negative size, keeps the 3000 default; for
        // example, 1600 overrides it and 0 does not.
        if(ticketVo.getSubscriptionData() != null && ticketVo.getSubscriptionData().getPhotoMaxSize() > 0){
            this.photoMaxSize = ticketVo.getSubscriptionData().getPhotoMaxSize();
        }
        this.uriUtils = EvrezoApp.getAppComponent().getUriUtils();
        this.setUri(uri);
    }

    /**
     * Keeps, in order, every photo entry whose URL differs from this Uri's local path. Matching
     * entries are removed and the shortened array is saved.
     */
    public void cleanupUnexistingFiles(){
        if(dataItemVo != null){
            dataItemVo = EvrezoApp.getAppComponent().getDatabase().getDataItem(ticketId, dataItemVo);
        }
        // A null result from the database lookup ends the method without saving anything.
        if(dataItemVo != null) {
            PhotoUrlVo[] photos = dataItemVo.dataItemPhotoValue;
            if (photos != null) {
                final List<PhotoUrlVo> finalPhotos = new ArrayList<>();
                for (PhotoUrlVo photoUrlVo : photos) {
                    if (!photoUrlVo.photoUrl.equals(uriUtils.getPath(uri))) {
                        finalPhotos.add(photoUrlVo);
                    }
                }
                dataItemVo.dataItemPhotoValue = finalPhotos.toArray(new PhotoUrlVo[finalPhotos.size()]);
                EvrezoApp.getAppComponent().getDatabase().updateDataItem(ticketId, dataItemVo);
                DataItemsVoPool.recycle(this.dataItemVo);
            }
        }
    }

    public DataItemVo getDataItem() {
        return dataItemVo;
    }

    public String getFilename() {
        return uri.getLastPathSegment();
    }

    public int getPhotoMaxSize() {
        return this.photoMaxSize;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public Uri getUri() {
        return uri;
    }

    /**
     * The URL is stored even when there is no data item to update.
     */
    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
        if(dataItemVo != null){
            dataItemVo = EvrezoApp.getAppComponent().getDatabase().getDataItem(ticketId, dataItemVo);
        }
        if(dataItemVo != null) {
            PhotoUrlVo[] photos = dataItemVo.dataItemPhotoValue;
            if (photos != null) {
                final List<PhotoUrlVo> finalPhotos = new ArrayList<>();
                for (PhotoUrlVo photoUrlVo : photos) {
                    // Only the entry that points at this Uri's local path changes, so the array
                    // keeps its length and order.
                    if (photoUrlVo.photoUrl.equals(uriUtils.getPath(uri))) {
                        photoUrlVo.photoUrl = uploadUrl;
                    }
                    finalPhotos.add(photoUrlVo);
                }
                dataItemVo.dataItemPhotoValue = finalPhotos.toArray(new PhotoUrlVo[finalPhotos.size()]);
                EvrezoApp.getAppComponent().getDatabase().updateDataItem(ticketId, dataItemVo);
                DataItemsVoPool.recycle(this.dataItemVo);
            }
        }
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

}
