/*
 * Turns an incoming notification into navigation. onNotification matches the command string
 * against known path fragments and calls one handler, which opens MainActivity on a section
 * (sometimes with a subsection) or opens the ticket screen through the injected IIntentUtil. Each
 * handler looks up the active activity at call time, so it acts on whatever screen is in front.
 * Unrecognised commands fall back to the notifications section.
 */
package com.evrezo.platform.utils;

import android.app.Activity;
import android.content.Context;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.constants.AppScreens;
import com.evrezo.platform.data.vos.NotificationVo;
import com.evrezo.platform.data.vos.TicketVo;
import com.evrezo.platform.ui.ticket.TicketActivity;
import com.evrezo.platform.utils.interfaces.IIntentUtil;
import com.evrezo.platform.utils.interfaces.INotificationUtils;

public class NotificationUtils implements INotificationUtils {

    private IIntentUtil intentUtil;
    private Context context;

    public NotificationUtils(IIntentUtil intentUtil) {
        this.intentUtil = intentUtil;
    }

    /**
     * May return null when no activity is tracked; the handlers pass the value straight to
     * IIntentUtil.
     */
    protected Activity getActivity(){
        return EvrezoApp.getAppComponent().getActivityTracker().getActiveActivity();
    }

    @Override
    public void onCommandCertifications() {
        intentUtil.startMainActivity(getActivity(), AppScreens.Section.PROFILE.toString(),
                AppScreens.SubSection.CERTIFICATIONS.toString());
    }

    @Override
    public void onCommandDisplayTicket(String param) {
        // The ticket is read from the local database by the id in the command and stored in the
        // shared single-ticket model before the ticket screen starts. Afterwards, notifications
        // are marked read.
        TicketVo ticketToDisplay = EvrezoApp.getAppComponent().getDatabase().getTicket(param);
        EvrezoApp.getAppComponent().getSingleTicketModel().setTicketToDisplay(ticketToDisplay);

        intentUtil.launchTicketDetailActivity(getActivity(), TicketActivity.From.NOTIFICATION, param);

        EvrezoApp.getAppComponent().getDatabase().updateNotificationsToRead();
    }

    @Override
    public void onCommandNewNotifications() {
        intentUtil.startMainActivity(getActivity(), AppScreens.Section.NOTIFICATION.toString());
    }

    @Override
    public void onCommandProfile() {
        intentUtil.startMainActivity(getActivity(), AppScreens.Section.PROFILE.toString());
    }

    @Override
    public void onCommandRemoveTicket() {
    }

    @Override
    public void onCommandScheduleToday() {
        intentUtil.startMainActivity(getActivity(), AppScreens.Section.CALENDAR.toString());
    }

    @Override
    public void onCommandTicketExpireSoon() {
        intentUtil.startMainActivity(getActivity(), AppScreens.Section.UPCOMING_GIGS.toString());
    }

    @Override
    public void onCommandTicketsAvailable() {
        intentUtil.startMainActivity(getActivity(), AppScreens.Section.AVAILABLE_GIGS.toString());
    }

    @Override
    public void onNotification(NotificationVo notificationVo) {

        // A null notification is ignored.
        if(notificationVo == null){
            return;
        }

        // Order matters because matching uses contains: "/profile/certifications" is tested before
        // "/profile", so a certifications command opens that subsection rather than the plain
        // profile.
        if(notificationVo.command.contains("/scheduled/today")){
            onCommandScheduleToday();
        }else if(notificationVo.command.contains("/profile/certifications")){
            onCommandCertifications();
        }else if(notificationVo.command.contains("/profile")){
            onCommandProfile();
        }else if(notificationVo.command.contains("/tickets-soon-2-expire")){
            onCommandTicketExpireSoon();
        }else if(notificationVo.command.contains("/tickets-available")){
            onCommandTicketsAvailable();
        }else if(notificationVo.command.contains("/notifications")){
            onCommandNewNotifications();
        }else if(notificationVo.command.contains("/display/ticket")){
            // The ticket id is whatever StringUtil.getLastParameter extracts from the command.
            onCommandDisplayTicket(StringUtil.getLastParameter(notificationVo.command));
        }else{
            onCommandNewNotifications();
        }

    }
}
