/*
 * Recomposition lambda for one settings row. When Compose invokes it again with a Composer and an
 * Integer, it calls SipSettingsFragmentKt.SipSettingsComposable with the captured modifier, title,
 * checked and enabled state, click callback and defaults mask.
 */
package net.evvotec.sip.ui.fragments.profile.callsettings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SipSettingsComposable implements Function2 {
    public final boolean checked;
    public final boolean enabled;
    public final Function0 onClick;
    public final String title;
    public final Modifier modifier;
    /**
     * Passed on unchanged as the last argument; the constructor's changed value is not kept.
     */
    public final int defaults;

    public SipSettingsComposable(Modifier modifier, String str, boolean z, boolean z2, Function0 function0, int changed, int defaults) {
        this.modifier = modifier;
        this.title = str;
        this.checked = z;
        this.enabled = z2;
        this.onClick = function0;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object arg1, Object arg2) {
        ((Integer) arg2).getClass();
        // A null Integer throws on the line before, but its value is unused, and the flags always
        // come from updateChangedFlags(1).
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        SipSettingsFragmentKt.SipSettingsComposable(this.modifier, this.title, this.checked, this.enabled, this.onClick, (Composer) arg1, changedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
