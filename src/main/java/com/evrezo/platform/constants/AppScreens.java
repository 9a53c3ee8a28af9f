/*
 * Two enums of screen names. Because the constant names travel as text, renaming or removing one
 * makes an already-passed name unreadable; Enum.valueOf on the old name throws
 * IllegalArgumentException.
 */
package com.evrezo.platform.constants;

/**
 * Screens of the app. The names travel as text between activities, so they must stay unchanged.
 */
public class AppScreens {

    /**
     * Main sections and the ticket screens.
     */
    public enum Section {
        AVAILABLE_GIGS,
        UPCOMING_GIGS,
        PENDING_GIGS,
        PAST_GIGS,
        GIGS,
        CALENDAR,
        NOTIFICATION,
        PROFILE,
        SUPPORT,
        TICKET,
        QUESTION_LIST,
        QUESTION_TASK
    }

    /**
     * Screens inside a section.
     */
    public enum SubSection {
        CERTIFICATIONS
    }
}
