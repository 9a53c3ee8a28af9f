package com.evrezo.platform;

/**
 * Compile-time manifest class.
 */
public final class Manifest
{
    /**
     * Compile-time permission class.
     */
    public static final class permission
    {
        /**
         * C2D_MESSAGE permission.
         */
        public static final String C2D_MESSAGE = "com.evrezo.platform.permission.C2D_MESSAGE";
    }
}
