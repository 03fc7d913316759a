/*
 * Packages the arguments of one avatar composable into a Function2 that replays the call when the
 * Compose runtime invokes it with a Composer and a change int. The constructor that is used fixes
 * kind. The Initials constructor sets 0, and invoke then calls InitialsAvatar; the Resource
 * constructor sets 1, and invoke then calls ResourceAvatar. The stored content is cast back to the
 * type that matches kind.
 */
package com.daldevo.unidroid.common.component.avatar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AvatarBindingLambda implements Function2 {
    public final int kind;
    public final float mElevation;
    public final AvatarContent mInflater;
    public final int mIntColor;
    public final AvatarShape mShape;
    public final AvatarSize mSize;

    public AvatarBindingLambda(float elevation, AvatarShape avatarShape, AvatarContent.Resource resource, AvatarSize avatarSize, int intColor) {
        this.kind = 1;
        this.mElevation = elevation;
        this.mShape = avatarShape;
        this.mInflater = resource;
        this.mSize = avatarSize;
        this.mIntColor = intColor;
    }

    public AvatarBindingLambda(AvatarContent.Initials initials, float elevation, AvatarShape avatarShape, AvatarSize avatarSize, int intColor) {
        this.kind = 0;
        this.mInflater = initials;
        this.mElevation = elevation;
        this.mShape = avatarShape;
        this.mSize = avatarSize;
        this.mIntColor = intColor;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.kind) {
            case 0:
                Composer lastConsecutiveSetterCount = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                // Sets bit 0 on the stored int before updateChangedFlags, so a stored 6 becomes 7.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.mIntColor | 1);
                AvatarContent.Initials mInflater = (AvatarContent.Initials) this.mInflater;
                AvatarKt.InitialsAvatar(mInflater, this.mElevation, this.mShape, this.mSize, lastConsecutiveSetterCount, flags);
                return Unit.INSTANCE;
            // Any kind other than 0 takes this branch, though the constructors only ever set 0 or
            // 1.
            default:
                Composer lastConsecutiveSetterCount2 = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                int flags2 = RecomposeScopeImplKt.updateChangedFlags(this.mIntColor | 1);
                AvatarContent.Resource mInflater2 = (AvatarContent.Resource) this.mInflater;
                AvatarKt.ResourceAvatar(this.mElevation, this.mShape, mInflater2, this.mSize, lastConsecutiveSetterCount2, flags2);
                return Unit.INSTANCE;
        }
    }
}
