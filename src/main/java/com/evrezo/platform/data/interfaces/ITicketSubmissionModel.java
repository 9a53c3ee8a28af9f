/*
 * Declares how a ticket is saved and submitted with the current location. Saving also takes a
 * connection quality from OnlineStatusManager.
 */
package com.evrezo.platform.data.interfaces;

import com.evrezo.platform.data.managers.OnlineStatusManager;
import com.evrezo.platform.data.vos.LocationVo;
import com.evrezo.platform.data.vos.TicketVo;
import com.evrezo.platform.data.vos.execution.QuestionVo;

/**
 * Saves the answers of a ticket and submits it with its uploads.
 */
public interface ITicketSubmissionModel {
    /**
     * Lets callers check by ticket id whether a submission is running.
     */
    boolean isTicketSubmitting(String ticketId);

    void saveAndSubmitTicket(TicketVo ticket, LocationVo currentLocation, QuestionVo[] questions);

    void saveTicketQuestions(TicketVo ticket, LocationVo currentLocation, OnlineStatusManager.ConnectionQuality connection);
}
