/*
 * Event object that carries one public email string, set by its constructor.
 */
package com.evrezo.platform.events;

/**
 * Asks for the login screen, filled in with this email.
 */
public class RedirectToLoginEvent {

    public String userEmail;

    public RedirectToLoginEvent(String userEmail) {
        this.userEmail = userEmail;
    }
}
