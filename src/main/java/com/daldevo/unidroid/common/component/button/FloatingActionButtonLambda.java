/*
 * Captures the arguments of one FloatingActionButtonKt.FloatingActionButton call so that Compose
 * can repeat it when the scope restarts. The constructor keeps the modifier, click handler,
 * content, color and a final int. invoke passes them back along with the Composer it is given.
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
 * Recompose callback that re-invokes the floating action button composable with its captured arguments.
 */
public final class FloatingActionButtonLambda implements Function2 {
    public final ComposableLambdaImpl content;
    public final Function0 onClick;
    public final Modifier modifier;
    /**
     * Last argument of FloatingActionButton, taken from the constructor's final int.
     */
    public final int defaults;
    /**
     * Color held as a long and passed through without conversion.
     */
    public final long color;

    public FloatingActionButtonLambda(Modifier modifier, Function0 function0, ComposableLambdaImpl composableLambdaImpl, long j, int i, int i2) {
        this.modifier = modifier;
        this.onClick = function0;
        this.content = composableLambdaImpl;
        this.color = j;
        this.defaults = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The flags are the fixed constant 439, not derived from any captured field, so every
        // restart passes the same value.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(439);
        ComposableLambdaImpl composableLambdaImpl = this.content;
        long j = this.color;
        FloatingActionButtonKt.FloatingActionButton(this.modifier, this.onClick, composableLambdaImpl, j, composer, changedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
