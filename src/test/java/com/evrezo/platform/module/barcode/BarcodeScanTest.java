/*
 * Drives barcode question 113_0_1 of ticket 3001 through its scanners on a simulated back camera:
 * a separate ZXing scan screen, a scanner inline in the form, and an ML Kit scan screen. The
 * helpers feed the camera. previewing waits until a scanner holds its camera, and surfaceReady
 * gives the preview a surface so the camera starts previewing. frame builds an NV21 image of a
 * code, which goes to the preview callback as if the camera had captured it. Each test then checks
 * the text shown and the answer stored in the ticket execution model.
 */
package com.evrezo.platform.module.barcode;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.evrezo.platform.AppDriver;
import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.TaskScreens;
import com.evrezo.platform.ui.ticket.TicketActivity;
import com.evrezo.platform.ui.ticket.execution.QuestionTasksActivity;
import com.evrezo.platform.ui.ticket.execution.views.forms.BarcodeScannerFormView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSurfaceView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import me.dm7.barcodescanner.core.BarcodeScannerView;
import me.dm7.barcodescanner.core.CameraPreview;
import me.dm7.barcodescanner.core.CameraWrapper;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BarcodeScanTest
{
    @Before
    public void setUp()
    {
        AppDriver.setUp();
        // The device has one camera, on its back.
        final Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // ShadowCamera reports only the cameras added here, so the scanners see one camera, id 0,
        // facing back.
        ShadowCamera.addCameraInfo(0, back);
    }

    @After
    public void tearDown()
    {
        AppDriver.tearDown();
    }

    /** A preview frame (NV21) of the camera's preview size showing the code, as the camera hands it over. */
    static byte[] frame(final Camera camera, final BarcodeFormat format, final String code) throws Exception
    {
        final Camera.Size size = camera.getParameters().getPreviewSize();
        // The code is asked for at half the preview's width and a quarter of its height. The
        // writer may return a matrix of another size, so the placement below uses the matrix's own
        // width and height.
        final BitMatrix bars = new MultiFormatWriter().encode(code, format, size.width / 2, size.height / 4);
        // NV21 holds width*height luma bytes followed by half as many interleaved chroma bytes. A
        // 640x480 preview, for example, needs 307200 + 153600 = 460800 bytes.
        final byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        // Chroma 128 carries no colour. The luma plane is then filled light (235), giving a blank
        // grey-free background.
        Arrays.fill(nv21, (byte) 128);
        Arrays.fill(nv21, 0, size.width * size.height, (byte) 235);
        // Centres the code: for a 640x480 preview and a 320x120 matrix, left = (640 - 320) / 2 =
        // 160 and top = (480 - 120) / 2 = 180.
        final int left = (size.width - bars.getWidth()) / 2;
        final int top = (size.height - bars.getHeight()) / 2;
        for ( int y = 0; y < bars.getHeight(); y++ )
        {
            for ( int x = 0; x < bars.getWidth(); x++ )
            {
                // Only luma bytes are written, at (top + y) * width + left + x. A set module
                // becomes dark (16) and a clear one light (235).
                nv21[(top + y) * size.width + left + x] = (byte) (bars.get(x, y) ? 16 : 235);
            }
        }
        return nv21;
    }

    /**
     * The display gives the preview its surface: its holder's callbacks are told, and a dm7 preview,
     * whose surfaceChanged needs a real Surface (the host has none), shows the camera as it then would.
     */
    static void surfaceReady(final View root)
    {
        for ( final SurfaceView view : TaskScreens.find(root, SurfaceView.class) )
        {
            final ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
            // The callbacks are iterated over a copy, so a callback that adds or removes callbacks
            // does not disturb the loop.
            for ( final SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks()) )
            {
                callback.surfaceCreated(holder);
            }
            holder.emitSurfaceChanged(PixelFormat.RGBA_8888, view.getWidth(), view.getHeight());
            if ( view instanceof CameraPreview )
            {
                ((CameraPreview) view).showCameraPreview();
            }
        }
        // Runs what the surface callbacks posted to the main looper.
        AppDriver.idle();
    }

    /** The camera of a ZXing scanner view once it shows its preview. */
    static Camera previewing(final BarcodeScannerView scanner)
    {
        // waitFor keeps polling while this returns null or field throws. It returns only once the
        // scanner has both a camera wrapper and a preview; mCamera is then the camera it opened.
        final Camera camera = AppDriver.waitFor(() -> {
            final CameraWrapper wrapper = (CameraWrapper) field(scanner, BarcodeScannerView.class, "mCameraWrapper");
            return wrapper != null && field(scanner, BarcodeScannerView.class, "mPreview") != null ? wrapper.mCamera : null;
        });
        // The preview cannot start without a surface, so the surface is given first. waitFor then
        // runs the looper until the shadow camera reports that it is previewing.
        surfaceReady(scanner);
        AppDriver.waitFor(() -> shadowOf(camera).isPreviewing());
        return camera;
    }

    static Object field(final Object owner, final Class<?> type, final String name) throws Exception
    {
        // getDeclaredField looks only at the class named, not at superclasses, so type must be the
        // declaring class, such as BarcodeScannerView for a ZXingScannerView.
        final Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void aScannedCodeAnswersTheBarcodeQuestion() throws Exception
    {
        final TicketActivity ticket = TaskScreens.startTicket("3001");
        final QuestionTasksActivity tasks = TaskScreens.openQuestion(ticket, "3001", "113_0_1");
        AppDriver.click(tasks, R.id.open_scanner);
        // follow waits for the Intent that open_scanner fired and starts BarcodeScanActivity
        // itself.
        final BarcodeScanActivity scan = AppDriver.follow(tasks, BarcodeScanActivity.class);

        final Camera camera = previewing(scan.findViewById(R.id.scanner_view));
        // The scanner receives the image of the EAN-13 code through the preview callback, as it
        // would from the camera.
        shadowOf(camera).invokePreviewCallback(frame(camera, BarcodeFormat.EAN_13, "4006381333931"));
        AppDriver.waitFor(() -> "4006381333931".contentEquals(((TextView) scan.findViewById(R.id.result_text)).getText()));
        AppDriver.click(scan, R.id.done_button);
        AppDriver.waitFor(scan::isFinishing);
        // The scan screen and the question screen were built apart, so the scan's result code and
        // Intent are handed to tasks by hand. That delivery is what fills the input and the stored
        // answer.
        shadowOf(tasks).receiveResult(scan.getIntent(), shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());

        assertEquals("4006381333931", ((TextView) tasks.findViewById(R.id.input)).getText().toString());
        assertEquals("4006381333931", EvrezoApp.getAppComponent().getTicketExecutionModel().getQuestion("3001", "113_0_1")
                .answer.dataItemValue[0]);
    }

    @Test
    public void leavingTheQuestionBeforeTheInlineScannerStartsLeavesTheCameraOff() throws Exception
    {
        // With the organisation's id changed, this test expects the form for 113_0_1 to carry its
        // own ZXingScannerView, found below.
        AppDriver.server().changeOrganization(org -> org.addProperty("id", 5));
        final TicketActivity ticket = TaskScreens.startTicket("3001");
        final QuestionTasksActivity tasks = TaskScreens.openQuestion(ticket, "3001", "113_0_1");
        final BarcodeScannerFormView form = TaskScreens.find(tasks.taskView, BarcodeScannerFormView.class).get(0);
        final ZXingScannerView scanner = TaskScreens.find(form, ZXingScannerView.class).get(0);

        // The worker moves on within the 500 ms after which the form would start scanning.
        AppDriver.click(tasks, R.id.next_button);
        AppDriver.waitFor(() -> !((TextView) tasks.findViewById(R.id.question_title)).getText().toString().contains("featured product"));
        // Advances the looper clock past the 500 ms delay, so a start still scheduled would run
        // now. The sleep gives any background camera opening time, and idle runs what it posted. A
        // null wrapper then shows the camera was never opened.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        Thread.sleep(500);
        AppDriver.idle();
        assertNull(field(scanner, BarcodeScannerView.class, "mCameraWrapper"));
    }

    @Test
    public void aCrowdsourceOrganisationScansInlineThenWithMlKitAndAWrongCheckDigitIsRefused() throws Exception
    {
        AppDriver.server().changeOrganization(org -> org.addProperty("id", 5));
        // Turning on use_mlkit_scanner in the ticket's subscription metadata makes a rescan open
        // BarcodeMlKitScanActivity instead of the ZXing screen.
        AppDriver.server().changeTicket("3001", t -> t.getAsJsonObject("subscription_metadata").addProperty("use_mlkit_scanner", true));
        final TicketActivity ticket = TaskScreens.startTicket("3001");
        final QuestionTasksActivity tasks = TaskScreens.openQuestion(ticket, "3001", "113_0_1");
        final BarcodeScannerFormView form = TaskScreens.find(tasks.taskView, BarcodeScannerFormView.class).get(0);

        // The form scans in place as soon as it shows; this code's check digit is wrong (for EAN-13 and Luhn).
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        final Camera inline = previewing(TaskScreens.find(form, ZXingScannerView.class).get(0));
        // The code is encoded as CODE_128, whose own checksum does not involve the EAN digit. The
        // scanner therefore reads the digits and leaves the check-digit rule to the form.
        shadowOf(inline).invokePreviewCallback(frame(inline, BarcodeFormat.CODE_128, "4006381333933"));
        // A read code brings up the retake button. Pressing next then shows the format error
        // instead of accepting the answer.
        AppDriver.waitFor(() -> form.findViewById(R.id.retake_button).isShown());
        AppDriver.click(tasks, R.id.next_button);
        final TextView error = tasks.findViewById(R.id.error_msg);
        AppDriver.waitFor(() -> error.isShown());
        assertEquals(tasks.getString(R.string.msg_barcode_invalid_format), error.getText().toString());

        // Scanning again opens the ML Kit scanner.
        AppDriver.click(tasks, R.id.retake_button);
        final BarcodeMlKitScanActivity scan = AppDriver.follow(tasks, BarcodeMlKitScanActivity.class);
        // The whole window is searched for SurfaceViews, so the ML Kit screen's camera preview
        // gets its surface as well.
        surfaceReady(scan.getWindow().getDecorView());
        // The camera source and its camera are private and read by reflection. waitFor retries
        // while the source is still null.
        final Camera camera = AppDriver.waitFor(() -> {
            final Object source = field(scan, BarcodeMlKitScanActivity.class, "cameraSource");
            return source == null ? null : (Camera) field(source, source.getClass(), "camera");
        });
        // This UPC-A code is accepted: the test expects it on screen, then as the stored answer
        // once the result is delivered.
        shadowOf(camera).invokePreviewCallback(frame(camera, BarcodeFormat.UPC_A, "012345678905"));
        AppDriver.waitFor(() -> "012345678905".contentEquals(((TextView) scan.findViewById(R.id.result_text)).getText()));
        AppDriver.click(scan, R.id.button_holder);
        AppDriver.waitFor(scan::isFinishing);
        shadowOf(tasks).receiveResult(scan.getIntent(), shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());

        assertEquals("012345678905", EvrezoApp.getAppComponent().getTicketExecutionModel().getQuestion("3001", "113_0_1")
                .answer.dataItemValue[0]);
        // Next now leaves the question, the step that the first code's format error blocked.
        AppDriver.click(tasks, R.id.next_button);
        AppDriver.waitFor(() -> !((TextView) tasks.findViewById(R.id.question_title)).getText().toString().contains("featured product"));
    }
}
