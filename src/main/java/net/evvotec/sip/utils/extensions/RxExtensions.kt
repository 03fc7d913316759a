/*
 * Adds extension functions and a Java-facing object for RxJava 3 and RxJava 1 streams. They cover
 * null-tolerant dispose and unsubscribe checks, scheduler assignment, fire-and-forget
 * subscription, turning a Single's error into an empty Optional, and bridges between the two
 * RxJava versions in both directions. Every bridge is deferred, so nothing is subscribed until a
 * subscriber arrives. In the RxJava 3 to RxJava 1 direction, unsubscribing on the RxJava 1 side
 * disposes the RxJava 3 subscription. The RxExtensions object and the top-level aliases add no
 * behaviour: each one forwards to one of the extension functions under another name.
 */
package net.evvotec.sip.utils.extensions

import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleOnSubscribe
import io.reactivex.rxjava3.internal.operators.observable.ObservableCreate
import io.reactivex.rxjava3.functions.Supplier
import org.reactivestreams.Publisher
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
 * Each success value is wrapped with Optional.of, and any upstream error is replaced by
 * Optional.empty(), so subscribers never see the upstream error.
 */
fun <T: Any> Single<T>.asSafeOptional(): Single<Optional<T>> = map { Optional.of(it) }
    .onErrorReturnItem(Optional.empty())

/**
 * Null receivers and already-disposed ones are left alone; only a live Disposable has dispose()
 * called.
 */
fun Disposable?.disposeQuietly() {
    // The safe call gives null for a null receiver, and null is not equal to false, so a null
    // receiver skips the branch.
    if (this?.isDisposed == false) {
        this.dispose()
    }
}

/**
 * This is the RxJava 1 counterpart of disposeQuietly: it unsubscribes only when the Subscription
 * is non-null and still subscribed.
 */
fun Subscription?.unsubscribeQuietly() {
    if (this?.isUnsubscribed == false) {
        this.unsubscribe()
    }
}

/**
 * Subscription side effects run on Rx3Schedulers.secondScheduler, and downstream events are
 * delivered on Rx3Schedulers.ioScheduler; the Flowable and Single variants below use the same
 * pair.
 */
fun Completable.ioToMainCompletable(): Completable {
    return this.subscribeOn(Rx3Schedulers.secondScheduler).observeOn(Rx3Schedulers.ioScheduler)
}

/**
 * For a Flowable, observeOn also limits how many items are requested upstream at a time to its
 * default buffer size.
 */
fun <T : Any> Flowable<T>.ioToMainFlowable() : Flowable<T> {
    return this.subscribeOn(Rx3Schedulers.secondScheduler).observeOn(Rx3Schedulers.ioScheduler)
}

fun <T : Any> Single<T>.ioToMainSingle(): Single<T> {
    return this.subscribeOn(Rx3Schedulers.secondScheduler).observeOn(Rx3Schedulers.ioScheduler)
}

/**
 * True only for a non-null Disposable that is still active, so for every input it is the opposite
 * of isDisposedOrNull.
 */
fun Disposable?.isNotDisposed() = this != null && !this.isDisposed

fun Disposable?.isDisposedOrNull() = this == null || this.isDisposed

/**
 * A null Subscription counts as unsubscribed, so callers can treat work that never started and
 * work that has finished alike.
 */
fun Subscription?.isUnsubscribedOrNull() = this == null || this.isUnsubscribed

/**
 * This is a fire-and-forget subscription: completion is ignored, and an error is consumed by this
 * observer instead of going to RxJava's global error handler; the caller gets no handle to cancel
 * the work.
 */
fun Completable.subscribeAndDispose() {
    subscribe(object : DisposableCompletableObserver() {
        override fun onComplete() = Unit

        override fun onError(e: Throwable) {
            // The observer marks itself disposed after an error; after completion it is left as it
            // is.
            dispose()
        }
    })
}

/**
 * The same fire-and-forget pattern for a Single: the value and the error each go to a no-op
 * lambda, and the observer disposes itself after either terminal event.
 */
