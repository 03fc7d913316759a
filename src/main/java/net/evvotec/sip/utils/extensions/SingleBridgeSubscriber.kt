package net.evvotec.sip.utils.extensions

import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe
import rx.functions.Action1

/**
 * Subscribes an RxJava 1 Single for an RxJava 3 Single. Cancelling the RxJava 3 emitter quietly
 * unsubscribes the RxJava 1 subscription, so upstream work ends with the downstream.
 */
class SingleBridgeSubscriber(val source: rx.Single<*>, val message: String?) : SingleOnSubscribe<Any> {
    override fun subscribe(singleEmitter: SingleEmitter<Any>) {
        val dispatcher = NullCheckingEmitterForwarder(singleEmitter, message)
        val onSuccess = RxEmitterBridge(dispatcher, 5)
        val onError = RxEmitterBridge(singleEmitter, 6)
        val subscription = (source as rx.Single<Any?>).subscribe(
            Action1<Any?> { onSuccess.call(it) }, Action1<Throwable> { onError.call(it) }
        )
        singleEmitter.setCancellable(SubscriptionCanceller(subscription, 0))
    }
}
