/*
 * Builds SipSettingsViewModel, passing the interactor only when the profile component injected
 * one.
 */
package net.evvotec.sip.ui.mvp.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import net.evvotec.sip.di.application.user.profile.ProfileComponent
import net.evvotec.sip.domain.interactors.settings.SipSettingsInteractor

class SipSettingsViewModelFactory(val profileComponent: ProfileComponent?) : ViewModelProvider.Factory {

    init {
        // A null component skips injection and leaves sipSettingsInteractor unset, so the view
        // model then gets null instead of a throwing lateinit read.
        profileComponent?.injectSipSettingsViewModelFactory(this)
    }

    lateinit var sipSettingsInteractor: SipSettingsInteractor

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        @Suppress("UNCHECKED_CAST")
        return SipSettingsViewModel(if (::sipSettingsInteractor.isInitialized) sipSettingsInteractor else null) as T
    }
}
