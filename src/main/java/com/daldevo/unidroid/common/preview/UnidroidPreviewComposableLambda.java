/*
 * Replays a preview wrapper call with a stored modifier, dark theme switch and content lambda,
 * drawing with the Composer given to invoke.
 */
package com.daldevo.unidroid.common.preview;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class UnidroidPreviewComposableLambda implements Function2 {
    /**
     * Typed as Modifier.Companion, so only the empty companion modifier can be stored here, not a
     * chained modifier.
     */
    public final Modifier.Companion modifier;
    public final boolean darkTheme;
    public final Function1 content;
    /**
     * This is private, unlike the other fields, so only invoke reads it.
     */
    private final int changed;

    public UnidroidPreviewComposableLambda(Modifier.Companion modifier, boolean darkTheme, Function1 content, int changed) {
        this.modifier = modifier;
        this.darkTheme = darkTheme;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The flags here are the changed value the constructor was given, with the force bit set.
        UnidroidPreviewKt.UnidroidPreview(this.modifier, this.darkTheme, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
