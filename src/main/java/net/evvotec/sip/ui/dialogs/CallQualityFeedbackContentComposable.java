/*
 * Restart lambda for the StarRating composable of CallQualityFeedbackDialog. It keeps the rating
 * and callback of the last call, and when invoked with a Composer it calls StarRating again with
 * those same values.
 */
package net.evvotec.sip.ui.dialogs;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CallQualityFeedbackContentComposable implements Function2 {
    public final CallQualityFeedbackDialog dialog;
    public final int rating;
    public final Function1 onRatingChanged;
    public final int changed;

    public CallQualityFeedbackContentComposable(CallQualityFeedbackDialog callQualityFeedbackDialog, int rating, Function1 function1, int changed) {
        this.dialog = callQualityFeedbackDialog;
        this.rating = rating;
        this.onRatingChanged = function1;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 1 is ORed into the stored flags, so 4 becomes 5, and the result goes through
        // updateChangedFlags before being passed on.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        this.dialog.StarRating(this.rating, this.onRatingChanged, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
