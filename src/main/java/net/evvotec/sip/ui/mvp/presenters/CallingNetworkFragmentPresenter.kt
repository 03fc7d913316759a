/*
 * Lets the user choose whether calls go through the carrier network, and saves that choice to the
 * server together with the configured phone number. Dependencies are injected in init only when a
 * component is provided, and attachView returns early when they were not. On attach the view
 * receives the formatted number and the locally stored network flag. updatePreferredCallingNetwork
 * checks the number and connectivity, then sends the settings request while a progress dialog is
 * shown. On success it stores the flag, navigates to the calls screen, tracks analytics and
 * switches contact synchronization to match.
 */
package net.evvotec.sip.ui.mvp.presenters

import com.arellomobile.mvp.InjectViewState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import net.evvotec.sip.data.datasource.storages.ICallingNetworkStorage
import net.evvotec.sip.data.model.callthrough.DevicePSTNSettingsRequest
import net.evvotec.sip.di.application.user.profile.ProfileComponent
import net.evvotec.sip.domain.analytics.CallThroughAnalyticsHelper
import net.evvotec.sip.domain.interactors.settings.ICallThroughInteractor
import net.evvotec.sip.ui.mvp.transitions.profile.settings.NetworkCallingScreenTransitions
import net.evvotec.sip.ui.mvp.views.ICallingNetworkView
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger
import net.evvotec.sipdata.utils.phone.PhoneUtils
import javax.inject.Inject

@InjectViewState
class CallingNetworkFragmentPresenter(
    component: ProfileComponent?
) : BasePresenter<ICallingNetworkView>() {

    init {
        if (component != null) {
            component.injectCallingNetworkFragmentPresenter(this)
            isInjectionCompleted = true
        }
    }

    @Inject
    lateinit var callingNetworkStorage: ICallingNetworkStorage

    @Inject
    lateinit var callThroughInteractor: ICallThroughInteractor

    @Inject
    lateinit var analyticsHelper: CallThroughAnalyticsHelper

    @Inject
    lateinit var screenTransitions: NetworkCallingScreenTransitions

    private val logger by lazyLogger(AppSoftwareLevel.UI.Presenter, AppFeature.User.Profile)

    override fun attachView(view: ICallingNetworkView?) {
        super.attachView(view)
        // Without injection the lateinit fields are unset, so the view is left without values.
        if (!isInjectionCompleted) return

        val selectedPhoneNumber = callThroughInteractor.getFormattedSwitchToCarrierPhoneNumber().orEmpty()
        viewState.updatePhoneNumber(selectedPhoneNumber)
        viewState.updateCallingNetwork(callingNetworkStorage.isCallingNetworkEnabled())
    }

    fun updatePreferredCallingNetwork(saveCallback: () -> Unit, useCallThrough: Boolean) {

        // The unformatted number is used for validation, the request and analytics, while
        // attachView shows the formatted variant.
        val phoneNumber = callThroughInteractor.getSwitchToCarrierPhoneNumber2()
        if (phoneNumber.isNullOrEmpty()) {
            viewState.notifyInvalidPhoneNumber()
            return
        }

        // An offline save is rejected before any request is made and reuses the generic
        // saving-failed message.
        if (!callThroughInteractor.isNetworkAvailable()) {
            viewState.notifySettingsSavingFailed()
            return
        }

        // The dialog is shown on subscribe and hidden in doFinally, so it closes after both
        // success and failure.
        callThroughInteractor.updateDevicePSTNSettings(
            DevicePSTNSettingsRequest(
                phoneNumber = PhoneUtils.getNormalizedCountryCodePhoneNumber(phoneNumber),
                isCarrierNetworkEnabled = useCallThrough
            )
        )
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { viewState.showSavingProgressDialog() }
            .doFinally { viewState.hideSavingProgressDialog() }
            .subscribe({
                // The caller's callback runs first, then the flag is written locally so later
                // attachView calls show the saved value.
                saveCallback()
                callingNetworkStorage.setCallingNetworkEnabled(useCallThrough)
                screenTransitions.goToCallsFragment()
                viewState.notifySettingsSaved()

                analyticsHelper.trackCallingNetworkChanged(phoneNumber, useCallThrough)
                // Synchronization follows the new choice: enabled with call-through, disabled
                // without it.
                if (useCallThrough) {
                    callThroughInteractor.enableContactsSynchronization()
                } else {
                    callThroughInteractor.disableContactsSynchronization()
                }
            }, {
                // The local flag is not written on failure, so storage keeps the value from the
                // last successful save.
                logger.logThrowable(it)
                viewState.notifySettingsSavingFailed()
            })
            .disposeOnDestroy()
    }
}
