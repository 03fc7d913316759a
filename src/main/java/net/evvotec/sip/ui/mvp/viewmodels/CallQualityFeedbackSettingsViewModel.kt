/*
 * Exposes the interactor's stored call quality feedback rule as Compose state and writes a newly
 * selected rule through the interactor.
 */
package net.evvotec.sip.ui.mvp.viewmodels

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import net.evvotec.sip.domain.interactors.call.ICallQualityFeedbackInteractor
import net.evvotec.sip.domain.interactors.call.defaultFeedbackRule
import net.evvotec.sip.domain.model.call.CallQualityFeedbackRule

internal class CallQualityFeedbackSettingsViewModel(
    private val interactor: ICallQualityFeedbackInteractor
) : ViewModel() {

    /**
     * defaultFeedbackRule fills the state only until init replaces it with the stored rule.
     */
    val state = mutableStateOf(CallQualityFeedbackSettingsViewState(defaultFeedbackRule))

    init {
        state.value = CallQualityFeedbackSettingsViewState(interactor.getFeedbackRule())
    }

    fun selectRule(rule: CallQualityFeedbackRule) {
        interactor.setFeedbackRule(rule)
        // Reads the rule back instead of using the argument, so the state shows what the
        // interactor kept.
        state.value = CallQualityFeedbackSettingsViewState(interactor.getFeedbackRule())
    }
}
