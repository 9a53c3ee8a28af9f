/*
 * Keeps the results of a map ticket search and of a category aggregation search, and reports
 * progress to the UI through EventBus events. load enqueues a ticket search; its callback refills
 * ticketMap and calls finalizeTicketCollection. That method buckets tickets by subscription id
 * (buildGroups), picks one nearest ticket per group (applyGrouping) and expands the groups into
 * searchedTickets. loadAggregations fetches the default category list once, then searches
 * aggregations and merges the server counts into that list. Both loaders share the loading flag,
 * so a call made while either request is outstanding is ignored.
 */
package com.evrezo.platform.data.models;

import android.content.Context;
import android.util.LongSparseArray;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.connectivity.retrofit.RetrofitUtil;
import com.evrezo.platform.connectivity.retrofit.base.EvrezoCallback;
import com.evrezo.platform.connectivity.retrofit.responses.ApiError;
import com.evrezo.platform.connectivity.retrofit.responses.EvrezoResponseJson;
import com.evrezo.platform.data.interfaces.IMapSearchTicketModel;
import com.evrezo.platform.data.vos.AggregationTicketsVo;
import com.evrezo.platform.data.vos.AggregationVo;
import com.evrezo.platform.data.vos.DefaultAggregationVo;
import com.evrezo.platform.data.vos.ILeanTicket;
import com.evrezo.platform.data.vos.LocationVo;
import com.evrezo.platform.data.vos.MapRadiusVo;
import com.evrezo.platform.data.vos.TicketListVo;
import com.evrezo.platform.data.vos.TicketVo;
import com.evrezo.platform.events.AlertDialogEvent;
import com.evrezo.platform.injection.ApplicationContext;
import com.evrezo.platform.pools.TicketListsVoPool;
import com.evrezo.platform.utils.AppLogger;
import com.evrezo.platform.utils.ICallBack;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit.Call;

/**
 * UI model for retaining ticket details.
 */
public class MapSearchTicketModel implements IMapSearchTicketModel {

    /**
     * Posted with STARTED, SUCCEEDED or FAILED while aggregations load; the code here never sets
     * apiError on it.
     */
    public static class LoadAggregationEvent {
        public Event type = null;
        public ApiError apiError = null;

        public LoadAggregationEvent(Event type) {
            this.type = type;
        }
    }

    /**
     * Carries a snapshot array: search results, the subset for SUBSET_UPDATED, or null for STARTED
     * and for the null-body failure. apiError is set only on FAILED events.
     */
    public static class SearchedTicketEvent {
        public Event type = null;
        public ApiError apiError = null;
        public TicketListVo[] ticketBeans = null;

        public SearchedTicketEvent(final Event type, final TicketListVo[] ticketBeans) {
            this.type = type;
            this.ticketBeans = ticketBeans;
        }
    }

    /**
     * Chooses what getActiveCollection returns: setTicketSubset switches to SUBSET, and each
     * successful ticket load switches back to FULL.
     */
    protected enum ModelCollections {
        FULL,
        SUBSET
    }

    /**
     * STARTED comes from both loaders. A ticket load posts UPDATED and then SUCCEEDED.
     * removeTicket and resetTicketSubset post UPDATED alone, and setTicketSubset posts
     * SUBSET_UPDATED.
     */
    public enum Event {
        STARTED,
        SUCCEEDED,
        FAILED,
        UPDATED,
        SUBSET_UPDATED
    }

    public enum SearchType {
        RESUME,
        SEARCH
    }
    protected Context context;
    /**
     * Each of these three maps is keyed by subscription id, then by formatted address, and leads
     * to ids of "anywhere" tickets at that location level; buildGroups fills them and
     * finalizeTicketCollection clears them.
     */
    protected final LongSparseArray<HashMap<String, List<String>>> anywherePerCities = new LongSparseArray<>();
    protected final LongSparseArray<HashMap<String, List<String>>> anywherePerStates = new LongSparseArray<>();
    protected final LongSparseArray<HashMap<String, List<String>>> anywherePerCountry = new LongSparseArray<>();
    /**
     * Subscription id to the ids of its tickets whose location is not "anywhere".
     */
    protected final LongSparseArray<List<String>> localizedGroups = new LongSparseArray<>();
    /**
     * Cache of the id list getSimilarTickets built per subscription; later calls reuse it until
     * finalizeTicketCollection clears it.
     */
    protected final LongSparseArray<List<String>> similarGigsMap = new LongSparseArray<>();
    /**
     * Ticket id to the deadline it had before applyGrouping overwrote it with its group's
     * earliest; getSimilarTickets writes these back.
     */
    protected HashMap<String, String> realDeadlines = new HashMap<>();
    /**
     * Category template fetched once, with a synthetic "general" entry at the front; aggregations
     * is rebuilt from it.
     */
    protected List<DefaultAggregationVo> defaultAggregations = Collections.synchronizedList(new ArrayList<DefaultAggregationVo>());
    protected Call<EvrezoResponseJson<DefaultAggregationVo>> getDefaultAggregations;
    protected Call<EvrezoResponseJson<AggregationTicketsVo>> searchAggregationsCall;
    protected Call<EvrezoResponseJson<TicketListVo>> searchTicketsCall;


