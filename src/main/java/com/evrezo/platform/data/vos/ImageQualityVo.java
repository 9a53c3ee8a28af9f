/*
 * Stores raw sharpness, brightness and noise scores and turns each into a coarse rating through
 * fixed thresholds when its getter is called. Nothing is precomputed, so changing a threshold
 * affects every caller immediately.
 */
package com.evrezo.platform.data.vos;

public class ImageQualityVo {
    private int sharpness = 0;
    private int brightness = 0;
    private int noise = 0;

    public enum Brightness {
        TOO_DARK, GOOD, TOO_BRIGHT
    }

    public enum Noise {
        TOO_NOISY, NOISY, NOT_NOISY
    }

    public enum Sharpness {
        POOR, DECENT, GOOD, EXCELLENT
    }

    public ImageQualityVo(int sharpness, int brightness, int noise) {
        this.sharpness = sharpness;
        this.brightness = brightness;
        this.noise = noise;
    }

    public Brightness getBrightness() {
        // Inclusive bounds: 5 is TOO_DARK, 95 is TOO_BRIGHT, and 6 through 94 are GOOD.
        if (brightness <= 5) {
            return Brightness.TOO_DARK;
        } else if (brightness >= 95) {
            return Brightness.TOO_BRIGHT;
        } else {
            return Brightness.GOOD;
        }
    }

    public Noise getNoise() {
        // Scores 20 through 40 inclusive are NOISY, 41 and above TOO_NOISY, and 19 and below
        // NOT_NOISY.
        if (noise > 40) {
            return Noise.TOO_NOISY;
        } else if (noise < 20) {
            return Noise.NOT_NOISY;
        } else {
            return Noise.NOISY;
        }
    }

    public Sharpness getSharpness() {
        // Upper bounds are inclusive: 20 is POOR, 45 DECENT, 46 GOOD, 70 GOOD and 71 EXCELLENT.
        if (sharpness <= 20) {
            return Sharpness.POOR;
        } else if (sharpness > 20 && sharpness <= 45) {
            return Sharpness.DECENT;
        } else if (sharpness > 45 && sharpness <= 70) {
            return Sharpness.GOOD;
        } else {
            return Sharpness.EXCELLENT;
        }
    }
}
