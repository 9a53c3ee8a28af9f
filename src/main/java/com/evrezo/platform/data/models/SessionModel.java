/*
 * Keeps the signed-in session state: user, organization, auth secret, last location and
 * calendar-sync choices. Most fields are mirrored into Hawk storage, so the constructor restores
 * them and the setters write through. Sign-in runs as a chain: authenticate starts LoginCallback,
 * which stores the user and secret and then calls loadOrgData; OrgCallback saves the organization
 * and only then posts AuthenticationEvent SUCCEEDED. Profile reads and updates report through
 * CurrentUserEvent on the default EventBus. Error messages also raise a tagged AlertDialogEvent,
 * and clear() resets the state on sign-out.
 */
package com.evrezo.platform.data.models;

import android.app.NotificationManager;
import android.content.Context;
import android.util.Log;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.connectivity.notifications.ParseUtils;
import com.evrezo.platform.connectivity.retrofit.RetrofitUtil;
import com.evrezo.platform.connectivity.retrofit.base.EvrezoCallback;
import com.evrezo.platform.connectivity.retrofit.responses.ApiError;
import com.evrezo.platform.connectivity.retrofit.responses.EvrezoResponseJson;
import com.evrezo.platform.data.db.IHawkDatabase;
import com.evrezo.platform.data.interfaces.ISessionModel;
import com.evrezo.platform.data.managers.interfaces.IDeviceIdManager;
import com.evrezo.platform.data.managers.interfaces.IDevicesCalendarManager;
import com.evrezo.platform.data.vos.LocationVo;
import com.evrezo.platform.data.vos.VersionVo;
import com.evrezo.platform.data.vos.session.CustomerVo;
import com.evrezo.platform.data.vos.session.OrganizationVo;
import com.evrezo.platform.events.AlertDialogEvent;
import com.evrezo.platform.events.UserLocationEvent;
import com.evrezo.platform.injection.ApplicationContext;
import com.evrezo.platform.utils.ICallBack;
import com.evrezo.platform.utils.interfaces.IDateTools;

import com.orhanobut.hawk.Hawk;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * This class contains user data and organization data required
 * every time. Only in sign out this class clean up all fields.
 */
public class SessionModel implements ISessionModel {
    protected String oldSecret = "";
    /**
     * Kept in memory only. It is not written to Hawk, so it is false again after restart and after
     * clear().
     */
    protected boolean locationDenied = false;
    protected boolean locationRequested = false;
    protected String secret = "";
    protected boolean syncCalendar = false;
    protected String calendarAccount = "";
    protected LocationVo location = null;
    protected CustomerVo user = null;
    /**
     * Starts non-null so setUser can read org.id before any organization has been stored.
     */
    protected OrganizationVo org = new OrganizationVo();
    private Context context;
    private IDevicesCalendarManager devicesCalendarManager;
    private IHawkDatabase database;
    /**
     * Milliseconds from System.currentTimeMillis, stored under "locationTimestamp". 0 means no
     * location was ever stored, and clear() does not reset it.
     */
    private long lastLocationUpdateTimestamp = 0;

