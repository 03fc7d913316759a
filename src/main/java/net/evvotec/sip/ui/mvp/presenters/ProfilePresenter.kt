/*
 * Feeds the profile screen through a Compose mutableStateOf holding a ProfileViewState, and every
 * callback replaces it with a copy that has one or two fields changed. Actions that need the
 * screen to open something (contact settings, feedback email) go through the Moxy view returned by
 * getViewState(). Each attach reloads the profile, the silent mode label and the meeting flag, and
 * starts the sync status stream if none is running; detach releases the profile load and the sync
 * stream. Theme, FmFm, hunt group and chat feature streams are subscribed once, on first attach,
 * through addDisposable2. contactName links the profile load to sendFeedback, and
 * ChatFeaturesHelper.feature links the chat feature stream to the chat settings flag.
 */
package net.evvotec.sip.ui.mvp.presenters

import android.content.Context
import kotlin.NoWhenBranchMatchedException
import net.evvotec.sip.domain.model.settings.theme.Theme
import android.os.Build
import androidx.compose.runtime.mutableStateOf
import com.arellomobile.mvp.InjectViewState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import net.evvotec.sip.BuildConfig
import net.evvotec.sip.R.string
import net.evvotec.sip.di.application.user.profile.ProfileComponent
import net.evvotec.sip.domain.extensions.avatarUrl
import net.evvotec.sip.domain.interactors.features.ChatFeaturesHelper
import net.evvotec.sip.domain.interactors.features.IFeatureCheckerInteractor
import net.evvotec.sip.domain.interactors.logger.LoggerInteractor
import net.evvotec.sip.domain.interactors.messaging.presence.IPresenceRefresher
import net.evvotec.sip.domain.interactors.profile.IGeneralSettingsInteractor
import net.evvotec.sip.domain.interactors.profile.IProfileInteractor
import net.evvotec.sip.domain.interactors.settings.IHuntGroupsInteractor
import net.evvotec.sip.domain.model.contact.newcontact.ActiveDirectoryContact
import net.evvotec.sip.domain.model.feature.Feature
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository
import net.evvotec.sip.domain.repository.settings.theme.IThemeInteractor
import net.evvotec.sip.ui.mvp.model.contact.mobile.mapper.SyncStatusMapper
import net.evvotec.sip.ui.mvp.views.IProfileView
import net.evvotec.sip.ui.mvp.views.ProfileViewState
import net.evvotec.sip.ui.mvp.views.ThemeSwitcherConfig
import net.evvotec.sip.utils.extensions.disposeQuietly
import net.evvotec.sip.utils.extensions.isDisposedOrNull
import net.evvotec.sip.utils.io.IFilesUtil
import net.evvotec.sip.utils.rx.Rx3Schedulers
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.lazyLogger
import net.evvotec.sip.domain.model.contact.mobile.SyncStatus
import java.io.File
import java.util.Optional
import javax.inject.Inject

// Display name string resource per theme, by ordinal
fun themeName(context: Context, theme: Theme): String = when (theme.ordinal) {
    // Themes with ordinals 0, 1 and 2 each get their own string resource, and any other ordinal
    // throws NoWhenBranchMatchedException.
    0 -> context.getString(2132019100)
    1 -> context.getString(2132019099)
    2 -> context.getString(2132019098)
    else -> throw NoWhenBranchMatchedException()
}

@InjectViewState
class ProfilePresenter(component: ProfileComponent?) : BasePresenter<IProfileView>() {

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var featureCheckerInteractor: IFeatureCheckerInteractor

    @Inject
    lateinit var huntGroupsInteractor: IHuntGroupsInteractor

    @Inject
    lateinit var generalSettingsInteractor: IGeneralSettingsInteractor

    @Inject
    lateinit var profileInteractor: IProfileInteractor

    @Inject
    lateinit var loggerInteractor: LoggerInteractor

    @Inject
    lateinit var appConfigRepository: IAppConfigRepository

    @Inject
    lateinit var themeInteractor: IThemeInteractor

    @Inject
    lateinit var filesUtil: IFilesUtil

    @Inject
    lateinit var syncStatusMapper: SyncStatusMapper

    @Inject
    lateinit var chatFeatureHelper: ChatFeaturesHelper

