package net.evvotec.sip.domain.interactors.profile.voicemail

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.operators.observable.ObservableDistinctUntilChanged
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap

interface IVoicemailPinSettingInteractor {
    fun resetPin(): Completable
    fun removePin(): Completable
    fun setPinDigit(digit: Char): SingleFlatMap<*, *>
    fun getPinDigits(): SingleFlatMap<*, *>
    /**
     * Consecutive equal PIN values from the given stream are dropped, as distinctUntilChanged
     * does.
     */
    fun observeDistinctPin(pinObservable: Observable<*>): ObservableDistinctUntilChanged<*, *>
    fun savePin(): Completable
    fun getPinState(): Single<*>
}
