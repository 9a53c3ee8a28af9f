/*
 * Finds the page a ViewPager shows by comparing each page's left edge with the pager's scroll
 * offset. The factory wraps a pager in a CurrentView, which searches again on every call instead
 * of keeping a result.
 */
package com.evrezo.platform.utils;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Finds the page a ViewPager is showing.
 */
public class ViewPagerUtils {

    /**
     * Gives the page view the pager shows at the time of each call.
     */
    public static class CurrentView {

        private final ViewPager viewPager;

        CurrentView(ViewPager viewPager) {
            this.viewPager = viewPager;
        }

        /**
         * The page whose left edge is nearest the pager's scroll position, or null when the pager
         * has no pages.
         */
        public View currentView() {
            View current = null;
            int nearest = Integer.MAX_VALUE;
            for (int i = 0; i < viewPager.getChildCount(); i++) {
                View child = viewPager.getChildAt(i);
                // Decor views sit on the pager but are not pages, so they can never be chosen.
                if (((ViewPager.LayoutParams) child.getLayoutParams()).isDecor) {
                    continue;
                }
                // With scrollX 1080 and pages at left 0, 1080 and 2160, the distances are 1080, 0
                // and 1080, so the middle page wins. On a tie the earlier child stays, because the
                // test below is strict.
                int distance = Math.abs(child.getLeft() - viewPager.getScrollX());
                if (distance < nearest) {
                    nearest = distance;
                    current = child;
                }
            }
            return current;
        }
    }

    public static CurrentView currentView(ViewPager viewPager) {
        return new CurrentView(viewPager);
    }
}
