package com.evrezo.platform.connectivity.retrofit.responses;

/**
 * Payload of responses whose data carries nothing the app reads.
 */
public class EmptyBean extends JsonBean {
}
