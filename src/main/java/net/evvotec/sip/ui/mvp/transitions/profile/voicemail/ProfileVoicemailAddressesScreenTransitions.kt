package net.evvotec.sip.ui.mvp.transitions.profile.voicemail

/**
 * Callbacks for back and adding an address to the voicemail address list.
 */
interface ProfileVoicemailAddressesScreenTransitions {

    fun onBackClicked()
    fun onAddAddressClicked()
}
