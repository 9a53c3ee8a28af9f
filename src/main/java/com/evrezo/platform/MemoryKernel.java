// Java body of the app's RenderScript script "memory" (ScriptC_memory), run by the RenderScript
// stand-in in place of the compiled bitcode. Globals: 0 gIn, 1 gOut, 2 gScript, 3 sharpness,
// 4 brightness, 5 noise. Kernel root writes each pixel's luminance as grey; filter(cols, rows)
// runs root over gIn -> gOut and scores the image 0..100 from a cols x rows grid of patches, as
// ImageQualityVo reads the scores:
// - brightness: mean luminance in percent (<= 5 too dark, >= 95 too bright);
// - sharpness: how steep the edges are, 100 x (steepest one-pixel step / contrast) per patch with
//   contrast >= 24, averaged over the best tenth of such patches (an edge spread over n pixels
//   scores about 100 / n; no such patch scores 0);
// - noise: 4 x the noise sigma (in levels) estimated in each patch with Immerkaer's Laplacian
//   difference mask, taken at the lower quartile of the patches, i.e. where the image is
//   smoothest (sigma 5 -> 20, 10 -> 40).
package com.evrezo.platform;

import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.BaseObj;
import android.support.v8.renderscript.JavaKernel;
import android.support.v8.renderscript.RSRuntimeException;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds no state. Each call reads its inputs from the args bytes and from vars, and filter writes
 * its scores back into vars, so one instance can serve any number of calls.
 */
public class MemoryKernel implements JavaKernel {
    /**
     * invoke accepts only SLOT_FILTER and forEach accepts only SLOT_ROOT. Any other slot throws
     * RSRuntimeException.
     */
    private static final int SLOT_FILTER = 1;
    private static final int SLOT_ROOT = 0;
    /**
     * Patches whose luminance range is under 24 levels give no edge score: a patch spanning
     * 100..120 is skipped, while one spanning 100..124 counts.
     */
    private static final int MIN_CONTRAST = 24;

    @Override
    public void invoke(int slot, byte[] args, BaseObj[] vars) {
        if (slot != SLOT_FILTER) {
            throw new RSRuntimeException("Script function " + slot + " is not available");
        }
        // The args hold two little-endian 32-bit ints, cols and then rows, read in that order.
        // Fewer than eight bytes throws BufferUnderflowException.
        ByteBuffer in = ByteBuffer.wrap(args).order(ByteOrder.LITTLE_ENDIAN);
        filter(in.getInt(), in.getInt(), vars);
    }

    @Override
    public void forEach(int slot, Allocation in, Allocation out, BaseObj[] vars) {
        if (slot != SLOT_ROOT) {
            throw new RSRuntimeException("Script kernel " + slot + " is not available");
        }
        root(in, out);
    }

    /** Grey pixel of the same alpha: r = g = b = (299 r + 587 g + 114 b) / 1000. */
    private static void root(Allocation in, Allocation out) {
        // Four bytes per element, read as r, g, b, a. The alpha byte at i + 3 is never written, so
        // alpha is kept.
        byte[] pixels = new byte[in.getType().getCount() * 4];
        in.copyTo(pixels);
        for (int i = 0; i < pixels.length; i += 4) {
            // Integer weights sum to 1000, with truncating division: pure red (255, 0, 0) gives
            // 299 x 255 / 1000 = 76, and white stays 255.
            int lum = (299 * (pixels[i] & 0xff) + 587 * (pixels[i + 1] & 0xff) + 114 * (pixels[i + 2] & 0xff)) / 1000;
            pixels[i] = (byte) lum;
            pixels[i + 1] = (byte) lum;
            pixels[i + 2] = (byte) lum;
        }
        out.copyFrom(pixels);
    }

