/*
 * Keeps an in-memory map of upcoming tickets keyed by id, fills it first from JSON files in the
 * cached tickets folder and then from a background service, and keeps a filtered subset and a user
 * selection alongside it. refreshList starts both loads: disk files are read in chunks on an
 * executor and merged into the map on the main thread, while the service result replaces the whole
 * map through onTicketLoaded. Once a server list has arrived, disk chunks still in flight are
 * dropped. updateMap works out which ids left the map since its last run, posts UPDATED and
 * deletes those ids from the database in the background. Every state change is announced as an
 * UpComingTicketEvent on EventBus, so views react to events rather than return values.
 */
package com.evrezo.platform.data.models;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.connectivity.retrofit.RetrofitUtil;
import com.evrezo.platform.connectivity.retrofit.base.EvrezoCallback;
import com.evrezo.platform.connectivity.retrofit.responses.ApiError;
import com.evrezo.platform.connectivity.retrofit.responses.EvrezoResponseJson;
import com.evrezo.platform.connectivity.services.ServiceReceiver;
import com.evrezo.platform.connectivity.services.UpComingTicketsService;
import com.evrezo.platform.connectivity.services.interfaces.ICallBackService;
import com.evrezo.platform.constants.AppThreads;
import com.evrezo.platform.data.db.IHawkDatabase;
import com.evrezo.platform.data.interfaces.IUpComingTicketsModel;
import com.evrezo.platform.data.managers.interfaces.ICachedFileManager;
import com.evrezo.platform.data.managers.interfaces.IOnlineStatusManager;
import com.evrezo.platform.data.vos.SelectedTicketVo;
import com.evrezo.platform.data.vos.TicketListVo;
import com.evrezo.platform.data.vos.TicketVo;
import com.evrezo.platform.events.AlertDialogEvent;
import com.evrezo.platform.utils.BackupFiles;
import com.evrezo.platform.utils.GsonUtil;
import com.evrezo.platform.utils.ICallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds the upcoming-ticket list keyed by ticket id, the current filtered subset and the user's
 * selection, and announces each change as an UpComingTicketEvent posted to EventBus.
 */
public class UpComingTicketsModel implements IUpComingTicketsModel {
    /**
     * Payload for every EventBus post from this model; only the fields that matter to the given
     * type are set, for example progress for PROGRESS and apiError with retry for FAILED.
     */
    public static class UpComingTicketEvent {
        public Event type = null;
        public boolean silently = false;
        public ApiError apiError = null;
        public int progress;
        public boolean retry = false;

        public UpComingTicketEvent(Event type) {
            this.type = type;
        }

        /**
         * Serializes the whole event, fields included, with the shared Gson instance, so logs show
         * the type and the error together.
         */
        @Override
        public String toString() {
            return GsonUtil.get().toJson(this);
        }
    }

    public enum Event {
        STARTED, SUCCEEDED, HAS_TICKETS, HAS_NO_TICKETS, FAILED, PROGRESS, UPDATED,SUBSET_UPDATED,SELECTION_UPDATED,SELECTION_CLEARED
    }


    /**
     * Answers hasUpComingTickets: any error, missing response or missing metadata counts as
     * HAS_NO_TICKETS, and only a record count above zero posts HAS_TICKETS.
     */
    private class GetHasTicketCallCallBack extends EvrezoCallback<TicketVo> {

        @Override
        public void onError(final ApiError error) {
            EventBus.getDefault().post(new UpComingTicketEvent(Event.HAS_NO_TICKETS));
        }

