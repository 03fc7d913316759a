/*
 * Keeps one GL texture and a framebuffer that renders into it, both created lazily on the first
 * setSize call and reallocated only when the size changes. setSize has to run on a thread with a
 * current GL context before clear is useful, because clear binds framebufferId and attaches
 * textureId, and both are 0 until then. After clear the framebuffer stays bound, so the draw and
 * read calls that follow use the texture until framebuffer 0 is bound again.
 */
package net.evvotec.anymeeting.janus.data.datasource.android.webrtc.filter.filters.gl

import am.webrtc.GlUtil
import android.opengl.GLES20

/**
 * Class for holding framebuffer and texture
 */
class GlTextureFrameBufferImpl {
    /**
     * Size of the current allocation. 0 means nothing is allocated yet, and that never matches a
     * request because setSize rejects sizes that are not positive.
     */
    internal var width = 0
    internal var height = 0
    var textureId = 0
        internal set
    var framebufferId = 0
        internal set

    /**
     * Clears the frame buffer.
     */
    fun clear() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferId)
        GLES20.glFramebufferTexture2D(
            GLES20.GL_FRAMEBUFFER,
            GLES20.GL_COLOR_ATTACHMENT0,
            GLES20.GL_TEXTURE_2D,
            textureId, 0
        )
        // Transparent black sets all four RGBA channels to zero before the next draw.
        GLES20.glClearColor(0f, 0f, 0f, 0f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
    }

    /**
     * Allocate and attach textureId and framebufferId.
     */
    fun setSize(width: Int, height: Int) {
        require(width > 0 && height > 0) { "Invalid size: ${width}x$height" }
        // A repeat call with the same size returns here, so calling setSize on every frame costs
        // GL work only the first time.
        if (width == this.width && height == this.height) {
            return
        }
        // The size is stored before any GL call, so if allocation below throws, a later call with
        // the same size returns early without allocating again.
        this.width = width
        this.height = height

        // Lazy initialization.
        if (textureId == 0) {
            textureId = GlUtil.generateTexture(GLES20.GL_TEXTURE_2D)
        }
        // Lazy initialization.
        if (framebufferId == 0) {
            val frameBuffers = IntArray(1)
            GLES20.glGenFramebuffers(1, frameBuffers, /* offset= */0)
            framebufferId = frameBuffers[/* index= */0]
        }
        // Allocate texture.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
        // Null pixels reserve an uninitialised RGBA8 image, for example 160x160x4 = 102400 bytes.
        GLES20.glTexImage2D(
            GLES20.GL_TEXTURE_2D,  /* level= */
            0,
            GLES20.GL_RGBA, width, height,  /* border= */
            0,
            GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE,  /* pixels= */
            null
        )
        // Both filters are non-mipmap, so the texture is complete without mipmaps. The GLES
        // default min filter uses mipmaps.
        GLES20.glTexParameteri(
            GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER,
            GLES20.GL_NEAREST
        )
        GLES20.glTexParameteri(
            GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER,
            GLES20.GL_NEAREST
        )
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D,  /* texture= */0)
        GlUtil.checkNoGLES2Error("GlTextureFrameBuffer setSize")

        // Attach the texture to the framebuffer as color attachment.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferId)
        GLES20.glFramebufferTexture2D(
            GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
            GLES20.GL_TEXTURE_2D, textureId,  /* level= */0
        )

        // Check that the framebuffer is in a good state.
        val status = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER)
        if (status != GLES20.GL_FRAMEBUFFER_COMPLETE) {
            // error() throws IllegalStateException and leaves this framebuffer bound.
            error("Framebuffer not complete, status: $status")
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER,  /* framebuffer= */0)
    }
}
