package net.evvotec.sip.domain.repository.settings

import io.reactivex.rxjava3.internal.operators.completable.CompletableSubscribeOn
import io.reactivex.rxjava3.internal.operators.single.SingleSubscribeOn
import net.evvotec.sip.domain.model.settings.callerid.CallerId

interface ICallerIdRepository {

    fun fetchCallerIdOptions(): SingleSubscribeOn<*>
    fun fetchCallerIds(): SingleSubscribeOn<*>
    fun saveCallerId(callerId: CallerId)
    /**
     * The result is nullable, so callers must handle the case where no caller ID is available.
     */
    fun getCallerId(): CallerId?
    fun updateCallerId(callerId: CallerId): CompletableSubscribeOn
}