    /**
     * Constructor.
     * @param context Application context.
     */
    public SessionModel(@ApplicationContext Context context, IDevicesCalendarManager devicesCalendarManager, IHawkDatabase database) {
        this.context = context;
        this.database = database;
        this.devicesCalendarManager = devicesCalendarManager;

        // "user" and "secret" are taken only when the stored value is non-null, so a null entry
        // leaves user null and secret empty.
        if (Hawk.contains("user") && Hawk.get("user") != null) {
            this.user = Hawk.get("user");
        }

        if (Hawk.contains("org")) {
            this.org = Hawk.get("org");
        }

        if (Hawk.contains("secret") && Hawk.get("secret") != null) {
            this.secret = Hawk.get("secret");
        }

        if (Hawk.contains("locationRequested")) {
            this.locationRequested = Hawk.get("locationRequested");
        }

        if (Hawk.contains("syncCalendar")) {
            this.syncCalendar = Hawk.get("syncCalendar");
            // The restored calendar choices are pushed into the calendar manager so it matches the
            // session from startup.
            this.devicesCalendarManager.setSyncCalendar(this.syncCalendar);
        }

        if (Hawk.contains("accountCalendar")) {
            this.calendarAccount = Hawk.get("accountCalendar");
            this.devicesCalendarManager.setCalendarAccount(this.calendarAccount);
        }

        // Any entry under "location" is removed on every construction; only "locationVo" is read
        // back.
        if (Hawk.contains("location")) {
            Hawk.delete("location");
        }

        if (Hawk.contains("locationVo")) {
            this.location = Hawk.get("locationVo");

            // A stored point at exactly 0.0/0.0 is treated as no location, the same rule that
            // setLocation applies.
            if (this.location != null && this.location.latitude == 0.0 && this.location.longitude == 0.0) {
                this.location = null; // We don't want 0 locations
            }
        }

        if (Hawk.contains("locationTimestamp")) {
            this.lastLocationUpdateTimestamp = Hawk.get("locationTimestamp");
        }
    }

    private void showError(String message) {
        // Raises a cancelable dialog event tagged "session_model_error" so the UI can show it.
        AlertDialogEvent.builder()
                .setMessage(message)
                .setCancelable(true)
                .setTag("session_model_error")
                .send();
    }


    /**
     * Sign_in by email and password.
     * @param email Email used.
     * @param password Password used.
     */
    @Override
    public void authenticate(String email, String password) {
        // STARTED carries the current user, which may be null before sign-in. The result arrives
        // later in LoginCallback.
        EventBus.getDefault().post(
            new AuthenticationEvent(Event.STARTED, getUser()));

        RetrofitUtil.getAuthCall(email, password)
                .enqueue(new LoginCallback());
    }


    @Override
    public void clear() {
        // Hawk keys dropped on sign-out. Keys missing here ("org", "rating",
        // "locationTimestamp") keep their stored values.
        String[] keys = {
                "secret", "location", "locationVo", "user", "locationRequested", "syncCalendar", "accountCalendar",
                "server_version"
        };

        for (String key : keys) {
            if (Hawk.contains(key)) {
                Hawk.delete(key);
            }
        }

        secret = "";
        // After sign-out, getUser() returns an empty CustomerVo rather than null, unlike a fresh
        // start with no stored user.
        user = new CustomerVo();
        org = new OrganizationVo();
        location = null;
        locationDenied = false;
        locationRequested = false;
        devicesCalendarManager.deleteAllCalendarEvents();

        // The unsubscribe result is ignored.
        ParseUtils.unsuscribe(success -> {

        });

        // Failure to cancel notifications is only logged, so clear() still finishes.
        try {
            NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancelAll();
        } catch(Exception e) {
            Log.e("val_logs", "ERROR SessionModel clear " + e.toString());
        }
    }

    @Override
    public AppRating getAppRating() {
        // Ratings are stored per user email in one Hawk map under "rating". A missing entry
        // becomes a new AppRating. For example, with no "rating" key and user email a@b, it
        // returns on=false and neverShow=false and stores {a@b: that rating}.
        AppRating rating = null;

        HashMap<String, AppRating> ratingHash = null;
        if (Hawk.contains("rating")) {
            ratingHash = Hawk.get("rating");
            if (ratingHash != null) {
                rating = ratingHash.get(getUser().email);
            } else {
                ratingHash = new HashMap<>();
            }
        } else {
            ratingHash = new HashMap<>();
        }

        if (rating == null) {
            rating = new AppRating();
        }

        // The map is written back only when a user with an email exists; otherwise the default
        // rating is returned but not saved.
        if (getUser() != null && getUser().email != null) {
            ratingHash.put(getUser().email, rating);
            Hawk.put("rating", ratingHash);
        }

        return rating;
    }

