/*
 * Declares navigation callbacks for this screen; only the rule-type selection passes a value, an
 * FmFmSettings.Rule.Type.
 */
package net.evvotec.sip.ui.mvp.transitions.profile.fmfm

import net.evvotec.sip.domain.model.settings.FmFmSettings

interface ProfileFmFmSettingsScreenTransitions {

    fun onBackClicked()
    fun onRulesClicked()
    fun onRuleTypeSelected(ruleType: FmFmSettings.Rule.Type)
    fun onRingSettingsClicked()
}