        @Override
        public void onSuccess(final EvrezoResponseJson<TicketVo> response) {
            if (response != null) {
                if (response.getMetaData() != null) {
                    // Kept in the model so that hasRefreshedWithinMinutes can compare it with the
                    // count stored at the last refresh.
                    recordCount = response.getMetaData().getRecordCount();
                    if(recordCount>0) {
                        EventBus.getDefault().post(new UpComingTicketEvent(Event.HAS_TICKETS));
                    }else{
                        EventBus.getDefault().post(new UpComingTicketEvent(Event.HAS_NO_TICKETS));
                    }
                }else{
                    EventBus.getDefault().post(new UpComingTicketEvent(Event.HAS_NO_TICKETS));
                }
            }else{
                EventBus.getDefault().post(new UpComingTicketEvent(Event.HAS_NO_TICKETS));
            }
        }
    }


    protected Context context = null;
    protected boolean isGettingOfflineData = false;
    /**
     * Set once a server list has replaced the map, so disk chunks still in flight are not added.
     */
    private boolean serverListReceived = false;
    private ICachedFileManager cachedFileManager = null;
    protected IOnlineStatusManager onlineStatusManager = null;
    protected HashMap<String, TicketListVo> ticketMap = new HashMap<>();
    /**
     * Ids present at the last updateMap call; the next call diffs against this list to find
     * tickets that have gone.
     */
    private LinkedList<String> ticketIds = new LinkedList<>();
    /**
     * Null until a subset is set; resetTicketSubset swaps it for an empty array rather than null.
     */
    protected TicketListVo[]  ticketSubset;
    protected SelectedTickets selectedTickets = new SelectedTickets();
    protected IHawkDatabase database = null;
    protected int recordCount = 0;
    /**
     * Receives the service result. The selection is cleared first because it may refer to tickets
     * missing from the new list, and the flag is raised before the map is replaced so that later
     * disk chunks don't put stale tickets back. Null entries in the array are skipped.
     */
    protected ICallBackService<TicketListVo[]> onTicketLoaded = new ICallBackService<TicketListVo[]>() {
        @Override
        public void onCompleted(final TicketListVo[] tickets) {
            clearSelectedTickets();
            serverListReceived = true;
            ticketMap.clear();
            for(TicketListVo ticket: tickets){
                if(ticket != null){
                    ticketMap.put(ticket.getId(), ticket);
                }
            }
            updateMap();
            EventBus.getDefault().post(new UpComingTicketEvent(Event.SUCCEEDED));
        }

        @Override
        public void onError(final ApiError error) {
            // The service is stopped after the failure event is posted, so isDownloadingTickets
            // reports false once it is gone.
            dispatchError(error);
            Intent intent = new Intent(context, UpComingTicketsService.class);
            context.stopService(intent);
        }

        @Override
        public void onProgress(int progress) {
            UpComingTicketEvent event = new UpComingTicketEvent(Event.PROGRESS);
            event.progress=progress;
            EventBus.getDefault().post(event);
        }
    };


    /**
     * Turns a download failure into a FAILED event whose message shows how far the download got,
     * using the "total" and "loaded" error arguments. Running out of storage gets its own message
     * and no retry. Any other code gets retry set, with a partial-progress message when something
     * was loaded, e.g. loaded 40 of 120 is formatted as 40 and 120, and the generic syncing error
     * when loaded is 0.
     */
    private void dispatchError(ApiError error){
        UpComingTicketEvent event = new UpComingTicketEvent(Event.FAILED);
        event.apiError=error;
        int total = Integer.parseInt(error.getErrorArgs().get("total"));
        int loaded = Integer.parseInt(error.getErrorArgs().get("loaded"));
        String err = context.getResources().getString(R.string.error_syncing_issues);
        String outOfStorage = context.getResources().getString(R.string.out_of_space);
        String msg = context.getResources().getString(R.string.error_unable_download_all_tickets_try_again);
        switch (error.getErrorCode()){
            case "OUT_OF_STORAGE":
                event.apiError.setMessage(String.format(outOfStorage,loaded,total));
                break;
            default:
                ApiError apiError = event.apiError;
                if(loaded>0){
                    apiError.setMessage(String.format(msg,loaded,total));
                }else{
                    apiError.setMessage(err);
                }
                event.retry=true;
        }
        EventBus.getDefault().post(event);
    }


