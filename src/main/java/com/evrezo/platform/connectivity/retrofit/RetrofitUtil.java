/*
 * Builds Retrofit `Call` objects for the backend without running them; callers execute each
 * returned call. Each static method builds a request body in one of three ways: a JSON string
 * parsed with Gson, a value object, or a `JsonObject`. It then hands that body to an `APIService`
 * or `PublicAPIService` taken from the shared `factory`. The default production factory builds a
 * new Retrofit instance every time a service is requested, choosing interceptors by variant.
 * Several methods read the user, organisation or date tools from `EvrezoApp`'s app component, so a
 * session must exist before they are called.
 */
package com.evrezo.platform.connectivity.retrofit;

import android.util.Base64;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.connectivity.retrofit.interceptors.AuthenticationInterceptor;
import com.evrezo.platform.connectivity.retrofit.interceptors.LatLongInterceptor;
import com.evrezo.platform.connectivity.retrofit.responses.EmptyBean;
import com.evrezo.platform.connectivity.retrofit.responses.EvrezoResponseJson;
import com.evrezo.platform.connectivity.retrofit.services.APIService;
import com.evrezo.platform.connectivity.retrofit.services.PublicAPIService;
import com.evrezo.platform.data.interfaces.ISessionModel;
import com.evrezo.platform.data.vos.CommentBeanVo;
import com.evrezo.platform.data.vos.CommentVo;
import com.evrezo.platform.data.vos.PostedCommentVo;
import com.evrezo.platform.data.vos.ProductHistoryVo;
import com.evrezo.platform.data.vos.TicketVo;
import com.evrezo.platform.data.vos.UnassignVo;
import com.evrezo.platform.data.vos.VersionVo;
import com.evrezo.platform.data.vos.calendar.BlockVo;
import com.evrezo.platform.data.vos.calendar.ScheduleVo;
import com.evrezo.platform.data.vos.calendar.TicketScheduleVo;
import com.evrezo.platform.data.vos.session.CustomerVo;
import com.evrezo.platform.utils.GsonUtil;
import com.evrezo.platform.utils.interfaces.IDateTools;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.squareup.okhttp.OkHttpClient;

import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import retrofit.Call;
import retrofit.GsonConverterFactory;
import retrofit.Retrofit;

public class RetrofitUtil {

    /**
     * The product 1000 * 60 * 60 * 24 = 86,400,000 is computed as an int and still fits, so
     * widening it to long loses nothing. Later multiplications such as `DAY_IN_MS * 365 * 10` run
     * in long arithmetic because this field is long.
     */
    private static long DAY_IN_MS = 1000 * 60 * 60 * 24;
    private static String OPT_IN_ACTION = "optin";
    private static String TICKET_COMMENT_ACTION = "COMMENT";
    /**
     * Read by every static getter on each call, so a factory set through
     * `setDefaultRetrofitFactory` affects only services obtained afterwards. Calls built earlier
     * keep their old service.
     */
    private static RetrofitFactory factory = new ProductionRetrofitFactoryImpl();
    /**
     * Page size sent only by `getScheduleCall`.
     */
    private static int PAGINATION_LIMIT = 20;


    /**
     * Authenticates with the email and the old password in a Basic header, and sends the new
     * password and both names as the body.
     */
    public static Call<EvrezoResponseJson<CustomerVo>> completeRegistration(String oldPassword, String newPassword,
                                                                          String new_last_name, String first_name, String email) {
        //creating JSOnObject
        JsonObject payload = new JsonObject();
        payload.addProperty("password", newPassword);
        payload.addProperty("last_name", new_last_name);
        payload.addProperty("first_name", first_name);
        return getPublicApi().editCustomer(createBasicAuthentication(email, oldPassword), payload);

    }

    public static String createBasicAuthentication(String username, String password) {

        // Only the username is trimmed, so leading or trailing spaces in a password are kept when
        // encoding. A null username throws here.
        String credentials = username.trim() + ":" + password;

        return "Basic " + Base64.encodeToString(credentials.getBytes(),
                Base64.NO_WRAP);
    }

