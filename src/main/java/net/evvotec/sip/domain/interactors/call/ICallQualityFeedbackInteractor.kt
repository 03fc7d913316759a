/*
 * Contract for deciding when to prompt for call quality feedback, managing its rule, and reporting
 * rated issues and analytics.
 */
package net.evvotec.sip.domain.interactors.call

import io.reactivex.rxjava3.core.Completable

import net.evvotec.sip.domain.model.call.CallQualityFeedbackRule
import net.evvotec.sip.domain.model.call.RateCallIssueData
import net.evvotec.sip.domain.model.sip.CallAnalyticsInfo
import net.evvotec.sip.service.CallStatistics

interface ICallQualityFeedbackInteractor {
    fun isFeedbackEnabled(): Boolean
    fun getFeedbackRule(): CallQualityFeedbackRule
    fun setFeedbackRule(rule: CallQualityFeedbackRule)
    /**
     * True means a prompt is due now; implementations may update the stored prompt time as they
     * decide.
     */
    fun shouldShowFeedback(callStatistics: List<CallStatistics>): Boolean
    fun getRateCallIssueData(): RateCallIssueData?
    fun onCallIssueRated(stars: Int)
    fun sendCallAnalytics(info: CallAnalyticsInfo): Completable
}
