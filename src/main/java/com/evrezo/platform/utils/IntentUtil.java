/*
 * Centralizes navigation: each method builds an Intent aimed at one of the app's activities or at
 * a system action (view, chooser, mail, store), adds its arguments as extras under the string keys
 * declared below, sets task flags and starts it. Launches that expect a reply use
 * startActivityForResult with one of the request-code constants, so the calling activity's
 * onActivityResult can tell which screen answered. The class holds no instance state. Callers such
 * as NotificationUtils reach it through the IIntentUtil interface. Results only come back to the
 * Activity passed in, so that argument must be the screen that handles them.
 */
package com.evrezo.platform.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.data.vos.calendar.TicketsToScheduleVo;
import com.evrezo.platform.data.vos.execution.QuestionVo;
import com.evrezo.platform.events.AlertDialogEvent;
import com.evrezo.platform.module.barcode.BarcodeMlKitScanActivity;
import com.evrezo.platform.module.barcode.BarcodeScanActivity;
import com.evrezo.platform.module.calendar.CalendarActivity;
import com.evrezo.platform.module.forgotpwd.ForgotPasswordActivity;
import com.evrezo.platform.module.gigroute.RouteActivity;
import com.evrezo.platform.module.login.LoginActivity;
import com.evrezo.platform.module.register.RegistrationActivity;
import com.evrezo.platform.ui.Activity.BulkUploaderActivity;
import com.evrezo.platform.ui.Activity.MainActivity;
import com.evrezo.platform.ui.Activity.ProductHistoryActivity;
import com.evrezo.platform.ui.Activity.ProductMetaDataActivity;
import com.evrezo.platform.ui.Activity.TicketMetaDataActivity;
import com.evrezo.platform.ui.gigmaplist.filters.AvailableWorkHardDateFilterActivity;
import com.evrezo.platform.ui.gigmaplist.filters.FilterActivity;
import com.evrezo.platform.ui.gigmaplist.filters.HardDateFilterActivity;
import com.evrezo.platform.ui.gigmaplist.filters.SelfDirectedFilterActivity;
import com.evrezo.platform.ui.ticket.TicketActivity;
import com.evrezo.platform.ui.ticket.execution.QuestionListActivity;
import com.evrezo.platform.ui.ticket.execution.QuestionTasksActivity;
import com.evrezo.platform.utils.interfaces.IIntentUtil;

import java.io.File;
import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.Locale;

/**
 * Implements IIntentUtil; NotificationUtils depends only on that interface and receives an
 * instance through its constructor and its Dagger factory.
 */
public class IntentUtil implements IIntentUtil {

    /**
     * The request codes here (1 and 74–81) are all distinct, but several launches below use 0 or
     * QuestionTasksActivity.RESULT_BARCODE_CODE instead, and a caller cannot tell those results
     * apart by code alone. REQUEST_CODE itself is used only by launchBulkUploader.
     */
    public static final int REQUEST_CODE = 77;
    public static final int REQUEST_CODE_UPCOMING_GIGS_HARD_DATED_FILTER = 74;
    // Available work gigs
    public static final int REQUEST_CODE_AVAILABLE_WORK_HARD_DATED_FILTER = 75;
    public static final int REQUEST_CODE_UPCOMING_GIGS_FILTER = 76;
    public static final int REQUEST_CODE_AVAILABLE_WORK_FILTER = 78;
    public static final int REQUEST_CODE_SELF_DIRECTED_FILTER = 79;
    public static final int REQUEST_CODE_FORGOT_PWD = 80;
    public static final int REQUEST_CODE_REGISTRATION = 81;
    /**
     * Shared by the login launch and by returnToMainActivity and the Activity overloads of
     * startMainActivity, so a result with code 1 may come from either login or the main screen.
     */
    public static final int REQUEST_LOGIN = 1;
    public static int ANSWERED = 99;

    /**
     * Keys for the self-directed filter launch. TICKET_STRING_ID is "ticketId", while the ticketId
     * constant below is "ticketIds", so the two keys are not interchangeable.
     */
    public static String TICKET_STRING_ID ="ticketId";
    public static String QUESTION_STRING_ID = "questionStringId";
    public static String INDEX = "index";
    public static String OBSERVATION_ID = "observation_id";
    public static String LOCATION_ID = "location_id";
    private static String OBSERVATION_NAME = "observation_name";
    /**
     * Key for the TicketsToScheduleVo handed to CalendarActivity, carried as its JSON string.
     */
    public static String SCHEDULE_BEAN = "tickets_schedule";