    /**
     * Shared by load and loadAggregations; every success and failure path of both callbacks sets
     * it back to false.
     */
    protected boolean loading = false;
    /**
     * After setTicketSubset this holds the caller's own list, and after clearModel it holds a
     * plain ArrayList.
     */
    protected List<TicketListVo> ticketSubset = Collections.synchronizedList(new ArrayList<TicketListVo>());
    /**
     * Scratch list that getSimilarTickets clears and returns on every call, so a list returned
     * earlier changes on the next call.
     */
    protected List<TicketListVo> similarTickets = Collections.synchronizedList(new ArrayList<TicketListVo>());
    /**
     * Flattened result: every member of each multi-ticket group, plus each single ticket, in the
     * order of ticketListGrouped.
     */
    protected List<TicketListVo> searchedTickets = Collections.synchronizedList(new ArrayList<TicketListVo>());
    protected List<AggregationTicketsVo> aggregationTickets = Collections.synchronizedList(new ArrayList<AggregationTicketsVo>());
    protected List<AggregationVo> aggregations = Collections.synchronizedList(new ArrayList<AggregationVo>());
    protected Long ticketsLoadedTimestamp = 0L;
    protected Long categoriesLoadedTimestamp = 0L;
    /**
     * Owning store of the current tickets by id; clearAndRecycleTicketMap hands each value to
     * TicketListsVoPool.recycle.
     */
    protected final HashMap<String, TicketListVo> ticketMap = new HashMap<>();
    /**
     * Ids of the representative tickets applyGrouping emitted; a non-empty list makes
     * hasTicketsSearched true and lets applyGrouping skip regrouping.
     */
    protected final List<String> ticketListGrouped = Collections.synchronizedList(new ArrayList<String>());
    protected ModelCollections activeCollection = ModelCollections.FULL;

    public MapSearchTicketModel(@ApplicationContext Context context) {
        this.context = context;
    }


    /**
     * Reports true to the callback only when a non-null response arrived; loadAggregations chains
     * the aggregation search on that result.
     */
    private class LoadDefaultAggregations extends EvrezoCallback<DefaultAggregationVo> {

        private ICallBack<Boolean> callBack;

        public LoadDefaultAggregations(ICallBack<Boolean> callBack){
            this.callBack = callBack;
        }

        @Override
        public void onError(ApiError apiError) {
            callBack.onCompleted(false);
        }

        @Override
        public void onSuccess(EvrezoResponseJson<DefaultAggregationVo> result) {
            if (result != null) {
                // The list is rebuilt with a blank "general" entry first, so it always has one
                // entry more than the server returned.
                defaultAggregations.clear();
                DefaultAggregationVo generalAggregation = new DefaultAggregationVo();
                generalAggregation.stringId = "general";
                defaultAggregations.add(generalAggregation);
                if (Arrays.asList(result.getDataArray()).size() > 0) {
                    defaultAggregations.addAll(Arrays.asList(result.getDataArray()));
                }

                // Localizes each entry, including the synthetic "general" one.
                for (DefaultAggregationVo agg : defaultAggregations) {
                    agg.updateLocalization(context);
                }
                callBack.onCompleted(true);
            } else {
                callBack.onCompleted(false);
            }
        }
    }


    private class LoadTicketsCallBack extends EvrezoCallback<TicketListVo> {

        /**
         * Uses the connectivity error string when the ApiError has no message; the tag
         * "map_search" separates it from aggregation alerts.
         */
        private void triggerAlert(ApiError e) {
            String message = e.getMessage() != null ? e.getMessage() : EvrezoApp.get().getResources().getString( R.string.error_unable_search_tickets_poor_connectivity );
            AlertDialogEvent.builder().setMessage(message).setCancelable(false).setTag("map_search").send();
            loading = false;
        }

        @Override
        public void onError(final ApiError e) {
            loading = false;
            triggerAlert(e);
            // Nothing was cleared, so the FAILED event carries the results of the previous search.
            SearchedTicketEvent event = new SearchedTicketEvent(Event.FAILED, getTicketsSearched());
            event.apiError = e;
            EventBus.getDefault().post(event);
        }

