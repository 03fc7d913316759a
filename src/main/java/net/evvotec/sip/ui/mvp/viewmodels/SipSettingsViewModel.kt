/*
 * Holds two settings toggles in Compose state, writing each change through an optional interactor
 * and reading the stored value back.
 */
package net.evvotec.sip.ui.mvp.viewmodels

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import net.evvotec.sip.domain.interactors.settings.SipSettingsInteractor

class SipSettingsViewModel(
    val sipSettingsInteractor: SipSettingsInteractor?,
) : ViewModel() {

    /**
     * Without an interactor, the state starts at the fixed values false, false, true.
     */
    val state = mutableStateOf(
        if (sipSettingsInteractor != null) {
            SipSettingsViewState(
                sipSettingsInteractor.isSipLoggingEnabled(),
                sipSettingsInteractor.isDebugLoggingEnabled(),
                sipSettingsInteractor.isAppConfigEnabled(),
            )
        } else {
            SipSettingsViewState(
                false,
                false,
                true,
            )
        }
    )

    fun onShowCallInfoItemClicked(enabled: Boolean) {
        sipSettingsInteractor?.setSipLoggingEnabled(enabled)
        // The state is read back from the interactor rather than taken from enabled, so it shows
        // what was stored; with no interactor it becomes false whatever was passed.
        state.value = state.value.copy(
            isShowCallStatisticEnabled = sipSettingsInteractor?.isSipLoggingEnabled() ?: false
        )
    }

    fun onNewSipRegFlowItemClicked(enabled: Boolean) {
        sipSettingsInteractor?.setDebugLoggingEnabled(enabled)
        state.value = state.value.copy(
            isNewSipRegFlowEnabled = sipSettingsInteractor?.isDebugLoggingEnabled() ?: false
        )
    }

}
