/*
 * Checks ExifUtils's geotag round trip and the ticket data helper's two photo checks on small
 * JPEGs written to the cache folder. photo writes a fresh 2 by 2 JPEG with no EXIF position, which
 * overrideGeoTag can then stamp with a point. ticket resets the fake server, sets
 * allowGalleryUpload on ticket 3001 and parses the result as a TicketVo, so each call starts from
 * the server's defaults.
 */
package com.evrezo.platform.utils;

import android.graphics.Bitmap;

import com.evrezo.platform.AppDriver;
import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.data.models.ticketExecution.utils.ITicketDataHelper;
import com.evrezo.platform.data.vos.LocationVo;
import com.evrezo.platform.data.vos.TicketVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The geotag of photos (ExifUtils) and the checks a fraud-detecting organisation runs on it. */
@RunWith(RobolectricTestRunner.class)
public class PhotoExifTest
{
    private static String photo(final String name) throws Exception
    {
        final File file = new File(EvrezoApp.get().getCacheDir(), name + ".jpg");
        try ( FileOutputStream out = new FileOutputStream(file) )
        {
            // Four ARGB pixels make a 2 by 2 bitmap, saved as JPEG at quality 90; nothing writes a
            // GPS tag, so the file starts untagged.
            Bitmap.createBitmap(new int[] {0xff808080, 0xff404040, 0xff202020, 0xffa0a0a0}, 2, 2, Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }

    /** Ticket 3001 as the app reads it (its fence: 500 miles), with or without gallery uploads allowed. */
    private static TicketVo ticket(final boolean allowGallery)
    {
        // The reset comes first so the strict ticket's change does not carry over into the lenient
        // one.
        AppDriver.server().reset();
        AppDriver.server().changeTicket("3001", t -> t.getAsJsonObject("subscription_metadata").addProperty("allowGalleryUpload", allowGallery));
        return GsonUtil.get().fromJson(AppDriver.server().ticket("3001"), TicketVo.class);
    }

    @Test
    public void aGeotagIsWrittenAndReadBackInDegrees() throws Exception
    {
        final String path = photo("tagged");
        assertFalse(ExifUtils.hasLatLong(path));
        // With no tag, getLatLong gives null rather than zeros.
        assertNull(ExifUtils.getLatLong(path));
        assertTrue(ExifUtils.overrideGeoTag(path, new LocationVo(40.7138, -74.0050)));
        // EXIF stores each coordinate as unsigned degrees with a separate hemisphere ref, so the
        // negative longitude coming back shows the ref was written too.
        assertArrayEquals(new float[] {40.7138f, -74.0050f}, ExifUtils.getLatLong(path), 0.00001f);
    }

    @Test
    public void aPhotoMustBeTaggedNearTheStoreUnlessGalleryPhotosAreAllowed() throws Exception
    {
        final ITicketDataHelper helper = EvrezoApp.getAppComponent().getTicketDataHelper();
        final String untagged = photo("untagged");
        final String near = photo("near");
        ExifUtils.overrideGeoTag(near, new LocationVo(40.7142, -74.0058));
        final String far = photo("far");
        // far is the point used for the geofence test of the photo question, which lies outside
        // the ticket's fence.
        ExifUtils.overrideGeoTag(far, new LocationVo(41.8781, -87.6298));

        final TicketVo strict = ticket(false);
        // With gallery uploads off, an untagged photo fails when the last argument is true and
        // passes when it is false.
        assertFalse(helper.hasValidExifData(untagged, strict, true));
        assertTrue(helper.hasValidExifData(untagged, strict, false));
        assertTrue(helper.isPhotoGeoLocationAccepted(near, strict, true));
        assertFalse(helper.isPhotoGeoLocationAccepted(far, strict, true));
        // No geotag is rejected just as a far one is.
        assertFalse(helper.isPhotoGeoLocationAccepted(untagged, strict, true));

        final TicketVo lenient = ticket(true);
        // With gallery uploads allowed, an untagged photo passes and a far one is accepted, so
        // neither the tag nor the distance is enforced.
        assertTrue(helper.hasValidExifData(untagged, lenient, true));
        assertTrue(helper.isPhotoGeoLocationAccepted(far, lenient, true));
    }
}