    public static Call<EvrezoResponseJson<PostedCommentVo>> getAllCommentCall(String id) {

        return getApi().getAllComments(id);
    }

    public static PublicAPIService getAmazonApi(String amazonUrl) {

        return factory.getAmazonApi(amazonUrl);
    }

    public static APIService getApi() {

        return factory.getApi();
    }

    /**
     * Same as `getApi`, except that the interceptor in the production factory carries the given
     * old secret.
     */
    public static APIService getApiUsingOldSecret(String authOldSecret) {

        return factory.getApiUsingOldSecret(authOldSecret);
    }


    /**
     * Same as `getApi`, except that the interceptor in the production factory carries the given
     * token.
     */
    public static APIService getApiUsingToken(String authToken) {

        return factory.getApiUsingToken(authToken);
    }

    public static Call<EvrezoResponseJson<CustomerVo>> getAuthCall(String username, String password) {

        return getPublicApi().authenticate(createBasicAuthentication(username, password));
    }

    /**
     * Passes the token string unchanged where `getAuthCall` passes a built Basic header.
     */
    public static Call<EvrezoResponseJson<CustomerVo>> getAuthCallWithToken(String token) {

        return getPublicApi().authenticate(token);
    }

    /**
     * The dates are sent exactly as given. The time zone is the device default ID, and the event
     * type is fixed to BLOCK.
     */
    public static Call<EvrezoResponseJson<ScheduleVo>> getBlockScheduleCallPhoneCalender(String summary, String startDate, String endDate) {
        BlockVo blockVo = new BlockVo();
        blockVo.description = summary;
        blockVo.start = startDate;
        blockVo.end = endDate;
        blockVo.eventType = "BLOCK";
        blockVo.timeZone = TimeZone.getDefault().getID();
        return getApi().blockSchedule(blockVo);
    }

    public static Call<EvrezoResponseJson<CustomerVo>> getEditPasswordCall(String oldPassword,
                                                                         String newPassword) {
        // Needs a logged-in user, because the Basic header pairs that user's stored email with the
        // old password.
        ISessionModel sessionModel = EvrezoApp.getAppComponent().getSessionModel();
        //creating JSOnObject
        JsonObject payload = new JsonObject();
        payload.addProperty("password", newPassword);
        String email = sessionModel.getUser().email;
        return getPublicApi().editCustomer(createBasicAuthentication(email, oldPassword), payload);
    }

    public static Call<EvrezoResponseJson<EmptyBean>> getForgotPasswordCall(String email) {

        return getPublicApi().forgotPassword(email);
    }

    /**
     * `selectedVos` goes between the brackets unquoted, so it must already be comma-separated JSON
     * values. For example, "12,15" gives {"action":"optin", "ticket_ids": [12,15]}. Malformed text
     * makes the parse below throw before any call is built.
     */
    public static Call<EvrezoResponseJson<Long>> getOptInCall(String selectedVos) {
        //creating JSOnObject
        String payload = "{\"action\":\"" + OPT_IN_ACTION + "\", \"ticket_ids\": [" + selectedVos + "]}";

        return getApi().optIn(new JsonParser().parse(payload).getAsJsonObject());
    }

    /**
     * All three values are inserted unquoted and must be JSON literals. For example, "5", "7" and
     * "2" give {"observation_target_id": 5, "location_id" : 7, "item_count":2}.
     */
    public static Call<EvrezoResponseJson<ProductHistoryVo>> getPastHistoryCall(String observationId, String clickedSlotId, String selectedCount) {
        //creating JSOnObject
        String payload = "{\"observation_target_id\": " + observationId + ", \"location_id\" : "
                + clickedSlotId + ", \"item_count\":" + selectedCount + "}";
        return getApi().getPastHistory(new JsonParser().parse(payload).getAsJsonObject());
    }

