/*
 * Replays one of three composable calls from fields stored at construction when the Compose
 * runtime invokes it with a Composer and a change int. kind 0 calls AvatarBox and kind 1 calls
 * Avatar, both with the same content, size, shape and indicator. Any other kind calls
 * ProfileFragmentKt.ProfileHeader, reading three Object fields as Strings and the indicator field
 * as a Function0. Because the fields are typed Object, the caller must pair each kind with
 * matching argument types.
 */
package com.daldevo.unidroid.common.component.avatar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import net.evvotec.sip.ui.fragments.ProfileFragmentKt;

public final class AvatarComposeLambda implements Function2 {
    public final int kind;
    /**
     * Reused by kind: AvatarContent for kinds 0 and 1, a String for ProfileHeader; mSize and
     * mShape follow the same split.
     */
    public final Object mContent;
    public final Object mIndicator;
    public final Modifier mModifier;
    public final Object mShape;
    public final Object mSize;
    /**
     * Or-ed with 1 and passed through updateChangedFlags on every invoke, whatever change argument
     * the runtime passes.
     */
    public final int mStartRestartGroup;
    /**
     * Passed unchanged as the last int argument of whichever composable kind selects.
     */
    public final int mXOffset;

    public AvatarComposeLambda(Modifier modifier, Object content, Object size, Object shape, Object indicator, int startRestartGroup, int xOffset, int kind) {
        this.kind = kind;
        this.mModifier = modifier;
        this.mContent = content;
        this.mSize = size;
        this.mShape = shape;
        this.mIndicator = indicator;
        this.mStartRestartGroup = startRestartGroup;
        this.mXOffset = xOffset;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.kind) {
            case 0:
                Composer lastConsecutiveSetterCount = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.mStartRestartGroup | 1);
                AvatarContent mAspectRatio = (AvatarContent) this.mContent;
                AvatarIndicator mAvatarSizePx = (AvatarIndicator) this.mIndicator;
                int i = this.mXOffset;
                AvatarKt.AvatarBox(this.mModifier, mAspectRatio, (AvatarSize) this.mSize, (AvatarShape) this.mShape, mAvatarSizePx, lastConsecutiveSetterCount, flags, i);
                return Unit.INSTANCE;
            case 1:
                Composer lastConsecutiveSetterCount2 = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                int flags2 = RecomposeScopeImplKt.updateChangedFlags(this.mStartRestartGroup | 1);
                AvatarContent mAspectRatio2 = (AvatarContent) this.mContent;
                AvatarIndicator mAvatarSizePx2 = (AvatarIndicator) this.mIndicator;
                int i2 = this.mXOffset;
                AvatarKt.Avatar(this.mModifier, mAspectRatio2, (AvatarSize) this.mSize, (AvatarShape) this.mShape, mAvatarSizePx2, lastConsecutiveSetterCount2, flags2, i2);
                return Unit.INSTANCE;
            default:
                Composer mRestartScope = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                int flags3 = RecomposeScopeImplKt.updateChangedFlags(this.mStartRestartGroup | 1);
                // A kind paired with fields of other types fails here with ClassCastException when
                // invoked, not at construction.
                String mAvatarImagePlaceholderColor = (String) this.mContent;
                String mContactDetailsRepository = (String) this.mSize;
                String mContact = (String) this.mShape;
                Function0 mFlavorProvider = (Function0) this.mIndicator;
                int i3 = this.mXOffset;
                ProfileFragmentKt.ProfileHeader(this.mModifier, mAvatarImagePlaceholderColor, mContactDetailsRepository, mContact, mFlavorProvider, mRestartScope, flags3, i3);
                return Unit.INSTANCE;
        }
    }
}
