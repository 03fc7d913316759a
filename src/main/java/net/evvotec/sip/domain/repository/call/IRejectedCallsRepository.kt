/*
 * Records rejected calls by two string ids and checks a pair for rejection. Rejections are
 * observed through a PublishSubject, so subscribers miss any sent before they subscribed.
 */
package net.evvotec.sip.domain.repository.call

import net.evvotec.sip.domain.model.call.CiscoGuidSipId
import io.reactivex.rxjava3.subjects.PublishSubject

interface IRejectedCallsRepository {
    fun addRejectedCall(ciscoGuid: String, sipCallId: String)
    fun isRejected(ciscoGuid: String, sipCallId: String): Boolean
    fun addRejectedCallAndNotify(ciscoGuid: String, sipCallId: String)
    fun observeRejectedCalls(): PublishSubject<CiscoGuidSipId>
}
