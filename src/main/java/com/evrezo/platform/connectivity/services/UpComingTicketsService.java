/*
 * Downloads the user's upcoming tickets page by page on the IntentService worker thread. It writes
 * each upcoming ticket as a JSON file to the ticket cache and sends progress, errors and the final
 * listing to the ResultReceiver passed in the intent's "receiver" extra. onHandleIntent first runs
 * a blocking count request, then starts up to two paged calls in parallel slots. Each slot's
 * callback feeds processSuccess, which stores the page and queues that slot's next page. The
 * shared status field drives the run: the polling loop continues while it is RUNNING, processError
 * sets it to ERROR, and finalizeProcess sets it to FINISHED after pruning cached tickets the
 * server no longer lists.
 */
package com.evrezo.platform.connectivity.services;

import android.app.IntentService;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.os.ResultReceiver;
import android.os.StatFs;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.connectivity.retrofit.RetrofitUtil;
import com.evrezo.platform.connectivity.retrofit.base.EvrezoCallback;
import com.evrezo.platform.connectivity.retrofit.responses.ApiError;
import com.evrezo.platform.connectivity.retrofit.responses.EvrezoResponseJson;
import com.evrezo.platform.connectivity.services.interfaces.ICallBackListener;
import com.evrezo.platform.data.managers.interfaces.ICachedFileManager;
import com.evrezo.platform.data.vos.TicketListVo;
import com.evrezo.platform.data.vos.TicketVo;
import com.evrezo.platform.data.vos.VersionVo;
import com.evrezo.platform.pools.TicketsVoPool;
import com.evrezo.platform.utils.BackupFiles;
import com.evrezo.platform.utils.GsonUtil;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit.Call;

/**
 * The service is its own ICallBackListener, so every request's callback reports back into
 * processSuccess and processError on this instance.
 */
public class UpComingTicketsService extends IntentService implements ICallBackListener<TicketVo> {

    /**
     * Set as the gateway error code on an ApiError before it is sent to the receiver.
     */
    public static final String OUT_OF_STORAGE = "OUT_OF_STORAGE";
    public static final String LOADING_ERROR = "LOADING_ERROR";
    public static final String DB_ERROR = "DB_ERROR";

    /**
     * These double as the resultCode of ResultReceiver.send: RUNNING carries a "percent" int,
     * ERROR an ApiError array under "error", and FINISHED a TicketListVo array under "data".
     */
    public static final int CREATED=1;
    public static final int RUNNING=2;
    public static final int FINISHED=3;
    public static final int ERROR=4;
    private int status=CREATED;

    ResultReceiver resultReceiver;
    Bundle resultBundle;
    ICachedFileManager cachedFileManager;
    /**
     * One slot per parallel page request, and a slot's index equals its CallState's retryCount and
     * the index given to its callback. The finished flag is true while the slot's call is in
     * flight and false once its response has arrived.
     */
    private List<CallState<TicketVo>> queue;
    private int recordsCount = 0, pagesCount = 0, recordsLoaded = 0, recordsProcessed = 0;
    String[] cachedTicketIds;
    /**
     * Tickets saved during this run, keyed by id; finalizeProcess uses the keys to decide which
     * cached tickets to delete.
     */
    protected final HashMap<String, TicketListVo> ticketMap = new HashMap<String, TicketListVo>();
    /**
     * Read once when the service instance is created, then passed to every ticket request.
     */
    private VersionVo versions = EvrezoApp.getAppComponent().getDatabase().getServerVersion();

    public UpComingTicketsService() {
        super("UpComingTicketsService");
    }

    /**
     * Returns true only when no slot has a call in flight, and also when the queue was never
     * built.
     */
    private boolean areQueuesIdle() {
        if (queue != null) {
            for (int i = 0; i < queue.size(); i++) {
                if (queue.get(i).finished) return false;
            }
        }
        return true;
    }

