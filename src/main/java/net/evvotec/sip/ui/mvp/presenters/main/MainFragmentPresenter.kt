/*
 * Drives the main tabbed screen by turning section changes, permission checks and interactor
 * streams into calls on the view state. A section is tracked as a tag in navigationHistory, while
 * the update methods take a section index, so callers convert tag to item id to index before
 * updating. The floating button, toolbar and navigation bar all read nestedScreenVisibility, and
 * the navigation bar also reads isNavigationHidden. Injection happens only when a component is
 * passed in, and isInjected then gates the subscriptions made on the first attach.
 */
package net.evvotec.sip.ui.mvp.presenters.main

import android.content.Context
import android.content.Intent
import com.arellomobile.mvp.InjectViewState
import javax.inject.Inject
import net.evvotec.sip.di.application.user.main.MainComponent
import net.evvotec.sip.domain.interactors.chatshistory.ICompanySmsGroupProvider
import net.evvotec.sip.domain.interactors.features.ChatFeaturesHelper
import net.evvotec.sip.domain.interactors.features.IFeatureCheckerInteractor
import net.evvotec.sip.domain.interactors.main.IContactsPagerInteractor
import net.evvotec.sip.domain.model.settings.silentmode.SilentModeEvent
import net.evvotec.sip.domain.model.voicemail.VoicemailsServiceInfo
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository
import net.evvotec.sip.sip.CallPermissionsStatus
import net.evvotec.sip.sip.SipPermissionChecker
import net.evvotec.sip.ui.ProfileActivity
import net.evvotec.sip.ui.mvp.model.main.MainSections
import net.evvotec.sip.ui.mvp.model.presence.CallPermissionsDisabledBarContent
import net.evvotec.sip.ui.mvp.model.presence.NotificationDisabledBarContent
import net.evvotec.sip.ui.mvp.model.presence.ScheduledSilentBarContent
import net.evvotec.sip.ui.mvp.model.presence.SimpleSilentBarContent
import net.evvotec.sip.ui.mvp.presenters.BasePresenter
import net.evvotec.sip.ui.mvp.views.main.IMainView
import net.evvotec.sip.ui.widgets.floatingbutton.FloatingActionButtonMode
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * With a null component the lateinit fields stay unset, so any method that reads them fails before
 * injection, while attachView and onFirstViewAttach skip that work via isInjected.
 */
@InjectViewState
class MainFragmentPresenter(component: MainComponent?) : BasePresenter<IMainView>() {
    /**
     * Holds the latest value from observeSmsEnabled, and matters only for the messaging tab's
     * floating button check.
     */
    var isSmsEnabled = false
        private set
    /**
     * When true, updateNavigationVisibility hides the navigation bar for every section, whatever
     * the nested screen state.
     */
    var isNavigationHidden = false

    @Inject
    lateinit var interactor: IContactsPagerInteractor

    @Inject
    lateinit var mainSections: MainSections

    @Inject
    lateinit var chatFeaturesHelper: ChatFeaturesHelper

    @Inject
    lateinit var featureCheckerInteractor: IFeatureCheckerInteractor

    @Inject
    lateinit var appConfigRepository: IAppConfigRepository

    @Inject
    lateinit var companySmsGroupProvider: ICompanySmsGroupProvider

    private val logger by lazyLogger(AppSoftwareLevel.UI.Presenter, AppFeature.User.Main)

    /**
     * Gets a tag pushed on each navigation selection, and its current entry feeds
     * getNavigationItemId, refreshFloatingButton and refreshNestedScreenState.
     */
    val navigationHistory = NavigationHistory()
    /**
     * Keyed by section tag: true while the section shows a nested screen, which hides the tab's
     * own bars. An absent key means the tab is visible.
     */
    val nestedScreenVisibility = LinkedHashMap<String, Boolean>()

    /** Set by the main screen while the meeting module reports a lost connection. */
    var isMeetingDisconnected = false

    @Inject
    lateinit var sipPermissionChecker: SipPermissionChecker

    /**
     * Injection runs in the constructor, so the fields are ready before Moxy attaches any view.
     */
    init {
        logger.log("[MainFragmentPresenter]")
        if (component != null) {
            component.injectMainFragmentPresenter(this)
            isInjected = true
        }
    }

