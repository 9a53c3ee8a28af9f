/*
 * Orders and groups lists of lean tickets for display. The void sort methods reorder the caller's
 * list in place, while sortTicketsByFeatured and sortTicketsByLocation build and return a new
 * list. sortTicketsByLocation is the only method that sets group headers. The deadline, start-date
 * and title sorts clear the header on the first ticket of each comparison. The distance and
 * earnings sorts leave headers untouched. Distance sorting reads the session's user location once
 * per call.
 */
package com.evrezo.platform.utils;

import android.content.Context;

import com.evrezo.platform.BuildConfig;
import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.data.vos.ILeanTicket;
import com.evrezo.platform.data.vos.LocationFilterGroupHeaderVo;
import com.evrezo.platform.data.vos.LocationVo;
import com.evrezo.platform.data.vos.TicketListVo;
import com.evrezo.platform.utils.interfaces.ITicketFilterUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class TicketFilterUtil implements ITicketFilterUtil {

    /**
     * Returns true only when the array holds at least one ticket and none of them can be
     * rescheduled; null or empty input gives false.
     */
    @Override
    public boolean checkIfAllHardDated(TicketListVo[] tickets) {

        if (tickets == null || tickets.length == 0 ) {
            return false;
        }

        for(TicketListVo ticket : tickets){
            // One reschedulable ticket is enough to end the scan with false.
            if(ticket.getCanReschedule())
            {return false;}
        }
        return true;

    }

    protected LocationVo getUserLocation() {
        return EvrezoApp.getAppComponent().getSessionModel().getLocation();
    }

    @Override
    public void sortTicketsByDeadline(List<? extends ILeanTicket> tickets) {
        // A null or recycled ticket on either side compares as equal to anything, so such tickets
        // get no defined place in the order.
        Collections.sort(tickets, (firstTkt, secondTkt) -> {
            if (firstTkt == null || firstTkt.isRecycled()) return 0;
            if (secondTkt == null || secondTkt.isRecycled()) return 0;

            // Clears a header left by location grouping on the first ticket of each comparison;
            // the ordering itself puts the earliest deadline first.
            firstTkt.setFilteredGroupHeader(null);

            return Long.compare(firstTkt.getDeadlineLong(),secondTkt.getDeadlineLong());
        });
    }

    @Override
    public void sortTicketsByDistance(List<? extends ILeanTicket> tickets) {
        // The location is read once before sorting, so every comparison measures from the same
        // point.
        final LocationVo currentLoc = getUserLocation();
        final double curLat = currentLoc.latitude;
        final double curLng = currentLoc.longitude;

        Collections.sort(tickets, (firstTkt, secondTkt) -> {
            if (firstTkt == null || firstTkt.isRecycled()) return 0;
            if (secondTkt == null || secondTkt.isRecycled()) return 0;

            // Nearest ticket first.
            return Double.compare(firstTkt.getDistanceFrom(curLat,curLng),secondTkt.getDistanceFrom(curLat,curLng));
        });
    }

    @Override
    public void sortTicketsByEarnings(List<? extends ILeanTicket> tickets) {
        Collections.sort(tickets, (firstTkt, secondTkt) -> {
            if (firstTkt == null || firstTkt.isRecycled()) return 0;
            if (secondTkt == null || secondTkt.isRecycled()) return 0;

            // The arguments are swapped so the highest price comes first, e.g. prices 5 and 10
            // sort as 10, 5.
            return Double.compare(secondTkt.getPrice(), firstTkt.getPrice());
        });
    }

    @Override
    public List<ILeanTicket> sortTicketsByFeatured(List<? extends ILeanTicket> tickets) {
        List<ILeanTicket> resultTickets = new ArrayList<>();
        // projectIdIndex is where the next featured ticket is inserted. Featured tickets keep
        // their input order at the front and the rest keep theirs behind them, e.g. [A, B*, C*, D]
        // becomes [B*, C*, A, D].
        int projectIdIndex = 0;
        List<String> featuredProjectIds = Arrays.asList(BuildConfig.FEATURED_PROJECT_IDS);

        for (ILeanTicket ticket : tickets) {
            // Subscription ids are compared as strings against the build-time list of featured
            // ids.
            if (featuredProjectIds.contains(String.valueOf(ticket.getSubscriptionId()))) {
                resultTickets.add(projectIdIndex, ticket);
                projectIdIndex++;
            } else {
                resultTickets.add(ticket);
            }
        }

        return resultTickets;
    }

    @Override
    public List<ILeanTicket> sortTicketsByLocation(List<? extends ILeanTicket> tickets) {
        // LinkedHashMap keeps the groups in the order in which each location first appears in the
        // input.
        final Map<String, List<ILeanTicket>> groupMap = new LinkedHashMap<>();

        List<ILeanTicket> resultTickets = new ArrayList<>();

        //Map the tickets by location
        for (ILeanTicket tkt : tickets) {
            final String locId = tkt.getLocation().getId();
            if (!groupMap.containsKey(locId)) {
                groupMap.put(locId, new LinkedList<ILeanTicket>());
            }
            groupMap.get(locId).add(tkt);
        }

        //Iterate through the locations
        final String[] groupIds = groupMap.keySet().toArray(new String[groupMap.size()]);
        // The output is each group's tickets in input order, with the groups placed one after
        // another.
        for (String groupId : groupIds) {
            //Contains the tickets for each group
            final ILeanTicket[] singleGroup = groupMap.get(groupId).toArray(new ILeanTicket[groupMap.get(groupId).size()]);

            //Get the sum of the time estimates
            long durInSeconds = 0;
            int totTickets = singleGroup.length;
            // Time estimates are summed in seconds.
            for (ILeanTicket tkt : singleGroup) {
                durInSeconds += tkt.getTimeEstimate();
            }

            int i = 0;
            for (ILeanTicket tkt : singleGroup) {
                //Update the header
                if ( i == 0 ) {
                    // totalSeconds actually holds whole minutes, e.g. estimates of 3600 and 1800
                    // seconds give 5400 / 60 = 90, so 1 hour and 30 minutes.
                    long totalSeconds = durInSeconds / 60;
                    long minutes = totalSeconds % 60;
                    long hours = totalSeconds / 60;

                    final Context context = EvrezoApp.getAppComponent().getContext();
                    String format = context.getString(R.string.total_duration_header);

                    // Bold markers are stripped here rather than turned into HTML, so the header
                    // is plain text.
                    String durationTime = EvrezoApp.getAppComponent().getTicketViewUtils().getFormattedDuration(context, hours, minutes)
                            .replace("$[b]$", "")
                            .replace("$[/b]$", "");
                    String header = String.format(format, String.valueOf(totTickets), durationTime);
                    // Only the first ticket of each group carries the header, which holds the
                    // group's ticket count and total duration.
                    tkt.setFilteredGroupHeader(new LocationFilterGroupHeaderVo(header));
                }
                i++;
                //Add each ticket of the current group
                resultTickets.add(tkt);
            }
        }

        return resultTickets;
    }

    @Override
    public void sortTicketsBystartDate(List<? extends ILeanTicket> tickets) {
        Collections.sort(tickets, (firstTkt, secondTkt) -> {
            // The header is cleared before the null and recycled checks, so it is cleared even
            // when the comparison returns 0.
            if (firstTkt != null) firstTkt.setFilteredGroupHeader(null);

            if (firstTkt == null || firstTkt.isRecycled()) return 0;
            if (secondTkt == null || secondTkt.isRecycled()) return 0;

            // Earliest start date first.
            return Long.compare(firstTkt.getStartDateLong(), secondTkt.getStartDateLong());

        });
    }

    @Override
    public void sortTicketsFromAtoZ(List<? extends ILeanTicket> tickets) {
        Collections.sort(tickets, (firstTkt, secondTkt) -> {
            firstTkt.setFilteredGroupHeader(null);
            // Compares lowercase titles, so case is ignored; A comes first.
            return firstTkt.getTitleLowercase().compareTo(secondTkt.getTitleLowercase());
        });
    }

    @Override
    public void sortTicketsFromZtoA(List<? extends ILeanTicket> tickets) {
        Collections.sort(tickets, (firstTkt, secondTkt) -> {
            firstTkt.setFilteredGroupHeader(null);
            // The arguments are swapped to put Z first.
            return secondTkt.getTitleLowercase().compareTo(firstTkt.getTitleLowercase());
        });
    }
}
