// Stand-in for CameraView's Gesture: the touch gestures that can be mapped to camera actions.
package com.otaliastudios.cameraview;

/**
 * Only two of the library's gestures; CameraView also has LONG_TAP and the scroll gestures.
 */
public enum Gesture {
    PINCH,
    TAP
}
