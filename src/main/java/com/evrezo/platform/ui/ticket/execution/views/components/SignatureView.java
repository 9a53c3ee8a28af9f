/*
 * Finger signature pad. Touches build a Path that onDraw paints over a backing bitmap; when the
 * finger lifts, the path is drawn into the bitmap through its Canvas and reset, hasBeenUsed is set
 * and the listener is called. The bitmap only exists after onSizeChanged, so before layout
 * getBitmap returns null and setBitmap keeps a copy in pendingBitmap until a size arrives.
 */
package com.evrezo.platform.ui.ticket.execution.views.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.evrezo.platform.ui.Interfaces.SignatureListener;

/**
 * Pad the user signs on with a finger. Strokes are drawn in black on a white bitmap, which
 * getBitmap returns. The listener is told at the end of every stroke.
 */
public class SignatureView extends View {

    /**
     * True once a stroke has been drawn since the last clear.
     */
    public boolean hasBeenUsed = false;

    private final Paint paint = new Paint();
    private final Path path = new Path();

    private Bitmap bitmap;
    private Canvas canvas;
    // A bitmap set before the view has a size is drawn once the size is known.
    private Bitmap pendingBitmap;

    private String signaturePath = "";
    private SignatureListener signatureListener;

    public SignatureView(Context context) {
        super(context);
        init();
    }

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SignatureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Four density-independent pixels: on a screen with density 2.0 strokes are 8 pixels wide.
        paint.setStrokeWidth(4f * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero or negative size keeps the current bitmap and canvas, since a bitmap cannot be
        // created with it.
        if (w <= 0 || h <= 0) {
            return;
        }
        // The old bitmap is kept only to be redrawn, stretched to the new size, so a signature
        // survives a resize.
        Bitmap old = bitmap;
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        canvas = new Canvas(bitmap);
        // A bitmap given to setBitmap before layout takes priority over old content and is drawn
        // once.
        if (pendingBitmap != null) {
            drawScaled(pendingBitmap);
            pendingBitmap = null;
        } else if (old != null) {
            drawScaled(old);
        }
    }

    @Override
    protected void onDraw(Canvas viewCanvas) {
        super.onDraw(viewCanvas);
        if (bitmap != null) {
            // Committed strokes are drawn first and the stroke in progress on top, so it shows
            // before the finger lifts.
            viewCanvas.drawBitmap(bitmap, 0, 0, null);
        }
        viewCanvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(x, y);
                break;
            // The stroke is copied into the bitmap and the path emptied; without the reset, the
            // next stroke would carry all earlier ones with it.
            case MotionEvent.ACTION_UP:
                path.lineTo(x, y);
                // With no canvas yet the finished stroke is not stored, though hasBeenUsed and the
                // listener are still triggered.
                if (canvas != null) {
                    canvas.drawPath(path, paint);
                }
                path.reset();
                hasBeenUsed = true;
                performClick();
                if (signatureListener != null) {
                    signatureListener.onSignatureDetected();
                }
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }

    @Override
    public boolean performClick() {
        // Called once per finished stroke, so a click listener set on the pad fires after every
        // stroke.
        return super.performClick();
    }

    /**
     * Erases the pad to white. The file path is kept, so the next save overwrites the same file.
     */
    public void clear() {
        path.reset();
        pendingBitmap = null;
        // Before layout there is no bitmap to erase; dropping pendingBitmap stops a signature set
        // earlier from appearing later.
        if (bitmap != null) {
            bitmap.eraseColor(Color.WHITE);
        }
        hasBeenUsed = false;
        invalidate();
    }

    /**
     * The pad's content, or null before the view has been laid out.
     */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Shows a saved signature, scaled to the pad. The pixels are copied, so the caller may recycle
     * its bitmap.
     */
    public void setBitmap(Bitmap signatureBitmap) {
        if (signatureBitmap == null) {
            return;
        }
        if (canvas == null) {
            // An immutable ARGB_8888 copy, drawn in onSizeChanged; a second call before layout
            // replaces it.
            pendingBitmap = signatureBitmap.copy(Bitmap.Config.ARGB_8888, false);
        } else {
            // Erased first so the new signature replaces earlier strokes; hasBeenUsed is left as
            // it was.
            bitmap.eraseColor(Color.WHITE);
            drawScaled(signatureBitmap);
        }
        invalidate();
    }

    private void drawScaled(Bitmap source) {
        // The null source rectangle takes the whole source and stretches it to the pad, so a
        // 300x100 signature on a 600x300 pad is doubled in width and tripled in height.
        canvas.drawBitmap(source, null, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), null);
    }

    /**
     * Path of the file the signature was last saved to, or "" when it has not been saved yet.
     */
    public String getSignaturePath() {
        return signaturePath;
    }

    public void updateImgPath(String imgPath) {
        signaturePath = imgPath;
    }

    public void setSignatureListener(SignatureListener listener) {
        signatureListener = listener;
    }
}
