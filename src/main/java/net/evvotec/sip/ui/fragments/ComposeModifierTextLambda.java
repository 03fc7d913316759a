/*
 * Re-invokes one of two toggle-style composables with stored arguments: ToggleItem from the About
 * screen for kind 0, or SettingsOption on a CallQualityFeedbackSettingsFragment for kind 1. Each
 * constructor fixes its kind and stores the modifier, text, checked state and changed flags. The
 * untyped target holds the toggle callback or the fragment, and the Composer and an Integer arrive
 * as invoke arguments.
 */
package net.evvotec.sip.ui.fragments;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import net.evvotec.sip.ui.fragments.profile.callsettings.CallQualityFeedbackSettingsFragment;

public final class ComposeModifierTextLambda implements Function2 {

    public final int kind;
    public final Modifier modifier;
    public final String text;
    public final boolean checked;
    public final Object target;
    /**
     * These are the caller's changed flags, reused on every invoke.
     */
    public final int changed;

    public ComposeModifierTextLambda(Modifier modifier, String str, boolean z2, Function1 function1, int i) {
        this.kind = 0;
        this.modifier = modifier;
        this.text = str;
        this.checked = z2;
        this.target = function1;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Bit 1 is ORed onto the stored flags before updateChangedFlags, so stored flags
                // of 4 are passed in as 5; the Integer above is read only so that a null fails.
                int a2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AboutFragmentKt.ToggleItem(this.modifier, this.text, this.checked, (Function1) this.target, composer, a2);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int a3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ((CallQualityFeedbackSettingsFragment) this.target).SettingsOption(this.modifier, this.text, this.checked, composer2, a3);
                return Unit.INSTANCE;
        }
    }

    public ComposeModifierTextLambda(CallQualityFeedbackSettingsFragment callQualityFeedbackSettingsFragment, Modifier modifier, String str, boolean z2, int i) {
        this.kind = 1;
        this.target = callQualityFeedbackSettingsFragment;
        this.modifier = modifier;
        this.text = str;
        this.checked = z2;
        this.changed = i;
    }
}
