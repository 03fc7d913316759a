/*
 * Holds every argument of one ButtonsBaseKt.Button call so that Compose can call Button again when
 * its scope restarts. The constructor captures the arguments and two int flag words. When Compose
 * calls invoke with a Composer and an Integer, it passes the same arguments back, plus the
 * Composer it received, so the restarted call sees the values from the first call. No field
 * changes after construction.
 */
package com.daldevo.unidroid.common.component.button;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonElevation;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Recompose callback that re-invokes the base button composable with its captured arguments.
 */
public final class ButtonBaseLambda implements Function2 {
    public final ButtonColors colors;
    public final BorderStroke border;
    public final ButtonElevation elevation;
    public final RoundedCornerShape shape;
    /**
     * Changed-flag word of the first call; invoke sets bit 0 on it before handing it to
     * updateChangedFlags.
     */
    public final int changed;
    /**
     * Passed through unchanged as Button's last int argument, without going through
     * updateChangedFlags the way changed does.
     */
    public final int defaults;
    public final boolean enabled;
    public final ButtonSize size;
    public final Modifier modifier;
    public final Function0 onClick;
    public final String text;
    public final Function2 content;
    public final ButtonSlot slot;

    public ButtonBaseLambda(Modifier modifier, Function0 function0, String str, Function2 function2, ButtonSlot buttonSlot, boolean z, ButtonSize buttonSize, ButtonColors buttonColors, ButtonElevation buttonElevation, RoundedCornerShape roundedCornerShape, BorderStroke borderStroke, int i, int i2) {
        this.modifier = modifier;
        this.onClick = function0;
        this.text = str;
        this.content = function2;
        this.slot = buttonSlot;
        this.enabled = z;
        this.size = buttonSize;
        this.colors = buttonColors;
        this.elevation = buttonElevation;
        this.shape = roundedCornerShape;
        this.border = borderStroke;
        this.changed = i;
        this.defaults = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer and the second an Integer, or the casts throw
        // ClassCastException; the Integer's value is never read.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // ORing in 1 sets bit 0 whatever was captured: a stored 0x10 becomes 0x11, and a stored
        // 0x11 stays 0x11, before updateChangedFlags adjusts it.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ButtonColors buttonColors = this.colors;
        BorderStroke borderStroke = this.border;
        ButtonsBaseKt.Button(this.modifier, this.onClick, this.text, this.content, this.slot, this.enabled, this.size, buttonColors, this.elevation, this.shape, borderStroke, composer, changedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
