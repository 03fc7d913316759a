/*
 * A restart block for ProfileFragment's FlaggedContent. Invoking it with a composer calls that
 * composable again with both captured booleans. The caller's changed argument is ignored, and the
 * flags come from the stored value with bit 1 set, passed through updateChangedFlags.
 */
package net.evvotec.sip.ui.fragments;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProfileFlaggedContentLambda implements Function2 {
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final int changed;
    public final ProfileFragment fragment;

    public ProfileFlaggedContentLambda(ProfileFragment profileFragment, boolean firstFlag, boolean secondFlag, int i) {
        this.fragment = profileFragment;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // firstFlag goes to the first parameter and secondFlag to the second, so swapping the
        // constructor arguments would swap them here as well.
        this.fragment.FlaggedContent(this.firstFlag, this.secondFlag, composer, flags);
        return Unit.INSTANCE;
    }
}
