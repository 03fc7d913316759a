/*
 * Stores the arguments of one of two composable calls and re-runs that call when invoked with a
 * Composer. The variant field picks the call, and it also decides how target and the two ints are
 * read.
 */
package com.daldevo.unidroid.common.component.divider;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import net.evvotec.sip.ui.dialogs.CallQualityFeedbackDialog;

public final class DividerComposableLambda implements Function2 {
    // 0 restarts the divider, any other value restarts the rating content of the feedback dialog
    public final int variant;
    /**
     * Holds a Modifier for variant 0 and a CallQualityFeedbackDialog otherwise. invoke casts it
     * without a check, so a value that does not match the variant throws ClassCastException.
     */
    public final Object target;
    public final int firstValue;
    public final int secondValue;

    public DividerComposableLambda(Object target, int firstValue, int secondValue, int variant) {
        this.variant = variant;
        this.target = target;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        switch (this.variant) {
            case 0:
                // The divider gets firstValue, with its lowest bit set, as its changed flags, and
                // secondValue as is. The second invoke argument is not read in this branch.
                DividerKt.Divider((Modifier) this.target, composer, RecomposeScopeImplKt.updateChangedFlags(this.firstValue | 1), this.secondValue);
                return Unit.INSTANCE;
            // The roles of the ints swap here: firstValue is the rating content's own argument and
            // secondValue carries the flags.
            default:
                ((Integer) obj2).intValue();
                ((CallQualityFeedbackDialog) this.target).RatingContent(this.firstValue, composer, RecomposeScopeImplKt.updateChangedFlags(this.secondValue | 1));
                return Unit.INSTANCE;
        }
    }
}
