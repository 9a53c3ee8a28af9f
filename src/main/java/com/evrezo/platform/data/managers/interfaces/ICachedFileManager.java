/*
 * Declares the device file cache: a mapping between remote addresses and local paths, attachments
 * per ticket, folders for camera, media and tickets, and clean-up. init is the set-up call. The
 * location methods return folder paths as Strings.
 */
package com.evrezo.platform.data.managers.interfaces;

import com.evrezo.platform.data.vos.AttachmentVo;
import com.evrezo.platform.data.vos.TicketListVo;

import java.io.File;
import java.util.ArrayList;

/**
 * Files kept on the device: photos, attachments and saved tickets.
 */
public interface ICachedFileManager {
    /**
     * Pairs a local path with a remote url; getCachedFilePath and getRemoteFilePath look up the
     * two directions.
     */
    void addCachedFile(String path, String url);

    boolean areAttachmentsSaved(String ticketId, ArrayList<AttachmentVo> attachments);

    void cleanAttachments(TicketListVo[] tickets);

    void clearAllFiles();

    void clearOldFolders();

    /**
     * Returns whether the file was deleted.
     */
    boolean delete(File file);

    void deleteUnusedAttachments();

    void deleteUnusedAttachments(String ticketId, ArrayList<AttachmentVo> attachments);

    void deleteUnusedTicketFile(String ticketId);

    /**
     * Takes a single attachment and opens it, unlike downloadAttachments, which takes an array.
     */
    void downloadAttachmentAndOpen(String ticketId, AttachmentVo aLatest);

    void downloadAttachments(String ticketId, AttachmentVo[] attachments);

    String getCachedFilePath(String remoteUrl);

    String getCameraLocation();

    String getFolderLocation();

    String getMediaLocation();

    String getRemoteFilePath(String path);

    String getTicketsLocation();

    void init();

    boolean isAttachmentLoaded(String ticketId, AttachmentVo attachment);

    void resetAttachmentsCache();

    void saveAttachment(String ticketId, String physicalFileName);
}
