/*
 * Builds a CallQualityFeedbackDialogViewModel whatever class is requested;
 * callQualityFeedbackInteractor must be assigned by the caller before create, as this factory
 * never sets it.
 */
package net.evvotec.sip.ui.mvp.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import net.evvotec.sip.domain.interactors.call.ICallQualityFeedbackInteractor

class CallQualityFeedbackDialogViewModelFactory : ViewModelProvider.Factory {

    lateinit var callQualityFeedbackInteractor: ICallQualityFeedbackInteractor

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        return CallQualityFeedbackDialogViewModel(
            callQualityFeedbackInteractor = callQualityFeedbackInteractor
        ) as T
    }
}
