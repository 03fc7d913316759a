/*
 * Groups call-screen operations: current user lookup, rating data from the softphone service,
 * connectivity, live call lists and number normalization. createCallbackObservable turns the
 * connection service's callback registration into an Observable. Its lists are enriched through
 * callConnectionRepository, which stays internal so CallsListUpdateCallback can read it.
 */
package net.evvotec.sip.domain.interactors.call

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.operators.observable.ObservableCreate

import net.evvotec.sip.data.datasource.storages.IGlobalStorage
import net.evvotec.sip.domain.model.call.RateCallIssueData
import net.evvotec.sip.domain.repository.call.ICallConnectionRepository
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository
import net.evvotec.sip.domain.repository.device.INetworkRepository
import net.evvotec.sip.service.CallState
import net.evvotec.sipdata.utils.phone.PhoneUtils

class CallsInteractor(
    private val globalStorage: IGlobalStorage,
    private val contactRepository: IContactRepository,
    private val networkRepository: INetworkRepository,
    internal val callConnectionRepository: ICallConnectionRepository,
    private val connectionStateService: IConnectionStateService,
    private val softphoneService: ISoftphoneService,
) : ICallsInteractor {

    override fun loadContacts(): Single<*> {
        return contactRepository.getCurrentUser()
    }

    override fun getRateCallIssueData(): RateCallIssueData? {
        return softphoneService.getRateCallIssueData()
    }

    override fun observeNetworkState(): Observable<Boolean> = networkRepository.observeConnectivity()

    /**
     * Each subscriber registers its own CallsListUpdateCallback, and disposing removes it, so
     * callbacks do not pile up across subscriptions. Inside the inner lambda, this is the updated
     * list, not the interactor.
     */
    override fun createCallbackObservable(): ObservableCreate<ArrayList<CallState>> {
        return ObservableCreate<ArrayList<CallState>> { emitter ->
            val callback = CallsListUpdateCallback(this) {
                emitter.onNext(this)
            }
            connectionStateService.addCallback(callback)

            emitter.setCancellable {
                connectionStateService.removeCallback(callback)
            }
        }
    }

    /**
     * Every call also stores the normalized number as the last dialed number.
     */
    override fun normalizePhoneNumber(phoneNumber: String?): String {
        // Stored before returning, so the last dialed number is exactly the value the caller
        // receives.
        val normalizedNumber = PhoneUtils.getNumberWithoutSeparators(phoneNumber)
        globalStorage.setLastDialedNumber(normalizedNumber)
        return normalizedNumber
    }
}
