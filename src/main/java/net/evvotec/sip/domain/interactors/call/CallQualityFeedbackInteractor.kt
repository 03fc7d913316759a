/*
 * Decides after calls whether to ask the user to rate call quality, and relays call analytics.
 * shouldShowFeedback looks only at statistics that record a network change. It keeps the time of
 * the last prompt in prefs and measures the interval either by the stored feedback rule, when the
 * use case enables feedback, or by an hour period from app config. A prompt also sends the
 * statistics and resets the analytics repository. getRateCallIssueData and sendCallAnalytics work
 * through that same repository.
 */
package net.evvotec.sip.domain.interactors.call

import io.reactivex.rxjava3.core.Completable

import java.time.Period
import java.time.ZoneId
import java.util.Date
import java.util.concurrent.TimeUnit

import net.evvotec.sip.data.datasource.storages.preferences.ICallQualityFeedbackPrefs
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.model.call.CallQualityFeedbackRule
import net.evvotec.sip.domain.model.call.RateCallIssueData
import net.evvotec.sip.domain.model.sip.CallAnalyticsInfo
import net.evvotec.sip.domain.repository.call.ICallAnalyticsRepository
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository
import net.evvotec.sip.domain.usecase.IsCallQualityFeedbackEnabled
import net.evvotec.sip.service.CallStatistics
import net.evvotec.sip.utils.time.ITime
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.lazyLogger

