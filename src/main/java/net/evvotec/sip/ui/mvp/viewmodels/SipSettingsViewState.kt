/*
 * Immutable snapshot of three boolean flags held as the SIP settings view state.
 */
package net.evvotec.sip.ui.mvp.viewmodels

data class SipSettingsViewState(
    val isShowCallStatisticEnabled: Boolean,
    val isNewSipRegFlowEnabled: Boolean,
    val isNewSipRegFlowChangesAvailable: Boolean,
)
