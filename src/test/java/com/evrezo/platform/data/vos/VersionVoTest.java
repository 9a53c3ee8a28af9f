/*
 * Checks VersionVo's two readings of version text. The first is whether this build meets the
 * server's minimum Android version; the second is how a version string splits into major, minor
 * and patch numbers. supported builds a VersionVo holding only the minimum and asks
 * isCurrentVersionSupported.
 */
package com.evrezo.platform.data.vos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The server's minimum Android version against this build's version code (29655). */
@RunWith(RobolectricTestRunner.class)
public class VersionVoTest
{
    @Test
    public void minimumAndroidVersionDecidesSupport()
    {
        assertTrue(supported("29655"));
        // A fractional minimum whose whole part equals the build code still passes, while 29656,
        // one above the build code, fails.
        assertTrue(supported("29655.9"));
        assertFalse(supported("29656"));
        // missing or unreadable minimums don't lock the app out
        assertTrue(supported(null));
        assertTrue(supported("n/a"));
    }

    @Test
    public void versionTextGivesMajorAndMinor()
    {
        final VersionVo version = new VersionVo();
        // The leading "v" and the "-beta" suffix are ignored, and the patch comes back as a
        // double, 2.0.
        version.version = "v3.15.2-beta";
        assertEquals(3, version.getMajor());
        assertEquals(15, version.getMinor());
        assertEquals(2.0, version.getPatch(), 0);
    }

    private static boolean supported(final String minimum)
    {
        final VersionVo version = new VersionVo();
        version.minimumAndroidVersion = minimum;
        return version.isCurrentVersionSupported();
    }
}
