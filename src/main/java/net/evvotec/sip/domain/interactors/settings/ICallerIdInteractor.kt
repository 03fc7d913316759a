/*
 * Covers caller-id settings: reading and setting the caller id, fetching the choices, and a
 * subject for update notifications.
 */
package net.evvotec.sip.domain.interactors.settings

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.PublishSubject
import net.evvotec.sip.domain.model.settings.callerid.CallerId
import net.evvotec.sip.domain.model.settings.callerid.PhoneNumbers

interface ICallerIdInteractor {
    fun getCallerId(): CallerId
    fun getPhoneNumbersSubject(): PublishSubject<Any>
    fun fetchCallerId(): Single<*>
    fun requestPhoneNumbers(): Single<PhoneNumbers>
    fun setCallerId(id: CallerId?): Single<*>
}
