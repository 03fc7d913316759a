/*
 * Runs a screen where the user edits a phone number that is sent to the server as a device PSTN
 * setting. On first attach it shows the stored number. If none is stored, it fetches the device's
 * mobile number asynchronously instead. Each edit is compared with the stored value to enable
 * saving and to decide whether leaving needs a discard prompt. Saving checks the length, formats
 * the number to E.164 with a plus prefix, checks the network, sends the request, and on success
 * stores the number and closes the screen.
 */
package net.evvotec.sip.ui.mvp.presenters

import com.arellomobile.mvp.InjectViewState
import com.daldevo.uanalytics.event.Event
import net.evvotec.sip.domain.analytics.EventNames
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import net.evvotec.sip.data.datasource.storages.ICallingNetworkStorage
import net.evvotec.sip.data.model.callthrough.DevicePSTNSettingsRequest
import net.evvotec.sip.di.application.user.profile.ProfileComponent
import net.evvotec.sip.domain.analytics.CallThroughAnalyticsHelper
import net.evvotec.sip.domain.interactors.contact.IGetMobileNumberInteractor
import net.evvotec.sip.domain.interactors.settings.ICallThroughInteractor
import net.evvotec.sip.ui.mvp.transitions.profile.settings.NetworkCallingSettingScreenTransitions
import net.evvotec.sip.ui.mvp.views.ICallingNetworkSettingView
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger
import net.evvotec.sipdata.utils.phone.PhoneUtils

@InjectViewState
internal class CallingNetworkSettingFragmentPresenter(
    internal val isInitialSetup: Boolean,
    component: ProfileComponent?
) : BasePresenter<ICallingNetworkSettingView>() {
    @Inject
    lateinit var getGsmNumberInteractor: IGetMobileNumberInteractor
    @Inject
    lateinit var callingNetworkStorage: ICallingNetworkStorage
    @Inject
    lateinit var callThroughAnalyticsHelper: CallThroughAnalyticsHelper
    @Inject
    lateinit var callThroughInteractor: ICallThroughInteractor
    @Inject
    lateinit var transitions: NetworkCallingSettingScreenTransitions
    private val logger by lazyLogger(AppSoftwareLevel.UI.Presenter, AppFeature.User.Profile)
    /**
     * Set true once a number has been shown, from storage or from the mobile-number lookup, and
     * never reset; onBackClicked uses it.
     */
    private var gsmNumberFilled: Boolean = false
    var phoneNumber: String = ""
    /**
     * The last stored number, against which edits are compared with their separators stripped.
     */
    private var savedPhoneNumber: String = ""

    /**
     * The presenter is marked active only when a component injects it; without injection the
     * lateinit fields stay unset, and the methods guarded by isActive do nothing.
     */
    init {
        if (component != null) {
            component.injectCallingNetworkSettingFragmentPresenter(this)
            isActive = true
        }
    }

    override fun onFirstViewAttach() {
        if (!isActive) return
        savedPhoneNumber = callThroughInteractor.getSwitchToCarrierPhoneNumber2()

        if (savedPhoneNumber.isNotBlank()) {
            phoneNumber = savedPhoneNumber
            gsmNumberFilled = true
            (viewState as? ICallingNetworkSettingView)?.updatePhoneNumber(
                PhoneUtils.formatPhoneNumber(savedPhoneNumber)
            )
        } else {
            // The lookup result is handled on the main thread; a failure is only logged, which
            // leaves the field empty and gsmNumberFilled false.
            getGsmNumberInteractor.getMobileNumber()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { gsmPhoneNumber ->
                        phoneNumber = gsmPhoneNumber
                        gsmNumberFilled = true
                        (viewState as? ICallingNetworkSettingView)?.updatePhoneNumber(
                            PhoneUtils.formatPhoneNumber(gsmPhoneNumber)
                        )
                    },
                    { throwable ->
                        logger.logThrowable(throwable = throwable)
                    }
                )
                .disposeOnDestroy()
        }
    }

    fun onBackClicked() {
        when {
            // If a number was shown or typed, the screen closes directly only when the stripped
            // text equals the stored value; for example, after a typed edit it asks before
            // discarding. If nothing was shown and the field is blank, it just closes.
            gsmNumberFilled || phoneNumber.isNotBlank() -> {
                if (PhoneUtils.stripSeparators(phoneNumber) == savedPhoneNumber) {
                    closeScreen()
                } else {
                    viewState.showDiscardChangesDialog()
                }
            }

            else -> closeScreen()
        }
    }

    fun onPhoneNumberChanged(phoneNumber: String) {
        this.phoneNumber = phoneNumber
        viewState.toggleClearVisibility(phoneNumber.isNotEmpty())
        // Save stays enabled only while the stripped text differs from the stored value.
        viewState.toggleSaveAvailability(PhoneUtils.stripSeparators(phoneNumber) != savedPhoneNumber)
    }

    fun onSaveClicked() {
        if (!isActive) return
        // A single digit or more than 15 digits, separators aside, is rejected before formatting
        val digits = PhoneUtils.stripSeparators(phoneNumber)
        // For example, "5" has 1 digit and 16 digits is too long, so both are rejected, while an
        // empty field has 0 digits, passes, and clears the number.
        if (digits.length == 1 || digits.length > 15) {
            viewState.notifyInvalidPhoneNumber()
            return
        }

        // A PIN requirement is sent only along with a non-blank number.
        val requiredPin = phoneNumber.isNotBlank() && callingNetworkStorage.isDeskoPinRequired()
        val formattedPhoneNumber = if (phoneNumber.isNotBlank()) {
            val formattedPhoneWithoutPlus = callThroughInteractor.formatToE164(phoneNumber)
            // A blank or null result from the E.164 formatter counts as an invalid number, and
            // nothing is sent.
            if (formattedPhoneWithoutPlus.isNullOrBlank()) {
                viewState.notifyInvalidPhoneNumber()
                return
            }
            PhoneUtils.addPlusPrefix(formattedPhoneWithoutPlus)
        } else {
            ""
        }

        // The network is checked after validation, so bad input still gets the invalid-number
        // message first.
        if (!callThroughInteractor.isNetworkAvailable()) {
            viewState.notifySettingsSavingFailed()
            return
        }

        callThroughInteractor.updateDevicePSTNSettings(
            DevicePSTNSettingsRequest(formattedPhoneNumber, requiredPin)
        )
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { viewState.showSavingProgressDialog() }
            .doFinally { viewState.hideSavingProgressDialog() }
            .subscribe(
                {
                    // The stored value is updated before closing, so it matches what the server
                    // accepted.
                    savedPhoneNumber = formattedPhoneNumber
                    callThroughInteractor.updatePhoneNumber(formattedPhoneNumber)
                    closeScreen()
                },
                { throwable ->
                    logger.logThrowable(throwable = throwable)
                    // On failure the screen stays open with the user's edits kept.
                    viewState.notifySettingsSavingFailed()
                }
            )
            .disposeOnDestroy()
    }

    fun closeScreen() {
        if (!isActive) return
        // During initial setup the done transition runs; otherwise an analytics event is logged
        // first, then the calling-mode transition runs.
        if (isInitialSetup) {
            transitions.onDoneClicked()
        } else {
            val event = Event.Builder(EventNames.CALLING_NETWORK_EMPTY_MOBILE_NUMBER).build()
            callThroughAnalyticsHelper.analytics.logEvent(event)
            transitions.onCallingModeSelected()
        }
    }
}
