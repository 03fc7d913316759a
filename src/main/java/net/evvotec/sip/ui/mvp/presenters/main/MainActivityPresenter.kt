/*
 * Drives the main activity's screen logic. On the first attach it starts background work (upgrade
 * check, sync, call-blocking schedule, shortcuts, account configuration, caller ID, hunt groups,
 * tele-agent checks) and sends analytics about the device's accessibility state. The activity
 * passes in intents, which record where the app was entered from, and app links, which are mapped
 * to a fragment tag by getFragmentTag and then acted on by handleAppLink. Each activity start logs
 * service info, clears local data and watches the emergency-portal feature, sending device details
 * and possibly a disclaimer dialog. Every Rx subscription is handed to addDisposable, and results
 * that reach viewState are first moved to the main thread.
 */
package net.evvotec.sip.ui.mvp.presenters.main

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.content.Intent

import com.arellomobile.mvp.InjectViewState
import net.evvotec.sip.domain.analytics.ParamNames
import net.evvotec.sip.domain.analytics.ParamValues
import com.daldevo.uanalytics.event.Event

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable

import javax.inject.Inject

import net.evvotec.sip.R
import net.evvotec.sip.data.datasource.storages.IGlobalStorage
import net.evvotec.sip.data.model.notifications.manager.NotificationsDataMapper
import net.evvotec.sip.di.application.user.main.MainComponent
import net.evvotec.sip.domain.analytics.AnalyticsParametersStorageHelper
import net.evvotec.sip.domain.analytics.SipAnalyticsHelper
import net.evvotec.sip.domain.analytics.accessibility.AccessibilityAnalyticsHelper
import net.evvotec.sip.domain.analytics.accessibility.AccessibilityEventName
import net.evvotec.sip.domain.analytics.accessibility.SettingStateReporter
import net.evvotec.sip.domain.interactors.configuration.ICountryCodeInteractor
import net.evvotec.sip.domain.interactors.e911.E911PortalInteractor
import net.evvotec.sip.domain.interactors.features.FeatureCheckerInteractor
import net.evvotec.sip.domain.interactors.main.IMainInteractor
import net.evvotec.sip.domain.interactors.settings.ICallerIdInteractor
import net.evvotec.sip.domain.interactors.settings.IHuntGroupsInteractor
import net.evvotec.sip.domain.interactors.teleagent.IContactCenterInteractor
import net.evvotec.sip.domain.interactors.teleagent.ITeleAgentInteractor
import net.evvotec.sip.domain.model.client_instance.DeviceInfo
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository
import net.evvotec.sip.domain.repository.settings.ISystemSettingsRepository
import net.evvotec.sip.ui.fragments.chats.ChatFragment
import net.evvotec.sip.ui.mvp.model.applink.AppLink
import net.evvotec.sip.ui.mvp.model.applink.PostponedAppLinkStore
import net.evvotec.sip.ui.mvp.presenters.BasePresenter
import net.evvotec.sip.ui.mvp.views.main.IMainActivityView
import net.evvotec.sip.ui.service.IShortcutConfigurator
import net.evvotec.sip.utils.rx.Rx3Schedulers
import net.evvotec.sipdata.utils.TextUtil
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger
import net.evvotec.sipdata.utils.phone.PhoneUtils

@InjectViewState
class MainActivityPresenter(component: MainComponent?) : BasePresenter<IMainActivityView>() {
    @Inject
    lateinit var countryCodeInteractor: ICountryCodeInteractor

    @Inject
    lateinit var contactRepository: IContactRepository

    @Inject
    lateinit var postponedAppLinkStore: PostponedAppLinkStore

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var callerIdInteractor: ICallerIdInteractor

    @Inject
    lateinit var huntGroupsInteractor: IHuntGroupsInteractor

    @Inject
    lateinit var mainInteractor: IMainInteractor

    @Inject
    lateinit var e911PortalInteractor: E911PortalInteractor

    @Inject
    lateinit var contactCenterInteractor: IContactCenterInteractor

    @Inject
    lateinit var teleAgentInteractor: ITeleAgentInteractor

    @Inject
    lateinit var notificationsDataMapper: NotificationsDataMapper

    @Inject
    lateinit var globalStorage: IGlobalStorage

    @Inject
    lateinit var analyticsParametersStorage: AnalyticsParametersStorageHelper

    @Inject
    lateinit var accessibilityAnalyticsHelper: AccessibilityAnalyticsHelper

