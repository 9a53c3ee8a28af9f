/*
 * Callback for the signature pad when a stroke is finished.
 */
package com.evrezo.platform.ui.Interfaces;

/**
 * Told by SignatureView when the user has finished a stroke on the pad.
 */
public interface SignatureListener {
    void onSignatureDetected();
}
