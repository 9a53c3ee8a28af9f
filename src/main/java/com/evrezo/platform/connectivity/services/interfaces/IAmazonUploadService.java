/*
 * Single uploads take one request. Bulk uploads take a stack of requests plus a tag string, which
 * is what cancelBulk receives.
 */
package com.evrezo.platform.connectivity.services.interfaces;

import com.evrezo.platform.data.vos.AmazonRequestVo;

import java.util.Stack;

/**
 * Uploads pictures to Amazon S3.
 */
public interface IAmazonUploadService {
    void cancelBulk(String tag);

    void uploadBulkPictures(Stack<AmazonRequestVo> requests, String tag);

    void uploadPicture(AmazonRequestVo requestBody);
}
