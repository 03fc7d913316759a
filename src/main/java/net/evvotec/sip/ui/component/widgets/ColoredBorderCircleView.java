/*
 * Draws a round avatar in one of three modes: one image, two half images split by a vertical
 * divider, or a plain filled circle, with optional colored arcs around the edge in every mode. The
 * constructor reads sizes and colors from styled attributes; initPaints then sets border, fill and
 * divider paints for the active mode. onMeasure fixes viewSize and updateBounds derives the arc
 * rectangle and inner diameter that onDraw reads. Each setter switches mode, rebuilds paints and
 * invalidates.
 */
package net.evvotec.sip.ui.component.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import net.evvotec.sip.R_2;
import net.evvotec.sip.utils.ui.UIUtils;
import net.evvotec.sipdata.utils.ui.ImageUtils;

public class ColoredBorderCircleView extends View {
    /**
     * Degrees per arc: 360 over the color count, e.g. 4 colors give 90.
     */
    public float arcSweep;
    /**
     * Arc rectangle, inset by half the border width so the centered stroke stays inside the view.
     */
    public RectF circleBounds;
    public int[] arcColors;
    /**
     * One anti-aliased stroke paint per arc color, as wide as the border; null unless colors exist
     * and borderWidth is positive.
     */
    public Paint[] arcPaints;
    public Paint borderPaint;
    public final int borderColor;
    public final int dividerColor;
    public Paint dividerPaint;
    public final float dividerWidth;
    public final float borderWidth;

    /**
     * Fills the image circle with primaryColor; null when that color is -1 or in plain-circle
     * mode.
     */
    public Paint fillPaint;
    public final int defaultColor;
    public Drawable primaryImage;
    public int primaryColor;
    public Drawable defaultPrimaryImage;

    public final float outerRadius;
    /**
     * Radius of the image circle; onDraw may reset it when it is 0 or too large for the merged
     * halves.
     */
    public float imageRadius;

    /**
     * Left half at index 0, right at 1; onDraw reads both entries.
     */
    public Drawable[] mergedDrawables;
    public final Drawable placeholderImage;
    public int innerDiameter;
    public int viewSize;

    public ColoredBorderCircleView(@NonNull Context context) {
        this(context, null);
    }