    @Inject
    lateinit var sipAnalyticsHelper: SipAnalyticsHelper

    @Inject
    lateinit var featureCheckerInteractor: FeatureCheckerInteractor

    @Inject
    lateinit var shortcutConfigurator: IShortcutConfigurator

    @Inject
    lateinit var systemSettingsRepository: ISystemSettingsRepository

    /**
     * Created on first use. The init block's log line is that first use.
     */
    private val logger by lazyLogger(AppSoftwareLevel.UI.Presenter, AppFeature.User.Main)

    init {
        logger.logMessage("[MainActivityPresenter]")
        // Injection runs only for a non-null component. isActive is set only after
        // injectMainActivityPresenter returns a non-null result.
        component?.injectMainActivityPresenter(this)?.also { isActive = true }
    }

    fun handleIntent(intent: Intent?) {
        // Touch the injected mapper and its shared counter before reading the action.
        notificationsDataMapper
        // A tapped notification's start screen, put in its intent by NotificationsDataMapper.
        intent?.getStringExtra("net.evvotec.sip.ui.EXTRA_START_SCREEN")?.let { globalStorage.saveStartScreen(it) }
        // A null intent or a null action gives a null here, and neither branch below matches, so
        // no entry source is stored.
        val data = intent?.action
        when {
            // This is a substring match, not a prefix match. An action such as
            // "x.notification_action.reply" counts as a notification. The notification branch is
            // tested first, so an action that satisfied both conditions would be stored as
            // NOTIFICATION.
            data?.contains(notificationInteractionActionPrefix) == true -> {
                analyticsParametersStorage.storeFrom(ParamValues.NOTIFICATION)
            }
            intent?.action == Intent.ACTION_SEND -> {
                analyticsParametersStorage.storeFrom(ParamValues.EXTERNAL_APP)
            }
        }
    }

    /**
     * Runs on the io scheduler and discards the result. A failure is only logged, so callers get
     * no signal either way.
     */
    fun requestHuntGroups() {
        huntGroupsInteractor.requestHuntGroups()
            .subscribeOn(Rx3Schedulers.ioScheduler)
            .subscribe(
                { },
                { logger.logThrowable(it) }
            ).also {
                addDisposable(it)
            }
    }

    /**
     * Calls super first so the base class handles the detach before the log entry.
     */
    override fun detachView(view: IMainActivityView?) {
        super.detachView(view)
        logger.logMessage("[MainActivityPresenter.detachView]")
    }

    override fun onFirstViewAttach() {
        logger.logObjectDebug("[MainActivityPresenter.onFirstViewAttach] Don't keep activities enabled = ${systemSettingsRepository.isSilentModeEnabled}")

        // Observed on the main thread because the success path calls viewState. A false result or
        // an error shows nothing.
        mainInteractor.checkUpgradeRequired()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { isUpgradeRequired ->
                    if (isUpgradeRequired) {
                        viewState.showUpgradeRequiredDialog()
                    }
                },
                { logger.logThrowable(it) }
            ).also {
                addDisposable(it)
            }

        // The sync is stopped and then started again on every first attach, instead of only being
        // started.
        mainInteractor.stopSync()
        mainInteractor.startSync()

