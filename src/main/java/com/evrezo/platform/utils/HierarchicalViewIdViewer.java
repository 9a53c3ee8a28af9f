/*
 * Walks a view tree: debugViewIds climbs parents while they are ViewGroups to reach the root, then
 * visits every descendant depth-first and returns the root. Each child is passed a level one
 * deeper than its parent.
 */
package com.evrezo.platform.utils;

import android.view.View;
import android.view.ViewGroup;

public class HierarchicalViewIdViewer {

    private static String padString(String source, int count) {
        // Prefixes count spaces, e.g. ("ab", 2) gives "  ab"; a zero or negative count returns
        // source unchanged.
        if (count <= 0) return source;
        StringBuilder buffer = new StringBuilder(source.length() + count);
        for (int i = 0 ; i < count; i++) {
            buffer.append(' ');
        }
        return buffer.append(source).toString();
    }

    private static void debugChildViewIds(View v, int currentLevel) {
        if (v instanceof ViewGroup) {
            ViewGroup vg = ((ViewGroup) v);
            for (int i = 0 ; i < vg.getChildCount(); i++) {
                debugChildViewIds(vg.getChildAt(i), currentLevel + 1);
            }
        }
    }

    public static View debugViewIds(View v){
        if (v.getParent() != null && v.getParent() instanceof ViewGroup) {
            View pv = (View)v.getParent();
            return debugViewIds(pv);
        } else {
            debugChildViewIds(v, 0);
            return v;
        }
    }

}