    @Inject
    lateinit var presenceRefresher: IPresenceRefresher

    /**
     * These two hold only the latest theme request, so a new selectTheme or switchTheme call
     * disposes the previous one first.
     */
    private var selectThemeDisposable: CallbackCompletableObserver? = null
    private var themeSwitchDisposable: ConsumerSingleObserver<*>? = null

    /**
     * Replaced on each sendFeedback and disposed by progressDismissed.
     */
    private var feedbackDisposable: ConsumerSingleObserver<*>? = null
    /**
     * Unlike the addDisposable2 streams, these two are per attach and are released in detachView.
     */
    private var contactInfoDisposable: ConsumerSingleObserver<*>? = null
    private var syncStatusSubscription: Disposable? = null

    /**
     * Set from the loaded profile's phoneticFirstName only when that is non-null, so a later
     * profile without one keeps the old value. It stays null until such a profile has loaded.
     */
    private var contactName: String? = null

    // Own JVM name: MvpPresenter.getViewState() returns the Moxy view state.
    @get:JvmName("getProfileViewState")
    val viewState = mutableStateOf(ProfileViewState())

    private val logger: ILogger by lazyLogger(
        AppSoftwareLevel.UI.Presenter,
        AppFeature.User.Profile
    )

    init {
        logger.logMessage("[ProfilePresenter]")

        // Injection has to run before any injected field is read, including the developer-settings
        // flag read just below, so that flag is read only when injection ran.
        if (component != null) {
            component.injectProfilePresenter(this)
            isActive = true
            // Runs only after injection, since appConfigRepository is lateinit.
            viewState.value = viewState.value.copy(
                isDeveloperSettingsAvailable = appConfigRepository.isDeveloperSettingsEnabled
            )
        }
    }

    override fun attachView(view: IProfileView) {
        super.attachView(view)

        // super.attachView always runs, but nothing below it does without injection.
        if (!isActive) return

        // The previous load goes through disposeQuietly before this field is overwritten by a new
        // one.
        contactInfoDisposable.disposeQuietly()
        // A profile that is not an ActiveDirectoryContact fails this cast, and the error consumer
        // only logs it, leaving the state unchanged.
        contactInfoDisposable = profileInteractor.loadProfile().map { it as ActiveDirectoryContact }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(ConsumerSingleObserver<ActiveDirectoryContact>(
                { contact ->
                    contact.phoneticFirstName?.run { contactName = this }
                    presenceRefresher.publish(contact.jid)

                    // This needs both the helper's chat feature and the contact's messaging flag.
                    // The chat feature stream in onFirstViewAttach also writes this field without
                    // the contact check, so whichever callback runs last decides.
                    val isChatEnabled = chatFeatureHelper.isGroupAndSingleChatEnabled() && contact.isMessagingEnabled
                    // An empty display name gives userName null and also hides the position. For
                    // example, displayName "" with jobTitle "Engineer" leaves both null.
                    viewState.value = viewState.value.copy(
                        isChatSettingsAvailable = isChatEnabled,
                        userName = contact.displayName.takeIf { it.isNotEmpty() },
                        userPosition = contact.details?.jobTitle?.takeIf { it.isNotEmpty() && contact.displayName.isNotEmpty() },
                        avatar = contact.avatarUrl(),
                    )
                },
                { e: Throwable ->
                    logger.logThrowable(e, null)
                })
            )

        // Branch order matters: silent mode off wins over its schedule.
        val silentModeLabel = when {
            // The label is read once per attach, not observed, so a change made while the screen
            // stays attached shows only after the next attach.
            !profileInteractor.isAvailable() -> string.profile_change_availability
            profileInteractor.isEnabled() -> string.profile_availability_active_on_others
            else -> string.profile_availability_active
        }
        viewState.value = viewState.value.copy(silentModeRes = silentModeLabel)

        // This makes a fresh request on every attach. On failure, doOnError first sets the flag to
        // false and then the error consumer logs the error.
        addDisposable2(
            featureCheckerInteractor.isMeetingSettingsEmbedded()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { viewState.value = viewState.value.copy(isMeetingSettingsAvailable = false) }
                .subscribeWith(ConsumerSingleObserver<Boolean>(
                    { isMeetingSettingsVisible ->
                        viewState.value = viewState.value.copy(isMeetingSettingsAvailable = isMeetingSettingsVisible)
                    },
                    { e: Throwable ->
                        logger.logThrowable(e, null)
                    }))
        )

        // The stream starts only when isDisposedOrNull reports true. detachView disposes it, so
        // the next attach starts a new one instead of stacking a second.
        if (syncStatusSubscription.isDisposedOrNull()) {
            // Emissions are cast to SyncStatus and mapped with false as the second argument; only
            // the mapped text reaches the state.
            syncStatusSubscription = (generalSettingsInteractor.observeSyncStatus() as Flowable<*>)
                .observeOn(AndroidSchedulers.mainThread())
                .map { syncStatusMapper.toUiSyncStatus(it as SyncStatus, false) }
                .subscribe(
                    { syncStatus ->
                        viewState.value = viewState.value.copy(syncStatus = syncStatus.text)
                    },
                    { e: Throwable ->
                        logger.logThrowable(e, null)
                    }
                )
        }
    }


