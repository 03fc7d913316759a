/*
 * Contract for sending a call issue report with the call's identifiers, the chosen issues and an
 * optional comment, plus flags for permission and progress.
 */
package net.evvotec.sip.domain.interactors.call

import net.evvotec.sip.domain.model.call.CallIssue
import net.evvotec.sip.domain.model.call.RateCallIssueData

interface IReportCallIssueInteractor {

    val isReportAllowed: Boolean

    val isReportInProgress: Boolean

    fun sendCallIssueReport(
        callParams: RateCallIssueData,
        isForOutboundOnly: Boolean,
        issues: Set<CallIssue>,
        feedbackComment: String?
    )
}
