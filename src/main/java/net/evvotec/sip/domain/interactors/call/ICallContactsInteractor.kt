/*
 * Contract for finding contacts that match a dialed number and DTMF code.
 */
package net.evvotec.sip.domain.interactors.call

import io.reactivex.rxjava3.core.Single

interface ICallContactsInteractor {

    fun searchContactsByNumber(number: String, dtmfCode: String?): Single<*>
}
