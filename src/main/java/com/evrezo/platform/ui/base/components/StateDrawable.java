/*
 * Tints one drawable by view state. The same drawable is registered under every state set, and on
 * each state change the color paired with the first matching set is applied as a SRC_ATOP color
 * filter.
 */
package com.evrezo.platform.ui.base.components;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.StateSet;

public class StateDrawable extends StateListDrawable {

    private final int[][] states;
    private final int[] colors;

    public StateDrawable(Drawable drawable, int[][] states, int[] colors) {
        // mutate gives this drawable its own state, so the filter does not reach other users of
        // the same resource.
        drawable.mutate();
        this.states = states;
        this.colors = colors;
        // Create states
        for (int i = 0; i < states.length; i++) {
            addState(states[i], drawable);
        }
    }

    @Override
    public boolean isStateful() {
        return true;
    }

    @Override
    protected boolean onStateChange(int[] stateSet) {
        if(states != null) {
            for (int i = 0; i < states.length; i++) {
                if (StateSet.stateSetMatches(states[i], stateSet)) {
                    super.setColorFilter(colors[i], PorterDuff.Mode.SRC_ATOP);
                    return super.onStateChange(stateSet);
                }
            }
            // Reached only when no set matches, for example when the list has no wildcard entry;
            // the tint is then removed.
            super.clearColorFilter();
        }
        return super.onStateChange(stateSet);
    }
}