    override fun detachView(view: IProfileView) {
        super.detachView(view)

        // The addDisposable2 streams are not touched here.
        syncStatusSubscription?.disposeQuietly()
        contactInfoDisposable?.disposeQuietly()
    }

    override fun onFirstViewAttach() {
        // Runs once per presenter. Everything subscribed below lives in addDisposable2 rather than
        // being tied to attach and detach.
        if (!isActive) return

        // An empty Optional theme clears themeName to null.
        addDisposable2(
            themeInteractor.observeThemes()
                .subscribeOn(Rx3Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { currentTheme ->
                        viewState.value = viewState.value.copy(
                            themeName = currentTheme.map { themeName(context, it) }.orElse(null)
                        )
                    },
                    { e: Throwable ->
                        logger.logThrowable(e, null)
                    }
                )
        )

        // combineLatest emits only after both features have emitted once. FmFm settings show only
        // when call forwarding is off and FmFm is on: FmFm on with forwarding on gives false, and
        // FmFm on with forwarding off gives true.
        addDisposable2(
            Observable.combineLatest(
                featureCheckerInteractor.getFindMeFollowMe(),
                featureCheckerInteractor.getCallForwarding()
            ) { isFmFmEnable: Feature, isCallForwardingEnable: Feature ->
                !isCallForwardingEnable.isEnabled && isFmFmEnable.isEnabled
            }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { isFmFmVisible ->
                        logger.logDebug("FmFm feature enabled: $isFmFmVisible", null)
                        viewState.value = viewState.value.copy(isFmFmSettingsAvailable = isFmFmVisible)
                    },
                    { e: Throwable ->
                        logger.logThrowable(e, null)
                    }
                )
        )

        // Each emission is cast to Boolean before it sets the agent settings flag.
        addDisposable2(
            huntGroupsInteractor.getHuntGroupsObservable()
                .subscribeOn(Rx3Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { isAgentSettingsVisible ->
                        viewState.value = viewState.value.copy(isAgentSettingsAvailable = isAgentSettingsVisible as Boolean)
                    },
                    { e: Throwable ->
                        logger.logThrowable(e, null)
                    })
        )

