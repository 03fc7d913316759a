package net.evvotec.sip.domain.interactors.call

import net.evvotec.sip.domain.model.call.RateCallIssueData

interface IReportCallIssueInteractor {

    fun isReportAllowed(): Boolean

    fun isReportInProgress(): Boolean

    /**
     * issues is an untyped set.
     */
    fun sendCallIssueReport(
        callIssueData: RateCallIssueData,
        isPublicLog: Boolean,
        issues: Set<*>,
        issueDescription: String
    )
}
