/*
 * Contract for call-screen data: the user's contact, rating data, connectivity, a stream of call
 * state lists, and phone number normalization that also remembers the number.
 */
package net.evvotec.sip.domain.interactors.call

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.operators.observable.ObservableCreate

import net.evvotec.sip.domain.model.call.RateCallIssueData
import net.evvotec.sip.service.CallState

interface ICallsInteractor {

    fun loadContacts(): Single<*>
    fun getRateCallIssueData(): RateCallIssueData?
    fun observeNetworkState(): Observable<Boolean>
    fun createCallbackObservable(): ObservableCreate<ArrayList<CallState>>
    fun normalizePhoneNumber(phoneNumber: String?): String
}
