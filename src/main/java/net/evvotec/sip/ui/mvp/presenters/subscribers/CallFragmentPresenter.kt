/*
 * Presenter for the call screen that keeps the flip and more buttons in step with network state,
 * shows a wireless-routing notice and serves the user's extension and carrier mobile number to the
 * view. Injection happens only when a component is passed; with a null component the lateinit
 * fields stay unset and any method that reads them throws. Each attach replaces the previous
 * network subscription and takes the mediator's routing value, clearing it. The two click or
 * refresh methods each start a one-off stream whose result goes to the view state on the main
 * thread.
 */
package net.evvotec.sip.ui.mvp.presenters.subscribers

import com.arellomobile.mvp.InjectViewState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject
import net.evvotec.sip.di.application.user.calls.CallsComponent
import net.evvotec.sip.domain.analytics.SipAnalyticsHelper
import net.evvotec.sip.domain.analytics.call.ActiveCallAnalyticsHelper
import net.evvotec.sip.domain.interactors.call.ICallsInteractor
import net.evvotec.sip.domain.interactors.contact.IGetMobileNumberInteractor
import net.evvotec.sip.domain.mediator.CallMessageMediator
import net.evvotec.sip.domain.model.contact.newcontact.ActiveDirectoryContact
import net.evvotec.sip.sip.SipPermissionChecker
import net.evvotec.sip.ui.mvp.presenters.BasePresenter
import net.evvotec.sip.ui.mvp.views.ICallFragmentView
import net.evvotec.sip.utils.extensions.disposeQuietly
import net.evvotec.sip.utils.rx.Rx3Schedulers
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger
import net.evvotec.sipdata.utils.phone.PhoneUtils

@InjectViewState
class CallFragmentPresenter(component: CallsComponent?) : BasePresenter<ICallFragmentView>() {

    @Inject
    lateinit var callsInteractor: ICallsInteractor

    @Inject
    lateinit var activeCallAnalyticsHelper: ActiveCallAnalyticsHelper

    @Inject
    lateinit var sipAnalyticsHelper: SipAnalyticsHelper

    @Inject
    lateinit var sipPermissionChecker: SipPermissionChecker

    @Inject
    lateinit var callMessageMediator: CallMessageMediator
    
    @Inject
    lateinit var getGsmNumberInteractor: IGetMobileNumberInteractor

    val logger by lazyLogger(AppSoftwareLevel.UI.Presenter, AppFeature.User.Calls)
    private var networkStateObserver: Disposable? = null

    init {
        // Injection and the active flag both depend on the component, so a presenter built with
        // null never reaches the injected collaborators safely.
        if (component != null) {
            component.injectCallFragmentPresenter(this)
            isActive = true
        }
    }

    override fun attachView(view: ICallFragmentView) {
        super.attachView(view)
        // Subscribe to network state
        networkStateObserver.disposeQuietly()
        addDisposable(
            callsInteractor.observeNetworkState()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Rx3Schedulers.getIoScheduler())
                .subscribe({
                    viewState.setFlipAndMoreButtonEnabled(it)
                }, { e -> logger.logThrowable(e, null) })
                .also { networkStateObserver = it })

        // Read the value before clearing it: the mediator field is a one-shot signal, so the
        // notice appears on the first attach after it is set and not on later re-attaches.
        val callRoutedToWireless = callMessageMediator.callRoutedToWireless

        // Consume the mediator value
        callMessageMediator.callRoutedToWireless = null

        // Any non-null value triggers the notice; its contents are not used.
        with(callRoutedToWireless) {
            when {
                this != null -> {
                    view.showCallRoutedToWireless()
                }
                else -> { /* Do nothing */ }
            }
        }
    }


    /**
     * Get extension number - refresh user info from the Active Directory contact
     */
    fun refreshActiveDirectoryExtension() {
        // The cast yields null when the loaded user is not an ActiveDirectoryContact or has no
        // extension, and that null is passed on to the view.
        addDisposable(callsInteractor
                .loadContacts()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Rx3Schedulers.getIoScheduler())
                .subscribe({ user ->
                    viewState.setCurrentUserExtensionNumber((user as? ActiveDirectoryContact)?.extension?.number)
                }, { e ->
                    logger.logThrowable(e, null)
                }))
    }

    fun switchToCarrierClicked() {
        // No subscribeOn here, so getMobileNumber runs on the subscribing thread unless the
        // interactor switches schedulers itself.
        addDisposable(
            getGsmNumberInteractor
                .getMobileNumber()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { mobileNumber ->
                        viewState?.showSwitchToCarrier(PhoneUtils.formatPhoneNumber(mobileNumber))
                    },
                    { throwable ->
                        logger.logThrowable(throwable, null)
                        // On failure the view still gets the switch-to-carrier call, with null
                        // instead of a formatted number.
                        viewState?.showSwitchToCarrier(null)
                    }
                )
        )
    }
}