    /**
     * Failures are only logged, and the view gets no error state.
     */
    private fun onRequestError(e: Throwable) {
        logger.logError(e, "[request failed]", null)
    }

    /**
     * A stored tag that mainSections does not contain falls back to defaultTag, so a stale saved
     * tab still resolves.
     */
    val currentSectionTag: String
        get() {
            return interactor.lastNavigationItemTag.let { tag ->
                if (mainSections.containsTag(tag)) tag else mainSections.defaultTag
            }
        }

    /**
     * The tag is chosen as the explicit one, then the history's current one, then
     * currentSectionTag, and a tag unknown to mainSections is swapped for currentSectionTag before
     * the id lookup.
     */
    fun getNavigationItemId(tag: String?): Int {
        val tagOrDefault = tag ?: navigationHistory.current() ?: currentSectionTag
        val safeTag = if (mainSections.containsTag(tagOrDefault)) tagOrDefault else currentSectionTag
        return mainSections.getIdByTag(safeTag)
    }

    /**
     * What a tap on one of the top bars (mode, battery optimizations, call permissions,
     * notifications) does.
     */
    enum class TopBarClickAction {
        NO_ACTION,
        CLEAR_STATUS,
        OPEN_SILENT_MODE_SETTINGS,
        OPEN_BATTERY_OPTIMIZATIONS_DIALOG,
        OPEN_NOTIFICATIONS_DISABLED_DIALOG,
        OPEN_CALL_PERMISSIONS_DISABLED_DIALOG,
    }

    /**
     * Only CLEAR_STATUS and OPEN_SILENT_MODE_SETTINGS act here, and every other action does
     * nothing, so context must be non-null only for the settings action, where the !! would throw.
     */
    fun onModeBarClicked(context: Context?, action: TopBarClickAction) {
        when (action) {
            TopBarClickAction.CLEAR_STATUS ->
                interactor.clearStatus()
                    .subscribe({ }, { onRequestError(it) })
            TopBarClickAction.OPEN_SILENT_MODE_SETTINGS -> {
                val intent = Intent(context, ProfileActivity::class.java)
                intent.putExtra("extra_open_fragment", 5)
                context!!.startActivity(intent)
            }
            else -> { }
        }
    }

    /**
     * Each voicemail info emission goes straight to updateVoicemailsInfo for the badge.
     */
    fun onViewDisplayed() {
        interactor.observeVoicemailsServiceInfo().subscribeObservable(
            onError = { onRequestError(it) },
            onNext = { updateVoicemailsInfo(it) },
        )
    }

    /**
     * A scheduled mode outside its active period (Scheduled.Off) hides the bar like Disabled, and
     * only the On case shows the schedule's end time.
     */
    fun handleSilentModeEvent(event: SilentModeEvent) {
        when (event) {
            is SilentModeEvent.Disabled -> {
                viewState.hideModeBar()
            }

            is SilentModeEvent.Enabled.Simple -> {
                viewState.showTopBar(SimpleSilentBarContent, TopBarClickAction.OPEN_SILENT_MODE_SETTINGS)
            }

            is SilentModeEvent.Enabled.Scheduled.On -> {
                viewState.showTopBar(ScheduledSilentBarContent(event.endTimeMs), TopBarClickAction.OPEN_SILENT_MODE_SETTINGS)
            }

            is SilentModeEvent.Enabled.Scheduled.Off -> {
                viewState.hideModeBar()
            }
        }
    }

    /**
     * The sectionId is a section index, not a menu item id, and the floating button, navigation
     * and toolbar updates come last so they reflect the nested screen state of the section just
     * shown.
     */
    fun showSection(sectionId: Int, sectionTitle: CharSequence) = with(viewState) {
        updateFragmentTitle(sectionTitle)
        showContentFragment(sectionId)
        invalidateMenu()
        refreshContentFragment(sectionId)
        updateFloatingButtonMode(sectionId)
        updateNavigationVisibility(sectionId)
        updateToolbarVisibility(sectionId)
    }

    /**
     * Records the selected section as the newest history entry and shows it under the item's
     * title.
     */
    fun onNavigationItemSelected(itemId: Int, title: CharSequence) {
        // History stores the tag for the item, while showSection needs the index, which is why the
        // same itemId goes through two different lookups.
        navigationHistory.push(mainSections.getTagById(itemId))
        showSection(mainSections.indexOfId(itemId), title)
    }

