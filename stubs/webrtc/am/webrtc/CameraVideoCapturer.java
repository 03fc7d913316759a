/*
 * Stand-in for WebRTC's CameraVideoCapturer (the am.webrtc build is not served by any registry):
 * a camera capturer and the camera events it reports.
 */
package am.webrtc;

public interface CameraVideoCapturer extends VideoCapturer {

    interface CameraEventsHandler {
        void onCameraError(String errorDescription);

        void onCameraDisconnected();

        void onCameraFreezed(String errorDescription);

        void onCameraOpening(String cameraName);

        void onFirstFrameAvailable();

        void onCameraClosed();
    }
}
