/*
 * Keeps the caller id in step between the VoiceV2 API and local storage. fetchCallerIds maps the
 * server entity to a CallerId and saves it through RequestCallerIdConsumer before subscribers
 * receive it. getCallerId reads only the stored copy and makes no network call. updateCallerId
 * sends only the phone number and stores the value locally only after the server call completes.
 */
package net.evvotec.sip.data.repository.settings

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.data.datasource.rest.apis.apiV2.VoiceV2Api
import net.evvotec.sip.data.datasource.storages.ICallerIdStorage
import net.evvotec.sip.data.model.settings.callerid.CallerIdNewNumber
import net.evvotec.sip.domain.model.settings.callerid.CallerId
import net.evvotec.sip.domain.model.settings.callerid.PhoneNumbers
import net.evvotec.sip.domain.repository.settings.ICallerIdRepository
import net.evvotec.sip.utils.rx.Rx3Schedulers

class CallerIdRepository(
    private val voiceV2Api: VoiceV2Api,
    private val callerIdStorage: ICallerIdStorage
) : ICallerIdRepository {

    override fun getCallerId(): CallerId = callerIdStorage.getCallerId()

    override fun fetchCallerIds(): Single<CallerId> {
        return voiceV2Api.getCallerId()
            .map(RequestCallerIdMapper)
            .doOnSuccess(RequestCallerIdConsumer(this))
            .subscribeOn(Rx3Schedulers.ioScheduler)
    }

    /**
     * Returns the numbers the user may choose from, mapped to CallerId values, and stores none of
     * them.
     */
    override fun getFetchCallerIdOptions(): Single<PhoneNumbers> {
        return voiceV2Api.getPhoneNumbers()
            .map(RequestPhoneNumbersMapper)
            .subscribeOn(Rx3Schedulers.ioScheduler)
    }

    override fun updateCallerId(callerId: CallerId?): Completable {
        // The !! runs when this method is called, not when the Completable is subscribed. A null
        // argument therefore throws right away instead of reaching onError.
        return voiceV2Api.updateCallerId(CallerIdNewNumber(callerId!!.phoneNumber))
            .doOnComplete { saveCallerId(callerId) }.subscribeOn(Rx3Schedulers.ioScheduler)
    }

    /**
     * Throws on null, both when called directly and through the fetch consumer.
     */
    override fun saveCallerId(callerId: CallerId?) {
        callerIdStorage.setCallerId(callerId!!)
    }

}
