/*
 * Draws a circular avatar in three modes, chosen in onDraw by which fields are set: a single
 * image, two merged half images, or a plain filled circle. The constructor reads styled attributes
 * into sizes, colors and one stroke paint per arc color. The setters change primaryDrawable,
 * mergeDrawables and currentColor, then call initPaints and invalidate. onMeasure derives diameter
 * from outerRadius and calls updateBounds, which builds the rectangle the arcs use. onDraw centers
 * the circle horizontally when the view is wider than the diameter. borderWidth is used as the
 * radius of the inner circle and may be overwritten during drawing.
 */
package net.evvotec.sip.ui.widgets;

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

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import net.evvotec.sip.R;
import net.evvotec.sip.R_2;
import net.evvotec.sip.utils.ui.UIUtils;
import net.evvotec.sipdata.utils.ui.ImageUtils;

/**
 * Circular contact avatar view with an optional border made of colored arcs.
 * <p/>
 * Behavior and view's representation depends on provided arguments:
 * <p/>
 * If no image is provided, then circle with pre-defined color is shown.
 * If image is provided, then this image is drawn inside the circle.
 * If two images are provided for merge, then the middle half of each is drawn side by side,
 * split by a divider line.
 */
public class ColoredBorderCircleView extends View
{
    /**
     * Fallback image shown by setPrimaryImage when it has no usable bitmap; it can be swapped
     * through setDefaultPrimaryImageDrawable.
     */
    public Drawable defaultPrimaryImage;
    /**
     * Stands in for a missing or recycled bitmap on either side in merge mode.
     */
    public final Drawable placeholderDrawable;
    /**
     * -1 when the attribute is absent; the value -1 is also the marker initPaints reads as no
     * inner fill.
     */
    public final int defaultColor;

    /**
     * Taken from the attribute, or a quarter of UIUtils.screenSize.x when that is 0; for example
     * 1080 gives 270.
     */
    public final float outerRadius;
    public final float arcStrokeWidth;
    public final @ColorInt int fillColor, dividerColor;
    public final float dividerWidth;

    public Paint circlePaint;
    public Paint innerPaint;
    public Paint dividerPaint;

    public RectF arcBounds;
    /**
     * Radius of the inner circle. Bitmaps are scaled to twice this value, and onDraw replaces a
     * value of 0.
     */
    public float borderWidth;
    /**
     * Degrees covered by each arc color, 360 divided by the color count; for example 4 colors give
     * 90.
     */
    public float arcSweep;

    public @ColorInt int[] arcColors;
    public Paint[] arcPaints;

    public Drawable primaryDrawable;
    public Drawable[] mergeDrawables;

    public @ColorInt int currentColor;

    /**
     * Set in onMeasure to twice outerRadius, or to the width spec size when that is 0.
     */
    public int diameter;
    /**
     * Width of the arc rectangle minus 20 dp (at least 1 px); onDraw uses it as borderWidth when
     * that is still 0.
     */
    public int innerWidth;

    public ColoredBorderCircleView(@NonNull Context context)
    {
        this(context, null);
    }

