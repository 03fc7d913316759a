/*
 * Blends a camera frame over a background image, using a segmentation mask as the per-pixel
 * weight, by drawing one full-viewport quad with a single GL program. prepareShader has to come
 * first on the GL thread. It builds the program once, ties the samplers to units 0 (camera), 1
 * (mask) and 2 (background), caches uniform locations and points the quad attributes at the
 * coordinate buffers. The uniform calls in the other methods act on whichever program is current,
 * so this one must be in use. loadAlphaTexture and loadBackground then upload to units 1 and 2 and
 * set their matrices. Finally drawFrame binds the camera texture to unit 0 and draws.
 */
package net.evvotec.anymeeting.janus.data.datasource.android.webrtc.filter.filters.gl

import am.webrtc.GlShader
import am.webrtc.GlUtil
import am.webrtc.RendererCommon
import am.webrtc.VideoFrame
import android.graphics.Bitmap
import android.graphics.Matrix
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.opengl.GLUtils
import android.os.Build
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.max

/**
 * Class for processing camera texture and draw on the output frame buffer.
 */
internal class GlTextureMaskDrawer {
    /**
     * Null until the first prepareShader call. The program is never rebuilt, so f_width and
     * f_height keep the values from that first call.
     */
    internal var shader: GlShader? = null
    /**
     * Texture ids stay 0 until the first upload. Each later upload reuses the same id.
     */
    internal var alphaTextureId = 0
    internal var backgroundTextureId = 0
    private var positionLocation = 0
    private var texCoordLocation = 0
    private var texMatrixLocation = 0
    private var texMatrixAlphaLocation = 0
    private var texMatrixBgLocation = 0
    private var texelSizeLocation = 0

