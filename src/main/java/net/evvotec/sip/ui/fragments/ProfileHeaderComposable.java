/*
 * Stores the arguments for ProfileFragment.ProfileHeader and replays them when Compose invokes it
 * with a Composer and an int.
 */
package net.evvotec.sip.ui.fragments;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProfileHeaderComposable implements Function2 {
    public final ProfileFragment fragment;
    public final Modifier modifier;
    public final String text;
    /**
     * A boxed Integer, so it may hold null; it is passed on as is.
     */
    public final Integer value;
    public final String secondaryText;

    public ProfileHeaderComposable(ProfileFragment profileFragment, Modifier modifier, String str, Integer num, String str2, int i) {
        this.fragment = profileFragment;
        this.modifier = modifier;
        this.text = str;
        this.value = num;
        this.secondaryText = str2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The received int is only unboxed; the final int argument comes from
        // updateChangedFlags(1).
        this.fragment.ProfileHeader(this.modifier, this.text, this.value, this.secondaryText, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
