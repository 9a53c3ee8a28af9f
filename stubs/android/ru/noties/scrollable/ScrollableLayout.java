// Stand-in for Scrollable's ScrollableLayout: a FrameLayout that scrolls its content up by at
// most maxScrollY (attribute scrollable_maxScroll, or with scrollable_autoMaxScroll the height of
// the view scrollable_autoMaxScrollViewId, else of the first child), children being measured that
// much taller. A vertical drag scrolls it: up until maxScrollY, down once the content (asked
// through the CanScrollVerticallyDelegate) cannot scroll up any more. animateScroll(y) returns an
// unstarted animator to y.
package ru.noties.scrollable;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class ScrollableLayout extends FrameLayout {
    private final int touchSlop;
    private int maxScrollY;
    private boolean autoMaxScroll;
    private int autoMaxScrollViewId;
    private CanScrollVerticallyDelegate canScrollVerticallyDelegate;
    private float lastY;
    private boolean dragging;

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollableLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        if (attrs != null) {
            maxScrollY = readAttr(context, attrs, "scrollable_maxScroll", 0);
            autoMaxScroll = readAttr(context, attrs, "scrollable_autoMaxScroll", 1) != 0;
            autoMaxScrollViewId = readAttr(context, attrs, "scrollable_autoMaxScrollViewId", 2);
        }
    }

    /** One of the attributes declared for this view in the app's attrs_stubs.xml (0 when unset). */
    private static int readAttr(Context context, AttributeSet attrs, String name, int kind) {
        int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        if (id == 0) {
            return 0;
        }
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{id});
        try {
            return kind == 0 ? array.getDimensionPixelSize(0, 0) : kind == 1 ? (array.getBoolean(0, false) ? 1 : 0)
                    : array.getResourceId(0, 0);
        } finally {
            array.recycle();
        }
    }

    public void setCanScrollVerticallyDelegate(CanScrollVerticallyDelegate delegate) {
        canScrollVerticallyDelegate = delegate;
    }

    public int getMaxScrollY() {
        return maxScrollY;
    }

    public ValueAnimator animateScroll(int y) {
        ValueAnimator animator = ValueAnimator.ofInt(getScrollY(), Math.max(0, Math.min(maxScrollY, y)));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo(0, (Integer) animation.getAnimatedValue());
            }
        });
        return animator;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, Math.max(0, Math.min(maxScrollY, y)));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (autoMaxScroll && getChildCount() > 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            View header = autoMaxScrollViewId != 0 ? findViewById(autoMaxScrollViewId) : getChildAt(0);
            if (header != null) {
                maxScrollY = header.getMeasuredHeight();
            }
        }
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (maxScrollY > 0 && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            for (int i = 0; i < getChildCount(); i++) {
                measureChild(getChildAt(i), widthMeasureSpec,
                        MeasureSpec.makeMeasureSpec(height + maxScrollY, MeasureSpec.EXACTLY));
            }
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                if (Math.abs(dy) > touchSlop && canTake(dy)) {
                    dragging = true;
                    lastY = event.getY();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollBy(0, (int) (lastY - event.getY()));
                lastY = event.getY();
                return true;
            default:
                // Lifting the finger only ends the drag, with no fling, unlike Scrollable, which
                // keeps scrolling by the release velocity.
                dragging = false;
                return true;
        }
    }

    /** A drag up moves the layout until maxScrollY; a drag down once the content is at its top. */
    private boolean canTake(float dy) {
        if (dy < 0) {
            return getScrollY() < maxScrollY;
        }
        return getScrollY() > 0 && (canScrollVerticallyDelegate == null || !canScrollVerticallyDelegate.canScrollVertically(-1));
    }
}
