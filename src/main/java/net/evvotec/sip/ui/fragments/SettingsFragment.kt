/*
 * Drives the settings screen. initUi binds views and click listeners and seeds four toggle
 * containers from global storage and configuration. The ISettingsView methods then push the
 * presenter's visibility flags and captions into those views. A toggle change goes through a
 * *Toggled method, which negates the container's offState, and then a set* method, which writes
 * the flag to injected storage and updates the container. The forward timeout is held in
 * mRingTimeout, fetched or updated through ISettingsInteractor with progress shown meanwhile, and
 * saved in instance state. An Rx chain on the General label counts click bursts and unlocks the
 * SIP settings block after ten clicks within one window.
 */
package net.evvotec.sip.ui.fragments

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import net.evvotec.sip.domain.analytics.ParamNames
import net.evvotec.sip.domain.analytics.ParamValues
import com.daldevo.uanalytics.event.Event
import net.evvotec.sip.domain.analytics.EventNames
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Notification
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject
import net.evvotec.sip.CallScapeApp
import net.evvotec.sip.R
import net.evvotec.sip.data.datasource.storages.IGlobalStorage
import net.evvotec.sip.data.model.settings.DefaultSystemRingtone
import net.evvotec.sip.data.model.settings.EmbeddedRingtone
import net.evvotec.sip.data.model.settings.RingtoneSource
import net.evvotec.sip.data.model.settings.SystemRingtone
import net.evvotec.sip.deeplink.pendo.PendoDeepLinkHandler
import net.evvotec.sip.di.application.user.profile.ProfileComponent
import net.evvotec.sip.domain.interactors.call.ISoftphoneController
import net.evvotec.sip.domain.interactors.configuration.ICountryCodeInteractor
import net.evvotec.sip.domain.interactors.profile.settings.ISettingsInteractor
import net.evvotec.sip.domain.model.call.CallQualityFeedbackRule
import net.evvotec.sip.domain.model.call.mapper.CallsDataMapper
import net.evvotec.sip.domain.model.device.NetworkStatus
import net.evvotec.sip.domain.model.sip.SipIpVersion
import net.evvotec.sip.domain.model.sip.SipTransportType
import net.evvotec.sip.domain.repository.configuration.IConfigurationRepository
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository
import net.evvotec.sip.ui.BaseActivity
import net.evvotec.sip.ui.component.widgets.SnackBarHelper
import net.evvotec.sip.ui.dialogs.DurationPickerDialog
import net.evvotec.sip.ui.dialogs.EmergencyServiceDialog
import net.evvotec.sip.ui.fragments.profile.callsettings.CallBlockingsFragment
import net.evvotec.sip.ui.fragments.profile.callsettings.CallForwardingFragment
import net.evvotec.sip.ui.fragments.profile.callsettings.CallQualityFeedbackSettingsFragment
import net.evvotec.sip.ui.fragments.profile.callsettings.CallerIdFragment
import net.evvotec.sip.ui.fragments.profile.callsettings.SipSettingsFragment
import net.evvotec.sip.ui.mvp.presenters.SettingsPresenter
import net.evvotec.sip.ui.mvp.views.ISettingsView
import net.evvotec.sip.utils.GcmUtil
import net.evvotec.sip.utils.RingtoneHelper
import net.evvotec.sip.utils.extensions.disposeQuietly
import net.evvotec.sip.utils.extensions.isDisposedOrNull
import net.evvotec.sip.utils.extensions.startServiceCompat
import net.evvotec.sip.utils.io.IFilesUtil
import net.evvotec.sip.utils.ui.ToastExt
import net.evvotec.sip.utils.ui.ToggleStatesContainer
import net.evvotec.sip.utils.ui.UnidroidLoggerBridge
import net.evvotec.sip.utils.ui.ViewCompatHelper
import net.evvotec.sip.utils.ui.setToggle
import net.evvotec.sip.utils.ui.setVisibleOrGone
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.LoggerFactory
import net.evvotec.sipdata.utils.phone.PhoneUtils
import net.evvotec.sipdata.utils.time.TimeUtils

/**
 * The host activity must implement BaseFragment.ICallback, which onAttach checks. The lateinit
 * views are assigned only in initUi, so view-updating methods fail with an uninitialized-property
 * error if they run before it.
 */
class SettingsFragment : BaseFragment(), View.OnClickListener, DurationPickerDialog.ICallback, ISettingsView {

    @Inject
    lateinit var mConfigurationRepository: IConfigurationRepository

    @Inject
    lateinit var mGlobalStorage: IGlobalStorage

    @Inject
    lateinit var mSoftphoneController: ISoftphoneController

    @Inject
    lateinit var mSettingsInteractor: ISettingsInteractor

    @Inject
    lateinit var mPendoDeepLinkHandler: PendoDeepLinkHandler

