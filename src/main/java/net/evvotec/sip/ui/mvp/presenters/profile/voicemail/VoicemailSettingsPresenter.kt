/*
 * Presents the voicemail settings screen and pushes the user's edits to the interactor. Settings
 * from the interactor are paired with a changed flag, then joined with two feature flags in
 * asFullSettings before showSettings redraws the whole screen from that one snapshot. Loading runs
 * on first attach and again on later attaches when no load is running. Toggles and the greeting
 * button each run a one-off subscription. Back discards pending changes, while save persists them,
 * and both navigate away when they succeed. The load and save subscriptions are kept so onDestroy
 * can dispose them.
 */
package net.evvotec.sip.ui.mvp.presenters.profile.voicemail

import com.arellomobile.mvp.InjectViewState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject
import net.evvotec.sip.data.repository.features.FeaturesRepository
import net.evvotec.sip.di.application.user.profile.ProfileComponent
import net.evvotec.sip.domain.interactors.profile.voicemail.IVoicemailSettingsInteractor
import net.evvotec.sip.domain.model.rest.RestApiUnexpectedResponse
import net.evvotec.sip.domain.model.voicemail.InvalidNotificationAddressException
import net.evvotec.sip.domain.model.voicemail.VoicemailSettings
import net.evvotec.sip.ui.mvp.presenters.BasePresenter
import net.evvotec.sip.ui.mvp.transitions.profile.voicemail.ProfileVoicemailSettingsScreenTransitions
import net.evvotec.sip.ui.mvp.views.profile.voicemail.IVoicemailSettingsView
import net.evvotec.sip.utils.extensions.disposeQuietly
import net.evvotec.sip.utils.extensions.isDisposedOrNull
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

/**
 * Views get state through viewState, so calls made while no view is attached still reach the view
 * once it attaches.
 */
