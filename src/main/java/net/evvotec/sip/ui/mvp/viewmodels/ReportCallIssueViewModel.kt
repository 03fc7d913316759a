package net.evvotec.sip.ui.mvp.viewmodels

import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import net.evvotec.sip.CallScapeApp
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
    private val mutableEvents = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val events = mutableEvents.asSharedFlow()

    /** The same state, under the name the dialog's input handler reads it by. */
    val viewState: MutableState<ReportCallIssueViewState>
        get() = state

    /**
     * The comment is limited to 200 bytes of UTF-8; longer input is dropped and the previous
     * comment stays.
     */
    fun onCommentChanged(comment: String) {
        if (comment.toByteArray(Charsets.UTF_8).size <= 200) {
            state.value = state.value.copy(comment = comment)
        }
    }

    /**
     * Sends the selected issues with the comment, a blank comment as null, and then tells the
     * dialog to close.
     */
    fun submit() {
        val currentState = state.value
        val comment = currentState.comment.takeUnless { it.isBlank() }
        rateCallIssueData?.let {
            reportCallIssueInteractor.sendCallIssueReport(it, isRated, currentState.selected, comment)
        }
        mutableEvents.tryEmit(true)
    }

    /**
     * Builds the view model from the arguments that ReportCallIssueDialogFragment.Builder writes.
     * A missing call id or the lack of a signed-in user is an error.
     */
    class Factory(private val arguments: Bundle) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
            val sipCallId = checkNotNull(arguments.getString("arg_sip_call_id")) { "arg_sip_call_id must be set" }
            val ciscoGuid = checkNotNull(arguments.getString("arg_cisco_guid")) { "arg_cisco_guid must be set" }
            val rateCallIssueData = RateCallIssueData(
                sipCallId,
                ciscoGuid,
                arguments.getBoolean("arg_is_single_call", true)
            )
            val userComponent = checkNotNull(CallScapeApp.appComponent.userSessionManager.getUserComponent()) {
                "UserComponent is required"
            }
            return ReportCallIssueViewModelFactory(
                userComponent,
                arguments.getBoolean("arg_is_active_call", true),
                rateCallIssueData
            ).create(modelClass, extras)
        }
    }
}
