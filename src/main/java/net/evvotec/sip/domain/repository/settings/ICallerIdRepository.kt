package net.evvotec.sip.domain.repository.settings

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.domain.model.settings.callerid.CallerId
import net.evvotec.sip.domain.model.settings.callerid.PhoneNumbers

interface ICallerIdRepository {

    fun getFetchCallerIdOptions(): Single<PhoneNumbers>
    fun fetchCallerIds(): Single<CallerId>
    fun saveCallerId(callerId: CallerId?)
    /**
     * Never null: the storage answers empty fields when no caller ID is stored.
     */
    fun getCallerId(): CallerId
    fun updateCallerId(callerId: CallerId?): Completable
}
