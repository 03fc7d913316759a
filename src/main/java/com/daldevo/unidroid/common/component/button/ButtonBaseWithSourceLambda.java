/*
 * Captures the arguments of one ButtonsBaseKt.ButtonLayout call, including an interaction source
 * and a composable body, so that Compose can rerun that call when its scope restarts. The
 * constructor stores fourteen values, two of them int flag words. invoke reads the values back in
 * the order ButtonLayout takes them and adds the Composer it was called with. Both flag words go
 * through updateChangedFlags, but only the first has bit 0 forced on.
 */
package com.daldevo.unidroid.common.component.button;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonElevation;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Recompose callback that re-invokes the button layout composable with its captured arguments.
 */
public final class ButtonBaseWithSourceLambda implements Function2 {
    public final ButtonColors colors;
    public final BorderStroke border;
    public final ButtonElevation elevation;
    /**
     * Composable body given to ButtonLayout alongside content; both are kept so that each restart
     * passes the same pair.
     */
    public final ComposableLambdaImpl body;
    public final RoundedCornerShape shape;
    public final int changed;
    /**
     * Second flag word, passed to ButtonLayout as its last argument after updateChangedFlags but
     * without the bit-0 change applied to changed.
     */
    public final int changed1;
    public final boolean enabled;
    /**
     * Handed back on each restart, so the rerun ButtonLayout receives the same interaction source
     * instance as the first call.
     */
    public final MutableInteractionSource interactionSource;
    public final ButtonSize size;
    public final Modifier modifier;
    public final Function0 onClick;
    public final Function2 content;
    public final ButtonSlot slot;

    public ButtonBaseWithSourceLambda(Modifier modifier, Function0 function0, Function2 function2, ButtonSlot buttonSlot, boolean z, MutableInteractionSource mutableInteractionSource, ButtonSize buttonSize, ButtonColors buttonColors, ButtonElevation buttonElevation, RoundedCornerShape roundedCornerShape, BorderStroke borderStroke, ComposableLambdaImpl composableLambdaImpl, int i, int i2) {
        this.modifier = modifier;
        this.onClick = function0;
        this.content = function2;
        this.slot = buttonSlot;
        this.enabled = z;
        this.interactionSource = mutableInteractionSource;
        this.size = buttonSize;
        this.colors = buttonColors;
        this.elevation = buttonElevation;
        this.shape = roundedCornerShape;
        this.border = borderStroke;
        this.body = composableLambdaImpl;
        this.changed = i;
        this.changed1 = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The Composer cast and the Integer cast must both succeed; the Integer's value plays no
        // further part.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Only the first word gets bit 0. For example, captured words 0 and 0 reach ButtonLayout
        // as updateChangedFlags(1) and updateChangedFlags(0).
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        ButtonColors buttonColors = this.colors;
        ComposableLambdaImpl composableLambdaImpl = this.body;
        BorderStroke borderStroke = this.border;
        // The Composer follows all captured values and comes before the two flag words, matching
        // ButtonLayout's parameter order.
        ButtonsBaseKt.ButtonLayout(this.modifier, this.onClick, this.content, this.slot, this.enabled, this.interactionSource, this.size, buttonColors, this.elevation, this.shape, borderStroke, composableLambdaImpl, composer, changedFlags, changedFlags1);
        return Unit.INSTANCE;
    }
}
