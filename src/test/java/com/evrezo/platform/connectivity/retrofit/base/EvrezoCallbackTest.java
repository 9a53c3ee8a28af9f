package com.evrezo.platform.connectivity.retrofit.base;

import android.os.Looper;

import com.evrezo.platform.AppDriver;
import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.connectivity.retrofit.RetrofitUtil;
import com.evrezo.platform.connectivity.retrofit.responses.ApiError;
import com.evrezo.platform.connectivity.retrofit.responses.EvrezoResponseJson;
import com.evrezo.platform.constants.HawkConstants;
import com.evrezo.platform.data.interfaces.ISessionModel;
import com.evrezo.platform.data.vos.TicketVo;
import com.evrezo.platform.data.vos.VersionVo;
import com.evrezo.platform.data.vos.session.OrganizationVo;
import com.evrezo.platform.events.LogOutEvent;
import com.orhanobut.hawk.Hawk;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Protocol;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import retrofit.Call;
import retrofit.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The network layer on Retrofit 2.0.0-beta2 / OkHttp 2.5 against the stand-in backend: the
 * interceptors' headers, the response envelope, and how errors reach onError or log out.
 */
@RunWith(RobolectricTestRunner.class)
public class EvrezoCallbackTest
{
    /**
     * A fresh instance per test, since JUnit creates the class anew for each test method.
     */
    private final LogOuts logOuts = new LogOuts();

    @Before
    public void setUp()
    {
        AppDriver.setUp();
        EventBus.getDefault().register(logOuts);
    }

    @After
    public void tearDown()
    {
        // Unregistered before tear-down, so log-outs tear-down causes are not counted and the bus
        // keeps no reference to a finished test.
        EventBus.getDefault().unregister(logOuts);
        AppDriver.tearDown();
    }

    @Test
    public void requestsCarryTokenAndLocation() throws Exception
    {
        AppDriver.signIn();
        // the screen fetches the device location a second after it resumes
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        final ISessionModel session = EvrezoApp.getAppComponent().getSessionModel();
        // Waits for the location so the latitude and longitude headers below are present.
        AppDriver.waitFor(session::getLocation);

        // execute runs synchronously, so no callback is involved and the raw response is checked
        // directly.
        final Response<EvrezoResponseJson<VersionVo>> api = RetrofitUtil.getApi().getVersions().execute();
        assertTrue(api.isSuccess());
        // The request as sent, carrying the headers the interceptors added.
        final Request signed = api.raw().request();
        assertEquals("Token " + session.getSecret(), signed.header("Authorization"));
        assertEquals(String.valueOf(AppDriver.LAT), signed.header("latitude"));
        assertEquals(String.valueOf(AppDriver.LON), signed.header("longitude"));
        assertTrue(new Captured<VersionVo>().usesTokenAuthorization(api));

        // the public API adds only the location; an old secret is sent instead of the token
        final Request basic = RetrofitUtil.getAuthCall(AppDriver.EMAIL, AppDriver.PASSWORD).execute().raw().request();
        // The auth call uses Basic credentials instead of the session token but still gets the
        // location headers.
        assertTrue(basic.header("Authorization").startsWith("Basic "));
        assertEquals(String.valueOf(AppDriver.LAT), basic.header("latitude"));
        final Request old = RetrofitUtil.getApiUsingOldSecret("old-secret").getVersions().execute().raw().request();
        // The old-secret API uses the Secret scheme with the value as given.
        assertEquals("Secret old-secret", old.header("Authorization"));
    }

    @Test
    public void envelopeCarriesDataAndPaging() throws Exception
    {
        // The token is issued straight by the server, so no sign-in screen is needed.
        final String token = AppDriver.server().issueToken(AppDriver.EMAIL);
        final OrganizationVo org = RetrofitUtil.getApiUsingToken(token).getOrgData(101).execute().body().getData();
        assertEquals(101, org.id);
        assertEquals("Stand-in Field Services", org.organizationName);
        assertTrue(org.config.getTwoWayRating().enabled);

        final VersionVo version = RetrofitUtil.getApiUsingToken(token).getVersions().execute().body().getData();
        assertEquals(3, version.getMajor());
        // getUpComingTickets and getApi below take the session's secret, so the issued token is
        // stored there first.
        EvrezoApp.getAppComponent().getSessionModel().setSecret(token);
        final EvrezoResponseJson<TicketVo> tickets = RetrofitUtil.getUpComingTickets(0, version).execute().body();
        assertTrue(tickets.getDataArray().length > 0);
        // The record count equals the array length, so every upcoming ticket fits in the first
        // page.
        assertEquals(tickets.getDataArray().length, tickets.getMetaData().getRecordCount());

        final TicketVo ticket = RetrofitUtil.getApi().getSingleTicket("3001").execute().body().getData();
        assertEquals("3001", ticket.getId());
    }

