/*
 * Keeps every argument of a single text field call and replays that call with the Composer it is
 * invoked with. The result is always Unit.
 */
package com.daldevo.unidroid.common.component.input;

import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import transformation.FieldTransformation;

public final class TextFieldComposableLambda implements Function2 {
    public final String value;
    public final Function1 onValueChange;
    public final Modifier modifier;
    public final boolean enabled;
    public final String label;
    public final String placeholder;
    public final String supportingText;
    public final boolean isError;
    public final FieldTransformation transformation;
    public final KeyboardOptions keyboardOptions;
    public final KeyboardActions keyboardActions;
    public final int maxLines;
    public final int minLines;
    public final TextFieldColors colors;
    /**
     * Flags for the first group of parameters. Bit 0 is set before they are passed on.
     */
    public final int changed;
    /**
     * Flags for the remaining parameters. They are passed through updateChangedFlags without any
     * extra bit set.
     */
    public final int changed1;
    /**
     * Tells TextField which parameters were left at their defaults. It is forwarded exactly as
     * stored.
     */
    public final int defaultFlags;

    /**
     * Each argument is kept in the same order TextField takes it, so that invoke can replay the
     * call without any reordering.
     */
    public TextFieldComposableLambda(String value, Function1 onValueChange, Modifier modifier, boolean enabled, String label, String placeholder, String supportingText, boolean isError, FieldTransformation transformation, KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, int maxLines, int minLines, TextFieldColors colors, int changed, int changed1, int defaultFlags) {
        this.value = value;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.enabled = enabled;
        this.label = label;
        this.placeholder = placeholder;
        this.supportingText = supportingText;
        this.isError = isError;
        this.transformation = transformation;
        this.keyboardOptions = keyboardOptions;
        this.keyboardActions = keyboardActions;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.colors = colors;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only changed gets bit 0 added. For example, a stored changed of 6 reaches
        // updateChangedFlags as 7, while a changed1 of 6 reaches it as 6. The Integer passed as
        // the second argument is unboxed and then ignored.
        TextFieldKt.TextField(this.value, this.onValueChange, this.modifier, this.enabled, this.label, this.placeholder, this.supportingText, this.isError, this.transformation, this.keyboardOptions, this.keyboardActions, this.maxLines, this.minLines, this.colors, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
