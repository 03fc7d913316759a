/*
 * Stand-in for WebRTC's GlRectDrawer (the am.webrtc build is not served by any registry): draws
 * an OES, RGB or Y/U/V-plane texture over the viewport, transformed by the texture matrix. The
 * program for the last kind drawn is kept until the kind changes or release is called.
 */
package am.webrtc;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import java.nio.FloatBuffer;

public class GlRectDrawer implements RendererCommon.GlDrawer {
    private enum Kind { OES, RGB, YUV }

    /** Two triangles covering clip space, bottom-left first. */
    private static final FloatBuffer POSITIONS = GlUtil.createFloatBuffer(new float[] {
        -1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f
    });
    /** The matching texture corners. */
    private static final FloatBuffer TEX_COORDS = GlUtil.createFloatBuffer(new float[] {
        0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f
    });

    private static final String VERTEX_SHADER =
            "attribute vec4 in_pos;\n"
            + "attribute vec4 in_tc;\n"
            + "uniform mat4 tex_mat;\n"
            + "varying vec2 tc;\n"
            + "void main() {\n"
            + "  gl_Position = in_pos;\n"
            + "  tc = (tex_mat * in_tc).xy;\n"
            + "}\n";

    private static final String OES_SHADER =
            "#extension GL_OES_EGL_image_external : require\n"
            + "precision mediump float;\n"
            + "varying vec2 tc;\n"
            + "uniform samplerExternalOES tex;\n"
            + "void main() {\n"
            + "  gl_FragColor = texture2D(tex, tc);\n"
            + "}\n";

    private static final String RGB_SHADER =
            "precision mediump float;\n"
            + "varying vec2 tc;\n"
            + "uniform sampler2D tex;\n"
            + "void main() {\n"
            + "  gl_FragColor = texture2D(tex, tc);\n"
            + "}\n";

    /** BT.601 limited-range planes to RGB. */
    private static final String YUV_SHADER =
            "precision mediump float;\n"
            + "varying vec2 tc;\n"
            + "uniform sampler2D y_tex;\n"
            + "uniform sampler2D u_tex;\n"
            + "uniform sampler2D v_tex;\n"
            + "void main() {\n"
            + "  float y = 1.164 * (texture2D(y_tex, tc).r - 0.0625);\n"
            + "  float u = texture2D(u_tex, tc).r - 0.5;\n"
            + "  float v = texture2D(v_tex, tc).r - 0.5;\n"
            + "  gl_FragColor = vec4(y + 1.596 * v, y - 0.391 * u - 0.813 * v, y + 2.018 * u, 1.0);\n"
            + "}\n";

    private Kind kind;
    private GlShader shader;
    private int texMatrixLocation;
    private int positionLocation;
    private int texCoordLocation;

    @Override
    public void drawOes(int oesTextureId, float[] texMatrix, int frameWidth, int frameHeight,
            int viewportX, int viewportY, int viewportWidth, int viewportHeight) {
        prepare(Kind.OES, texMatrix);
        draw(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, new int[] {oesTextureId},
                viewportX, viewportY, viewportWidth, viewportHeight);
    }

    @Override
    public void drawRgb(int textureId, float[] texMatrix, int frameWidth, int frameHeight,
            int viewportX, int viewportY, int viewportWidth, int viewportHeight) {
        prepare(Kind.RGB, texMatrix);
        draw(GLES20.GL_TEXTURE_2D, new int[] {textureId}, viewportX, viewportY, viewportWidth, viewportHeight);
    }

    @Override
    public void drawYuv(int[] yuvTextures, float[] texMatrix, int frameWidth, int frameHeight,
            int viewportX, int viewportY, int viewportWidth, int viewportHeight) {
        prepare(Kind.YUV, texMatrix);
        draw(GLES20.GL_TEXTURE_2D, yuvTextures, viewportX, viewportY, viewportWidth, viewportHeight);
    }

    @Override
    public void release() {
        if (shader != null) {
            shader.release();
            shader = null;
        }
        kind = null;
    }

    private void prepare(Kind wanted, float[] texMatrix) {
        if (wanted != kind) {
            release();
            String fragment = wanted == Kind.OES ? OES_SHADER : wanted == Kind.RGB ? RGB_SHADER : YUV_SHADER;
            GlShader created = new GlShader(VERTEX_SHADER, fragment);
            created.useProgram();
            if (wanted == Kind.YUV) {
                GLES20.glUniform1i(created.getUniformLocation("y_tex"), 0);
                GLES20.glUniform1i(created.getUniformLocation("u_tex"), 1);
                GLES20.glUniform1i(created.getUniformLocation("v_tex"), 2);
            } else {
                GLES20.glUniform1i(created.getUniformLocation("tex"), 0);
            }
            texMatrixLocation = created.getUniformLocation("tex_mat");
            positionLocation = created.getAttribLocation("in_pos");
            texCoordLocation = created.getAttribLocation("in_tc");
            shader = created;
            kind = wanted;
        } else {
            shader.useProgram();
        }
        GLES20.glEnableVertexAttribArray(positionLocation);
        GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 0, POSITIONS);
        GLES20.glEnableVertexAttribArray(texCoordLocation);
        GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false, 0, TEX_COORDS);
        GLES20.glUniformMatrix4fv(texMatrixLocation, 1, false, texMatrix, 0);
        GlUtil.checkNoGLES2Error("GlRectDrawer prepare");
    }

    /** Texture i is bound to unit i, then all are unbound after the draw. */
    private static void draw(int target, int[] textures, int x, int y, int width, int height) {
        for (int i = 0; i < textures.length; i++) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i);
            GLES20.glBindTexture(target, textures[i]);
        }
        GLES20.glViewport(x, y, width, height);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        for (int i = 0; i < textures.length; i++) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i);
            GLES20.glBindTexture(target, 0);
        }
    }
}
