/*
 * Creates a CallQualityFeedbackSettingsViewModel whatever class is requested; the interactor must
 * be assigned first, since the view model reads it in its constructor.
 */
package net.evvotec.sip.ui.mvp.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import net.evvotec.sip.domain.interactors.call.ICallQualityFeedbackInteractor

internal class CallQualityFeedbackSettingsViewModelFactory : ViewModelProvider.Factory {

    lateinit var callQualityFeedbackInteractor: ICallQualityFeedbackInteractor

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        return CallQualityFeedbackSettingsViewModel(callQualityFeedbackInteractor) as T
    }
}
