/*
 * Two uses of android.media.ExifInterface. The static methods each open a photo by path for one
 * job: reading its latitude and longitude, or writing a location as EXIF rationals with a
 * hemisphere letter. An instance copies tags between two photos in a fixed order: createInFile,
 * readExifData, createOutFile, writeExifData. The values wait in the attributes map between the
 * read and the write, so after one read they can be written to several out files.
 */
package com.evrezo.platform.utils;

import android.media.ExifInterface;

import com.evrezo.platform.data.vos.LocationVo;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads and writes the EXIF data of photos: their geotag, and copying the EXIF data of a photo
 * to another file (read from an in file, written to an out file).
 */
public class ExifUtils {

    /** Tags copied from the in file to the out file. Image sizes are left out. */
    private static final String[] COPIED_TAGS = {
            ExifInterface.TAG_DATETIME,
            ExifInterface.TAG_DATETIME_DIGITIZED,
            ExifInterface.TAG_DATETIME_ORIGINAL,
            ExifInterface.TAG_EXPOSURE_TIME,
            ExifInterface.TAG_F_NUMBER,
            ExifInterface.TAG_FLASH,
            ExifInterface.TAG_FOCAL_LENGTH,
            ExifInterface.TAG_GPS_ALTITUDE,
            ExifInterface.TAG_GPS_ALTITUDE_REF,
            ExifInterface.TAG_GPS_DATESTAMP,
            ExifInterface.TAG_GPS_LATITUDE,
            ExifInterface.TAG_GPS_LATITUDE_REF,
            ExifInterface.TAG_GPS_LONGITUDE,
            ExifInterface.TAG_GPS_LONGITUDE_REF,
            ExifInterface.TAG_GPS_PROCESSING_METHOD,
            ExifInterface.TAG_GPS_TIMESTAMP,
            ExifInterface.TAG_ISO_SPEED_RATINGS,
            ExifInterface.TAG_MAKE,
            ExifInterface.TAG_MODEL,
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.TAG_WHITE_BALANCE
    };

    /**
     * Both are null until the create methods run; readExifData needs inFile and writeExifData
     * needs outFile.
     */
    private ExifInterface inFile;
    private ExifInterface outFile;
    /**
     * Tag name to value as read from the in file; refilled by every readExifData.
     */
    private final Map<String, String> attributes = new HashMap<>();

    /**
     * Whether the photo at the path carries a latitude and longitude.
     */
    public static boolean hasLatLong(String path) {
        return getLatLong(path) != null;
    }

    /**
     * Latitude and longitude of the photo at the path, or null when it has none or cannot be
     * read.
     */
    public static float[] getLatLong(String path) {
        try {
            // getLatLong fills the array with latitude, then longitude, and returns false when the
            // tags are missing.
            float[] latLong = new float[2];
            return new ExifInterface(path).getLatLong(latLong) ? latLong : null;
        } catch (IOException e) {
            AppLogger.error("ExifUtils getLatLong " + e.toString());
            return null;
        }
    }

    /**
     * Writes the location into the photo's geotag. Returns whether it was saved.
     */
    public static boolean overrideGeoTag(String path, LocationVo location) {
        try {
            ExifInterface exif = new ExifInterface(path);
            // toRational writes only the size; the sign goes into the reference letter, e.g. -33.9
            // is written as 33.9 with S.
            exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, toRational(location.latitude));
            exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, location.latitude < 0 ? "S" : "N");
            exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, toRational(location.longitude));
            exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, location.longitude < 0 ? "W" : "E");
            exif.saveAttributes();
            return true;
        } catch (IOException e) {
            AppLogger.error("ExifUtils overrideGeoTag " + e.toString());
            return false;
        }
    }

    /**
     * A coordinate as EXIF degrees, minutes and seconds, e.g. 40.5 gives "40/1,30/1,0/1000".
     */
    private static String toRational(double coordinate) {
        double value = Math.abs(coordinate);
        int degrees = (int) value;
        value = (value - degrees) * 60;
        int minutes = (int) value;
        value = (value - minutes) * 60;
        // Seconds keep three decimals as thousandths; e.g. -73.9857 gives 73 degrees, then 0.9857
        // × 60 = 59.142 gives 59 minutes, then 0.142 × 60 = 8.52 gives 8520/1000.
        int seconds = (int) Math.round(value * 1000);
        return degrees + "/1," + minutes + "/1," + seconds + "/1000";
    }

    public void createInFile(String path) throws IOException {
        inFile = new ExifInterface(path);
    }

    public void createOutFile(String path) throws IOException {
        outFile = new ExifInterface(path);
    }

    /**
     * Keeps the copied tags of the in file.
     */
    public void readExifData() {
        // Cleared first so tags of a photo read earlier do not carry over.
        attributes.clear();
        for (String tag : COPIED_TAGS) {
            String value = inFile.getAttribute(tag);
            // Tags missing from the in file are not kept, so the out file keeps its own values for
            // them.
            if (value != null) {
                attributes.put(tag, value);
            }
        }
    }

    /**
     * Writes the kept tags into the out file and saves it.
     */
    public void writeExifData() throws IOException {
        for (Map.Entry<String, String> attribute : attributes.entrySet()) {
            outFile.setAttribute(attribute.getKey(), attribute.getValue());
        }
        // saveAttributes rewrites the out file on disk with the new tags.
        outFile.saveAttributes();
    }
}
