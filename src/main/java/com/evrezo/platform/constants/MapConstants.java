/*
 * Builds and caches the bitmaps used as map markers, alongside fixed map zoom, padding and radius
 * values. Each bitmap starts as a tinted vector drawable from getBitmapFromVectorDrawable.
 * mergeToPin stacks these layers with per-layer offsets and alpha, cropBitmapTransparency trims
 * empty borders, and the result is rescaled. The public getters build each variant lazily on first
 * call, keep it in a static field and return that same instance afterward. The paintText methods
 * draw a centered label on a copy, so the cached bitmaps stay unchanged; all resources come from
 * the Context held by EvrezoApp's app component.
 */
package com.evrezo.platform.constants;

import android.support.graphics.drawable.VectorDrawableCompat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;

public class MapConstants {

    public static final float CLUSTER_SHIFT = 10.2f;
    public static final float CLUSTER_ZOOM = 7.0f;
    public static final float MARKER_ZOOM = 16.0f;
    public static final float DEFAULT_MAP_PADDING = 60.0f;

    /**
     * The three radius values are ordered MIN_RADIUS < DEFAULT_RADIUS < MAX_RADIUS, that is 5000 <
     * 40000 < 3000000.
     */
    public static final int MIN_RADIUS = 5000;
    public static final int DEFAULT_RADIUS = 40000;

    /**
     * Lazily built caches: null means the variant has not been drawn yet, and once set a field is
     * never cleared or rebuilt.
     */
    private static Bitmap baseClusterBitmap;
    private static Bitmap baseItemBitmap;

    private static Bitmap anywhereClusterBitmap;
    private static Bitmap anywhereItemBitmap;

    private static Bitmap priceClusterBitmap;
    private static Bitmap priceItemBitmap;

    private static Bitmap scheduledClusterBitmap;
    private static Bitmap scheduledItemBitmap;

    /**
     * Cached once, so the colorRes passed to the first getBitmapUser call decides the color
     * returned to every later call.
     */
    private static Bitmap userBitmap;

    public static final int MAX_RADIUS = 3000000;

    /**
     * Finds the bounding box of pixels with nonzero alpha by scanning every pixel. The min bounds
     * start at the width/height and the max bounds at -1, so the first visible pixel sets all
     * four. Example: visible pixels spanning x 3..7 and y 2..9 give a 5x8 bitmap cut from (3,2).
     */
    private static Bitmap cropBitmapTransparency(Bitmap srcBmp) {
        int minX = srcBmp.getWidth();
        int minY = srcBmp.getHeight();
        int maxX = -1;
        int maxY = -1;
        for (int y = 0; y < srcBmp.getHeight(); y++) {
            for (int x = 0; x < srcBmp.getWidth(); x++) {
                // getPixel returns packed ARGB, and >> on an int keeps the sign, so the & 255 is
                // needed to get alpha as 0..255.
                int alpha = (srcBmp.getPixel(x, y) >> 24) & 255;
                if (alpha > 0)   // pixel is not 100% transparent
                {
                    if (x < minX)
                        minX = x;
                    if (x > maxX)
                        maxX = x;
                    if (y < minY)
                        minY = y;
                    if (y > maxY)
                        maxY = y;
                }
            }
        }
        // With no visible pixel, max stays -1 below min, and the method returns null instead of
        // calling createBitmap with a non-positive size.
        if ((maxX < minX) || (maxY < minY))
            return null; // Bitmap is entirely transparent

        // crop bitmap to non-transparent area and return:
        return Bitmap.createBitmap(srcBmp, minX, minY, (maxX - minX) + 1, (maxY - minY) + 1);
    }

    /**
     * Flags are checked in a fixed priority, scheduled, then price, then anywhere, then base; e.g.
     * price and anywhere both true yields the green bitmap.
     */
    public static Bitmap getBitmapCluster(Context context, boolean price, boolean anywhere, boolean scheduled) {
        if (scheduled) {
            if (scheduledClusterBitmap == null) {
                scheduledClusterBitmap = getClusterBitmap(R.color.scheduled_pins);
            }
            return scheduledClusterBitmap;
        }

        if (price) {
            if (priceClusterBitmap == null) {
                priceClusterBitmap = getClusterBitmap(R.color.gig_pin_green);
            }
            return priceClusterBitmap;
        }

        if (anywhere) {
            if (anywhereClusterBitmap == null) {
                anywhereClusterBitmap = getClusterBitmap(R.color.gig_pin_orange);
            }
            return anywhereClusterBitmap;
        }

        if (baseClusterBitmap == null) {
            baseClusterBitmap = getClusterBitmap(R.color.gig_pin_blue);
        }
        return baseClusterBitmap;
    }

