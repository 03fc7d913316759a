/*
 * Stand-in for the Bones skeleton-loading library (not served by any registry): configures the
 * skeleton of one ViewGroup (its bones and highlight colour) and turns it on or off.
 */
package com.eudycontreras.boneslibrary.framework.skeletons;

import android.view.View;

import com.eudycontreras.boneslibrary.framework.bones.BoneBuilder;
import com.eudycontreras.boneslibrary.framework.shimmer.ShimmerRayBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class SkeletonBuilder {

    private final SkeletonDrawable skeleton;

    SkeletonBuilder(SkeletonDrawable skeleton) {
        this.skeleton = skeleton;
    }

    /** Configures the bone drawn over the child view with ownerId. */
    public SkeletonBuilder withBoneBuilder(int ownerId,
            Function1<? super BoneBuilder, Unit> builder) {
        builder.invoke(new BoneBuilder(skeleton.bone(ownerId), skeleton::invalidateSelf));
        return this;
    }

    /** Configures the bone drawn over view; a view without an id is given one. Null is ignored. */
    public SkeletonBuilder withBoneBuilder(View view,
            Function1<? super BoneBuilder, Unit> builder) {
        if (view == null) {
            return this;
        }
        if (view.getId() == View.NO_ID) {
            view.setId(View.generateViewId());
        }
        return withBoneBuilder(view.getId(), builder);
    }

    public SkeletonBuilder withShimmerBuilder(Function1<? super ShimmerRayBuilder, Unit> builder) {
        builder.invoke(new ShimmerRayBuilder(skeleton));
        return this;
    }

    /** True shows the skeleton over the ViewGroup's children; false removes it. */
    public SkeletonBuilder setEnabled(boolean enabled) {
        skeleton.setEnabled(enabled);
        return this;
    }

    public SkeletonDrawable get() {
        return skeleton;
    }
}
