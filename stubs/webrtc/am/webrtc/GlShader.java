/*
 * Stand-in for WebRTC's GlShader (the am.webrtc build is not served by any registry): compiles
 * and links a vertex and a fragment shader into a GL program.
 */
package am.webrtc;

import android.opengl.GLES20;

public class GlShader {
    private int program;

    public GlShader(String vertexSource, String fragmentSource) {
        int vertex = compile(GLES20.GL_VERTEX_SHADER, vertexSource);
        int fragment = compile(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        program = GLES20.glCreateProgram();
        if (program == 0) {
            throw new RuntimeException("glCreateProgram() failed. GLES20 error: " + GLES20.glGetError());
        }
        GLES20.glAttachShader(program, vertex);
        GLES20.glAttachShader(program, fragment);
        GLES20.glLinkProgram(program);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        // The program keeps what it needs once linked.
        GLES20.glDeleteShader(vertex);
        GLES20.glDeleteShader(fragment);
        if (status[0] != GLES20.GL_TRUE) {
            String log = GLES20.glGetProgramInfoLog(program);
            GLES20.glDeleteProgram(program);
            program = 0;
            throw new RuntimeException("Could not link program: " + log);
        }
        GlUtil.checkNoGLES2Error("Creating GlShader");
    }

    public int getAttribLocation(String name) {
        int location = GLES20.glGetAttribLocation(checkProgram(), name);
        if (location < 0) {
            throw new RuntimeException("Could not locate attribute '" + name + "' in program");
        }
        return location;
    }

    public int getUniformLocation(String name) {
        int location = GLES20.glGetUniformLocation(checkProgram(), name);
        if (location < 0) {
            throw new RuntimeException("Could not locate uniform '" + name + "' in program");
        }
        return location;
    }

    public void useProgram() {
        GLES20.glUseProgram(checkProgram());
        GlUtil.checkNoGLES2Error("glUseProgram");
    }

    public void release() {
        if (program != 0) {
            GLES20.glDeleteProgram(program);
            program = 0;
        }
    }

    private int checkProgram() {
        if (program == 0) {
            throw new IllegalStateException("The program has been released");
        }
        return program;
    }

    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        if (shader == 0) {
            throw new RuntimeException("glCreateShader() failed. GLES20 error: " + GLES20.glGetError());
        }
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] != GLES20.GL_TRUE) {
            String log = GLES20.glGetShaderInfoLog(shader);
            GLES20.glDeleteShader(shader);
            throw new RuntimeException("Could not compile shader: " + log + "\n" + source);
        }
        return shader;
    }
}
