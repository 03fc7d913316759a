/*
 * Re-runs one of two composable calls, a snackbar or the profile screen's theme switcher effect,
 * from a stored target and argument. The Composer comes from the caller.
 */
package com.daldevo.unidroid.common.component.notification;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import net.evvotec.sip.ui.fragments.ProfileFragment;
import net.evvotec.sip.ui.mvp.views.ThemeSwitcherConfig;

public final class NotificationComposableLambda implements Function2 {
    // 0 restarts the snackbar, any other value restarts the theme switcher effect of the profile screen
    public final int variant;
    /**
     * Holds a Modifier for variant 0 and a ProfileFragment otherwise.
     */
    public final Object target;
    /**
     * Holds a String message for variant 0 and a ThemeSwitcherConfig otherwise. The casts in
     * invoke fail if it does not match.
     */
    public final Object argument;
    public final int changed;

    public NotificationComposableLambda(int changed, Object target, Object argument, int variant) {
        this.variant = variant;
        this.target = target;
        this.argument = argument;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        switch (this.variant) {
            case 0:
                // The snackbar branch never reads the second argument. The other branch unboxes it
                // and then discards it.
                SnackbarKt.DefaultDarkTheme((Modifier) this.target, (String) this.argument, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).intValue();
                ((ProfileFragment) this.target).ThemeSwitcherEffect((ThemeSwitcherConfig) this.argument, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