    /**
     * Given the user's retained secret, this method tries to refresh
     * the current authorization.
     *
     * @param secret The current authorization secret.
     * @param isUserSecret True to send it as a secret, false to send it as a token.
     * @param callback CallBack when Login Call ends.
     */
    @Override
    public void refreshAuthorization(String secret, Boolean isUserSecret, final ICallBack<Boolean> callback) {
        // Chooses the header scheme. For example, isUserSecret true and secret "abc" give "Secret
        // abc", while false gives "Token abc".
        String authPrefix = (isUserSecret) ? "Secret " : "Token ";
        RetrofitUtil.getAuthCallWithToken(authPrefix + secret)
                .enqueue(new EvrezoCallback<CustomerVo>() {
                    @Override
                    public void onSuccess(EvrezoResponseJson<CustomerVo> json) {
                        try {
                            IDateTools dateTools = EvrezoApp.getAppComponent().getDateTools();
                            CustomerVo customerVo = json.getData();
                            // The user is stored before the secret and the org load. setUser may
                            // adopt the user's organization, and loadOrgData reads user.authToken.
                            setUser(customerVo);
                            setSecret(customerVo.authToken);
                            loadOrgData(customerVo.organization.getId());
                            callback.onCompleted(true);
                            IDeviceIdManager idManager = EvrezoApp.getAppComponent().getDeviceIdManager();
                            // The session event label joins customer id, email and organization id
                            // with "_". Its value joins the UTC timestamp, app version and user
                            // agent.
                            EvrezoApp.trackEvent("session", customerVo.id + "_"
                                    + customerVo.email  + "_"
                                    + customerVo.organization.getId(),
                                    dateTools.getFormatedUtcTstringForDate(new Date()) + "_" + idManager.getVersion() + "_" + idManager.getUserAgent());
                            EvrezoApp.trackEvent("version", idManager.getVersion(), idManager.getUserAgent());
                            EvrezoApp.trackEvent("device", idManager.getUserAgent(), idManager.getVersion());
                        } catch (Exception e) {
                            callback.onCompleted(false);
                        }
                    }

                    @Override
                    public void onError(ApiError e) {
                        callback.onCompleted(false);
                    }
                });
    }

    @Override
    public String getCalendarAccount() {
        return calendarAccount;
    }

    /**
     * Fetch current location.
     * @return The user location.
     */
    @Override
    public LocationVo getLocation() {
        return location;
    }

    /**
     * Check if the user denied location.
     * @return True if user denied location.
     */
    @Override
    public boolean getLocationDenied() {
        return locationDenied;
    }

    /**
     * Check if user had requested for location.
     * @return True if user had requested for location.
     */
    @Override
    public boolean getLocationRequested() {
        return locationRequested;
    }

    @Override
    public long getLocationTimestamp() {
        return lastLocationUpdateTimestamp;
    }

    /**
     * Get oldSecret token.
     * @return String with old secret.
     */
    @Override
    public String getOldSecret() {
        return oldSecret;
    }


    /**
     * Get current organization.
     * @return Current organization.
     */
    @Override
    public OrganizationVo getOrg() {
        return org;
    }

    /**
     * Get current security token.
     * @return String containing secret.
     */
    @Override
    public String getSecret() {
        return secret;
    }


    /**
     * Return user information.
     * @return Current Customer.
     */
    @Override
    public CustomerVo getUser() {
        return user;
    }

    @Override
    public boolean isSyncCalendar() {
        return syncCalendar;
    }

    protected void loadOrgData(int orgId) {
        // Needs user to be set with an authToken, because the org request is authorized with it.
        // The result lands in OrgCallback.
        RetrofitUtil.getApiUsingToken(user.authToken)
            .getOrgData(orgId).enqueue(new OrgCallback());
    }