        @Override
        public void onSuccess(final EvrezoResponseJson<TicketListVo> ticketBeans) {
            if (ticketBeans != null) {

                // Old tickets are recycled before the new ones go in; if the response holds an id
                // twice, the later ticket replaces the earlier in ticketMap.
                clearAndRecycleTicketMap();
                // Going back to FULL makes getActiveCollection return the fresh results even if a
                // subset was active.
                activeCollection = ModelCollections.FULL;
                TicketListVo[] tempBeans = ticketBeans.getDataArray();
                if (tempBeans.length > 0) {
                    for (TicketListVo temp : tempBeans) {
                        temp.setCategory(TicketVo.TicketCategory.AVAILABLE);
                        ticketMap.put(temp.getId(), temp);
                    }
                }
                // Must run after ticketMap is filled, since grouping reads tickets only through
                // ticketMap.
                finalizeTicketCollection();
                ticketsLoadedTimestamp = System.currentTimeMillis();

                // Each event gets its own snapshot array, taken after finalizeTicketCollection
                // rebuilt searchedTickets.
                SearchedTicketEvent updatedEvent = new SearchedTicketEvent(Event.UPDATED, getTicketsSearched());
                EventBus.getDefault().post(updatedEvent);

                SearchedTicketEvent succeededEvent = new SearchedTicketEvent(Event.SUCCEEDED, getTicketsSearched());
                EventBus.getDefault().post(succeededEvent);
                loading = false;
            } else {
                // A null body is handled like a timeout; triggerAlert resets loading on this path.
                ApiError timeout = new ApiError();
                timeout.setMessage("timed out");
                SearchedTicketEvent event = new SearchedTicketEvent(Event.FAILED, null);
                event.apiError = timeout;
                EventBus.getDefault().post(event);
                triggerAlert(timeout);
            }
        }
    }

    private class LoadLocationsOfAggregationsCallBack extends EvrezoCallback<AggregationTicketsVo> {

        /**
         * Unlike the ticket callback, this alert also posts the FAILED event, so onError and a
         * null body each give exactly one FAILED event.
         */
        private void triggerAlert(ApiError e) {
            String message = e.getMessage() != null ? e.getMessage() : EvrezoApp.get().getResources().getString( R.string.error_unable_search_tickets_poor_connectivity );
            AlertDialogEvent.builder().setMessage(message).setCancelable(false).setTag("aggregation").send();
            EventBus.getDefault().post(new LoadAggregationEvent(Event.FAILED));
            loading = false;
        }

        @Override
        public void onError(ApiError e) {
            triggerAlert(e);
        }

        @Override
        public void onSuccess(EvrezoResponseJson<AggregationTicketsVo> ticketBeans) {
            if (ticketBeans != null) {
                // Counts are rebuilt only when the response has aggregation metadata; otherwise
                // the previous aggregations stay.
                if(ticketBeans.getMetaData() != null && ticketBeans.getMetaData().getAggregation() != null ) {
                    loading = false;
                    aggregations.clear();
                    // One entry per default aggregation, with count 0 unless a server entry
                    // matches its id. Example: defaults with ids 5 and 7 and a server entry {id 7,
                    // count 3} give 5 → 0 and 7 → 3. When several server entries match, the last
                    // one wins.
                    for(DefaultAggregationVo vo : defaultAggregations){
                        AggregationVo aggVo = new AggregationVo();
                        aggVo.id = vo.id;
                        aggVo.name = vo.name;
                        aggVo.description = vo.description;
                        aggVo.stringId = vo.stringId;
                        aggVo.count = 0;
                        for (AggregationVo serverAggregation : ticketBeans.getMetaData().getAggregation()) {
                            if(aggVo.id == serverAggregation.id){
                                aggVo.count = serverAggregation.count;
                            }
                        }
                        aggregations.add(aggVo);
                    }
                }

                // aggregationTickets is replaced whether or not metadata was present.
                aggregationTickets.clear();
                AggregationTicketsVo[] tempAggregationTicketBeans = ticketBeans.getDataArray();
                Collections.addAll(aggregationTickets, tempAggregationTicketBeans);
                categoriesLoadedTimestamp = System.currentTimeMillis();
                loading = false;
                EventBus.getDefault().post(new LoadAggregationEvent(Event.SUCCEEDED));
            } else {
                ApiError timeout = new ApiError();
                timeout.setMessage("timed out");
                triggerAlert(timeout);
            }
        }
    }

