// Stand-in for CameraView's CameraListener: callbacks from a CameraView; override what is needed.
package com.otaliastudios.cameraview;

public abstract class CameraListener {
    public void onPictureTaken(PictureResult result) {
    }
}
