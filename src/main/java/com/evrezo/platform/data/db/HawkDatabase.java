/*
 * Persists app data through the Hawk key-value store and, for tickets, also as JSON files in the
 * cached-file manager's tickets folder. Most keys are a prefix from HawkConstants joined with ids;
 * when a prefix getter returns null, methods return an empty or default result without touching
 * storage. Data items are keyed prefix + ticketId + "_" + item string id, so per-ticket listing
 * and deletion scan every key of the "Hawk2" preferences file for that substring. Most callback
 * methods submit work to an AppThreads executor and then block the calling thread on the Future,
 * for up to 120 or 300 seconds, before invoking the callback. Bulk ticket insertion goes through
 * QueueChecker, which calls back into saveTicket.
 */
package com.evrezo.platform.data.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.constants.AppThreads;
import com.evrezo.platform.constants.HawkConstants;
import com.evrezo.platform.data.managers.interfaces.ICachedFileManager;
import com.evrezo.platform.data.vos.NotificationVo;
import com.evrezo.platform.data.vos.PhotoUrlVo;
import com.evrezo.platform.data.vos.TicketVo;
import com.evrezo.platform.data.vos.TimeAndCountVo;
import com.evrezo.platform.data.vos.VersionVo;
import com.evrezo.platform.data.vos.calendar.ScheduleVo;
import com.evrezo.platform.data.vos.execution.DataItemVo;
import com.evrezo.platform.data.vos.execution.DataTypeVo;
import com.evrezo.platform.data.vos.session.CustomerVo;
import com.evrezo.platform.events.NotificationsUpdateEvent;
import com.evrezo.platform.events.TicketDbUpdateEvent;
import com.evrezo.platform.injection.ApplicationContext;
import com.evrezo.platform.pools.DataItemsVoPool;
import com.evrezo.platform.utils.AppLogger;
import com.evrezo.platform.utils.BackupFiles;
import com.evrezo.platform.utils.GsonUtil;
import com.evrezo.platform.utils.ICallBack;

import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.apache.commons.text.CharacterPredicates;
import org.apache.commons.text.RandomStringGenerator;
import org.greenrobot.eventbus.EventBus;

public class HawkDatabase implements IHawkDatabase {
    private Context context;
    private static PhotoUrlVo[] emptyPhotoUrlVo = {};
    /**
     * Scratch list that getDataItemsByTicket clears and refills on every call; callers only ever
     * receive an array copied from it.
     */
    private static ArrayList<DataItemVo> dataItemsVoList = new ArrayList<>();
    /**
     * Injected here, but getTicket(String) overwrites it with the app component's instance before
     * each use.
     */
    private ICachedFileManager cachedFileManager;

    public HawkDatabase(@ApplicationContext Context context, ICachedFileManager cachedFileManager) {
        this.context = context;
        this.cachedFileManager = cachedFileManager;
    }

    /**
     * Starts QueueChecker on a background executor, so the caller returns at once and the callback
     * fires later from saveTicket results. An exception thrown while starting the run is passed to
     * trackException, and the callback is then not invoked.
     */
    @Override
    public void addTickets(TicketVo[] ticketVos, ICallBack<Boolean> callBack) {
        AppThreads.EXECUTORS.submit(() -> {
            try {
                new QueueChecker(this, ticketVos.length, callBack).run(ticketVos);
            } catch (Exception e) {
                EvrezoApp.trackException("HawkDatabase addTickets", e.toString());
            }
        });
    }

    /**
     * Appends to the stored list and posts NotificationsUpdateEvent; with no notifications key it
     * does nothing. It reads the raw stored list, so unlike getNotifications it neither prunes old
     * entries nor sorts.
     */
    @Override
    public void addNotification(NotificationVo notification) {
        String notificationsId = HawkConstants.getNotificationsPrefix();

        if (notificationsId == null) {
            return;
        }

        ArrayList<NotificationVo> notificationVos;

        if (Hawk.contains(notificationsId)) {
            notificationVos = Hawk.get(notificationsId);
        } else {
            notificationVos = new ArrayList<>();
        }

        notificationVos.add(notification);

        Hawk.put(notificationsId, notificationVos);

        EventBus.getDefault().post(new NotificationsUpdateEvent());
    }

