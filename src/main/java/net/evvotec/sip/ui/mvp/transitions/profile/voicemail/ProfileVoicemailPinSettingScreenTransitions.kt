/*
 * Declares back and save callbacks for an implementer to handle.
 */
package net.evvotec.sip.ui.mvp.transitions.profile.voicemail

interface ProfileVoicemailPinSettingScreenTransitions {

    fun onBackClicked()
    fun onSaveClicked()
}