    /**
     * Loads the server version and stores it in the database.
     *
     * @param callback Called with true when the request ends.
     */
    @Override
    public void loadServerVersion(final ICallBack<Boolean> callback) {
        // Only a successful response stores the server version. Both outcomes report true, so
        // callers learn only that the request finished.
        RetrofitUtil.getApi().getVersions().enqueue(new EvrezoCallback<VersionVo>() {
            @Override
            public void onSuccess(EvrezoResponseJson<VersionVo> json) {
                database.setServerVersion(json.getData());
                callback.onCompleted(true);
            }

            @Override
            public void onError(ApiError e) {
                callback.onCompleted(true);
            }
        });
    }

    @Override
    public void loadUserData() {
        // Posts STARTED first. The response goes to CurrentUserCallback, which posts UPDATED and
        // SUCCEEDED or FAILED.
        EventBus.getDefault().post(new CurrentUserEvent(Event.STARTED, getUser()));
        RetrofitUtil.getApi().getAgent().enqueue(new CurrentUserCallback());
    }

    @Override
    public void neverShowAppRating(Boolean neverShow) {
        // getAppRating runs first so the "rating" map exists in Hawk for this user before it is
        // read again and updated.
        AppRating rating = getAppRating();
        rating.neverShow = neverShow;

        HashMap<String, AppRating> ratingHash = Hawk.get("rating");
        ratingHash.put(getUser().email, rating);
        Hawk.put("rating", ratingHash);
    }

    @Override
    public void setAppRating(Boolean on) {
        AppRating rating = getAppRating();
        rating.on = on;

        HashMap<String, AppRating> ratingHash = Hawk.get("rating");
        ratingHash.put(getUser().email, rating);
        Hawk.put("rating", ratingHash);
    }

    @Override
    public void setCalendarAccount(String calendarAccount) {
        // Memory, the calendar manager and the "accountCalendar" key are kept in step.
        this.calendarAccount = calendarAccount;
        this.devicesCalendarManager.setCalendarAccount(calendarAccount);
        Hawk.put("accountCalendar", calendarAccount);
    }

    /**
     * Set current location.
     * @param location Latest user location.
     * @return True if the location was stored.
     */
    @Override
    public boolean setLocation(LocationVo location) {

        // A point at exactly 0/0 is rejected before anything else is checked.
        if (location.latitude == 0 && location.longitude == 0) {
            return false;
        }

        // INITIALIZED is posted before the secret check. While signed out, this.location stays
        // null, so each valid call posts it again.
        if (this.location == null && location != null) {
            EventBus.getDefault().post(new UserLocationEvent(UserLocationEvent.Type.INITIALIZED, location));
        }


        // Without a secret, meaning not signed in, the location is not kept or stored.
        if(secret.equals("")) {
            return false;
        }

        this.location = location;
        this.lastLocationUpdateTimestamp = System.currentTimeMillis();
        // The location and its timestamp are saved together so the constructor can restore both.
        Hawk.put("locationVo", this.location);
        Hawk.put("locationTimestamp", this.lastLocationUpdateTimestamp);
        return true;
    }

    /**
     * Set location denied state.
     * @param locationDenied True if user denied location for this app.
     */
    @Override
    public void setLocationDenied(boolean locationDenied) {
        this.locationDenied = locationDenied;
    }

    /**
     * Set location requested state.
     * @param locationRequested True if user had been asked for location permission.
     */
    @Override
    public void setLocationRequested(boolean locationRequested) {
        // Persisted, unlike locationDenied, so the "already asked" state survives a restart.
        this.locationRequested = locationRequested;
        Hawk.put("locationRequested", locationRequested);
    }

    /**
     * Set current organization.
     * @param org Organization that user belongs to.
     */
    @Override
    public void setOrg(OrganizationVo org) {
        this.org = org;
        Hawk.put("org", org);
    }

    /**
     * Set current security token.
     * @param secret Security token used to sign in.
     */
    @Override
    public void setSecret(String secret) {
        this.secret = secret;
        Hawk.put("secret", secret);
    }

