/*
 * Serves as one restart callback for three different composables, chosen by kind. Kind 0 calls
 * ButtonsBaseKt.ButtonText, kind 1 calls ChatSettingsFragmentKt.ClickableSettingsItem, and any
 * other value calls SectionHeader on a SelectRingtoneFragment. The untyped target and argument
 * fields are cast on each call to what the chosen composable needs. Whoever builds an instance
 * must pair kind with matching objects, or invoke throws ClassCastException. The flags passed on
 * are fixed constants, not captured values.
 */
package com.daldevo.unidroid.common.component.button;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import net.evvotec.sip.ui.fragments.chats.ChatSettingsFragmentKt;
import net.evvotec.sip.ui.fragments.profile.callsettings.SelectRingtoneFragment;

/**
 * Recompose callback that re-invokes a composable with its captured arguments;
 * {@code kind} selects which composable is called.
 */
public final class ButtonRecomposeLambda implements Function2 {
    /**
     * Decides both which composable runs and how target and argument are cast.
     */
    public final int kind;
    public final Object target;
    public final Object argument;
    public final String text;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        String str = this.text;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                ButtonSize buttonSize = (ButtonSize) this.argument;
                // Kind 0 needs target to be Modifier.Companion itself, not just any Modifier, and
                // argument to be a ButtonSize. It passes updateChangedFlags(1) and a last argument
                // of 0.
                ButtonsBaseKt.ButtonText((Modifier.Companion) this.target, buttonSize, str, composer, RecomposeScopeImplKt.updateChangedFlags(1), 0);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                // Kind 1 and the default branch both pass updateChangedFlags(7), whatever the
                // instance holds.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(7);
                Function0 function0 = (Function0) this.argument;
                ChatSettingsFragmentKt.ClickableSettingsItem((Modifier) this.target, str, function0, composer2, changedFlags);
                return Unit.INSTANCE;
            // Every kind other than 0 and 1 lands here. For example, kind 5 still calls
            // SectionHeader, and the cast fails if target is not a SelectRingtoneFragment.
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                Modifier modifier2 = (Modifier) this.argument;
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(7);
                ((SelectRingtoneFragment) this.target).SectionHeader(modifier2, str, composer3, changedFlags2);
                return Unit.INSTANCE;
        }
    }

    /**
     * kind comes from the last int parameter; target and argument are stored as given and cast
     * only in invoke.
     */
    public ButtonRecomposeLambda(Object obj, Object obj2, String str, int i, int i2) {
        this.kind = i2;
        this.target = obj;
        this.argument = obj2;
        this.text = str;
    }

    /**
     * Fixes kind to 1, so this constructor builds a ClickableSettingsItem callback, with the
     * modifier as target and the click handler as argument.
     */
    public ButtonRecomposeLambda(Modifier modifier, String str, Function0 function0, int i) {
        this.kind = 1;
        this.target = modifier;
        this.text = str;
        this.argument = function0;
    }
}
