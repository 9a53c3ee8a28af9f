// Stand-in for CameraView's GestureAction: the camera actions a gesture can trigger.
package com.otaliastudios.cameraview;

/**
 * Only two actions; the library's GestureAction has more, such as NONE and EXPOSURE_CORRECTION.
 */
public enum GestureAction {
    ZOOM,
    FOCUS_WITH_MARKER
}