    /**
     * Rasterizes a vector drawable into an ARGB_8888 bitmap sized from two dimension resources,
     * truncated to whole pixels, and tints it with one color.
     */
    private static Bitmap getBitmapFromVectorDrawable(int drawableRes, int colorRes, int widthRes, int heightRes) {
        Context context = EvrezoApp.getAppComponent().getContext();

        Drawable drawable = VectorDrawableCompat.create(context.getResources(), drawableRes, context.getTheme());
        int color = ContextCompat.getColor(context, colorRes);
        float width = context.getResources().getDimension(widthRes);
        float height = context.getResources().getDimension(heightRes);

        // Below Lollipop the drawable is wrapped so DrawableCompat tinting applies, and mutated so
        // the tint does not spread to other drawables sharing its state.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            drawable = DrawableCompat.wrap(drawable).mutate();
        }

        Bitmap bitmap = Bitmap.createBitmap((int) width, (int) height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds equal the canvas, so the vector is stretched to fill the full requested size.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        DrawableCompat.setTint(drawable, color);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Same flag priority as getBitmapCluster; every variant except price also gets the white
     * direction icon from paintManOnMarker.
     */
    public static Bitmap getBitmapItem(Context context, boolean price, boolean anywhere, boolean scheduled) {
        if (scheduled) {
            if (scheduledItemBitmap == null) {
                scheduledItemBitmap = getItemBitmap(R.color.scheduled_pins, 0, 0);
                scheduledItemBitmap = paintManOnMarker(scheduledItemBitmap);
            }
            return scheduledItemBitmap;
        }

        if (price) {
            if (priceItemBitmap == null) {
                priceItemBitmap = getItemBitmap(R.color.gig_pin_green, 0, 0);
            }
            return priceItemBitmap;
        }

        if (anywhere) {
            if (anywhereItemBitmap == null) {
                anywhereItemBitmap = getItemBitmap(R.color.gig_pin_orange, 0, 0);
                anywhereItemBitmap = paintManOnMarker(anywhereItemBitmap);
            }
            return anywhereItemBitmap;
        }

        if (baseItemBitmap == null) {
            baseItemBitmap = getItemBitmap(R.color.gig_pin_blue, 0, 0);
            baseItemBitmap = paintManOnMarker(baseItemBitmap);
        }

        return baseItemBitmap;
    }

    public static Bitmap getBitmapUser(int colorRes) {
        if (userBitmap == null) {
            userBitmap = getUserBitmap(colorRes);
        }
        return userBitmap;
    }

    /**
     * Two circles in the same color: the 62dp one at alpha 70 forms a faint halo, and the 48dp one
     * is drawn opaque at 7dp, which centers it since (62 - 48) / 2 = 7.
     */
    private static Bitmap getClusterBitmap(int colorRes) {
        Context context = EvrezoApp.getAppComponent().getContext();
        Bitmap circleShadowBitmap = getBitmapFromVectorDrawable(R.drawable.vector_icon_map_cluster, colorRes,
                R.dimen.dp_62, R.dimen.dp_62);
        Bitmap circleBitmap = getBitmapFromVectorDrawable(R.drawable.vector_icon_map_cluster, colorRes,
                R.dimen.dp_48, R.dimen.dp_48);

        Bitmap[] bitmaps = {circleShadowBitmap, circleBitmap};


        Integer[][] offsets = new Integer[2][2];
        offsets[0][0] = offsets[0][1] = 0;
        offsets[1][0] = offsets[1][1] = (int) context.getResources().getDimension(R.dimen.dp_7);

        Integer[] alphas = {70, 255};

        return mergeToPin(bitmaps, offsets, alphas);
    }

    /**
     * Passing 0 for widthRes or heightRes selects the 34dp x 43dp default output size.
     */
    private static Bitmap getItemBitmap(int colorRes, int widthRes, int heightRes) {
        Context context = EvrezoApp.getAppComponent().getContext();
        Bitmap pinShadowBitmap = getBitmapFromVectorDrawable(R.drawable.vector_icon_gig_pin,
                R.color.gig_pin_shadow, R.dimen.dp_50, R.dimen.dp_50);
        Bitmap pinBackBitmap = getBitmapFromVectorDrawable(R.drawable.vector_icon_gig_pin,
                R.color.white, R.dimen.dp_50, R.dimen.dp_50);
        Bitmap pinFrontBitmap = getBitmapFromVectorDrawable(R.drawable.vector_icon_gig_pin,
                colorRes, R.dimen.dp_50, R.dimen.dp_50);
        Bitmap pinSmallFrontBitmap = getBitmapFromVectorDrawable(R.drawable.vector_icon_gig_pin,
                colorRes, R.dimen.dp_49, R.dimen.dp_49);

        Bitmap[] bitmaps = {pinShadowBitmap, pinBackBitmap, pinFrontBitmap, pinSmallFrontBitmap};

        // The shadow is offset by 2dp on a canvas sized to the 50dp shadow itself, so its right
        // and bottom 2dp fall outside and are clipped.
        Integer[][] offsets = new Integer[4][2];
        offsets[0][0] = offsets[0][1] = (int) context.getResources().getDimension(R.dimen.dp_2);
        offsets[1][0] = offsets[1][1] = 0;
        offsets[2][0] = offsets[2][1] = 0;
        offsets[3][0] = offsets[3][1] = 0;

        // The full-size colored pin is drawn at alpha 180 over the white back, and the 49dp pin
        // drawn opaque on top covers all but its outer edge.
        Integer[] alphas = {255, 255, 180, 255};

        int newWidth = (int) (widthRes > 0 ? context.getResources().getDimension(widthRes) :
                context.getResources().getDimension(R.dimen.dp_34));
        int newHeight = (int) (heightRes > 0 ? context.getResources().getDimension(heightRes) :
                context.getResources().getDimension(R.dimen.dp_43));

        Bitmap mergedBitmap = mergeToPin(bitmaps, offsets, alphas);
        // Cropping removes the transparent margin of the 50dp drawing before scaling, so the
        // visible pin fills the output size.
        mergedBitmap = cropBitmapTransparency(mergedBitmap);
        mergedBitmap = Bitmap.createScaledBitmap(mergedBitmap, newWidth, newHeight, true);

        return mergedBitmap;
    }

    /**
     * All three layers are centered on the 44dp shadow: the white circle at (44 - 40) / 2 = 2dp
     * and the direction icon at (44 - 24) / 2 = 10dp.
     */
    private static Bitmap getUserBitmap(int colorRes) {
        Context context = EvrezoApp.getAppComponent().getContext();

        Bitmap userShadowBitmap = getBitmapFromVectorDrawable(R.drawable.vector_icon_map_cluster, R.color.action_bar_clicked,
                R.dimen.dp_44, R.dimen.dp_44);
        Bitmap userBackBitmap = getBitmapFromVectorDrawable(R.drawable.vector_icon_map_cluster, R.color.white,
                R.dimen.dp_40, R.dimen.dp_40);
        Bitmap userIndicatorBitmap = getBitmapFromVectorDrawable(R.drawable.vector_icon_direction, colorRes,
                R.dimen.dp_24, R.dimen.dp_24);

        Bitmap[] bitmaps = {userShadowBitmap, userBackBitmap, userIndicatorBitmap};

        Integer[][] offsets = new Integer[3][2];
        offsets[0][0] = offsets[0][1] = 0;
        offsets[1][0] = offsets[1][1] = (int) context.getResources().getDimension(R.dimen.dp_2);
        offsets[2][0] = offsets[2][1] = (int) context.getResources().getDimension(R.dimen.dp_10);

        Integer[] alphas = {255, 255, 255};

        return mergeToPin(bitmaps, offsets, alphas);
    }

    /**
     * Layers are drawn in array order onto a canvas the size of bitmaps[0], so later layers paint
     * over earlier ones and anything beyond that size is clipped. offsets and alphas must have an
     * entry for every bitmap index.
     */
    private static Bitmap mergeToPin(Bitmap[] bitmaps, Integer[][] offsets, Integer[] alphas) {
        Bitmap result = Bitmap.createBitmap(bitmaps[0].getWidth(), bitmaps[0].getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint alphaPaint = new Paint();
        alphaPaint.setAlpha(alphas[0]);
        canvas.drawBitmap(bitmaps[0], offsets[0][0], offsets[0][1], alphaPaint);
        // One Paint is reused, and its alpha is reset before each layer so every layer gets only
        // its own value.
        for (int i = 1; i < bitmaps.length; i++) {
            alphaPaint.setAlpha(alphas[i]);
            canvas.drawBitmap(bitmaps[i], offsets[i][0], offsets[i][1], alphaPaint);
        }
        return result;
    }

    /**
     * Overlays an 18dp white direction icon at a quarter of the marker width on both axes, e.g. at
     * (25,25) on a 100px marker. The result is then cropped and scaled back to the marker's own
     * size, so callers keep the same dimensions.
     */
    public static Bitmap paintManOnMarker(Bitmap baseMarker) {
        Bitmap indicatorSmallBitmap = getBitmapFromVectorDrawable(R.drawable.vector_icon_direction,
                R.color.white, R.dimen.dp_18, R.dimen.dp_18);

        Bitmap[] bitmaps = {baseMarker, indicatorSmallBitmap};

        Integer[][] offsets = new Integer[2][2];
        offsets[0][0] = offsets[0][1] = 0;
        offsets[1][0] = offsets[1][1] = baseMarker.getWidth() / 4;

        Integer[] alphas = new Integer[2];
        alphas[0] = alphas[1] = 255;

        Bitmap mergedBitmap = mergeToPin(bitmaps, offsets, alphas);
        mergedBitmap = cropBitmapTransparency(mergedBitmap);
        mergedBitmap = Bitmap.createScaledBitmap(mergedBitmap, baseMarker.getWidth(), baseMarker.getHeight(), true);
        return mergedBitmap;
    }

    /**
     * Draws white bold text on a mutable copy, so the cached cluster bitmap passed in is not
     * modified. width and height give the drawing center and come from the caller.
     */
    public static Bitmap paintTextOnCluster(String text, Bitmap clusterBitmap, int width, int height) {
        Context context = EvrezoApp.getAppComponent().getContext();

        Paint textPaint = new Paint(Paint.LINEAR_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize((int) context.getResources().getDimension(R.dimen.font_xsmall));
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        textPaint.setShadowLayer(2.0f, 2.0f, 2.0f, Color.BLACK);

        Bitmap resultBitmap = clusterBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(resultBitmap);

        float xPos = width / 2.0f;
        // Centers the text vertically: ascent is negative, so with ascent -20, descent 5 and
        // height 100 the baseline is 50 - (-15 / 2) = 57.5, truncated to 57. height / 2 is integer
        // division.
        int yPos = (int) ((height / 2) - ((textPaint.descent() + textPaint.ascent()) / 2));
        canvas.drawText(text, xPos, (float) yPos, textPaint);

        return resultBitmap;
    }

    /**
     * Same drawing as paintTextOnCluster on a copy of the marker bitmap, with the vertical center
     * taken from width.
     */
    public static Bitmap paintTextOnMarker(String text, Bitmap markerBitmap, int width, int height) {
        Context context = EvrezoApp.getAppComponent().getContext();

        Paint textPaint = new Paint(Paint.LINEAR_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize((int) context.getResources().getDimension(R.dimen.font_xsmall));
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        textPaint.setShadowLayer(2.0f, 2.0f, 2.0f, Color.BLACK);

        Bitmap resultBitmap = markerBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(resultBitmap);

        float xPos = width / 2.0f;
        // Using width here centers the label in the top square of the bitmap; for a 68 x 86 marker
        // the text is centered at y 34.
        int yPos = (int) ((width / 2) - ((textPaint.descent() + textPaint.ascent()) / 2));
        canvas.drawText(text, xPos, (float) yPos, textPaint);

        return resultBitmap;
    }

}