    /**
     * The unread check comes first, so nothing is written and no event is posted when every
     * notification is already read. Both getUnreadNotifications and getNotifications prune and
     * rewrite storage on the way.
     */
    @Override
    public void updateNotificationsToRead() {
        if (getUnreadNotifications().size() > 0) {
            String notificationsId = HawkConstants.getNotificationsPrefix();
            ArrayList<NotificationVo> notificationVos = getNotifications();
            ArrayList<NotificationVo> readNotificationVos = new ArrayList<>();

            for (NotificationVo vo : notificationVos) {
                vo.isRead = true;
                readNotificationVos.add(vo);
            }

            Hawk.put(notificationsId, readNotificationVos);

            EventBus.getDefault().post(new NotificationsUpdateEvent());
        }
    }

    @Override
    public ArrayList<NotificationVo> getUnreadNotifications() {
        ArrayList<NotificationVo> notifications = getNotifications();

        ArrayList<NotificationVo> unreadNotifications = new ArrayList<>();

        for (NotificationVo vo : notifications) {
            if (!vo.isRead) {
                unreadNotifications.add(vo);
            }
        }

        return unreadNotifications;
    }

    /**
     * Loads the stored list, keeps only entries younger than 14 days, sorts them newest first,
     * writes the pruned list back and returns it.
     */
    @Override
    public ArrayList<NotificationVo> getNotifications() {
        String notificationsId = HawkConstants.getNotificationsPrefix();

        ArrayList<NotificationVo> notificationVos;

        if (Hawk.contains(notificationsId)) {
            notificationVos = Hawk.get(notificationsId);
        } else {
            notificationVos = new ArrayList<>();
        }

        // goes minus 14 days
        long olderThan = System.currentTimeMillis() - (1000 * 60 * 60 * 24 * 14);
        // The cutoff is now minus 1,209,600,000 ms (14 × 86,400,000); that product is below
        // Integer.MAX_VALUE, so the int arithmetic does not overflow.
        ArrayList<NotificationVo> filterOlder = new ArrayList<>();

        // Strict comparison: an entry received exactly at the cutoff, or with timeReceived 0, is
        // dropped.
        for (NotificationVo vo : notificationVos) {
            if (vo.timeReceived > olderThan) {
                filterOlder.add(vo);
            }
        }

        // Descending by timeReceived: for times 5 and 9 the comparator returns 1 when o1 is 5, so
        // 9 sorts first. A null element compares equal to everything.
        Collections.sort(filterOlder, (o1, o2) -> {
            int val = 0;

            if (o1 != null && o2 != null) {
                if (o1.timeReceived < o2.timeReceived) {
                    val = 1;
                } else if (o1.timeReceived > o2.timeReceived) {
                    val = -1;
                }
            }

            return val;
        });

        // Only the write is guarded against a missing key; the read above runs regardless.
        if (notificationsId != null) {
            Hawk.put(notificationsId, filterOlder);
        }

        return filterOlder;
    }

    /**
     * Returns the stored server_preference, and falls back to the default URL both when the key is
     * absent and when the stored string is empty.
     */
    @Override
    public String getServer() {
        String server = Hawk.contains("server_preference") ? (String) Hawk.get("server_preference") : "https://api.service.example/v1";

        if (!server.isEmpty()) {
            return server;
        }

        return "https://api.service.example/v1";
    }

    @Override
    public VersionVo getServerVersion() {
        // An absent key yields a fresh VersionVo rather than null.
        return Hawk.contains("server_version") ? (VersionVo) Hawk.get("server_version") : new VersionVo();
    }

    @Override
    public void setServerVersion(VersionVo versionVo) {
        // A null version deletes an existing entry; a null with no existing entry falls through to
        // Hawk.put.
        if (versionVo == null && Hawk.contains("server_version")) {
            Hawk.delete("server_version");
        } else {
            Hawk.put("server_version", versionVo);
        }
    }

    /**
     * Reads the ticket only from its JSON file, never from Hawk; the prefix check just gates on
     * the key being available. Returns null when the file is missing, is a directory, is empty or
     * cannot be parsed.
     */
    @Override
    public TicketVo getTicket(String ticketId) {
        String key = HawkConstants.getTicketPrefix();
        if (key == null) {
            return null;
        }
        cachedFileManager = EvrezoApp.getAppComponent().getCachedFileManager();
        File file = new File(cachedFileManager.getTicketsLocation() + "/" + ticketId + ".json");
        if (file.exists() && !file.isDirectory()) {
            try {
                String result = BackupFiles.readFromFile(file);
                if (!result.isEmpty()) {
                    return GsonUtil.get().fromJson(result, TicketVo.class);
                }
            } catch (Exception e) {
                AppLogger.error("HawkDatabase getTicket " + e.toString());
            }
        }
        return null;
    }

