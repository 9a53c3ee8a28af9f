/*
 * Variable ids that index DataBinderMapper's BR_NAMES, so each value must stay equal to its name's
 * position there.
 */
package com.evrezo.platform;

/**
 * Data-binding variable and property ids. {@code _all} marks a change of the whole object; the
 * layouts bind {@code viewmodel} (id 1) and {@code listener} (id 2).
 */
public class BR {
    public static final int _all = 0;
    public static final int viewmodel = 1;
    public static final int listener = 2;
}
