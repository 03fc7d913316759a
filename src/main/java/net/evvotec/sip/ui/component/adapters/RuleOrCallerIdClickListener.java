/*
 * Serves two kinds of clicks from untyped fields. Kind 0 asks the follow-me settings adapter's
 * listener to remove a rule. Any other kind passes a caller id to the item click callback of a
 * caller-id holder.
 */
package net.evvotec.sip.ui.component.adapters;

import android.view.View;

import net.evvotec.sip.domain.model.settings.FmFmSettings;
import net.evvotec.sip.domain.model.settings.callerid.CallerId;

public final class RuleOrCallerIdClickListener implements View.OnClickListener {
    public final Object target;

    public final Object value;

    public final int kind;

    /**
     * The types of obj1 and obj2 must match the kind. Kind 0 needs an FmFmSettingsAdapter and a
     * Rule, and other kinds need a CallerIdAdapter.ViewHolder and a CallerId; otherwise the casts
     * in onClick throw ClassCastException.
     */
    public RuleOrCallerIdClickListener(int i, Object obj1, Object obj2) {
        this.kind = i;
        this.target = obj1;
        this.value = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                FmFmSettingsAdapter.IRuleActionsListener ruleActionsListener = ((FmFmSettingsAdapter) target).getRuleActionsListener();
                // A missing rule listener makes the remove click do nothing.
                if (ruleActionsListener != null) {
                    ruleActionsListener.onRuleRemoved((FmFmSettings.Rule) value);
                }
                return;

            default:
                ((CallerIdAdapter.ViewHolder) target).getItemClickListener().invoke((CallerId) value);
                return;
        }
    }
}
