/*
 * Replays a ColorIndicator call for the stored int when the Compose runtime invokes it.
 */
package com.daldevo.unidroid.common.component.avatar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AvatarIndicatorLambda implements Function2 {
    public final int mColorIndicator;

    /**
     * The flags argument is not stored; invoke uses a fixed value instead.
     */
    public AvatarIndicatorLambda(int colorIndicator, int flags) {
        this.mColorIndicator = colorIndicator;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer lastConsecutiveSetterCount = (Composer) composerObject;
        ((Integer) changedObject).intValue();
        // The constant 7 replaces both the constructor flags and the runtime change argument.
        int flags = RecomposeScopeImplKt.updateChangedFlags(7);
        AvatarKt.ColorIndicator(this.mColorIndicator, lastConsecutiveSetterCount, flags);
        return Unit.INSTANCE;
    }
}
