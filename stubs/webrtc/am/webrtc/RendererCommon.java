/*
 * Stand-in for WebRTC's RendererCommon (the am.webrtc build is not served by any registry): the
 * renderer callbacks, the GL drawer interface, the layout measure for video views and the
 * conversion of an android.graphics.Matrix to a GL matrix.
 */
package am.webrtc;

import android.graphics.Matrix;
import android.graphics.Point;
import android.view.View;

public class RendererCommon {

    private RendererCommon() {
    }

    public interface RendererEvents {
        void onFirstFrameRendered();

        void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation);
    }

    /** Draws a frame's textures into the current viewport. */
    public interface GlDrawer {
        void drawOes(int oesTextureId, float[] texMatrix, int frameWidth, int frameHeight,
                int viewportX, int viewportY, int viewportWidth, int viewportHeight);

        void drawRgb(int textureId, float[] texMatrix, int frameWidth, int frameHeight,
                int viewportX, int viewportY, int viewportWidth, int viewportHeight);

        void drawYuv(int[] yuvTextures, float[] texMatrix, int frameWidth, int frameHeight,
                int viewportX, int viewportY, int viewportWidth, int viewportHeight);

        void release();
    }

    /**
     * FIT shows the whole frame, FILL covers the whole view (cropping the frame), BALANCED sits
     * halfway between the two sizes.
     */
    public enum ScalingType {
        SCALE_ASPECT_FIT,
        SCALE_ASPECT_FILL,
        SCALE_ASPECT_BALANCED
    }

    /** Works out a video view's size from its measure specs and the frame size. */
    public static class VideoLayoutMeasure {
        private ScalingType matchOrientation = ScalingType.SCALE_ASPECT_FIT;
        private ScalingType mismatchOrientation = ScalingType.SCALE_ASPECT_FIT;

        public void setScalingType(ScalingType scalingType) {
            setScalingType(scalingType, scalingType);
        }

        /**
         * The first type applies when frame and view are both landscape or both portrait, the
         * second when they differ.
         */
        public void setScalingType(ScalingType matchOrientation, ScalingType mismatchOrientation) {
            this.matchOrientation = matchOrientation;
            this.mismatchOrientation = mismatchOrientation;
        }

        public Point measure(int widthSpec, int heightSpec, int frameWidth, int frameHeight) {
            int maxWidth = available(widthSpec, frameWidth);
            int maxHeight = available(heightSpec, frameHeight);
            if (frameWidth <= 0 || frameHeight <= 0 || maxWidth <= 0 || maxHeight <= 0) {
                return new Point(Math.max(maxWidth, 0), Math.max(maxHeight, 0));
            }
            float frameAspect = frameWidth / (float) frameHeight;
            boolean sameOrientation = (frameAspect > 1f) == (maxWidth / (float) maxHeight > 1f);
            ScalingType type = sameOrientation ? matchOrientation : mismatchOrientation;

            // The largest size with the frame's aspect ratio that fits.
            int fitWidth = maxWidth;
            int fitHeight = Math.round(maxWidth / frameAspect);
            if (fitHeight > maxHeight) {
                fitHeight = maxHeight;
                fitWidth = Math.round(maxHeight * frameAspect);
            }
            Point size;
            if (type == ScalingType.SCALE_ASPECT_FILL) {
                size = new Point(maxWidth, maxHeight);
            } else if (type == ScalingType.SCALE_ASPECT_BALANCED) {
                size = new Point((fitWidth + maxWidth) / 2, (fitHeight + maxHeight) / 2);
            } else {
                size = new Point(fitWidth, fitHeight);
            }
            if (View.MeasureSpec.getMode(widthSpec) == View.MeasureSpec.EXACTLY) {
                size.x = maxWidth;
            }
            if (View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.EXACTLY) {
                size.y = maxHeight;
            }
            return size;
        }

        /** The spec's size, or the frame's size when the spec leaves it open. */
        private static int available(int spec, int frameSize) {
            return View.MeasureSpec.getMode(spec) == View.MeasureSpec.UNSPECIFIED
                    ? frameSize : View.MeasureSpec.getSize(spec);
        }
    }

    /**
     * The 3x3 matrix (which maps x, y in homogeneous coordinates) as a column-major 4x4 GL
     * matrix that leaves z alone.
     */
    public static float[] convertMatrixFromAndroidGraphicsMatrix(Matrix matrix) {
        float[] v = new float[9];
        matrix.getValues(v);
        return new float[] {
            v[Matrix.MSCALE_X], v[Matrix.MSKEW_Y], 0, v[Matrix.MPERSP_0],
            v[Matrix.MSKEW_X], v[Matrix.MSCALE_Y], 0, v[Matrix.MPERSP_1],
            0, 0, 1, 0,
            v[Matrix.MTRANS_X], v[Matrix.MTRANS_Y], 0, v[Matrix.MPERSP_2]
        };
    }
}
