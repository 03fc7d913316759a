package com.daldevo.unidroid.common.preview;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart block for the preview wrapper, holding the modifier, theme choice and content.
 */
public final class UnidroidPreviewComposableLambda implements Function2 {
    public final Modifier.Companion modifier;
    public final boolean darkTheme;
    public final Function1 content;

    public UnidroidPreviewComposableLambda(Modifier.Companion modifier, boolean darkTheme, Function1 content, int changed) {
        this.modifier = modifier;
        this.darkTheme = darkTheme;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The flags here are always the constant 385, whatever changed value the constructor was
        // given.
        UnidroidPreviewKt.UnidroidPreview(this.modifier, this.darkTheme, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(385));
        return Unit.INSTANCE;
    }
}
