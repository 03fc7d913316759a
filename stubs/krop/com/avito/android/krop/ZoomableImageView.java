/*
 * Stand-in for Avito Krop (not served by any registry): the image under the crop area. The image
 * always covers the crop area; it can be dragged, pinched to zoom and rotated, and
 * crop(viewport) cuts out what lies under the crop area at the image's own resolution.
 */
package com.avito.android.krop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import com.avito.android.krop.util.ScaleAfterRotationStyle;

public class ZoomableImageView extends ImageView {

    private static final float MAX_ZOOM = 5f;

    private final Matrix imageMatrix = new Matrix();
    private final RectF viewport = new RectF();
    private final ScaleGestureDetector scaleDetector;

    private Bitmap bitmap;
    private float rotation;
    private float zoom = 1f;
    private float panX;
    private float panY;
    private float lastTouchX;
    private float lastTouchY;

    public ZoomableImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context,
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        zoom = Math.max(1f, Math.min(MAX_ZOOM, zoom * detector.getScaleFactor()));
                        updateMatrix();
                        return true;
                    }
                });
    }

    /** Shows bitmap centred over the crop area, unrotated and unzoomed. */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        rotation = 0f;
        zoom = 1f;
        panX = 0f;
        panY = 0f;
        setImageBitmap(bitmap);
        updateMatrix();
    }

    /** Turns the image by angle degrees (clockwise for positive values) around the crop centre. */
    public void rotateBy(float angle, ScaleAfterRotationStyle style) {
        rotation = (rotation + angle) % 360f;
        updateMatrix();
    }

    /** The crop area, in this view's coordinates. */
    void setViewport(RectF viewport) {
        this.viewport.set(viewport);
        updateMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        scaleDetector.onTouchEvent(event);
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    panX += x - lastTouchX;
                    panY += y - lastTouchY;
                    updateMatrix();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left on the screen keeps dragging from where it is.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                x = event.getX(remaining);
                y = event.getY(remaining);
                break;
            default:
                break;
        }
        lastTouchX = x;
        lastTouchY = y;
        return true;
    }

    /**
     * The part of the image under viewport, at the image's resolution (one output pixel for each
     * image pixel across the crop area); null without an image or crop area.
     */
    Bitmap crop(RectF viewport) {
        if (bitmap == null || viewport.isEmpty()) {
            return null;
        }
        float scale = screenScale();
        int width = Math.max(1, Math.round(viewport.width() / scale));
        int height = Math.max(1, Math.round(viewport.height() / scale));
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.scale(1f / scale, 1f / scale);
        canvas.translate(-viewport.left, -viewport.top);
        canvas.concat(imageMatrix);
        canvas.drawBitmap(bitmap, 0f, 0f, new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    /** Screen pixels per image pixel. */
    private float screenScale() {
        return coverScale() * zoom;
    }

    /** The least scale at which the rotated image covers the crop area. */
    private float coverScale() {
        float width = rotatedWidth();
        float height = rotatedHeight();
        if (width == 0f || height == 0f) {
            return 1f;
        }
        return Math.max(viewport.width() / width, viewport.height() / height);
    }

    private float rotatedWidth() {
        double radians = Math.toRadians(rotation);
        return (float) (Math.abs(bitmap.getWidth() * Math.cos(radians))
                + Math.abs(bitmap.getHeight() * Math.sin(radians)));
    }

    private float rotatedHeight() {
        double radians = Math.toRadians(rotation);
        return (float) (Math.abs(bitmap.getWidth() * Math.sin(radians))
                + Math.abs(bitmap.getHeight() * Math.cos(radians)));
    }

    /** Keeps the image over the whole crop area, then applies centre, rotation, scale and pan. */
    private void updateMatrix() {
        if (bitmap == null || viewport.isEmpty()) {
            return;
        }
        float scale = screenScale();
        float maxPanX = Math.max(0f, (rotatedWidth() * scale - viewport.width()) / 2f);
        float maxPanY = Math.max(0f, (rotatedHeight() * scale - viewport.height()) / 2f);
        panX = Math.max(-maxPanX, Math.min(maxPanX, panX));
        panY = Math.max(-maxPanY, Math.min(maxPanY, panY));

        imageMatrix.reset();
        imageMatrix.postTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
        imageMatrix.postRotate(rotation);
        imageMatrix.postScale(scale, scale);
        imageMatrix.postTranslate(viewport.centerX() + panX, viewport.centerY() + panY);
        setImageMatrix(imageMatrix);
    }
}