    /**
     * A ticket with subscription id 0 joins no group, so applyGrouping later finds no similar
     * tickets and emits it alone with group size 1.
     */
    private void buildGroups(TicketListVo ticket) {

        //don't group if we don't have a subscription
        if(ticket.getSubscriptionId() != 0){

            // Anywhere tickets go into per-level buckets keyed by formatted address; every other
            // ticket goes into localizedGroups. A location level other than the three cases joins
            // no bucket.
            if (ticket.getLocation().isAnywhere()) {

                List<String> listOfDeadlines;

                switch (ticket.getLocation().locationLevel()) {
                    case COUNTRY:
                        // get with a default returns a fresh map when the subscription is new; the
                        // put below stores it, which matters only on that first insertion.
                        HashMap<String, List<String>> anywherePerCountryMap = anywherePerCountry.get(ticket.getSubscriptionId(), new HashMap<String, List<String>>());
                        listOfDeadlines = anywherePerCountryMap.get(ticket.getLocation().getFormatedAddress());
                        if (listOfDeadlines == null) {
                            listOfDeadlines = new ArrayList<>();
                        }
                        listOfDeadlines.add(ticket.getId());
                        anywherePerCountryMap.put(ticket.getLocation().getFormatedAddress(), listOfDeadlines);
                        anywherePerCountry.put(ticket.getSubscriptionId(), anywherePerCountryMap);
                        break;
                    case STATE:
                        HashMap<String, List<String>> anywherePerStateMap = anywherePerStates.get(ticket.getSubscriptionId(), new HashMap<String, List<String>>());
                        listOfDeadlines = anywherePerStateMap.get(ticket.getLocation().getFormatedAddress());
                        if (listOfDeadlines == null) {
                            listOfDeadlines = new ArrayList<>();
                        }
                        listOfDeadlines.add(ticket.getId());
                        anywherePerStateMap.put(ticket.getLocation().getFormatedAddress(), listOfDeadlines);
                        anywherePerStates.put(ticket.getSubscriptionId(), anywherePerStateMap);
                        break;
                    case CITY:
                        HashMap<String, List<String>> anywherePerCityMap = anywherePerCities.get(ticket.getSubscriptionId(), new HashMap<String, List<String>>());
                        listOfDeadlines = anywherePerCityMap.get(ticket.getLocation().getFormatedAddress());
                        if (listOfDeadlines == null) {
                            listOfDeadlines = new ArrayList<>();
                        }
                        listOfDeadlines.add(ticket.getId());
                        anywherePerCityMap.put(ticket.getLocation().getFormatedAddress(), listOfDeadlines);
                        anywherePerCities.put(ticket.getSubscriptionId(), anywherePerCityMap);
                        break;
                }

            } else {
                // Same get-with-default pattern: the put keeps a newly created list.
                List<String> simGigs = localizedGroups.get(ticket.getSubscriptionId(), new ArrayList<String>());
                simGigs.add(ticket.getId());
                localizedGroups.put(ticket.getSubscriptionId(), simGigs);
            }
        }
    }

    /**
     * Recycles each stored ticket while removing it. Lists that still point at those tickets, such
     * as searchedTickets, are not cleared here.
     */
    private void clearAndRecycleTicketMap() {
        Iterator<Map.Entry<String, TicketListVo>> iterator = ticketMap.entrySet().iterator();
        while(iterator.hasNext()){
            Map.Entry<String, TicketListVo> entry = iterator.next();
            TicketListsVoPool.recycle(entry.getValue());
            iterator.remove();
        }
        ticketMap.clear();
    }

    /**
     * Orders keys by ascending value. For each sorted value it takes the alphabetically first
     * remaining key whose value is not above it. Example: {b:1, a:2, c:1} gives values [1,1,2] and
     * keys [a,b,c]. The picks are b, then c, then a, so the result is {b:1, c:1, a:2}.
     */
    private static LinkedHashMap<String, Double> sortByValues(HashMap<String, Double> map) {
        List<String> mapKeys = new ArrayList<>(map.keySet());
        List<Double> mapValues = new ArrayList<>(map.values());
        Collections.sort(mapValues);
        Collections.sort(mapKeys);

        LinkedHashMap<String, Double> sortedMap = new LinkedHashMap<>();

        Iterator<Double> valueIt = mapValues.iterator();
        while (valueIt.hasNext()) {
            Double val = valueIt.next();
            Iterator<String> keyIt = mapKeys.iterator();

            while (keyIt.hasNext()) {
                String key = keyIt.next();
                Double comp1 = map.get(key);

                if (comp1 <= val) {
                    keyIt.remove();
                    sortedMap.put(key, map.get(key));
                    break;
                }
            }
        }
        return sortedMap;
    }

