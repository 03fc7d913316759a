/*
 * Replays an AvatarContainer call with the modifier, content, size, shape, indicator and
 * composable content lambda captured at construction, for the Compose runtime to call with a
 * Composer and a change int.
 */
package com.daldevo.unidroid.common.component.avatar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AvatarFullLambda implements Function2 {
    public final ComposableLambdaImpl mContentView;
    public final AvatarIndicator mIndicator;
    public final AvatarContent mInflater;
    public final Modifier mModifier;
    public final AvatarShape mShape;
    public final AvatarSize mSize;

    public AvatarFullLambda(Modifier modifier, AvatarContent content, AvatarSize avatarSize, AvatarShape avatarShape, AvatarIndicator indicator, ComposableLambdaImpl composableLambdaImpl, int startRestartGroup) {
        this.mModifier = modifier;
        this.mInflater = content;
        this.mSize = avatarSize;
        this.mShape = avatarShape;
        this.mIndicator = indicator;
        this.mContentView = composableLambdaImpl;
        this.mStartRestartGroup = startRestartGroup;
    }

    /**
     * Declared below the constructor, which still assigns it; Java only requires that a final
     * field be set once during construction.
     */
    public final int mStartRestartGroup;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer lastConsecutiveSetterCount = (Composer) composerObject;
        ((Integer) changedObject).intValue();
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.mStartRestartGroup | 1);
        AvatarKt.AvatarContainer(this.mModifier, this.mInflater, this.mSize, this.mShape, this.mIndicator, this.mContentView, lastConsecutiveSetterCount, flags);
        return Unit.INSTANCE;
    }

}
