/*
 * Part of the WebRTC stand-in (the am.webrtc build is not served by any registry): the capturer
 * Camera2Enumerator makes. It opens no camera. Without the CAMERA permission it reports a camera
 * error; otherwise it reports the camera open and has the SurfaceTextureHelper produce frames of
 * the asked size at the asked rate until it is stopped, then reports the camera closed.
 */
package am.webrtc;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;

import java.util.concurrent.CountDownLatch;

/**
 * Each camera step is posted to the helper's handler thread, so the capturing flag, the format and
 * the frame loop are only changed there; frameTask forces one frame and reposts itself every
 * frameIntervalMs until capturing is cleared.
 */
final class Camera2Capturer implements CameraVideoCapturer {
    private final String cameraName;
    private final CameraEventsHandler events;
    private SurfaceTextureHelper helper;
    private Context context;
    private CapturerObserver observer;
    private int frameIntervalMs;
    private boolean capturing;
    private boolean firstFrameSeen;
    private final Runnable frameTask = new Runnable() {
        @Override
        public void run() {
            if (capturing) {
                helper.forceFrame();
                helper.getHandler().postDelayed(this, frameIntervalMs);
            }
        }
    };

    Camera2Capturer(String cameraName, CameraEventsHandler events) {
        this.cameraName = cameraName;
        this.events = events;
    }

    @Override
    public void initialize(SurfaceTextureHelper surfaceTextureHelper, Context context, CapturerObserver capturerObserver) {
        this.helper = surfaceTextureHelper;
        this.context = context;
        this.observer = capturerObserver;
    }

    @Override
    public void startCapture(int width, int height, int framerate) {
        checkInitialized();
        helper.getHandler().post(() -> {
            if (capturing) {
                return;
            }
            events.onCameraOpening(cameraName);
            if (context.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                events.onCameraError("Camera permission not granted");
                observer.onCapturerStarted(false);
                return;
            }
            capturing = true;
            firstFrameSeen = false;
            setFormat(width, height, framerate);
            observer.onCapturerStarted(true);
            helper.startListening(frame -> {
                if (!firstFrameSeen) {
                    firstFrameSeen = true;
                    events.onFirstFrameAvailable();
                }
                observer.onFrameCaptured(frame);
            });
            frameTask.run();
        });
    }

    /**
     * Unlike WebRTC's CameraCapturer, which stops and restarts capture on a format change, this
     * only resizes the texture and retimes frames, so no camera closed or opening events are
     * reported.
     */
    @Override
    public void changeCaptureFormat(int width, int height, int framerate) {
        checkInitialized();
        helper.getHandler().post(() -> {
            if (capturing) {
                setFormat(width, height, framerate);
            }
        });
    }

    /** Returns once the capture thread has stopped producing frames. */
    @Override
    public void stopCapture() {
        if (helper == null) {
            return;
        }
        Handler handler = helper.getHandler();
        if (Thread.currentThread() == handler.getLooper().getThread()) {
            stopOnCaptureThread();
            return;
        }
        CountDownLatch done = new CountDownLatch(1);
        boolean posted = handler.post(() -> {
            stopOnCaptureThread();
            done.countDown();
        });
        if (posted) {
            ThreadUtils.awaitUninterruptibly(done);
        }
    }

    @Override
    public void dispose() {
        stopCapture();
    }

    @Override
    public boolean isScreencast() {
        return false;
    }

    private void setFormat(int width, int height, int framerate) {
        helper.setTextureSize(width, height);
        frameIntervalMs = Math.max(1, 1000 / Math.max(1, framerate));
    }

    private void stopOnCaptureThread() {
        if (!capturing) {
            return;
        }
        capturing = false;
        helper.getHandler().removeCallbacks(frameTask);
        helper.stopListening();
        observer.onCapturerStopped();
        events.onCameraClosed();
    }

    private void checkInitialized() {
        if (helper == null) {
            throw new IllegalStateException("Camera2Capturer must be initialized before use");
        }
    }
}
