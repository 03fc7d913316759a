/*
 * Declares back plus greeting, PIN and addresses callbacks, all without parameters.
 */
package net.evvotec.sip.ui.mvp.transitions.profile.voicemail

interface ProfileVoicemailSettingsScreenTransitions {

    fun onBackClicked()
    fun onGreetingClicked()
    fun onPinClicked()
    fun onAddressesClicked()
}