    public static Call<EvrezoResponseJson<TicketVo>> getPastTicketListCall(int offset) {
        // prepare start date only for cross mark to get last 3 weeks of data
        Date startDate = (EvrezoApp.getAppComponent().getSessionModel().getOrg().isCrossmark()) ? new Date(System.currentTimeMillis() - DAY_IN_MS * 21) : new Date(System.currentTimeMillis() - DAY_IN_MS * 365);
        // The window ends now and starts 21 or 365 days back. The request asks only for SUBMITTED
        // tickets, ordered by `date_submitted` newest first, and the caller's offset chooses the
        // page.
        Date endDate = new Date();

        IDateTools dateTools = EvrezoApp.getAppComponent().getDateTools();

        // create payload
        String payload = "{\"search_type\": \"status_date_range\", \"status\" :[\"SUBMITTED\"], \"offset\":" + offset +
                ", \"date_type\": \"date_submitted\", \"start_date\": \"" + dateTools.getFormatedUtcStringForDate(startDate) + "\", \"end_date\": \"" + dateTools.getFormatedUtcStringForDate(endDate)
                + "\" ,\"order\":{\"field\":\"date_submitted\", \"direction\":\"desc\"}}";

        return getApi().getPastTicketList(new JsonParser().parse(payload).getAsJsonObject());
    }

    /**
     * The text is wrapped in a `CommentVo`, which goes inside a `CommentBeanVo` with event type
     * COMMENT. `ordeId` is passed as a separate argument to `postComment`.
     */
    public static Call<EvrezoResponseJson<PostedCommentVo>> getPostCommentCall(String comment, String ordeId) {
        CommentBeanVo commentBeanVo = new CommentBeanVo();
        CommentVo commentVo = new CommentVo();
        commentBeanVo.ticketEventType = TICKET_COMMENT_ACTION;
        commentVo.setComment(comment);
        commentBeanVo.comment = commentVo;

        return getApi().postComment(ordeId, commentBeanVo);
    }

    public static PublicAPIService getPublicApi() {

        return factory.getPublicApi();
    }

    public static Call<EvrezoResponseJson<ScheduleVo>> getScheduleCall(String startDate, String endDate, int offset) {

        // The user id comes from the session. The request sends it with the device time zone, a
        // limit of `PAGINATION_LIMIT` (20) and the caller's offset.
        String customerID = String.valueOf(EvrezoApp.getAppComponent().getSessionModel().getUser().id);
        return getApi().getSchedule(customerID, startDate, endDate, TimeZone.getDefault().getID(), PAGINATION_LIMIT, offset);
    }

    public static Call<EvrezoResponseJson<Long>> getStartTicketCall(String selectedVos, String customerID) {
        //creating JSOnObject
        String payload = "{\"action\": \"start\", \"ticket_ids\" : [" + selectedVos + "], \"customerId\":" + customerID +
                "}";

        return getApi().getStartTicket(new JsonParser().parse(payload).getAsJsonObject());
    }

    public static Call<EvrezoResponseJson<Long>> getUnassignUserCall(String ticketId) {
        UnassignVo unassignVo = new UnassignVo();
        // `Long.valueOf` throws `NumberFormatException` for non-numeric text, so a bad id fails
        // here before any call is built.
        long[] selectedIDs = {Long.valueOf(ticketId)};
        unassignVo.action = "unassign";
        unassignVo.ticketIds = selectedIDs;
        unassignVo.customerId = String.valueOf(EvrezoApp.getAppComponent().getSessionModel().getUser().id);
        return getApi().unassignUser(unassignVo);
    }

    public static Call<EvrezoResponseJson<TicketVo>> getUpComingTickets(int offset, VersionVo version) {

        // Requests pages of 10 upcoming tickets; `hasUpComingTickets` uses the same payload
        // builder with a limit of 1.
        String payload = getUpComingTicketsPayload(offset, 10, version);
        return getApi().getUpComingTickets(new JsonParser().parse(payload).getAsJsonObject());
    }

