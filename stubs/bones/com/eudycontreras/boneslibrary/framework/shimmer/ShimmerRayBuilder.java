/*
 * Stand-in for the Bones skeleton-loading library (not served by any registry): sets the colour
 * of the highlight drawn across a skeleton or a bone.
 */
package com.eudycontreras.boneslibrary.framework.shimmer;

import com.eudycontreras.boneslibrary.properties.MutableColor;

public class ShimmerRayBuilder {

    /** Receives the colour; the owner redraws with it. */
    public interface Target {
        void setShimmerColor(int color);
    }

    private final Target target;

    public ShimmerRayBuilder(Target target) {
        this.target = target;
    }

    public ShimmerRayBuilder setColor(MutableColor color) {
        target.setShimmerColor(color.toColor());
        return this;
    }

    public ShimmerRayBuilder setColor(int color) {
        target.setShimmerColor(color);
        return this;
    }
}
