/*
 * Restart lambda that replays one of two composables of CallQualityFeedbackDialog that take no
 * other arguments. Type 0 calls Illustration again and any other type calls Section again. Both
 * receive the stored changed flags ORed with 1 and passed through updateChangedFlags.
 */
package net.evvotec.sip.ui.dialogs;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CallQualityFeedbackSectionComposable implements Function2 {
    public final int type;
    public final CallQualityFeedbackDialog dialog;
    public final int changed;

    /**
     * The constructor takes changed before type, which is the reverse of the field order.
     */
    public CallQualityFeedbackSectionComposable(CallQualityFeedbackDialog callQualityFeedbackDialog, int changed, int type) {
        this.type = type;
        this.dialog = callQualityFeedbackDialog;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int changed = this.changed;
        CallQualityFeedbackDialog callQualityFeedbackDialog = this.dialog;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.type) {
            case 0:
                // Unlike StarRating and StarButton, these two take the flags before the Composer.
                callQualityFeedbackDialog.Illustration(RecomposeScopeImplKt.updateChangedFlags(changed | 1), composer);
                return Unit.INSTANCE;
            default:
                callQualityFeedbackDialog.Section(RecomposeScopeImplKt.updateChangedFlags(changed | 1), composer);
                return Unit.INSTANCE;
        }
    }
}