    /**
     * The window runs from now to 3650 days ahead, ignoring leap days, and covers ASSIGNED,
     * SCHEDULED and STARTED tickets. `limit` is written as a quoted string while `offset` is a
     * bare number. A null `version` throws when the major number is read.
     */
    private static String getUpComingTicketsPayload(int offset, int limit, VersionVo version) {

        Date startDate = new Date(System.currentTimeMillis());

        // get endDate after 10 years
        Date endDate = new Date(System.currentTimeMillis() + DAY_IN_MS * 365 * 10);

        IDateTools dateTools = EvrezoApp.getAppComponent().getDateTools();;
        String formatedStartDate = dateTools.getFormatedUtcStringForDate(startDate);
        String formatedEndDate = dateTools.getFormatedUtcStringForDate(endDate);

        int major = version.getMajor();
        int minor = version.getMinor();

        // Chooses the date field by version. For example, 3.15 or 4.0 use `omni_submit_deadline`,
        // 3.14 uses `submit_deadline`, and 3.13 or any 2.x keep `due_date`.
        String dateType = "due_date";
        if (major > 3 || (major == 3 && minor >= 15)) {
            dateType = "omni_submit_deadline";
        } else if (major == 3 && minor == 14) {
            dateType = "submit_deadline";
        }

        // create payload
        return "{\"search_type\": \"status_date_range\", \"status\" :[\"ASSIGNED\",\"SCHEDULED\",\"STARTED\"], "
                + " \"date_type\" : \"" + dateType + "\", "
                + " \"start_date\" : \"" + formatedStartDate + "\", "
                + " \"end_date\" : \"" + formatedEndDate + "\", "
                + " \"limit\" : \"" + limit + "\", "
                + " \"offset\" : " + offset
                + "}";
    }

    public static Call<EvrezoResponseJson<String>> getUpdateAnswerCall(String ticketId, String selectedVosAnswer) {

        // `selectedVosAnswer` must be the text of a JSON array, or parsing throws.
        return getApi().updateAnswer(ticketId, new JsonParser().parse(selectedVosAnswer).getAsJsonArray());
    }

    public static Call<EvrezoResponseJson<TicketVo>> hasUpComingTickets(VersionVo version) {
        // Offset 0 with limit 1 fetches at most one ticket, enough to tell whether any upcoming
        // ticket exists.
        String payload = getUpComingTicketsPayload(0, 1, version);
        return getApi().getUpComingTickets(new JsonParser().parse(payload).getAsJsonObject());
    }

    /**
     * Set the default RetrofitFactory for all calls.
     */
    public static void setDefaultRetrofitFactory(RetrofitFactory f) {

        factory = f;
    }

    public static Call<EvrezoResponseJson<Long>> unscheduleTicketCall(String[] selectedIds) {
        TicketScheduleVo ticketScheduleVo = new TicketScheduleVo();
        // Each id is parsed with `Long.valueOf`, so one non-numeric entry throws and no call is
        // built. An empty array sends an empty id list.
        long[] selectedIDs = new long[selectedIds.length];

        for (int i = 0; i < selectedIds.length; i++) {
            selectedIDs[i] = Long.valueOf(selectedIds[i]);
        }
        ticketScheduleVo.ticketIds = selectedIDs;
        ticketScheduleVo.action = "unschedule";
        return getApi().unScheduleTicket(ticketScheduleVo);
    }

    /**
     * Interface defining methods to return an instance of {@link APIService} used to consume calls to the API. It's up
     * to the implementation to decide what these {@link APIService} instances will perform. Implementations of this
     * interface can then be set as the default {@link RetrofitUtil.RetrofitFactory} for making these calls.
     *
     * @see #setDefaultRetrofitFactory
     */
    public interface RetrofitFactory {
        public APIService getApi();

        public APIService getApiUsingToken(String token);

        public APIService getApiUsingOldSecret(String secret);

        public PublicAPIService getPublicApi();

        public PublicAPIService getAmazonApi(String amazonUrl);
    }

