package net.evvotec.sip.utils.extensions

import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import net.evvotec.sip.utils.rx.Rx3Schedulers

/**
 * The RxJava 1 stream as an RxJava 3 Observable; disposing unsubscribes from the source.
 */
fun <T : Any> rx.Observable<T>.toV3Observable(): Observable<T> =
    Observable.create { emitter ->
        val subscription = subscribe(
            { emitter.onNext(it) },
            { emitter.tryOnError(it) },
            { emitter.onComplete() }
        )
        emitter.setCancellable { subscription.unsubscribe() }
    }

fun <T : Any> rx.Observable<T>.toFlowable(strategy: BackpressureStrategy): Flowable<T> =
    toV3Observable().toFlowable(strategy)

/**
 * Delivers the completion on the computation scheduler.
 */
fun Completable.observeOnDefault(): Completable = observeOn(Rx3Schedulers.computation())
