/*
 * Re-runs one of three composable calls: the theme, or the about screen's co-branding logo or
 * snackbar effect. The variant decides how the shared fields are cast. The boolean flag is passed
 * as the first argument in all three cases.
 */
package com.daldevo.unidroid.core.theme;

import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import com.daldevo.unidroid.core.Typography;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import net.evvotec.sip.ui.fragments.AboutFragment;

public final class UnidroidThemeComposableLambda implements Function2 {
    // 0 restarts the theme, 1 the co-branding logo effect, any other value the snackbar effect of the about screen
    public final int variant;
    public final Object target;
    public final boolean flag;
    public final Object argument;
    public final int changed;

    /**
     * Used for the about screen effects. The caller picks the variant, and argument must be a
     * String for variant 1 or a SnackbarHostState for any other value.
     */
    public UnidroidThemeComposableLambda(AboutFragment aboutFragment, boolean flag, Object argument, int changed, int variant) {
        this.variant = variant;
        this.target = aboutFragment;
        this.flag = flag;
        this.argument = argument;
        this.changed = changed;
    }

    /**
     * Always selects variant 0. It stores the typography in target and the content lambda in
     * argument, which is exactly what the theme branch casts them to.
     */
    public UnidroidThemeComposableLambda(boolean flag, Typography typography, ComposableLambdaImpl content, int changed) {
        this.variant = 0;
        this.flag = flag;
        this.target = typography;
        this.argument = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        switch (this.variant) {
            case 0:
                ((Integer) obj2).intValue();
                // In the theme branch, changed gains bit 0 before updateChangedFlags. For example,
                // 2 becomes 3.
                UnidroidThemeKt.UnidroidTheme(this.flag, (Typography) this.target, (ComposableLambdaImpl) this.argument, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            // In the logo effect branch, flag is passed together with the stored String, and
            // target must be an AboutFragment.
            case 1:
                ((Integer) obj2).intValue();
                ((AboutFragment) this.target).CoBrandingLogoEffect(this.flag, (String) this.argument, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            // Every variant other than 0 and 1 ends up here, so an unexpected value is treated as
            // the snackbar effect.
            default:
                ((Integer) obj2).intValue();
                ((AboutFragment) this.target).SnackBarEffect(this.flag, (SnackbarHostState) this.argument, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
