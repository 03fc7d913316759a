/*
 * Starts a call-through request to a destination number and reports the outcome to the view and to
 * analytics. sendRequest shows a progress bar and cancels any earlier request.
 * CallThroughSingleSupplier then builds the work lazily when it is subscribed, and the result is
 * observed on the main thread. Success dismisses the progress bar and notifies the view. Failure
 * maps the error to an analytics reason, dismisses the progress bar and asks the view to retry
 * with the same number. Dependencies are injected only when a user component is passed in.
 */
package net.evvotec.sip.ui.mvp.presenters

import com.arellomobile.mvp.InjectViewState
import net.evvotec.sip.domain.analytics.ParamValues
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject
import net.evvotec.sip.data.datasource.storages.ICallingNetworkStorage
import net.evvotec.sip.data.datasource.storages.IGlobalStorage
import net.evvotec.sip.di.application.user.UserComponent
import net.evvotec.sip.domain.analytics.SipAnalyticsHelper
import net.evvotec.sip.domain.interactors.call.IConnectionStateService
import net.evvotec.sip.domain.interactors.call.ISoftphoneController
import net.evvotec.sip.domain.repository.device.INetworkRepository
import net.evvotec.sip.ui.mvp.views.ICallThroughView
import net.evvotec.sip.utils.ui.CallingUtils
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

@InjectViewState
class CallThroughPresenter(
    userComponent: UserComponent?
) : BasePresenter<ICallThroughView>() {
    @Inject
    internal lateinit var globalStorage: IGlobalStorage

    @Inject
    internal lateinit var callingNetworkStorage: ICallingNetworkStorage

    @Inject
    internal lateinit var softphoneController: ISoftphoneController

    @Inject
    internal lateinit var callingUtils: CallingUtils

    @Inject
    internal lateinit var sipAnalyticsHelper: SipAnalyticsHelper

    @Inject
    internal lateinit var connectionStateService: IConnectionStateService

    @Inject
    internal lateinit var networkRepository: INetworkRepository

    private var sendRequestObserver: Disposable? = null

    private val logger by lazyLogger(AppSoftwareLevel.UI.Presenter, AppFeature.User.Calls)

    init {
        userComponent?.injectCallThroughPresenter(this)
            ?.also { isActive = true }
    }

    fun sendRequest(destinationNumber: String) {
        viewState.showCallThroughProgressBar()
        // Disposing first means a result from an earlier request never reaches the view after a
        // newer one starts.
        sendRequestObserver?.dispose()
        sendRequestObserver = Single.defer(CallThroughSingleSupplier(this@CallThroughPresenter, destinationNumber))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    logger.logObjectDebug("call through finished with success, number=$destinationNumber", null)
                    viewState.dismissCallThroughProgressBar()
                    viewState.onRequestSuccess()
                },
                { error ->
                    val errorReason = when (error) {
                        is StartCallThroughError.SipNotRegistered -> ParamValues.SIP_NOT_REGISTERED
                        is StartCallThroughError.NoNetworkConnection -> ParamValues.OFFLINE
                        is StartCallThroughError.InvalidPhoneNumber -> ParamValues.CALL_NOT_AVAILABLE
                        else -> ParamValues.SIP_NOT_REGISTERED
                    }
                    // SipNotRegistered gives SIP_NOT_REGISTERED, NoNetworkConnection gives OFFLINE
                    // and InvalidPhoneNumber gives CALL_NOT_AVAILABLE, while any other error also
                    // falls back to SIP_NOT_REGISTERED.
                    sipAnalyticsHelper.sendCallOutgoingError(errorReason)
                    // The progress bar is dismissed on both paths, so it never stays on screen
                    // after the request ends.
                    viewState.dismissCallThroughProgressBar()
                    viewState.onRetryRequest(destinationNumber)
                }
            )
            .also(::addDisposable)
    }
}
