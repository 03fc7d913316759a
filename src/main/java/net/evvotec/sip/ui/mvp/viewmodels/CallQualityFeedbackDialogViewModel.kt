package net.evvotec.sip.ui.mvp.viewmodels

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import net.evvotec.sip.domain.interactors.call.ICallQualityFeedbackInteractor
import net.evvotec.sip.domain.model.call.RateCallIssueData

/**
 * Exposes mutable star state plus read-only event and action streams.
 */
class CallQualityFeedbackDialogViewModel(
    private val callQualityFeedbackInteractor: ICallQualityFeedbackInteractor
): ViewModel() {

    /**
     * The dialog starts with zero stars selected.
     */
    val state = mutableStateOf(CallQualityFeedbackDialogViewState(0))

    /**
     * With replay 0, emissions made while nothing collects are dropped. The extra slot lets
     * tryEmit succeed while collectors lag by one value.
     */
    private val mutableEvents = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val events = mutableEvents.asSharedFlow()

    /**
     * Same buffering as the events stream, but for Boolean actions.
     */
    private val mutableActions = MutableSharedFlow<RateCallIssueData>(extraBufferCapacity = 1)
    val actions = mutableActions.asSharedFlow()

    fun onStarsChanged(stars: Int) {
        state.value = state.value.copy(stars = stars)
    }

    /**
     * The rating is always reported. A rating of 3 or less asks for issue details when the
     * interactor has call data for them; otherwise the dialog is told to finish.
     */
    fun onRateCall() {
        val stars = state.value.stars
        callQualityFeedbackInteractor.onCallIssueRated(stars)
        val rateCallIssueData = if (stars <= 3) callQualityFeedbackInteractor.getRateCallIssueData() else null
        if (rateCallIssueData != null) {
            mutableActions.tryEmit(rateCallIssueData)
        } else {
            mutableEvents.tryEmit(true)
        }
    }
}
