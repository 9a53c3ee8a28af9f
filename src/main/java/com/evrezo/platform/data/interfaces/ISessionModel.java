/*
 * Declares the session state: the user, the organisation, the secrets, calendar sync settings, app
 * rating settings, and the last location with its timestamp and permission flags. authenticate
 * starts sign-in, and refreshAuthorization renews the secret and reports success through a
 * callback. Most stored values have a getter and a setter.
 */
package com.evrezo.platform.data.interfaces;

import com.evrezo.platform.data.models.SessionModel.AppRating;
import com.evrezo.platform.data.vos.LocationVo;
import com.evrezo.platform.data.vos.session.CustomerVo;
import com.evrezo.platform.data.vos.session.OrganizationVo;
import com.evrezo.platform.utils.ICallBack;

import java.util.Map;

/**
 * The signed-in user, the organisation, the session secret and the last known location.
 */
public interface ISessionModel {
    void authenticate(String email, String password);

    void clear();

    AppRating getAppRating();

    /**
     * isUserSecret is a boxed Boolean and can be null, and the result comes back through the
     * callback.
     */
    void refreshAuthorization(String secret, Boolean isUserSecret, ICallBack<Boolean> callback);

    String getCalendarAccount();

    LocationVo getLocation();

    boolean getLocationDenied();

    boolean getLocationRequested();

    long getLocationTimestamp();

    /**
     * Returns a secret held alongside the current one from getSecret.
     */
    String getOldSecret();

    OrganizationVo getOrg();

    String getSecret();

    CustomerVo getUser();

    boolean isSyncCalendar();

    void loadServerVersion(ICallBack<Boolean> callback);

    void loadUserData();

    void neverShowAppRating(Boolean neverShow);

    void setAppRating(Boolean on);

    void setCalendarAccount(String calendarAccount);

    /**
     * Unlike the other setters, it returns a boolean result that callers can check.
     */
    boolean setLocation(LocationVo location);

    void setLocationDenied(boolean locationDenied);

    void setLocationRequested(boolean locationRequested);

    void setOrg(OrganizationVo org);

    void setSecret(String secret);

    void setSyncCalendar(boolean sync);

    void setUser(CustomerVo user);

    /**
     * Takes a map of field updates rather than a whole CustomerVo.
     */
    void updateUserData(Map<String, Object> updates);

    void updateUserPassword(String newPassword, String oldPassword);
}