@InjectViewState
class VoicemailSettingsPresenter(component: ProfileComponent?) :
    BasePresenter<IVoicemailSettingsView>() {

    /**
     * Holds the pending settings; the load, toggle, save and discard calls all go through it.
     */
    @Inject
    lateinit var voicemailSettingsInteractor: IVoicemailSettingsInteractor

    @Inject
    lateinit var transitions: ProfileVoicemailSettingsScreenTransitions

    @Inject
    lateinit var featuresRepository: FeaturesRepository

    /**
     * Subscription of the running or last settings load; loadSettings checks it to avoid starting
     * a second load.
     */
    private var settingsDisposable: Disposable? = null
    var saveDisposable: Disposable? = null

    private val logger by lazyLogger(
        AppSoftwareLevel.UI.Presenter,
        AppFeature.User.Calls.VoiceMail.Settings
    )

    /**
     * With a null component nothing is injected and isActive is not set, so neither attach hook
     * starts a load.
     */
    init {
        if (component != null) {
            component.injectVoicemailSettingsPresenter(this)
            isActive = true
        }
    }

    /**
     * Passes true so the interactor load is asked to mark the settings as changed and a load
     * starts even if an earlier one is still held.
     */
    override fun onFirstViewAttach() {
        if (isActive) {
            loadSettings(true)
        }
    }

    /**
     * Runs on every attach, including the first, but with false it only loads when the previous
     * load's disposable is gone or disposed.
     */
    override fun attachView(view: IVoicemailSettingsView) {
        super.attachView(view)
        if (isActive) {
            loadSettings(false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        settingsDisposable.disposeQuietly()
        saveDisposable.disposeQuietly()
    }

    /**
     * Combines the settings pair with the two feature flags; any failure in the three sources
     * fails the result.
     */
    private fun asFullSettings(settings: Single<Pair<VoicemailSettings, Boolean>>): Single<VoiceMailFullSettings> {
        val transcriptionFeature =
            featuresRepository.observeFeature("features.vm.voiceTranscription")

        // The Pair's Boolean becomes isChanged, which later sets whether the save button is
        // enabled.
        val withFeature = Single.zip(
            settings,
            transcriptionFeature
        ) { (vmSettings, selected), isEnabled ->
            VoiceMailFullSettings(vmSettings, selected, isEnabled, true)
        }

        val notificationFeature =
            featuresRepository.observeFeature("features.vm.emailNotification")

        // Copies the first three fields from the first zip and sets the notification flag from the
        // second feature. The true passed earlier never reaches the view.
        return Single.zip(
            withFeature,
            notificationFeature
        ) { settings, notificationAvailable ->
            VoiceMailFullSettings(
                settings.voicemailSettings,
                settings.isChanged,
                settings.isTranscriptionFeatureEnabled,
                isNotificationFeatureEnabled = notificationAvailable
            )
        }
    }

    private fun loadSettings(markChanged: Boolean) {
        // Example: if a view reattaches while the first load is still running, markChanged is
        // false and the disposable is live, so no new request starts.
        if (settingsDisposable.isDisposedOrNull() || markChanged) {
            settingsDisposable?.disposeQuietly()

            val voicemailSettings = asFullSettings(
                voicemailSettingsInteractor.loadSettings(
                    markChanged
                )
            )

            // doOnSubscribe sits before observeOn, so the loading indicator is shown on the thread
            // that calls loadSettings.
            val disposable = voicemailSettings
                .doOnSubscribe { viewState.updateLoadingState(true) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { settings ->
                        showSettings(settings)
                        viewState.updateLoadingState(false)
                    },
                    { throwable ->
                        logger.logThrowable(throwable)

                        // The flag tells the view whether the failure was a network error, so it
                        // can show a different message for that case.
                        viewState.showVoicemailSettingsLoadingError(throwable is RestApiUnexpectedResponse.NetworkError)
                    }
                )
            settingsDisposable = disposable
        }
    }

    /**
     * Rebuilds every control from the snapshot, so a toggle result redraws the whole screen and
     * not just the switch that changed.
     */
    private fun showSettings(settings: VoiceMailFullSettings) {
        with(settings) {
            // show transcription option
            val enableTranscription =
                voicemailSettings.isTranscriptionPermitted && voicemailSettings.isTranscriptionEnabled
            // Example: permitted true and enabled false leaves the option unchecked; permitted
            // false unchecks it whatever the stored value.
            viewState.setTranscriptionOptionChecked(enableTranscription)

            val showTranscriptionSetting =
                isTranscriptionFeatureEnabled && voicemailSettings.isTranscriptionPermitted
            // Shown only when both the remote feature and the account permission allow
            // transcription.
            viewState.updateTranscriptionLayoutVisibility(showTranscriptionSetting)

            // show email notification option
            val currentVoicemailSettings = settings.voicemailSettings
            val notificationsEnabled = currentVoicemailSettings.isNotificationsEnabled
            val notificationAttachmentsEnabled =
                notificationsEnabled && currentVoicemailSettings.isAttachmentsEnabled
            val notificationAddress = currentVoicemailSettings.notificationAddresses

            val showNotificationSetting = settings.isNotificationFeatureEnabled
            viewState.updateNotificationLayoutVisibility(showNotificationSetting)

            // When the notification feature is off, the notification controls are hidden and their
            // state is not updated.
            if (showNotificationSetting) {
                viewState.setNotificationsOptionChecked(notificationsEnabled)
                // Example: with notifications on and addresses [a, b], the view gets a and 2. With
                // notifications off, it shows none even if addresses are stored.
                if (notificationsEnabled && notificationAddress.isNotEmpty()) {
                    viewState.setNotificationAddresses(
                        notificationAddress[0],
                        notificationAddress.size
                    )
                } else {
                    viewState.setNotificationAddressNone()
                }
                viewState.setNotificationAddressesOptionEnabled(notificationsEnabled)
                viewState.setNotificationAttachmentsOptionEnabled(notificationsEnabled)
                // Attachments appear checked only while notifications are on, even if the stored
                // attachment flag is true.
                viewState.setNotificationAttachmentsOptionChecked(notificationAttachmentsEnabled)
            }

            // show custom greeting title
            if (currentVoicemailSettings.hasCustomGreeting) {
                viewState.setGreetingTitleCustom()
            } else {
                viewState.setGreetingTitleDefault()
            }

            // show voicemail pin hint
            viewState.setVoicemailPinHint(currentVoicemailSettings.voicemailPin)

            // update save button state
            viewState.setSaveOptionEnabled(settings.isChanged)
        }
    }

    /**
     * Stops playback first. doAfterTerminate navigates back whether discarding succeeds or fails.
     */
    fun onBackPressed() {
        viewState.stopPlayer()
        val disposable = voicemailSettingsInteractor.discardChanges()
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate { transitions.onBackClicked() }
            .subscribe({}, { throwable ->
                logger.logThrowable(throwable)
            })

        disposable.connect()
    }

    fun onSaveBtnClicked() {
        // Stored so onDestroy can cancel an unfinished save. A new click replaces the stored
        // disposable without disposing the old one.
        saveDisposable = voicemailSettingsInteractor.saveSettings()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { viewState.showSavingProgressDialog() }
            .doAfterTerminate { viewState.hideSavingProgressDialog() }
            .subscribe(
                { transitions.onBackClicked() },
                { throwable ->
                    logger.logThrowable(throwable)
                    // An invalid notification address shows a notice and then moves on through the
                    // onPinClicked transition; any other error only reports that saving failed.
                    if (throwable is InvalidNotificationAddressException) {
                        viewState.notifyAboutIncorrectNotificationAddresses()
                        transitions.onPinClicked()
                    } else {
                        viewState.notifySettingsSavingFailed()
                    }
                })
    }

    /**
     * The interactor returns the updated settings pair, so the feature flags are fetched again and
     * the screen, including the save button state, is redrawn.
     */
    fun onNotificationsToggled(enabled: Boolean) {
        val disposable = asFullSettings(voicemailSettingsInteractor.setNotificationsEnabled(enabled))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::showSettings) { throwable -> logger.logThrowable(throwable) }
        disposable.connect()
    }

    fun onAttachmentsToggled(enabled: Boolean) {
        val disposable = asFullSettings(voicemailSettingsInteractor.setAttachmentsEnabled(enabled))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::showSettings) { throwable -> logger.logThrowable(throwable) }
        disposable.connect()
    }

    fun onTranscriptionToggled(enabled: Boolean) {
        val disposable =
            asFullSettings(voicemailSettingsInteractor.setTranscriptionEnabled(enabled))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::showSettings) { throwable -> logger.logThrowable(throwable) }
        disposable.connect()
    }

    /**
     * Passes the custom greeting flag to switchPlayer, so the player can choose which greeting to
     * play.
     */
    fun onPlayGreetingClicked() {
        val disposable = voicemailSettingsInteractor.hasCustomGreeting
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(viewState::switchPlayer) { throwable -> logger.logThrowable(throwable) }
        disposable.connect()
    }
}