    companion object {
        /**
         * Flips y around 0.5, so texture coordinate (x, y) maps to (x, 1 - y). The result is a 4x4
         * array for glUniformMatrix4fv, and it is used whenever a caller passes no matrix.
         */
        private val FLIP_MATRIX = run {
            val matrix =
                Matrix().apply { preScale(1.0f, -1.0f, 0.5f, 0.5f) }
            RendererCommon.convertMatrixFromAndroidGraphicsMatrix(matrix)
        }

        /**
         * Corners are listed in the same order as VERTEX_COORDS, so clip (-1,-1) samples (0,0) and
         * clip (1,1) samples (1,1). Drawn as a 4-vertex triangle strip, they cover the whole
         * viewport.
         */
        private val TEXTURE_COORDS = GlUtil.createFloatBuffer(
            floatArrayOf(
                0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f
            )
        )
        private val VERTEX_COORDS = GlUtil.createFloatBuffer(
            floatArrayOf(
                -1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f
            )
        )
        /**
         * in_tc goes through three matrices, so camera, mask and background can each be oriented
         * separately.
         */
        private val VERTEX_SHADER = """
            varying vec2 tc;
            varying vec2 n_tc;
            varying vec2 bg_tc;
            attribute vec4 in_pos;
            attribute vec4 in_tc;
            uniform mat4 tex_mat_bg;
            uniform mat4 tex_mat;
            uniform mat4 tex_mat_a;
            void main() {
              gl_Position = in_pos;
              tc = (tex_mat * in_tc).xy;
              n_tc = (tex_mat_a * in_tc).xy;
              bg_tc = (tex_mat_bg * in_tc).xy;
            }
        """.trimIndent()

        private val FRAGMENT_SHADER = run {
            // This value becomes the literal start of the outer GLSL loop. Each pass r takes
            // (r+2)^2 samples, so 3 gives 25+16+9 = 50 samples per pixel, while 1 gives 9.
            val supportantAntiAliasing = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) 3 else 1
            // bSpine is a cubic B-spline weight: 2/3 at 0 and 1/6 at 1, (2-|x|)^3/6 between 1 and
            // 2, and 1.0 past 2. normaliseAlpha remaps a mask value with clamp((a - min) * mult).
            // With main's 0.5 and 2.0, 0.5 becomes 0, 0.75 becomes 0.5 and 1.0 stays 1, so scores
            // of 0.5 or below give pure background. texInterpolate samples at offsets of
            // texel_size/r times (m, n) and returns the spline-weighted average of those samples.
            val interpolationFunctions = """
            uniform float f_width;
            uniform float f_height;
            uniform float texel_size;

            float bSpine(float x) {
                float f = x;
                if (f < 0.0) {
                    f = -f;
                }
                if (f >= 0.0 && f <= 1.0) {
                    return (2.0 / 3.0) + 0.5 * f * f * f - f * f;
                } else if (f >= 1.0 && f <= 2.0) {
                    return 1.0 / 6.0 * pow(2.0 - f, 3.0);
                }
                return 1.0;
            }

            float normaliseAlpha(vec4 color, float min, float mult) {
                return clamp((color.a - min) * mult, 0.0, 1.0);
            }

            float texInterpolate(sampler2D texture, vec2 coord, float min, float mult) {
                float nSum = 0.0;
                float nDenom = 0.0;
                float fractX = fract(coord.x * f_width);
                float fractY = fract(coord.y * f_height);

                for (int r = $supportantAntiAliasing; r >= 1; r--) {
                    for (int m = -1; m <= r; m++) {
                        for (int n = -1; n <= r; n++) {
                            vec4 texData = texture2D(texture, coord + vec2(texel_size / float(r) * float(m), texel_size / float(r) * float(n)));
                            float data = normaliseAlpha(texData, min, mult);
                            float f1 = bSpine(float(m) - fractX);
                            vec4 vecCoef1 = vec4(f1, f1, f1, f1);
                            float f2 = bSpine(-float(n) - fractY);
                            vec4 vecCoef2 = vec4(f2, f2, f2, f2);

                            float coef = (vecCoef1 * vecCoef2).a;
                            nSum = nSum + (data * coef);
                            nDenom = nDenom + coef;
                        }
                    }
                }
                return nSum / nDenom;
            }
        """.trimIndent()
            """
            #extension GL_OES_EGL_image_external : require
            precision mediump float;
            varying vec2 tc;
            varying vec2 n_tc;
            varying vec2 bg_tc;
            uniform samplerExternalOES tex;
            uniform sampler2D alpha_tex;
            uniform sampler2D bg_tex;
            $interpolationFunctions

            void main() {
                float alpha = texInterpolate(alpha_tex, n_tc, 0.5, 2.0);
                vec4 bgColor = texture2D(bg_tex, bg_tc);
                vec4 texColor = texture2D(tex, tc);
                gl_FragColor = mix(bgColor, texColor, alpha);
            }
        """.trimIndent()
        }
    }

    /**
     * Needs at least 160*160 = 25600 values, since the upload reads that many bytes. It also needs
     * this drawer's program to be current, because it sets texel_size and tex_mat_a.
     */
    fun loadAlphaTexture(alpha: FloatArray) {
        // Both sizes are 160, so texel_size = 1/160 = 0.00625, one mask texel in texture
        // coordinates.
        val mySize = 160
        val targetSize = mySize

        // Unit 1 is the one prepareShader assigned to alpha_tex.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1)
        if (alphaTextureId == 0) {
            val textureIds = IntArray(1)
            GLES20.glGenTextures(1, textureIds, 0)
            alphaTextureId = textureIds[0]
        }
        GLES20.glUniform1f(texelSizeLocation, 1.0f / max(targetSize, mySize))
        GLES20.glUniformMatrix4fv(texMatrixAlphaLocation, 1, false, FLIP_MATRIX, 0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, alphaTextureId)
        GLES20.glTexParameteri(
            GLES20.GL_TEXTURE_2D,
            GLES20.GL_TEXTURE_MAG_FILTER,
            GLES20.GL_NEAREST
        )
        GLES20.glTexParameteri(
            GLES20.GL_TEXTURE_2D,
            GLES20.GL_TEXTURE_MIN_FILTER,
            GLES20.GL_NEAREST
        )
        // Scales each value to a byte and truncates: 1.0 gives 255 and 0.5 gives 127. Values above
        // 1 wrap, because toByte keeps only the low 8 bits (1.2 gives 306, which becomes 50).
        val B: ByteArray = ByteArray(alpha.size) { (alpha[it] * 255).toInt().toByte() }
        val buffer = ByteBuffer.wrap(B)
        buffer.order(ByteOrder.nativeOrder())
        buffer.position(0)
        // The GL_ALPHA format puts each byte in the .a channel that normaliseAlpha reads. A row is
        // 160 bytes, a multiple of the default unpack alignment of 4.
        GLES20.glTexImage2D(
            GLES20.GL_TEXTURE_2D,
            0,
            GLES20.GL_ALPHA,
            160,
            160,
            0,
            GLES20.GL_ALPHA,
            GLES20.GL_UNSIGNED_BYTE,
            buffer
        )
        GlUtil.checkNoGLES2Error("load alpha texture")
    }

    /**
     * Falls back to FLIP_MATRIX when texMatrix is null. The bitmap is uploaded in full on every
     * call.
     */
    fun loadBackground(bitmap: Bitmap, texMatrix: FloatArray?) {
        val matrix = texMatrix ?: FLIP_MATRIX

        GLES20.glUniformMatrix4fv(texMatrixBgLocation, 1, false, matrix, 0)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE2)
        if (backgroundTextureId == 0) {
            val textureIds = IntArray(1)
            GLES20.glGenTextures(1, textureIds, 0)
            backgroundTextureId = textureIds[0]
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, backgroundTextureId)
        GLES20.glTexParameteri(
            GLES20.GL_TEXTURE_2D,
            GLES20.GL_TEXTURE_MAG_FILTER,
            GLES20.GL_NEAREST
        )
        GLES20.glTexParameteri(
            GLES20.GL_TEXTURE_2D,
            GLES20.GL_TEXTURE_MIN_FILTER,
            GLES20.GL_NEAREST
        )
        // GLUtils takes the format and size from the bitmap, so each call reallocates the texture
        // at that bitmap's size.
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0)
        GlUtil.checkNoGLES2Error("load background texture")
    }

    fun drawFrame(frame: VideoFrame, texMatrix: FloatArray?) {
        // Only texture-backed frames are drawn. Any other buffer returns without touching GL
        // state.
        val buffer = frame.buffer as? VideoFrame.TextureBuffer ?: return

        val matrix = texMatrix ?: FLIP_MATRIX
        GLES20.glUniformMatrix4fv(texMatrixLocation, 1, false, matrix, 0)

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        // The camera texture is an external image, so it must be bound to the OES target that
        // samplerExternalOES reads.
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, buffer.textureId)
        // Draws into whatever framebuffer is bound, sized to the rotated frame. For example, a
        // 640x480 frame rotated 90 degrees gives a 480x640 viewport.
        GLES20.glViewport(0, 0, frame.rotatedWidth, frame.rotatedHeight)
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0)
        GlUtil.checkNoGLES2Error("load camera texture")
    }

    /**
     * width and height only take effect on the first call. After that the call just re-selects the
     * program and re-points the attributes.
     */
    fun prepareShader(width: Int, height: Int) {
        if (shader == null) {
            val _shader = GlShader(VERTEX_SHADER, FRAGMENT_SHADER)
            shader = _shader
            _shader.useProgram()
            GLES20.glUniform1i(_shader.getUniformLocation("tex"), 0)
            GLES20.glUniform1i(_shader.getUniformLocation("alpha_tex"), 1)
            GLES20.glUniform1i(_shader.getUniformLocation("bg_tex"), 2)
            GLES20.glUniform1f(_shader.getUniformLocation("f_width"), width.toFloat())
            GLES20.glUniform1f(_shader.getUniformLocation("f_height"), height.toFloat())

            texelSizeLocation = _shader.getUniformLocation("texel_size")
            texMatrixBgLocation = _shader.getUniformLocation("tex_mat_bg")
            texMatrixLocation = _shader.getUniformLocation("tex_mat")
            texMatrixAlphaLocation = _shader.getUniformLocation("tex_mat_a")
            positionLocation = _shader.getAttribLocation("in_pos")
            texCoordLocation = _shader.getAttribLocation("in_tc")

            GlUtil.checkNoGLES2Error("Create shader")
        }
        // Attribute arrays and the current program are global GL state that other drawing can
        // change, so they are set again on every call.
        shader?.apply {
            useProgram()
            GLES20.glEnableVertexAttribArray(positionLocation)
            GLES20.glVertexAttribPointer(
                positionLocation,
                2,
                GLES20.GL_FLOAT,
                false,
                0,
                VERTEX_COORDS
            )
            GLES20.glEnableVertexAttribArray(texCoordLocation)
            GLES20.glVertexAttribPointer(
                texCoordLocation,
                2,
                GLES20.GL_FLOAT,
                false,
                0,
                TEXTURE_COORDS
            )
            GlUtil.checkNoGLES2Error("Prepare shader")
        }
    }
}
