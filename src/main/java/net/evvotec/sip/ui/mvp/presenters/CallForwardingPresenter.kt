/*
 * Loads what a web view needs to show the call forwarding form, and passes messages from that page
 * back to the view. makeRequest checks the network, then combines the routing URL with a token
 * that becomes a Bearer Authorization header, and hands both to the view as one
 * CallForwardingFormRequestData on the main thread. The request starts on first attach only when
 * injection succeeded in init. Any failure is logged and shown as a generic error, and
 * requestObserver holds the latest subscription so a repeated call replaces the earlier one.
 */
package net.evvotec.sip.ui.mvp.presenters

import android.webkit.JavascriptInterface
import com.arellomobile.mvp.InjectViewState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject
import net.evvotec.sip.di.application.user.profile.ProfileComponent
import net.evvotec.sip.domain.interactors.callforwarding.ICallForwardingInteractor
import net.evvotec.sip.domain.repository.device.INetworkRepository
import net.evvotec.sip.ui.mvp.model.callforwarding.CallForwardingFormRequestData
import net.evvotec.sip.ui.mvp.views.ICallForwardingView
import net.evvotec.sip.utils.extensions.disposeQuietly
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

@InjectViewState
class CallForwardingPresenter(userComponent: ProfileComponent?) : BasePresenter<ICallForwardingView>() {

    @Inject
    internal lateinit var callForwardingInteractor: ICallForwardingInteractor

    @Inject
    internal lateinit var networkRepository: INetworkRepository

    val logger by lazyLogger(AppSoftwareLevel.UI.Presenter, AppFeature.User.Main)

    private var requestObserver: Disposable? = null

    init {
        // isActive is set only when a component is given and the injection call returns non-null;
        // with a null component the lateinit fields stay unset, so makeRequest must not run.
        userComponent?.injectCallForwardingPresenter(this)?.also { isActive = true }
    }

    override fun onFirstViewAttach() {
        // Dependencies are only present when a component was supplied
        if (isActive) makeRequest()
    }

    fun makeRequest() {
        // Both flags must be true, and getNetworkStatus is read once for each flag.
        if (networkRepository.getNetworkStatus().isInternetAvailable && networkRepository.getNetworkStatus().isInternetValid) {
            viewState.showProgress()
            requestObserver.disposeQuietly()
            // Example: token abc gives the headers {Authorization: Bearer abc}; if either source
            // fails, zip fails and only the error branch runs.
            requestObserver = Single.zip(
                callForwardingInteractor.getRoutingUrl(),
                callForwardingInteractor.fetchCallRouting().map { token -> mapOf("Authorization" to "Bearer $token") }
            ) { uri, headers -> CallForwardingFormRequestData(uri, headers) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { requestData ->
                        viewState.loadContent(requestData)
                    },
                    { throwable ->
                        logger.logThrowableWithObject(
                            throwable, "Can't get call forwarding form query parameters", null
                        )
                        viewState.showSomethingWentWrongError()
                    }
                )
        } else {
            // On this offline path no progress is shown and no request is made.
            viewState.showConnectionFailedError()
        }
    }

    // Called from JavaScript of the page shown in the web view
    @JavascriptInterface
    fun onMessageReceived(data: String) {
        // Page script calls this on the WebView's bridge thread, so the text, unchanged, is
        // handed to the view on the main thread.
        AndroidSchedulers.mainThread().scheduleDirect { viewState.showMessageFromPortal(data) }
    }
}
