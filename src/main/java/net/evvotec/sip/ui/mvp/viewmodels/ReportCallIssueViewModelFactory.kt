/*
 * Builds ReportCallIssueViewModel from the rating flag, the call data and an interactor that the
 * user component injects when the factory is constructed.
 */
package net.evvotec.sip.ui.mvp.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import net.evvotec.sip.di.application.user.UserComponent
import net.evvotec.sip.domain.interactors.call.IReportCallIssueInteractor
import net.evvotec.sip.domain.model.call.RateCallIssueData

class ReportCallIssueViewModelFactory(
    component: UserComponent,
    val isRated: Boolean,
    val rateCallIssueData: RateCallIssueData?
) : ViewModelProvider.Factory {

    init {
        // Fills reportCallIssueInteractor; create throws if this call leaves it unset.
        component.injectReportCallIssueViewModelFactory(this)
    }

    /**
     * Declared after init but lateinit, so no initializer overwrites the injected value.
     */
    lateinit var reportCallIssueInteractor: IReportCallIssueInteractor

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        @Suppress("UNCHECKED_CAST")
        return ReportCallIssueViewModel(isRated, rateCallIssueData, reportCallIssueInteractor) as T
    }

}
