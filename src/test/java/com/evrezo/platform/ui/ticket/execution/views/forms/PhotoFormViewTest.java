/*
 * Exercises the photo question 114_0_1 of ticket 3001 from end to end. takePhotos taps the add
 * button, passes the gallery-or-camera choice when it shows, takes the photos in CameraActivity,
 * closes the camera and hands its result back to the question screen by hand. The tests then wait
 * for thumbnails and for the answer kept in the ticket execution model. Before any photo is taken,
 * they change the fake server's organisation or ticket to bring up the blur warning or the
 * geofence error. The static takePhotos overloads are package-visible, so other tests in this
 * package can reuse them.
 */
package com.evrezo.platform.ui.ticket.execution.views.forms;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.Button;
import android.widget.TextView;

import com.evrezo.platform.AppDriver;
import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.TaskScreens;
import com.evrezo.platform.data.vos.execution.DataItemVo;
import com.evrezo.platform.module.camera.CameraActivity;
import com.evrezo.platform.ui.ticket.TicketActivity;
import com.evrezo.platform.ui.ticket.execution.QuestionTasksActivity;
import com.evrezo.platform.ui.ticket.execution.views.components.PhotoAdd;
import com.evrezo.platform.ui.ticket.execution.views.components.PhotoThumbnail;
import com.evrezo.platform.utils.ExifUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;
import java.util.concurrent.locks.LockSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhotoFormViewTest
{
    @Before
    public void setUp()
    {
        AppDriver.setUp();
    }

    @After
    public void tearDown()
    {
        AppDriver.tearDown();
    }

    private static List<PhotoThumbnail> thumbnails(final Activity tasks)
    {
        // Searches only under task_view, so thumbnails elsewhere in the window are not counted.
        return TaskScreens.find(tasks.findViewById(R.id.task_view), PhotoThumbnail.class);
    }

    /** Opens the photo question of 3001 and takes the photos with the in-app camera. */
    static QuestionTasksActivity takePhotos(final int count)
    {
        final TicketActivity ticket = TaskScreens.startTicket("3001");
        // Starts the ticket fresh and opens the question, then goes through the overload below.
        return takePhotos(TaskScreens.openQuestion(ticket, "3001", "114_0_1"), count);
    }

    /** On the open photo question: takes the photos with the in-app camera and hands its result back. */
    static QuestionTasksActivity takePhotos(final QuestionTasksActivity tasks, final int count)
    {
        TaskScreens.find(tasks.taskView, PhotoAdd.class).get(0).performClick();
        // idle lets the click start the camera, or show the choice dialog, before either is looked
        // for.
        AppDriver.idle();
        // Where gallery photos are allowed, a choice comes first: take a new one.
        if ( shadowOf(tasks).peekNextStartedActivity() == null )
        {
            TaskScreens.dialog(tasks.getString(R.string.photo_selector_title)).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        }

        final CameraActivity camera = AppDriver.follow(tasks, CameraActivity.class);
        // Each take shows its running count, so waiting for a visible text equal to i confirms
        // photo i before the next tap. After the second tap, for example, the test waits for a
        // shown "2".
        for ( int i = 1; i <= count; i++ )
        {
            // the pictures are files named by the millisecond: a worker's taps are further apart
            LockSupport.parkNanos(5_000_000L);
            TaskScreens.clickDescribed(camera, R.string.camera_take_picture);
            final String taken = String.valueOf(i);
            AppDriver.waitFor(() -> TaskScreens.find(camera.getWindow().getDecorView(), TextView.class).stream()
                    .anyMatch(t -> t.isShown() && taken.contentEquals(t.getText())));
        }
        TaskScreens.clickDescribed(camera, R.string.camera_browse);
        // The Done button is found by its text among all buttons; get() fails the test if none is
        // there.
        TaskScreens.find(camera.getWindow().getDecorView(), Button.class).stream()
                .filter(b -> camera.getString(R.string.camera_done).contentEquals(b.getText())).findFirst().get().performClick();
        AppDriver.waitFor(camera::isFinishing);
        // Robolectric does not deliver a finished activity's result, so the camera's result code
        // and intent are fed to the question screen. The camera's own intent lets Robolectric
        // match the request code it was started with.
        shadowOf(tasks).receiveResult(camera.getIntent(), shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        return tasks;
    }

    @Test
    public void photosTakenWithTheInAppCameraShowAsThumbnailsAndOneCanBeRemoved()
    {
        final QuestionTasksActivity tasks = takePhotos(2);
        AppDriver.waitFor(() -> thumbnails(tasks).size() == 2);
        // The thumbnails and the stored answer are both awaited rather than read at once, since
        // neither need be there when takePhotos returns.
        final DataItemVo answer = AppDriver.waitFor(() -> EvrezoApp.getAppComponent().getTicketExecutionModel()
                .getQuestion("3001", "114_0_1").answer);
        assertEquals(2, answer.dataItemPhotoValue.length);
        // photoUrl is a local file path, and a non-empty file shows the picture was written out.
        assertTrue(new File(answer.dataItemPhotoValue[0].photoUrl).length() > 0);

        // Removing the first thumbnail must shrink both the screen and the stored answer to one
        // photo.
        thumbnails(tasks).get(0).deleteImg.performClick();
        AppDriver.waitFor(() -> thumbnails(tasks).size() == 1);
        assertEquals(1, EvrezoApp.getAppComponent().getTicketExecutionModel().getQuestion("3001", "114_0_1")
                .answer.dataItemPhotoValue.length);
    }

    @Test
    public void aCrowdsourceOrganisationIsWarnedOfABlurredPhoto()
    {
        // The organisation is changed before any photo is taken, so the checks on the picture see
        // the new settings.
        AppDriver.server().changeOrganization(org -> org.addProperty("id", 5));
        final QuestionTasksActivity tasks = takePhotos(1);
        // The blur warning comes up as a dialog with this message before the thumbnail is checked.
        TaskScreens.dialog(tasks.getString(R.string.warning_photo_quality_blur));
        AppDriver.waitFor(() -> thumbnails(tasks).size() == 1);
        assertTrue(thumbnails(tasks).get(0).warning.isShown());
    }

    @Test
    public void aPhotoTakenFarFromTheStoreIsFlaggedWhereTheFenceIsMandatory()
    {
        AppDriver.server().changeOrganization(org -> org.addProperty("id", 5));
        AppDriver.server().changeTicket("3001", t -> {
            // With gallery uploads off, no choice dialog comes before the camera, and the geofence
            // check is switched on.
            t.getAsJsonObject("subscription_metadata").addProperty("allowGalleryUpload", false);
            t.getAsJsonObject("subscription_metadata").addProperty("geofence_check", true);
        });
        final TicketActivity ticket = TaskScreens.startTicket("3001");
        final QuestionTasksActivity tasks = TaskScreens.openQuestion(ticket, "3001", "114_0_1");
        // The worker has walked off, out of the 500-mile fence; the camera's picture has no geotag,
        // so the app writes the device's position into it.
        AppDriver.setLocation(41.8781, -87.6298);
        takePhotos(tasks, 1);
        AppDriver.waitFor(() -> thumbnails(tasks).size() == 1 && thumbnails(tasks).get(0).errorGeoloc.isShown());
        final String path = EvrezoApp.getAppComponent().getTicketExecutionModel().getQuestion("3001", "114_0_1")
                .answer.dataItemPhotoValue[0].photoUrl;
        // Reading the file's EXIF back gives the latitude set above, within 0.0001, showing the
        // device's position went into the photo.
        assertEquals(41.8781f, ExifUtils.getLatLong(path)[0], 0.0001f);
    }
}