    public static final String locations = "location";
    public static final String userEmail = "userEmail";
    /**
     * Same value as QUESTION_STRING_ID, so extras written under either name land on one key.
     */
    public static final String questionStringId = "questionStringId";
    public static final String from = "from";
    /**
     * The value is the plural "ticketIds", even though every launch here stores a single ticket id
     * under it.
     */
    public static final String ticketId = "ticketIds";
    /**
     * Despite its name, this key carries a location id in launchQuestionListActivity and a ticket
     * id in the id-first launchTicketDetailActivity overload.
     */
    public static final String transitionDir = "transitionDir";
    public static final String subSection = "subSection";
    public static final String section = "section";
    public static final String query = "query";

    @Override
    public void launchActionView(Activity activity, String uriDocument) {
        // The system picks whichever app handles the URI's scheme. If none does, startActivity
        // throws ActivityNotFoundException, which is not caught here and reaches the caller.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uriDocument));
        activity.startActivity(intent);
    }

    @Override
    public void launchAvailableWorkFilterActivity(Activity activity) {
        // Upcoming-gigs filtering uses the same FilterActivity with FILTER_TYPE false, so only
        // this flag and request code 78 (versus 76) separate the two flows.
        Intent intent = new Intent(activity.getApplicationContext(), FilterActivity.class);
        //We tell the filter which section we are in
        intent.putExtra(FilterActivity.FILTER_TYPE, true);
        activity.startActivityForResult(intent, REQUEST_CODE_AVAILABLE_WORK_FILTER);
    }

    @Override
    public void launchAvailableWorkHardDatedFilterActivity(Activity activity) {
        // Hard-dated variant for available work: it uses a separate activity, is still flagged
        // true, and answers with code 75.
        Intent intent = new Intent(activity.getApplicationContext(), AvailableWorkHardDateFilterActivity.class);
        //We tell the filter which section we are in
        intent.putExtra(FilterActivity.FILTER_TYPE, true);
        activity.startActivityForResult(intent, REQUEST_CODE_AVAILABLE_WORK_HARD_DATED_FILTER);
    }

    @Override
    public void launchBarcodeScannerActivity(Activity activity) {
        // The ML Kit scanner below returns under the same request code, so the caller cannot tell
        // by code which scanner replied.
        Intent intent = new Intent(activity.getApplicationContext(), BarcodeScanActivity.class);
        activity.startActivityForResult(intent, QuestionTasksActivity.RESULT_BARCODE_CODE);
    }

    @Override
    public void launchBulkUploader(Activity activity) {
        Intent myIntent = new Intent(activity.getApplicationContext(), BulkUploaderActivity.class);
        // CLEAR_TOP: if a BulkUploaderActivity is already in the task, the activities above it are
        // finished rather than another copy being stacked on top.
        myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivityForResult(myIntent, REQUEST_CODE);
    }

    @Override
    public void launchCalendarActivity(Activity activity, TicketsToScheduleVo scheduleVo) {
        Intent myIntent = new Intent(activity.getApplicationContext(), CalendarActivity.class);
        myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        // The schedule travels as a JSON string. scheduleVo must be non-null because toJson is
        // called on it.
        myIntent.putExtra(SCHEDULE_BEAN, scheduleVo.toJson());
        activity.startActivityForResult(myIntent, 0);
    }

    @Override
    public void launchForgotPasswordScreen(Activity activity) {
        // Passes the activity itself as the Context, unlike most launches here, which use the
        // application context; the result still returns because startActivityForResult is called
        // on the activity.
        Intent forgotPasswordIntent = new Intent(activity, ForgotPasswordActivity.class);
        activity.startActivityForResult(forgotPasswordIntent, REQUEST_CODE_FORGOT_PWD);
    }

    @Override
    public void launchGoogleMaps(Activity activity, String address) {
        // Locale.ENGLISH keeps the formatting independent of the device locale, and Uri.encode
        // escapes the address for the query string. For example, "10 Main St" becomes
        // daddr=10%20Main%20St, the directions destination.
        String url = String.format(Locale.ENGLISH,
                "http://maps.google.com/maps?daddr=%s", Uri.encode(address));
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
        activity.startActivity(intent);
    }

