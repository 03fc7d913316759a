/*
 * Loads the E911 emergency portal form for the view. The constructor calls participant with this
 * and sets isActive only if it returns true; the first view attach then calls makeRequest if
 * active. makeRequest checks connectivity, zips the portal URL and client instance hash into an
 * E911FormRequestData, and delivers it to the view on the main thread. Failures are logged and
 * shown as a generic error, and no connectivity shows a connection error without any request.
 */
package net.evvotec.sip.ui.mvp.presenters

import com.arellomobile.mvp.InjectViewState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import javax.inject.Inject
import net.evvotec.sip.domain.interactors.e911.IE911PortalInteractor
import net.evvotec.sip.domain.repository.device.INetworkRepository
import net.evvotec.sip.ui.mvp.model.e911.E911FormRequestData
import net.evvotec.sip.ui.mvp.views.E911PortalView
import net.evvotec.sip.utils.extensions.disposeQuietly
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

@InjectViewState
class E911PortalPresenter(participant: (E911PortalPresenter) -> Boolean) :
    BasePresenter<E911PortalView>() {

    @Inject
    lateinit var eIE911PortalInteractor: IE911PortalInteractor

    @Inject
    lateinit var networkRepository: INetworkRepository

    val logger by lazyLogger(AppSoftwareLevel.UI.Presenter, AppFeature.User.Main)

    /**
     * Holds the latest request so a repeated makeRequest can dispose it before starting another.
     */
    private var requestObserver: ConsumerSingleObserver<E911FormRequestData>? = null

    init {
        logger.logMessage("[E911PortalPresenter]")
        // The presenter becomes active only when injection reports success
        if (participant.invoke(this)) {
            isActive = true
        }
    }

    override fun onFirstViewAttach() {
        if (isActive) {
            makeRequest()
        }
    }

    fun makeRequest() {
        // Both internet flags must be true; the status is fetched once per flag.
        if (networkRepository.getNetworkStatus().isInternetAvailable && networkRepository.getNetworkStatus().isInternetValid) {
            viewState.showProgress()
            requestObserver.disposeQuietly()
            // zip emits only once both Singles succeed, putting the hash in the header map under
            // "clientInstanceHash"; an error from either goes to the error callback.
            Single.zip(eIE911PortalInteractor.getE911PortalUrl(), eIE911PortalInteractor.getClientInstanceHash()) { uri, headers -> E911FormRequestData(uri, mapOf("clientInstanceHash" to headers)) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(
                    ConsumerSingleObserver<E911FormRequestData>(
                        { requestData -> viewState.loadContent(requestData) },
                        { throwable ->
                            logger.logThrowableWithObject(throwable, "Can't get emergency form query parameters", null)
                            viewState.showSomethingWentWrongError()
                        }
                    )
                ).also {
                    // The observer is kept for the next makeRequest and also passed to
                    // addDisposable2.
                    requestObserver = it
                    addDisposable2(it)
                }
        } else {
            viewState.showConnectionFailedError()
        }
    }
}
