// Stand-in for WheelPicker: a plain picker view drawing its items as a wheel of five rows, the
// current item in the middle (larger text). Dragging vertically turns it by whole rows; the item
// left in the middle becomes the current one. Data, selection and typeface are as the app sets.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws and drags its rows by itself, with no scroller, fling, curved or cyclic mode and no
 * item-selected listener, all of which the WheelPicker library offers.
 */
public class WheelPicker extends View {
    private static final int VISIBLE_ITEMS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float textSize;
    private List data = new ArrayList();
    private int currentItemPosition;
    private float lastY;
    private float dragOffset;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = 18 * context.getResources().getDisplayMetrics().scaledDensity;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List data) {
        this.data = data != null ? data : new ArrayList();
        setSelectedItemPosition(currentItemPosition);
        requestLayout();
    }

    public List getData() {
        return data;
    }

    public void setSelectedItemPosition(int position) {
        currentItemPosition = data.isEmpty() ? 0 : Math.max(0, Math.min(data.size() - 1, position));
        invalidate();
    }

    public int getCurrentItemPosition() {
        return currentItemPosition;
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        requestLayout();
        invalidate();
    }

    private int rowHeight() {
        return (int) (textSize * 2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        paint.setTextSize(textSize * 1.2f);
        float widest = 0;
        for (Object item : data) {
            widest = Math.max(widest, paint.measureText(String.valueOf(item)));
        }
        int width = (int) widest + getPaddingLeft() + getPaddingRight() + rowHeight() / 2;
        int height = rowHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int row = rowHeight();
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f + dragOffset;
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int position = currentItemPosition + i;
            if (position < 0 || position >= data.size()) {
                continue;
            }
            boolean current = i == 0;
            paint.setTextSize(current ? textSize * 1.2f : textSize);
            paint.setColor(current ? 0xff212121 : 0xff9e9e9e);
            float y = centerY + i * row - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(String.valueOf(data.get(position)), centerX, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                int rows = (int) (dragOffset / rowHeight());
                if (rows != 0) {
                    int before = currentItemPosition;
                    setSelectedItemPosition(currentItemPosition - rows);
                    dragOffset -= (before - currentItemPosition) * rowHeight();
                }
                invalidate();
                return true;
            default:
                // On release or cancel the part of a row still dragged is dropped, so the wheel
                // jumps straight back to the current row, where WheelPicker flings and then
                // settles with a scroller.
                dragOffset = 0;
                invalidate();
                return true;
        }
    }
}
