/*
 * Replaces any error with a Single holding whether sync is enabled in syncDetailsStorage, so the
 * error itself never reaches downstream.
 */
package net.evvotec.sip.data.repository.contacts

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class SyncErrorFallback(
    private val mobileContactsSyncRepository: MobileContactsSyncRepositoryImpl
) : Function<Throwable, Single<*>> {

    override fun apply(throwable: Throwable): Single<*> = Single.just(mobileContactsSyncRepository.syncDetailsStorage.isSyncEnabled())
}
