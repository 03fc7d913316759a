/*
 * Declares editing a voicemail PIN one digit at a time, observing its changes, and saving,
 * removing or discarding it. Each edit returns the PIN string paired with a flag.
 */
package net.evvotec.sip.domain.interactors.profile.voicemail

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface IVoicemailPinSettingInteractor {
    fun savePin(): Completable
    fun removePin(): Completable
    fun addDigitToPin(digit: Char): Single<Pair<String, Boolean>>
    fun removeLastPinDigit(): Single<Pair<String, Boolean>>
    fun observeDistinctPin(pinObservable: Observable<String>): Observable<Pair<String, Boolean>>
    fun discardPinChanges(): Completable
    fun getPinState(): Single<String>
}
