/*
 * Stand-in for WebRTC's VideoCapturer (the am.webrtc build is not served by any registry): a
 * frame source that reports to a CapturerObserver on the SurfaceTextureHelper's thread.
 */
package am.webrtc;

import android.content.Context;

public interface VideoCapturer {
    void initialize(SurfaceTextureHelper surfaceTextureHelper, Context context, CapturerObserver capturerObserver);

    void startCapture(int width, int height, int framerate);

    void stopCapture() throws InterruptedException;

    void changeCaptureFormat(int width, int height, int framerate);

    void dispose();

    boolean isScreencast();
}
