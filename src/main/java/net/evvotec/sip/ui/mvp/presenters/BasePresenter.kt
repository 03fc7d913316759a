package net.evvotec.sip.ui.mvp.presenters

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.MvpView
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import net.evvotec.sip.domain.interactors.messaging.NoOpAction
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger
import rx.Observable
import rx.Single
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action0
import rx.internal.operators.OperatorDoOnSubscribe
import rx.subscriptions.CompositeSubscription

/**
 * Tracks RxJava 1 subscriptions and RxJava 3 disposables separately; both are handled in
 * onDestroy.
 */
abstract class BasePresenter<T : MvpView?>() : MvpPresenter<T>() {

    /** Named apart from the loggers that subclasses declare for their own features. */
    val baseLogger = lazyLogger(AppSoftwareLevel.UI.Presenter, AppFeature.Common)
    var isActive: Boolean = false

    /** The view state, under the name that the presenters' helper classes read it by. */
    val view: T
        get() = viewState

    /** Some presenters record their injection under this name; it is the same flag as isActive. */
    var isInjected: Boolean
        get() = isActive
        set(value) {
            isActive = value
        }

    /** The same flag again, under the name other presenters use. */
    var isInjectionCompleted: Boolean
        get() = isActive
        set(value) {
            isActive = value
        }

    private val subscriptions = CompositeSubscription()
    private val disposables = CompositeDisposable()

    override fun onDestroy() {
        subscriptions.clear()
        disposables.dispose()
        isActive = false
    }

    /**
     * A null is ignored so callers can pass a nullable result directly.
     */
    fun addDisposable(disposable: Disposable?) {
        if (disposable != null) {
            disposables.add(disposable)
        }
    }

    fun addSubscription(subscription: Subscription?) {
        if (subscription != null) {
            subscriptions.add(subscription)
        }
    }

    /**
     * Keeps this subscription until the presenter is destroyed.
     */
    @JvmName("addSubscriptionOf")
    fun Subscription.addSubscription() = addSubscription(this)

    fun addDisposable2(disposable: Disposable?) = addDisposable(disposable)

    protected fun disposeOnDestroy(disposable: Disposable?) = addDisposable(disposable)

    protected fun unsubscribeOnDestroy(disposable: Disposable?) = addDisposable(disposable)

    protected fun <D : Disposable> D.disposeOnDestroy(): D = also { addDisposable(it) }

    /** Keeps the disposable until destroy, like disposeOnDestroy. */
    protected fun <D : Disposable> D.connect(): D = also { addDisposable(it) }

    /** Subscribes on the main thread and keeps the subscription until destroy. */
    protected fun <V> Observable<V>.subscribeObservable(onError: (Throwable) -> Unit, onNext: (V) -> Unit): Subscription =
        observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onNext(it) }, { onError(it) })
            .also { addSubscription(it) }

    /** RxJava 3 form of subscribeObservable; the disposable is kept until destroy. */
    protected fun <V : Any> io.reactivex.rxjava3.core.Observable<V>.subscribeRx2Observable(
        onError: (Throwable) -> Unit,
        onNext: (V) -> Unit
    ): Disposable =
        observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ onNext(it) }, { onError(it) })
            .also { addDisposable(it) }

    protected fun <V> Single<V>.subscribeSingle(onError: (Throwable) -> Unit, onSuccess: (V) -> Unit): Subscription =
        subscribe({ onSuccess(it) }, { onError(it) })
            .also { addSubscription(it) }

    // Delivers the stream's events on the main thread and keeps the subscription until destroy
    fun <V> Observable<V>.subscribeOnUi(
        complete: Function0<Unit>? = null,
        error: Function1<Throwable, Unit> = { baseLogger.value.logThrowable(it, null) },
        function: Function1<V, Unit>
    ): Subscription {
        val subscription = this.observeOn(AndroidSchedulers.mainThread())
            .lift(OperatorDoOnSubscribe<V>(NoOpAction(1)))
            .subscribe(
                { value -> function(value) },
                { throwable ->
                    error(throwable)
                    // complete also runs after error, so it works as a final callback for either
                    // outcome.
                    complete?.invoke()
                },
                { complete?.invoke() }
            )
        addSubscription(subscription)
        return subscription
    }

    /**
     * Delivers the stream's events on the main thread. The caller keeps the subscription.
     */
    fun <V> subscribeOnUi(
        observable: Observable<V>,
        onSuccessAction: Function1<V, Unit>,
        onErrorAction: Function1<Throwable, Unit>
    ): Subscription = observable.observeOn(AndroidSchedulers.mainThread())
        .subscribe({ value -> onSuccessAction(value) }, { throwable -> onErrorAction(throwable) })

    /**
     * success may be null, in which case the value is dropped; failed is required.
     */
    fun <V> subscribeSingleOnUi(
        stream: Single<V>,
        preconditions: Function0<Unit>? = null,
        failed: Function1<Throwable, Unit>,
        success: Function1<V, Unit>? = null
    ): Subscription {
        // preconditions is optional; a null one makes the wrapped Action0 do nothing.
        val subscription = stream.observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(Action0 { preconditions?.invoke() })
            .subscribe(
                { value -> success?.invoke(value) },
                { throwable -> failed(throwable) }
            )
        // Tracked with the others and handled in onDestroy.
        addSubscription(subscription)
        return subscription
    }
}