    public ColoredBorderCircleView(@NonNull Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public ColoredBorderCircleView(@NonNull Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        // Indices 0 to 9 below are positions in R_2.styleable.idsTen; their meanings come from how
        // each value is used.
        TypedArray typedArray = context.obtainStyledAttributes(
            attrs, R_2.styleable.idsTen, defStyleAttr, 0);

        defaultPrimaryImage = typedArray.getDrawable(9);
        placeholderDrawable = typedArray.getDrawable(8);
        defaultColor = typedArray.getColor(6, -1);
        primaryDrawable = defaultPrimaryImage;
        currentColor = defaultColor;

        final int outerSize = typedArray.getDimensionPixelSize(4, 0);
        outerRadius = outerSize == 0 ? UIUtils.screenSize.x / 4 : outerSize;

        int size = typedArray.getDimensionPixelSize(7, 0);

        // Without an explicit size, the inner radius is outerRadius minus 10 dp (at least 1 px).
        // Example: 270 at density 3 gives 240. A result of 0 or less leaves borderWidth at 0.
        if (size == 0)
        {
            final float width = Math.max(1.0F, UIUtils.density * 10);
            float bw = outerRadius - width;
            if (bw > 0)
            {
                borderWidth = bw;
            }
        }
        else
        {
            borderWidth = size;
        }

        arcStrokeWidth = typedArray.getDimension(5, 0);
        fillColor = typedArray.getColor(0, 0);
        dividerColor = typedArray.getColor(2, 0);
        dividerWidth = typedArray.getDimension(3, 0);

        final int arcColorsId = typedArray.getResourceId(1, 0);

        if (arcColorsId != 0)
        {
            arcColors = getResources().getIntArray(arcColorsId);
        }

        typedArray.recycle();

        // Arc paints are built only when there are colors and a positive stroke; otherwise
        // arcPaints stays null and no colored ring is drawn.
        if (arcColors != null && arcStrokeWidth > 0)
        {
            final int length = arcColors.length;
            arcSweep = 360f / arcColors.length;
            arcPaints = new Paint[length];

            for (int i = 0; i < length; i++)
            {
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(arcColors[i]);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(arcStrokeWidth);
                arcPaints[i] = paint;
            }
        }

        initPaints();
    }

    /**
     * Must run after any change to primaryDrawable, mergeDrawables or currentColor, because the
     * paint styles depend on all three.
     */
    public final void initPaints()
    {
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(fillColor);

        if (primaryDrawable != null || mergeDrawables != null)
        {
            // With an image, circlePaint draws a ring that fills the gap between the inner circle
            // and the arcs. Without one, it draws a solid disc.
            circlePaint.setStyle(Paint.Style.STROKE);

            if (currentColor != -1)
            {
                innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                innerPaint.setColor(currentColor);
                innerPaint.setStyle(Paint.Style.FILL);
            }
            else
            {
                innerPaint = null;
            }

            dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            dividerPaint.setColor(dividerColor);
            dividerPaint.setStyle(Paint.Style.STROKE);
            dividerPaint.setStrokeWidth(dividerWidth);
        }
        else
        {
            circlePaint.setStyle(Paint.Style.FILL);
            innerPaint = null;
        }

        // Ring thickness; for example 270 - 240 - 6 gives 24. A FILL paint ignores this value.
        circlePaint.setStrokeWidth(outerRadius - borderWidth - arcStrokeWidth);
    }

    /**
     * Called on every change of view size to ensure proper outer rect is used for avatar bounds.
     *
     * @param w New view width.
     * @param h New view height.
     */
    public final void updateBounds(int w, int h)
    {
        // Half the arc stroke is inset so the stroke stays inside the view. Horizontally a square
        // of width diameter is centered, while vertically the full height is used. Example: w 700,
        // diameter 540, stroke 6 gives left 80, right 620 and a rect of 83,3 to 617,h-3.
        final int offset = (int) (arcStrokeWidth / 2);
        final int left = w > diameter ? (w - diameter) / 2 : 0;
        final int right = w > diameter ? left + diameter : w;
        arcBounds = new RectF(left + offset, offset, right - offset, h - offset);
        innerWidth = (int) (arcBounds.width() - Math.max(1.0F, UIUtils.density * 20));
    }

    /**
     * Crops and resizes provided bitmap to final diameter and returns it as drawable to be directly
     * drawn.
     *
     * @param bitmap Source bitmap.
     * @param left   Whether image should cropped from left or right.
     * @return Drawable cropped from provided bitmap. Uses currently set border as diameter, with
     * one fourth cut from each side.
     */
    public final BitmapDrawable createCroppedDrawable(@NonNull Bitmap bitmap, boolean left)
    {
        // Scales to a square of twice borderWidth, keeps the middle half of the width and crops
        // that to half a circle. Example: 480 wide keeps columns 120 to 359. Both intermediate
        // bitmaps are recycled.
        final float sz = borderWidth + borderWidth;
        bitmap = ImageUtils.scaleToFill(bitmap, sz, sz);

        int start = bitmap.getWidth() / 4;
        final Bitmap bitmapNew = Bitmap.createBitmap(bitmap, start, 0,
            bitmap.getWidth() / 2, bitmap.getHeight());
        bitmap.recycle();
        bitmap = ImageUtils.cropHalfCircle(bitmapNew, left);
        bitmapNew.recycle();

        return new BitmapDrawable(getResources(), bitmap);
    }

    @Override
    public final void onDraw(Canvas canvas)
    {
        final int w = canvas.getWidth();
        int positionX = 0;
        if (w > diameter)
        {
            positionX = (w - diameter) / 2;
        }

        // Arcs start at 0 degrees, the three o'clock position, and run on around the circle, one
        // arcSweep per color.
        if (arcPaints != null && arcColors.length != 0)
        {
            float startAngle = 0;
            for (int i = 0; i < arcColors.length; ++i)
            {
                canvas.drawArc(arcBounds, startAngle, arcSweep, false, arcPaints[i]);
                startAngle += arcSweep;
            }
        }

        if (primaryDrawable != null)
        {
            // The fallback is stored in the field, so later draws and bitmap scaling use it too.
            if (borderWidth == 0)
            {
                borderWidth = innerWidth;
            }
            // The ring is centered between the inner circle and the arcs' inner edge. Example:
            // (240 + 270 - 6) / 2 = 252, and with stroke width 24 it spans 240 to 264, where 264 =
            // 270 - 6 is the inner edge of the arcs.
            final float radius = (borderWidth + outerRadius - arcStrokeWidth) / 2;
            // The image is placed in a square centered on the circle's center. Example: outer
            // radius 270 and radius 252 give bounds 18 to 522.
            final int radius2 = (int) (outerRadius - radius);
            final int radius3 = (int) (outerRadius + radius);

            canvas.drawCircle(positionX + outerRadius, outerRadius, radius, circlePaint);
            if (innerPaint != null)
            {
                // The inner fill is drawn after the ring and before the image, so the image covers
                // it.
                canvas.drawCircle(positionX + outerRadius, outerRadius, borderWidth, innerPaint);
            }

            primaryDrawable.setBounds(positionX + radius2, radius2, positionX + radius3, radius3);
            primaryDrawable.draw(canvas);
        }
        else if (mergeDrawables != null)
        {
            // Merge mode sizes each half from the drawable's minimum size, which for the cropped
            // bitmaps is the bitmap size.
            final int drawable1W = mergeDrawables[0].getMinimumWidth();
            final int drawable1H = mergeDrawables[0].getMinimumHeight();
            final int drawable2W = mergeDrawables[1].getMinimumWidth();
            final int drawable2H = mergeDrawables[1].getMinimumHeight();

            // The stored inner radius is clamped to the sum of the two widths, and the clamp
            // persists in the field.
            if (borderWidth == 0 || borderWidth > drawable1W + drawable2W)
            {
                borderWidth = drawable1W + drawable2W;
            }

            final float radius = (borderWidth + outerRadius - arcStrokeWidth) / 2;

            canvas.drawCircle(positionX + outerRadius, outerRadius, radius, circlePaint);
            if (innerPaint != null)
            {
                canvas.drawCircle(positionX + outerRadius, outerRadius, borderWidth, innerPaint);
            }

            // Distance from the view edge to the inner circle.
            final int inset = (int) (outerRadius - borderWidth);
            // Width available to each half inside the inner circle, minus the divider. Example:
            // diameter 540, inset 30, divider 4 gives (540 - 4 - 60) / 2 = 238.
            int center = (diameter - (int) dividerWidth - inset - inset) / 2;
            int cy1 = (diameter - drawable1H) / 2;
            int cy2 = (diameter - drawable2H) / 2;
            int cx1, cx2;

            if (center > drawable1W)
            {
                // Centers the left drawable in its half and adds a 1 dp (at least 1 px) gap.
                // Example: width 200 at density 3 gives 19 + 30 + 3 = 52. A drawable wider than
                // the half starts at the inset.
                cx1 = (center - drawable1W) / 2 + inset + (int) Math.max(1.0F, UIUtils.density * 1);
            }
            else
            {
                cx1 = inset;
            }

            if (center > drawable2W)
            {
                // Mirrors the left placement from the right edge.
                cx2 = diameter - drawable2W - inset - (center - drawable2W) / 2 -
                    (int) Math.max(1.0F, UIUtils.density * 1);
            }
            else
            {
                cx2 = diameter - drawable2W - inset;
            }

            mergeDrawables[0].setBounds(positionX + cx1, cy1,
                positionX + cx1 + drawable1W, cy1 + drawable1H);
            mergeDrawables[0].draw(canvas);

            mergeDrawables[1].setBounds(positionX + cx2, cy2,
                positionX + cx2 + drawable2W, cy2 + drawable2H);
            mergeDrawables[1].draw(canvas);

            // The vertical divider runs through the center and extends 1 dp past the inner circle
            // at the top and bottom.
            canvas.drawLine(positionX + outerRadius,
                inset - (int) Math.max(1.0F, UIUtils.density * 1), positionX + outerRadius,
                outerRadius + outerRadius - inset + (int) Math.max(1.0F, UIUtils.density * 1),
                dividerPaint);
        }
        else
        {
            // Without an image, a solid disc reaches the inner edge of the arc ring.
            canvas.drawCircle(positionX + outerRadius, outerRadius,
                outerRadius - arcStrokeWidth, circlePaint);
        }
    }

    /**
     * EXACTLY and any unrecognized mode take the spec size, AT_MOST caps at diameter, and
     * UNSPECIFIED uses diameter. updateBounds runs here so arcBounds exists before the first draw.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        final int wMode = MeasureSpec.getMode(widthMeasureSpec);
        final int wSize = MeasureSpec.getSize(widthMeasureSpec);
        final int hMode = MeasureSpec.getMode(heightMeasureSpec);
        final int hSize = MeasureSpec.getSize(heightMeasureSpec);
        diameter = (int) (outerRadius + outerRadius);
        if (diameter == 0)
        {
            diameter = wSize;
        }

        final int w;
        final int h;

        switch (wMode)
        {
            default:
            case MeasureSpec.EXACTLY:
                w = wSize;
                break;

            case MeasureSpec.AT_MOST:
                w = Math.min(diameter, wSize);
                break;

            case MeasureSpec.UNSPECIFIED:
                w = diameter;
                break;
        }

        switch (hMode)
        {
            default:
            case MeasureSpec.EXACTLY:
                h = hSize;
                break;

            case MeasureSpec.AT_MOST:
                h = Math.min(diameter, hSize);
                break;

            case MeasureSpec.UNSPECIFIED:
                h = diameter;
                break;
        }

        setMeasuredDimension(w, h);
        updateBounds(w, h);
    }

    /**
     * Keeps the arc rectangle in step when layout gives a size other than the measured one.
     */
    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        updateBounds(w, h);
    }

