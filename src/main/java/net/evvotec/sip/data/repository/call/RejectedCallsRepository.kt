/*
 * Records rejected calls by their ciscoGuid and sipCallId pair for the user scope and lets
 * observers hear about new rejections. The set is synchronized and keeps insertion order. Adding a
 * pair that is already present leaves the set unchanged, and nothing here removes entries.
 */
package net.evvotec.sip.data.repository.call

import io.reactivex.rxjava3.subjects.PublishSubject
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.model.call.CiscoGuidSipId
import net.evvotec.sip.domain.repository.call.IRejectedCallsRepository
import java.util.Collections
import java.util.LinkedHashSet

@UserScope
class RejectedCallsRepository : IRejectedCallsRepository {
    private val rejectedCalls: MutableSet<CiscoGuidSipId> =
        Collections.synchronizedSet(LinkedHashSet())
    private val rejectionSubject: PublishSubject<CiscoGuidSipId> = PublishSubject.create()

    /**
     * Stores the pair without emitting, unlike addRejectedCallAndNotify.
     */
    override fun addRejectedCall(ciscoGuid: String, sipCallId: String) {
        val id = CiscoGuidSipId(ciscoGuid, sipCallId)
        rejectedCalls.add(id)
    }

    override fun isRejected(ciscoGuid: String, sipCallId: String): Boolean {
        return rejectedCalls.contains(CiscoGuidSipId(ciscoGuid, sipCallId))
    }

    /**
     * PublishSubject delivers only emissions made after subscription, so earlier rejections have
     * to be checked with isRejected.
     */
    override fun observeRejectedCalls(): PublishSubject<CiscoGuidSipId> = rejectionSubject

    override fun addRejectedCallAndNotify(ciscoGuid: String, sipCallId: String) {
        val key = CiscoGuidSipId(ciscoGuid, sipCallId)
        rejectedCalls.add(key)
        rejectionSubject.onNext(key)
    }
}
