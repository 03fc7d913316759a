/*
 * Sends a user's call-quality feedback to analytics and counts the reports per call session.
 * sendCallIssueReport sends one report per selected issue with no comment, then one more carrying
 * the comment if it is not blank, and increments the count last. For example, two issues plus a
 * comment give three reports and one increment. No issues and a blank comment give no report, but
 * the count is still incremented.
 */
package net.evvotec.sip.domain.interactors.call

import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.analytics.SipAnalyticsHelper
import net.evvotec.sip.domain.model.call.CallIssue
import net.evvotec.sip.domain.model.call.RateCallIssueData
import net.evvotec.sip.domain.repository.call.IReportCountPerCallSessionRepository
import net.evvotec.sip.domain.usecase.IsCallQualityFeedbackEnabled

@UserScope
class ReportCallIssueInteractor(
    private val isCallQualityFeedbackEnabled: IsCallQualityFeedbackEnabled,
    private val analyticsHelper: SipAnalyticsHelper,
    private val reportCountRepository: IReportCountPerCallSessionRepository
) : IReportCallIssueInteractor {

    override val isReportAllowed: Boolean
        get() = isCallQualityFeedbackEnabled()

    override val isReportInProgress: Boolean
        get() = reportCountRepository.shouldReport()

    override fun sendCallIssueReport(
        callParams: RateCallIssueData,
        isForOutboundOnly: Boolean,
        issues: Set<CallIssue>,
        feedbackComment: String?
    ) {
        issues.forEach { issue ->
            analyticsHelper.sendCallReport(callParams, isForOutboundOnly, issue, null)
        }

        if (!feedbackComment.isNullOrBlank()) {
            analyticsHelper.sendCallReport(
                callParams, isForOutboundOnly, null, feedbackComment
            )
        }

        reportCountRepository.incrementCount()
    }
}