    public UpComingTicketsModel(Context context, ICachedFileManager cachedFileManager, IOnlineStatusManager onlineStatusManager, IHawkDatabase database) {
        this.cachedFileManager = cachedFileManager;
        this.onlineStatusManager = onlineStatusManager;
        this.context = context;
        this.database = database;
        initializeModel();
    }

    /**
     * Empties the map, subset and selection without posting any event.
     */
    private void initializeModel() {
        ticketMap.clear();
        ticketSubset = null;
        selectedTickets.clearCollection();


    }

    /**
     * The ticket leaves the map at once. updateMap runs only after the database delete completes,
     * and the caller is always told true whatever the delete reported.
     */
    @Override
    public void removeTicket(final String ticketId, final ICallBack<Boolean> callBack) {
        removeTicketElementById(ticketId);
        database.deleteTicket(ticketId, new ICallBack<Boolean>() {
            @Override
            public void onCompleted(final Boolean result) {
                updateMap();
                callBack.onCompleted(true);
            }
        });
    }

    private void removeTicketElementById(final String id) {
        if (ticketMap.containsKey(id)) {
            ticketMap.remove(id);
        }

    }

    @Override
    public Boolean allSubsetHardDated() {
        // A null or empty subset gives false instead of asking the filter utility.
        return ticketSubset != null && ticketSubset.length>0 && EvrezoApp.getAppComponent().getTicketFilterUtil().checkIfAllHardDated(ticketSubset);

    }

    @Override
    public Boolean allTicketHardDated() {
        return ticketMap.size()>0 && EvrezoApp.getAppComponent().getTicketFilterUtil().checkIfAllHardDated(this.getTickets());
    }

    /**
     * Besides the in-memory reset, this drops the stored last-refresh time and the record count,
     * so a later hasRefreshedWithinMinutes check no longer sees the old refresh.
     */
    @Override
    public void clearModel() {
        initializeModel();
        database.deleteTicketLastRefreshedTime();
        isGettingOfflineData = false;
        recordCount = 0;
    }

    @Override
    public void clearSelectedTickets() {
        // SELECTION_CLEARED is posted only when something was selected, so clearing an empty
        // selection is silent.
        if(this.getSelectedTickets().getCollection().size()>0) {
            this.getSelectedTickets().clearCollection();
            EventBus.getDefault().post(new UpComingTicketEvent(Event.SELECTION_CLEARED));
        }
    }

    /**
     * Loads files in chunks of localChunkSize. Each chunk is read in a separate executor task, its
     * tickets are added to the map on the main thread, and the next chunk is submitted from there.
     * Example: 250 files with a size of
     * 100 gives indices 0-99, 100-199, then 200-249 (max clamped to 250), after which the callback
     * fires once.
     */
    protected  void  getLocalTicketsChunk(File[] files, int startIndex, int localChunkSize, ICallBack<Boolean> callBack){
        AppThreads.EXECUTORS.submit(() -> {
            // startIndex counts chunks, not files, so the first file of this chunk is startIndex
            // times localChunkSize.
            int max = startIndex * localChunkSize + localChunkSize;
            if (max >= files.length) {
                max = files.length;
            }
            final List<TicketListVo> loaded = new ArrayList<>();
            for (int i = startIndex * localChunkSize; i < max; i++) {
                String json = BackupFiles.readFromFile(files[i]);
                // Empty files are skipped, and tickets that are no longer upcoming are read but
                // left out of the map.
                if(!json.isEmpty()) {
                    TicketListVo ticketListVo = GsonUtil.get().fromJson(json, TicketListVo.class);
                    if (ticketListVo.isUpcoming()) {
                        loaded.add(ticketListVo);
                    }
                }
            }
            final int end = max;
            // The merge and the next submit happen on the main thread, so the map is only written
            // from that thread here, and chunks run one after another, never in parallel.
            new Handler(Looper.getMainLooper()).post(() -> {
                // Chunks read before the server list arrived are dropped, since onTicketLoaded has
                // already replaced the map.
                if (!serverListReceived) {
                    for (TicketListVo ticket : loaded) {
                        ticketMap.put(ticket.getId(), ticket);
                    }
                }
                if (end < files.length ) {
                    getLocalTicketsChunk(files,startIndex+1,localChunkSize,callBack);
                } else {
                    callBack.onCompleted(true);
                }
            });
        });
    }


