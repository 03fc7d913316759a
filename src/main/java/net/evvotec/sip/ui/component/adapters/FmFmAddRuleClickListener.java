/*
 * Handles the buttons for adding follow-me rules, based on the action code: 0 requests a number
 * rule, 1 requests a contact rule, and any other code sends a general add request. The listener is
 * read from the adapter at click time, so a listener set after construction is still used, and a
 * null listener makes the click do nothing.
 */
package net.evvotec.sip.ui.component.adapters;

import android.view.View;

import net.evvotec.sip.domain.model.settings.FmFmSettings;

public final class FmFmAddRuleClickListener implements View.OnClickListener {
    public final FmFmSettingsAdapter adapter;

    public final int action;

    public FmFmAddRuleClickListener(FmFmSettingsAdapter adapter, int i) {
        this.action = i;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                FmFmSettingsAdapter.IRuleActionsListener ruleActionsListener = this.adapter.getRuleActionsListener();
                if (ruleActionsListener != null) {
                    ruleActionsListener.onAddRuleRequested(FmFmSettings.Rule.Type.NUMBER);
                }
                return;
            case 1:
                FmFmSettingsAdapter.IRuleActionsListener ruleActionsListener1 = this.adapter.getRuleActionsListener();
                if (ruleActionsListener1 != null) {
                    ruleActionsListener1.onAddRuleRequested(FmFmSettings.Rule.Type.CONTACT);
                }
                return;
            default:
                FmFmSettingsAdapter.IRuleActionsListener ruleActionsListener2 = this.adapter.getRuleActionsListener();
                if (ruleActionsListener2 != null) {
                    ruleActionsListener2.onAddRequested();
                }
                return;
        }
    }
}
