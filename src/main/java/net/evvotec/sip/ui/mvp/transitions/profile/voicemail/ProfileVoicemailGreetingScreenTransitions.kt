/*
 * Declares a single back callback for an implementer to handle.
 */
package net.evvotec.sip.ui.mvp.transitions.profile.voicemail

interface ProfileVoicemailGreetingScreenTransitions {

    fun onBackClicked()
}