    /**
     * Called from onDestroy after any pending error has been sent, because processError needs the
     * receiver and bundle that are nulled here.
     */
    private void clearReferences() {
        resultReceiver = null;
        resultBundle = null;
        cachedFileManager = null;
        if (queue != null) {
            for (int i = 0; i < queue.size(); i++) {
                queue.get(i).call = null;
                queue.get(i).callback = null;
            }
        }
        queue = null;
        recordsCount = 0;
        pagesCount = 0;
        recordsLoaded = 0;
        ticketMap.clear();
        cachedFileManager = null;
    }

    /**
     * Only tickets whose isUpcoming is true are saved and mapped, so getListVo is read before
     * recycle. Every ticket goes back to TicketsVoPool, and recordsProcessed counts them all,
     * which processSuccess compares with recordsLoaded.
     */
    private void processTickets(final TicketVo[] array) {
        for (TicketVo ticket : array) {
            ticket.setCategory(TicketVo.TicketCategory.UP_COMING);
            if (ticket.isUpcoming()) {
                ApiError pushError = pushToDb(ticket);
                if (pushError == null) {
                    ticketMap.put(ticket.getId(), ticket.getListVo());
                } else {
                    pushError.setGwError(DB_ERROR);
                    // A failed write reports DB_ERROR and sets status to ERROR, but the loop still
                    // goes through the rest of the page.
                    processError(pushError);
                }
            }
            TicketsVoPool.recycle(ticket);
        }
        recordsProcessed += array.length;
    }

    /**
     * Writes the ticket as JSON to "<id>.json" under the tickets location and returns an error
     * only when that write fails. With no cachedFileManager the write is skipped, and the ticket's
     * local data items are cleaned up.
     */
    private ApiError pushToDb(TicketVo ticket) {
        String fileName = ticket.getId() + ".json";
        if (cachedFileManager != null && !BackupFiles.writeToFile(GsonUtil.get().toJson(ticket),
                fileName, cachedFileManager.getTicketsLocation())) {
            ApiError error = new ApiError();
            error.setMessage("could not save to DB");
            return error;
        }
        EvrezoApp.getAppComponent().getDatabase().cleanUpLocalDataItems(ticket.getId());
        return null;
    }

    // free space on the data partition, in megabytes
    private double readableFileSize() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long bytesAvailable;
        // API 18 added the long-returning getters. Below that, the int results are cast to long
        // before multiplying so the byte count cannot overflow int.
        if (android.os.Build.VERSION.SDK_INT >= 18) {
            bytesAvailable = statFs.getBlockSizeLong() * statFs.getAvailableBlocksLong();
        } else {
            bytesAvailable = (long) statFs.getBlockSize() * (long) statFs.getAvailableBlocks();
        }
        if (bytesAvailable <= 0) {
            return (double) 0;
        }

