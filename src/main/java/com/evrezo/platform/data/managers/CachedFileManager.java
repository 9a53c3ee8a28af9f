/*
 * Stores ticket attachments, ticket JSON files and media/camera files on the device, and keeps two
 * lookup maps that are saved with Hawk. attachmentMap maps "ticketId||physicalName" keys to
 * physical file names. cachedFilesMap maps local paths to remote URLs. Both maps are loaded in the
 * constructor and written back after most changes. Folder paths are created lazily by the getters,
 * under external storage when it is mounted and under the data directory otherwise. Downloads run
 * as a chain of AsyncDownloader tasks that share one Config and each fetch its first attachment;
 * cleanup methods run on AppThreads.EXECUTORS and delete files that attachmentMap no longer
 * references.
 */
package com.evrezo.platform.data.managers;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.PowerManager;

import com.evrezo.platform.R;
import com.evrezo.platform.constants.AppThreads;
import com.evrezo.platform.data.managers.interfaces.IActivityTracker;
import com.evrezo.platform.data.managers.interfaces.ICachedFileManager;
import com.evrezo.platform.data.vos.AttachmentVo;
import com.evrezo.platform.data.vos.TicketListVo;
import com.evrezo.platform.ui.dialogs.DownloadDialogFragment;
import com.evrezo.platform.utils.AppLogger;
import com.evrezo.platform.utils.FragmentUtil;
import com.evrezo.platform.utils.interfaces.IIntentUtil;

import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.ArrayUtils;
import org.greenrobot.eventbus.EventBus;

public class CachedFileManager implements ICachedFileManager {


        /**
         * Folder names are relative to the chosen storage root; the camera folder is nested inside
         * the media folder.
         */
        protected String attachmentFolder = ".attachmentsgigwalk";
        protected String ticketFolder = ".ticketsgigwalk";
        protected String mediaFolder = "Evrezo";
        protected String cameraFolder = "camera";

        /**
         * Absolute folder paths stay null until init() or the matching getter first creates the
         * folder.
         */
        private String folderLocation;
        private String ticketsLocation;
        private String cameraLocation;
        private String mediaLocation;

        /**
         * Filled by gatherAllAttachmentFolders with the paths of subdirectories in the attachment
         * folder; each gathering appends to the list without clearing it.
         */
        private List<String> attachmentFolders = new LinkedList<String>();

        /**
         * Scratch list for initializeAttachmentMap: it collects keys first and removes them after
         * the loop, because removing while iterating entrySet would throw
         * ConcurrentModificationException.
         */
        protected ArrayList<String> tempStringList = new ArrayList<String>();
        /**
         * Keys are "ticketId||physicalName" and values are the physical file name, so one file
         * shared by two tickets appears under two keys. Saved under "attachmentsMap".
         */
        protected HashMap<String, String> attachmentMap = new HashMap<String, String>();
        /**
         * Maps a local file path to the remote URL it came from. Saved under "cachedImgMap".
         */
        protected HashMap<String, String> cachedFilesMap = new HashMap<String, String>();

        private Context context;
        private IActivityTracker activityTracker;
        private IIntentUtil intentUtil;


        /**
         * Restores both maps from Hawk. "cachedImgMap" is written straight away when absent, while
         * "attachmentsMap" is only written on its first change. No folders are created here.
         */
        public CachedFileManager(final Context context, IActivityTracker activityTracker, IIntentUtil intentUtil) {
            super();

            if (Hawk.contains("attachmentsMap"))
                this.attachmentMap = (HashMap<String, String>) Hawk.get("attachmentsMap");

            if (Hawk.contains("cachedImgMap"))
                this.cachedFilesMap = (HashMap<String, String>) Hawk.get("cachedImgMap");
            else
                Hawk.put("cachedImgMap", this.cachedFilesMap);

            this.activityTracker = activityTracker;
            this.context = context;
            this.intentUtil = intentUtil;
        }


