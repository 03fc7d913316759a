/*
 * Declares back and save callbacks for an implementer to handle.
 */
package net.evvotec.sip.ui.mvp.transitions.profile.fmfm

interface ProfileFmFmEditRuleScreenTransitions {

    fun onBackClicked()
    fun onSaveClicked()
}
