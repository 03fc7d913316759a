package net.evvotec.anymeeting.meeting.ui.features.video.view

import am.webrtc.GlShader
import am.webrtc.GlUtil
import am.webrtc.RendererCommon
import android.content.Context
import android.opengl.GLES11Ext
import android.opengl.GLES20
import java.nio.FloatBuffer
import net.evvotec.anymeeting.extensions.android.readRawResourceText
import net.serverdata.ringscape.R

/**
 * [RendererCommon.GlDrawer] that draws video frames with rounded corners.
 */
@Suppress("TooManyFunctions")
internal class GlRoundRectDrawer(
    private val context: Context,
    private val cornerRadius: Float,
    internal var cornersFlagX: Boolean,
    internal var cornersFlagY: Boolean
) : RendererCommon.GlDrawer {
    /**
     * A null shaderType means no program is allocated, so the next draw always builds one.
     */
    private var shaderType: ShaderType? = null
    private var shader: GlShader? = null
    /**
     * These locations belong to the current shader and are looked up again each time it is
     * rebuilt.
     */
    private var positionAttrib = 0
    private var texCoordAttrib = 0
    private var texMatrixLocation = 0
    private var frameSizeLocation = 0
    private var cornersPosLocation = 0
    private var cornerRadiusLocation = 0

    companion object {
        /**
         * Vertex coordinates in Normalized Device Coordinates, i.e. (-1, -1) is bottom-left and (1, 1)
         * is top-right.
         */
        private val positionBuffer: FloatBuffer = GlUtil.createFloatBuffer(
            floatArrayOf(
                -1.0f,
                -1.0f,
                1.0f,
                -1.0f,
                -1.0f,
                1.0f,
                1.0f,
                1.0f
            )
        )

        /**
         * Texture coordinates - (0, 0) is bottom-left and (1, 1) is top-right.
         */
        private val texCoordBuffer: FloatBuffer = GlUtil.createFloatBuffer(
            floatArrayOf(
                0.0f,
                0.0f,
                1.0f,
                0.0f,
                0.0f,
                1.0f,
                1.0f,
                1.0f
            )
        )

        /**
         * Texture i goes to unit GL_TEXTURE0 + i. The units are unbound after the draw so later GL
         * users find nothing left bound.
         */
        fun drawTextures(
            x: Int,
            y: Int,
            width: Int,
            height: Int,
            textureTarget: Int,
            textureIds: IntArray
        ) {
            // For YUV the array must be ordered Y, U, V to match the sampler units 0, 1, 2 set in
            // prepareShader.
            for ((index, textureId) in textureIds.withIndex()) {
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + index)
                GLES20.glBindTexture(textureTarget, textureId)
            }
            GLES20.glViewport(x, y, width, height)
            // Four vertices drawn as a strip make two triangles that cover the whole viewport.
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
            for (index in textureIds.indices) {
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + index)
                GLES20.glBindTexture(textureTarget, 0)
            }
        }
    }

    /**
     * The different shader types representing different input sources. YUV here represents three
     * separate Y, U, V textures.
     */
    enum class ShaderType {
        OES,
        RGB,
        YUV,
    }

    /**
     * Creates the shader for the given type if it is not the current one and sets the vertex
     * attributes and uniforms for the next draw.
     */
    private fun prepareShader(
        shaderType: ShaderType,
        texMatrix: FloatArray,
        frameWidth: Int,
        frameHeight: Int
    ) {
        // Lazy allocation.
        if (shaderType == this.shaderType) {
            // The same type reuses the linked program. Attributes and uniforms are still sent
            // below on every call.
            shader?.useProgram()
        } else {
            // Release old shader.
            release()
            // Allocate new shader.
            val vertexRes = context.readRawResourceText(R.raw.shader_rounded_frame_v)
            // The base shader's placeholder is replaced by the type's sampling code. Any
            // #extension lines are then moved to the top, ahead of the shader code, as GLSL
            // expects. Several such lines end up in reverse order.
            val fragmentRes = context.readRawResourceText(R.raw.shader_rounded_frame_f_base)
                .replace(
                    "#shader_type_specific_functions",
                    when (shaderType) {
                        ShaderType.OES -> context.readRawResourceText(R.raw.sample_frame_oes)
                        ShaderType.RGB -> context.readRawResourceText(R.raw.sample_frame_rgb)
                        ShaderType.YUV -> context.readRawResourceText(R.raw.sample_frame_yuv)
                    }
                )
                // move extensions to the beginning
                .lines().fold(StringBuilder()) { sb, line ->
                    if (line.startsWith("#extension")) sb.insert(0, line + "\n")
                    else sb.append(line).append('\n')
                }.toString()
            // If compiling or linking throws, shaderType stays null after release(), so the next
            // draw tries again.
            val newShader = GlShader(vertexRes, fragmentRes)
            this.shaderType = shaderType
            shader = newShader
            newShader.useProgram()
            // Initialize fragment shader uniform values.
            if (shaderType == ShaderType.YUV) {
                // Units 0, 1, 2 match the order in which drawTextures binds yuvTextures.
                GLES20.glUniform1i(newShader.getUniformLocation("y_tex"), 0)
                GLES20.glUniform1i(newShader.getUniformLocation("u_tex"), 1)
                GLES20.glUniform1i(newShader.getUniformLocation("v_tex"), 2)
            } else {
                GLES20.glUniform1i(newShader.getUniformLocation("tex"), 0)
            }
            GlUtil.checkNoGLES2Error("Create shader")
            with(newShader) {
                // The locations are cached here and reused until the shader type changes.
                frameSizeLocation = getUniformLocation("frame_size")
                cornersPosLocation = getUniformLocation("corners_pos")
                cornerRadiusLocation = getUniformLocation("corner_radius")
                texMatrixLocation = getUniformLocation("tex_mat")
                positionAttrib = getAttribLocation("in_pos")
                texCoordAttrib = getAttribLocation("in_tc")
            }
        }
        // These are set on every draw because the matrix and viewport size can change from frame
        // to frame.
        GLES20.glEnableVertexAttribArray(positionAttrib)
        GLES20.glVertexAttribPointer(
            positionAttrib,
            2,
            GLES20.GL_FLOAT,
            false,
            0,
            positionBuffer
        )
        GLES20.glEnableVertexAttribArray(texCoordAttrib)
        GLES20.glVertexAttribPointer(
            texCoordAttrib,
            2,
            GLES20.GL_FLOAT,
            false,
            0,
            texCoordBuffer
        )
        GLES20.glUniformMatrix4fv(texMatrixLocation, 1, false, texMatrix, 0)
        GLES20.glUniform2f(frameSizeLocation, frameWidth.toFloat(), frameHeight.toFloat())
        // Each axis of corners_pos is 1.0 when its flag is set and 0.0 otherwise.
        GLES20.glUniform2f(
            cornersPosLocation,
            if (cornersFlagX) 1.0f else 0.0f,
            if (cornersFlagY) 1.0f else 0.0f
        )
        GLES20.glUniform1f(cornerRadiusLocation, cornerRadius)
        GlUtil.checkNoGLES2Error("Prepare shader")
    }

    /**
     * Draw an OES texture frame with specified texture transformation matrix. Required resources
     * are allocated at the first call to this function.
     */
    override fun drawOes(
        oesTextureId: Int,
        texMatrix: FloatArray,
        frameWidth: Int,
        frameHeight: Int,
        viewportX: Int,
        viewportY: Int,
        viewportWidth: Int,
        viewportHeight: Int
    ) {
        // The viewport size, not the frame size, is sent as the frame_size uniform. The same holds
        // for the RGB and YUV paths.
        prepareShader(ShaderType.OES, texMatrix, viewportWidth, viewportHeight)
        // Bind the texture.
        drawTextures(
            viewportX,
            viewportY,
            viewportWidth,
            viewportHeight,
            GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
            intArrayOf(oesTextureId)
        )
    }

    /**
     * Draw a RGB(A) texture frame with specified texture transformation matrix. Required resources
     * are allocated at the first call to this function.
     */
    override fun drawRgb(
        rgbTextureId: Int,
        texMatrix: FloatArray,
        frameWidth: Int,
        frameHeight: Int,
        viewportX: Int,
        viewportY: Int,
        viewportWidth: Int,
        viewportHeight: Int
    ) {
        prepareShader(ShaderType.RGB, texMatrix, viewportWidth, viewportHeight)
        // Bind the texture.
        drawTextures(
            viewportX,
            viewportY,
            viewportWidth,
            viewportHeight,
            GLES20.GL_TEXTURE_2D,
            intArrayOf(rgbTextureId)
        )
    }

    /**
     * Draw a YUV frame with specified texture transformation matrix. Required resources are
     * allocated at the first call to this function.
     */
    override fun drawYuv(
        yuvTextures: IntArray,
        texMatrix: FloatArray, frameWidth: Int,
        frameHeight: Int,
        viewportX: Int,
        viewportY: Int,
        viewportWidth: Int,
        viewportHeight: Int
    ) {
        prepareShader(ShaderType.YUV, texMatrix, viewportWidth, viewportHeight)
        drawTextures(
            viewportX,
            viewportY,
            viewportWidth,
            viewportHeight,
            GLES20.GL_TEXTURE_2D,
            yuvTextures
        )
    }

    /**
     * Release all GLES resources. This needs to be done manually, otherwise resources may leak.
     */
    override fun release() {
        // Clearing shaderType forces a rebuild on the next draw. Repeated calls only clear it
        // again.
        if (shader != null) {
            shader!!.release()
            shader = null
        }
        shaderType = null
    }
}
