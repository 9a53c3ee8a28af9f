/*
 * Builds synthetic grey images and checks the sharpness, brightness and noise grades
 * ImageQualityManager gives them. stripes paints vertical bands, softens their edges with a box
 * average and adds seeded Gaussian noise, so every run produces the same pixels. score hands the
 * bitmap to the manager taken from the app component. Each test turns one knob: blur width for
 * sharpness, grey levels for brightness, and noise sigma for grain.
 */
package com.evrezo.platform.data.managers;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.data.vos.ImageQualityVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Scores of made images through ImageQualityManager and the app's ScriptC_memory kernel. */
@RunWith(RobolectricTestRunner.class)
public class ImageQualityManagerTest
{
    /**
     * 600 by 600 pixels, giving 24 bands of 25 px across.
     */
    private static final int SIZE = 600;

    /** Grey stripes 25 px wide between the two levels, blurred over `blur` pixels, plus noise of the given sigma. */
    static Bitmap stripes(final int dark, final int light, final int blur, final double sigma)
    {
        // The fixed seed makes the noise, and so the scores, repeat on every run.
        final Random random = new Random(7);
        final int[] pixels = new int[SIZE * SIZE];
        for ( int y = 0; y < SIZE; y++ )
        {
            for ( int x = 0; x < SIZE; x++ )
            {
                double sum = 0;
                // A blur of 0 or 1 averages a single sample, giving hard edges.
                for ( int i = 0; i < Math.max(blur, 1); i++ )
                {
                    // Averages blur columns starting blur/2 to the left; adding SIZE keeps the
                    // index non-negative at the left edge. For example, blur 15 at x = 24 samples
                    // 8 dark and 7 light columns, so levels 60 and 190 give (8×60 + 7×190)/15 ≈
                    // 120.7.
                    sum += ((x + i - blur / 2 + SIZE) / 25) % 2 == 0 ? dark : light;
                }
                // Rounded, then clamped to 0–255, so strong noise saturates at black or white.
                final int v = (int) Math.max(0, Math.min(255, Math.round(sum / Math.max(blur, 1) + random.nextGaussian() * sigma)));
                pixels[y * SIZE + x] = Color.rgb(v, v, v);
            }
        }
        return Bitmap.createBitmap(pixels, SIZE, SIZE, Bitmap.Config.ARGB_8888);
    }

    private static ImageQualityVo score(final Bitmap bitmap)
    {
        return EvrezoApp.getAppComponent().getImageQualityManager().getImageQuality(bitmap);
    }

    @Test
    public void sharpEdgesScoreWellAndBlurredOnesPoorly()
    {
        final ImageQualityVo sharp = score(stripes(60, 190, 0, 0));
        final ImageQualityVo blurred = score(stripes(60, 190, 15, 0));
        assertEquals(ImageQualityVo.Sharpness.EXCELLENT, sharp.getSharpness());
        assertEquals(ImageQualityVo.Sharpness.POOR, blurred.getSharpness());
        assertEquals(ImageQualityVo.Brightness.GOOD, sharp.getBrightness());
        assertEquals(ImageQualityVo.Noise.NOT_NOISY, sharp.getNoise());
    }

    @Test
    public void darkAndBrightImagesAreToldApart()
    {
        assertEquals(ImageQualityVo.Brightness.TOO_DARK, score(stripes(0, 20, 0, 0)).getBrightness());
        assertEquals(ImageQualityVo.Brightness.TOO_BRIGHT, score(stripes(240, 255, 0, 0)).getBrightness());
    }

    @Test
    public void grainIsScoredAsNoise()
    {
        assertEquals(ImageQualityVo.Noise.NOISY, score(stripes(60, 190, 0, 7)).getNoise());
        assertEquals(ImageQualityVo.Noise.TOO_NOISY, score(stripes(60, 190, 0, 15)).getNoise());
        // Heavy grain must not be graded as poor sharpness.
        assertTrue(score(stripes(60, 190, 0, 15)).getSharpness() != ImageQualityVo.Sharpness.POOR);
    }
}