    @Test
    public void unauthorizedLogsOutExceptOnSignInCalls()
    {
        // wrong password on POST auth: the server's error reaches onError
        final ApiError wrong = failure(RetrofitUtil.getAuthCall(AppDriver.EMAIL, "wrong-password"));
        assertEquals(401, wrong.getStatus());
        assertEquals("Incorrect password", wrong.getMessage());
        assertEquals("0x00020001", wrong.getErrorCode());
        // a stale token on GET customer also reaches onError
        assertEquals(401, failure(RetrofitUtil.getApiUsingToken("stale").getAgent()).getStatus());
        // Neither 401 above posted a LogOutEvent; sign-in and agent calls report the error
        // instead.
        assertEquals(0, logOuts.count.get());

        // on any other call it logs out
        RetrofitUtil.getApiUsingToken("stale").getOrgData(101).enqueue(new Captured<>());
        // The log-out is waited for because the call is enqueued; its callback needs no checking.
        AppDriver.waitFor(() -> logOuts.count.get() == 1);
    }

    @Test
    public void errorsBecomeStatusAndMessage() throws Exception
    {
        final String token = AppDriver.server().issueToken(AppDriver.EMAIL);
        // An unknown organisation id gives a 404 that carries the server's message and error code.
        final ApiError notFound = failure(RetrofitUtil.getApiUsingToken(token).getOrgData(999));
        assertEquals(404, notFound.getStatus());
        assertEquals("Organization not found", notFound.getMessage());
        assertEquals("0x00030001", notFound.getErrorCode());

        // a gw_api_response without a top-level message: its template is filled from its args
        final ApiError templated = checkError(400, "application/json",
                "{\"gw_api_response\": [{\"message\": \"At most {max} photos\", \"error_code\": \"0x0001\","
                        + " \"error_args\": [{\"max\": 5}]}]}");
        // The {max} placeholder takes the value 5 from error_args, and the args map keeps it as
        // the string "5".
        assertEquals("At most 5 photos", templated.getMessage());
        assertEquals("5", templated.getErrorArgs().get("max"));
        // a server error without a message gives its body; an HTML page the parse error
        final String detail = "{\"gw_api_response\": [{\"error_code\": \"0x0005\"}]}";
        // With no message anywhere in the body, the whole body becomes the message.
        assertEquals(detail, checkError(500, "application/json", detail).getMessage());
        final ApiError page = checkError(502, "text/html", "<html><body>Bad gateway</body></html>");
        assertEquals(502, page.getStatus());
        // A non-JSON body cannot be parsed, so the status is kept and the message becomes the
        // app's parse-error string.
        assertEquals(EvrezoApp.get().getString(R.string.error_parse), page.getMessage());

        // no server at all: the request-timeout status and the no-internet text
        try ( ServerSocket socket = new ServerSocket(0) )
        {
            // Port 0 picks a free port, and closing the socket leaves nothing listening there, so
            // the call below gets its connection refused.
            Hawk.put(HawkConstants.SERVER_PREFERENCE, "http://127.0.0.1:" + socket.getLocalPort() + "/v1");
        }
        final ApiError offline = failure(RetrofitUtil.getApiUsingToken(token).getVersions());
        // A refused connection is reported as the timeout status with the no-internet text, and no
        // log-out follows.
        assertTrue(offline.isNetworkTimeout());
        assertEquals(EvrezoApp.get().getString(R.string.error_internet), offline.getMessage());
        assertEquals(0, logOuts.count.get());
    }

    /** Runs the call and returns the error its callback got. */
    private static <T> ApiError failure(final Call<EvrezoResponseJson<T>> call)
    {
        final Captured<T> callback = new Captured<>();
        call.enqueue(callback);
        // Waits until onError has stored an error, then checks that onSuccess never ran.
        final ApiError error = AppDriver.waitFor(callback.error::get);
        assertNull(callback.success.get());
        return error;
    }

    /** Hands an error response with the given body, as the network returned it, to checkError. */
    private static ApiError checkError(final int code, final String type, final String body)
    {
        // The URL only has to be valid; nothing is sent to it.
        final Request request = new Request.Builder().url(AppDriver.server().baseUrl() + "/tickets/1").build();
        final com.squareup.okhttp.Response network = new com.squareup.okhttp.Response.Builder()
                .request(request).protocol(Protocol.HTTP_1_1).code(code).message("error").build();
        // Setting networkResponse marks the response as coming from the network rather than a
        // cache.
        final com.squareup.okhttp.Response raw = network.newBuilder().networkResponse(network).build();
        final Captured<Object> callback = new Captured<>();
        // onResponse is called directly with a null Retrofit instance, so the callback's error
        // handling runs without any HTTP.
        callback.onResponse(Response.error(ResponseBody.create(MediaType.parse(type), body), raw), null);
        assertNull(callback.success.get());
        return callback.error.get();
    }

    /**
     * AtomicReference keeps the stored result visible to the test thread while it polls.
     */
    private static final class Captured<T> extends EvrezoCallback<T>
    {
        final AtomicReference<EvrezoResponseJson<T>> success = new AtomicReference<>();
        final AtomicReference<ApiError> error = new AtomicReference<>();

        @Override
        public void onSuccess(final EvrezoResponseJson<T> result)
        {
            success.set(result);
        }

        @Override
        public void onError(final ApiError apiError)
        {
            error.set(apiError);
        }
    }

    public static final class LogOuts
    {
        final AtomicInteger count = new AtomicInteger();

        @Subscribe
        public void onEvent(final LogOutEvent event)
        {
            count.incrementAndGet();
        }
    }
}
