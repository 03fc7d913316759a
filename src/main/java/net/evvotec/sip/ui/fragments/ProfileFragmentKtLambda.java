/*
 * A restart block for the ProfileListItem composable. It captures every argument of one call and
 * replays them with the current composer when Compose invokes it. The incoming changed value only
 * gets a null check. The stored changed value has its lowest bit set and goes through
 * updateChangedFlags, while defaultFlags is passed as it is.
 */
package net.evvotec.sip.ui.fragments;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ProfileFragmentKtLambda implements Function2 {
    public final ComposableLambdaImpl content;
    public final boolean enabled;
    public final Function0 onClick;
    public final String subtitle;
    public final Function2 trailingContent;
    public final String title;
    public final Modifier modifier;
    /**
     * The colour is held as a packed long and passed through untouched.
     */
    public final long color;
    public final int changed;
    public final int defaultFlags;

    public ProfileFragmentKtLambda(Modifier modifier, String title, String subtitle, boolean enabled, long color, Function0 onClick, ComposableLambdaImpl content, Function2 trailingContent, int changed, int defaultFlags) {
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.color = color;
        this.onClick = onClick;
        this.content = content;
        this.trailingContent = trailingContent;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // The arguments follow the constructor's order, except that the composer and flags sit
        // between trailingContent and defaultFlags, as ProfileListItem's parameter list requires.
        ProfileFragmentKt.ProfileListItem(this.modifier, this.title, this.subtitle, this.enabled, this.color, this.onClick, this.content, this.trailingContent, composer, flags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
