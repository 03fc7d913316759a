/*
 * Lets Compose run one of two ProfileFragment sections again with the stored modifier. Kind 0
 * calls ProfileActions and any other kind calls ProfileFooter, each with the received Composer.
 */
package net.evvotec.sip.ui.fragments;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Recomposes one of two profile sections, selected by {@link #kind}.
 */
public final class ProfileActionsComposable implements Function2 {
    public final int kind;
    public final ProfileFragment fragment;
    public final Modifier modifier;

    /**
     * The kind comes from the last argument i2; the third argument i is not stored.
     */
    public ProfileActionsComposable(ProfileFragment profileFragment, Modifier modifier, int i, int i2) {
        this.kind = i2;
        this.fragment = profileFragment;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0:
                this.fragment.ProfileActions(this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            default:
                this.fragment.ProfileFooter(this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
        }
        return Unit.INSTANCE;
    }
}
