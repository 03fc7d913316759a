/*
 * Replays a URL avatar composable from the captured url content, size, float and shape when the
 * Compose runtime invokes it with a Composer and a change int. kind 0 calls UrlAvatar, and any
 * other kind calls UrlAvatarImage.
 */
package com.daldevo.unidroid.common.component.avatar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AvatarUrlLambda implements Function2 {
    public final int kind;
    public final AvatarContent.Url mContent;
    public final AvatarSize mSize;
    /**
     * Passed as the third argument to both composables, whichever kind is chosen.
     */
    public final float mElevation;
    public final AvatarShape mShape;

    /**
     * The flags argument is dropped; both branches pass the constant 1 through updateChangedFlags
     * instead.
     */
    public AvatarUrlLambda(AvatarContent.Url url, AvatarSize size, float elevation, AvatarShape shape, int flags, int kind) {
        this.kind = kind;
        this.mContent = url;
        this.mSize = size;
        this.mElevation = elevation;
        this.mShape = shape;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.kind) {
            case 0:
                Composer lastConsecutiveSetterCount = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                float mBorderWidth = this.mElevation;
                AvatarShape shape = this.mShape;
                AvatarKt.UrlAvatar(this.mContent, this.mSize, mBorderWidth, shape, lastConsecutiveSetterCount, flags);
                return Unit.INSTANCE;
            default:
                Composer lastConsecutiveSetterCount2 = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                int flags2 = RecomposeScopeImplKt.updateChangedFlags(1);
                float mAvatarSizePx = this.mElevation;
                AvatarShape shape2 = this.mShape;
                AvatarKt.UrlAvatarImage(this.mContent, this.mSize, mAvatarSizePx, shape2, lastConsecutiveSetterCount2, flags2);
                return Unit.INSTANCE;
        }
    }
}
