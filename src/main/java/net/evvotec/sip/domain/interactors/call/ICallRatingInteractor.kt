/*
 * Contract for deciding when to prompt for a call rating, recording the given rating, and sending
 * call analytics as a Completable.
 */
package net.evvotec.sip.domain.interactors.call

import io.reactivex.Completable
import net.evvotec.sip.domain.model.sip.CallAnalyticsInfo
import net.evvotec.sip.service.CallStatistics

interface ICallRatingInteractor {
    fun shouldPromptRating(callStatistics: List<CallStatistics>): Boolean
    fun submitRating(rating: Int)
    fun sendCallAnalytics(info: CallAnalyticsInfo): Completable
}