        final String[] units = new String[]{"B", "kB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(bytesAvailable) / Math.log10(1024));
        String val = new DecimalFormat("#,##0.###").format(bytesAvailable / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
        // Bytes divided by 1024 squared, e.g. 2147483648 bytes gives 2048.0.
        return bytesAvailable / Math.pow(1024, 2);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Without a receiver the intent is ignored, since every result is delivered through it.
        if (intent != null && intent.getParcelableExtra("receiver") != null) {
            resultReceiver = (ResultReceiver) intent.getParcelableExtra("receiver");
        } else {
            return;
        }
        resultBundle = new Bundle();
        cachedFileManager = EvrezoApp.getAppComponent().getCachedFileManager();
        cachedTicketIds = EvrezoApp.getAppComponent().getDatabase().getAllTicketCachedIds();
        // This first request blocks the worker thread, and only its record count is used.
        Call<EvrezoResponseJson<TicketVo>> call = RetrofitUtil.hasUpComingTickets(versions);
        recordsLoaded = 0;
        recordsProcessed = 0;
        status = CREATED;
        EvrezoResponseJson<TicketVo> response = null;
        try {
            response = call.execute().body();
            if (response != null) {
                recordsCount = response.getMetaData().getRecordCount();
                // Assumes ten records a page, so 25 records gives 3 and 30 gives 4. processSuccess
                // later replaces this with the server's page count.
                pagesCount = (recordsCount / 10) + 1;
                queue = new ArrayList<>();
                // Slot 0 starts at page 0, and a second slot starting at page 1 is added only when
                // there are more than ten records.
                queue.add(getCallState(0, 0));
                if (recordsCount > 10) {
                    queue.add(getCallState(1, 1));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A failed first request ends the run after notifying the receiver.
        if (response == null) {
            ApiError err = new ApiError();
            err.setGwError(LOADING_ERROR);
            processError(err);
            return;
        }
        if (queue != null && queue.size() > 0) {
            // enqueue returns at once, and the 1.5-second sleep after each slot staggers the two
            // requests.
            for (CallState<TicketVo> cstate : queue) {
                if (!cstate.finished) {
                    if (cstate.call != null) {
                        status = RUNNING;
                        // Marking the slot in flight before enqueueing keeps areQueuesIdle false
                        // until its response arrives.
                        cstate.finished = true;
                        cstate.call.enqueue(cstate.callback);
                    }
                }

                try {
                    Thread.sleep(1500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        int percent;
        // Keeps the worker thread alive while the callbacks run; it exits once status is no
        // longer RUNNING. Progress is recordsLoaded over recordsCount, e.g. 27 of 54
        // gives 50.
        while (status == RUNNING) {
            try {
                Thread.sleep(1000);
                if (status == RUNNING) {
                    percent = (int) (((double) recordsLoaded / (double) recordsCount) * 100);
                    if (resultReceiver != null) {
                        resultBundle = new Bundle();
                        resultBundle.putInt("percent", percent);
                        resultReceiver.send(RUNNING, resultBundle);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // A run still in progress when the service is destroyed is reported as a loading error.
        // This must come before clearReferences, which nulls the receiver.
        if (this.status==RUNNING){
            ApiError error=new ApiError();
            error.setGwError(LOADING_ERROR);
            processError(error);
        }
        super.onDestroy();
        clearReferences();
    }

    /**
     * The retryCount passed in is also the callback's index, so it must equal this state's slot in
     * queue.
     */
    protected CallState<TicketVo> getCallState(final int page, final int retryCount) {
        CallState<TicketVo> state = new CallState<>();
        state.retryCount = retryCount;
        state.call = RetrofitUtil.getUpComingTickets(page,versions);
        state.callback = getTicketsCallBack(this, retryCount);
        return state;
    }

    protected EvrezoCallback<TicketVo> getTicketsCallBack(final ICallBackListener listener, final int index) {
        return new EvrezoCallback<TicketVo>() {
            @Override
            public void onError(ApiError error) {
                // A null error is replaced so the receiver always gets an ApiError marked
                // LOADING_ERROR.
                if (error == null) error = new ApiError();
                error.setGwError(LOADING_ERROR);
                listener.processError(error);
            }

            @Override
            public void onSuccess(EvrezoResponseJson<TicketVo> response) {
                listener.processSuccess(response, index);
            }
        };
    }

    @Override
    public void processSuccess(EvrezoResponseJson<TicketVo> object, int index) {
        // The responding slot is marked idle first, so areQueuesIdle below counts this response as
        // done.
        queue.get(index).finished = false;
        if (object == null || object.getMetaData() == null) {
            ApiError err = new ApiError();
            err.setGwError(LOADING_ERROR);
            processError(err);
            return;
        }
        int offset = object.getMetaData().getOffset();
        pagesCount = object.getMetaData().getPageCount();
        recordsCount = object.getMetaData().getRecordCount();
        TicketVo[] array = object.getDataArray();
        // Records up to the end of this page, e.g. offset 3 with 7 items gives 37. recordsLoaded
        // only moves up because the two slots can answer out of order.
        int tempCount = (offset * 10) + array.length;
        if (tempCount > recordsLoaded) {
            recordsLoaded = (offset * 10) + array.length;
        }
        try {
            // An empty first page with no pages means there are no upcoming tickets, so the run
            // finishes and the cache is pruned.
            if (offset == 0 && pagesCount == 0 && array.length == 0) {
                finalizeProcess();
                return;
            }
            // Finishing needs every record loaded, this page to be the last one unprocessed, and
            // no other slot in flight. Otherwise a page still arriving would be missed by the
            // prune.
            if (recordsLoaded == recordsCount && recordsLoaded == recordsProcessed + array.length && areQueuesIdle()) {
                processTickets(array);
                finalizeProcess();
            } else {
                processTickets(array);
                // Each slot skips ahead by the number of slots: with two, slot 0 fetches pages 0,
                // 2, 4 and slot 1 fetches 1, 3, 5.
                int currentOffset = offset + queue.size();
                double freeSpace = readableFileSize();
                // Below 500 MB free, OUT_OF_STORAGE is reported, which sets status to ERROR and so
                // blocks the next request below.
                if (freeSpace < 500) {
                    ApiError status = new ApiError();
                    status.setMessage("out of storage");
                    status.setGwError(OUT_OF_STORAGE);
                    processError(status);
                }
                // Here status is the service field; the ApiError named status above exists only
                // inside the if block.
                if (currentOffset < pagesCount && status!=ERROR && queue != null) {
                    CallState<TicketVo> tempCall = getCallState(currentOffset, queue.get(index).retryCount);
                    // The new state replaces the slot in place and keeps its retryCount, so its
                    // callback reports the same index.
                    queue.set(index, tempCall);
                    tempCall.finished = true;
                    tempCall.call.enqueue(tempCall.callback);
                }
            }
        } catch (Exception e) {
            ApiError err = new ApiError();
            err.setGwError(LOADING_ERROR);
            processError(err);
        }
    }

    @Override
    public synchronized void processError(ApiError error) {
        if (status != ERROR) {
            status = ERROR;
            HashMap<String, String> args = new HashMap<>();
            args.put("total", "" + recordsCount);
            args.put("loaded", "" + ticketMap.size());
            error.setErrorArgs(args);
            ApiError[] errors = {error};
            if (resultBundle != null && resultReceiver != null) {
                resultBundle.putSerializable("error", errors);
                resultReceiver.send(ERROR, resultBundle);
            }
        }
    }

    protected synchronized void finalizeProcess() {
        // An incomplete run keeps the cache and reports no listing.
        if (status == ERROR) return;
        // Any cached id missing from this run's results is deleted from the database.
        ArrayList<String> deletableIds = new ArrayList<>();
        for (String id : cachedTicketIds) {
            if (!ticketMap.containsKey(id)) {
                deletableIds.add(id);
            }
        }
        EvrezoApp.getAppComponent().getDatabase().deleteTickets(deletableIds);
        // The refresh time is stored in seconds, together with the number of tickets saved.
        EvrezoApp.getAppComponent().getDatabase().saveTicketLastRefreshedTime(System.currentTimeMillis()/1000, ticketMap.size());
        resultBundle=new Bundle();
        resultBundle.putInt("percent", 100);
        // A final 100 percent update goes out before the FINISHED result that carries the listing.
        resultReceiver.send(RUNNING, resultBundle);
        TicketListVo[] listing = {};
        if (ticketMap.size() > 0) listing = ticketMap.values().toArray(new TicketListVo[ticketMap.size()]);
        resultBundle = new Bundle();
        resultBundle.putSerializable("data", listing);
        resultReceiver.send(FINISHED, resultBundle);
        // Leaving RUNNING ends the polling loop in onHandleIntent.
        status=(status!=ERROR?FINISHED:ERROR);
    }
}