        // Only the first emission of the feature stream is used. If the stream completes without
        // emitting, firstOrError fails and the error branch only logs, so blocked numbers are not
        // scheduled.
        featureCheckerInteractor.getCallBlockingForAndroid()
            .firstOrError().map { it.isEnabled }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { isCallBlockingFeatureEnabled ->
                    if (isCallBlockingFeatureEnabled) {
                        mainInteractor.scheduleBlockedNumbersSync()
                    }
                },
                { exception ->
                    logger.logThrowableWithObject(
                        exception,
                        "Failed to obtain features.voice.callBlockingForAndroid status"
                    )
                }
            )
            .also {
                addDisposable(it)
            }

        shortcutConfigurator.refreshShortcuts()

        // No subscribeOn is set here or on the caller-ID call below. Both start on the calling
        // thread unless the returned stream picks its own scheduler.
        mainInteractor.loadUserAccountConfiguration()
            .subscribe(
                { },
                { logger.logThrowable(it) }
            )
            .also {
                addDisposable(it)
            }

        callerIdInteractor.fetchCallerId()
            .subscribe(
                { },
                { logger.logThrowable(it) }
            ).also {
                addDisposable(it)
            }

        // Reuses the public methods so hunt groups and tele-agent state load on first attach as
        // well as on any later explicit call.
        requestHuntGroups()

        checkTeleAgentAvailability()

        val manager = accessibilityAnalyticsHelper.accessibilityManager
        // Whether accessibility is on is read once here, so the ACC_ENABLED event reflects the
        // state at attach time only.
        val isAccessibilityEnabled = manager.value.isEnabled

        accessibilityAnalyticsHelper.analytics.run {
            if (isAccessibilityEnabled) {
                logEvent(
                    Event.Builder(AccessibilityEventName.ACC_ENABLED).build()
                )
            }

            // FEEDBACK_ALL_MASK asks for every enabled service whatever its feedback type.
            // Services with a null id are dropped. Each remaining service yields one
            // ACC_ENABLED_SERVICES event, so two such services log two events.
            manager.value.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK)
                .filter {
                    it.id != null
                }
                .forEach {
                    logEvent(
                        Event.Builder(AccessibilityEventName.ACC_ENABLED_SERVICES).apply {
                            addParamObject(
                                ParamNames.SERVICE_ID,
                                it.id
                            )
                            addParamObject(
                                ParamNames.FEEDBACK_TYPES,
                                AccessibilityServiceInfo.feedbackTypeToString(it.feedbackType)
                            )

                            // A null package list leaves the parameter out. A list of "a" and "b"
                            // is sent as the single string "a, b".
                            it.packageNames?.let { packageNames ->
                                val joiner = packageNames.joinToString(", ")
                                addParamObject(ParamNames.PACKAGE_NAMES, joiner)
                            }

                            // The description parameter is added only when present, so events for
                            // services without one carry only the id, the feedback types and
                            // possibly the packages.
                            if (it.description != null) {
                                addParamObject(
                                    ParamNames.DESCRIPTION,
                                    it.description
                                )
                            }
                        }.build()
                    )
                }

            // Closed captioning is logged only when enabled; the disabled state sends nothing.
            if (accessibilityAnalyticsHelper.captioningManager.value.isEnabled) {
                logEvent(
                    Event.Builder(AccessibilityEventName.ACC_CLOSED_CAPTIONING_ENABLED).build()
                )
            }

            // Each reporter pairs a settings key with an event name and a numeric argument, and
            // accessibilityAnalyticsHelper.reportSetting decides from these what, if anything, to
            // log. These calls run in sequence on the attaching thread.
            accessibilityAnalyticsHelper.reportSetting(
                SettingStateReporter(
                    accessibilityAnalyticsHelper,
                    "high_text_contrast_enabled",
                    AccessibilityEventName.ACC_HIGH_CONTRAST_FONTS_ENABLED,
                    2
                )
            )

            accessibilityAnalyticsHelper.reportSetting(
                SettingStateReporter(
                    accessibilityAnalyticsHelper,
                    "accessibility_display_inversion_enabled",
                    AccessibilityEventName.ACC_INVERT_COLOR_ENABLED,
                    2
                )
            )

            accessibilityAnalyticsHelper.reportSetting(
                SettingStateReporter(
                    accessibilityAnalyticsHelper,
                    "accessibility_display_daltonizer_enabled",
                    AccessibilityEventName.ACC_COLOR_CORRECTION_ENABLED,
                    2
                )
            )

            accessibilityAnalyticsHelper.reportSetting(
                SettingStateReporter(
                    accessibilityAnalyticsHelper,
                    "long_press_timeout",
                    AccessibilityEventName.ACC_LONG_TOUCH_DELAY,
                    1
                )
            )

            accessibilityAnalyticsHelper.reportSetting(
                SettingStateReporter(
                    accessibilityAnalyticsHelper,
                    "tap_duration_threshold",
                    AccessibilityEventName.ACC_TAP_DURATION,
                    1
                )
            )

            accessibilityAnalyticsHelper.reportSetting(
                SettingStateReporter(
                    accessibilityAnalyticsHelper,
                    "assistant_menu",
                    AccessibilityEventName.ACC_ASSISTANT_MENU,
                    3
                )
            )

            accessibilityAnalyticsHelper.reportSetting(
                SettingStateReporter(
                    accessibilityAnalyticsHelper,
                    "master_mono",
                    AccessibilityEventName.ACC_MONO_AUDIO_ENABLED,
                    3
                )
            )

            accessibilityAnalyticsHelper.reportSetting(
                SettingStateReporter(
                    accessibilityAnalyticsHelper,
                    "font_scale",
                    AccessibilityEventName.ACC_FONT_SCALE,
                    0
                )
            )

            accessibilityAnalyticsHelper.reportSetting(
                SettingStateReporter(
                    accessibilityAnalyticsHelper,
                    "master_balance",
                    AccessibilityEventName.ACC_SOUND_BALANCE,
                    0
                )
            )
        }
    }

    /**
     * Both calls run on the io scheduler independently of each other. Their results are discarded
     * and failures are only logged, so one failing does not stop the other.
     */
    fun checkTeleAgentAvailability() {
        teleAgentInteractor.logoutSessionIfNeeded()
            .subscribeOn(Rx3Schedulers.ioScheduler)
            .subscribe(
                { },
                { logger.logThrowable(it) }
            )
            .also {
                addDisposable(it)
            }
        contactCenterInteractor.getContactCenter()
            .subscribeOn(Rx3Schedulers.ioScheduler)
            .subscribe(
                { },
                { logger.logThrowable(it) }
            )
            .also {
                addDisposable(it)
            }
    }

    /**
     * Returns the tag of the fragment a link should open. Any link mapped to null, and a null
     * link, fall back to mainInteractor.getPendingScreenTag(). For example, AppLink.Call.New gives
     * the pending tag, while AppLink.Messages gives "MessagingFragment" without consulting it.
     */
    fun getFragmentTag(appLink: AppLink?): String? {
        return when (appLink) {
            is AppLink.Call.BackByMessage, is AppLink.Messages -> {
                "MessagingFragment"
            }
            is AppLink.Call.BackByMissed, is AppLink.CallHistory -> {
                "CallHistoryFragment"
            }
            is AppLink.Call.BackByVoiceEmail, is AppLink.VoiceEmails -> {
                "VoicemailFragment"
            }
            is AppLink.Call.New, is AppLink.Call.NewWithReturn -> {
                // Plain calls do not select a screen, so the pending screen tag decides.
                null
            }
            is AppLink.Chat.Jid, is AppLink.Chat.Sms -> {
                ChatFragment.TAG
            }
            is AppLink.Meetings.Home -> {
                "MeetingsFragment"
            }
            is AppLink.Meetings.Custom -> {
                null
            }
            is AppLink.CheckInstalled -> {
                null
            }
            // Listed explicitly so a missing link also falls through to the pending tag.
            null -> {
                null
            }
        } ?: mainInteractor.getPendingScreenTag()
    }

    /**
     * Acts on a link after its screen is chosen. Branch order matters: Kotlin takes the first
     * match, so BackByVoiceEmail and NewWithReturn must stay above the general AppLink.Call
     * branch, or they would be treated as plain calls. Navigation-only links do nothing here
     * because getFragmentTag already picked their screen.
     */
    fun handleAppLink(appLink: AppLink) {
        when (appLink) {
            is AppLink.CheckInstalled -> {
                viewState.openLink(appLink.uri)
            }
            is AppLink.Call.BackByVoiceEmail -> {
                // The voicemail unread count is reset before dialing, both here and for the
                // VoiceEmails link.
                globalStorage.setVoicemailUnreadCount(0)
                callNumber(appLink.phoneNumber)
            }
            is AppLink.Call.NewWithReturn -> {
                // The call goes ahead only when the link's jid equals the current user's jid. The
                // link is stored before dialing so it is already saved when the call starts. A
                // mismatch opens the link's IncorrectUser error URI instead.
                if (contactRepository.getCurrentUserDelegate().getUserJid() == appLink.jid) {
                    postponedAppLinkStore.add(appLink)
                    callNumber(appLink.phoneNumber)
                } else {
                    viewState.openLink(
                        appLink.createErrorUri(
                            AppLink.Call.ErrorLinkVariant.IncorrectUser,
                            context
                        )
                    )
                }
            }
            is AppLink.Call -> {
                // Catches the remaining call links (New, BackByMessage and BackByMissed) and dials
                // them directly.
                callNumber(appLink.phoneNumber)
            }
            is AppLink.Chat.Jid -> {
                viewState.showChat(appLink.jid)
            }
            is AppLink.Chat.Sms -> {
                viewState.openSmsChat(appLink.phoneNumber)
            }
            is AppLink.VoiceEmails -> {
                globalStorage.setVoicemailUnreadCount(0)
            }
            is AppLink.CallHistory -> Unit
            is AppLink.Messages -> Unit
            is AppLink.Meetings.Custom -> Unit
            is AppLink.Meetings.Home -> Unit
        }
    }

    /**
     * Checks the number with PhoneUtils.isValidDialString before dialing. An invalid string sends
     * a CALL_NOT_AVAILABLE outgoing-call error to analytics and shows the invalid-number message.
     */
    fun callNumber(number: String) {
        if (PhoneUtils.isValidDialString(number)) {
            viewState.makeCall(number)
        } else {
            sipAnalyticsHelper.sendCallOutgoingError(
                ParamValues.CALL_NOT_AVAILABLE
            )
            viewState.showInvalidPhoneMessage()
        }
    }

    fun onActivityStarted() {
        // The analytics logging is observed on the main thread and failures are only logged, so a
        // failed logging does not stop the steps below.
        mainInteractor.logUserServicesInfo().observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { },
                { logger.logThrowable(it) }
            ).also {
                addDisposable(it)
            }

        // Local data is cleared on the io scheduler, in parallel with the other subscriptions
        // started here.
        mainInteractor.clearLocalData().subscribeOn(Rx3Schedulers.ioScheduler)
            .subscribe(
                { },
                { logger.logThrowable(it) }
            )
            .also {
                addDisposable(it)
            }

        // The map step runs on whatever thread the feature stream emits on, before observeOn. For
        // each enabled emission it starts a separate device-info update and passes the state on
        // unchanged, so the dialog logic below sees every emission.
        e911PortalInteractor.observeEmergencyPortalFeatureState()
            .map { state ->
                if (state.isEnabled) {
                    val portalInteractor = e911PortalInteractor
                    // When the stored client instance hash is empty, an already-completed
                    // Completable stands in and no device details are sent.
                    val deviceInfoUpdate = if (TextUtil.isNotEmpty(portalInteractor.clientInstanceStorage.getClientInstanceHash())) {
                        val settings = portalInteractor.systemSettingsRepository
                        portalInteractor.clientInstanceRepository.updateSettingsClientInstance(
                            DeviceInfo.Update(
                                settings.countryCode,
                                settings.deviceModel,
                                settings.osVersion,
                                "Android",
                                "2.54.0.175076053"
                            )
                        ).subscribeOn(Rx3Schedulers.ioScheduler)
                    } else {
                        Completable.complete()
                    }
                    // Subscribed on its own, apart from the outer chain, so an update failure is
                    // only logged and does not end the feature-state subscription.
                    deviceInfoUpdate
                        .subscribe(
                            { },
                            { logger.logThrowable(it) }
                        ).also {
                            addDisposable(it)
                        }
                }
                state
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ state ->
                val isPortalOpened = e911PortalInteractor.emergencySettingsRepository.isPortalOpened()
                // The dialog needs the feature enabled and the portal not yet marked opened. The
                // mark is written before the dialog is shown, so a later emission skips it if
                // isPortalOpened reflects that mark.
                if (state.isEnabled && !isPortalOpened) {
                    e911PortalInteractor.emergencySettingsRepository.markPortalOpened()
                    // One country check picks both strings. US or Puerto Rico gets the plain title
                    // and message; any other country gets the non_us pair.
                    val isUSNumber = countryCodeInteractor.isUsOrPuertoRico()
                    val titleRes = if (isUSNumber) {
                        R.string.e911_portal_dialog_disclaimer_title
                    } else {
                        R.string.e911_portal_dialog_disclaimer_title_non_us
                    }
                    val messageRes = if (isUSNumber) {
                        R.string.e911_portal_dialog_disclaimer_message
                    } else {
                        R.string.e911_portal_dialog_disclaimer_message_non_us
                    }
                    // The third argument passes the state's isShowInAppEnabled flag on to the
                    // dialog unchanged.
                    viewState.showEmergencyServiceDialog(
                        titleRes,
                        messageRes,
                        state.isShowInAppEnabled
                    )
                }
            }) {
                // A failure in the outer chain is logged and ends this subscription, so later
                // feature-state changes are no longer observed until onActivityStarted subscribes
                // again.
                logger.logThrowable(it)
            }.also {
                addDisposable(it)
            }
    }

    /**
     * A successful lookup opens the chat through the same showChat path used for jid links.
     */
    fun onOpenSmsChat(number: String) {
        // Any failure shows a generic chat-opening error instead of the throwable.
        mainInteractor.getSmsChatJid(number)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                viewState::showChat,
                { viewState.notifyChatOpeningFailed() }
            ).also {
                addDisposable(it)
            }
    }

    companion object {
        /**
         * handleIntent checks this with contains, not startsWith.
         */
        private const val notificationInteractionActionPrefix = "notification_action"
    }
}
