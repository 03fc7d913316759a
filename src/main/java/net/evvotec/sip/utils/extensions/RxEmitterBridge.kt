/*
 * Adapts reactive streams between RxJava 3 and RxJava 1 through one object whose integer kind
 * picks a path in call(). For kinds 0 to 3, source is an RxJava 3 Observable, Completable,
 * Flowable or Single and t is an RxJava 1 emitter. Each of these paths subscribes an RxJava 3
 * observer that forwards values, errors and completion to that emitter, then sets a cancellation
 * on it. Kind 4 runs the other way, from an RxJava 1 Completable into an RxJava 3
 * CompletableEmitter. Kinds 5, 7, 9 and 10 invoke source as a function, and the remaining kinds
 * route t as a Throwable into an RxJava 3 emitter's onError.
 */
package net.evvotec.sip.utils.extensions

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableOnSubscribe
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.FlowableEmitter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.operators.flowable.FlowableInternalHelper
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import io.reactivex.rxjava3.internal.subscribers.LambdaSubscriber
import rx.CompletableEmitter
import rx.Emitter
import rx.SingleEmitter
import rx.functions.Action1

/**
 * Bridges RxJava 3 sources to RxJava 1 emitters and forwards values to emitters or callbacks;
 * [kind] selects what is done with [source].
 */
class RxEmitterBridge(val source: Any, val kind: Int) :
    Action1<Any?>, CompletableOnSubscribe {

    /**
     * Each branch casts source and t to the types its kind expects, so a mismatched pair fails
     * with ClassCastException at that cast.
     */
    override fun call(t: Any?) {
        when (kind) {
            OBSERVABLE -> call2Observable(t)
            COMPLETABLE -> call2Completable(t)
            FLOWABLE -> call2Flowable(t)
            SINGLE -> call2Single(t)
            RX1_COMPLETABLE_TO_RX3 -> call3Completable(t)
            // The function's return value is discarded; kinds 7, 9 and 10 behave the same way.
            5 -> (source as (Any?) -> Any?).invoke(t)
            RX3_SINGLE_EMITTER_ONERROR -> {
                val throwable = t as Throwable
                (source as io.reactivex.rxjava3.core.SingleEmitter<*>).onError(throwable)
            }
            7 -> (source as (Any?) -> Any?).invoke(t)
            RX3_OBSERVABLE_EMITTER_ONERROR -> {
                val throwable = t as Throwable
                (source as ObservableEmitter<*>).onError(throwable)
            }
            9 -> (source as (Any?) -> Any?).invoke(t)
            10 -> (source as (Any?) -> Any?).invoke(t)
            else -> {
                // Kind 11 and any other value not matched above, including negative ones, land
                // here, where source must be a FlowableEmitter.
                val throwable = t as Throwable
                (source as FlowableEmitter<*>).onError(throwable)
            }
        }
    }

    // Shares the dispatch of call()
    override fun subscribe(emitter: io.reactivex.rxjava3.core.CompletableEmitter) {
        // Only kind 4 expects an RxJava 3 CompletableEmitter here; the other kinds would cast it
        // to a different type.
        call(emitter)
    }

    @Suppress("UNCHECKED_CAST")
    private fun call2Single(t: Any?) {
        val emitter = t as SingleEmitter<Any?>
        val source = source as Single<Any?>
        val observer = ConsumerSingleObserver<Any?>(
            Consumer { emitter.onSuccess(it) },
            Consumer<Throwable> { emitter.onError(it) }
        )
        // The source is subscribed before the cancellation is set, so signals emitted
        // synchronously during subscribe reach the emitter first.
        source.subscribe(observer)
        emitter.setCancellation(DisposableCanceller(observer, 0))
    }

    private fun call2Completable(t: Any?) {
        val emitter = t as CompletableEmitter
        val source = source as Completable
        val observer = CallbackCompletableObserver(
            Consumer<Throwable> { emitter.onError(it) },
            ActionRunner(emitter, 0)
        )
        source.subscribe(observer)
        // The second argument differs per path: 0 for Single, 3 for Completable, 1 for Observable
        // and 2 for Flowable.
        emitter.setCancellation(DisposableCanceller(observer, 3))
    }

    @Suppress("UNCHECKED_CAST")
    private fun call2Observable(t: Any?) {
        val emitter = t as Emitter<Any?>
        val source = source as Observable<Any?>
        // The empty onSubscribe consumer leaves the upstream disposable only with the observer,
        // which is what gets wrapped for cancellation.
        val observer = LambdaObserver<Any?>(
            Consumer { emitter.onNext(it) },
            Consumer<Throwable> { emitter.onError(it) },
            EmitterRunner(emitter, 0),
            Functions.emptyConsumer()
        )
        source.subscribe(observer)
        emitter.setCancellation(DisposableCanceller(observer, 1))
    }

    @Suppress("UNCHECKED_CAST")
    private fun call2Flowable(t: Any?) {
        val emitter = t as Emitter<Any?>
        val source = source as Flowable<Any?>
        // RequestMax requests Long.MAX_VALUE items on subscription, so the Flowable is drained
        // without backpressure from the RxJava 1 side.
        val observer = LambdaSubscriber<Any?>(
            Consumer { emitter.onNext(it) },
            Consumer<Throwable> { emitter.onError(it) },
            EmitterRunner(emitter, 1),
            FlowableInternalHelper.RequestMax.INSTANCE
        )
        source.subscribe(observer)
        emitter.setCancellation(DisposableCanceller(observer, 2))
    }

    /** An RxJava 1 Completable [source] completes or fails the RxJava 3 emitter passed as t. */
    private fun call3Completable(t: Any?) {
        val emitter = t as io.reactivex.rxjava3.core.CompletableEmitter
        // The returned subscription is wrapped and set as the emitter's Cancellable.
        val subscription = (source as rx.Completable).subscribe({ emitter.onComplete() }, { emitter.onError(it) })
        emitter.setCancellable(SubscriptionCanceller(subscription, 0))
    }

    /**
     * Kind codes; 5, 7, 9 and 10 appear as bare literals in call().
     */
    companion object {
        private const val RX1_COMPLETABLE_TO_RX3 = 4
        private const val OBSERVABLE = 0
        private const val COMPLETABLE = 1
        private const val FLOWABLE = 2
        private const val SINGLE = 3
        internal const val RX3_SINGLE_EMITTER_ONERROR = 6
        internal const val RX3_OBSERVABLE_EMITTER_ONERROR = 8
    }
}
