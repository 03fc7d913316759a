/*
 * Stand-in for the Bones skeleton-loading library (not served by any registry): sets how the bone
 * of one view is drawn (colour, shape, corner radius, highlight colour).
 */
package com.eudycontreras.boneslibrary.framework.bones;

import com.eudycontreras.boneslibrary.framework.shimmer.ShimmerRayBuilder;
import com.eudycontreras.boneslibrary.properties.MutableColor;
import com.eudycontreras.boneslibrary.properties.ShapeType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class BoneBuilder {

    /** A bone's settings; null fields fall back to the skeleton's defaults. */
    public static final class Bone implements ShimmerRayBuilder.Target {
        public Integer color;
        public ShapeType shapeType;
        public Float cornerRadius;
        public Integer shimmerColor;

        @Override
        public void setShimmerColor(int color) {
            shimmerColor = color;
        }
    }

    private final Bone bone;
    private final Runnable onChange;

    public BoneBuilder(Bone bone, Runnable onChange) {
        this.bone = bone;
        this.onChange = onChange;
    }

    public BoneBuilder setColor(MutableColor color) {
        bone.color = color == null ? null : color.toColor();
        onChange.run();
        return this;
    }

    public BoneBuilder setShapeType(ShapeType shapeType) {
        bone.shapeType = shapeType;
        onChange.run();
        return this;
    }

    public BoneBuilder setCornerRadii(float cornerRadius) {
        bone.cornerRadius = cornerRadius;
        onChange.run();
        return this;
    }

    public BoneBuilder withShimmerBuilder(Function1<? super ShimmerRayBuilder, Unit> builder) {
        builder.invoke(new ShimmerRayBuilder(bone));
        onChange.run();
        return this;
    }
}