        /**
         * Resolves a file name inside the attachment folder after canonicalising both paths. For
         * example, with base "<root>/att", the name "a.pdf" gives "<root>/att/a.pdf" and is
         * accepted, while "../b" gives "<root>/b" and throws IOException.
         */
        private File resolveAttachmentFile(String physicalName) throws IOException {
            File base = new File(this.getFolderLocation()).getCanonicalFile();
            File file = new File(base, physicalName).getCanonicalFile();
            // The trailing separator stops a sibling such as "<root>/attX" from passing the prefix
            // test. It also rejects names like "" or "." that resolve to the base folder itself.
            if (!file.getPath().startsWith(base.getPath() + File.separator)) {
                throw new IOException("Invalid attachment file name: " + physicalName);
            }
            return file;
        }


        /**
         * Linear reverse lookup that returns the first key whose value equals the given value, or
         * null if none does. With duplicate values, HashMap iteration order decides which key is
         * returned. The value must not be null because equals is called on it.
         */
        private String getKeyByValue(HashMap<String, String> map, String value) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                if (value.equals(entry.getValue())) {
                    return entry.getKey();
                }
            }
            return null;
        }


        /**
         * Null or empty arguments are ignored. An existing path gets its URL overwritten, and the
         * whole map is saved again on every call.
         */
        @Override public void addCachedFile(String path, String url) {
            if (path == null || path.isEmpty() || url == null || url.isEmpty()) return;
            if (this.cachedFilesMap != null) {
                this.cachedFilesMap.put(path, url);
                Hawk.put("cachedImgMap", this.cachedFilesMap);
            }
        }


        /**
         * First drops entries whose files are gone. Then the attachments count as saved only if
         * each physical name is a value under any ticket; an empty list returns true. When all are
         * present, each one is also recorded under this ticketId so that later per-ticket cleanup
         * keeps it.
         */
        @Override public boolean areAttachmentsSaved(String ticketId, ArrayList<AttachmentVo> attachments) {
            this.initializeAttachmentMap();
            boolean saved = true;
            for (AttachmentVo v : attachments) {
                if (!this.attachmentMap.containsValue(v.getPhysicalFileName())) {
                    saved = false;
                    break;
                }
            }
            if (saved) {
                for (AttachmentVo v : attachments) {
                    this.saveAttachment(ticketId, v.getPhysicalFileName());
                }
            }
            return saved;
        }


        /**
         * Runs on the executor. It collects ticket ids from the key prefixes and removes the ids
         * of the given tickets, which leaves only tickets no longer listed. Their entries are then
         * dropped and unreferenced files are swept. Example: with keys "1||a.pdf" and "2||b.jpg"
         * and tickets [1], the key "2||b.jpg" is removed and b.jpg is deleted unless another key
         * still maps to it.
         */
        @Override public void cleanAttachments(final TicketListVo[] tickets) {
            AppThreads.EXECUTORS.submit(new Runnable() {
                @Override
                public void run() {
                    CachedFileManager.this.initializeAttachmentMap();
                    HashMap<String, Boolean> validTickets = new HashMap<String, Boolean>();
                    for (String key : CachedFileManager.this.attachmentMap.keySet()) {
                        // split takes a regex, so the pipes are escaped; parts[0] is the ticket
                        // id.
                        String[] parts = key.split("\\|\\|");
                        validTickets.put(parts[0], true);
                    }
                    for (TicketListVo ticket : tickets) {
                        if (validTickets.containsKey(ticket.getId())) {
                            validTickets.remove(ticket.getId());
                        }
                    }
                    // Iterates over a copy of the key set so that removing entries from
                    // attachmentMap does not break the iteration.
                    for (String key : new ArrayList<String>(CachedFileManager.this.attachmentMap.keySet())) {
                        String[] parts = key.split("\\|\\|");
                        if (validTickets.containsKey(parts[0])) {
                            CachedFileManager.this.attachmentMap.remove(key);
                        }
                    }
                    CachedFileManager.this.deleteUnusedAttachments();
                }
            });
        }


        /**
         * Deletes the contents of the attachment, tickets and camera folders but keeps the folders
         * themselves. The getters create these folders first if they are missing, and neither map
         * is changed.
         */
        @Override public void clearAllFiles() {
            File folder_folder = new File(this.getFolderLocation());
            File[] folderFiles = null;
            if (folder_folder.isDirectory()) {
                folderFiles = folder_folder.listFiles();
            }
            File media_folder = new File(this.getTicketsLocation());
            File[] mediaFiles = null;
            if (media_folder.isDirectory()) {
                mediaFiles = media_folder.listFiles();
            }
            File camera_folder = new File(this.getCameraLocation());
            File[] cameraFiles = null;
            if (camera_folder.isDirectory()) {
                cameraFiles = camera_folder.listFiles();
            }

            // Arrays.asList accepts null elements; a folder that could not be listed stays null
            // and is skipped in the loop below.
            List<File[]> fileList = new ArrayList<File[]>(Arrays.asList(folderFiles, mediaFiles, cameraFiles));
            try {
                for (File[] files : fileList) {
                    if (files != null) {
                        for (File f : files) {
                            if (!delete(f)) {
                                AppLogger.error("CachedFileManager " + f.getAbsolutePath() + " was not deleted");
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                AppLogger.error("CachedFileManager clearAllFiles " + ex.toString());
            }
        }


        /**
         * Deletes the contents of the legacy ".attachments" and ".tickets" folders under whichever
         * root the writable check picks. The folders themselves remain.
         */
        @Override public void clearOldFolders() {
            String[] folderNames = new String[] { ".attachments", ".tickets" };
            List<File[]> fileList = new ArrayList<File[]>();
            for (String folderName : folderNames) {
                if (isExternalStorageWritable()) {
                    File folder = new File(Environment.getExternalStorageDirectory() + "/" + folderName);
                    if (folder.exists()) {
                        fileList.add(folder.listFiles());
                    }
                } else {
                    File folder = new File(Environment.getDataDirectory() + "/" + folderName);
                    if (folder.exists()) {
                        fileList.add(folder.listFiles());
                    }
                }
            }
            try {
                for (File[] files: fileList) {
                    if (files != null) {
                        for (File f: files) {
                            if (!delete(f)) {
                                AppLogger.error("CachedFileManager " + f.getAbsolutePath() + " was not deleted");
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                AppLogger.error("CachedFileManager clearAllFiles " + ex.toString());
            }
        }


        /**
         * folderLocation is set before scanning, because gatherAllAttachmentFolders calls
         * getFolderLocation, which would otherwise call this method again.
         */
        protected void createAttachmentFolder() {
            this.folderLocation = this.createFolder(this.attachmentFolder);
            this.gatherAllAttachmentFolders();
        }


        protected void createCameraFolder() {
            String folder = this.mediaFolder + "/" + this.cameraFolder;
            this.cameraLocation = this.createFolder(folder);
        }


        /**
         * Returns "<root>/<name>" whether or not mkdir succeeded. mkdir creates only the last path
         * level, so for "media/camera" the parent folder must already exist for the camera folder
         * to be made.
         */
        protected String createFolder(String name) {
            if (this.isExternalStorageWritable()) {
                File folder = new File(Environment.getExternalStorageDirectory() + "/" + name);
                if (!folder.exists()) {
                    folder.mkdir();
                }
                return Environment.getExternalStorageDirectory() + "/" + name;
            } else {
                File folder = new File(Environment.getDataDirectory() + "/" + name);
                if (!folder.exists()) {
                    folder.mkdir();
                }
                return Environment.getDataDirectory() + "/" + name;
            }
        }


        protected void createMediaFolder() {
            this.mediaLocation = this.createFolder(this.mediaFolder);
        }


        protected void createTicketFolder() {
            this.ticketsLocation = this.createFolder(this.ticketFolder);
        }


        /**
         * Deletes depth-first so that a directory is empty before its own delete. Only the
         * top-level result is returned; a child that fails makes its parent's delete fail as well.
         */
        @Override public boolean delete(File file) {
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                if (files != null) {
                    for (File f : Arrays.asList(file.listFiles())) {
                        this.delete(f);
                    }
                }
            }
            return file.delete();
        }


        /**
         * Runs on the executor and deletes top-level files whose name is not a value in
         * attachmentMap. Subdirectories are kept.
         */
        @Override public void deleteUnusedAttachments() {
            AppThreads.EXECUTORS.submit(new Runnable() {
                @Override
                public void run() {
                    File folder = new File(CachedFileManager.this.getFolderLocation());
                    File[] files = folder.listFiles();
                    if ((files != null) && (files.length > 0)) {
                        for (File f : files) {
                            if (!f.isDirectory()) {
                                if (!attachmentMap.containsValue(f.getName())) {
                                    f.delete();
                                }
                            }
                        }
                    }
                }
            });
        }


        /**
         * Removes only this ticket's links. The async sweep then deletes a file only if no other
         * ticket's key still maps to the same name. The map is saved here without waiting for the
         * sweep.
         */
        @Override public void deleteUnusedAttachments(String ticketId, ArrayList<AttachmentVo> attachments) {
            for (AttachmentVo a : attachments) {
                String key = ticketId + "||" + a.getPhysicalFileName();
                if (this.attachmentMap.containsKey(key)) {
                    this.attachmentMap.remove(key);
                }
            }
            this.deleteUnusedAttachments();
            Hawk.put("attachmentsMap", this.attachmentMap);
        }


        /**
         * Deletes "<tickets>/<ticketId>.json" on the executor; a directory with that name is left
         * alone.
         */
        @Override public void deleteUnusedTicketFile(final String ticketId) {
            AppThreads.EXECUTORS.submit(new Runnable() {
                @Override
                public void run() {
                    File file = new File(CachedFileManager.this.getTicketsLocation() + "/" + ticketId + ".json");
                    if (!file.isDirectory()) {
                        file.delete();
                    }
                }
            });
        }


        /**
         * Downloads a single attachment and opens it when done (openWhenDone is true). Nothing
         * happens if there is no active activity, because the dialog needs its FragmentManager.
         */
        @Override public void downloadAttachmentAndOpen(String ticketId, final AttachmentVo aLatest) {
            Activity activity = activityTracker.getActiveActivity();
            if (activity == null) { return; }

            FragmentManager fragmentManager = activity.getFragmentManager();
            DownloadDialogFragment downloadDialog = FragmentUtil.showDownloadProgressDialog(fragmentManager, this.context.getResources().getString(R.string.downloading_attachment), true);
            downloadDialog.setCancelButtonRes(R.string.cancel_download_lower);
            AttachmentVo[] attachments = {aLatest};
            // completedCount starts at 0; the chain's tasks all share this Config.
            final Config config = new Config(ticketId, attachments, downloadDialog, 0, true);
            AsyncDownloader downloader = new AsyncDownloader(config);
            // The cancel button is bound to this specific task; each follow-up task installs its
            // own listener.
            downloadDialog.setCancelListener(new CancelListener(downloader));
            downloader.execute();
        }


        /**
         * Downloads the attachments one after another in a chain. When the last one finishes, an
         * AttachmentsLoaded event is posted instead of opening a file.
         */
        @Override public void downloadAttachments(String ticketId, AttachmentVo[] attachments) {
            Activity activity = activityTracker.getActiveActivity();
            if (activity == null) { return; }

            // Pop up a progress dialog
            FragmentManager fragmentManager = activity.getFragmentManager();
            DownloadDialogFragment downloadDialog = FragmentUtil.showDownloadProgressDialog(fragmentManager, this.context.getResources().getString(R.string.downloading_attachment), true);
            downloadDialog.setCancelButtonRes(R.string.cancel_download_lower);
            // Begin downloading process.
            final Config config = new Config(ticketId, attachments, downloadDialog, 0, false);
            AsyncDownloader downloader = new AsyncDownloader(config);
            downloadDialog.setCancelListener(new CancelListener(downloader));
            downloader.execute();
        }


        protected void gatherAllAttachmentFolders() {
            // The local filter keeps directories only. listFiles returns null when the path is not
            // a directory or cannot be read.
            class Filter implements FileFilter {
                public boolean accept(File file) {
                    return file.isDirectory();
                }
            }
            File folder = new File(this.getFolderLocation());
            File[] directories = folder.listFiles(new Filter());
            if (directories != null) {
                for (int i = 0; i < directories.length; i++) {
                    this.attachmentFolders.add(directories[i].getPath());
                }
            }
        }


        @Override
        public String getCachedFilePath(String remoteUrl) {
            // Reverse lookup by remote URL. If the cached file no longer exists, its entry is
            // dropped and saved, and "" is returned just as for an unknown URL.
            if (this.cachedFilesMap.containsValue(remoteUrl)) {
                String path = getKeyByValue(this.cachedFilesMap, remoteUrl);
                File file = new File(path);
                if (file.exists()) return path;
                this.cachedFilesMap.remove(path);
                Hawk.put("cachedImgMap", this.cachedFilesMap);
            }
            return "";
        }


        @Override
        public String getCameraLocation() {
            // Each location getter creates its folder on first use and caches the path; later
            // calls return the cached string without checking that the folder still exists.
            if (this.cameraLocation == null) {
                this.createCameraFolder();


            }
            return this.cameraLocation;
        }


        @Override
        public String getFolderLocation() {
            if (this.folderLocation == null) {
                this.createAttachmentFolder();
            }
            return this.folderLocation;
        }


        @Override
        public String getMediaLocation() {
            if (this.mediaLocation == null) {
                this.createMediaFolder();
            }
            return this.mediaLocation;
        }


        @Override
        public String getRemoteFilePath(String path) {
            // Forward lookup from local path to remote URL; an unknown path gives "".
            if (this.cachedFilesMap.containsKey(path)) {
                return this.cachedFilesMap.get(path);
            }
            return "";
        }


        @Override
        public String getTicketsLocation() {
            if (this.ticketsLocation == null) {
                this.createTicketFolder();
            }
            return this.ticketsLocation;
        }


        /**
         * The attachment folder is created first so that initializeAttachmentMap checks files
         * against the resolved folder path.
         */
        @Override public void init() {
            this.createAttachmentFolder();
            this.createTicketFolder();
            this.initializeAttachmentMap();
        }


        /**
         * Removes entries whose file is missing from the attachment folder. Keys are collected
         * first and removed afterwards, and the map is saved only if its size changed.
         */
        protected void initializeAttachmentMap() {
            File attachmentDir = new File(this.getFolderLocation());
            this.tempStringList.clear();
            for (Map.Entry<String, String> entry : this.attachmentMap.entrySet()) {
                String value = entry.getValue();
                String key = entry.getKey(); // ticketId||physicalName
                File file = new File(attachmentDir.getAbsolutePath() + "/" + value);
                if (!file.exists()) {
                    this.tempStringList.add(key);
                }
            }
            int oldSize = this.attachmentMap.size();
            if (this.tempStringList.size() > 0) {
                for (String key : this.tempStringList) {
                    this.attachmentMap.remove(key);
                }
            }
            this.tempStringList.clear();
            if (oldSize != this.attachmentMap.size()) {
                Hawk.put("attachmentsMap", this.attachmentMap);
            }
        }


        /**
         * ticketId is not used; the result is true if any ticket has a saved entry with this
         * physical name.
         */
        @Override public boolean isAttachmentLoaded(String ticketId, AttachmentVo attachment) {
            return this.attachmentMap.containsValue(attachment.getPhysicalFileName());
        }


        /* Checks if external storage is available for read and write */
        protected boolean isExternalStorageWritable() {
            String state = Environment.getExternalStorageState();
            // Only MEDIA_MOUNTED counts as writable; a read-only mount or a missing card makes the
            // callers fall back to the data directory.
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                return true;
            }
            return false;
        }


        /**
         * Replaces the map with an empty one, saves it, then deletes the top-level entries of the
         * attachment folder. A non-empty subdirectory survives because File.delete does not
         * recurse.
         */
        @Override public void resetAttachmentsCache() {
            this.attachmentMap = new HashMap<String, String>();
            Hawk.put("attachmentsMap", this.attachmentMap);
            File attachmentDir = new File(this.getFolderLocation());
            File[] files = attachmentDir.listFiles();
            if ((files != null) && (files.length > 0)) {
                for (File f : files) {
                    f.delete();
                }
            }
        }


        @Override public void saveAttachment(String ticketId, String physicalFileName) {
            String key = ticketId + "||" + physicalFileName;
            // Saves only for a new key, so repeating the call for the same ticket and file writes
            // nothing.
            if (!this.attachmentMap.containsKey(key)) {
                this.attachmentMap.put(key, physicalFileName);
                Hawk.put("attachmentsMap", this.attachmentMap);
            }
        }


        /**
         * Mutable state shared by every task in one download chain. Each task removes the head of
         * attachments and increments completedCount, so the progress text shows completedCount of
         * (completedCount + remaining). For example, with 3 attachments the first task shows "1 of
         * 3".
         */
        private class Config {

            String ticketId;
            AttachmentVo[] attachments;
            DownloadDialogFragment dialog;
            int completedCount;
            boolean openWhenDone;


            public Config(String ticketId, AttachmentVo[] attachments, DownloadDialogFragment dialog, int completedCount, boolean openWhenDone) {
                this.ticketId = ticketId;
                this.completedCount = completedCount;
                this.attachments = attachments;
                this.dialog = dialog;
                this.openWhenDone = openWhenDone;
            }
        }


        /**
         * One task downloads one attachment; onPostExecute starts the next task with the same
         * Config.
         */
        private class AsyncDownloader extends AsyncTask<String, Integer, String> {
            private Config config;
            private PowerManager.WakeLock wakeLock;
            private AttachmentVo attachment;
            private String physicalName;


            public AsyncDownloader(Config config) {
                this.config = config;
            }


            @Override
            protected String doInBackground(String... sUrl) {
                InputStream input = null;
                OutputStream output = null;
                HttpURLConnection connection = null;
                try {
                    // The URL argument of execute is not used; the work item is always the head of
                    // config.attachments. It is taken and counted before any network access, so a
                    // failed download is counted too.
                    this.attachment = config.attachments[0];
                    this.physicalName = this.attachment.getPhysicalFileName();
                    this.config.completedCount++;
                    // removeElement returns a new array without the first matching element; the
                    // shortened array is what the next task sees.
                    config.attachments = ArrayUtils.removeElement(config.attachments, config.attachments[0]);
                    URL url = new URL(this.attachment.getUrl());
                    connection = (HttpURLConnection) url.openConnection();
                    connection.connect();
                    connection.setReadTimeout(10000);
                    connection.setConnectTimeout(10000);
                    // expect HTTP 200 OK, so we don't mistakenly save error report
                    // instead of the file
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK || connection.getResponseCode() == 404) {
                        return "Server returned HTTP " + connection.getResponseCode() + " " + connection.getResponseMessage();
                    }
                    // this will be useful to display download percentage
                    // might be -1: server did not report the length
                    int fileLength = connection.getContentLength();
                    // download the file
                    input = connection.getInputStream();
                    // The output path goes through resolveAttachmentFile, so a physical name that
                    // escapes the folder throws IOException, which the catch below returns as the
                    // error result.
                    output = new FileOutputStream(CachedFileManager.this.resolveAttachmentFile(this.physicalName));
                    byte[] data = new byte[4096];
                    long total = 0;
                    int count;
                    // Copies in 4096-byte chunks until read returns -1 at end of stream.
                    while ((count = input.read(data)) != -1) {
                        // stop when the download was cancelled
                        if (isCancelled()) {
                            // After cancel(true), the loop stops at the next chunk; Android then
                            // calls onCancelled instead of onPostExecute.
                            return null;
                        }
                        total += count;
                        // publishing the progress....
                        if (fileLength > 0) {// only if total length is known
                            // The multiplication is done in long to avoid int overflow on large
                            // files. For example, total 2048 of 8192 gives 25. No progress is
                            // shown when the length is unknown (-1).
                            publishProgress((int) (total * 100 / fileLength));
                        }
                        output.write(data, 0, count);
                    }
                    // A null result means success; any non-null string is treated as failure by
                    // onPostExecute.
                    return null;
                } catch (Exception e) {
                    AppLogger.error("AsyncDownloader doInBackground - 1 " + e.toString());
                    return e.toString();
                } finally {
                    try {
                        if (output != null) {
                            output.close();
                        }
                        if (input != null) {
                            input.close();
                        }
                    } catch (IOException ignored) {
                        AppLogger.error("AsyncDownloader doInBackground - 2 " + ignored.toString());
                    }
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }


            /**
             * Releases the wake lock taken in onPreExecute. On failure it dismisses the dialog and
             * ends the chain, so remaining attachments are skipped and no event is posted. On
             * success it records the file, then either starts the next task or finishes.
             */
            @Override
            protected void onPostExecute(String result) {
                this.wakeLock.release();
                this.wakeLock = null;
                System.gc();
                if (result != null) {

                    try {
                        this.config.dialog.dismiss();
                    } catch (Exception e) {
                        AppLogger.error("CachedFileManager AsyncDownloader onPostExecute " + e.toString());
                    }
                } else {
                    CachedFileManager.this.saveAttachment(this.config.ticketId, this.physicalName);
                    if (this.config.attachments.length > 0) {
                        // The next task reuses the same Config, and the cancel button is rebound
                        // so it stops the task that is actually running.
                        AsyncDownloader downloader = new AsyncDownloader(this.config);
                        this.config.dialog.setCancelListener(new CancelListener(downloader));
                        downloader.execute();
                    } else {
                        try {
                            this.config.dialog.dismiss();
                        } catch (Exception e) {
                            AppLogger.error("CachedFileManager AsyncDownloader onPostExecute " + e.toString());
                        }
                        CachedFileManager.this.saveAttachment(this.config.ticketId, this.physicalName);
                        if (this.config.openWhenDone) {
                            // The path matches the location written by resolveAttachmentFile for
                            // names that stay inside the folder.
                            String filePath = CachedFileManager.this.getFolderLocation() + "/" + this.physicalName;
                            Activity context = CachedFileManager.this.activityTracker.getActiveActivity();
                            if (context == null) { return; }

                            // isPdf chooses the viewer; any other attachment is opened as an
                            // image.
                            if (this.attachment.isPdf()) {
                                CachedFileManager.this.intentUtil.launchPdfActionView(context, filePath);
                            } else {
                                CachedFileManager.this.intentUtil.launchImgActionView(context, filePath);
                            }
                        } else {
                            // Listeners receive the ticket id once the whole batch has finished.
                            EventBus.getDefault().post(new AttachmentsLoaded(this.config.ticketId));
                        }
                    }
                }
            }


            /**
             * A file partly written before cancelling is not recorded in attachmentMap, so a later
             * deleteUnusedAttachments sweep can remove it.
             */
            @Override
            protected void onCancelled(String result) {
                // onPostExecute is skipped after a cancel, so the wake lock is released here
                if (this.wakeLock != null) {
                    this.wakeLock.release();
                    this.wakeLock = null;
                }
            }


            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Runs on the UI thread before doInBackground. A partial wake lock keeps the CPU
                // running while the screen may be off, and the class name serves as the lock tag.
                PowerManager pm = (PowerManager) CachedFileManager.this.context.getSystemService(Context.POWER_SERVICE);
                this.wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, AsyncDownloader.class.getName());
                this.wakeLock.acquire();
            }


            @Override
            protected void onProgressUpdate(Integer... progress) {
                super.onProgressUpdate(progress);
                // Runs on the UI thread and rebuilds the "n of total" text from the shared Config
                // on each update.
                String message = String.format(CachedFileManager.this.context.getResources().getString(R.string.field_downloading_num_of_num), this.config.completedCount, this.config.attachments.length + this.config.completedCount);
                this.config.dialog.updateMessage(message);
                this.config.dialog.setProgress(progress[0]);
            }
        }


        private class CancelListener implements DialogInterface.OnClickListener {

            AsyncDownloader downloader;


            public CancelListener(AsyncDownloader downloader) {
                this.downloader = downloader;
            }


            @Override
            public void onClick(DialogInterface dialog, int which) {
                // cancel(true) also interrupts the worker thread; the copy loop checks isCancelled
                // between chunks.
                this.downloader.cancel(true);
            }
        }


        /**
         * EventBus event posted after every attachment from downloadAttachments has downloaded
         * successfully.
         */
        public static class AttachmentsLoaded {

            public String ticketId;


            public AttachmentsLoaded(String ticketId) {
                this.ticketId = ticketId;
            }
        }
    }
