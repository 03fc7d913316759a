package net.evvotec.sip.ui.mvp.transitions.profile.voicemail

/**
 * Callbacks for back and for leaving once the voicemail addresses are saved.
 */
interface ProfileVoicemailAddressesScreenTransitions {

    fun onBackClicked()
    fun onAddressesSaved()
}
