/*
 * Checks that work kept on the device for a ticket is later uploaded and submitted from the bulk
 * uploader. The test signs in as a second user, starts ticket 3007 and adds one gallery photo to a
 * photo question. It then launches the app again and follows the upcoming list's bulk icon into
 * BulkUploaderActivity. After upload is tapped, it waits until the server marks the ticket
 * SUBMITTED and stores the photo, and the uploader shows its empty message. Gallery.install in
 * setUp is needed before Gallery.add can supply the picked image.
 */
package com.evrezo.platform.ui.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.TextView;

import com.evrezo.platform.AppDriver;
import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.Gallery;
import com.evrezo.platform.R;
import com.evrezo.platform.TaskScreens;
import com.evrezo.platform.ui.ticket.execution.QuestionTasksActivity;
import com.evrezo.platform.ui.ticket.execution.views.components.PhotoAdd;
import com.evrezo.platform.ui.ticket.execution.views.components.PhotoThumbnail;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BulkUploaderActivityTest
{
    @Before
    public void setUp()
    {
        AppDriver.setUp();
        Gallery.install();
    }

    @After
    public void tearDown()
    {
        AppDriver.tearDown();
    }

    @Test
    public void theBulkUploaderUploadsAndSubmitsAFinishedTicket()
    {
        // A 2 by 2 bitmap built from four pixel values is enough for the gallery to hold a
        // picture.
        final Uri photo = Gallery.add(Bitmap.createBitmap(new int[] {0xff336699, 0xffcc9933, 0xff000000, 0xffffffff}, 2, 2,
                Bitmap.Config.ARGB_8888));
        final MainActivity main = AppDriver.signIn("second@example.com", "passw0rd");
        final Activity ticket = TaskScreens.startTicket(main, "3007");
        final QuestionTasksActivity tasks = TaskScreens.openQuestion(ticket, "3007", "701_0_1");
        TaskScreens.find(tasks.taskView, PhotoAdd.class).get(0).performClick();
        // The photo selector's positive button starts a picking activity, which the next line
        // answers with the gallery photo's URI.
        TaskScreens.dialog(tasks.getString(R.string.photo_selector_title)).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
        shadowOf(tasks).receiveResult(shadowOf(tasks).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(photo));
        // One thumbnail shows the photo was attached to the question before the app is reopened.
        AppDriver.waitFor(() -> TaskScreens.find(tasks.taskView, PhotoThumbnail.class).size() == 1);

        // Later the app is opened again; the upcoming list shows the gigs kept on the device, and its bulk icon.
        final Activity start = AppDriver.launch();
        final MainActivity again = AppDriver.follow(start, MainActivity.class);
        // The wait ends once getTicketById finds ticket 3007 in the reopened app.
        AppDriver.waitFor(() -> EvrezoApp.getAppComponent().getUpComingTicketsModel().getTicketById("3007"));
        AppDriver.click(again, R.id.bulk_upload);
        final BulkUploaderActivity uploader = AppDriver.follow(again, BulkUploaderActivity.class);
        // Upload is clicked only once it is enabled and exactly one ticket is listed.
        AppDriver.waitFor(() -> uploader.findViewById(R.id.upload_button).isEnabled() && uploader.listView.getAdapter().getItemCount() == 1);
        AppDriver.click(uploader, R.id.upload_button);
        AppDriver.waitFor(() -> "SUBMITTED".equals(AppDriver.server().ticket("3007").get("status").getAsString()));
        // The first data item's first value holds the uploaded photo's address, which must resolve
        // to a stored file.
        final String url = AppDriver.server().dataItems("3007").get(0).getAsJsonObject().getAsJsonArray("data_item_value")
                .get(0).getAsJsonObject().get("photo_url").getAsString();
        assertNotNull(AppDriver.server().file(url));
        final TextView none = uploader.findViewById(R.id.no_work_txt);
        // After the submit, nothing is left to upload and the no-gigs text is shown.
        AppDriver.waitFor(() -> none.isShown() && uploader.getString(R.string.no_gigs_to_upload).contentEquals(none.getText()));
    }
}
