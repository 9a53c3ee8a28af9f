/*
 * Keeps the user's pending tickets in memory, fetches them from the API and broadcasts each change
 * as a PendingTicketEvent on the default EventBus. Tickets live in a map keyed by id. A subset
 * list, set from outside, can replace the full list as the active collection. load() and
 * loadSilently() run one request at a time, guarded by the loading flag. LoadCallback then refills
 * the map through setPendingTickets before posting SUCCEEDED, or posts FAILED. Subscribers read
 * tickets from the event payloads or through getActiveCollection.
 */
package com.evrezo.platform.data.models;

import android.content.Context;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.connectivity.retrofit.RetrofitUtil;
import com.evrezo.platform.connectivity.retrofit.base.EvrezoCallback;
import com.evrezo.platform.connectivity.retrofit.responses.ApiError;
import com.evrezo.platform.connectivity.retrofit.responses.EvrezoResponseJson;
import com.evrezo.platform.data.interfaces.IPendingTicketsModel;
import com.evrezo.platform.data.vos.PendingTicketVo;
import com.evrezo.platform.data.vos.TicketListVo;
import com.evrezo.platform.data.vos.TicketVo;
import com.evrezo.platform.events.AlertDialogEvent;
import com.evrezo.platform.injection.ApplicationContext;
import com.evrezo.platform.utils.AppLogger;
import com.evrezo.platform.utils.interfaces.ITicketFilterUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit.Call;

public class PendingTicketsModel implements IPendingTicketsModel {
    /**
     * True from the moment a request is enqueued until LoadCallback reports back; while it is
     * true, load() and loadSilently() do nothing.
     */
    protected boolean loading = false;
    protected List<TicketListVo> ticketSubset = new ArrayList<>();
    /**
     * Tickets keyed by getId(); a later ticket with the same id replaces the earlier one.
     */
    protected final HashMap<String, TicketListVo> ticketMap = new HashMap<>();
    /**
     * Chooses whether getActiveCollection returns the subset or the sorted full list.
     * setTicketSubset sets SUBSET, while clearModel, setPendingTickets and a non-empty
     * resetTicketSubset set FULL.
     */
    protected ModelCollections activeCollection = ModelCollections.FULL;
    protected Context context;
    /**
     * Most recent request, kept so clearModel can cancel it.
     */
    protected Call<EvrezoResponseJson<PendingTicketVo>> pendingTicketsCall;

    public PendingTicketsModel(@ApplicationContext Context context) {
        this.context = context;
    }

    @Override
    public void clearModel() {
        // Empties the tickets and subset and switches back to the full list. A request started by
        // load() or loadSilently() is cancelled so its result cannot refill the map.
        this.ticketMap.clear();
        this.ticketSubset = new ArrayList<>();
        this.activeCollection = ModelCollections.FULL;

        if (this.pendingTicketsCall != null) {
            try {
                this.pendingTicketsCall.cancel();
            } catch (Exception e) {
                AppLogger.error("PendingTicketsModel clearModel " + e.getMessage());
            }
        }
    }

    @Override
    public TicketListVo[] getActiveCollection() {
        // An active subset is returned in its own order, unsorted; otherwise the map contents go
        // through getPendingTickets.
        if (this.activeCollection == ModelCollections.SUBSET) {
            return this.ticketSubset.toArray(new TicketListVo[this.ticketSubset.size()]);
        }
        return this.getPendingTickets();
    }

    @Override
    public TicketListVo[] getPendingTickets() {
        // Map values come out in no fixed order, and they are sorted only when the filter utility
        // reports every ticket as hard dated.
        TicketListVo[] list = this.ticketMap.values().toArray(new TicketListVo[this.ticketMap.size()]);
        ITicketFilterUtil filterUtil = EvrezoApp.getAppComponent().getTicketFilterUtil();
        if (filterUtil.checkIfAllHardDated(list)) {
            List<TicketListVo> s = new ArrayList<>(Arrays.asList(list));
            filterUtil.sortTicketsBystartDate(s);
            list = s.toArray(new TicketListVo[s.size()]);
            // Arrays.asList is backed by the array, so reversing the view reverses list itself,
            // giving the opposite of the order sortTicketsBystartDate produced.
            Collections.reverse(Arrays.asList(list));
        }
        return list;
    }