    /** Navigation and top bars of the section at this index. */
    fun refreshSectionBars(section: Int) {
        updateNavigationVisibility(section)
        updateToolbarVisibility(section)
    }

    /** Floating button and toolbar of the section at this index. */
    fun refreshSectionState(section: Int) {
        updateFloatingButtonMode(section)
        updateToolbarVisibility(section)
    }

    /**
     * Any status other than Granted shows the bar, and tapping it asks for the call permissions
     * dialog.
     */
    fun checkCallPermissions() {
        if (sipPermissionChecker.status == CallPermissionsStatus.Granted) {
            viewState.hideCallPermissionsDisabledBar()
        } else {
            viewState.showTopBar(
                CallPermissionsDisabledBarContent,
                TopBarClickAction.OPEN_CALL_PERMISSIONS_DISABLED_DIALOG
            )
        }
    }

    /**
     * While notifications are off the bar stays up, and a tap maps to the notifications dialog
     * action.
     */
    fun checkNotificationPermissions() {
        if (interactor.isNotificationsEnabled()) {
            viewState.hideNotificationsDisabledBar()
        } else {
            viewState.showTopBar(
                NotificationDisabledBarContent,
                TopBarClickAction.OPEN_NOTIFICATIONS_DISABLED_DIALOG
            )
        }
    }

    /**
     * Does nothing while the history is empty, and otherwise maps tag to item id to index, because
     * updateFloatingButtonMode expects an index.
     */
    fun refreshFloatingButton() {
        navigationHistory.current()?.let { sectionTag ->
            updateFloatingButtonMode(mainSections.indexOfId(getNavigationItemId(sectionTag)))
        }
    }

    /**
     * An open nested screen forces NONE, the messaging tab gets CREATE_CHAT only when messaging is
     * allowed, meetings never shows a button, and every other tab shows the dial pad.
     */
    fun updateFloatingButtonMode(sectionId: Int) {
        val sectionName = mainSections.getTagAt(sectionId)
        if (nestedScreenVisibility.getOrDefault(sectionName, false)) {
            viewState.setFloatingButtonMode(FloatingActionButtonMode.NONE)
        } else {
            val intNumberMessagingEnabled =
                chatFeaturesHelper.isChatFeatureEnabled() || chatFeaturesHelper.isSmsFeatureEnabled() && isSmsEnabled

            // A valid index lies in 0 until sectionCount, and anything else throws
            // IllegalArgumentException before a mode is set.
            require(sectionId >= 0 && sectionId < mainSections.sectionCount)
            val fabMode = when (mainSections.getTagAt(sectionId)) {
                "MessagingFragment" -> {
                    if (intNumberMessagingEnabled) {
                        FloatingActionButtonMode.CREATE_CHAT
                    } else {
                        FloatingActionButtonMode.NONE
                    }
                }

                "MeetingsFragment" -> {
                    FloatingActionButtonMode.NONE
                }

                else -> {
                    FloatingActionButtonMode.DIAL_PAD
                }
            }
            viewState.setFloatingButtonMode(fabMode)
        }
    }

    /**
     * The toolbar is shown unless the section at this index has a nested screen open, and a
     * missing key counts as not nested.
     */
    fun updateToolbarVisibility(sectionId: Int) {
        val sectionName = mainSections.getTagAt(sectionId)
        val isHidden = nestedScreenVisibility.getOrDefault(sectionName, false)
        viewState?.setToolbarVisible(!isHidden)
    }

    /**
     * Like refreshFloatingButton this is a no-op on empty history, and the tag is converted to an
     * index for updateNavigationVisibility.
     */
    fun refreshNestedScreenState() {
        navigationHistory.current()?.let { sectionTag ->
            updateNavigationVisibility(mainSections.indexOfId(getNavigationItemId(sectionTag)))
        }
    }

    /**
     * Only the meetings tab's nested screen hides the navigation bar, and nested screens in other
     * tabs leave it shown unless isNavigationHidden is set.
     */
    fun updateNavigationVisibility(sectionId: Int) {
        if ((mainSections.getTagAt(sectionId) == "MeetingsFragment" && nestedScreenVisibility["MeetingsFragment"] == true)
            || isNavigationHidden
        ) {
            viewState.hideNavigationBar()
        } else {
            viewState.showNavigationAndTopBars()
        }
    }