@UserScope
class CallQualityFeedbackInteractor(
    private val feedbackEnabledUseCase: IsCallQualityFeedbackEnabled,
    private val callAnalyticsRepository: ICallAnalyticsRepository,
    private val appConfigRepository: IAppConfigRepository,
    private val prefs: ICallQualityFeedbackPrefs,
    private val time: ITime,
) : ICallQualityFeedbackInteractor {

    private val logger: ILogger by lazyLogger(AppSoftwareLevel.Domain, AppFeature.User.Calls)

    /**
     * True when at least one entry reports a network change. An empty list gives false, so no
     * prompt can follow from it.
     */
    private fun List<CallStatistics>.hasFlaggedStatistics(): Boolean {
        return any { it.networkChanged }
    }

    override fun isFeedbackEnabled(): Boolean {
        return feedbackEnabledUseCase()
    }

    /**
     * The rule lives in prefs and is read on each flagged check, so a change takes effect on the
     * next one.
     */
    override fun getFeedbackRule(): CallQualityFeedbackRule {
        return prefs.getFeedbackRule()
    }

    override fun setFeedbackRule(rule: CallQualityFeedbackRule) {
        prefs.setFeedbackRule(rule)
    }

    /**
     * The stored date moves to now only when a prompt is due. It is also set on the first flagged
     * check when no date exists yet, and that first check never prompts.
     */
    override fun shouldShowFeedback(callStatistics: List<CallStatistics>): Boolean {
        var shouldShowRate = false
        var hasFlaggedStatistics: Boolean
        if (isFeedbackEnabled()) {
            // Read once, so the comparison and the stored date in this branch use the same
            // instant.
            val now = time.getCurrentTimeMillis()

            hasFlaggedStatistics = callStatistics.hasFlaggedStatistics()
            if (hasFlaggedStatistics) {
                val lastFeedbackDateMs = prefs.getLastCallDate()
                // Zero or negative means no date is stored yet: this call only starts the clock
                // and returns false.
                if (lastFeedbackDateMs <= 0) {
                    prefs.setLastCallDate(now)
                } else {
                    // Branches follow the declaration order of CallQualityFeedbackRule
                    when (prefs.getFeedbackRule().ordinal) {
                        // Prompts after every flagged call.
                        0 -> {
                            shouldShowRate = true
                            prefs.setLastCallDate(now)
                        }

                        1 -> {
                            // 7 days is 604,800,000 ms. The comparison is strict, so a prompt
                            // exactly one week after the last one is not yet due.
                            val weekUnixTimestamp = TimeUnit.DAYS.toMillis(7)
                            if (lastFeedbackDateMs < (now - weekUnixTimestamp)) {
                                shouldShowRate = true
                                prefs.setLastCallDate(now)
                            }
                        }

                        2 -> {
                            // Counts whole calendar months between local dates in the system zone,
                            // not elapsed days. For example, Jan 15 to Feb 15 gives 1 and prompts,
                            // while Jan 31 to Feb 28 gives 0 and waits.
                            if (
                                Period.between(
                                    Date(lastFeedbackDateMs).toInstant().atZone(ZoneId.systemDefault())
                                        .toLocalDate(),
                                    Date(now).toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
                                ).toTotalMonths() >= 1
                            ) {
                                shouldShowRate = true
                                prefs.setLastCallDate(now)
                            }
                        }
                        // Never prompts and leaves the stored date untouched.
                        3 -> Unit
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }

            // Statistics go to analytics only together with a prompt; otherwise this call sends
            // nothing and resets nothing.
            if (shouldShowRate) {
                callAnalyticsRepository.sendEvents(callStatistics)
                callAnalyticsRepository.resetAnalytics()
            }
        } else {
            // With the feature off, the same first-date logic applies, but the interval comes from
            // app config instead of the rule.
            hasFlaggedStatistics = callStatistics.hasFlaggedStatistics()
            if (hasFlaggedStatistics) {
                val lastFeedbackDateMs = prefs.getLastCallDate()
                if (lastFeedbackDateMs <= 0) {
                    prefs.setLastCallDate(time.getCurrentTimeMillis())
                } else {
                    // Converts configured hours to ms: 24 h gives 86,400,000 ms. Unlike the branch
                    // above, the clock is read again at each use.
                    val defaultHour = TimeUnit.HOURS.toMillis(appConfigRepository.callRatingDialogPeriodHrs.toLong())
                    if (lastFeedbackDateMs < (time.getCurrentTimeMillis() - defaultHour)) {
                        shouldShowRate = true
                        prefs.setLastCallDate(time.getCurrentTimeMillis())
                    }
                }
            }

            if (shouldShowRate) {
                callAnalyticsRepository.sendEvents(callStatistics)
                callAnalyticsRepository.resetAnalytics()
            }
        }

        return shouldShowRate
    }

    /**
     * @return Call identifiers for a call issue report, or null if they are missing.
     * */
    override fun getRateCallIssueData(): RateCallIssueData? {
        // Both call identifiers must be present. If either is missing the result is null, and the
        // log says whether the whole info or only the identifiers were absent.
        val analyticsInfo = callAnalyticsRepository.getAnalyticsInfo()
        val sipCallIdFromActive = analyticsInfo?.sipCallId
        val ciscoGuidFromActive = analyticsInfo?.ciscoGuid
        var rateCallIssueData: RateCallIssueData? = null
        if (analyticsInfo != null && sipCallIdFromActive != null && ciscoGuidFromActive != null) {
            rateCallIssueData = RateCallIssueData(
                sipCallId = sipCallIdFromActive,
                ciscoGuid = ciscoGuidFromActive,
                isSingleCall = !analyticsInfo.isMultipleCall
            )
        } else {
            if (analyticsInfo == null) {
                logger.logObject("Could not request rate call issue data, but call analytics is empty.", null)
            } else {
                logger.logObject("Could not request rate call issue data, call identifiers are empty. Cisco-Guid: $ciscoGuidFromActive, SIP Call-Id: $sipCallIdFromActive", null)
            }
        }
        return rateCallIssueData
    }

    override fun onCallIssueRated(stars: Int) {
        // Passes the star count through unchanged.
        callAnalyticsRepository.recordCallEvent(stars)
    }

    override fun sendCallAnalytics(info: CallAnalyticsInfo): Completable {
        // A null from the repository becomes an already completed Completable, so subscribers
        // complete at once instead of getting nothing.
        return callAnalyticsRepository.sendAnalytics(info) ?: Completable.complete()
    }
}
