/*
 * Stand-in for the Bones skeleton-loading library (not served by any registry): while enabled, it
 * covers every visible child view of its ViewGroup with a plain grey shape (a "bone"), drawn in
 * the ViewGroup's overlay, and a still highlight band when a shimmer colour is set.
 */
package com.eudycontreras.boneslibrary.framework.skeletons;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.eudycontreras.boneslibrary.framework.bones.BoneBuilder;
import com.eudycontreras.boneslibrary.framework.shimmer.ShimmerRayBuilder;
import com.eudycontreras.boneslibrary.properties.ShapeType;

public class SkeletonDrawable extends Drawable implements ShimmerRayBuilder.Target {

    private static final int DEFAULT_BONE_COLOR = 0xFFE0E0E0;
    private static final float DEFAULT_CORNER_RADIUS_DP = 4f;

    private final ViewGroup owner;
    private final SparseArray<BoneBuilder.Bone> bones = new SparseArray<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final View.OnLayoutChangeListener boundsUpdater =
            (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                    setBounds(0, 0, right - left, bottom - top);

    private Integer shimmerColor;
    private boolean enabled;

    private SkeletonDrawable(ViewGroup owner) {
        this.owner = owner;
    }

    public static SkeletonDrawable create(ViewGroup owner) {
        return new SkeletonDrawable(owner);
    }

    public SkeletonBuilder build() {
        return new SkeletonBuilder(this);
    }

    /** Shows the bones over the owner's children, or removes them. */
    public void setEnabled(boolean enabled) {
        if (this.enabled == enabled) {
            return;
        }
        this.enabled = enabled;
        if (enabled) {
            setBounds(0, 0, owner.getWidth(), owner.getHeight());
            owner.addOnLayoutChangeListener(boundsUpdater);
            owner.getOverlay().add(this);
        } else {
            owner.removeOnLayoutChangeListener(boundsUpdater);
            owner.getOverlay().remove(this);
        }
        owner.invalidate();
    }

    @Override
    public void setShimmerColor(int color) {
        shimmerColor = color;
        invalidateSelf();
    }

    /** The settings of the bone drawn over the child with viewId, created on first use. */
    BoneBuilder.Bone bone(int viewId) {
        BoneBuilder.Bone bone = bones.get(viewId);
        if (bone == null) {
            bone = new BoneBuilder.Bone();
            bones.put(viewId, bone);
        }
        return bone;
    }

    @Override
    public void draw(Canvas canvas) {
        if (enabled) {
            drawBones(canvas, owner, 0f, 0f);
        }
    }

    /** Draws a bone for each visible leaf view under group, at its place in the owner. */
    private void drawBones(Canvas canvas, ViewGroup group, float offsetX, float offsetY) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getVisibility() != View.VISIBLE
                    || child.getWidth() == 0 || child.getHeight() == 0) {
                continue;
            }
            float left = offsetX + child.getLeft() + child.getTranslationX() - group.getScrollX();
            float top = offsetY + child.getTop() + child.getTranslationY() - group.getScrollY();
            if (child instanceof ViewGroup && ((ViewGroup) child).getChildCount() > 0) {
                drawBones(canvas, (ViewGroup) child, left, top);
            } else {
                rect.set(left, top, left + child.getWidth(), top + child.getHeight());
                drawBone(canvas, bones.get(child.getId()));
            }
        }
    }

    private void drawBone(Canvas canvas, BoneBuilder.Bone bone) {
        int color = bone != null && bone.color != null ? bone.color : DEFAULT_BONE_COLOR;
        Integer highlight =
                bone != null && bone.shimmerColor != null ? bone.shimmerColor : shimmerColor;
        paint.setColor(color);
        if (highlight != null) {
            // A band of the highlight colour across the middle of the whole skeleton.
            float width = getBounds().width();
            paint.setShader(new LinearGradient(0f, 0f, width, 0f,
                    new int[]{color, highlight, color}, null, Shader.TileMode.CLAMP));
        } else {
            paint.setShader(null);
        }
        if (bone != null && bone.shapeType == ShapeType.CIRCULAR) {
            float radius = Math.min(rect.width(), rect.height()) / 2f;
            canvas.drawCircle(rect.centerX(), rect.centerY(), radius, paint);
        } else {
            float radius = bone != null && bone.cornerRadius != null
                    ? bone.cornerRadius
                    : DEFAULT_CORNER_RADIUS_DP * owner.getResources().getDisplayMetrics().density;
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
