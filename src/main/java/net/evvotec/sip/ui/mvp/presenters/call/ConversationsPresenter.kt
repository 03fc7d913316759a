/*
 * Presents the call list on the conversations screen. Construction injects dependencies from the
 * calls component. On the first view attach, the presenter subscribes to the interactor's callback
 * observable, doing the work on the IO scheduler and delivering on the main thread. Each emitted
 * list is pushed to the view and errors are logged. The observer is registered with the
 * presenter's disposables.
 */
package net.evvotec.sip.ui.mvp.presenters.call

import com.arellomobile.mvp.InjectViewState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import javax.inject.Inject
import net.evvotec.sip.di.application.user.calls.CallsComponent
import net.evvotec.sip.domain.interactors.call.ICallsInteractor
import net.evvotec.sip.ui.mvp.presenters.BasePresenter
import net.evvotec.sip.ui.mvp.views.call.IConversationsView
import net.evvotec.sip.utils.rx.Rx3Schedulers
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.lazyLogger

@InjectViewState
class ConversationsPresenter(component: CallsComponent?) :
    BasePresenter<IConversationsView>() {

    /**
     * Created on first access, tagged with the presenter level and the calls feature.
     */
    private val logger: Lazy<ILogger> = lazyLogger(
        AppSoftwareLevel.UI.Presenter,
        AppFeature.User.Calls
    )

    /**
     * Set only by injection in init, so onFirstViewAttach needs a non-null component; otherwise
     * the lateinit access throws.
     */
    @Inject
    lateinit var callInteractor: ICallsInteractor

    init {
        // With a null component, nothing is injected and isActive is left unchanged.
        if (component != null) {
            component.injectConversationsPresenter(this)
            isActive = true
        }
    }

    override fun onFirstViewAttach() {
        val callsObservable = callInteractor.createCallbackObservable()
            .subscribeOn(Rx3Schedulers.ioScheduler)
            .observeOn(AndroidSchedulers.mainThread())
        // Arguments follow RxJava 3's order: next, error, complete and subscribe. Complete and
        // subscribe are no-ops, and each emission is cast to List before it reaches the view.
        val observer = LambdaObserver(
            Consumer { calls -> view.updateCalls(calls as List<*>) },
            Consumer { throwable: Throwable -> logger.value.logThrowable(throwable, null) },
            Functions.EMPTY_ACTION,
            Functions.emptyConsumer()
        )
        callsObservable.subscribe(observer)
        // Registered so the subscription is disposed along with the presenter's other disposables.
        addDisposable2(observer)
    }
}
