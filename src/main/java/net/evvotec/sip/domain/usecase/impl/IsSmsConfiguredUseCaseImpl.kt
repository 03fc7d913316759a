/*
 * Emits whether SMS is configured. A true configuration value triggers a sync-state fetch, and a
 * non-empty result means configured; a false configuration value emits false. switchMap cancels
 * the pending lookup when the configuration changes. distinctUntilChanged suppresses repeats.
 */
package net.evvotec.sip.domain.usecase.impl

import io.reactivex.rxjava3.core.Observable
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.repository.configuration.IConfigurationRepository
import net.evvotec.sip.domain.repository.messaging.IMessagingRepository
import net.evvotec.sip.domain.usecase.IsSmsConfiguredUseCase

@UserScope
class IsSmsConfiguredUseCaseImpl(
    private val configurationRepository: IConfigurationRepository,
    private val messagingRepository: IMessagingRepository
) : IsSmsConfiguredUseCase {

    override operator fun invoke(): Observable<Boolean> {
        return Observable.fromPublisher(configurationRepository.observeConfiguration())
            .switchMap { smsEnabled ->
                return@switchMap if (smsEnabled) {
                    // A non-empty sync-state result counts as configured.
                    messagingRepository.fetchSyncState(false).map { data ->
                        data.isNotEmpty()
                    }.toObservable().onErrorResumeNext {
                        // If the fetch fails, false is emitted at once, followed by the
                        // latest-message check. That check may later turn the value to true, and
                        // its own failure also yields false.
                        Observable.concat(
                            Observable.just(false),
                            messagingRepository.getLatestMessage()
                                .map { data -> data.isNotEmpty() }
                                .onErrorReturn {
                                    return@onErrorReturn false
                                }
                                .toObservable())
                    }
                } else {
                    Observable.just(false)
                }
            }
            .distinctUntilChanged()
    }
}
