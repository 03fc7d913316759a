package net.evvotec.sip.ui.mvp.viewmodels

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import net.evvotec.sip.domain.interactors.call.IReportCallIssueInteractor
import net.evvotec.sip.domain.model.call.CallIssue
import net.evvotec.sip.domain.model.call.RateCallIssueData

class ReportCallIssueViewModel(
    val isRated: Boolean,
    val rateCallIssueData: RateCallIssueData?,
    private val reportCallIssueInteractor: IReportCallIssueInteractor,
) : ViewModel() {

    /**
     * Starts with every CallIssue as an option, nothing selected and an empty comment.
     */
    val state = mutableStateOf(ReportCallIssueViewState(
        options = CallIssue.entries,
        selected = emptySet(),
        comment = "",
    ))

    /**
     * The one-slot buffer holds an event for a slow collector; with no collector subscribed,
     * events are dropped, not replayed.
     */
    private val mutableEvents = MutableSharedFlow<Any>(extraBufferCapacity = 1)
    val events = mutableEvents.asSharedFlow()

}
