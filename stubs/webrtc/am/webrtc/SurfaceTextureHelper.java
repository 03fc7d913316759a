/*
 * Stand-in for WebRTC's SurfaceTextureHelper (the am.webrtc build is not served by any
 * registry): owns the capture thread and its Handler. Nothing is drawn: the SurfaceTexture, made on
 * first use for a producer such as a virtual display, is never read, and forceFrame hands
 * the listener a frame of the set texture size, with no pixels, on the capture thread.
 */
package am.webrtc;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;

public class SurfaceTextureHelper {
    private final HandlerThread thread;
    private final Handler handler;
    private SurfaceTexture surfaceTexture;
    private VideoSink listener;
    private int textureWidth;
    private int textureHeight;
    private boolean disposed;

    private SurfaceTextureHelper(HandlerThread thread) {
        this.thread = thread;
        this.handler = new Handler(thread.getLooper());
    }

    /** Starts the named thread. The shared context is not needed, as nothing is drawn. */
    public static SurfaceTextureHelper create(String threadName, EglBase.Context sharedContext) {
        HandlerThread thread = new HandlerThread(threadName);
        thread.start();
        return new SurfaceTextureHelper(thread);
    }

    public Handler getHandler() {
        return handler;
    }

    public synchronized SurfaceTexture getSurfaceTexture() {
        if (surfaceTexture == null) {
            surfaceTexture = new SurfaceTexture(0);
        }
        return surfaceTexture;
    }

    public synchronized void setTextureSize(int width, int height) {
        if (width <= 0 || height <= 0) {
            throw new IllegalArgumentException("Texture size must be positive: " + width + "x" + height);
        }
        textureWidth = width;
        textureHeight = height;
    }

    public synchronized void startListening(VideoSink listener) {
        if (this.listener != null) {
            throw new IllegalStateException("SurfaceTextureHelper listener has already been set.");
        }
        this.listener = listener;
    }

    public synchronized void stopListening() {
        listener = null;
    }

    /** Posts one frame to the listener, if there is one and the texture size is set. */
    public void forceFrame() {
        handler.post(() -> {
            VideoSink target;
            VideoFrame frame;
            synchronized (this) {
                if (disposed || listener == null || textureWidth == 0) {
                    return;
                }
                target = listener;
                frame = new VideoFrame(new BlankBuffer(textureWidth, textureHeight), 0, System.nanoTime());
            }
            target.onFrame(frame);
            frame.release();
        });
    }

    /** Stops listening and ends the thread once what is already posted has run. */
    public void dispose() {
        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;
            listener = null;
            if (surfaceTexture != null) {
                surfaceTexture.release();
            }
        }
        thread.quitSafely();
    }
}
