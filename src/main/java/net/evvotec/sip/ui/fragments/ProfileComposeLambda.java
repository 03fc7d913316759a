/*
 * Re-invokes one of three composables with stored arguments, as a Kotlin Function2 taking a
 * Composer and an Integer. Kinds 0 and 1 draw the presence header or the presence selector of a
 * ProfileFragment for a PresenceViewState. Kind 2 draws a clickable About item from a title and a
 * click callback. The untyped subject and argument fields change meaning with kind, so each branch
 * casts them.
 */
package net.evvotec.sip.ui.fragments;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import net.evvotec.sip.ui.mvp.views.PresenceViewState;

public final class ProfileComposeLambda implements Function2 {

    public final int kind;
    public final Modifier modifier;
    public final Object subject;
    public final Object argument;

    /**
     * The first int is not stored and only the second sets kind; a value other than 0 or 1 would
     * send a ProfileFragment to the kind 2 branch and fail its String cast.
     */
    public ProfileComposeLambda(ProfileFragment profileFragment, Modifier modifier, PresenceViewState presenceViewState, int i, int i2) {
        this.kind = i2;
        this.subject = profileFragment;
        this.modifier = modifier;
        this.argument = presenceViewState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0:
                int a2 = RecomposeScopeImplKt.updateChangedFlags(1);
                ((ProfileFragment) this.subject).PresenceHeader(this.modifier, (PresenceViewState) this.argument, composer, a2);
                return Unit.INSTANCE;
            case 1:
                int a3 = RecomposeScopeImplKt.updateChangedFlags(1);
                ((ProfileFragment) this.subject).PresenceSelector(this.modifier, (PresenceViewState) this.argument, composer, a3);
                return Unit.INSTANCE;
            default:
                // Flags here start from 7 rather than 1; neither constructor stores a caller's
                // flags.
                int a4 = RecomposeScopeImplKt.updateChangedFlags(7);
                AboutFragmentKt.ClickableItem(this.modifier, (String) this.subject, (Function0) this.argument, composer, a4);
                return Unit.INSTANCE;
        }
    }

    public ProfileComposeLambda(Modifier modifier, String str, Function0 function0, int i) {
        this.kind = 2;
        this.modifier = modifier;
        this.subject = str;
        this.argument = function0;
    }
}
