package net.evvotec.sip.ui.mvp.transitions.profile.fmfm

import net.evvotec.sip.domain.model.settings.FmFmSettings

/**
 * FmFm rules list actions. A toggle passes an index along with the rule type.
 */
interface ProfileFmFmRulesListScreenTransitions {

    fun onBackClicked()
    fun onAddRuleClicked()
    fun onRuleClicked(ruleType: FmFmSettings.Rule.Type)
    fun onRuleToggled(ruleType: FmFmSettings.Rule.Type, index: Int)
}