    @Override
    public void setSyncCalendar(boolean sync) {
        this.syncCalendar = sync;
        this.devicesCalendarManager.setSyncCalendar(sync);
        Hawk.put("syncCalendar", sync);
        // Once the manager answers, calendar permissions are requested whatever the active value
        // is.
        this.devicesCalendarManager.hasActiveCalendar(new ICallBack<Boolean>() {
            @Override
            public void onCompleted(Boolean active) {
                EvrezoApp.getAppComponent().getPermissiosnManager().requestCalendarPermissions();
            }
        });
    }

    /**
     * Set current user.
     * @param user Customer object.
     */
    @Override
    public void setUser(CustomerVo user) {
        // The user's organization is adopted only while the current org.id is 0. For example,
        // org.id 0 with user.organization present calls setOrg and stores it, while org.id 7 keeps
        // org 7. A null user removes the stored "user" key.
        this.user = user;
        if (user != null) {
            if(this.org.id == 0) {
                if (user.organization != null) {
                    setOrg(user.organization);
                }
            }
            Hawk.put("user", user);
        } else {
            if (Hawk.contains("user")) {
                Hawk.delete("user");
            }
        }
    }

    @Override
    public void updateUserData(Map<String, Object> updates) {
        EventBus.getDefault().post(new CurrentUserEvent(Event.STARTED, getUser()));
        // On success, UpdateUserDataCallback reloads the profile through loadUserData.
        RetrofitUtil.getApi().updateAgent(updates).enqueue(new UpdateUserDataCallback());
    }

    @Override
    public void updateUserPassword(String newPassword, String oldPassword) {
        EventBus.getDefault().post(new CurrentUserEvent(Event.STARTED, getUser()));
        // getEditPasswordCall takes the old password first, the reverse of this method's parameter
        // order.
        RetrofitUtil.getEditPasswordCall(oldPassword, newPassword).enqueue(new EditPasswordCallback());
    }

    /**
     * STARTED is posted before a request. SUCCEEDED, UPDATED or PWD_UPDATED follow on success, and
     * FAILED carries errorMsg instead of a user.
     */
    public static enum Event {
        STARTED,
        SUCCEEDED,
        UPDATED,
        PWD_UPDATED,
        FAILED
    }

    public static class AuthenticationEvent {
        /**
         * Only one of user or errorMsg is set, depending on which constructor ran.
         */
        public Event type = null;
        public CustomerVo user = null;
        public String errorMsg = null;

        public AuthenticationEvent(Event type, CustomerVo user) {
            this.type = type;
            this.user = user;
        }

        public AuthenticationEvent(Event type, String errorMsg) {
            this.type = type;
            this.errorMsg = errorMsg;
        }

        @Override
        public String toString() {
            return "CurrentUserEvent\ntype: "+type+"\nuser: "+user;
        }
    }

    public static class CurrentUserEvent {
        public Event type = null;
        public CustomerVo user = null;
        public String errorMsg = null;

        public CurrentUserEvent(Event type, CustomerVo user) {
            this.type = type;
            this.user = user;
        }

        public CurrentUserEvent(Event type, String errorMsg) {
            this.type = type;
            this.errorMsg = errorMsg;
        }

        @Override
        public String toString() {
            return "CurrentUserEvent\ntype: "+type+"\nuser: "+user;
        }
    }

    public static class AppRating {
        public Boolean on = false;
        /**
         * Both flags start false, since neverShow takes on's initial value.
         */
        public Boolean neverShow = on;
    }

    /**
     * Request callback.
     */
    private class LoginCallback extends EvrezoCallback<CustomerVo> {
        @Override
        public void onSuccess(EvrezoResponseJson<CustomerVo> json) {
            // Successful signed in.
            setUser(json.getData());
            // Reads authToken from the user that setUser just stored.
            setSecret(user.authToken);

            ParseUtils.subscribeWithEmailAndCustomerId(user.email, user.id);

            // SUCCEEDED is not posted here. It waits for the organization to load in OrgCallback.
            loadOrgData(user.organization.getId());
        }

