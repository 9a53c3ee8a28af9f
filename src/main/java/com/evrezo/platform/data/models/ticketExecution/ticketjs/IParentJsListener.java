/*
 * Callback with no arguments, so the listener learns only that a script callback ran.
 */
package com.evrezo.platform.data.models.ticketExecution.ticketjs;

/**
 * Told by a child JS object that one of its script callbacks has run.
 */
public interface IParentJsListener {
    void onJsCallbackExecuted();
}
