/*
 * Holds the arguments of a toggle call and, when invoked, runs Toggle again with the supplied
 * Composer and adjusted flags.
 */
package com.daldevo.unidroid.common.component.selection;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ToggleComposable implements Function2 {
    public final Modifier modifier;
    public final boolean checked;
    public final boolean enabled;
    public final Function1 onCheckedChange;
    public final int changed;
    public final int defaultFlags;

    public ToggleComposable(Modifier modifier, boolean checked, boolean enabled, Function1 onCheckedChange, int changed, int defaultFlags) {
        this.modifier = modifier;
        this.checked = checked;
        this.enabled = enabled;
        this.onCheckedChange = onCheckedChange;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // checked and enabled are forwarded separately, so a disabled toggle still receives its
        // checked state. changed gains bit 0 before updateChangedFlags, while defaultFlags is
        // passed unchanged.
        ToggleKt.Toggle(this.modifier, this.checked, this.enabled, this.onCheckedChange, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
