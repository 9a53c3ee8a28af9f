/*
 * Enum with a single constant; any other kind of request needs its own constant here.
 */
package com.evrezo.platform.constants;

/**
 * What a storage permission request was made for, so the grant can resume it.
 */
public enum StorageRequest {
    Attachments
}
