/*
 * A restart block for ToggleSettingItem. It stores the modifier, title, checked and enabled states
 * and the click action. When Compose invokes it with a composer, it calls that composable again
 * with those stored values.
 */
package net.evvotec.sip.ui.fragments;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ProfileSectionLambda implements Function2 {
    public final boolean checked;
    public final boolean enabled;
    public final Function0 onClick;
    public final String title;
    public final Modifier modifier;

    public ProfileSectionLambda(Modifier modifier, String title, boolean checked, boolean enabled, Function0 onClick, int i) {
        this.modifier = modifier;
        this.title = title;
        this.checked = checked;
        this.enabled = enabled;
        this.onClick = onClick;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The changed flags are fixed, the constructor's int is not used
        int flags = RecomposeScopeImplKt.updateChangedFlags(7);
        // checked and enabled are passed in the order they were captured, and the click action is
        // passed without being invoked.
        ProfileFragmentKtKt.ToggleSettingItem(this.modifier, this.title, this.checked, this.enabled, this.onClick, composer, flags);
        return Unit.INSTANCE;
    }
}
