/*
 * Declares back, schedule and save callbacks for an implementer to handle.
 */
package net.evvotec.sip.ui.mvp.transitions.profile.silentmode

interface SilentModeSettingsTransitions {

    fun onBackClicked()
    fun onScheduleClicked()
    fun onSaveClicked()
}
