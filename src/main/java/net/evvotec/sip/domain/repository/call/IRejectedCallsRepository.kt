package net.evvotec.sip.domain.repository.call

import net.evvotec.sip.domain.model.call.CiscoGuidSipId
import io.reactivex.rxjava3.subjects.PublishSubject

interface IRejectedCallsRepository {
    fun addRejectedCall(sipId: String, callType: String)
    fun isRejected(sipId: String, callType: String): Boolean
    fun removeRejectedCall(sipId: String, callType: String)
    /**
     * PublishSubject replays nothing; subscribe before changes happen to see them.
     */
    fun observeRejectedCalls(): PublishSubject<CiscoGuidSipId>
}