    @Inject
    lateinit var mCallsDataMapper: CallsDataMapper

    @Inject
    lateinit var mFilesUtil: IFilesUtil

    @Inject
    lateinit var mAppConfigRepository: IAppConfigRepository

    @Inject
    lateinit var mCountryCodeInteractor: ICountryCodeInteractor

    private lateinit var mSipSettingsBlock: View

    private lateinit var mCallerIdLayout: LinearLayout

    private lateinit var mCallForwarding: LinearLayout

    private lateinit var mCallBlocking: LinearLayout

    private lateinit var mCallQualityFeedback: LinearLayout

    private lateinit var mCallQualityFeedbackDescription: TextView

    private lateinit var mSipIpVersionDescription: TextView

    private lateinit var mSwitchToCarrierSettingBlock: View

    private lateinit var mSwitchToCarrierTitle: TextView

    private lateinit var mSwitchToCarrierDescription: TextView

    private lateinit var mRingtoneDescription: TextView

    private lateinit var mForwardTimeoutDescription: TextView // duration picker

    private lateinit var mForwardTimeoutProgress: View // duration picker

    private lateinit var mEmergencyServiceAddressItem: LinearLayout

    private lateinit var mEnableTlsDescription: TextView

    private lateinit var mCallerIdDescription: TextView

    private lateinit var mCallerIdTitle: TextView

    private lateinit var mGeneralCategoryLabel: View

    /**
     * Pending forward-timeout update. While it or the fetch below is live, loadSettingsIfNeeded
     * starts no new fetch.
     */
    private var mUpdateForwardTimeoutDisposable: Disposable? = null

    private var mOpenSipSettingsSubscription: Disposable? = null

    private var mGetForwardTimeoutDisposable: Disposable? = null

    /**
     * Set in onAttach and cleared in onDetach. The !! uses in onClick rely on the fragment being
     * attached.
     */
    private var mCallback: BaseFragment.ICallback? = null

    @InjectPresenter
    lateinit var mSettingsPresenter: SettingsPresenter

    /**
     * Each container backs one ComposeView toggle via setToggle. The *Toggled methods read its
     * offState value, and the set* methods push the new flag back with updateOffState.
     */
    private val mPushNotificationsToggleStatesContainer = ToggleStatesContainer()

    private val mEnableTlsToggleStatesContainer = ToggleStatesContainer()

    private val mNativeCallsToggleStatesContainer = ToggleStatesContainer()

    private val mVibrateToggleStatesContainer = ToggleStatesContainer()

    /**
     * Created with no value. handleClickBurst sets it to MARK after each burst, and the next click
     * turns MARK into TRIGGER, which opens a new click window.
     */
    private val boundaryObservable = BehaviorSubject.create<Int>()

    /**
     * Counts General label clicks so the keep-going toast can fire at CLICK_MIDDLE_THRESHOLD. It
     * is reset on a window timeout and in setEnableSipSettings.
     */
    private val mGeneralLabelClicksCounter = AtomicInteger(0)

    private val mLogger: ILogger = LoggerFactory.createLogger(AppSoftwareLevel.UI.View, AppFeature.User.Main)

    /**
     * Stays 0 until a value is fetched, picked or restored. Any value below minForwardTimeout is
     * treated as not loaded yet.
     */
    private var mRingTimeout = 0

    /**
     * The interactor's inclusive range gives the minimum as its first value and the maximum as its last.
     */
    private val maxForwardTimeout: Int
        get() = mSettingsInteractor.getDigitRange().last

    private val minForwardTimeout: Int
        get() = mSettingsInteractor.getDigitRange().first

