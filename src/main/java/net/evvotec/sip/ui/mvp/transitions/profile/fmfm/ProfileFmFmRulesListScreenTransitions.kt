package net.evvotec.sip.ui.mvp.transitions.profile.fmfm

import net.evvotec.sip.domain.model.settings.FmFmSettings

/**
 * FmFm rules list actions. Editing a rule passes its index along with the rule type.
 */
interface ProfileFmFmRulesListScreenTransitions {

    fun onBackClicked()
    fun onAddRuleClicked()
    fun onAddRuleClicked(ruleType: FmFmSettings.Rule.Type)
    fun onEditRuleClicked(ruleType: FmFmSettings.Rule.Type, index: Int)
}
