/*
 * Stand-in for WebRTC's EglBase (the am.webrtc build is not served by any registry): hands out a
 * shared context object that renderers and capturers are given. The stand-in renders nothing, so
 * no EGL context is made.
 */
package am.webrtc;

import android.opengl.EGL14;

public class EglBase {
    /** EGL config attributes: RGB, 8 bits a channel, for OpenGL ES 2. */
    public static final int[] CONFIG_PLAIN = {
        EGL14.EGL_RED_SIZE, 8,
        EGL14.EGL_GREEN_SIZE, 8,
        EGL14.EGL_BLUE_SIZE, 8,
        EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
        EGL14.EGL_NONE
    };

    /** As CONFIG_PLAIN, with an 8-bit alpha channel. */
    public static final int[] CONFIG_RGBA = {
        EGL14.EGL_RED_SIZE, 8,
        EGL14.EGL_GREEN_SIZE, 8,
        EGL14.EGL_BLUE_SIZE, 8,
        EGL14.EGL_ALPHA_SIZE, 8,
        EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
        EGL14.EGL_NONE
    };

    /** The handle to share between the parts that draw and capture. */
    public static class Context {
        Context() {
        }
    }

    private final Context context = new Context();

    EglBase() {
    }

    public static EglBase create() {
        return new EglBase();
    }

    public Context getEglBaseContext() {
        return context;
    }
}