    @Override
    public SelectedTickets getSelectedTickets() {
        return this.selectedTickets;
    }

    @Override
    public TicketListVo[] getSubsetTickets() {
        return ticketSubset;
    }

    @Override
    public TicketListVo getTicketById(final String id) {
        if (ticketMap.containsKey(id)) {
            return ticketMap.get(id);
        }
        return null;
    }

    /**
     * Returns a fresh array of the map values, in HashMap order, not server order.
     */
    @Override
    public TicketListVo[] getTickets() {
        return ticketMap.values().toArray(new TicketListVo[ticketMap.size()]);
    }

    /**
     * An empty folder, or one that cannot be listed, completes at once, so the caller's flag is
     * still reset.
     */
    protected void getTicketsFromLocal(final ICallBack<Boolean> callBack) {
        String path = cachedFileManager.getTicketsLocation();
        File dir = new File(path);
        File[] list = dir.listFiles();
        if (list != null && list.length > 0) {
            getLocalTicketsChunk(list, 0, 100,callBack);
        } else {
            callBack.onCompleted(true);
        }
    }

    /**
     * The stored time is compared with the current time in seconds. Example: minutes 5 gives a
     * window of 300 seconds, so a refresh stored 200 seconds ago counts as recent, as long as a
     * time is stored and recordCount still equals the last stored count. A changed count makes the
     * list stale whatever the time.
     */
    @Override
    public Boolean hasRefreshedWithinMinutes(int minutes) {
        long diff = minutes*60;
        long time = database.getTicketLastRefreshedTime();
        int lastCount = database.getTicketLastRecordCount();
        if(time!=0 && recordCount == lastCount){
          return System.currentTimeMillis() / 1000L- time<diff;
        }else{
            return false;
        }

    }

    @Override
    public void hasUpComingTickets() {
        RetrofitUtil.hasUpComingTickets(database.getServerVersion()).enqueue(new GetHasTicketCallCallBack());
    }

    /**
     * True while disk files are being read or while the download service is listed as running.
     */
    @Override
    public boolean isDownloadingTickets() {
        return isGettingOfflineData || isMyServiceRunning(UpComingTicketsService.class);
    }

    protected boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A service counts as running when the class name of any running service matches
        // serviceClass.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs up to three independent branches. The disk load runs when the map is empty or useLocal
     * is set, unless one is already running. The service starts only when online, not already
     * running and useLocal is false. The offline dialog shows only when offline with useLocal
     * false. UPDATED and SUCCEEDED follow a disk load only when useLocal was set.
     */
    @Override
    public void refreshList(boolean useLocal) {
        boolean useServer = onlineStatusManager.isOnline();
        if (!EvrezoApp.getAppComponent().getPermissiosnManager().hasStoragePermissions()) {
            EvrezoApp.getAppComponent().getPermissiosnManager().requestStoragePermissions();
        }
        if ( (ticketMap.size() == 0 || useLocal) && !isGettingOfflineData) {
            isGettingOfflineData = true;
            // Reset here so the chunks of this load can fill the map until a new server list
            // arrives.
            serverListReceived = false;
            getTicketsFromLocal(new ICallBack<Boolean>() {
                @Override
                public void onCompleted(final Boolean result) {
                    isGettingOfflineData = false;
                    if (useLocal) {
                        EventBus.getDefault().post(new UpComingTicketEvent(Event.SUCCEEDED));
                        EventBus.getDefault().post(new UpComingTicketEvent(Event.UPDATED));
                    }
                }
            });
        }
        if (useServer && !isMyServiceRunning(UpComingTicketsService.class) && !useLocal) {
            Intent intent = new Intent(Intent.ACTION_SYNC, null, context, UpComingTicketsService.class);
            // The receiver hands the service's results back to onTicketLoaded on the Handler of
            // the calling thread.
            ServiceReceiver<TicketListVo[]> serviceReceiver = new ServiceReceiver<>(new Handler());
            serviceReceiver.setCallBack(onTicketLoaded);
            intent.putExtra("receiver", serviceReceiver);
            context.startService(intent);
            EventBus.getDefault().post(new UpComingTicketEvent(Event.STARTED));
        }
        if(!useServer && !useLocal ){
            AlertDialogEvent.builder().setMessage(context.getResources().getString(R.string.offline_error)).setCancelable(false).setTag("upcoming_offline_error").send();
        }
    }