    @Override
    public void launchImgActionView(Activity activity, String uriDocument) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The argument is a filesystem path, not a URI string. When the file does not exist,
        // nothing happens and no message is shown.
        File file = new File(uriDocument);
        if (file.exists()) {
            try {
                intent.setDataAndType(Uri.fromFile(file), "image/jpeg");
                // NO_HISTORY keeps the viewer out of the back stack once the user leaves it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                activity.startActivity(intent);
            } catch (Exception e) {
                AlertDialogEvent.builder()
                        .setMessage(activity.getResources().getString(R.string.img_error_opening))
                        .setTag("img_error_opening")
                        .send();
            }
        }
    }

    @Override
    public void launchIntentChooser(Activity activity, Uri resourcePath) {
        final Intent i = new Intent(Intent.ACTION_VIEW);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.setData(resourcePath);
        // Wrapping the view intent in a chooser makes the system show its app picker, titled with
        // select_application, on every call, even when the user has set a default app for this
        // data.
        final Intent chooseFile = Intent.createChooser(i, activity.getString(R.string.select_application));
        chooseFile.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(chooseFile);
    }

    @Override
    public void launchLoginScreen(Activity activity, String userEmail){
        Intent loginIntent = new Intent(activity.getApplicationContext(), LoginActivity.class);
        loginIntent.putExtra("INTENT_START_MAIN_SCREEN", false);
        // The e-mail extra is added only for a non-null, non-empty address, so an empty string
        // behaves like null and leaves the key absent.
        if (userEmail != null && !userEmail.isEmpty()){
            loginIntent.putExtra(IntentUtil.userEmail, userEmail);
        }
        loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivityForResult(loginIntent, REQUEST_LOGIN);
    }

    @Override
    public void launchLoginScreenInvalidatedToken(Context context) {
        // Takes a plain Context so it can run outside an activity, which is why NEW_TASK is
        // required. CLEAR_TASK finishes every activity already in that task, leaving login as the
        // only screen. Besides these flags, the only difference from launchLoginScreen is
        // INTENT_INVALIDATE_TOKEN set to true.
        Intent loginIntent = new Intent(context, LoginActivity.class);
        loginIntent.putExtra("INTENT_START_MAIN_SCREEN", false);
        loginIntent.putExtra("INTENT_INVALIDATE_TOKEN", true);
        loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(loginIntent);
    }

    @Override
    public void launchMlKitBarcodeScannerActivity(Activity activity) {
        // Same request code as launchBarcodeScannerActivity; the two differ only in the activity
        // class launched.
        activity.startActivityForResult(new Intent(activity.getApplicationContext(), BarcodeMlKitScanActivity.class), QuestionTasksActivity.RESULT_BARCODE_CODE);
    }

    @Override
    public void launchPdfActionView(Activity activity, String uriDocument) {
        // Same flow as launchImgActionView with the application/pdf type. A missing file is
        // skipped without a message, and a start failure sends the pdf_error_opening text.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File file = new File(uriDocument);
        if (file.exists()) {
            try {
                intent.setDataAndType(Uri.fromFile(file), "application/pdf");
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                activity.startActivity(intent);
            } catch (Exception e) {
                AlertDialogEvent.builder()
                        .setMessage(activity.getResources().getString(R.string.pdf_error_opening))
                        .setTag("img_error_opening")
                        .send();
            }
        }
    }

    @Override
    public void launchProductHistoryActivity(Activity activity,
                                             String observationId,
                                             String observationName) {
        Intent myIntent = new Intent(activity.getApplicationContext(), ProductHistoryActivity.class);
        // The observation name is stored under LOCATION_ID ("location_id"), so the receiving
        // screen reads it by that key. This screen is started without waiting for a result.
        myIntent.putExtra(OBSERVATION_ID, observationId);
        myIntent.putExtra(LOCATION_ID, observationName);
        myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(myIntent);
    }

    @Override
    public void launchProductMetaData(Activity activity, String observationId) {
        Intent myIntent = new Intent(activity.getApplicationContext(), ProductMetaDataActivity.class);
        myIntent.putExtra(OBSERVATION_ID, observationId);
        myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(myIntent);
    }

    @Override
    public void launchQuestionListActivity(Activity activity,
                                           TicketActivity.From from,
                                           String ticketId,
                                           String locationId) {
        Intent myIntent = new Intent(activity.getApplicationContext(), QuestionListActivity.class);
        // The From enum goes in as a Serializable extra. The location id goes under the
        // transitionDir key and the ticket id under "ticketIds".
        myIntent.putExtra(IntentUtil.from, from);
        myIntent.putExtra(IntentUtil.ticketId, ticketId);
        myIntent.putExtra(transitionDir, locationId);
        // If the target activity already exists in the task, CLEAR_TOP finishes the screens above
        // it instead of opening a second copy; the same flag set recurs in the ticket launches
        // below.
        myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivityForResult(myIntent, 0);
    }

    @Override
    public void launchQuestionTaskActivity(Activity activity,
                                           TicketActivity.From from,
                                           QuestionVo questionVo) {
        Intent myIntent = new Intent(activity.getApplicationContext(), QuestionTasksActivity.class);
        myIntent.putExtra(IntentUtil.ticketId, questionVo.ticketId);
        myIntent.putExtra(IntentUtil.from, from);
        myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        // Summary entries get no question id, so the receiver finds questionStringId absent and
        // has only the ticket id. questionVo.type must be non-null because equals is called on it.
        if (!questionVo.type.equals("SUMMARY")) {
            myIntent.putExtra(IntentUtil.questionStringId, questionVo.getStringId());
        }
        activity.startActivityForResult(myIntent, 0);
    }

    @Override
    public void launchRegisterScreen(Activity activity, String query) {
        Intent registrationIntent = new Intent(activity, RegistrationActivity.class);
        // With SINGLE_TOP, a RegistrationActivity already on top receives this intent through
        // onNewIntent instead of a new instance being created, and the query extra arrives there.
        registrationIntent.putExtra(IntentUtil.query, query);
        registrationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivityForResult(registrationIntent, REQUEST_CODE_REGISTRATION);
    }

    @Override
    public void launchResetPasswordScreen(Activity activity, String query) {
        // Same screen and request code as launchForgotPasswordScreen; only the added query extra
        // differs.
        Intent forgotPasswordIntent = new Intent(activity, ForgotPasswordActivity.class);
        forgotPasswordIntent.putExtra(IntentUtil.query, query);
        forgotPasswordIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivityForResult(forgotPasswordIntent, REQUEST_CODE_FORGOT_PWD);
    }

    @Override
    public void launchRouteActivity(Activity activity, String[] locationList) {
        Intent myIntent = new Intent(activity.getApplicationContext(), RouteActivity.class);
        myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        // The array is serialized to a JSON string, e.g. {"A","B"} becomes ["A","B"], so the
        // receiver must parse it back.
        myIntent.putExtra(locations, GsonUtil.get().toJson(locationList));
        activity.startActivityForResult(myIntent, 0);
    }

    @Override
    public void launchSelfDirectedFilter(Activity activity, String ticketID, String questionStringID) {
        Intent intent = new Intent(activity.getApplicationContext(), SelfDirectedFilterActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Uses the QUESTION_STRING_ID and TICKET_STRING_ID keys ("questionStringId", "ticketId"),
        // not the "ticketIds" key used by the ticket screens.
        intent.putExtra(QUESTION_STRING_ID, questionStringID);
        intent.putExtra(TICKET_STRING_ID, ticketID);
        activity.startActivityForResult(intent, REQUEST_CODE_SELF_DIRECTED_FILTER);
    }

    @Override
    public void launchTicketDetailActivity(Activity activity,
                                           TicketActivity.From from,
                                           String ticketId) {
        // This overload (From before the id) stores the id under "ticketIds". The overload below,
        // with the id first, stores it under transitionDir instead. NotificationUtils calls this
        // one.
        Intent myIntent = new Intent(activity.getApplicationContext(), TicketActivity.class);
        myIntent.putExtra(IntentUtil.from, from);
        myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        myIntent.putExtra(IntentUtil.ticketId, ticketId);
        activity.startActivityForResult(myIntent, 0);
    }

    @Override
    public void launchTicketDetailActivity(Activity activity,
                                           String ticketId,
                                           TicketActivity.From from) {
        // Id-first overload: the ticket id goes under transitionDir, and no "ticketIds" extra is
        // set.
        Intent myIntent = new Intent(activity.getApplicationContext(), TicketActivity.class);
        myIntent.putExtra(IntentUtil.from, from);
        myIntent.putExtra(transitionDir, ticketId);
        myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivityForResult(myIntent, 0);
    }

    @Override
    public void launchTicketMetaData(Activity activity) {
        // Starts the screen with no extras and without waiting for a result.
        Intent myIntent = new Intent(activity.getApplicationContext(), TicketMetaDataActivity.class);
        myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(myIntent);
    }

    @Override
    public void launchUpComingGigsFilterActivity(Activity activity) {
        // False marks the upcoming-gigs section; the result returns under code 76.
        Intent intent = new Intent(activity.getApplicationContext(), FilterActivity.class);
        //We tell the filter which section we are in
        intent.putExtra(FilterActivity.FILTER_TYPE, false);
        activity.startActivityForResult(intent, REQUEST_CODE_UPCOMING_GIGS_FILTER);
    }

    @Override
    public void launchUpComingGigsHardDatedFilterActivity(Activity activity) {
        // Upcoming-gigs hard-dated filter, flagged false and answered with code 74.
        Intent intent = new Intent(activity.getApplicationContext(), HardDateFilterActivity.class);
        //We tell the filter which section we are in
        intent.putExtra(FilterActivity.FILTER_TYPE, false);
        activity.startActivityForResult(intent, REQUEST_CODE_UPCOMING_GIGS_HARD_DATED_FILTER);
    }

    @Override
    public void openEmailClient(Activity activity, String[] emails, String[] ccs, String[] bccs,
                               String subject, String defaultMessage) {

        Intent mailIntent;
        try {
            mailIntent = Intent.parseUri(emails[0].startsWith("mailto") ? emails[0] : "mailto:" + emails[0], Intent.URI_INTENT_SCHEME);
            // Addresses after the first go into EXTRA_EMAIL; for example, three addresses put
            // indices 1 and 2 there.
            if (emails.length > 1) {
                //copy the remaining contacts
                mailIntent.putExtra(Intent.EXTRA_EMAIL, Arrays.copyOfRange(emails, 1, emails.length));
            }
            // Each optional part is added only when non-null, so a null cc, bcc, subject or body
            // leaves that extra unset.
            if (ccs != null) {
                mailIntent.putExtra(Intent.EXTRA_CC, ccs);
            }
            if (bccs != null) {
                mailIntent.putExtra(Intent.EXTRA_BCC, bccs);
            }
            if (subject != null) {
                mailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            }
            if (defaultMessage != null) {
                mailIntent.putExtra(Intent.EXTRA_TEXT, defaultMessage);
            }
            activity.startActivity(mailIntent);
        } catch (URISyntaxException e) {
            AppLogger.error("KeyboardUtils openEmailClient " + e.toString());
        }
    }

    @Override
    public void openMarketToEvrezo(Activity activity) {
        final String appPackageName = EvrezoApp.get().getPackageName();
        Intent openMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
        openMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(openMarket);
    }

    @Override
    public void openMarketToEvrezoPlayServices(Activity activity) {
        // Same store link, fixed to the Google Play services package.
        final String appPackageName = "com.google.android.gms";
        Intent openMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
        openMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(openMarket);
    }

    @Override
    public void returnToMainActivity(Activity activity){
        Intent mainIntent = new Intent(activity.getApplicationContext(), MainActivity.class);
        // Unlike startMainActivity, there is no CLEAR_TASK: the existing task is kept and its
        // activities above MainActivity are cleared.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        // RESULT_OK is set on the current activity before the launch, so the screen that started
        // it sees OK when it finishes. This method does not finish it.
        activity.setResult(Activity.RESULT_OK);
        activity.startActivityForResult(mainIntent, REQUEST_LOGIN);
    }

    @Override
    public void startMainActivity(Context context, String section) {
        Intent mainIntent = new Intent(context, MainActivity.class);
        // CLEAR_TASK with NEW_TASK wipes the current task, so MainActivity becomes its root and
        // back does not return to earlier screens.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);

        mainIntent.putExtra(IntentUtil.section, section);

        // unique action per call
        mainIntent.setAction(Long.toString(System.currentTimeMillis()));
        // Started from a bare Context, so no result is requested. The timestamp action differs
        // between calls, except for two calls made in the same millisecond.
        context.startActivity(mainIntent);
    }

    @Override
    public void startMainActivity(Activity activity, String section) {
        // Activity variant: it also sets RESULT_OK on the caller and launches for a result under
        // REQUEST_LOGIN, so the main screen reports under the same code as login.
        Intent mainIntent = new Intent(activity.getApplicationContext(), MainActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.setResult(Activity.RESULT_OK);
        mainIntent.putExtra(IntentUtil.section, section);

        // unique action per call
        mainIntent.setAction(Long.toString(System.currentTimeMillis()));
        activity.startActivityForResult(mainIntent, REQUEST_LOGIN);
    }

    @Override
    public void startMainActivity(Activity activity, String section, String subSection) {
        // Adds a subSection extra next to section, e.g. PROFILE with CERTIFICATIONS from
        // NotificationUtils; otherwise it matches the two-argument Activity overload.
        Intent mainIntent = new Intent(activity.getApplicationContext(), MainActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.setResult(Activity.RESULT_OK);

        mainIntent.putExtra(IntentUtil.section, section);
        mainIntent.putExtra(IntentUtil.subSection, subSection);

        // unique action per call
        mainIntent.setAction(Long.toString(System.currentTimeMillis()));
        activity.startActivityForResult(mainIntent, REQUEST_LOGIN);
    }

}
