/*
 * Stand-in for WebRTC's SurfaceEglRenderer (the am.webrtc build is not served by any registry):
 * draws nothing. Once initialised it keeps the last frame it was given, reports the first frame
 * and every change of frame size or rotation to its RendererEvents, and honours the fps
 * reduction. Surface, mirroring and layout calls are accepted and have nothing to act on.
 */
package am.webrtc;

import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;

public class SurfaceEglRenderer implements VideoSink, SurfaceHolder.Callback {
    private final String name;
    private RendererCommon.RendererEvents events;
    private RendererCommon.GlDrawer drawer;
    private boolean initialized;
    private VideoFrame lastFrame;
    private boolean firstFrameReported;
    private int frameWidth;
    private int frameHeight;
    private int frameRotation;
    /** 0 lets every frame through, Long.MAX_VALUE none. */
    private long minFrameIntervalNs;
    private long lastFrameTimeNs;
    private boolean anyFrameTimed;

    public SurfaceEglRenderer(String name) {
        this.name = name;
    }

    /** The shared context and config attributes are not needed, as nothing is drawn. */
    public synchronized void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents,
            int[] configAttributes, RendererCommon.GlDrawer drawer) {
        this.events = rendererEvents;
        this.drawer = drawer;
        this.initialized = true;
        this.firstFrameReported = false;
        this.frameWidth = 0;
        this.frameHeight = 0;
        this.frameRotation = 0;
    }

    /** Drops the kept frame and releases the drawer; init may be called again afterwards. */
    public void release() {
        RendererCommon.GlDrawer oldDrawer;
        synchronized (this) {
            initialized = false;
            events = null;
            oldDrawer = drawer;
            drawer = null;
            dropLastFrame();
        }
        if (oldDrawer != null) {
            oldDrawer.release();
        }
    }

    public void setMirror(boolean mirror) {
    }

    public void setLayoutAspectRatio(float layoutAspectRatio) {
    }

    /** At most fps frames a second; 0 or less stops frames, infinity lets all through. */
    public synchronized void setFpsReduction(float fps) {
        if (fps <= 0) {
            minFrameIntervalNs = Long.MAX_VALUE;
        } else if (Float.isInfinite(fps)) {
            minFrameIntervalNs = 0;
        } else {
            minFrameIntervalNs = (long) (1_000_000_000L / fps);
        }
        anyFrameTimed = false;
    }

    /** Drops the kept frame. */
    public synchronized void clearImage() {
        dropLastFrame();
    }

    public void createEglSurface(SurfaceTexture surfaceTexture) {
    }

    /** Runs completionCallback at once: there is no EGL surface to tear down. */
    public void releaseEglSurface(Runnable completionCallback) {
        completionCallback.run();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    public void onFrame(VideoFrame frame) {
        RendererCommon.RendererEvents target;
        boolean first;
        boolean resized;
        int width = frame.getBuffer().getWidth();
        int height = frame.getBuffer().getHeight();
        int rotation = frame.getRotation();
        synchronized (this) {
            if (!initialized || minFrameIntervalNs == Long.MAX_VALUE) {
                return;
            }
            long now = System.nanoTime();
            if (minFrameIntervalNs > 0 && anyFrameTimed && now - lastFrameTimeNs < minFrameIntervalNs) {
                return;
            }
            lastFrameTimeNs = now;
            anyFrameTimed = true;
            frame.retain();
            dropLastFrame();
            lastFrame = frame;

            resized = width != frameWidth || height != frameHeight || rotation != frameRotation;
            frameWidth = width;
            frameHeight = height;
            frameRotation = rotation;
            first = !firstFrameReported;
            firstFrameReported = true;
            target = events;
        }
        // Called outside the lock, since the views call back into this renderer.
        if (target != null) {
            if (first) {
                target.onFirstFrameRendered();
            }
            if (resized) {
                target.onFrameResolutionChanged(width, height, rotation);
            }
        }
    }

    @Override
    public String toString() {
        return "SurfaceEglRenderer(" + name + ")";
    }

    private void dropLastFrame() {
        if (lastFrame != null) {
            lastFrame.release();
            lastFrame = null;
        }
    }
}
