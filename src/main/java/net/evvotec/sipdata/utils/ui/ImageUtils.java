package net.evvotec.sipdata.utils.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Avatar bitmaps: scaling, circular crops, and the two-halves image of a conference or a chat with
 * two participants. Every method returns a new bitmap and leaves its input alone.
 */
public final class ImageUtils {

    private ImageUtils() {
    }

    /** The bitmap scaled to width x height, aspect ratio not kept. */
    public static Bitmap scaleBitmap(Bitmap bitmap, float width, float height) {
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width)), Math.max(1, Math.round(height)), true);
    }

    /** The bitmap scaled to cover width x height, aspect ratio kept, and cropped to it around its centre. */
    public static Bitmap scaleToFill(Bitmap bitmap, float width, float height) {
        int targetWidth = Math.max(1, Math.round(width));
        int targetHeight = Math.max(1, Math.round(height));
        float scale = Math.max(targetWidth / (float) bitmap.getWidth(), targetHeight / (float) bitmap.getHeight());
        float scaledWidth = bitmap.getWidth() * scale;
        float scaledHeight = bitmap.getHeight() * scale;
        RectF target = new RectF((targetWidth - scaledWidth) / 2f, (targetHeight - scaledHeight) / 2f,
                (targetWidth + scaledWidth) / 2f, (targetHeight + scaledHeight) / 2f);
        Bitmap result = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        new Canvas(result).drawBitmap(bitmap, null, target, new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    /** The largest centred circle of the bitmap, transparent around it. */
    public static Bitmap cropCircle(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Path circle = new Path();
        circle.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);
        return clip(bitmap, circle);
    }

    public static Bitmap getCircleBitmap(Bitmap bitmap) {
        return cropCircle(bitmap);
    }

    public static Bitmap getRoundedBitmap(Bitmap bitmap) {
        return cropCircle(bitmap);
    }

    /**
     * One half of a circle from a half-width bitmap: the left half (its centre on the right edge),
     * or with flipHorizontal the right half (its centre on the left edge).
     */
    public static Bitmap cropHalfCircle(Bitmap half, boolean flipHorizontal) {
        int width = half.getWidth();
        int height = half.getHeight();
        float radius = height / 2f;
        float centreX = flipHorizontal ? 0f : width;
        Path circle = new Path();
        circle.addCircle(centreX, height / 2f, radius, Path.Direction.CW);
        return clip(half, circle);
    }

    /**
     * A copy of base with the middle half of avatar drawn over its left half (left true) or its
     * right half: how two participants share one round image.
     */
    public static Bitmap drawAvatarHalf(Context context, Bitmap base, Bitmap avatar, boolean left) {
        int width = base.getWidth();
        int height = base.getHeight();
        Bitmap result = base.copy(Bitmap.Config.ARGB_8888, true);
        Rect source = new Rect(avatar.getWidth() / 4, 0, avatar.getWidth() * 3 / 4, avatar.getHeight());
        Rect target = left ? new Rect(0, 0, width / 2, height) : new Rect(width / 2, 0, width, height);
        new Canvas(result).drawBitmap(avatar, source, target, new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    public static Bitmap drawHalfBitmap(Context context, Bitmap base, Bitmap image, boolean left) {
        return drawAvatarHalf(context, base, image, left);
    }

    /** The drawable resource decoded into a bitmap (null when it isn't a bitmap). */
    public static Bitmap getBitmapResource(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    private static Bitmap clip(Bitmap bitmap, Path shape) {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawPath(shape, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0f, 0f, paint);
        return result;
    }
}