    fun updateVoicemailsInfo(info: VoicemailsServiceInfo) {
        val sectionId = mainSections.getIdByTag("VoicemailFragment")
        // A zero or negative count hides the badge.
        // The info carries the unread count as folderId and the storage use in percent as state.
        if (info.folderId <= 0) {
            viewState.hideCounterBadge(sectionId)
        } else {
            // Above 80 percent storage switches to the warning badge, e.g. folderId 3 with state
            // 85 gives a warning badge of 3, while state 80 gives a normal one.
            if (info.state > 80) {
                viewState.showWarningCounterBadge(sectionId, info.folderId)
            } else {
                viewState.showCounterBadge(sectionId, info.folderId)
            }
        }
    }

    /**
     * Presence is requested on every attach, including re-attaching a recreated view, unlike the
     * one-time setup in onFirstViewAttach.
     */
    override fun attachView(view: IMainView?) {
        super.attachView(view)
        if (isInjected) {
            viewState.requestPresence()
        }
    }

    /**
     * Runs once for the presenter's life and sets up every long-lived stream that feeds badges,
     * flags and the floating button.
     */
    override fun onFirstViewAttach() {
        if (isInjected) {
            interactor.observeSilentMode().subscribeRx2Observable(
                onError = ::onRequestError,
                onNext = ::handleSilentModeEvent,
            )
            // The meetings tab starts hidden and appears only once observeMeetingsFeature reports
            // it enabled.
            viewState.setMeetingsTabVisibility(false)
            // A change in the SMS flag can flip the messaging floating button, so it is refreshed
            // at once.
            interactor.observeSmsEnabled().subscribeObservable(
                onError = { logger.logException(it, null) },
                onNext = {
                    isSmsEnabled = it
                    refreshFloatingButton()
                },
            )
            interactor.currentUserData.subscribeObservable(
                onError = { logger.logException(it, null) },
                onNext = {
                    viewState.showProfile(it)
                },
            )

            // The messaging badge starts hidden until the first unread count arrives.
            viewState.hideCounterBadge(mainSections.getIdByTag("MessagingFragment"))

            // The user JID is delivered on the main thread before it reaches the view state.
            interactor.currentUserJid
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeSingle(
                    onError = { logger.logException(it, null) },
                    onSuccess = { viewState.setCurrentUserJid(it) },
                )

            // A count above zero shows the number on the messaging tab, and zero or less hides the
            // badge.
            interactor.getMessagesUnreadCount(null).subscribeObservable(
                onError = { onRequestError(it) },
                onNext = { update ->
                    val sectionId = mainSections.getIdByTag("MessagingFragment")
                    if (update.count > 0) {
                        viewState.showCounterBadge(sectionId, update.count)
                    } else {
                        viewState.hideCounterBadge(sectionId)
                    }
                },
            )

            // Results of this stream are delivered on an IO scheduler thread before reaching the
            // view state.
            interactor.observeUnreadCompanySmsChats().observeOn(Schedulers.io()).subscribeObservable(
                onError = { onRequestError(it) },
                onNext = { viewState.setHasUnreadCompanySmsChats(it) },
            )

            // Missed calls use the same rule on the call history tab, showing the count when it is
            // above zero and hiding the badge otherwise.
            interactor.missedCallsCount.subscribeObservable(
                onError = { logger.logException(it, null) },
                onNext = { missedCallsCount ->
                    val sectionId = mainSections.getIdByTag("CallHistoryFragment")
                    if (missedCallsCount > 0) {
                        viewState.showCounterBadge(sectionId, missedCallsCount)
                    } else {
                        viewState.hideCounterBadge(sectionId)
                    }
                },
            )

            // The feature is stored on chatFeaturesHelper before the refresh, so the floating
            // button check reads the new value.
            featureCheckerInteractor.getChatFeature().subscribeRx2Observable(
                onError = { logger.logException(it, null) },
                onNext = { feature ->
                    chatFeaturesHelper.feature = feature
                    refreshFloatingButton()
                },
            )

            featureCheckerInteractor.observeMeetingsFeature().subscribeRx2Observable(
                onError = { logger.logException(it, null) },
                onNext = { feature -> viewState.setMeetingsTabVisibility(feature.isEnabled) },
            )
        }
    }
}