fun <T: Any> Single<T>.subscribeAndDispose() {
    val onSuccessAction: (T) -> Unit = {}
    val onErrorAction: (Throwable) -> Unit = {}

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
 * CompletableDefer calls completableSupplier.get() on each subscription and subscribes to the
 * source it returns, so no RxJava 3 source exists until someone subscribes.
 */
fun rx.Completable.toRxJava3Completable(): CompletableDefer {
    val completableSupplier = CompletableCreateSupplier(this)
    @Suppress("UNCHECKED_CAST")
    return CompletableDefer(completableSupplier as Supplier<CompletableSource>)
}

/**
 * This uses the same deferred pattern for a Flowable: FlowableDefer asks the FlowableSourceCreator
 * supplier for a Publisher on each subscription, built with the caller's BackpressureStrategy and
 * the given message; the element type widens to T?.
 */
fun <T : Any> rx.Observable<T>.toRxJava3Flowable(
    callStrategy: BackpressureStrategy
): FlowableDefer<T?> {
    return FlowableDefer(
        FlowableSourceCreator(
            callStrategy,
            this,
            "Observable returns null"
        ) as Supplier<Publisher<T?>>
    )
}

fun <T : Any> rx.Observable<T>.toRxJava3Observable():
        ObservableDefer<T?> = ObservableDefer(
    // The same source CallCommandSupplier kind 0 builds.
    Supplier<ObservableSource<T>> {
        // ObservableCreate invokes the ObservableOnSubscribe with a new emitter for every
        // subscriber, so each subscriber gets its own bridge run.
        ObservableCreate(RxBridgeSubscriber(this, "Observable returns null") as ObservableOnSubscribe<T>)
    }
)

fun Completable.toRxJava1Completable(): rx.Completable {
    // defer waits for an RxJava 1 subscriber; fromEmitter then subscribes to this RxJava 3
    // Completable and forwards completion or the error to that subscriber's emitter.
    return rx.Completable.defer {
        rx.Completable.fromEmitter { emitter: rx.CompletableEmitter ->
            val disposable = subscribe(
                { emitter.onCompleted() },
                { throwable: Throwable -> emitter.onError(throwable) }
            )
            // Unsubscribing on the RxJava 1 side runs this cancellation, which disposes the RxJava
            // 3 subscription so the upstream work stops too.
            emitter.setCancellation { disposable.dispose() }
        }
    }
}

/**
 * Items, errors and completion are forwarded one to one; callStrategy decides what happens when
 * items arrive faster than the RxJava 1 subscriber requests them, for example BUFFER queues them
 * and DROP discards the excess.
 */
fun <T : Any> io.reactivex.rxjava3.core.Observable<T>.toRxJava1Observable(
    callStrategy: Emitter.BackpressureMode
): rx.Observable<T> {
    return rx.Observable.defer {
        rx.Observable.create<T>({ emitter: Emitter<T> ->
            val disposable = subscribe(
                { value: T -> emitter.onNext(value) },
                { error: Throwable -> emitter.onError(error) },
                emitter::onCompleted
            )
            // Without this cancellation, an unsubscribed RxJava 1 subscriber would leave the
            // RxJava 3 Observable running and emitting into a cancelled emitter.
            emitter.setCancellation { disposable.dispose() }
        }, callStrategy)
    }
}

/**
 * The Single bridge is built the same way: success or error goes to the RxJava 1 emitter, and
 * unsubscribing disposes the RxJava 3 subscription.
 */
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

/**
 * SingleDefer calls this supplier on each subscription, so every subscriber gets its own
 * Single.create source driven by SingleBridgeSubscriber.
 */
fun <T : Any> rx.Single<T>.toRxJava3Single(): SingleDefer<T?> {
    return SingleDefer(
        // The same source CallCommandSupplier kind 1 builds.
        Supplier<SingleSource<T>> {
            Single.create(SingleBridgeSubscriber(this, "Single returns null") as SingleOnSubscribe<T>)
        }
    )
}

/** The same helpers under the names other callers import. */
fun Subscription?.unsubscribeSafely() = unsubscribeQuietly()

fun Subscription?.isNullOrUnsubscribed() = isUnsubscribedOrNull()

fun <T : Any> Single<T>.safeOptional(): Single<Optional<T>> = asSafeOptional()

fun Completable.ioToMain(): Completable = ioToMainCompletable()

fun <T : Any> Single<T>.ioToMain(): Single<T> = ioToMainSingle()

/**
 * The same helpers as members, for callers that name them through RxExtensions (Java, and Kotlin
 * written in the Java style), under each name those callers use.
 */
object RxExtensions {
    // Each @JvmStatic member compiles to a static method, so Java calls it as
    // RxExtensions.disposeQuietly(d); the three dispose names behave identically.
    @JvmStatic fun disposeQuietly(disposable: Disposable?) = disposable.disposeQuietly()
    @JvmStatic fun disposeSafely(disposable: Disposable?) = disposable.disposeQuietly()
    @JvmStatic fun safeDispose(disposable: Disposable?) = disposable.disposeQuietly()

    @JvmStatic fun unsubscribeQuietly(subscription: Subscription?) = subscription.unsubscribeQuietly()
    @JvmStatic fun unsubscribeSafely(subscription: Subscription?) = subscription.unsubscribeQuietly()
    @JvmStatic fun safeUnsubscribe(subscription: Subscription?) = subscription.unsubscribeQuietly()
    @JvmStatic fun unsubscribe(subscription: Subscription?) = subscription.unsubscribeQuietly()

    @JvmStatic fun isDisposedOrNull(disposable: Disposable?) = disposable.isDisposedOrNull()
    @JvmStatic fun isNullOrDisposed(disposable: Disposable?) = disposable.isDisposedOrNull()
    @JvmStatic fun isNotDisposed(disposable: Disposable?) = disposable.isNotDisposed()
    // Returns true for a null Subscription or one that is already unsubscribed, the same test as
    // isUnsubscribedOrNull.
    @JvmStatic fun isInactive(subscription: Subscription?) = subscription.isUnsubscribedOrNull()

    @JvmStatic fun ioToMainCompletable(completable: Completable) = completable.ioToMainCompletable()
    @JvmStatic fun <T : Any> ioToMainSingle(single: Single<T>) = single.ioToMainSingle()
    @JvmStatic fun <T : Any> ioToMainFlowable(flowable: Flowable<T>) = flowable.ioToMainFlowable()
    // The applySchedulers overloads apply the same secondScheduler and ioScheduler pair as the
    // ioToMain functions; the argument type picks which overload runs.
    @JvmStatic fun applySchedulers(completable: Completable) = completable.ioToMainCompletable()
    @JvmStatic fun <T : Any> applySchedulers(single: Single<T>) = single.ioToMainSingle()
    // Unlike the ioToMain helpers, subscribeOnIo only sets where subscription happens, on
    // Rx3Schedulers.getIoScheduler(), and leaves delivery on whatever thread emits.
    @JvmStatic fun subscribeOnIo(completable: Completable): Completable =
        completable.subscribeOn(Rx3Schedulers.getIoScheduler())
    @JvmStatic fun <T : Any> subscribeOnIo(single: Single<T>): Single<T> =
        single.subscribeOn(Rx3Schedulers.getIoScheduler())

    @JvmStatic fun subscribeAndDispose(completable: Completable) = completable.subscribeAndDispose()
    @JvmStatic fun subscribeSafely(completable: Completable) = completable.subscribeAndDispose()
    @JvmStatic fun <T : Any> subscribeAndDispose(single: Single<T>) = single.subscribeAndDispose()
    @JvmStatic fun <T : Any> subscribeSingleAndDispose(single: Single<T>) = single.subscribeAndDispose()
    // This overload takes a Completable, so it behaves exactly like
    // subscribeAndDispose(completable).
    @JvmStatic fun subscribeSingleAndDispose(completable: Completable) = completable.subscribeAndDispose()

    // RxJava 3 to RxJava 1.
    @JvmStatic fun <T : Any> toRxJava1Single(single: Single<T>) = single.toRxJava1Single()
    @JvmStatic fun <T : Any> toV1Single(single: Single<T>) = single.toRxJava1Single()
    @JvmStatic fun <T : Any> toRx1(single: Single<T>) = single.toRxJava1Single()
    @JvmStatic fun <T : Any> toV1(single: Single<T>) = single.toRxJava1Single()
    @JvmStatic fun toRxJava1Completable(completable: Completable) = completable.toRxJava1Completable()
    @JvmStatic fun toV1Completable(completable: Completable) = completable.toRxJava1Completable()
    @JvmStatic fun completableToRx1(completable: Completable) = completable.toRxJava1Completable()
    @JvmStatic fun toRx1(completable: Completable) = completable.toRxJava1Completable()
    @JvmStatic fun toV1(completable: Completable) = completable.toRxJava1Completable()
    @JvmStatic fun <T : Any> toRxJava1Observable(
        observable: io.reactivex.rxjava3.core.Observable<T>,
        callStrategy: Emitter.BackpressureMode
    ) = observable.toRxJava1Observable(callStrategy)
    @JvmStatic fun <T : Any> toRx1Observable(
        observable: io.reactivex.rxjava3.core.Observable<T>,
        callStrategy: Emitter.BackpressureMode
    ) = observable.toRxJava1Observable(callStrategy)
    // The overloads without a mode fix it to BUFFER, so when the RxJava 1 subscriber is slow,
    // items queue up without bound instead of being dropped.
    @JvmStatic fun <T : Any> toV1Observable(observable: io.reactivex.rxjava3.core.Observable<T>) =
        observable.toRxJava1Observable(Emitter.BackpressureMode.BUFFER)
    @JvmStatic fun <T : Any> toRxJava1(observable: io.reactivex.rxjava3.core.Observable<T>) =
        observable.toRxJava1Observable(Emitter.BackpressureMode.BUFFER)
    @JvmStatic fun <T : Any> toV1(observable: io.reactivex.rxjava3.core.Observable<T>) =
        observable.toRxJava1Observable(Emitter.BackpressureMode.BUFFER)

    // RxJava 1 to RxJava 3.
    @JvmStatic fun <T : Any> toRxJava3Single(single: rx.Single<T>) = single.toRxJava3Single()
    @JvmStatic fun <T : Any> toV3Single(single: rx.Single<T>) = single.toRxJava3Single()
    @JvmStatic fun <T : Any> toSingle(single: rx.Single<T>) = single.toRxJava3Single()
    @JvmStatic fun <T : Any> toV3(single: rx.Single<T>) = single.toRxJava3Single()
    @JvmStatic fun toRxJava3Completable(completable: rx.Completable) = completable.toRxJava3Completable()
    @JvmStatic fun toV3Completable(completable: rx.Completable) = completable.toRxJava3Completable()
    @JvmStatic fun toCompletable(completable: rx.Completable) = completable.toRxJava3Completable()
    // lift only converts the RxJava 1 Completable, exactly like toRxJava3Completable.
    @JvmStatic fun lift(completable: rx.Completable) = completable.toRxJava3Completable()
    @JvmStatic fun toV3(completable: rx.Completable) = completable.toRxJava3Completable()
    @JvmStatic fun <T : Any> toRxJava3Observable(observable: rx.Observable<T>) = observable.toRxJava3Observable()
    @JvmStatic fun <T : Any> toV3Observable(observable: rx.Observable<T>) = observable.toRxJava3Observable()
    @JvmStatic fun <T : Any> toRxJava3Flowable(observable: rx.Observable<T>, callStrategy: BackpressureStrategy) =
        observable.toRxJava3Flowable(callStrategy)

    /** An error or no value becomes an empty Optional. */
    @JvmStatic fun <T : Any> toOptional(single: Single<T>) = single.asSafeOptional()
    @JvmStatic fun <T : Any> asSafeOptional(single: Single<T>) = single.asSafeOptional()
}

/** rx3 Observable to RxJava 1, under the name some callers use. */
fun <T : Any> io.reactivex.rxjava3.core.Observable<T>.toObservable(
    callStrategy: Emitter.BackpressureMode
): rx.Observable<T> = toRxJava1Observable(callStrategy)