    /**
     * Runs the file read on the tickets executor and blocks up to 120 seconds; on timeout or
     * failure the callback receives null and the task is cancelled.
     */
    @Override
    public void getTicket(String ticketId, ICallBack<TicketVo> callBack) {
        Future future = AppThreads.TICKETS_EXECUTORS.submit(() -> getTicket(ticketId));

        try {
            callBack.onCompleted((TicketVo) future.get(120L, TimeUnit.SECONDS));
        } catch (Exception e) {
            callBack.onCompleted(null);
            future.cancel(true);
            Log.e("val_logs", "ERROR HawkDatabase getTicket " + ExceptionUtils.getStackTrace(e));
        }
    }

    /**
     * Checks Hawk under prefix + id first, then the JSON file, so a ticket stored in either place
     * counts as present.
     */
    @Override
    public boolean hasTicket(String ticketId) {
        String key = HawkConstants.getTicketPrefix();
        if (key == null) {
            return false;
        }
        if (Hawk.contains(key + ticketId)) {
            return true;
        }
        File file = new File(cachedFileManager.getTicketsLocation() + "/" + ticketId + ".json");
        return file.exists() && !file.isDirectory();
    }

    /**
     * Generates and stores a password under the given key only when none is stored yet, so
     * repeated calls keep the first value.
     */
    @Override
    public void setTempPassword(String value) {
        String password = getTempPassword(value);
        if (password != null) {
            return;
        }
        SecureRandom random = new SecureRandom();
        // From API 24 it draws 10 characters from code points 48 to 122, filtered to letters and
        // digits, using SecureRandom. Older versions store a decimal number from 0 to 99999, e.g.
        // "4821", without padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            RandomStringGenerator randomStringGenerator = new RandomStringGenerator.Builder()
                    .withinRange(48, 122)
                    .filteredBy(CharacterPredicates.LETTERS, CharacterPredicates.DIGITS)
                    .usingRandom(random::nextInt)
                    .build();
            password = randomStringGenerator.generate(10);
        } else {
            password = Integer.toString(random.nextInt(100000));
        }
        Hawk.put(value, password);
    }

    @Override
    public String getTempPassword(String value) {
        // Null means no password has been stored under that key.
        return Hawk.contains(value) ? (String) Hawk.get(value) : null;
    }

    @Override
    public int getTicketLastRecordCount() {
        String key = HawkConstants.getTicketRefreshedPrefix();
        if (key == null) {
            return -1;
        }
        return Hawk.contains(key) ? ((TimeAndCountVo) Hawk.get(key)).count : -1;
    }

    @Override
    public long getTicketLastRefreshedTime() {
        String key = HawkConstants.getTicketRefreshedPrefix();
        if (key == null) {
            return 0;
        }
        return Hawk.contains(key) ? ((TimeAndCountVo) Hawk.get(key)).time : 0;
    }

    @Override
    public void saveTicketLastRefreshedTime(long time, int count) {
        String key = HawkConstants.getTicketRefreshedPrefix();
        if (key == null) {
            return;
        }
        TimeAndCountVo vo = new TimeAndCountVo(time, count);
        Hawk.put(key, vo);
    }

    @Override
    public void deleteTicketLastRefreshedTime() {
        String key = HawkConstants.getTicketRefreshedPrefix();
        if (key == null) {
            return;
        }
        Hawk.delete(key);
    }

    /**
     * Builds the key from the type's string id and calls init() on the loaded item before
     * returning it; the DataItemVo overload below returns the raw stored object without init().
     */
    @Override
    public DataItemVo getDataItem(String ticketId, DataTypeVo dataTypeVo) {
        String key = HawkConstants.getDataItemPrefix();
        if (key == null) {
            return null;
        }
        String dataTypeId = key + ticketId + "_" + dataTypeVo.getStringId();

        if (Hawk.contains(dataTypeId)) {
            DataItemVo dataItemVo = Hawk.get(dataTypeId);
            dataItemVo.init();
            return dataItemVo;
        }

        return null;
    }

    /**
     * Returns the stored object as loaded; updateDataItem uses it as the stored copy to compare
     * against.
     */
    @Override
    public DataItemVo getDataItem(String ticketId, DataItemVo dataItemVo) {
        String key = HawkConstants.getDataItemPrefix();
        if (key == null) {
            return null;
        }
        String dataId = key + ticketId + "_" + dataItemVo.getStringId();

        if (Hawk.contains(dataId)) {
            return Hawk.get(dataId);
        }

        return null;
    }

    /**
     * Passes saveCurrentIfLatest as false, so the newer-timestamp check in the full overload never
     * applies.
     */
    @Override
    public DataItemVo updateDataItem(String ticketId, DataItemVo dataItemVo) {
        return updateDataItem(ticketId, dataItemVo, false);
    }

    /**
     * Merges an item into storage and returns whichever object is current afterwards; with no key
     * the input is returned unsaved. If a stored copy exists, it wins when saveCurrentIfLatest is
     * set and its timestamp is newer. It is also returned, with nothing written, when both answers
     * are empty or the JSON of their dataItemUnserialized matches and the dirty flags agree. A new
     * item with no value fields at all is returned without saving.
     */
    @Override
    public DataItemVo updateDataItem(String ticketId, DataItemVo dataItemVo, boolean saveCurrentIfLatest) {
        String key = HawkConstants.getDataItemPrefix();

        if (key == null) {
            return dataItemVo;
        }

        dataItemVo.serialize();

        String dataId = key + ticketId + "_" + dataItemVo.getStringId();

        boolean hasNewPhoto = dataItemVo.hasValidLocalPhoto();

        DataItemVo inMemoryDataItemVo = getDataItem(ticketId, dataItemVo);

        // Counts as new when nothing is stored yet and the item is not saved on the server; such
        // an item is marked dirty below.
        boolean isNewSingleMethod = inMemoryDataItemVo == null && !dataItemVo.isSavedOnServer();

        if (inMemoryDataItemVo != null) {
            inMemoryDataItemVo.serialize();

            // if flag saveCurrentIfLatest is passed true and in memory dataItem has a newer timestamp (higher value)
            if (saveCurrentIfLatest && dataItemVo.timestamp > 0 && inMemoryDataItemVo.timestamp - dataItemVo.timestamp > 0) {
                return inMemoryDataItemVo;
            }

            boolean bothAreEmpty = inMemoryDataItemVo.answerIsEmpty() && dataItemVo.answerIsEmpty();
            boolean valuesAreSame = bothAreEmpty || GsonUtil.get().toJson(inMemoryDataItemVo.dataItemUnserialized).equals(GsonUtil.get().toJson(dataItemVo.dataItemUnserialized));
            boolean dirtyValuesAreSame = dataItemVo.dirty == inMemoryDataItemVo.dirty;

            if (valuesAreSame && dirtyValuesAreSame) {
                return inMemoryDataItemVo;
            }

            // A real change against the stored copy forces dirty, and the assignment below keeps
            // it unless saveCurrentIfLatest is set.
            dataItemVo.dirty = true;
        } else if (dataItemVo.dataItemPhotoValue == null && dataItemVo.dataItemValue == null && dataItemVo.dataItemUnserialized == null) {
            return dataItemVo;
        }

        // Example: saveCurrentIfLatest false with a changed stored copy gives dirty true. With
        // saveCurrentIfLatest true the item is stored with dirty false, whatever the other flags
        // are.
        dataItemVo.dirty = !saveCurrentIfLatest && (hasNewPhoto || isNewSingleMethod || dataItemVo.dirty);
        // Every write stamps the current time, and this is the value that the saveCurrentIfLatest
        // comparison reads on later calls.
        dataItemVo.timestamp = System.currentTimeMillis();

        Hawk.put(dataId, dataItemVo);

        return dataItemVo;
    }

    /**
     * Copies one item to each of the other target ids. A JSON round-trip makes a detached copy,
     * which is retargeted, marked dirty and written under the key built from its string id. The
     * source's own target id is skipped; if the round-trip fails, nothing is written.
     */
    @Override
    public void updateDataItemsForBulk(String ticketId, DataItemVo dataItemVo, long[] targetIds) {
        String key = HawkConstants.getDataItemPrefix();
        if (key == null) {
            return;
        }

        DataItemVo linkDataItemVo = null;
        try {
            linkDataItemVo = GsonUtil.get().fromJson(GsonUtil.get().toJson(dataItemVo), DataItemVo.class);
        } catch (Exception e) {
            AppLogger.error("HawkDatabase updateDataItemsForBulk " + e.toString());
        }

        if (linkDataItemVo != null) {
            for (long targetId : targetIds) {
                if (dataItemVo.targetId != targetId) {
                    linkDataItemVo.targetId = targetId;
                    linkDataItemVo.dirty = true;
                    String dataId = key + ticketId + "_" + linkDataItemVo.getStringId();
                    Hawk.put(dataId, linkDataItemVo);
                }
            }
        }

        // The copy goes back to the pool once all writes are done.
        DataItemsVoPool.recycle(linkDataItemVo);
    }

    /**
     * On the data-items executor, deletes every key of the "Hawk2" preferences file that contains
     * prefix + ticketId + "_". The caller blocks up to 120 seconds, and the callback gets false on
     * a missing key, a timeout or an error.
     */
    private void deleteDataItemsForTicket(TicketVo ticket, ICallBack<Boolean> callBack) {
        Future future = AppThreads.DATA_ITEMS_EXECUTORS.submit(() -> {
            String key = HawkConstants.getDataItemPrefix();
            if (key == null) {
                return false;
            }
            String dataId = key + ticket.getId() + "_";
            SharedPreferences sharedPreferences = EvrezoApp.getAppComponent().getContext().getSharedPreferences("Hawk2", Context.MODE_PRIVATE);
            Map<String, ?> allEntries = sharedPreferences.getAll();
            for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
                String preferenceValue = entry.getKey();
                if (preferenceValue.contains(dataId)) {
                    Hawk.delete(preferenceValue);
                }
            }
            return true;
        });

        try {
            boolean result = (boolean) future.get(120L, TimeUnit.SECONDS);
            callBack.onCompleted(result);
        } catch (Exception e) {
            callBack.onCompleted(false);
            future.cancel(true);
            Log.e("val_logs", "ERROR HawkDatabase deleteDataItemsForTicket " + ExceptionUtils.getStackTrace(e));
        }
    }

    /**
     * Reads the stored ScheduleVo array on the general executor and blocks up to 120 seconds. The
     * callback gets an empty array when there is no key or no entry, and null on failure.
     */
    @Override
    public void getCalendarEvents(ICallBack<ScheduleVo[]> callBack) {
        Future future = AppThreads.EXECUTORS.submit(() -> {
            String key = HawkConstants.getScheduleEventPrefix();
            if (key == null) {
                return new ScheduleVo[]{};
            }

            if (Hawk.contains(key)) {
                return (ScheduleVo[]) Hawk.get(key);
            }
            return new ScheduleVo[]{};
        });

        try {
            ScheduleVo[] result = (ScheduleVo[]) future.get(120L, TimeUnit.SECONDS);
            callBack.onCompleted(result);
        } catch (Exception e) {
            callBack.onCompleted(null);
            Log.e("val_logs", "ERROR HawkDatabase getCalendarEvents " + ExceptionUtils.getStackTrace(e));
        }
    }

    /**
     * Deletes one item by the type's string id. The callback is invoked inside the task, with true
     * only if an entry existed. The caller blocks up to 120 seconds, and on timeout or error the
     * callback also receives false.
     */
    public void deleteDataItem(String ticketId, DataTypeVo dataTypeVo, ICallBack<Boolean> callBack) {
        Future future = AppThreads.DATA_ITEMS_EXECUTORS.submit(() -> {
            String key = HawkConstants.getDataItemPrefix();
            if (key == null) {
                callBack.onCompleted(false);
                return;
            }
            String dataTypeId = key + ticketId + "_" + dataTypeVo.getStringId();

            if (Hawk.contains(dataTypeId)) {
                Hawk.delete(dataTypeId);
                callBack.onCompleted(true);
            } else {
                callBack.onCompleted(false);
            }
        });

        try {
            future.get(120L, TimeUnit.SECONDS);
        } catch (Exception e) {
            callBack.onCompleted(false);
            future.cancel(true);
            Log.e("val_logs", "ERROR HawkDatabase deleteDataItem " + ExceptionUtils.getStackTrace(e));
        }
    }

    /**
     * Blanks a stored item: non-empty text becomes a single empty string, non-empty photos become
     * an empty array, the unserialized form is dropped and the item is flagged dirty before
     * updateDataItem saves it. The loaded object then goes back to the pool.
     */
    @Override
    public void clearDataItem(String ticketId, DataTypeVo dataTypeVo) {
        DataItemVo dataItemVo = getDataItem(ticketId, dataTypeVo);
        if (dataItemVo != null) {
            if (dataItemVo.dataItemValue != null && dataItemVo.dataItemValue.length > 0) {
                dataItemVo.dataItemValue = new String[]{""};
            }
            if (dataItemVo.dataItemPhotoValue != null && dataItemVo.dataItemPhotoValue.length > 0) {
                dataItemVo.dataItemPhotoValue = new PhotoUrlVo[]{};
            }
            dataItemVo.dataItemUnserialized = null;
            dataItemVo.dirty = true;
            updateDataItem(ticketId, dataItemVo);
            DataItemsVoPool.recycle(dataItemVo);
        }
    }

    /**
     * On the tickets executor, writes the ticket to Hawk under prefix + id and to a JSON file in
     * the tickets folder; the caller blocks up to 120 seconds. The callback gets the ticket on
     * success, and null on a missing key, a timeout or an error, which QueueChecker counts as a
     * failure.
     */
    @Override
    public void saveTicket(TicketVo ticketVo, ICallBack<TicketVo> callBack) {
        Future future = AppThreads.TICKETS_EXECUTORS.submit(() -> {
            String key = HawkConstants.getTicketPrefix();
            if (key == null) {
                return null;
            }
            Hawk.put(key + ticketVo.getId(), ticketVo);

            // The file name, id + ".json", is the one that getTicket(String) and hasTicket look
            // up.
            String fileName = ticketVo.getId() + ".json";
            BackupFiles.writeToFile(GsonUtil.get().toJson(ticketVo), fileName, cachedFileManager.getTicketsLocation());

            return ticketVo;
        });
        try {
            TicketVo result = (TicketVo) future.get(120L, TimeUnit.SECONDS);
            callBack.onCompleted(result);
        } catch (Exception stack) {
            callBack.onCompleted(null);
            future.cancel(true);
            Log.e("val_logs", "ERROR HawkDatabase saveTicket " + ticketVo.getId() + " stack " + ExceptionUtils.getStackTrace(stack));
            Log.e("val_logs", "ERROR HawkDatabase saveTicket " + AppThreads.TICKETS_EXECUTORS.getQueue().size());
        }
    }

    @Override
    public void deleteTicket(String ticketId, ICallBack<Boolean> callBack) {
        // Reports true at once when no ticket key is available.
        String key = HawkConstants.getTicketPrefix();
        if (key == null) {
            callBack.onCompleted(true);
            return;
        }
        Future future = AppThreads.TICKETS_EXECUTORS.submit(() -> {
            // The file removal and the DELETE event come before the Hawk check, so they also
            // happen for a ticket that exists only as a file.
            cachedFileManager.deleteUnusedTicketFile(ticketId);
            EventBus.getDefault().post(new TicketDbUpdateEvent(TicketDbUpdateEvent.Type.DELETE, ticketId));
            String ticketKey = key + ticketId;
            if (!Hawk.contains(ticketKey)) {
                return true;
            }
            TicketVo ticketVo = Hawk.get(ticketKey);
            if (ticketVo != null) {
                String id = ticketVo.getId();
                // Runs its own blocking wait on the data-items executor from inside this
                // tickets-executor task; its result is ignored.
                deleteDataItemsForTicket(ticketVo, deleted -> {
                });
                // Attachments are cleaned up only when a Hawk copy exists, because the list comes
                // from that copy.
                cachedFileManager.deleteUnusedAttachments(id, ticketVo.getAttachments());
            }
            Hawk.delete(ticketKey);
            return true;
        });

        try {
            boolean result = (boolean) future.get(120L, TimeUnit.SECONDS);
            callBack.onCompleted(result);
        } catch (Exception e) {
            callBack.onCompleted(false);
            future.cancel(true);
            Log.e("val_logs", "ERROR HawkDatabase deleteTicket " + ExceptionUtils.getStackTrace(e));
        }
    }

    /**
     * Deletes the tickets one at a time; each call blocks on its own future, and the results are
     * discarded.
     */
    @Override
    public void deleteTickets(ArrayList<String> ticketIds) {
        for (String ticketId : ticketIds) {
            deleteTicket(ticketId, (deleted) -> {
            });
        }
    }

    /**
     * Deletes every id listed under the cached-ticket key, then removes that list; ids known only
     * from files in the tickets folder are not touched. The outer wait is up to 300 seconds, while
     * each inner deleteTicket waits up to 120.
     */
    @Override
    public void deleteAllTicket(ICallBack<Boolean> callBack) {
        Future future = AppThreads.EXECUTORS.submit(() -> {
            String key = HawkConstants.getTicketPrefix();
            String cachedTicketKey = HawkConstants.getCachedTicketPrefix();
            if (key == null || cachedTicketKey == null) {
                return false;
            }
            if (Hawk.contains(cachedTicketKey)) {
                String[] cachedTicketIds = Hawk.get(cachedTicketKey);
                for (String ticketId : cachedTicketIds) {
                    deleteTicket(ticketId, deleted -> {
                    });
                }
            }
            if (Hawk.contains(cachedTicketKey)) {
                Hawk.delete(cachedTicketKey);
            }

            return true;
        });

        try {
            boolean result = (boolean) future.get(300L, TimeUnit.SECONDS);
            callBack.onCompleted(result);
        } catch (Exception e) {
            callBack.onCompleted(false);
            future.cancel(true);
            Log.e("val_logs", "ERROR HawkDatabase deleteAllTicket " + ExceptionUtils.getStackTrace(e));
        }
    }

    /**
     * Derives ids from the file names in the tickets folder by stripping the last extension:
     * "42.json" gives "42", "a.b.json" gives "a.b", and a name with no dot stays unchanged. A
     * folder that cannot be listed yields an empty array.
     */
    @Override
    public String[] getAllTicketCachedIds() {
        File dir = new File(cachedFileManager.getTicketsLocation());
        File[] files = dir.listFiles();

        if (files != null) {
            String[] names = new String[files.length];
            for (int i = 0; i < files.length; i++) {
                names[i] = files[i].getName().replaceFirst("[.][^.]+$", "");
            }
            return names;
        } else {
            return new String[]{};
        }
    }

    /**
     * Logs the entry count and every key of the "Hawk2" preferences file, but no values.
     */
    @Override
    public void logAll() {
        SharedPreferences sharedPreferences = EvrezoApp.getAppComponent().getContext().getSharedPreferences("Hawk2", Context.MODE_PRIVATE);
        Map<String, ?> allEntries = sharedPreferences.getAll();
        Log.d("val_logs", "HawkDatabase logAll " + allEntries.size());
        for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
            Log.d("map values", entry.getKey());
        }
    }

    /**
     * Removes a ticket's stored items that the server already has but that the ticket's own item
     * list no longer contains; unsaved local items are kept. Does nothing when the ticket file
     * cannot be read.
     */
    @Override
    public void cleanUpLocalDataItems(String ticketId) {
        TicketVo ticket = getTicket(ticketId);
        if (ticket == null) {
            return;
        }

        DataItemVo[] dataItemVos = ticket.getDataItems();
        List<String> list = new LinkedList<>();

        DataItemVo[] localDataItems = getDataItemsByTicket(ticket);
        // The ids go into a LinkedList, so each contains check is linear in the ticket's item
        // count.
        for (DataItemVo dataItem : dataItemVos) {
            list.add(dataItem.getStringId());
        }

        String key = HawkConstants.getDataItemPrefix();
        for (DataItemVo temp : localDataItems) {
            if (temp.isSavedOnServer() && !list.contains(temp.getStringId()) && key != null) {
                String data = key + ticketId + "_" + temp.getStringId();
                if (Hawk.contains(data)) {
                    Hawk.delete(data);
                }
            }
        }
    }

    /**
     * Collects every stored item whose key contains prefix + id + "_", by scanning the "Hawk2"
     * preferences keys and loading each one through Hawk; returns null when no key is available.
     * The method is synchronized while it clears and refills the shared static list and then
     * copies it into the returned array.
     */
    @Override
    public synchronized DataItemVo[] getDataItemsByTicket(TicketVo ticketVo) {
        String key = HawkConstants.getDataItemPrefix();
        if (key == null) {
            return null;
        }
        String ticketKey = key + ticketVo.getId() + "_";

        SharedPreferences sharedPreferences = EvrezoApp.getAppComponent().getContext().getSharedPreferences("Hawk2", Context.MODE_PRIVATE);

        Map<String, ?> allEntries = sharedPreferences.getAll();

        dataItemsVoList.clear();

        for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
            String preferenceValue = entry.getKey();
            if (preferenceValue.contains(ticketKey)) {
                dataItemsVoList.add((DataItemVo) Hawk.get(preferenceValue));
            }
        }

        return dataItemsVoList.toArray(new DataItemVo[dataItemsVoList.size()]);
    }

    /**
     * Merges server items into local storage. An item is written only when no local copy exists or
     * its non-null unserialized value differs, and never when the local copy is completed and
     * still dirty. Example: a local copy that is completed and dirty is skipped; an absent local
     * copy is saved; a server value of null against an existing copy is skipped.
     */
    @Override
    public synchronized void updateTicketDataItems(TicketVo ticket) {
        DataItemVo[] dataItems = ticket.getDataItems();

        if (dataItems != null && dataItems.length > 0) {
            for (DataItemVo di : dataItems) {
                DataItemVo localDataItem = getDataItem(ticket.getId(), di);

                boolean skipLocalValue = localDataItem != null && localDataItem.isCompleted() && localDataItem.dirty;
                boolean hasDifferentValue = localDataItem == null || (localDataItem != null && di.dataItemUnserialized != null && !di.dataItemUnserialized.equals(localDataItem.dataItemUnserialized));

                if (!skipLocalValue && hasDifferentValue) {
                    di.deserialize();
                    // Records the server's value on the item before it is saved.
                    di.serverValue = di.dataItemUnserialized;
                    // Called with saveCurrentIfLatest false, so a value that differs from a stored
                    // copy ends up with dirty true.
                    updateDataItem(ticket.getId(), di);
                }

                // Both the server item and the local copy go back to the pool on every iteration,
                // whether or not anything was saved.
                DataItemsVoPool.recycle(di);
                DataItemsVoPool.recycle(localDataItem);
            }
        }
    }

    /**
     * On the general executor, stores the whole array under the schedule key. The callback runs
     * inside the task with true, or with false when no key exists, and again with false if the
     * wait of up to 120 seconds fails.
     */
    @Override
    public void saveCalendarEvents(ScheduleVo[] eventVos, ICallBack<Boolean> callBack) {
        Future future = AppThreads.EXECUTORS.submit(() -> {
            String key = HawkConstants.getScheduleEventPrefix();
            if (key == null) {
                callBack.onCompleted(false);
            } else {
                Hawk.put(key, eventVos);
                callBack.onCompleted(true);
            }
        });

        try {
            future.get(120L, TimeUnit.SECONDS);
        } catch (Exception stack) {
            callBack.onCompleted(false);
            future.cancel(true);
            Log.e("val_logs", "ERROR HawkDatabase saveCalendarEvents " + ExceptionUtils.getStackTrace(stack));
            Log.e("val_logs", "ERROR HawkDatabase saveCalendarEvents " + AppThreads.EXECUTORS.getQueue().size());
        }
    }

    /**
     * Wipes storage when the stored storage version is missing or differs from the constant below.
     * The wipe keeps only the server preference, the secret, the user and the old_data_cleared
     * flag, and clears the cached-file folders. Afterwards, as long as old_data_cleared is stored
     * as false, the default and "session" preferences files are cleared on every call. Always
     * returns true.
     */
    @Override
    public Boolean init() {
        // The stored value is compared with equals, so it matches only when it was stored as the
        // same boxed Double written below.
        boolean clearData = !Hawk.contains("current_storage_version") || (Hawk.contains("current_storage_version") && !Hawk.get("current_storage_version").equals(1.29633));

        if (clearData) {
            boolean oldDataCleared = Hawk.contains("old_data_cleared") ? Hawk.get("old_data_cleared") : false;

            String secret = "";
            CustomerVo user = null;

            if (Hawk.contains("secret") && Hawk.get("secret") != null) {
                secret = Hawk.get("secret");
            }

            if (Hawk.contains("user") && Hawk.get("user") != null) {
                user = Hawk.get("user");
            }

            // The server is read before deleteAll so that a custom server survives the wipe; after
            // the wipe, getServer would return the default.
            String server = getServer();
            Hawk.deleteAll();

            if (server != null && !server.isEmpty()) {
                Hawk.put("server_preference", server);
            }

            if (!secret.isEmpty()) {
                Hawk.put("secret", secret);
            }

            if (user != null) {
                Hawk.put("user", user);
            }

            EvrezoApp.getAppComponent().getCachedFileManager().clearOldFolders();

            EvrezoApp.getAppComponent().getCachedFileManager().clearAllFiles();

            // Written back even when it was absent, in which case it becomes false, and that
            // triggers the preference clearing below.
            Hawk.put("old_data_cleared", oldDataCleared);

            Hawk.put("current_storage_version", 1.29633);
        }

        if (Hawk.contains("old_data_cleared") && !(boolean) Hawk.get("old_data_cleared")) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences sessionPref = context.getSharedPreferences("session", Context.MODE_PRIVATE);
            if (sessionPref != null) {
                // commit() writes synchronously, so the preferences are cleared before init
                // returns.
                sessionPref.edit().clear().commit();
            }
            prefs.edit().clear().commit();
        }

        return true;
    }
}