    public ColoredBorderCircleView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColoredBorderCircleView(@NonNull Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R_2.styleable.idsTen, defStyle, 0);
        this.defaultPrimaryImage = a.getDrawable(9);
        this.placeholderImage = a.getDrawable(8);
        // The default color falls back to -1, which initPaints treats as no fill.
        this.defaultColor = a.getColor(6, -1);
        this.primaryImage = this.defaultPrimaryImage;
        this.primaryColor = this.defaultColor;
        int outerRadiusPixels = a.getDimensionPixelSize(4, 0);
        // Without an explicit radius the circle takes a quarter of the screen width
        this.outerRadius = outerRadiusPixels == 0 ? UIUtils.screenSize.x / 4 : outerRadiusPixels;
        int dimensionPixelSize = a.getDimensionPixelSize(7, 0);
        // Without an image radius attribute, the image sits 10 dp (at least 1 px) inside the outer
        // radius, floored at 0; e.g. outer 100 px at density 2 gives 80.
        if (dimensionPixelSize == 0) {
            float fMax = this.outerRadius - Math.max(1.0f, UIUtils.density * 10);
            if (fMax > 0.0f) {
                this.imageRadius = fMax;
            } else {
                this.imageRadius = 0.0f;
            }
        } else {
            this.imageRadius = dimensionPixelSize;
        }
        this.borderWidth = a.getDimension(5, 0.0f);
        this.borderColor = a.getColor(0, 0);
        this.dividerColor = a.getColor(2, 0);
        this.dividerWidth = a.getDimension(3, 0.0f);
        int resourceId = a.getResourceId(1, 0);
        if (resourceId != 0) {
            this.arcColors = getResources().getIntArray(resourceId);
        }
        a.recycle();
        int[] iArr = this.arcColors;
        if (iArr != null && this.borderWidth > 0.0f) {
            final int length = iArr.length;
            this.arcSweep = 360.0f / iArr.length;
            this.arcPaints = new Paint[length];
            for (int index = 0; index < length; index++) {
                Paint paint = new Paint(1);
                paint.setColor(iArr[index]);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(this.borderWidth);
                this.arcPaints[index] = paint;
            }
        }
        initPaints();
    }

    /**
     * Builds paints for the current mode: with an image or merged halves the border is a stroked
     * ring, a fill paint exists unless primaryColor is -1, and a divider paint is made; otherwise
     * the border paint fills the whole circle.
     */
    public final void initPaints() {
        Paint paint = new Paint(1);
        this.borderPaint = paint;
        paint.setColor(this.borderColor);
        if (this.primaryImage != null || this.mergedDrawables != null) {
            this.borderPaint.setStyle(Paint.Style.STROKE);
            if (this.primaryColor == -1) {
                this.fillPaint = null;
            } else {
                Paint paint2 = new Paint(1);
                this.fillPaint = paint2;
                paint2.setColor(this.primaryColor);
                this.fillPaint.setStyle(Paint.Style.FILL);
            }
            Paint paint3 = new Paint(1);
            this.dividerPaint = paint3;
            paint3.setColor(this.dividerColor);
            this.dividerPaint.setStyle(Paint.Style.STROKE);
            this.dividerPaint.setStrokeWidth(this.dividerWidth);
        } else {
            this.borderPaint.setStyle(Paint.Style.FILL);
            this.fillPaint = null;
        }
        // Ring width is the gap between outer and image radius less the arc border, e.g. 100 - 80
        // - 4 = 16; FILL style ignores it.
        this.borderPaint.setStrokeWidth(this.outerRadius - this.imageRadius - this.borderWidth);
    }

    public final void updateBounds(int width, int height) {
        // A stroke straddles its path, so half the border is inset on each side; e.g. width 200
        // and border 4 give bounds 2 to 198.
        int halfBorder = (int) (this.borderWidth / 2.0f);
        RectF rectF = new RectF((float) halfBorder, (float) halfBorder, width - halfBorder, height - halfBorder);
        this.circleBounds = rectF;
        this.innerDiameter = (int) (rectF.width() - Math.max(1.0f, UIUtils.density * 20));
    }

    /**
     * Makes one half of a merged avatar: scales to fill a square of the image diameter, keeps the
     * middle half of its width, and crops that to a half circle; the left image gets true, the
     * right false.
     */
    public final BitmapDrawable createCroppedDrawable(Bitmap bitmap, boolean flipHorizontal) {
        Bitmap middleHalf;
        float radius = this.imageRadius;
        Bitmap scaled = ImageUtils.scaleToFill(bitmap, radius + radius, radius + radius);
        int scaledWidth = scaled.getWidth();
        int scaledHeight = scaled.getHeight();
        // Keeps columns from a quarter to three quarters of the width, e.g. 40 to 120 of 160 px.
        middleHalf = Bitmap.createBitmap(scaled, scaledWidth / 4, 0, scaledWidth / 2, scaledHeight);
        scaled.recycle();
        Bitmap cropped = ImageUtils.cropHalfCircle(middleHalf, flipHorizontal);
        middleHalf.recycle();
        return new BitmapDrawable(getResources(), cropped);
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        // offsetX centers the circle when the canvas is wider than viewSize, e.g. width 300 and
        // size 200 give 50.
        int width = canvas.getWidth();
        int size = this.viewSize;
        int offsetX;
        if (width > size) {
            offsetX = (width - size) / 2;
        } else {
            offsetX = 0;
        }
        int[] iArr = this.arcColors;
        if (iArr != null && iArr.length != 0 && this.arcPaints != null) {
            float start = 0.0f;
            // Arcs start at 0 degrees (the 3 o'clock position) and each follows the last
            // clockwise.
            for (int index = 0; index < iArr.length; index++) {
                canvas.drawArc(this.circleBounds, start, this.arcSweep, false, this.arcPaints[index]);
                start += this.arcSweep;
            }
        }
        Drawable primaryDrawable = this.primaryImage;
        float borderWidth = this.borderWidth;
        float outerRadius = this.outerRadius;
        if (primaryDrawable != null) {
            int diameter = this.innerDiameter;
            if (this.imageRadius == 0.0f) {
                this.imageRadius = diameter;
            }
            // The ring path sits midway between the image radius and the outer radius less border:
            // (80 + 100 - 4) / 2 = 88, so a 16 px stroke covers 80 to 96.
            float radius = (this.imageRadius + outerRadius - borderWidth) / 2.0f;
            float centerX = offsetX + outerRadius;
            canvas.drawCircle(centerX, outerRadius, radius, this.borderPaint);
            if (this.fillPaint != null) {
                canvas.drawCircle(centerX, outerRadius, this.imageRadius, this.fillPaint);
            }
            // Image bounds are a square centered on the canvas width, reaching the ring path; e.g.
            // width 200 and radius 88 give 12 to 188 on both axes.
            int inset = (int) (width / 2.0f - radius);
            int end = width - inset;
            this.primaryImage.setBounds(inset, inset, end, end);
            this.primaryImage.draw(canvas);
        } else {
            Drawable[] drawableArr = this.mergedDrawables;
            if (drawableArr != null) {
                int firstWidth = drawableArr[0].getMinimumWidth();
                int firstHeight = this.mergedDrawables[0].getMinimumHeight();
                int secondWidth = this.mergedDrawables[1].getMinimumWidth();
                int secondHeight = this.mergedDrawables[1].getMinimumHeight();
                float currentImageRadius = this.imageRadius;
                // The image radius is capped at the two halves' combined minimum width, e.g. 40 +
                // 40 = 80.
                if (currentImageRadius == 0.0f || currentImageRadius > firstWidth + secondWidth) {
                    this.imageRadius = firstWidth + secondWidth;
                }
                float radius = (this.imageRadius + outerRadius - borderWidth) / 2.0f;
                float centerX = offsetX + outerRadius;
                canvas.drawCircle(centerX, outerRadius, radius, this.borderPaint);
                if (this.fillPaint != null) {
                    canvas.drawCircle(centerX, outerRadius, this.imageRadius, this.fillPaint);
                }
                int inset = (int) (outerRadius - this.imageRadius);
                int size2 = this.viewSize;
                // Width of each half beside the divider
                int halfWidth = (size2 - (int) this.dividerWidth - inset - inset) / 2;
                int firstTop = (size2 - firstHeight) / 2;
                int secondTop = (size2 - secondHeight) / 2;
                int firstLeft;
                // A half narrower than its slot is centered in it and nudged 1 dp (at least 1 px)
                // toward the divider; e.g. size 200, divider 2, inset 20 give slot 79, so a 60 px
                // half at density 2 starts at 31.
                if (halfWidth > firstWidth) {
                    int centeredLeft = (halfWidth - firstWidth) / 2 + inset;
                    firstLeft = (int) Math.max(1.0f, 1 * UIUtils.density) + centeredLeft;
                } else {
                    firstLeft = inset;
                }
                int secondLeft;
                if (halfWidth > secondWidth) {
                    secondLeft = this.viewSize - secondWidth - inset - (halfWidth - secondWidth) / 2 - (int) Math.max(1.0f, UIUtils.density * 1);
                } else {
                    secondLeft = this.viewSize - secondWidth - inset;
                }
                int firstX = firstLeft + offsetX;
                this.mergedDrawables[0].setBounds(firstX, firstTop, firstWidth + firstX, firstHeight + firstTop);
                this.mergedDrawables[0].draw(canvas);
                int secondX = offsetX + secondLeft;
                this.mergedDrawables[1].setBounds(secondX, secondTop, secondWidth + secondX, secondHeight + secondTop);
                this.mergedDrawables[1].draw(canvas);
                // The divider runs vertically through the center, from 1 dp above the image
                // circle's top to 1 dp below its bottom.
                canvas.drawLine(centerX, inset - (int) Math.max(1.0f, UIUtils.density * 1), centerX,
                        outerRadius + outerRadius - inset + (int) Math.max(1.0f, UIUtils.density * 1), this.dividerPaint);
            } else {
                // Plain mode: one circle of radius outer minus border, drawn with the border paint
                // in FILL style.
                canvas.drawCircle(offsetX + outerRadius, outerRadius, outerRadius - borderWidth, this.borderPaint);
            }
        }
    }

    @Override // android.view.View
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = View.MeasureSpec.getMode(widthMeasureSpec);
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        int mode2 = View.MeasureSpec.getMode(heightMeasureSpec);
        int size2 = View.MeasureSpec.getSize(heightMeasureSpec);
        int diameter = (int) (this.outerRadius + this.outerRadius);
        this.viewSize = diameter;
        if (diameter == 0) {
            this.viewSize = size;
        }
        // Integer.MIN_VALUE is AT_MOST and 1073741824 is EXACTLY: AT_MOST caps at viewSize,
        // EXACTLY keeps the given size, and UNSPECIFIED uses viewSize; e.g. AT_MOST 150 with
        // viewSize 200 gives 150.
        if (mode == Integer.MIN_VALUE) {
            size = Math.min(this.viewSize, size);
        } else if (mode != 1073741824) {
            size = this.viewSize;
        }
        if (mode2 == Integer.MIN_VALUE) {
            size2 = Math.min(this.viewSize, size2);
        } else if (mode2 != 1073741824) {
            size2 = this.viewSize;
        }
        setMeasuredDimension(size, size2);
        updateBounds(size, size2);
    }

    @Override // android.view.View
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        updateBounds(width, height);
    }

    /**
     * Resource id 0 is ignored.
     */
    public void setDefaultPrimaryImageDrawable(@DrawableRes int resId) {
        if (resId == 0) {
            return;
        }
        Drawable previousDefault = this.defaultPrimaryImage;
        Drawable newDefault = ResourcesCompat.getDrawable(getResources(), resId, getContext().getTheme());
        this.defaultPrimaryImage = newDefault;
        Drawable drawable2 = this.primaryImage;
        // The new default is shown only if nothing or the old default was shown, so a loaded photo
        // stays; in merged mode primaryImage is null, so this returns to single-image mode.
        if (drawable2 == null || drawable2 == previousDefault) {
            this.primaryImage = newDefault;
            this.primaryColor = this.defaultColor;
        }
        initPaints();
        invalidate();
    }

    /**
     * Switches to two-half mode; a null or recycled bitmap becomes the placeholder and enables the
     * default fill color, while two real bitmaps leave primaryColor at -1, so no fill.
     */
    public void setImagesForMerge(@Nullable Bitmap bitmap, @Nullable Bitmap bitmap2) {
        this.primaryImage = null;
        this.primaryColor = -1;
        this.mergedDrawables = new Drawable[2];
        final int color = this.defaultColor;
        final Drawable drawable = this.placeholderImage;
        if (bitmap == null || bitmap.isRecycled()) {
            this.mergedDrawables[0] = drawable;
            this.primaryColor = color;
        } else {
            this.mergedDrawables[0] = createCroppedDrawable(bitmap, true);
        }
        if (bitmap2 == null || bitmap2.isRecycled()) {
            this.mergedDrawables[1] = drawable;
            this.primaryColor = color;
        } else {
            this.mergedDrawables[1] = createCroppedDrawable(bitmap2, false);
        }
        initPaints();
        invalidate();
    }

    public void setPrimaryImage(@Nullable Bitmap bitmap) {
        // A null or recycled bitmap restores the default image and color but keeps
        // mergedDrawables, which stay hidden only while the default image is non-null, as onDraw
        // prefers primaryImage.
        if (bitmap == null || bitmap.isRecycled()) {
            this.primaryImage = this.defaultPrimaryImage;
            this.primaryColor = this.defaultColor;
        } else {
            float radius = this.imageRadius;
            Bitmap scaled = ImageUtils.scaleToFill(bitmap, radius + radius, radius + radius);
            Bitmap circular = ImageUtils.cropCircle(scaled);
            scaled.recycle();
            this.primaryImage = new BitmapDrawable(getResources(), circular);
            this.primaryColor = -1;
            this.mergedDrawables = null;
        }
        initPaints();
        invalidate();
    }
}
