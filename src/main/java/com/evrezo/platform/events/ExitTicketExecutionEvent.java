package com.evrezo.platform.events;

/**
 * Asks the ticket and question screens to close.
 */
public class ExitTicketExecutionEvent {
}
