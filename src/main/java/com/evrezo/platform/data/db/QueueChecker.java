/*
 * Saves a batch of tickets through HawkDatabase.saveTicket and reports one overall result. Each
 * save callback records the ticket as saved or failed and calls checkQueue. Once saved plus failed
 * reaches the total, it reports true if nothing failed, or else resubmits the failed tickets. The
 * retry counter allows one retry pass, after which the callback receives false.
 */
package com.evrezo.platform.data.db;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.data.vos.TicketVo;
import com.evrezo.platform.utils.AppLogger;
import com.evrezo.platform.utils.ICallBack;

import java.util.LinkedList;

class QueueChecker {

    final HawkDatabase database;
    final ICallBack callback;
    LinkedList savedTicketIds;
    LinkedList failedTickets;
    private int total;
    private int retry;

    QueueChecker(HawkDatabase database, int total, ICallBack callback) {
        this.database = database;
        this.callback = callback;
        this.total = total;
        savedTicketIds = new LinkedList<>();
        retry = 0;
    }

    private void checkQueue() {
        // Example: total 3 with 2 saved and 1 failed reaches 3, so the single failed ticket is
        // resubmitted.
        int processedTickets = failedTickets.size() + savedTicketIds.size();

        if (processedTickets == total && failedTickets.size() == 0) {
            callback.onCompleted(true);
        } else if (processedTickets == total && failedTickets.size() > 0) {
            try {
                TicketVo[] ticketsToRetry = new TicketVo[failedTickets.size()];
                ticketsToRetry = (TicketVo[]) failedTickets.toArray(ticketsToRetry);
                run(ticketsToRetry, ++retry);
            } catch (Exception e) {
                EvrezoApp.trackException("HawkDatabase addTickets", e.toString());
                AppLogger.error("HawkDatabase addTickets " + e.toString());
            }
        }
    }

    public void run(TicketVo ticketsToAdd[]) {
        if (ticketsToAdd.length == 0) {
            callback.onCompleted(true);
        } else {
            // Each pass replaces the failed list, while saved ids accumulate across passes, so the
            // original total still balances after a retry.
            failedTickets = new LinkedList<>();
            for (TicketVo ticketVo : ticketsToAdd) {
                database.saveTicket(ticketVo, (ticket) -> {
                    if (ticket == null) {
                        failedTickets.add(ticketVo);
                    } else {
                        savedTicketIds.add(ticketVo.getId());
                    }
                    checkQueue();
                });
            }
        }
    }

    public void run(TicketVo ticketsToAdd[], int retry) {
        this.retry = retry;
        if (retry < 2) { //retries saving failed tickets to Hawk database once
            run(ticketsToAdd);
        } else {
            callback.onCompleted(false);
        }
    }
}
