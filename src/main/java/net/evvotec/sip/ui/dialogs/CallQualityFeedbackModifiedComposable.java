/*
 * Restart lambda for the StarButton composable of CallQualityFeedbackDialog. It stores the
 * modifier, click callback, index, rating and changed flags of one call. When invoked, it replays
 * that call with the Composer it is given.
 */
package net.evvotec.sip.ui.dialogs;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CallQualityFeedbackModifiedComposable implements Function2 {
    public final CallQualityFeedbackDialog dialog;
    public final Modifier modifier;
    public final Function1 onClick;
    public final int index;
    public final int rating;
    public final int changed;

    public CallQualityFeedbackModifiedComposable(CallQualityFeedbackDialog callQualityFeedbackDialog, Modifier modifier, Function1 function1, int index, int rating, int changed) {
        this.dialog = callQualityFeedbackDialog;
        this.modifier = modifier;
        this.onClick = function1;
        this.index = index;
        this.rating = rating;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The flags are handled as in the other restart lambdas: a stored value of 0 becomes 1
        // before updateChangedFlags.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int index = this.index;
        CallQualityFeedbackDialog callQualityFeedbackDialog = this.dialog;
        callQualityFeedbackDialog.StarButton(this.modifier, this.onClick, index, this.rating, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