    /**
     * With a cached ticketListGrouped and refreshGrouping false, this ignores ticketsLoaded and
     * returns the cached ids still in ticketMap. Otherwise each new subscription id gets its
     * similar tickets sorted by distance. The nearest, cheapesGig, receives the group size and is
     * emitted as the representative.
     */
    @Override
    public ILeanTicket[] applyGrouping(ILeanTicket[] ticketsLoaded, boolean refreshGrouping) {
        ILeanTicket[] tickets;
        List<ILeanTicket> groupedTickets = new ArrayList<ILeanTicket>();

        if (refreshGrouping) {
            ticketListGrouped.clear();
        }

        // Ids removed from ticketMap since grouping are skipped here.
        if (!ticketListGrouped.isEmpty()) {
            for (String id : ticketListGrouped) {
                TicketListVo ticket = getTicketById(id);
                if (ticket != null) {
                    groupedTickets.add(ticket);
                }
            }
            tickets = groupedTickets.toArray(new ILeanTicket[groupedTickets.size()]);
        } else {
            List<Long> groups = new ArrayList<>();
            for (ILeanTicket ticket : ticketsLoaded) {
                // groups records only subscriptions that produced a non-empty group, so tickets
                // without one are each emitted separately.
                if (groups.indexOf(ticket.getSubscriptionId()) == -1) {
                    // sortedTickets is the shared similarTickets list, so it is only valid until
                    // the next getSimilarTickets call.
                    List<TicketListVo> sortedTickets = sortTicketsByDistance(getSimilarTickets(ticket.getSubscriptionId()));
                    //set group size and earliest deadline on the nearest gig in the group
                    if (sortedTickets.size() > 0) {
                        sortedTickets.get(0).setGroupSize(sortedTickets.size());
                        TicketListVo cheapesGig = sortedTickets.get(0);

                        // haveSameDeadline returns true for an empty or single-ticket list, so a
                        // lone member keeps its deadline.
                        boolean sameDeadline = haveSameDeadline(sortedTickets);
                        if (!sameDeadline) {
                            // This sorts the same list in place, which is why cheapesGig is read
                            // before it. Its real deadline is saved first so getSimilarTickets can
                            // write it back.
                            List<TicketListVo> ticketsSortedByDeadline = sortTicketsByDeadline(sortedTickets);
                            realDeadlines.put(cheapesGig.getId(), cheapesGig.getDeadline());
                            cheapesGig.setDeadline(ticketsSortedByDeadline.get(0).getDeadline());
                        }

                        groupedTickets.add(cheapesGig);
                        ticketListGrouped.add(cheapesGig.getId());
                        groups.add(ticket.getSubscriptionId());

                    } else {
                        // No group was found, for example with subscription id 0, so the ticket
                        // stands alone.
                        ticket.setGroupSize(1);
                        ticketListGrouped.add(ticket.getId());
                        groupedTickets.add(ticket);
                    }
                }
            }
            tickets = groupedTickets.toArray(new ILeanTicket[groupedTickets.size()]);
        }
        return tickets;
    }

    @Override
    public void clearModel() {

        // Leaves the anywhere maps, similarGigsMap, aggregation data and the loading flag
        // untouched.
        clearAndRecycleTicketMap();
        localizedGroups.clear();
        ticketListGrouped.clear();
        searchedTickets.clear();
        ticketSubset = new ArrayList<TicketListVo>();
        realDeadlines = new HashMap<String, String>();

        // Called from load before searchTicketsCall is reassigned, so this cancels the previous
        // search, not the new one.
        if (searchTicketsCall != null) {
            try {
                searchTicketsCall.cancel();
            } catch (Exception e) {
                AppLogger.error("MapSearchTicketModel clearModel " + e.getMessage());
            }
        }
    }

    /**
     * The caches must be emptied first because buildGroups only appends. applyGrouping then runs
     * with refresh true to rebuild ticketListGrouped from scratch.
     */
    protected void finalizeTicketCollection() {

        searchedTickets.clear();
        similarTickets.clear();
        similarGigsMap.clear();
        anywherePerCities.clear();
        anywherePerStates.clear();
        anywherePerCountry.clear();
        localizedGroups.clear();

        TicketListVo[] tickets = ticketMap.values().toArray(new TicketListVo[ticketMap.size()]);
        for (TicketListVo ticketBean : tickets) {
            buildGroups(ticketBean);
        }

        applyGrouping(tickets, true);

        String id;
        // Expands each representative: a group larger than one contributes all its members, taken
        // from the similarGigsMap cache. That cache path writes back each member's saved real
        // deadline, the representative's included.
        for (int i = 0; i < ticketListGrouped.size(); i++) {

            id = ticketListGrouped.get(i);
            TicketListVo theTicket = getTicketById(id);

            if (theTicket != null) {
                if (theTicket.getGroupSize() > 1) {
                    searchedTickets.addAll(getSimilarTickets(theTicket.getSubscriptionId()));
                } else {
                    searchedTickets.add(theTicket);
                }
            }
        }
    }

