/*
 * Captures a snackbar's modifier, message, action and flags, and then re-invokes the internal
 * snackbar composable when called with a Composer.
 */
package com.daldevo.unidroid.common.component.notification;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SnackbarComposable implements Function2 {
    public final Modifier modifier;
    public final String message;
    public final SnackbarAction action;
    public final int changed;
    public final int defaultFlags;

    public SnackbarComposable(Modifier modifier, String message, SnackbarAction action, int changed, int defaultFlags) {
        this.modifier = modifier;
        this.message = message;
        this.action = action;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is added to changed before updateChangedFlags. defaultFlags passes through
        // unmodified, so the defaulted parameters stay as they were.
        SnackbarKt.SnackbarInternal(this.modifier, this.message, this.action, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