    override fun callingNetworkOnboardingNotAvailable() {
        SnackBarHelper(getString(R.string.call_through_calls_settings_not_available), 0).show(mCallerIdLayout)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.settings_fragment, container, false)
    }

    override fun initUi(view: View, savedInstanceState: Bundle?) {
        mGeneralCategoryLabel = view.findViewById(R.id.buttonGeneral)
        mSipSettingsBlock = view.findViewById(R.id.sip_settings_block)
        val pushNotificationsToggleLayout =
            view.findViewById<ComposeView>(R.id.pushNotificationsToggleButton)
        val nativeCallsToggleLayout = view.findViewById<ComposeView>(R.id.buttonNativeCalls)
        val enableTlsToggleLayout = view.findViewById<ComposeView>(R.id.buttonEnableTls)
        mEnableTlsDescription = view.findViewById(R.id.contextEnableTls)
        val vibrateToggleLayout = view.findViewById<ComposeView>(R.id.vibrateToggleButton)
        mSwitchToCarrierSettingBlock = view.findViewById(R.id.switch_to_carrier_setting_block)
        mCallerIdTitle = view.findViewById(R.id.caller_id_title)
        mCallerIdDescription = view.findViewById(R.id.caller_id_value)
        mCallerIdLayout = view.findViewById(R.id.caller_id)
        mSwitchToCarrierTitle = view.findViewById(R.id.switch_to_carrier_setting_title)
        mSwitchToCarrierDescription = view.findViewById(R.id.switch_to_carrier_setting_value)
        mRingtoneDescription = view.findViewById(R.id.contextRingtone)
        mSipIpVersionDescription = view.findViewById(R.id.contextSipIpVersion)
        mForwardTimeoutProgress = view.findViewById(R.id.progress)
        mForwardTimeoutDescription = view.findViewById(R.id.settings_forward_timeout_value)
        mEmergencyServiceAddressItem = view.findViewById(R.id.emergency_service_address)
        mCallForwarding = view.findViewById(R.id.call_forwarding)
        mCallBlocking = view.findViewById(R.id.call_blocking)
        mCallQualityFeedback = view.findViewById(R.id.call_quality_feedback)
        mCallQualityFeedbackDescription = view.findViewById(R.id.call_quality_feedback_value)

        val emergencyPortalText =
            view.findViewById<TextView>(R.id.emergency_service_address_dialog_text)
        // Only US or Puerto Rico get the _us label; every other country code gets the _ca label.
        if (mCountryCodeInteractor.isUsOrPuertoRico()) {
            emergencyPortalText.setText(R.string.emergency_service_dialog_big_label_us)
        } else {
            emergencyPortalText.setText(R.string.emergency_service_dialog_big_label_ca)
        }

        // Toggle defaults are read from the app component's storage here, while later writes go
        // through the injected mGlobalStorage.
        val globalStorage = CallScapeApp.appComponent.globalStorage
        val unidroidLogger = UnidroidLoggerBridge(mLogger)

        // Push shows as enabled only when the stored flag is set and the Play Services check
        // passes. With the flag off, the check is not run at all.
        val pushNotificationsEnabled = if (globalStorage.isPushNotificationsEnabled()) {
            // Prefer the activity of the root view, fall back to the view's own context
            val rootView: View? = view.rootView
            val activity = if (rootView != null) {
                ViewCompatHelper.findActivity(rootView.context) ?: ViewCompatHelper.findActivity(view.context)
            } else {
                ViewCompatHelper.findActivity(view.context)
            }
            GcmUtil.checkGooglePlayServices(activity, false)
        } else {
            false
        }
        mPushNotificationsToggleStatesContainer.updateOffState(pushNotificationsEnabled)
        pushNotificationsToggleLayout.setToggle(
            unidroidLogger,
            mPushNotificationsToggleStatesContainer
        ) {
            pushNotificationsToggled()
        }

        mNativeCallsToggleStatesContainer.updateOffState(globalStorage.isNativeCallsEnabled)
        nativeCallsToggleLayout.setToggle(
            unidroidLogger,
            mNativeCallsToggleStatesContainer
        ) {
            nativeCallsToggled()
        }

        // When SRTP is enabled, the stored transport is ignored. The toggle is pinned and
        // the text explains that TLS is necessary.
        if (mConfigurationRepository.isSrtpEnabled()) {
            mEnableTlsToggleStatesContainer.updateOffState(true)
            mEnableTlsToggleStatesContainer.onState.value = false
            mEnableTlsDescription.setText(R.string.settings_enable_tls_category_text_nessesary_tls)
        } else {
            // With no stored transport, the toggle follows whether the configuration repository
            // reports TLS transport.
            val transportType = globalStorage.transportType
            if (transportType != null) {
                mEnableTlsToggleStatesContainer.updateOffState(transportType === SipTransportType.TLS)
            } else {
                mEnableTlsToggleStatesContainer.updateOffState(mConfigurationRepository.isTlsTransport())
            }
        }
        enableTlsToggleLayout.setToggle(
            unidroidLogger,
            mEnableTlsToggleStatesContainer
        ) {
            tlsToggled()
        }

        mVibrateToggleStatesContainer.updateOffState(globalStorage.isVibrationEnabled)
        vibrateToggleLayout.setToggle(
            unidroidLogger,
            mVibrateToggleStatesContainer
        ) {
            vibrateToggled()
        }

        // Both a null and an empty formatted number end up as the not-set caption.
        val callerId = PhoneUtils.formatPhoneNumber(
            mSettingsPresenter.callerIdInteractor.getCallerId().phoneNumber
        ).orEmpty().run {
            if (isEmpty()) {
                getString(R.string.settings_caller_id_not_set)
            } else {
                this
            }
        }
        mCallerIdDescription.text = callerId

        // All of these clicks go to onClick and are dispatched by view id. Each toggle's row
        // layout flips the same setting as its ComposeView.
        view.findViewById<View>(R.id.settings_forward_timeout_layout).setOnClickListener(this)
        view.findViewById<View>(R.id.pushNotificationsLayout).setOnClickListener(this)
        view.findViewById<View>(R.id.nativeCallsLayout).setOnClickListener(this)
        view.findViewById<View>(R.id.enableTlsLayout).setOnClickListener(this)
        view.findViewById<View>(R.id.vibrateLayout).setOnClickListener(this)
        view.findViewById<View>(R.id.switch_to_carrier_setting_block).setOnClickListener(this)
        view.findViewById<View>(R.id.buttonCallBlocking).setOnClickListener(this)
        mCallerIdLayout.setOnClickListener(this)
        mCallForwarding.setOnClickListener(this)
        mCallQualityFeedback.setOnClickListener(this)
        mRingtoneDescription.setOnClickListener(this)
        view.findViewById<View>(R.id.buttonSipIpVersion).setOnClickListener(this)
        mSipSettingsBlock.setOnClickListener(this)

        // Restoring the saved timeout lets loadSettingsIfNeeded skip the fetch after recreation
        // when the value is already in range.
        if (savedInstanceState != null && savedInstanceState.containsKey(STATE_RING_TIMEOUT)) {
            mRingTimeout = savedInstanceState.getInt(STATE_RING_TIMEOUT)
        }
        loadSettingsIfNeeded()
    }

    /**
     * Take a range of 5..60 as an example. With mRingTimeout 0, a fetch starts (unless a fetch or
     * update is still live) and the inline spinner shows. With mRingTimeout 20, only the caption
     * is refreshed.
     */
    private fun loadSettingsIfNeeded() {
        if (mRingTimeout < minForwardTimeout) {
            val disposables = mGetForwardTimeoutDisposable
            val disposables2 = mUpdateForwardTimeoutDisposable
            if (disposables.isDisposedOrNull() && disposables2.isDisposedOrNull()) {
                // Each emitted value is cast from Long to Int and becomes mRingTimeout. On error
                // only the caption is refreshed, and mRingTimeout keeps its old value.
                mGetForwardTimeoutDisposable = mSettingsInteractor.getSettings()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { forwardTimeout ->
                            onForwardTimeoutUpdated((forwardTimeout as Long).toInt())
                        },
                        { _ ->
                            onForwardTimeoutObtainingFailed()
                        }
                    )
            }
            updateForwardTimeout(needToUpdateTimeout = true)
        } else {
            updateForwardTimeout(needToUpdateTimeout = false)
        }
    }

    /**
     * Returns false when no ProfileComponent is available, so nothing was injected.
     */
    override fun injectDependencies(): Boolean {
        getComponent(ProfileComponent::class.java)?.injectSettingsFragment(this) ?: return false

        return true
    }

    /**
     * A host that does not implement ICallback fails here with a message naming the context.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            mCallback = context as BaseFragment.ICallback
        } catch (e: ClassCastException) {
            throw ClassCastException(context.toString() + " must implement ProfileFragment.ICallback")
        }
    }

    override fun onDetach() {
        super.onDetach()
        mCallback = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(STATE_RING_TIMEOUT, mRingTimeout)
    }

    override fun makeEmergencyPortalAvailable(available: Boolean) {
        mEmergencyServiceAddressItem.setVisibleOrGone(available)
    }

    /**
     * Each call replaces the click listener. The portal-opened event is logged before anything
     * opens, and nothing opens when there is no activity. The cast throws if the activity is not
     * an IEmergencyPortalProvider.
     */
    override fun setTheWayToOpenEmergencyPortal(useDirectLink: Boolean) {
        mEmergencyServiceAddressItem.setOnClickListener {
            val emergencyPortalAnalyticsHelper = mSettingsPresenter.emergencyPortalAnalyticsHelper
            val builder = Event.Builder(EventNames.EMERGENCY_PORTAL_OPENED)
            builder.addParam(ParamNames.SOURCE, ParamValues.FROM_SETTINGS)
            val event = builder.build()
            emergencyPortalAnalyticsHelper.analytics.logEvent(event)
            activity?.let { activity ->
                val provider = activity as EmergencyServiceDialog.IEmergencyPortalProvider
                if (useDirectLink) {
                    provider.openEmergencyPortalInApp()
                } else {
                    provider.openEmergencyPortal()
                }
            }
        }
    }

    /**
     * Clicks from views with no matching id are ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.buttonCallBlocking ->
                mCallback!!.openFragment(CallBlockingsFragment.newInstance(), "CallBlockingsFragment")
            R.id.call_forwarding -> {
                val callRoutingPortalAnalyticsHelper = mSettingsPresenter.callRoutingPortalAnalyticsHelper
                val event = Event.Builder(EventNames.CALLROUTING_PORTAL_OPENED).build()
                callRoutingPortalAnalyticsHelper.analytics.logEvent(event)
                mCallback!!.openFragment(CallForwardingFragment.newInstance(), CallForwardingFragment.TAG!!)
            }
            R.id.call_quality_feedback ->
                mCallback!!.openFragment(CallQualityFeedbackSettingsFragment(), "CallQualityFeedbackSettingsFragment")
            R.id.caller_id ->
                with(mSettingsPresenter) {
                    // Caller ID opens only when the network status type is Cellular and not WiFi.
                    // Any other status shows the connection error snackbar, whose retry runs this
                    // branch again.
                    if ((networkRepository.getNetworkStatus().type is NetworkStatus.Type.Cellular) && !(networkRepository.getNetworkStatus().type is NetworkStatus.Type.WiFi)) {
                        viewState.openCallerIdFragment()
                    } else {
                        viewState.showConnectionError()
                    }
                }
            R.id.enableTlsLayout -> tlsToggled()
            R.id.pushNotificationsLayout -> pushNotificationsToggled()
            R.id.nativeCallsLayout -> nativeCallsToggled()
            R.id.settings_forward_timeout_layout -> {
                // The picker starts at the current timeout raised to the minimum: for example, 0
                // with a minimum of 5 opens at 5. Its result comes back through onDurationSet
                // because this fragment is set as the callback.
                val dialog = showDialog(
                    102,
                    DurationPickerDialog.createArguments(
                        R.string.settings_forward_timeout_category_text,
                        mRingTimeout.coerceAtLeast(minForwardTimeout),
                        minForwardTimeout,
                        maxForwardTimeout
                    )
                )
                // A null result means no dialog was shown, so no callback is attached.
                if (dialog != null) {
                    (dialog as DurationPickerDialog).callback = this
                }
            }
            R.id.buttonSipIpVersion -> mSettingsPresenter.router.openIpVersion()
            R.id.sip_settings_block ->
                mCallback!!.openFragment(SipSettingsFragment(), "SipSettingsFragment")
            R.id.switch_to_carrier_setting_block ->
                with(mSettingsPresenter) {
                    // With call-through available and a blank carrier number, a Cellular-only
                    // network just logs the empty-number event and any other network shows the
                    // onboarding-unavailable snackbar. A stored number hands off to transitions.
                    // Without call-through, the native calls screen opens.
                    if (callThroughAvailable) {
                        if (globalStorage.switchToCarrierPhoneNumber.isBlank()) {
                            if ((networkRepository.getNetworkStatus().type is NetworkStatus.Type.Cellular) &&
                                !(networkRepository.getNetworkStatus().type is NetworkStatus.Type.WiFi)
                            ) {
                                val callThroughAnalytics = callThroughAnalyticsHelper
                                val event = Event.Builder(EventNames.CALLING_NETWORK_EMPTY_MOBILE_NUMBER).build()
                                callThroughAnalytics.analytics.logEvent(event)
                            } else {
                                viewState.callingNetworkOnboardingNotAvailable()
                            }
                        } else {
                            transitions.onNetworkCallingClicked()
                        }
                    } else {
                        router.openNativeCalls()
                    }
                }
            R.id.vibrateLayout -> vibrateToggled()
            R.id.contextRingtone -> mSettingsPresenter.transitions.onRingtoneClicked()
        }
    }

    /**
     * Both pending requests are disposed first, so a late fetch result cannot overwrite the picked
     * duration. The progress dialog appears on subscribe, and mRingTimeout takes the new duration
     * only after the update succeeds.
     */
    override fun onDurationSet(duration: Int) {
        mGetForwardTimeoutDisposable.disposeQuietly()
        mUpdateForwardTimeoutDisposable.disposeQuietly()
        mUpdateForwardTimeoutDisposable =
            mSettingsInteractor.updateSettings(duration.toLong())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { sub -> handleForwardTimeoutProgress(sub) }
                .subscribe(
                    { onForwardTimeoutUpdated(duration) },
                    { _ -> onForwardTimeoutUpdatingFailed() }
                )
    }

    private fun pushNotificationsToggled() {
        // Negates the container's current offState and passes the result as the new enabled flag.
        // The three toggles below follow the same pattern.
        setPushNotificationsEnabledIfAvailable(!mPushNotificationsToggleStatesContainer.offState.value)
    }

    private fun nativeCallsToggled() {
        setNativeCallsEnabled(!mNativeCallsToggleStatesContainer.offState.value)
    }

    private fun tlsToggled() {
        setTlsEnabled(!mEnableTlsToggleStatesContainer.offState.value)
    }

    private fun vibrateToggled() {
        setVibrateEnabled(!mVibrateToggleStatesContainer.offState.value)
    }

    /**
     * Cancelling the progress dialog abandons the update and reloads. The reload fetches only if
     * mRingTimeout is still below the minimum.
     */
    private fun handleDurationDialogCancelled(di: DialogInterface?) {
        mUpdateForwardTimeoutDisposable.disposeQuietly()
        loadSettingsIfNeeded()
    }

    private fun handleForwardTimeoutProgress(sub: Disposable?) {
        // The sub argument is unused. The cancel listener passed here routes to
        // handleDurationDialogCancelled.
        setProgressShown(
            context,
            R.string.settings_forward_timeout_changing_progress,
            true,
            DialogInterface.OnCancelListener { di -> handleDurationDialogCancelled(di) }
        )
    }

    /**
     * Hidden unlock of the SIP settings: clicking the "General" label enough times
     * within a time window enables the SIP settings block.
     */
    fun setGeneralLabelClickListener() {
        // Disposing the previous chain first keeps a single listener when this is called again.
        mOpenSipSettingsSubscription.disposeQuietly()
        mOpenSipSettingsSubscription = mGeneralCategoryLabel.clicks()
            .doOnNext { handleGeneralLabelClick(it) }
            .window(boundaryObservable.filter { checkTriggerValue(it) })
            .flatMap { buildClickWindow(it) }
            .filter { isClickBurst(it) }
            .doOnNext { handleClickBurst(it) }
            // only successful click bursts pass on
            .filter { notification -> notification.isOnNext }
            .dematerialize<Unit> { it }
            .subscribe(
                { handleSipSettingsUnlocked(it) },
                { handleGeneralLabelError(it) }
            )
    }

    private fun setNativeCallsEnabled(enabled: Boolean) {
        // The force_stop action is sent to the connection service whether enabling or disabling,
        // before the flag is stored. Without a context, only the flag and the toggle change.
        context?.let { context ->
            val intent = mCallsDataMapper.createConnectionServiceIntent(context)
            intent.action = "net.evvotec.sip.call.action.force_stop"
            context.startServiceCompat(intent, mAppConfigRepository)
        }
        mGlobalStorage.setNativeCallsEnabled(enabled)
        mNativeCallsToggleStatesContainer.updateOffState(enabled)
    }

    private fun setPushNotificationsEnabledIfAvailable(enabled: Boolean) {
        // Enabling takes effect only if the Play Services check passes; otherwise storage and the
        // toggle stay unchanged. Disabling always applies and shows a long toast.
        if (enabled) {
            if (GcmUtil.checkGooglePlayServices(activity, true)) {
                mGlobalStorage.setPushNotificationsEnabled(true)
                mPushNotificationsToggleStatesContainer.updateOffState(true)
            }
        } else {
            mGlobalStorage.setPushNotificationsEnabled(false)
            ToastExt.showToast(activity, R.string.push_notifications_will_be_off, Toast.LENGTH_LONG)
            mPushNotificationsToggleStatesContainer.updateOffState(false)
        }
    }

    private fun setTlsEnabled(enabled: Boolean) {
        // The TLS flag is stored before the SIP restart so the restart picks up the new transport
        // setting.
        mGlobalStorage.setTlsEnabled(enabled)
        restartSip()
        mEnableTlsToggleStatesContainer.updateOffState(enabled)
    }

    private fun setVibrateEnabled(enabled: Boolean) {
        mGlobalStorage.setVibrationEnabled(enabled)
        mVibrateToggleStatesContainer.updateOffState(enabled)
    }

    private fun showKeepGoingClickToast() {
        // The format argument is CLICK_MIDDLE_THRESHOLD, the same count at which this toast is
        // shown.
        Toast.makeText(
            context,
            getString(R.string.settings_folder_log_send_alert_text, CLICK_MIDDLE_THRESHOLD),
            Toast.LENGTH_SHORT
        ).show()
    }

    private fun handleGeneralLabelClick(v: Unit) {
        // This runs before the click reaches window, so a TRIGGER emitted here opens the window
        // that receives this same click. The toast fires only when the count equals 5 exactly,
        // once per counter cycle.
        if (mGeneralLabelClicksCounter.incrementAndGet() == CLICK_MIDDLE_THRESHOLD) {
            showKeepGoingClickToast()
        }
        if (boundaryObservable.hasValue() && boundaryObservable.value == MARK) {
            boundaryObservable.onNext(TRIGGER)
        }
    }

    private fun handleClickBurst(notification: Notification<Unit>) {
        // Receives only onNext or onError notifications; isClickBurst has already filtered out the
        // rest.
        mLogger.logDebug(if (notification.isOnNext) "Got good clicks. " else "Got timeout. ", null)
        if (!notification.isOnNext) {
            mGeneralLabelClicksCounter.set(0)
        }
        boundaryObservable.onNext(MARK)
    }

    private fun handleSipSettingsUnlocked(unit: Unit) {
        // Persists the unlock and shows the block. setEnableSipSettings(true) also disposes the
        // click chain.
        with(mSettingsPresenter) {
            sipSettingsStorage.unlockSipSettings()
            viewState.setEnableSipSettings(true)
        }
    }

    private fun handleGeneralLabelError(t: Throwable) {
        mLogger.logThrowable(t, null)
    }

    internal fun handleConnectionErrorRetry(v: View?) {
        // Retry from the connection error snackbar repeats the caller ID click, including its
        // network check.
        mCallerIdLayout.callOnClick()
    }

    private fun restartSip() {
        // The restart is skipped when the fragment is not attached to a context.
        if (context != null) {
            mSoftphoneController.restart(900, false, true)
        }
    }

    override fun onStart() {
        super.onStart()

        // Maps the stored ringtone to a display name on every start. A null or unrecognised source
        // becomes an empty caption.
        with(mSettingsPresenter) {
            val ringtone: RingtoneSource? = ringtonesInteractor.getRingtone()
            val helper = ringtoneHelper
            val ringtoneName = when (ringtone) {
                is EmbeddedRingtone -> {
                    with(RingtoneHelper) { ringtone.toDisplayName() }
                }

                is SystemRingtone -> {
                    helper.getRingtoneTitle(ringtone.uri)
                }

                is DefaultSystemRingtone -> {
                    requireContext().getString(R.string.use_default)
                }
                else -> null
            }.orEmpty()
            viewState.setSelectedRingtoneName(ringtoneName)
        }
    }

    override fun onBackPressed(): Boolean {
        mSettingsPresenter.transitions.onBackClicked()
        return true
    }

    override fun onResume() {
        super.onResume()
        activity?.apply {
            setTitle(R.string.settings_main_screen_title)
            // The action_add_mob_no extra is removed after reading, so the calling-number screen
            // opens once per intent rather than on every resume.
            val addMobileNumber = intent.getBooleanExtra("action_add_mob_no", false)
            intent.removeExtra("action_add_mob_no")
            if (addMobileNumber) {
                mSettingsPresenter.router.showHideCallingNumber()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing all three subscriptions keeps results from reaching views after destruction.
        mGetForwardTimeoutDisposable.disposeQuietly()
        mUpdateForwardTimeoutDisposable.disposeQuietly()
        mOpenSipSettingsSubscription.disposeQuietly()
    }

    /**
     * Shared success path for both fetch and update: stores the value, shows the caption, and
     * hides the inline spinner and any progress dialog.
     */
    private fun onForwardTimeoutUpdated(newForwardTimeout: Int) {
        mRingTimeout = newForwardTimeout
        updateForwardTimeout(needToUpdateTimeout = false)
        mForwardTimeoutDescription.visibility = View.VISIBLE
        mForwardTimeoutProgress.visibility = View.GONE
        setProgressShown(null, false)
    }

    private fun onForwardTimeoutObtainingFailed() {
        // mRingTimeout is left unchanged, so a below-minimum value keeps the caption hidden.
        updateForwardTimeout(needToUpdateTimeout = false)
    }

    private fun onForwardTimeoutUpdatingFailed() {
        updateForwardTimeout(needToUpdateTimeout = false)
        setProgressShown(null, false)
        ToastExt.showToast(context, R.string.settings_forward_timeout_updating_failed_text, Toast.LENGTH_SHORT)
    }

    /**
     * The caption is hidden while a request is pending or while the value is below the minimum;
     * the spinner shows only while pending. With a minimum of 5: (true, 20) shows only the
     * spinner, (false, 0) hides both, and (false, 20) shows the caption. The text is reformatted
     * whenever an activity exists, even while hidden.
     */
    private fun updateForwardTimeout(needToUpdateTimeout: Boolean) {
        mForwardTimeoutDescription.visibility =
            if (needToUpdateTimeout || mRingTimeout < minForwardTimeout) View.GONE else View.VISIBLE
        mForwardTimeoutProgress.visibility = if (needToUpdateTimeout) View.VISIBLE else View.GONE
        activity?.let { activity ->
            mForwardTimeoutDescription.text = getString(
                R.string.settings_forward_timeout_value_format,
                TimeUtils.formatCallDuration(activity, mRingTimeout.toLong())
            )
        }
    }

    private fun updateSipSettingsVisibility(isVisible: Boolean) {
        mSipSettingsBlock.setVisibleOrGone(isVisible)
    }

    /**
     * Resets the click counter in both cases. Enabling stops the General label listener, and
     * disabling re-arms it.
     */
    override fun setEnableSipSettings(enable: Boolean) {
        updateSipSettingsVisibility(enable)
        mGeneralLabelClicksCounter.set(0)
        if (enable) {
            mOpenSipSettingsSubscription.disposeQuietly()
        } else {
            setGeneralLabelClickListener()
        }
    }

    /**
     * Returns null when the host is not a BaseActivity.
     */
    override fun showDialog(i: Int): DialogFragment? {
        (activity as? BaseActivity)?.run {
            return showDialogFragment(i, Bundle())
        }
        return null
    }

    override fun openCallerIdFragment() {
        // Uses a safe call, so a detached fragment skips the open instead of throwing.
        mCallback?.openFragment(CallerIdFragment.newInstance(), CallerIdFragment.TAG!!)
    }

    override fun showConnectionError() {
        val helper = SnackBarHelper(getString(R.string.connection_error), 0)
        helper.actionResId = R.string.retry
        helper.actionListener = View.OnClickListener { v -> handleConnectionErrorRetry(v) }
        helper.show(mCallerIdLayout)
    }

    override fun updateCallerIdVisibility(visible: Boolean) {
        mCallerIdLayout.setVisibleOrGone(visible)
    }

    override fun updateCallForwardingVisibility(visible: Boolean) {
        mCallForwarding.setVisibleOrGone(visible)
    }

    override fun updateCallBlockingVisibility(visible: Boolean) {
        mCallBlocking.setVisibleOrGone(visible)
    }

    override fun updateSwitchToCarrierItem(title: String, description: String) {
        mSwitchToCarrierTitle.text = title
        mSwitchToCarrierDescription.text = description
    }

    override fun updateSipIpVersion(version: SipIpVersion) {
        // DUAL shows both labels joined by the divider format; any other unlisted value shows the
        // unknown string.
        if (version == SipIpVersion.V4) {
            mSipIpVersionDescription.setText(R.string.ip_version_v4)
        } else if (version == SipIpVersion.DUAL) {
            mSipIpVersionDescription.text =
                getString(
                    R.string.format_two_things_with_divider_in_middle,
                    getString(R.string.ip_version_v4),
                    getString(R.string.ip_version_v6)
                )
        } else if (version == SipIpVersion.V6) {
            mSipIpVersionDescription.setText(R.string.ip_version_v6)
        } else {
            mSipIpVersionDescription.text = getString(R.string.unknown)
        }
    }

    /**
     * Passes the ProfileComponent lookup result, which can be null, straight to the presenter. The
     * binder's providePresenter calls this method.
     */
    @ProvidePresenter
    fun provideSettingsPresenter() = SettingsPresenter(getComponent(ProfileComponent::class.java))

    override fun setSelectedRingtoneName(ringtoneName: String) {
        mRingtoneDescription.text = ringtoneName
    }

    override fun updateSwitchToCarrierVisibility(visible: Boolean) {
        mSwitchToCarrierSettingBlock.setVisibleOrGone(visible)
    }

    override fun updateCallQualityFeedbackAvailability(visible: Boolean) {
        mCallQualityFeedback.setVisibleOrGone(visible)
    }

    override fun updateCallQualityFeedbackRule(rule: CallQualityFeedbackRule) {
        // Any rule other than the three listed maps to the never caption.
        mCallQualityFeedbackDescription.setText(
            when (rule) {
                CallQualityFeedbackRule.AFTER_A_CALL -> R.string.settings_call_quality_feedback_auto_after
                CallQualityFeedbackRule.ONCE_A_WEEK -> R.string.settings_call_quality_feedback_every_week
                CallQualityFeedbackRule.ONCE_A_MONTH -> R.string.settings_call_quality_feedback_every_month
                else -> R.string.settings_call_quality_feedback_never
            }
        )
    }

    companion object {
        const val TAG = "Settings"
        /**
         * Clicks needed within one window to unlock the SIP settings.
         */
        private const val CLICK_THRESHOLD = 10
        /**
         * Click count at which the keep-going toast appears.
         */
        private const val CLICK_MIDDLE_THRESHOLD = 5
        /**
         * Window length in milliseconds, applied through timeout in buildClickWindow.
         */
        private const val WINDOW_SIZE = 10000L
        /**
         * Boundary values: MARK is set after a burst, and TRIGGER opens the next window. Only
         * TRIGGER passes checkTriggerValue.
         */
        private const val MARK = 0
        private const val TRIGGER = 1
        private const val STATE_RING_TIMEOUT = "state_ring_timeout"

        fun newInstance(): SettingsFragment {
            return SettingsFragment()
        }

        internal fun isClickBurst(notification: Notification<Unit>): Boolean {
            // Keeps onNext and onError notifications and drops onComplete.
            return notification.isOnNext || notification.isOnError
        }

        // Emits the click that reaches the threshold, or a timeout error, as a notification
        private fun buildClickWindow(window: Observable<Unit>): ObservableSource<Notification<Unit>> {
            // skip(9) plus take(1) leaves only the tenth click. timeout sees just that one item,
            // so the 10-second clock runs from the window's subscription.
            return window.skip(CLICK_THRESHOLD - 1L)
                .take(1)
                .timeout(WINDOW_SIZE, TimeUnit.MILLISECONDS)
                .materialize()
        }

        internal fun checkTriggerValue(integer: Int): Boolean {
            return integer == TRIGGER
        }
    }
}
