/*
 * Handles clicks on two buttons of ActiveCallStatisticsDialog, and the type given at construction
 * picks the button. Type 0 runs the dialog's quality handler, but only while the dialog is active.
 * Any other type runs its statistics handler without that check. In both cases the dialog is
 * dismissed afterwards.
 */
package net.evvotec.sip.ui.dialogs;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActiveCallStatisticsClickListener implements View.OnClickListener {
    public final int type;
    public final ActiveCallStatisticsDialog dialog;

    public ActiveCallStatisticsClickListener(ActiveCallStatisticsDialog activeCallStatisticsDialog, int type) {
        this.type = type;
        this.dialog = activeCallStatisticsDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ActiveCallStatisticsDialog qualityDialog = this.dialog;
                // When the dialog is not active the quality handler is skipped, but the dialog
                // still closes below.
                if (qualityDialog.active) {
                    Function0<Unit> qualityHandler = qualityDialog.qualityHandler;
                    if (qualityHandler != null) {
                        qualityHandler.invoke();
                    }
                }
                qualityDialog.dismiss();
                return;
            default:
                ActiveCallStatisticsDialog statisticsDialog = this.dialog;
                // Each handler is optional, so a null one is skipped and only the dismiss happens.
                Function0<Unit> statisticsHandler = statisticsDialog.statisticsHandler;
                if (statisticsHandler != null) {
                    statisticsHandler.invoke();
                }
                statisticsDialog.dismiss();
                return;
        }
    }
}
