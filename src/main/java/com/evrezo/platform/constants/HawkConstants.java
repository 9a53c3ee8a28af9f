/*
 * Holds fixed key strings and builds per-user key prefixes. Each method reads the current user
 * from the app's session model and puts that user's id in front of a fixed suffix, so each user
 * gets separate keys for tickets, data items, notifications and schedules. For example, user id 42
 * gives "42_ticket_".
 */
package com.evrezo.platform.constants;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.data.interfaces.ISessionModel;

public class HawkConstants {
    public static final String USER_KEY = "user";
    public static final String ORG_KEY = "org";
    public static final String LOCATION_KEY = "location";
    public static final String LOCATIONVO_KEY = "locationVo";
    public static final String LOCATION_TIME_KEY = "locationTimestamp";
    public static final String LOCATION_REQUESTED_KEY = "locationRequested";
    public static final String SESSION_SECRET_KEY = "secret";
    public static final String APP_RATING = "rating";
    public static final String SYNC_CALENDAR = "syncCalendar";
    public static final String ACCOUNT_CALENDAR = "accountCalendar";
    public static final String CACHED_IMG_MAP="cachedImgMap";
    public static final String ATTACHMENT_MAP="attachmentsMap";
    public static final String OLD_DATA_CLEARED="old_data_cleared";
    public static final String LAUNCHER="icon_installed";
    public static final String SERVER_PREFERENCE="server_preference";
    public static final String SERVER_VERSION="server_version";

    public static final String CURRENT_STORAGE_VERSION="current_storage_version";

    /**
     * Returns null when there is no user or the user's id is 0, so callers must handle a missing
     * prefix. The session is read on every call, so the result follows any change of user.
     */
    public static final String getTicketPrefix(){
        ISessionModel sessionModel= EvrezoApp.getAppComponent().getSessionModel();
        if(sessionModel.getUser()!=null && sessionModel.getUser().id!=0){
            return sessionModel.getUser().id+"_ticket_";
        }
        return null;
    }

    /**
     * Follows the same null rule as getTicketPrefix. Unlike the prefixes ending in an underscore,
     * this builds one complete key per user.
     */
    public static final String getTicketRefreshedPrefix(){
        ISessionModel sessionModel= EvrezoApp.getAppComponent().getSessionModel();
        if(sessionModel.getUser()!=null && sessionModel.getUser().id!=0){
            return sessionModel.getUser().id+"_ticketsRefreshedAndCount";
        }
        return null;
    }
    /**
     * Builds the per-user key for cached tickets, returning null when no user with a non-zero id
     * is signed in.
     */
    public static final String getCachedTicketPrefix(){
        ISessionModel sessionModel= EvrezoApp.getAppComponent().getSessionModel();
        if(sessionModel.getUser()!=null && sessionModel.getUser().id!=0){
            return sessionModel.getUser().id+"_ticketsCached";
        }
        return null;
    }

    public static final String getDataItemPrefix(){
        ISessionModel sessionModel= EvrezoApp.getAppComponent().getSessionModel();
        if(sessionModel.getUser()!=null && sessionModel.getUser().id!=0){
            return sessionModel.getUser().id+"_dataitem_";
        }
        return null;
    }
    /**
     * Also a complete per-user key with no trailing separator, and null without a signed-in user.
     */
    public static final String getNotificationsPrefix(){
        ISessionModel sessionModel= EvrezoApp.getAppComponent().getSessionModel();
        if(sessionModel.getUser()!=null && sessionModel.getUser().id!=0){
            return sessionModel.getUser().id+"_notifications";
        }
        return null;
    }
    public static final String getScheduleTicketMapPrefix(){
        ISessionModel sessionModel= EvrezoApp.getAppComponent().getSessionModel();
        if(sessionModel.getUser()!=null && sessionModel.getUser().id!=0){
            return sessionModel.getUser().id+"_schedulesmap";
        }
        return null;
    }
    /**
     * Ends in an underscore like getTicketPrefix, so callers append their own suffix to it.
     */
    public static final String getScheduleEventPrefix(){
        ISessionModel sessionModel= EvrezoApp.getAppComponent().getSessionModel();
        if(sessionModel.getUser()!=null && sessionModel.getUser().id!=0){
            return sessionModel.getUser().id+"_schedule_";
        }
        return null;
    }
}
