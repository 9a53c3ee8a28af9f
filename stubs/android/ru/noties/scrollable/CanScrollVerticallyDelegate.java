// Stand-in for Scrollable's CanScrollVerticallyDelegate: tells a ScrollableLayout whether its
// inner content can still scroll in a direction (negative = up).
package ru.noties.scrollable;

public interface CanScrollVerticallyDelegate {
    boolean canScrollVertically(int direction);
}