    @Override
    public TicketListVo[] getActiveCollection() {
        // In SUBSET mode this returns the subset even after it has been cleared to empty.
        if (activeCollection == ModelCollections.SUBSET) {
            return ticketSubset.toArray(new TicketListVo[ticketSubset.size()]);
        } else {
            return getTicketsSearched();
        }
    }

    @Override
    public AggregationTicketsVo[] getAggregationTickets() {
        return aggregationTickets.toArray(new AggregationTicketsVo[aggregationTickets.size()]);
    }

    @Override
    public AggregationVo[] getAggregations() {
        return aggregations.toArray(new AggregationVo[aggregations.size()]);
    }

    /**
     * Picks a random other ticket from the same anywhere bucket whose deadline string equals this
     * ticket's. It returns "" when the level has no bucket or fewer than two tickets share the
     * deadline.
     */
    @Override
    public String getAlternativeAnywhereTicketId(TicketListVo ticket) {

        HashMap<String, List<String>> vals;

        switch (ticket.getLocation().locationLevel()) {
            case COUNTRY:
                vals = anywherePerCountry.get(ticket.getSubscriptionId());
                break;
            case STATE:
                vals = anywherePerStates.get(ticket.getSubscriptionId());
                break;
            case CITY:
                vals = anywherePerCities.get(ticket.getSubscriptionId());
                break;
            default:
                vals = null;
                break;
        }

        if (vals != null) {

            List<String> gigIds = vals.get(ticket.getLocation().getFormatedAddress());
            List<String> gigsWithDeadline = new ArrayList<>();
            for (int i = 0; i < gigIds.size(); i++) {
                TicketListVo tempTicket = getTicketById(gigIds.get(i));
                if (tempTicket.getDeadline().equals(ticket.getDeadline())) {
                    gigsWithDeadline.add(tempTicket.getId());
                }
            }

            // With at least two matches the loop keeps drawing until it gets an id other than the
            // ticket's own. Example: three matching ids including its own give each draw a 2 in 3
            // chance.
            if (gigsWithDeadline.size() > 1) {
                String ticketId;
                do {
                    int randomindex = (int) (Math.random() * gigsWithDeadline.size());
                    ticketId = gigsWithDeadline.get(randomindex);
                } while (ticketId.equals(ticket.getId()));

                return ticketId;
            }
        }

        return "";
    }

    /**
     * On a cache hit, this rebuilds from similarGigsMap and writes saved real deadlines back.
     * Otherwise it adds the localized tickets, then one ticket per distinct deadline from each
     * anywhere bucket, and caches the resulting ids. Either way the shared list comes back sorted
     * by distance.
     */
    @Override
    public List<TicketListVo> getSimilarTickets(long subscriptionId) {

        TicketListVo ticketListVo;
        similarTickets.clear();

        // A cached empty list counts as a miss, so a subscription with no tickets is recomputed on
        // each call.
        if (similarGigsMap.get(subscriptionId) != null && similarGigsMap.get(subscriptionId).size() > 0) {
            for (int i = 0; i < similarGigsMap.get(subscriptionId).size(); i++) {
                ticketListVo = getTicketById(similarGigsMap.get(subscriptionId).get(i));
                if (ticketListVo != null) {
                    if (realDeadlines.containsKey(ticketListVo.getId())) {
                        ticketListVo.setDeadline(realDeadlines.get(ticketListVo.getId()));
                    }
                    similarTickets.add(ticketListVo);
                }
            }

        } else {

            //first add all the localized gigs without any sorting or grouping
            List<String> simGigs = localizedGroups.get(subscriptionId);
            if (simGigs != null) {
                for (int i = 0; i < simGigs.size(); i++) {
                    ticketListVo = getTicketById(simGigs.get(i));
                    if (ticketListVo != null) {
                        similarTickets.add(ticketListVo);
                    }
                }
            }
            //we have to group anywhere gigs and add them

            List<HashMap<String, List<String>>> arr = new ArrayList<>(Arrays.asList(
                    anywherePerCities.get(subscriptionId),
                    anywherePerStates.get(subscriptionId),
                    anywherePerCountry.get(subscriptionId)));

            List<TicketListVo> sameGigs = new ArrayList<>();

            for (int j = 0; j < arr.size(); j++) {

                if (arr.get(j) != null) {
                    Iterator<String> it = arr.get(j).keySet().iterator();
                    while (it.hasNext()) {

                        String key = it.next();

                        sameGigs.clear();

                        List<String> ids = arr.get(j).get(key);
                        // Empty buckets are skipped because the step below reads sameGigs.get(0).
                        if (ids.size() > 0) {
                            for (int i = 0; i < ids.size(); i++) {
                                ticketListVo = getTicketById(ids.get(i));
                                if (ticketListVo != null) {
                                    if (realDeadlines.containsKey(ticketListVo.getId())) {
                                        ticketListVo.setDeadline(realDeadlines.get(ticketListVo.getId()));
                                    }
                                    sameGigs.add(ticketListVo);
                                }
                            }

                            // After sorting by deadline, equal deadlines sit next to each other,
                            // so comparing neighbours keeps the first of each run. Example:
                            // deadlines [D1, D1, D2] keep the first D1 ticket and the D2 ticket.
                            sameGigs = sortTicketsByDeadline(sameGigs);

                            //add only one gig per deadline
                            similarTickets.add(sameGigs.get(0));
                            for (int i = 1; i < sameGigs.size(); i++) {
                                if (!sameGigs.get(i - 1).getDeadline().equals(sameGigs.get(i).getDeadline())) {
                                    similarTickets.add(sameGigs.get(i));
                                }
                            }
                        }
                    }
                }
            }

            //add the grouped ticket ids to the lookup map for later use
            List<String> ids = similarGigsMap.get(subscriptionId, new ArrayList<String>());
            // The cached list is reused in place and refilled with the ids just collected.
            ids.clear();
            for (TicketListVo beanTicket : similarTickets) {
                ids.add(beanTicket.getId());
            }
            similarGigsMap.put(subscriptionId, ids);
        }

        return sortTicketsByDistance(similarTickets);
    }

