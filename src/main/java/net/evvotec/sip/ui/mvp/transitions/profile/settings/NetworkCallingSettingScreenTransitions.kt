/*
 * Declares four parameterless callbacks, back and save among them, for an implementer.
 */
package net.evvotec.sip.ui.mvp.transitions.profile.settings

interface NetworkCallingSettingScreenTransitions {

    fun onBackClicked()
    fun onSaveClicked()
    fun onCallingModeSelected()
    fun onDoneClicked()
}
