/*
 * Restart callback shared by the primary and secondary button composables. Kind 0 reruns
 * PrimaryButtonKt.PrimaryButton, and any other kind reruns SecondaryButtonKt.SecondaryButton. Both
 * paths pass the same captured values in the same order and differ only in the role's type, so
 * role is stored as a plain Enum and cast in each branch. The builder must pair kind 0 with a
 * PrimaryButtonRole and other kinds with a SecondaryButtonRole. A non-null mismatch shows up as
 * ClassCastException during recomposition, not at construction.
 */
package com.daldevo.unidroid.common.component.button;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Recompose callback for the primary ({@code kind} 0) or secondary button composable.
 */
public final class PrimaryOrSecondaryButtonLambda implements Function2 {
    public final int kind;
    public final int changed;
    /**
     * Typed only as Enum so that one field can serve both role types.
     */
    public final Enum role;
    public final int defaults;
    /**
     * Stored as ComposableLambdaImpl and cast to Function2 at each call, since both button
     * composables receive it in that form.
     */
    public final ComposableLambdaImpl content;
    public final boolean enabled;
    public final ButtonSize size;
    public final Modifier modifier;
    public final Function0 onClick;
    public final String text;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Modifier modifier = this.modifier;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Both branches set bit 0 of changed before updateChangedFlags; for example, a
                // captured 4 becomes 5, while defaults passes unchanged.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PrimaryButtonRole primaryButtonRole = (PrimaryButtonRole) this.role;
                PrimaryButtonKt.PrimaryButton(modifier, this.onClick, this.text, (Function2) this.content, this.enabled, this.size, primaryButtonRole, composer, changedFlags, this.defaults);
                return Unit.INSTANCE;
            // Any kind other than 0, not only 1, selects the secondary button.
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                String str = this.text;
                SecondaryButtonRole secondaryButtonRole = (SecondaryButtonRole) this.role;
                SecondaryButtonKt.SecondaryButton(modifier, this.onClick, str, (Function2) this.content, this.enabled, this.size, secondaryButtonRole, composer2, changedFlags2, this.defaults);
                return Unit.INSTANCE;
        }
    }

    /**
     * kind is the last parameter, after the two flag words changed and defaults, in that order.
     */
    public PrimaryOrSecondaryButtonLambda(Modifier modifier, Function0 function0, String str, ComposableLambdaImpl composableLambdaImpl, boolean z, ButtonSize buttonSize, Enum role, int i, int i2, int i3) {
        this.kind = i3;
        this.modifier = modifier;
        this.onClick = function0;
        this.text = str;
        this.content = composableLambdaImpl;
        this.enabled = z;
        this.size = buttonSize;
        this.role = role;
        this.changed = i;
        this.defaults = i2;
    }
}