    private static void filter(int cols, int rows, BaseObj[] vars) {
        Allocation gIn = (Allocation) vars[0];
        Allocation gOut = (Allocation) vars[1];
        // root runs first so that gOut holds grey pixels; after this, only the first byte of each
        // pixel is read.
        root(gIn, gOut);
        int w = gOut.getType().getX();
        int h = Math.max(gOut.getType().getY(), 1);
        byte[] pixels = new byte[w * h * 4];
        gOut.copyTo(pixels);
        int[] lum = new int[w * h];
        long sum = 0;
        for (int i = 0; i < lum.length; i++) {
            lum[i] = pixels[4 * i] & 0xff;
            sum += lum[i];
        }
        // Every pixel at 128 gives 128 x 100 / 255 = 50.2, which rounds to 50.
        int brightness = (int) Math.round(sum * 100.0 / (255.0 * lum.length));

        // Patches are at least 3 pixels wide so the Laplacian has an interior pixel, and cols or
        // rows of 0 or less count as 1. With w = 1005 and cols = 10, pw is 100 and the last 5
        // columns fall in no patch.
        int pw = Math.max(3, w / Math.max(cols, 1));
        int ph = Math.max(3, h / Math.max(rows, 1));
        List<Double> edgeScores = new ArrayList<>();
        List<Double> noiseSigmas = new ArrayList<>();
        for (int y0 = 0; y0 + ph <= h; y0 += ph) {
            for (int x0 = 0; x0 + pw <= w; x0 += pw) {
                int min = 255;
                int max = 0;
                int steepest = 0;
                long laplacian = 0;
                for (int y = y0; y < y0 + ph; y++) {
                    for (int x = x0; x < x0 + pw; x++) {
                        int v = lum[y * w + x];
                        min = Math.min(min, v);
                        max = Math.max(max, v);
                        // Steps are measured only between pixels of the same patch, so an edge on
                        // a patch border adds to neither patch.
                        if (x + 1 < x0 + pw) {
                            steepest = Math.max(steepest, Math.abs(lum[y * w + x + 1] - v));
                        }
                        if (y + 1 < y0 + ph) {
                            steepest = Math.max(steepest, Math.abs(lum[(y + 1) * w + x] - v));
                        }
                        if (x > x0 && x < x0 + pw - 1 && y > y0 && y < y0 + ph - 1) {
                            int up = (y - 1) * w + x;
                            int down = (y + 1) * w + x;
                            laplacian += Math.abs(lum[up - 1] - 2 * lum[up] + lum[up + 1]
                                    - 2 * lum[y * w + x - 1] + 4 * v - 2 * lum[y * w + x + 1]
                                    + lum[down - 1] - 2 * lum[down] + lum[down + 1]);
                        }
                    }
                }
                if (max - min >= MIN_CONTRAST) {
                    // A one-pixel step from 50 to 200 scores 150 / 150 = 1.0. A ramp 50, 100, 150,
                    // 200 scores 50 / 150 = 0.33.
                    edgeScores.add(Math.min(1.0, steepest / (double) (max - min)));
                }
                noiseSigmas.add(Math.sqrt(Math.PI / 2) * laplacian / (6.0 * (pw - 2) * (ph - 2)));
            }
        }
        // Edge scores are sorted descending so the highest are averaged. Sigmas are sorted
        // ascending, so index size / 4 is the lower quartile, e.g. index 10 of 40 patches.
        Collections.sort(edgeScores, Collections.<Double>reverseOrder());
        Collections.sort(noiseSigmas);
        int sharpness = (int) Math.round(100 * meanOfFirstTenth(edgeScores));
        // With no patches the noise score is 0. A sigma of 30 would give 120, which is capped at
        // 100.
        int noise = noiseSigmas.isEmpty() ? 0
                : (int) Math.min(100, Math.round(4 * noiseSigmas.get(noiseSigmas.size() / 4)));

        ((Allocation) vars[3]).copyFrom(new int[]{sharpness});
        ((Allocation) vars[4]).copyFrom(new int[]{brightness});
        ((Allocation) vars[5]).copyFrom(new int[]{noise});
    }

    /**
     * Averages the first max(1, size / 10) values: 25 values average the first 2, and 5 values use
     * only the first. An empty list gives 0.
     */
    private static double meanOfFirstTenth(List<Double> values) {
        if (values.isEmpty()) {
            return 0;
        }
        int n = Math.max(1, values.size() / 10);
        double total = 0;
        for (int i = 0; i < n; i++) {
            total += values.get(i);
        }
        return total / n;
    }
}
