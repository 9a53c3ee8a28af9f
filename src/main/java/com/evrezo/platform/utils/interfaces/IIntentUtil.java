/*
 * Declares the launches of the app's own screens and of outside apps behind one contract. Nearly
 * every method takes the Activity that does the starting. A few take only a Context, and others
 * pass along ticket ids, question data, location lists or the screen the call comes from
 * (TicketActivity.From).
 */
package com.evrezo.platform.utils.interfaces;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.evrezo.platform.data.vos.calendar.TicketsToScheduleVo;
import com.evrezo.platform.data.vos.execution.QuestionVo;
import com.evrezo.platform.ui.ticket.TicketActivity;

/**
 * Starts the app's screens and outside apps.
 */
public interface IIntentUtil {
    void launchActionView(Activity activity, String uriDocument);

    void launchAvailableWorkFilterActivity(Activity activity);

    void launchAvailableWorkHardDatedFilterActivity(Activity activity);

    void launchBarcodeScannerActivity(Activity activity);

    void launchBulkUploader(Activity activity);

    void launchCalendarActivity(Activity activity, TicketsToScheduleVo scheduleVo);

    void launchForgotPasswordScreen(Activity activity);

    void launchGoogleMaps(Activity activity, String address);

    void launchImgActionView(Activity activity, String uriDocument);

    void launchIntentChooser(Activity activity, Uri resourcePath);

    void launchLoginScreen(Activity activity, String userEmail);

    /**
     * Takes a Context rather than an Activity, so it can be called where no Activity is at hand.
     */
    void launchLoginScreenInvalidatedToken(Context context);

    void launchMlKitBarcodeScannerActivity(Activity activity);

    void launchPdfActionView(Activity activity, String uriDocument);

    void launchProductHistoryActivity(Activity activity, String observationId, String observationName);

    void launchProductMetaData(Activity activity, String observationId);

    void launchQuestionListActivity(Activity activity, TicketActivity.From from, String ticketId, String locationId);

    void launchQuestionTaskActivity(Activity activity, TicketActivity.From from, QuestionVo questionVo);

    void launchRegisterScreen(Activity activity, String query);

    void launchResetPasswordScreen(Activity activity, String query);

    void launchRouteActivity(Activity activity, String[] locationList);

    void launchSelfDirectedFilter(Activity activity, String ticketID, String questionStringID);

    /**
     * Two overloads take the same arguments in swapped order; both compile, and the argument order
     * alone picks which one runs.
     */
    void launchTicketDetailActivity(Activity activity, TicketActivity.From from, String ticketId);

    void launchTicketDetailActivity(Activity activity, String ticketId, TicketActivity.From from);

    void launchTicketMetaData(Activity activity);

    void launchUpComingGigsFilterActivity(Activity activity);

    void launchUpComingGigsHardDatedFilterActivity(Activity activity);

    /**
     * Recipients, copies and blind copies are separate arrays, followed by a subject and a
     * starting message text.
     */
    void openEmailClient(Activity activity, String[] emails, String[] ccs, String[] bccs, String subject, String defaultMessage);

    void openMarketToEvrezo(Activity activity);

    void openMarketToEvrezoPlayServices(Activity activity);

    void returnToMainActivity(Activity activity);

    /**
     * Three overloads: one for a Context, one for an Activity, and one for an Activity that also
     * takes a subSection besides the section.
     */
    void startMainActivity(Context context, String section);

    void startMainActivity(Activity activity, String section);

    void startMainActivity(Activity activity, String section, String subSection);
}