    @Override
    public TicketListVo getTicketById(String ticketId) {
        // Returns null for an id not in the current results; callers here check for that.
        return ticketMap.get(ticketId);
    }

    @Override
    public List<TicketListVo> getTicketSubset() {
        // Returns the live list, so changes to it show up in later getActiveCollection calls.
        return ticketSubset;
    }

    @Override
    public TicketListVo[] getTicketsSearched() {
        // Returns a fresh array, so callers can hold it while the model rebuilds searchedTickets.
        return searchedTickets.toArray(new TicketListVo[searchedTickets.size()]);
    }

    @Override
    public boolean hasCategoriesLoaded() {
        // Becomes true after the first successful aggregation response and stays true after
        // clearModel.
        return categoriesLoadedTimestamp != 0L;
    }

    @Override
    public boolean hasTicketsSearched() {
        return ticketListGrouped.size() > 0;
    }

    @Override
    public boolean haveSameDeadline(List<TicketListVo> tickets) {
        // Compares neighbouring deadline strings, so it assumes equal deadlines sit next to each
        // other or the list is ordered by deadline.
        for (int i = 1; i < tickets.size(); i++) {
            if (!tickets.get(i - 1).getDeadline().equals(tickets.get(i).getDeadline())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public void load(MapRadiusVo mapVo) {
        // -1 means no grouping query parameter and no clearModel before the search.
        load(mapVo, -1);
    }

        @Override
        public void load(MapRadiusVo mapVo, int PingBackGroupingCount) {

            if (!loading) {
                loading = true;

                Call<EvrezoResponseJson<TicketListVo>> call;
                String query = "";
                if (PingBackGroupingCount > -1) {
                    if (PingBackGroupingCount != 0)
                        query += PingBackGroupingCount;

                    clearModel();
                    call = RetrofitUtil.getApi().searchMapTicket(true, mapVo.lat, mapVo.lng, false, (int) mapVo.radius, query);
                } else {
                    call = RetrofitUtil.getApi().searchMapTicket(true, mapVo.lat, mapVo.lng, false, (int) mapVo.radius);
                }
                // Stored so clearModel can cancel it; the STARTED event is posted after
                // enqueueing.
                searchTicketsCall = call;
                searchTicketsCall.enqueue(new LoadTicketsCallBack());

                SearchedTicketEvent event = new SearchedTicketEvent( Event.STARTED, null );
                EventBus.getDefault().post(event);
            }
        }

    /**
     * The STARTED event is posted here and again in either branch below, so subscribers may see it
     * more than once per load.
     */
    @Override
    public void loadAggregations(MapRadiusVo mapRadiusVo) {

        if (loading == false) {
            loading = true;

            EventBus.getDefault().post(new LoadAggregationEvent(Event.STARTED));

            // The category list is fetched only while defaultAggregations is empty, and the
            // aggregation search is chained from its callback.
            if (defaultAggregations.size() == 0) {
                String org = null;
                EventBus.getDefault().post(new LoadAggregationEvent(Event.STARTED));
                // org is null, so the request body sends organization_id as JSON null.
                String paramsJson = "{\"type\": \"PROJECT_CATEGORY\", \"organization_id\" : " + org + "}";
                JsonObject object = new JsonParser().parse(paramsJson).getAsJsonObject();

                getDefaultAggregations = RetrofitUtil.getApi().getAggregationsTags(object);
                getDefaultAggregations.enqueue(new LoadDefaultAggregations(new ICallBack<Boolean>() {
                    @Override
                    public void onCompleted(Boolean aBoolean) {
                        // A failed category fetch shows the same alert and FAILED event as the
                        // aggregation callback, and it releases loading.
                        if(aBoolean){
                            searchAggregationsCall = RetrofitUtil.getApi().searchMapAggregations(true, mapRadiusVo.lat, mapRadiusVo.lng, true, true, (int) mapRadiusVo.radius);
                            searchAggregationsCall.enqueue(new LoadLocationsOfAggregationsCallBack());
                        }else{
                            String message = EvrezoApp.get().getResources().getString( R.string.error_unable_search_tickets_poor_connectivity );
                            AlertDialogEvent.builder().setMessage(message).setCancelable(false).setTag("aggregation").send();
                            EventBus.getDefault().post(new LoadAggregationEvent(Event.FAILED));
                            loading = false;
                        }
                    }
                }));
            } else {
                searchAggregationsCall = RetrofitUtil.getApi().searchMapAggregations(true, mapRadiusVo.lat, mapRadiusVo.lng, true, true, (int) mapRadiusVo.radius);
                searchAggregationsCall.enqueue(new LoadLocationsOfAggregationsCallBack());
                EventBus.getDefault().post(new LoadAggregationEvent(Event.STARTED));
            }
        }
    }

    /**
     * Removes the ticket without recycling it, then regroups the remaining tickets. UPDATED is
     * posted only when the id was present; the subset is cleared in every case.
     */
    @Override
    public void removeTicket(String ticketId) {
        List<TicketListVo> newList = new LinkedList<>();
        ticketSubset.clear();
        if (ticketMap.get(ticketId) != null) {
            ticketMap.remove(ticketId);
            finalizeTicketCollection();
            SearchedTicketEvent updatedEvent = new SearchedTicketEvent(Event.UPDATED, getTicketsSearched());
            EventBus.getDefault().post(updatedEvent);
        }

    }

    @Override
    public void resetTicketSubset() {
        // Clears the subset in place without switching activeCollection, then posts UPDATED with
        // the full results.
        if (ticketSubset != null && ticketSubset.size() > 0) {
            ticketSubset.clear();
        }
        SearchedTicketEvent updatedEvent = new SearchedTicketEvent(Event.UPDATED, getTicketsSearched());
        EventBus.getDefault().post( updatedEvent );
    }

    @Override
    public void setTicketSubset(List<TicketListVo> ticketBeans) {
        // Keeps the caller's list by reference, so later clears in resetTicketSubset or
        // removeTicket also empty the caller's list; a null argument fails at toArray.
        ticketSubset = ticketBeans;
        activeCollection = ModelCollections.SUBSET;
        SearchedTicketEvent ticketEvent = new SearchedTicketEvent(Event.SUBSET_UPDATED, ticketBeans.toArray(new TicketListVo[ticketBeans.size()]));
        EventBus.getDefault().post( ticketEvent );
    }

    @Override
    public List<TicketListVo> sortTicketsByDeadline(List<TicketListVo> returnItems) {
        // Sorts in place by getDeadlineLong and returns the same list, so callers that pass a
        // shared list see it reordered.
        Collections.sort(returnItems, (x, y) -> Double.compare( x.getDeadlineLong(), y.getDeadlineLong() ));
        return returnItems;
    }

    @Override
    public List<TicketListVo> sortTicketsByDistance(List<TicketListVo> tickets) {
        //Set Up Distance Sort

        LocationVo currentLocation = EvrezoApp.getAppComponent().getSessionModel().getLocation();
        // Sorts in place by distance from the session location; with no location, the order is
        // left unchanged.
        if (currentLocation != null) {
            double latFrom = currentLocation.latitude;
            double lngFrom = currentLocation.longitude;
            Collections.sort( tickets, (x, y) -> Double.compare( x.getDistanceFrom(latFrom, lngFrom), y.getDistanceFrom(latFrom, lngFrom) ) );
        }
        return tickets;
    }

}