    /**
     * Only a non-empty subset is reset; updateMap then posts UPDATED rather than SUBSET_UPDATED.
     */
    @Override
    public void resetTicketSubset() {
        if(ticketSubset != null && ticketSubset.length>0) {
            ticketSubset = new TicketListVo[]{};
            updateMap();
        }
    }

    @Override
    public void setTicketSubset(List<TicketListVo> list) {
        ticketSubset = list.toArray(new TicketListVo[list.size()]);
        UpComingTicketEvent event = new UpComingTicketEvent(Event.SUBSET_UPDATED);
        EventBus.getDefault().post(event);
    }

    /**
     * With an empty map this first loads from disk, then asks the server. In the second call the
     * map is usually still empty, but isGettingOfflineData blocks a second disk load, so only the
     * service branch runs.
     */
    public void startDownload() {
        if (ticketMap.size() == 0) {
            refreshList(true);
        }
        refreshList(false);
    }

    @Override
    public void updateSelection(final ArrayList<SelectedTicketVo> changeFilter) {
        this.selectedTickets.setCollection(changeFilter);
        UpComingTicketEvent event = new UpComingTicketEvent(Event.SELECTION_UPDATED);
        EventBus.getDefault().post(event);
    }

    /**
     * A known ticket is overwritten and saved without an event. An unknown one is added, saved and
     * announced with UPDATED only if it is upcoming; otherwise it is ignored.
     */
    @Override
    public void updateTicket(final TicketVo ticketVo) {
        if (ticketMap.containsKey(ticketVo.getId())) {
            ticketMap.put(ticketVo.getId(), ticketVo.getListVo());
            database.saveTicket(ticketVo, savedTicket -> {

            });
        } else {
            TicketListVo listVo = ticketVo.getListVo();
            if (listVo.isUpcoming()) {
                ticketMap.put(ticketVo.getId(), listVo);
                database.saveTicket(ticketVo, savedTicket -> {

                });
                EventBus.getDefault().post(new UpComingTicketEvent(Event.UPDATED));
            }
        }

    }

    /**
     * Ids in the previous snapshot that are no longer map keys are treated as removed. Example:
     * previous [a, b, c] and keys [b, c, d] leave [a], which is deleted from the database on an
     * executor after UPDATED is posted. Ids added since the last run need no handling here.
     */
    private void updateMap() {
        LinkedList<String> prevList = (LinkedList<String>) ticketIds.clone();
        ticketIds = new LinkedList<>(ticketMap.keySet());

        Iterator<String> it = prevList.iterator();

        while (it.hasNext()){
            String key = it.next();
            if (ticketIds.indexOf(key) >=0){
                it.remove();
            }
        }
        UpComingTicketEvent event = new UpComingTicketEvent(Event.UPDATED);
        EventBus.getDefault().post(event);
        final String[] removed = prevList.toArray(new String[prevList.size()]);
        AppThreads.EXECUTORS.submit(() -> {
           for(String id : removed){
               database.deleteTicket(id, data -> {

               });
           }
        });
    }
}
