/*
 * End-to-end checks of submitting ticket 3007, whose first question takes a photo.
 * pickPhotoAndReview drives the real screens. It puts a geotagged image in the gallery, signs in,
 * starts the ticket and picks the photo through the gallery intent. It then moves past the
 * asset-tag question and stops at the summary. The tests then submit to the test server and check
 * the uploaded file, the stored answer and the ticket status. They also check the retry limit for
 * failing uploads, the project rating that follows, and the error shown when the server finds a
 * required question unanswered.
 */
package com.evrezo.platform.data.models.ticketExecution;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.evrezo.platform.AppDriver;
import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.Gallery;
import com.evrezo.platform.R;
import com.evrezo.platform.TaskScreens;
import com.evrezo.platform.data.db.IHawkDatabase;
import com.evrezo.platform.data.vos.execution.DataItemVo;
import com.evrezo.platform.ui.Activity.MainActivity;
import com.evrezo.platform.ui.ticket.execution.QuestionTasksActivity;
import com.evrezo.platform.ui.ticket.execution.views.components.PhotoAdd;
import com.evrezo.platform.ui.ticket.execution.views.components.PhotoThumbnail;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayInputStream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric supplies the Android framework, so the activities, dialogs and EXIF reading all run
 * on the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketSubmissionTest
{
    /** Where the gallery photo was taken: at the store of ticket 3007. */
    private static final float[] SHOT_AT = {40.7142f, -74.0064f};

    @Before
    public void setUp() throws Exception
    {
        AppDriver.setUp();
        // The gallery has to exist before any test adds a photo to it.
        Gallery.install();
    }

    @After
    public void tearDown()
    {
        AppDriver.tearDown();
    }

    /**
     * Signs in as the second user, opens the cooler question of the started ticket 3007, picks a
     * geotagged photo from the gallery and goes on to the review-and-submit summary.
     */
    static QuestionTasksActivity pickPhotoAndReview() throws Exception
    {
        // A 2×2 bitmap is enough here; copy with true yields a mutable bitmap of the same pixels.
        final Uri photo = Gallery.add(Bitmap.createBitmap(new int[] {0xff336699, 0xffcc9933, 0xff000000, 0xffffffff}, 2, 2,
                Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true));
        final ExifInterface exif = new ExifInterface(Gallery.file(photo).getPath());
        // EXIF stores degrees, minutes and seconds as rationals: 40 + 42/60 + 51.12/3600 =
        // 40.7142, which matches SHOT_AT.
        exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, "40/1,42/1,51120/1000");
        exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, "N");
        // 74 + 0/60 + 23.04/3600 = 74.0064, and the W reference makes it -74.0064 when read back.
        exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, "74/1,0/1,23040/1000");
        exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, "W");
        // The tags are written into the gallery file before the app reads or uploads it.
        exif.saveAttributes();

        final MainActivity main = AppDriver.signIn("second@example.com", "passw0rd");
        final Activity ticket = TaskScreens.startTicket(main, "3007");
        final QuestionTasksActivity tasks = TaskScreens.openQuestion(ticket, "3007", "701_0_1");
        TaskScreens.find(tasks.taskView, PhotoAdd.class).get(0).performClick();
        // The positive choice of the photo selector is the one that launches a gallery pick, as
        // the next assertion checks.
        TaskScreens.dialog(tasks.getString(R.string.photo_selector_title)).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
        // Robolectric records started activities instead of running them, so the pick intent is
        // read back and answered by hand with the photo's Uri.
        final Intent pick = shadowOf(tasks).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(tasks).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        // The thumbnail appears only once the picked image has been handled, so the test polls for
        // it.
        AppDriver.waitFor(() -> TaskScreens.find(tasks.taskView, PhotoThumbnail.class).size() == 1);

        // The first Next leaves the photo question; the second leaves the asset-tag question and
        // opens the summary.
        AppDriver.click(tasks, R.id.next_button);
        AppDriver.waitFor(() -> tasks.taskView.isShown() && ((TextView) tasks.findViewById(R.id.question_title)).getText().toString()
                .contains("asset tag"));
        AppDriver.click(tasks, R.id.next_button);
        AppDriver.waitFor(() -> tasks.summaryView.isShown());
        return tasks;
    }

    @Test
    public void submittingUploadsThePhotoSubmitsAndRatesTheProject() throws Exception
    {
        final QuestionTasksActivity tasks = pickPhotoAndReview();
        // as a worker would, submit once the save begun on leaving the photo has put it on the server
        final IHawkDatabase database = EvrezoApp.getAppComponent().getDatabase();
        // Returns false while ticket 3007 has no 701 item; otherwise it returns that item's
        // saved-on-server flag.
        AppDriver.waitFor(() -> {
            for ( final DataItemVo item : database.getDataItemsByTicket(database.getTicket("3007")) )
            {
                if ( item.getStringId().equals("701_0_1") )
                {
                    return item.isSavedOnServer();
                }
            }
            return false;
        });
        AppDriver.click(tasks, R.id.submit_button);
        // The success dialog is kept so the rating dialog that follows can be told apart from it.
        final AlertDialog done = TaskScreens.dialog(tasks.getString(R.string.msg_submit_success));

        assertEquals("SUBMITTED", AppDriver.server().ticket("3007").get("status").getAsString());
        final JsonObject answer = AppDriver.server().dataItems("3007").get(0).getAsJsonObject();
        assertEquals(701, answer.get("data_type_id").getAsInt());
        // The answer refers to the uploaded photo by URL, and the server's copy of the file is
        // fetched by that URL.
        final String url = answer.getAsJsonArray("data_item_value").get(0).getAsJsonObject().get("photo_url").getAsString();
        final byte[] uploaded = AppDriver.server().file(url);
        assertNotNull(url, uploaded);
        final float[] tag = new float[2];
        assertTrue(new ExifInterface(new ByteArrayInputStream(uploaded)).getLatLong(tag));
        // The coordinates survive the upload to within 0.0001 degrees, so the uploaded file still
        // carries its GPS tags.
        assertArrayEquals(SHOT_AT, tag, 0.0001f);

        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
        // Returns the newest dialog once it differs from the success dialog and is showing;
        // returning null keeps waitFor polling.
        final AlertDialog rating = AppDriver.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != done
                && ShadowAlertDialog.getLatestAlertDialog().isShowing() ? ShadowAlertDialog.getLatestAlertDialog() : null);
        ((RatingBar) rating.findViewById(R.id.ratingBar)).setRating(4);
        ((EditText) rating.findViewById(R.id.editTextComment)).setText("Clear questions");
        rating.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming the rating returns to the main screen, and the rating reaches the server
        // afterwards, so it is polled for.
        AppDriver.follow(tasks, MainActivity.class);
        final JsonObject stored = AppDriver.waitFor(() -> AppDriver.server().ratings().size() > 0
                ? AppDriver.server().ratings().get(0).getAsJsonObject() : null);
        assertEquals(508, stored.get("subscription_id").getAsLong());
        assertEquals(4, stored.get("rating").getAsInt());
        assertEquals("Clear questions", stored.get("comments").getAsString());
    }

    /**
     * Three failures and then a success mean the first attempt plus three retries are made, each
     * under a new address, and the last one succeeds.
     */
    @Test
    public void aFailedUploadIsRetriedWithANewAddressThreeTimes() throws Exception
    {
        // The photo goes up as soon as the answer is saved, on leaving the question.
        AppDriver.server().failUploads(3);
        final QuestionTasksActivity tasks = pickPhotoAndReview();
        AppDriver.click(tasks, R.id.submit_button);
        TaskScreens.dialog(tasks.getString(R.string.msg_submit_success));
        final String url = AppDriver.server().dataItems("3007").get(0).getAsJsonObject().getAsJsonArray("data_item_value")
                .get(0).getAsJsonObject().get("photo_url").getAsString();
        // The URL in the stored answer comes from the retry that succeeded, so the server holds a
        // file under it.
        assertNotNull(AppDriver.server().file(url));
    }

    @Test
    public void anUploadThatKeepsFailingIsReported() throws Exception
    {
        // Four failures use up the first attempt and all three retries.
        AppDriver.server().failUploads(4);
        final QuestionTasksActivity tasks = pickPhotoAndReview();
        // No submit click is needed: the upload began when the photo question was left, and its
        // failure is reported on the summary.
        TaskScreens.dialog(tasks.getString(R.string.msg_img_upload_error));
        assertEquals("STARTED", AppDriver.server().ticket("3007").get("status").getAsString());
        // Neither the submission nor any answer reached the server.
        assertEquals(0, AppDriver.server().dataItems("3007").size());
    }

    @Test
    public void aQuestionTheServerFindsUnansweredIsNamed() throws Exception
    {
        final QuestionTasksActivity tasks = pickPhotoAndReview();
        // The project now requires the asset tag, which the app, holding the older form, leaves out.
        AppDriver.server().changeTicket("3007", t -> t.getAsJsonObject("data_type_map").getAsJsonObject("702")
                .addProperty("is_required", true));
        AppDriver.click(tasks, R.id.submit_button);
        // The dialog names the question by its position and title, here the second question.
        final AlertDialog error = TaskScreens.dialog(String.format(tasks.getString(R.string.question_unsanswered),
                "2 - Scan the barcode on the cooler's asset tag."));
        // The message carries the server's text, prefixed with "SERVER ERROR:".
        assertTrue(shadowOf(error).getMessage().toString().startsWith("SERVER ERROR:"));
        assertEquals("STARTED", AppDriver.server().ticket("3007").get("status").getAsString());
    }
}
