@file:JvmName("RxExtensions")

package net.evvotec.sip.utils.extensions

import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.operators.completable.CompletableDefer
import io.reactivex.rxjava3.internal.operators.flowable.FlowableDefer
import io.reactivex.rxjava3.internal.operators.observable.ObservableDefer
import io.reactivex.rxjava3.internal.operators.single.SingleDefer
import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import java.util.Optional
import net.evvotec.sip.utils.rx.Rx3Schedulers
import rx.Emitter
import rx.Subscription

/**
 * Any error becomes an empty Optional, so downstream never receives onError and the cause is
 * dropped.
 */
fun <T: Any> Single<T>.asSafeOptional(): Single<Optional<T>> = map { Optional.of(it) }
    .onErrorReturnItem(Optional.empty())

fun Disposable?.disposeQuietly() {
    // Null and already-disposed receivers are ignored, so this can be called repeatedly from
    // cleanup code.
    if (this?.isDisposed == false) {
        this.dispose()
    }
}

fun Subscription?.unsubscribeQuietly() {
    if (this?.isUnsubscribed == false) {
        this.unsubscribe()
    }
}

fun Completable.ioToMainCompletable(): Completable {
    return this.subscribeOn(Rx3Schedulers.secondScheduler).observeOn(Rx3Schedulers.ioScheduler)
}

fun <T : Any> Flowable<T>.ioToMainFlowable() : Flowable<T> {
    return this.subscribeOn(Rx3Schedulers.secondScheduler).observeOn(Rx3Schedulers.ioScheduler)
}

fun <T : Any> Single<T>.ioToMainSingle(): Single<T> {
    return this.subscribeOn(Rx3Schedulers.secondScheduler).observeOn(Rx3Schedulers.ioScheduler)
}

fun Disposable?.isNotDisposed() = this != null && !this.isDisposed

fun Disposable?.isDisposedOrNull() = this == null || this.isDisposed

fun Subscription?.isUnsubscribedOrNull() = this == null || this.isUnsubscribed

fun Completable.subscribeAndDispose() {
    // The error is consumed by this observer, so it is not passed to the global RxJavaPlugins
    // error handler.
    subscribe(object : DisposableCompletableObserver() {
        override fun onComplete() = Unit

        override fun onError(e: Throwable) {
            dispose()
        }
    })
}

fun <T: Any> Single<T>.subscribeAndDispose() {
    val onSuccessAction: (T) -> Unit = {}
    val onErrorAction: (Throwable) -> Unit = {}

    // Both results and errors are ignored; the observer disposes itself after either terminal
    // event.
    subscribe(object : DisposableSingleObserver<T>() {
        override fun onSuccess(t: T) {
            onSuccessAction(t)
            dispose()
        }
        override fun onError(e: Throwable) {
            onErrorAction(e)
            dispose()
        }
    })
}

/**
 * CompletableDefer asks the supplier for a source on each subscription, so nothing runs until the
 * result is subscribed.
 */
fun rx.Completable.toRxJava3Completable(): CompletableDefer {
    val completableSupplier = CompletableCreateSupplier(this)
    return CompletableDefer(completableSupplier)
}

fun <T : Any> rx.Observable<T>.toRxJava3Flowable(
    callStrategy: BackpressureStrategy
): FlowableDefer<T?> {
    return FlowableDefer(
        FlowableSourceCreator(
            callStrategy,
            this,
            "Observable returns null"
        )
    )
}

fun <T : Any> rx.Observable<T>.toRxJava3Observable():
        ObservableDefer<T?> = ObservableDefer(
    CallCommandSupplier(
        command = this,
        errorMean = "Observable returns null"
    )
)

fun Completable.toRxJava1Completable(): rx.Completable {
    // Each RxJava 1 subscriber gets its own RxJava 3 subscription, made only when it subscribes.
    return rx.Completable.defer {
        rx.Completable.fromEmitter { emitter ->
            val disposable = subscribe(
                { emitter.onCompleted() },
                { throwable: Throwable -> emitter.onError(throwable) }
            )
            // Unsubscribing on the RxJava 1 side disposes the RxJava 3 subscription, so the source
            // is stopped too.
            emitter.setCancellation { disposable.dispose() }
        }
    }
}

fun <T : Any> io.reactivex.rxjava3.core.Observable<T>.toRxJava1Observable(
    callStrategy: Emitter.BackpressureMode
): rx.Observable<T> {
    return rx.Observable.defer {
        // callStrategy decides whether values are buffered, dropped or fail when the RxJava 1
        // subscriber requests fewer than arrive.
        rx.Observable.fromEmitter<T>({ emitter ->
            val disposable = subscribe(
                { value: T -> emitter.onNext(value) },
                { error: Throwable -> emitter.onError(error) },
                emitter::onCompleted
            )
            emitter.setCancellation { disposable.dispose() }
        }, callStrategy)
    }
}

fun <T : Any> Single<T>.toRxJava1Single() : rx.Single<T> {
    return rx.Single.defer {
        rx.Single.fromEmitter<T> { emitter ->
            val disposable = subscribe(
                { item: T -> emitter.onSuccess(item) },
                { throwable: Throwable -> emitter.onError(throwable) }
            )
            emitter.setCancellation { disposable.dispose() }
        }
    }
}

fun <T : Any> rx.Single<T>.toRxJava3Single(): SingleDefer<T?> {
    return SingleDefer(
        CallCommandSupplier(
            command = this,
            errorMean = "Single returns null"
        )
    )
}