        addDisposable2(
            featureCheckerInteractor.getChatFeature()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Storing the feature on the shared helper also changes what the next
                        // profile load computes for chat settings.
                        chatFeatureHelper.feature = it
                        viewState.value = viewState.value.copy(isChatSettingsAvailable = chatFeatureHelper.isGroupAndSingleChatEnabled())
                    },
                    { e: Throwable ->
                        logger.logThrowable(e, null)
                    })
        )
    }

    fun selectTheme(themeId: Int) {
        // The switcher config is cleared before the request. The result is not observed, so any
        // new theme name reaches the screen only through the observeThemes subscription.
        viewState.value = viewState.value.copy(themeSwitcherConfig = null)
        selectThemeDisposable?.dispose()
        // Completion does nothing, and errors are only logged.
        selectThemeDisposable = themeInteractor.setTheme(themeId)
            .subscribeOn(Rx3Schedulers.io())
            .subscribeWith(CallbackCompletableObserver(
                { e: Throwable ->
                    logger.logThrowable(e, null)
                }
            ) { })
    }

    fun switchTheme() {
        themeSwitchDisposable?.dispose()
        // zip waits for both Singles. currentThemeIndex is the current theme's position in the
        // list and is -1 when the Optional is empty or the theme is not in the list. For example,
        // themes [A, B, C] with current B gives 1.
        val disposable = Single.zip(
            themeInteractor.availableThemes,
            themeInteractor.currentTheme
        ) { t1, t2 -> t1 to t2 }
            .subscribeOn(Rx3Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(ConsumerSingleObserver<Pair<List<Theme>, Optional<Theme>>>(
                { pair ->
                    val (themes, currentTheme) = pair
                    viewState.value = viewState.value.copy(
                        themeSwitcherConfig = ThemeSwitcherConfig(
                            currentThemeIndex = themes.indexOf(currentTheme.orElse(null)),
                            themeNames = ArrayList(themes.map { themeName(context, it) })
                        )
                    )
                },
                { e: Throwable ->
                    logger.logThrowable(e, null)
                }
            ))
        // The observer is kept both in the field, so the next call can dispose it, and in
        // addDisposable2.
        themeSwitchDisposable = disposable
        addDisposable2(disposable)
    }

    fun openMyAccount() {
        // The profile is loaded again instead of reusing the one from attachView. A
        // non-ActiveDirectoryContact fails the cast and is only logged, so nothing opens.
        addDisposable2(
            profileInteractor.loadProfile().map { (it as ActiveDirectoryContact).identity }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(ConsumerSingleObserver<String>(
                    { identity ->
                        getViewState().showContactSettings(identity)
                    },
                    { e: Throwable ->
                        logger.logThrowable(e, null)
                    }))
        )
    }

    /**
     * The feedback progress dialog was dismissed: the log listing stops and the progress is hidden.
     */
    fun progressDismissed() {
        // Once disposed, neither consumer of the log listing runs, so no email is offered after
        // the dialog is dismissed.
        feedbackDisposable?.dispose()
        viewState.value = viewState.value.copy(showProgress = false)
    }

    fun sendFeedback() {
        val feedbackSubject = context.getString(string.send_feedback_mail)
        val feedbackText = context.getString(string.send_feedback_subject)

        val versionLabel = context.getString(string.version)
        // Both values join two parts with a slash, giving maker/model and SDK level/release, for
        // example 34/14.
        val phoneModel = Build.MANUFACTURER + "/" + Build.MODEL
        val androidVersion = Build.VERSION.SDK_INT.toString() + "/" + Build.VERSION.RELEASE
        val sipIdentity = profileInteractor.getDisplayName()
        val deviceIdShort = profileInteractor.getDeviceId()
        // This is null when no profile with a phonetic first name has loaded yet.
        val firstName = contactName

        // These arguments are positional, so their order must match the placeholders in
        // send_feedback_message.
        val emailFeedbackText = context.getString(
            string.send_feedback_message,
            versionLabel,
            BuildConfig.VERSION_NAME,
            phoneModel,
            androidVersion,
            sipIdentity,
            deviceIdShort,
            firstName
        )
        // Progress is shown before the listing starts and hidden on both success and error.
        viewState.value = viewState.value.copy(showProgress = true)
        feedbackDisposable?.dispose()
        // The listing runs on the io scheduler, and its result is handled on the main thread.
        feedbackDisposable = (filesUtil.listLogFiles() as Single<Optional<File>>)
            .subscribeOn(Rx3Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(ConsumerSingleObserver<Optional<File>>(
                { optionalFile ->
                    viewState.value = viewState.value.copy(showProgress = false)

                    // An upload is scheduled only on the success path and only when remote logging
                    // is enabled.
                    if (loggerInteractor.isRemoteLoggingEnabled()) {
                        // Schedule upload of the collected logs.
                        loggerInteractor.scheduleLogsUpload(null)
                    }

                    // The log file is attached when the Optional holds one; otherwise null is
                    // passed.
                    getViewState().showEmail(
                        feedbackSubject,
                        feedbackText,
                        emailFeedbackText,
                        optionalFile.orElse(null)
                    )
                },
                {
                    // On error the email is still offered, just without an attachment.
                    viewState.value = viewState.value.copy(showProgress = false)
                    getViewState().showEmail(
                        feedbackSubject,
                        feedbackText,
                        emailFeedbackText,
                        null
                    )
                }
            ))
    }
}
