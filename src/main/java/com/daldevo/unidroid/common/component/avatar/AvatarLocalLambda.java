package com.daldevo.unidroid.common.component.avatar;

import androidx.compose.runtime.DynamicProvidableCompositionLocal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Default supplier for the request manager local. Kind 0 always throws IllegalStateException;
 * other kinds return Unit.
 */
public final class AvatarLocalLambda implements Function0 {
    public final int kind;

    public AvatarLocalLambda(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The local is read but has no effect on the outcome.
                DynamicProvidableCompositionLocal dynamicProvidableCompositionLocal = AvatarKt.LocalGlideRequestManager;
                throw new IllegalStateException("No RequestManager provided");
            default:
                DynamicProvidableCompositionLocal dynamicProvidableCompositionLocal2 = AvatarKt.LocalGlideRequestManager;
                return Unit.INSTANCE;
        }
    }
}
