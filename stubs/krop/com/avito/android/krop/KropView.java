/*
 * Stand-in for Avito Krop (not served by any registry): an image cropper. A square crop area sits
 * in the middle of the view, the rest is dimmed, and the image under it can be moved, zoomed and
 * rotated; getCroppedBitmap() returns the part of the image inside the crop area.
 */
package com.avito.android.krop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.avito.android.krop.util.ScaleAfterRotationStyle;

public class KropView extends FrameLayout {

    private static final int OVERLAY_COLOR = 0x99000000;

    private final ZoomableImageView imageView;
    private final RectF viewport = new RectF();
    private final Path overlayPath = new Path();
    private final Paint overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public KropView(Context context) {
        this(context, null);
    }

    public KropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ZoomableImageView(context);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        overlayPaint.setColor(OVERLAY_COLOR);
        setWillNotDraw(false);
    }

    public ZoomableImageView getImageView() {
        return imageView;
    }

    public void setBitmap(Bitmap bitmap) {
        imageView.setBitmap(bitmap);
    }

    public void rotateBy(float angle, ScaleAfterRotationStyle style) {
        imageView.rotateBy(angle, style);
    }

    /** The image inside the crop area, or null before a bitmap is set or the view is laid out. */
    public Bitmap getCroppedBitmap() {
        return imageView.crop(viewport);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        float side = Math.min(width, height);
        float left = (width - side) / 2f;
        float top = (height - side) / 2f;
        viewport.set(left, top, left + side, top + side);
        imageView.setViewport(viewport);

        overlayPath.reset();
        overlayPath.setFillType(Path.FillType.EVEN_ODD);
        overlayPath.addRect(0f, 0f, width, height, Path.Direction.CW);
        overlayPath.addRect(viewport, Path.Direction.CW);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        canvas.drawPath(overlayPath, overlayPaint);
    }
}
