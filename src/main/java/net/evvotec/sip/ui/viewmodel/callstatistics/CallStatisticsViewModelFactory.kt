/*
 * Creates DefaultCallStatisticsViewModel from the call statistics and report call issue
 * interactors.
 */
package net.evvotec.sip.ui.viewmodel.callstatistics

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import net.evvotec.sip.domain.interactors.call.ICallStatisticsInteractor
import net.evvotec.sip.domain.interactors.call.IReportCallIssueInteractor

class CallStatisticsViewModelFactory(
    private val callStatisticsInteractor: ICallStatisticsInteractor,
    private val reportCallIssueInteractor: IReportCallIssueInteractor
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * Ignores modelClass and always returns a DefaultCallStatisticsViewModel, cast unchecked to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        DefaultCallStatisticsViewModel(callStatisticsInteractor, reportCallIssueInteractor) as T
}
