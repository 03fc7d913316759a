/*
 * Replays ProfileFragment.ProfileToggles with the stored modifier and four captured booleans
 * whenever Compose invokes it with a Composer.
 */
package net.evvotec.sip.ui.fragments;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProfileToggleComposable implements Function2 {
    public final ProfileFragment fragment;
    public final Modifier modifier;
    public final boolean visible;
    public final boolean enabled;
    public final boolean checked;
    public final boolean highlighted;

    /**
     * The booleans are stored in argument order as visible, enabled, checked and highlighted; the
     * trailing int is dropped.
     */
    public ProfileToggleComposable(ProfileFragment profileFragment, Modifier modifier, boolean z2, boolean z3, boolean z4, boolean z5, int i) {
        this.fragment = profileFragment;
        this.modifier = modifier;
        this.visible = z2;
        this.enabled = z3;
        this.checked = z4;
        this.highlighted = z5;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // Unboxing the int throws if it is null; its value is not used, and updateChangedFlags(1)
        // is passed in its place.
        this.fragment.ProfileToggles(this.modifier, this.visible, this.enabled, this.checked, this.highlighted, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