    /**
     * Production implementation of {@link RetrofitUtil.RetrofitFactory}.
     */
    private static class ProductionRetrofitFactoryImpl implements RetrofitFactory {

        /**
         * Unlike `getRetrofit`, the Retrofit built here gets no explicit client, timeouts,
         * converter or interceptors beyond `addLogInterceptors`, which adds none.
         */
        @Override
        public PublicAPIService getAmazonApi(String amazonUrl) {

            Retrofit retrofit = getRetrofitForAmazon(amazonUrl);

            addLogInterceptors(retrofit.client());

            return retrofit.create(PublicAPIService.class);
        }

        /**
         * The authentication interceptor is added with neither `authToken` nor `authOldSecret`
         * set.
         */
        @Override
        public APIService getApi() {

            Retrofit retrofit = getRetrofit();

            // Each Retrofit built by `getRetrofit` has its own new `OkHttpClient`, so interceptors
            // added here never pile up across calls.
            retrofit.client().interceptors().add(new AuthenticationInterceptor());

            addLogInterceptors(retrofit.client());

            return retrofit.create(APIService.class);
        }

        @Override
        public APIService getApiUsingOldSecret(String authOldSecret) {

            // Sets only `authOldSecret`; `getApiUsingToken` sets only `authToken`, and the two are
            // otherwise identical.
            Retrofit retrofit = getRetrofit();

            AuthenticationInterceptor newAuthenticationInterceptor = new AuthenticationInterceptor();
            newAuthenticationInterceptor.authOldSecret = authOldSecret;

            retrofit.client().interceptors().add(newAuthenticationInterceptor);

            addLogInterceptors(retrofit.client());

            return retrofit.create(APIService.class);
        }

        @Override
        public APIService getApiUsingToken(String authToken) {

            Retrofit retrofit = getRetrofit();

            AuthenticationInterceptor newAuthenticationInterceptor = new AuthenticationInterceptor();
            newAuthenticationInterceptor.authToken = authToken;

            retrofit.client().interceptors().add(newAuthenticationInterceptor);

            addLogInterceptors(retrofit.client());

            return retrofit.create(APIService.class);
        }

        @Override
        public PublicAPIService getPublicApi() {

            // Adds `LatLongInterceptor` and no authentication interceptor; public calls carry
            // credentials as a method argument instead.
            Retrofit retrofit = getRetrofit();

            retrofit.client().interceptors().add(new LatLongInterceptor());

            addLogInterceptors(retrofit.client());

            return retrofit.create(PublicAPIService.class);
        }

        // No logging interceptors are added in this implementation.
        private void addLogInterceptors(OkHttpClient client) {
        }

        /**
         * Builds a new client with 30-second connect and read timeouts every time it runs.
         */
        private Retrofit getRetrofit() {

            OkHttpClient client = new OkHttpClient();
            client.setConnectTimeout(30, TimeUnit.SECONDS);
            client.setReadTimeout(30, TimeUnit.SECONDS);

            Retrofit.Builder restAdapterBuilder = new Retrofit.Builder();

            // The server is read from the database on each build, so a changed server applies to
            // the next service. The appended "/" makes relative endpoint paths resolve under it.
            restAdapterBuilder.baseUrl(EvrezoApp.getAppComponent().getDatabase().getServer() + "/");
            // Runs each callback directly on whichever thread finishes the request, instead of
            // posting it to another executor.
            restAdapterBuilder.callbackExecutor(command -> { command.run(); });
            restAdapterBuilder.client(client);
            // Uses the shared Gson instance from `GsonUtil` to convert request bodies and
            // responses.
            restAdapterBuilder.addConverterFactory(GsonConverterFactory.create(GsonUtil.get()));

            return restAdapterBuilder.build();
        }

        private Retrofit getRetrofitForAmazon(String amazonUrl) {

            Retrofit.Builder restAdapterBuilder = new Retrofit.Builder();
            restAdapterBuilder.baseUrl(amazonUrl + "/");

            return restAdapterBuilder.build();
        }
    }
}
