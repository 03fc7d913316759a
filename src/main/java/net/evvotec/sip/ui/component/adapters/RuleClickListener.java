/*
 * Sends a click on a follow-me rule row to the adapter's rule listener as an edit request. It
 * passes the rule and its position, both captured when the listener was created.
 */
package net.evvotec.sip.ui.component.adapters;

import android.view.View;

import net.evvotec.sip.domain.model.settings.FmFmSettings;

public final class RuleClickListener implements View.OnClickListener {
    public final FmFmSettingsAdapter adapter;
    public final FmFmSettings.Rule rule;
    public final int position;

    public RuleClickListener(FmFmSettingsAdapter adapter, FmFmSettings.Rule rule, int position) {
        this.adapter = adapter;
        this.rule = rule;
        // The position is fixed when the listener is made and is not read again from the holder.
        // If rows move before the click, this stored value is the one reported.
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        FmFmSettingsAdapter.IRuleActionsListener ruleActionsListener = adapter.getRuleActionsListener();
        if (ruleActionsListener != null) {
            ruleActionsListener.onEditRuleRequested(position, rule);
        }
    }
}