        @Override
        public void onError(ApiError e) {
            // FAILED carries the raw server message. A null message stops here, so no dialog
            // appears.
            EventBus.getDefault().post(new AuthenticationEvent(Event.FAILED, e.getMessage()));

            String error = e.getMessage();
            if (error == null) {
                return;
            }

            // The two known server texts are replaced with localized strings, and any other
            // message is shown unchanged.
            if (error.contains("User not found")) {
                error = context.getResources().getString(R.string.user_not_found);
            } else if (error.contains("Incorrect password")) {
                error = context.getResources().getString(R.string.incorrect_password);
            }

            showError(error);
        }
    }

    private class OrgCallback extends EvrezoCallback<OrganizationVo> {
        @Override
        public void onSuccess(EvrezoResponseJson<OrganizationVo> json) {
            // The organization is saved and SUCCEEDED is posted before its config is copied into
            // the user's own organization object.
            setOrg(json.getData());
            EventBus.getDefault().post(new AuthenticationEvent(Event.SUCCEEDED, getUser()));
            OrganizationVo another = json.getData();
            getUser().organization.config = another.config;
        }

        @Override
        public void onError(ApiError e) {
            EventBus.getDefault().post(new AuthenticationEvent(Event.FAILED, e.getMessage()));

            String error = e.getMessage();
            if (error == null) {
                return;
            }

            showError(error);
        }

    }

    private class CurrentUserCallback extends EvrezoCallback<CustomerVo> {
        @Override
        public void onSuccess(EvrezoResponseJson<CustomerVo> json) {
            setUser(json.getData());
            // UPDATED and then SUCCEEDED are both posted with the freshly stored user.
            EventBus.getDefault().post(new CurrentUserEvent(Event.UPDATED, getUser()));
            EventBus.getDefault().post(new CurrentUserEvent(Event.SUCCEEDED, getUser()));
        }

        @Override
        public void onError(ApiError e) {
            EventBus.getDefault().post(new CurrentUserEvent(Event.FAILED, e.getMessage()));
            showError(e.getMessage());
        }
    }

    private class UpdateUserDataCallback extends EvrezoCallback<CustomerVo> {
        @Override
        public void onSuccess(EvrezoResponseJson<CustomerVo> json) {
            // A success response whose message mentions phone-number parsing becomes a FAILED
            // event with a localized format message, and the profile is not reloaded.
            if (json != null && json.getMessage() != null &&
                (json.getMessage().contains("The string supplied") || json.getMessage().contains("default region"))) {
                String str = context.getResources().getString(R.string.msg_phone_number_invalid_format);
                EventBus.getDefault().post(new CurrentUserEvent(Event.FAILED, str));
            } else {
                loadUserData();
            }
        }

        @Override
        public void onError(ApiError e) {
            showError(e.getMessage());
            EventBus.getDefault().post(new CurrentUserEvent(Event.FAILED, e.getMessage()));
        }
    }

    private class EditPasswordCallback extends EvrezoCallback<CustomerVo> {
        @Override
        public void onSuccess(EvrezoResponseJson<CustomerVo> json) {
            // The local user is not changed. PWD_UPDATED and then SUCCEEDED carry the existing
            // user object.
            EventBus.getDefault().post(new CurrentUserEvent(Event.PWD_UPDATED, user));
            EventBus.getDefault().post(new CurrentUserEvent(Event.SUCCEEDED, user));
        }

        @Override
        public void onError(ApiError e) {
            showError(e.getMessage());
            EventBus.getDefault().post(new CurrentUserEvent(Event.FAILED, e.getMessage()));
        }

        @Override
        public void afterRequest() {
        }
    }
}
