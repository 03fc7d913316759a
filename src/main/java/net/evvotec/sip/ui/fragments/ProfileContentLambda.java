/*
 * A recomposition callback that draws ProfileFragment's ProgressEffect again with the flag
 * captured at creation. When Compose invokes it with a composer, the incoming changed value is
 * unboxed but not used. Instead, the stored changed value with its lowest bit set goes through
 * updateChangedFlags and is passed on.
 */
package net.evvotec.sip.ui.fragments;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProfileContentLambda implements Function2 {
    public final boolean flag;
    public final int changed;
    public final ProfileFragment fragment;

    public ProfileContentLambda(ProfileFragment profileFragment, boolean flag, int i) {
        this.fragment = profileFragment;
        this.flag = flag;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        this.fragment.ProgressEffect(this.flag, composer, flags);
        return Unit.INSTANCE;
    }
}
