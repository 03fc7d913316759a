/*
 * Restart callback for two icon button composables. Kind 0 reruns
 * RoundIconButtonKt.RoundIconButton, and any other kind reruns
 * SquareIconButtonKt.SquareIconButton. Their third argument differs, a String for the round button
 * and a SquareIconButtonRole for the square one, so it is kept in the untyped argument field and
 * cast in each branch. Modifier, click handler, content and both flag words are shared by the two
 * paths.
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
 * Recompose callback for the round ({@code kind} 0, with a String argument) or square
 * (with a role argument) icon button composable.
 */
public final class RoundOrSquareIconButtonLambda implements Function2 {
    public final int kind;
    public final int changed;
    /**
     * Must be a String or null when kind is 0, and a SquareIconButtonRole or null otherwise, or
     * invoke throws ClassCastException.
     */
    public final Object argument;
    public final int defaults;
    public final Modifier modifier;
    public final ComposableLambdaImpl content;
    public final Function0 onClick;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // In either branch, changed gets bit 0 set before updateChangedFlags, while
                // defaults goes through untouched.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                RoundIconButtonKt.RoundIconButton(this.modifier, this.onClick, (String) this.argument, (Function2) this.content, composer, changedFlags, this.defaults);
                return Unit.INSTANCE;
            // Any kind other than 0 takes the square path, so kind 1 and kind 7 behave alike.
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SquareIconButtonKt.SquareIconButton(this.modifier, this.onClick, (SquareIconButtonRole) this.argument, (Function2) this.content, composer2, changedFlags2, this.defaults);
                return Unit.INSTANCE;
        }
    }

    /**
     * The third parameter becomes argument and the last becomes kind; the two ints before it are
     * changed and then defaults.
     */
    public RoundOrSquareIconButtonLambda(Modifier modifier, Function0 function0, Object obj, ComposableLambdaImpl composableLambdaImpl, int i, int i2, int i3) {
        this.kind = i3;
        this.modifier = modifier;
        this.onClick = function0;
        this.argument = obj;
        this.content = composableLambdaImpl;
        this.changed = i;
        this.defaults = i2;
    }
}
