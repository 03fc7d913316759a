/*
 * Provides no-argument actions that each read the Glide request manager local from AvatarKt and
 * discard it.
 */
package com.daldevo.unidroid.common.component.avatar;

import androidx.compose.runtime.ProvidableCompositionLocal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AvatarLocalLambda implements Function0 {
    public final int kind;

    public AvatarLocalLambda(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // kind 0 fails with IllegalStateException after reading the local, so it never
                // returns a value.
                ProvidableCompositionLocal dynamicProvidableCompositionLocal = AvatarKt.getLocalGlideRequestManager();
                throw new IllegalStateException("No RequestManager provided");
            // Any other kind returns Unit.
            default:
                ProvidableCompositionLocal dynamicProvidableCompositionLocal2 = AvatarKt.getLocalGlideRequestManager();
                return Unit.INSTANCE;
        }
    }
}