    @Override
    public TicketListVo getTicketById(String id) {
        return this.ticketMap.get(id);
    }

    @Override
    public List<TicketListVo> getTicketSubset() {
        return this.ticketSubset;
    }

    @Override
    public boolean isLoading() {
        return this.loading;
    }

    @Override
    public void load() {
        // Calls made while a request is in flight are dropped, not queued. Only this entry posts
        // STARTED; loadSilently skips it, and its callback raises no alert.
        if (!this.loading) {
            this.loading = true;
            PendingTicketEvent event = new PendingTicketEvent(Event.STARTED, null);
            EventBus.getDefault().post(event);

            this.pendingTicketsCall  = RetrofitUtil.getApi().getAppliedList();
            this.pendingTicketsCall.enqueue(new LoadCallback(false));
        }
    }

    @Override
    public void loadSilently() {
        if (!this.loading) {
            this.loading = true;
            this.pendingTicketsCall = RetrofitUtil.getApi().getAppliedList();
            this.pendingTicketsCall.enqueue(new LoadCallback(true));
        }
    }

    @Override
    public void removeTicket(String ticketId) {
        // UPDATED is posted only if the id was present in the map.
        if (this.ticketMap.get(ticketId) != null) {
            this.ticketMap.remove(ticketId);
            EventBus.getDefault().post(
                    new PendingTicketEvent(Event.UPDATED, this.getPendingTickets()));
        }

        // The subset is rebuilt without the ticket rather than edited in place. Example: subset
        // [A, B, C] and id B gives [A, C], and setTicketSubset then posts SUBSET_UPDATED and makes
        // SUBSET active. If no subset ticket matched, nothing is posted and the active collection
        // is untouched.
        LinkedList updatedSubset = new LinkedList();
        int changed = 0;
        if (this.ticketSubset.size() > 0) {
            Iterator guessSubsetNewState = this.ticketSubset.iterator();

            while(guessSubsetNewState.hasNext()) {
                TicketListVo subsetTicket = (TicketListVo)guessSubsetNewState.next();
                if (!subsetTicket.getId().equals(ticketId)) {
                    updatedSubset.add(subsetTicket);
                } else {
                    changed = 1;
                }
            }

            if (changed != 0) {
                this.setTicketSubset(updatedSubset);
            }
        }
    }

    @Override
    public void resetTicketSubset() {
        // clear() empties the stored list in place, so a list the caller passed to setTicketSubset
        // is emptied as well. An empty subset leaves activeCollection as it was, yet UPDATED is
        // still posted.
        if (this.ticketSubset != null && this.ticketSubset.size() > 0) {
            this.ticketSubset.clear();
            this.activeCollection = ModelCollections.FULL;
        }

        EventBus.getDefault().post(new PendingTicketEvent(Event.UPDATED, this.getPendingTickets()));
    }

    @Override
    public void setPendingTickets(TicketListVo[] ticketArray) {
        // Tickets are merged into the map, not swapped in, so ids absent from ticketArray stay.
        // LoadCallback clears the map first to get a full replacement.
        this.activeCollection = ModelCollections.FULL;

        for(TicketListVo t: ticketArray) {
            this.ticketMap.put(t.getId(), t);
        }

        EventBus.getDefault().post(
                new PendingTicketEvent(Event.UPDATED, this.getPendingTickets()));
    }

    @Override
    public void setTicketSubset(List<TicketListVo> subsetList) {
        // The list is stored by reference, so later changes by the caller show through
        // getTicketSubset and getActiveCollection.
        this.ticketSubset = subsetList;
        TicketListVo[] ticketsInSubset = subsetList.toArray(new TicketListVo[subsetList.size()]);
        this.activeCollection = ModelCollections.SUBSET;
        PendingTicketEvent event = new PendingTicketEvent(Event.SUBSET_UPDATED, ticketsInSubset);
        EventBus.getDefault().post(event);
    }

