/*
 * Builds the list of caller-id choices and saves the chosen caller id. requestPhoneNumbers fetches
 * the options, moves the personal number to the front, appends the current caller id if it is
 * missing and caches the list once it succeeds. setCallerId reads that cache, so it depends on
 * requestPhoneNumbers having run first. setCallerId saves the id locally, sends the update in the
 * background and emits any update error on the phone numbers subject.
 */
package net.evvotec.sip.domain.interactors.settings

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.disposables.DisposableHelper
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSuccess
import io.reactivex.rxjava3.subjects.PublishSubject
import net.evvotec.sip.domain.model.settings.callerid.CallerId
import net.evvotec.sip.domain.model.settings.callerid.PhoneNumbers
import net.evvotec.sip.domain.repository.settings.ICallerIdRepository
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

class CallerIdInteractor(
    private val callerIdRepository: ICallerIdRepository
) : ICallerIdInteractor {

    private val phoneNumbersSubject = PublishSubject.create<Any>()
    /**
     * Set only when the Single from requestPhoneNumbers succeeds; null before then.
     */
    private var phoneNumbers: PhoneNumbers? = null
    private var pendingObserver: CallbackCompletableObserver? = null

    private val logger by lazyLogger(AppSoftwareLevel.Domain, AppFeature.User.CallerID)

    override fun getPhoneNumbersSubject(): PublishSubject<Any> {
        return phoneNumbersSubject
    }

    override fun fetchCallerId(): Single<*> {
        return callerIdRepository.fetchCallerIds()
    }

    override fun requestPhoneNumbers(): Single<PhoneNumbers> {
        return callerIdRepository.getFetchCallerIdOptions()
            .map { phoneNumbers ->
                // The personal number is moved to the top of the list
                val personalIndex = phoneNumbers.records.indexOfFirst { it.type == "personal" }
                val records = phoneNumbers.records.toMutableList()
                if (personalIndex != -1) {
                    // Example: [a, p, b] with p personal at index 1 becomes [p, a, b]; with no
                    // personal record the order stays as it is.
                    records.add(0, records.removeAt(personalIndex))
                }

                PhoneNumbers(records)
            }
            .map {
                // The current caller id is appended when it is not listed yet
                val callerId = callerIdRepository.getCallerId()
                val records = it.records.toMutableList()

                // Matches on phone number only, so a listed entry of another type still counts as
                // present.
                if (records.filter { item -> item.phoneNumber == callerId.phoneNumber }
                        .isNullOrEmpty()) {
                    records.add(callerId)
                }

                PhoneNumbers(records)
            }
            .let { source ->
                SingleDoOnSuccess(source, { this.phoneNumbers = it })
            }
    }

    override fun setCallerId(id: CallerId?): Single<*> {
        callerIdRepository.saveCallerId(id)

        var records = phoneNumbers?.records

        records =
            if (records != null) {
                val list = records.toMutableList()

                if (records.any { item -> item.type == "Unknown" }) {
                    list.removeAt(list.size - 1)
                }
                list
            } else {
                // Without a cached list, the answer is just the current caller id.
                listOf(callerIdRepository.getCallerId())
            }

        // Disposing the previous observer means only the latest update reports its error or
        // completion.
        pendingObserver?.let { DisposableHelper.dispose(it) }

        // RxJava's callback observer takes the error handler first, so update errors are emitted
        // on the subject.
        val localPending = CallbackCompletableObserver(
            Consumer { phoneNumbersSubject.onNext(it) },
            Action { logger.d("CallerId updated.") }
        )
        callerIdRepository.updateCallerId(id).subscribe(localPending)
        pendingObserver = localPending

        return phoneNumbers?.let { Single.just(PhoneNumbers(records)) }
            ?: Single.just(PhoneNumbers(listOf(callerIdRepository.getCallerId())))
    }

    override fun getCallerId() = callerIdRepository.getCallerId()
}
