/*
 * Carries only the tag that names which dialog to remove.
 */
package com.evrezo.platform.events;

/**
 * Asks for the dialog with this tag to be removed.
 */
public class DismissDialogEvent {

    public String tag;

    public DismissDialogEvent(String tag) {
        this.tag = tag;
    }
}
