/*
 * Holds a set of selected tickets keyed by ticket id, so adding a ticket with an id already
 * present replaces the earlier one. The other methods read that map: they copy its values into
 * lists, sum the durations into an "h:mm" string, or pull out each ticket's ticketBean. Iteration
 * follows HashMap order, so callers get no insertion order.
 */
package com.evrezo.platform.data.models;

import com.evrezo.platform.data.vos.SelectedTicketVo;
import com.evrezo.platform.data.vos.TicketListVo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * This class is just keeping the selected tickets.
 */
public class SelectedTickets {
    /**
     * Keyed by SelectedTicketVo.id. isSelected and removeTicket use the same id string.
     */
    private HashMap<String, SelectedTicketVo> map;

    public SelectedTickets() {
        map = new HashMap<>();
    }

    public void addTicket(SelectedTicketVo ticket) {
        map.put(ticket.id, ticket);
    }

    public void clearCollection() {
        map.clear();
    }

    public ArrayList<SelectedTicketVo> getCollection() {
        // A new ArrayList copy is returned, so callers can change it without touching the map.
        Collection<SelectedTicketVo> col = map.values();
        return new ArrayList<>(col);
    }

    public String getLengthOfTime() {
        ArrayList<SelectedTicketVo> selectedTickets = getCollection();
        int totalTimeInMinutes = 0;
        for (int i = 0; i < selectedTickets.size(); i++) {
            totalTimeInMinutes += selectedTickets.get(i).totalTimeInMinutes;
        }

        // Zero minutes yields "00:00", but hours are otherwise not padded. For example, 60 minutes
        // gives "1:00" and 125 minutes gives 125/60 = 2 and 125%60 = 5, so "2:05".
        if (totalTimeInMinutes == 0) {
            return "00:00";
        } else {

            long hours = totalTimeInMinutes / 60;
            long minutes = totalTimeInMinutes % 60;

            if (minutes != 0) {
                if (minutes < 10) {
                    return hours + ":0" + minutes;
                }
                return hours + ":" + minutes;
            } else {
                return hours + ":00";
            }
        }
    }

    public LinkedList<TicketListVo> getTicketBeans() {
        LinkedList<TicketListVo> ret = new LinkedList<>();
        ArrayList<SelectedTicketVo> selected = getCollection();
        for (int i = 0; i < selected.size(); i++) {
            ret.add(selected.get(i).ticketBean);
        }

        return ret;
    }

    public boolean isSelected(String id) {
        return map.containsKey(id);
    }

    public void removeTicket(String ticket) {
        map.remove(ticket);
    }

    /**
     * Replaces the whole selection. Duplicate ids in the input keep the last entry.
     */
    public void setCollection(ArrayList<SelectedTicketVo> collection) {
        map.clear();
        for (SelectedTicketVo selectedTag : collection) {
            map.put(selectedTag.id, selectedTag);
        }
    }
}
