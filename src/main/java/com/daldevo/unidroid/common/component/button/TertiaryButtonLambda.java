/*
 * Captures the arguments of one TertiaryButtonKt.TertiaryButton call so that Compose can run it
 * again when its scope restarts. invoke rebuilds the call from the stored fields plus the Composer
 * it receives. Because this class covers a single composable, role is stored with its concrete
 * type and needs no cast.
 */
package com.daldevo.unidroid.common.component.button;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Recompose callback that re-invokes the tertiary button composable with its captured arguments.
 */
public final class TertiaryButtonLambda implements Function2 {
    public final TertiaryButtonRole role;
    /**
     * Cast to Function2 when passed to TertiaryButton.
     */
    public final ComposableLambdaImpl content;
    public final boolean enabled;
    public final Modifier modifier;
    public final Function0 onClick;
    public final String text;
    public final int changed;
    public final int defaults;

    public TertiaryButtonLambda(Modifier modifier, Function0 function0, String str, ComposableLambdaImpl composableLambdaImpl, boolean z, TertiaryButtonRole tertiaryButtonRole, int i, int i2) {
        this.modifier = modifier;
        this.onClick = function0;
        this.text = str;
        this.content = composableLambdaImpl;
        this.enabled = z;
        this.role = tertiaryButtonRole;
        this.changed = i;
        this.defaults = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The arguments must be a Composer and an Integer, or the casts throw; the Integer's value
        // is ignored.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // changed gets bit 0 set and then goes through updateChangedFlags, while defaults is
        // passed as stored. For example, changed 0x30 and defaults 2 reach TertiaryButton as
        // updateChangedFlags(0x31) and 2.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        String str = this.text;
        TertiaryButtonRole tertiaryButtonRole = this.role;
        int i = this.defaults;
        TertiaryButtonKt.TertiaryButton(this.modifier, this.onClick, str, (Function2) this.content, this.enabled, tertiaryButtonRole, composer, changedFlags, i);
        return Unit.INSTANCE;
    }
}
