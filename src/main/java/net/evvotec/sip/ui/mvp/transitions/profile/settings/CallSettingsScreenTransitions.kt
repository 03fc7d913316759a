/*
 * Declares six parameterless click callbacks, a back action among them, for an implementer.
 */
package net.evvotec.sip.ui.mvp.transitions.profile.settings

interface CallSettingsScreenTransitions {

    fun onBackClicked()
    fun onNetworkCallingClicked()
    fun onSilentModeClicked()
    fun onVoicemailClicked()

    fun onCallForwardingClicked()

    fun onRingtoneClicked()
}
