/*
 * Replays either a checkbox call or a radio button call, using one shared modifier, selection
 * state and callback. The variant is fixed at construction. The Integer argument is unboxed in
 * both branches but has no effect on the result.
 */
package com.daldevo.unidroid.common.component.selection;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CheckboxRadioComposableLambda implements Function2 {
    // 0 restarts the checkbox, any other value restarts the radio button
    public final int variant;
    public final Modifier modifier;
    public final boolean selected;
    /**
     * Declared as the general Function type because the checkbox needs a Function1 and the radio
     * button a Function0. The cast in invoke throws if the stored callback has the wrong arity for
     * the variant.
     */
    public final Function onChange;
    public final int changed;
    public final int defaultFlags;

    public CheckboxRadioComposableLambda(Modifier modifier, boolean selected, Function onChange, int changed, int defaultFlags, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.selected = selected;
        this.onChange = onChange;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                ((Integer) obj2).intValue();
                Modifier modifier = this.modifier;
                // The callback is cast to Function1 here. The changed flags get bit 0 added, so a
                // changed of 4 is passed on as updateChangedFlags(5).
                CheckboxKt.Checkbox(modifier, this.selected, (Function1) this.onChange, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
                return Unit.INSTANCE;
            // Identical flag handling applies here, but the callback is cast to Function0 before
            // being passed to the radio button.
            default:
                ((Integer) obj2).intValue();
                Modifier modifier2 = this.modifier;
                RadioButtonKt.RadioButton(modifier2, this.selected, (Function0) this.onChange, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
                return Unit.INSTANCE;
        }
    }
}
