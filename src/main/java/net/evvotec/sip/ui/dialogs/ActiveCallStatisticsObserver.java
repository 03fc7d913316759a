/*
 * Feeds two observed values into ActiveCallStatisticsDialog, and the type picks which one. Type 0
 * receives a NetworkQualityLayout.QualityTag and updates the network quality text and the
 * visibility of the extra views. Any other type receives a CallStatisticsState and either redraws
 * the statistics or closes the dialog. Both branches return Unit, so the object fits where a
 * Kotlin one-argument function is expected.
 */
package net.evvotec.sip.ui.dialogs;

import android.content.Context;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.evvotec.sip.ui.widgets.activecall.NetworkQualityLayout;
import net.evvotec.sip.ui.viewmodel.callstatistics.state.CallStatisticsState;

public final class ActiveCallStatisticsObserver implements Function1 {
    public final int type;
    public final ActiveCallStatisticsDialog dialog;

    public ActiveCallStatisticsObserver(ActiveCallStatisticsDialog activeCallStatisticsDialog, int type) {
        this.type = type;
        this.dialog = activeCallStatisticsDialog;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                ActiveCallStatisticsDialog qualityDialog = this.dialog;
                NetworkQualityLayout.QualityTag qualityTag = (NetworkQualityLayout.QualityTag) obj;
                // A null tag becomes -1. Otherwise the tag's ordinal is looked up in the dialog's
                // when-mapping table to get a branch number from 1 to 4. Any other value,
                // including -1, fails every check below and leaves the dialog unchanged.
                int tagIndex = qualityTag == null ? -1 : ActiveCallStatisticsDialog.WhenMappings.$SwitchMap$net$whitelabel$sip$ui$component$widgets$activecall$NetworkQualityLayout$QualityTag[qualityTag.ordinal()];
                if (tagIndex != 1) {
                    if (tagIndex != 2) {
                        if (tagIndex != 3) {
                            if (tagIndex == 4) {
                                qualityDialog.dismiss();
                            }
                        } else {
                            // Branch 3 always sets its text but shows the extra views only while
                            // the dialog is active. When the dialog is inactive, the views keep
                            // their current visibility.
                            qualityDialog.getBinding().networkQualityText.setText(2132017273);
                            if (qualityDialog.active) {
                                qualityDialog.setViewsVisible(true);
                            }
                        }
                    } else {
                        qualityDialog.getBinding().networkQualityText.setText(2132018393);
                        qualityDialog.setViewsVisible(false);
                    }
                } else {
                    // Branches 1 and 2 differ only in the text resource, and both hide the extra
                    // views.
                    qualityDialog.getBinding().networkQualityText.setText(2132018039);
                    qualityDialog.setViewsVisible(false);
                }
                return Unit.INSTANCE;
            default:
                ActiveCallStatisticsDialog stateDialog = this.dialog;
                CallStatisticsState callStatisticsState = (CallStatisticsState) obj;
                if (callStatisticsState instanceof CallStatisticsState.Content) {
                    CallStatisticsState.Content content = (CallStatisticsState.Content) callStatisticsState;
                    // Content is applied to the dialog through CallStatisticsUpdater, which needs
                    // a Context. If the dialog has no context, the update is skipped without any
                    // error.
                    final CallStatisticsUpdater callStatisticsUpdater = new CallStatisticsUpdater(content, stateDialog);
                    Context context = stateDialog.getContext();
                    if (context != null) {
                        callStatisticsUpdater.invoke(context);
                    }
                } else {
                    // The state must be Content or Terminal. Any other subtype throws
                    // NoWhenBranchMatchedException, and so does null, because instanceof is false
                    // for null.
                    if (!(callStatisticsState instanceof CallStatisticsState.Terminal)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    stateDialog.dismiss();
                }
                return Unit.INSTANCE;
        }
    }
}
