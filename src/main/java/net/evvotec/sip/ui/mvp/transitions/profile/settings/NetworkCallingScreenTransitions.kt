/*
 * Declares back, save and goToCallsFragment callbacks for an implementer to handle.
 */
package net.evvotec.sip.ui.mvp.transitions.profile.settings

interface NetworkCallingScreenTransitions {

    fun onBackClicked()
    fun onSaveClicked()
    fun goToCallsFragment()
}
