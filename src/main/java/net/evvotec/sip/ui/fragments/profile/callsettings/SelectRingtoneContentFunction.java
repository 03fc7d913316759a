/*
 * Recomposition lambda for one ringtone option. When Compose invokes it again with a Composer and
 * an Integer, it calls the fragment's RingtoneOption with the modifier, title and selected state
 * captured at construction.
 */
package net.evvotec.sip.ui.fragments.profile.callsettings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SelectRingtoneContentFunction implements Function2 {
    public final boolean selected;
    public final String title;
    public final SelectRingtoneFragment fragment;
    public final Modifier modifier;

    /**
     * The changed argument is not stored, so invoke never sees it.
     */
    public SelectRingtoneContentFunction(SelectRingtoneFragment selectRingtoneFragment, Modifier modifier, String str, boolean z, int changed) {
        this.fragment = selectRingtoneFragment;
        this.modifier = modifier;
        this.title = str;
        this.selected = z;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object arg1, Object arg2) {
        ((Integer) arg2).getClass();
        // The Integer argument's value is not used, though a null throws NullPointerException on
        // the line before. The flags passed on always come from updateChangedFlags(1).
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        this.fragment.RingtoneOption(this.modifier, this.title, this.selected, (Composer) arg1, changedFlags);
        return Unit.INSTANCE;
    }
}
