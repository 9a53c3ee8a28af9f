/*
 * Event that holds the attachment array by reference; the constructor stores it without copying.
 */
package com.evrezo.platform.events;

import com.evrezo.platform.data.vos.AttachmentVo;

/**
 * Asks for these attachments to be downloaded.
 */
public class RequestDownloadAttachments {

    public AttachmentVo[] attachments;

    public RequestDownloadAttachments(AttachmentVo[] attachments) {
        this.attachments = attachments;
    }
}