    private class LoadCallback extends EvrezoCallback<PendingTicketVo> {

        /**
         * When true, failures raise no alert dialog; the flag is also copied into the SUCCEEDED
         * and FAILED events.
         */
        private boolean silently;

        public LoadCallback(boolean silently) {
            this.silently = silently;
        }

        private void triggerAlert(ApiError apiError) {
            if (!this.silently) {
                String displayMessage;
                // A null server message falls back to the poor-connectivity string resource.
                if (apiError.getMessage() != null) {
                    displayMessage = apiError.getMessage();
                } else {
                    displayMessage = EvrezoApp.get().getResources().getString(R.string.error_unable_search_tickets_poor_connectivity);
                }
                AlertDialogEvent.builder()
                    .setMessage(displayMessage)
                    .setCancelable(true)
                    .setTag("poor_connectivity")
                    .send();
            }
        }

        @Override
        public void onError(ApiError apiError) {
            PendingTicketsModel.this.loading = false;
            this.triggerAlert(apiError);
            // The map is not cleared on error, so FAILED carries the tickets from the last
            // successful load.
            PendingTicketEvent event = new PendingTicketEvent(Event.FAILED, PendingTicketsModel.this.getPendingTickets());
            event.silently = this.silently;
            event.apiError = apiError;
            EventBus.getDefault().post(event);
        }

        @Override
        public void onSuccess(EvrezoResponseJson<PendingTicketVo> res) {
            PendingTicketsModel.this.loading = false;
            if (res != null) {
                // Clearing first turns the merge in setPendingTickets into a full replacement with
                // the server's list.
                PendingTicketsModel.this.ticketMap.clear();
                PendingTicketVo[] pendingTickets = res.getDataArray();
                // A local list gathers the tickets for setPendingTickets, so the subset is left as
                // it was, while FULL stays active.
                List<TicketListVo> loaded = new ArrayList<>();

                if (pendingTickets.length > 0) {
                    PendingTicketVo[] t = pendingTickets;
                    int length = pendingTickets.length;
                    for(int i = 0; i < length; ++i) {
                        PendingTicketVo t1 = t[i];
                        // Each ticket is marked PENDING before it enters the map.
                        t1.ticketBean.setCategory(TicketVo.TicketCategory.PENDING);
                        loaded.add(t1.ticketBean);
                    }

                    PendingTicketsModel.this.setPendingTickets(loaded
                        .toArray(new TicketVo[loaded.size()]));
                } else {
                    // An empty response still goes through setPendingTickets, so subscribers get
                    // an UPDATED event with an empty array.
                    PendingTicketsModel.this.setPendingTickets(new TicketVo[0]);
                }

                // SUCCEEDED follows the UPDATED event posted by setPendingTickets and carries the
                // same sorted tickets.
                PendingTicketEvent event = new PendingTicketEvent(Event.SUCCEEDED, PendingTicketsModel.this.getPendingTickets());
                event.silently = this.silently;
                EventBus.getDefault().post(event);
            } else {
                // A null body is reported as a failure with a "timed out" message and no ticket
                // array. Here the event is posted before the alert, the reverse of onError.
                ApiError e = new ApiError();
                e.setMessage("timed out");
                PendingTicketEvent event = new PendingTicketEvent(Event.FAILED, null);
                event.apiError = e;
                event.silently = this.silently;
                EventBus.getDefault().post(event);
                this.triggerAlert(e);
            }

        }
    }

    protected enum ModelCollections {
        FULL,
        SUBSET
    }

    public enum Event {
        STARTED,
        SUCCEEDED,
        FAILED,
        UPDATED,
        SUBSET_UPDATED
    }

    public static class PendingTicketEvent {
        public Event type = null;
        public boolean silently = false;
        public ApiError apiError = null;
        public TicketListVo[] ticketBeans = null;

        /**
         * The private constructor means only this model creates these events. silently and
         * apiError are set only by LoadCallback, so STARTED and UPDATED events keep false and
         * null.
         */
        private PendingTicketEvent(Event eventType, TicketListVo[] beans) {
            this.type = eventType;
            this.ticketBeans = beans;
        }
    }
}
