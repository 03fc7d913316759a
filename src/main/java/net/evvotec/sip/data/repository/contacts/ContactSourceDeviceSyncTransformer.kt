/*
 * Wraps a Completable so that a ContactSourceDeviceSyncConsumer runs when it is subscribed, and a
 * ContactsSyncAction built with the repository and 5 runs when it completes. Any error then goes
 * to ContactSourceDeviceSyncErrorHandler, which decides whether the error becomes a normal
 * completion.
 */
package net.evvotec.sip.data.repository.contacts

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.CompletableTransformer
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.operators.completable.CompletableOnErrorComplete
import io.reactivex.rxjava3.internal.operators.completable.CompletablePeek

class ContactSourceDeviceSyncTransformer(
    private val mobileContactsSyncRepository: MobileContactsSyncRepositoryImpl
) : CompletableTransformer {

    override fun apply(completable: Completable): CompletableSource {
        // CompletablePeek takes, in order, the onSubscribe consumer, onError, onComplete,
        // onTerminate, onAfterTerminate and onDispose, so only the subscribe hook does anything
        // here.
        val peek = CompletablePeek(
            completable,
            ContactSourceDeviceSyncConsumer(mobileContactsSyncRepository),
            Functions.emptyConsumer(),
            Functions.EMPTY_ACTION,
            Functions.EMPTY_ACTION,
            Functions.EMPTY_ACTION,
            Functions.EMPTY_ACTION
        ).doOnComplete(ContactsSyncAction(mobileContactsSyncRepository, 5))

        val onErrorComplete = ContactSourceDeviceSyncErrorHandler(
            mobileContactsSyncRepository
        )

        // When the handler returns false for an error, that error still reaches the subscriber.
        return CompletableOnErrorComplete(peek, onErrorComplete)
    }
}
