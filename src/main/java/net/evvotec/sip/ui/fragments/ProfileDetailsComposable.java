/*
 * Captures the arguments of ProfileFragment.ProfileDetails so Compose can call it again with a new
 * Composer; invoke passes modifier, title, subtitle, description and editable through unchanged.
 */
package net.evvotec.sip.ui.fragments;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProfileDetailsComposable implements Function2 {
    public final ProfileFragment fragment;
    public final Modifier modifier;
    public final String title;
    public final String subtitle;
    public final String description;
    public final boolean editable;

    /**
     * The trailing int is not stored.
     */
    public ProfileDetailsComposable(ProfileFragment profileFragment, Modifier modifier, String str, String str2, String str3, boolean z2, int i) {
        this.fragment = profileFragment;
        this.modifier = modifier;
        this.title = str;
        this.subtitle = str2;
        this.description = str3;
        this.editable = z2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The int received from Compose is unboxed and ignored; updateChangedFlags(1) is passed as
        // the last argument in its place.
        this.fragment.ProfileDetails(this.modifier, this.title, this.subtitle, this.description, this.editable, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