    /**
     * A resId of 0 is ignored. The current image is replaced only when none is set or the old
     * default is showing, so a bitmap set by the caller stays. Because onDraw prefers
     * primaryDrawable, setting it here also takes over from merge mode.
     */
    public void setDefaultPrimaryImageDrawable(@DrawableRes int resId)
    {
        if (resId == 0)
        {
            return;
        }

        Drawable oldDrawable = defaultPrimaryImage;
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), resId,
            getContext().getTheme());

        defaultPrimaryImage = drawable;
        if (primaryDrawable == null || primaryDrawable == oldDrawable)
        {
            primaryDrawable = drawable;
            currentColor = defaultColor;
            initPaints();
            invalidate();
        }
    }

    /**
     * Sets bitmaps and invalidates view. Missing or recycled bitmaps are replaced by the placeholder.
     *
     * @param leftBitmap  Bitmap to be cropped and resized on left side.
     * @param rightBitmap Bitmap to be cropped and resized on right side.
     */
    public void setImagesForMerge(@Nullable Bitmap leftBitmap,
                                  @Nullable Bitmap rightBitmap)
    {
        // currentColor stays -1 (no inner fill) only when both bitmaps are usable. Any placeholder
        // side brings back defaultColor behind the images.
        primaryDrawable = null;
        currentColor = -1;
        mergeDrawables = new Drawable[2];
        Drawable drawable = placeholderDrawable;

        if (leftBitmap != null && !leftBitmap.isRecycled())
        {
            mergeDrawables[0] = createCroppedDrawable(leftBitmap, true);
        }
        else
        {
            mergeDrawables[0] = drawable;
            currentColor = defaultColor;
        }

        if (rightBitmap != null && !rightBitmap.isRecycled())
        {
            mergeDrawables[1] = createCroppedDrawable(rightBitmap, false);
        }
        else
        {
            mergeDrawables[1] = drawable;
            currentColor = defaultColor;
        }

        initPaints();
        invalidate();
    }

    /**
     * A usable bitmap is scaled to twice borderWidth and cropped to a circle, and the fill is
     * disabled. Otherwise the default image and color return; mergeDrawables is then left as is,
     * but onDraw draws primaryDrawable first.
     */
    public void setPrimaryImage(@Nullable Bitmap bitmap)
    {
        if (bitmap != null && !bitmap.isRecycled())
        {
            final float sz = borderWidth + borderWidth;
            bitmap = ImageUtils.scaleToFill(bitmap, sz, sz);
            Bitmap bitmapNew = ImageUtils.cropCircle(bitmap);
            bitmap.recycle();

            primaryDrawable = new BitmapDrawable(getResources(), bitmapNew);
            currentColor = -1;
            mergeDrawables = null;
        }
        else
        {
            primaryDrawable = defaultPrimaryImage;
            currentColor = defaultColor;
        }

        initPaints();
        invalidate();
    }
}
