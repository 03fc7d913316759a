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
import net.evvotec.sip.ui.ProfileActivity
import net.evvotec.sip.ui.mvp.model.main.MainSections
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

@InjectViewState
class MainFragmentPresenter(component: MainComponent?) : BasePresenter<IMainView>() {
    private var smsChatEnabled = false
    var isNavigationHidden = false

    @Inject
    lateinit var contactsPagerInteractor: IContactsPagerInteractor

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

    val navigationHistory = NavigationHistory()
    /**
     * Keyed by section tag. An absent key means the tab is visible.
     */
    val tabHiddenStates = LinkedHashMap<String, Boolean>()

    init {
        logger.log("[MainFragmentPresenter]")
        // With a null component the lateinit fields stay unset. isInjected then keeps attachView
        // and onFirstViewAttach from touching them.
        if (component != null) {
            component.inject(this)
            isInjected = true
        }
    }

    private fun onRequestError(e: Throwable) {
        logger.logError(e, "[request failed]", null)
    }

    val currentSectionTag: String
        get() {
            // A stored tag that is no longer a section tag falls back to mainSections.defaultTag.
            return contactsPagerInteractor.lastNavigationItemTag.let { tag ->
                if (mainSections.isSectionTag(tag)) tag else mainSections.defaultTag
            }
        }

    fun getSectionId(tag: String?): Int {
        // The fallback order is the given tag, then the top of the navigation history, then the
        // current section. An unknown tag also falls back to the current section, so sectionIdOf
        // only receives a section tag.
        val tagOrDefault = tag ?: navigationHistory.peek() ?: currentSectionTag
        val safeTag = if (mainSections.isSectionTag(tagOrDefault)) tagOrDefault else currentSectionTag
        return mainSections.sectionIdOf(safeTag)
    }

    enum class ModeBarClickAction {
        NO_ACTION,
        CLEAR_STATUS,
        SILENT_MODE_SETTINGS,
    }

    fun onModeBarClicked(context: Context?, action: ModeBarClickAction) {
        when (action) {
            ModeBarClickAction.CLEAR_STATUS ->
                contactsPagerInteractor.clearStatus()
                    .subscribe({ }, { })
            ModeBarClickAction.SILENT_MODE_SETTINGS -> {
                val intent = Intent(context, ProfileActivity::class.java)
                intent.putExtra("extra_open_fragment", 5)
                // A null context throws NullPointerException here. Only this action uses the
                // context.
                context!!.startActivity(intent)
            }
            else -> { }
        }
    }

    fun onViewDisplayed() {
        contactsPagerInteractor.voicemailsServiceInfo.subscribeObservable(
            onError = { onRequestError(it) },
            onNext = { showVoicemailBadge(it) },
        )
    }

    fun processSilentModeEvent(event: SilentModeEvent) {
        when (event) {
            is SilentModeEvent.Disabled -> {
                // Disabled and Scheduled.Off both clear the click action and hide the bar.
                viewState.handleModeBarClick(ModeBarClickAction.NO_ACTION)
                viewState.hideModeBar()
            }

            is SilentModeEvent.Enabled.Simple -> {
                viewState.handleModeBarClick(ModeBarClickAction.SILENT_MODE_SETTINGS)
                viewState.showModeBar(SimpleSilentBarContent)
            }

            is SilentModeEvent.Enabled.Scheduled.On -> {
                viewState.handleModeBarClick(ModeBarClickAction.SILENT_MODE_SETTINGS)
                viewState.showModeBar(ScheduledSilentBarContent(event.endTime))
            }

            is SilentModeEvent.Enabled.Scheduled.Off -> {
                viewState.handleModeBarClick(ModeBarClickAction.NO_ACTION)
                viewState.hideModeBar()
            }
        }
    }

    fun showSection(sectionId: Int, sectionTitle: CharSequence) = with(viewState) {
        updateFragmentTitle(sectionTitle)
        showContentFragment(sectionId)
        invalidateMenu()
        refreshContentFragment(sectionId)
        updateFloatingButtonMode(sectionId)
        updateNavigationVisibility(sectionId)
        updateToolbarVisibility(sectionId)
    }

    fun refreshFloatingButton() {
        // Does nothing while the navigation history is empty.
        navigationHistory.peek()?.let { sectionTag ->
            updateFloatingButtonMode(mainSections.indexOfSection(getSectionId(sectionTag)))
        }
    }

    fun updateFloatingButtonMode(sectionId: Int) {
        val sectionName = mainSections.tagAt(sectionId)
        // A section whose tab is marked hidden gets no floating button whatever its tag. A tag
        // missing from the map counts as visible.
        if (tabHiddenStates.getOrDefault(sectionName, false)) {
            viewState.setFloatingButtonMode(FloatingActionButtonMode.NONE)
        } else {
            // && binds tighter than ||, so the chat feature alone enables chat creation, while SMS
            // needs both the SMS feature and smsChatEnabled.
            val intNumberMessagingEnabled =
                chatFeaturesHelper.isChatFeatureEnabled() || chatFeaturesHelper.isSmsFeatureEnabled() && smsChatEnabled

            // Throws IllegalArgumentException for an index outside mainSections.tags before the
            // mode is chosen.
            require(sectionId >= 0 && sectionId < mainSections.tags.size)
            val fabMode = when (mainSections.tagAt(sectionId)) {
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

    fun updateToolbarVisibility(sectionId: Int) {
        val sectionName = mainSections.tagAt(sectionId)
        val isHidden = tabHiddenStates.getOrDefault(sectionName, false)
        viewState?.setToolbarVisible(!isHidden)
    }

    fun refreshNavigation() {
        navigationHistory.peek()?.let { sectionTag ->
            updateNavigationVisibility(mainSections.indexOfSection(getSectionId(sectionTag)))
        }
    }

    fun updateNavigationVisibility(sectionId: Int) {
        // Navigation is hidden when it is hidden globally, or when Meetings is shown with its tab
        // marked hidden. A missing map entry is not `true`, so it counts as shown.
        if ((mainSections.tagAt(sectionId) == "MeetingsFragment" && tabHiddenStates["MeetingsFragment"] == true)
            || isNavigationHidden
        ) {
            viewState.hideNavigation()
        } else {
            viewState.showNavigation()
        }
    }

    fun showVoicemailBadge(info: VoicemailsServiceInfo) {
        val sectionId = mainSections.sectionIdOf("VoicemailFragment")
        // A zero or negative count hides the badge.
        if (info.newMessagesCount <= 0) {
            viewState.hideCounterBadge(sectionId)
        } else {
            appConfigRepository.getVoicemailWarningThreshold()
            // Above 80 percent storage use the badge takes its warning form. At exactly 80 it
            // stays a normal badge.
            if (info.storageUsagePercent > 80) {
                viewState.showWarningCounterBadge(sectionId, info.newMessagesCount)
            } else {
                viewState.showCounterBadge(sectionId, info.newMessagesCount)
            }
        }
    }

    override fun attachView(view: IMainView?) {
        super.attachView(view)
        // Runs on every attach, so presence is requested again each time a view attaches.
        if (isInjected) {
            viewState.requestPresence()
        }
    }

    override fun onFirstViewAttach() {
        // Without injection every lateinit access below would throw
        // UninitializedPropertyAccessException.
        if (isInjected) {
            contactsPagerInteractor.observeSilentModeEvents().subscribeRx2Observable(
                onError = ::onRequestError,
                onNext = ::processSilentModeEvent,
            )
            // The Meetings tab stays hidden until observeMeetingsFeature first emits.
            viewState.setMeetingsTabVisibility(false)
            contactsPagerInteractor.smsChatEnabledObservable.subscribeObservable(
                onError = { logger.logException(it, null) },
                onNext = {
                    smsChatEnabled = it
                    refreshFloatingButton()
                },
            )
            contactsPagerInteractor.currentUserData.subscribeObservable(
                onError = { logger.logException(it, null) },
                onNext = {
                    viewState.showProfile(it)
                },
            )

            // Clears any stale messaging badge before the unread count first arrives.
            viewState.hideCounterBadge(mainSections.sectionIdOf("MessagingFragment"))

            contactsPagerInteractor.currentUserJid
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeSingle(
                    onError = { logger.logException(it, null) },
                    onSuccess = { viewState.setCurrentUserJid(it) },
                )

            contactsPagerInteractor.getMessagesUnreadCount(null).subscribeObservable(
                onError = { onRequestError(it) },
                onNext = { update ->
                    val sectionId = mainSections.sectionIdOf("MessagingFragment")
                    if (update.count > 0) {
                        viewState.showCounterBadge(sectionId, update.count)
                    } else {
                        viewState.hideCounterBadge(sectionId)
                    }
                },
            )

            contactsPagerInteractor.observeUnreadCompanySmsChats().C(Schedulers.c()).subscribeObservable(
                onError = { onRequestError(it) },
                onNext = { viewState.setHasUnreadCompanySmsChats(it) },
            )

            contactsPagerInteractor.missedCallsCount.subscribeObservable(
                onError = { logger.logException(it, null) },
                onNext = { missedCallsCount ->
                    val sectionId = mainSections.sectionIdOf("CallHistoryFragment")
                    if (missedCallsCount > 0) {
                        viewState.showCounterBadge(sectionId, missedCallsCount)
                    } else {
                        viewState.hideCounterBadge(sectionId)
                    }
                },
            )

            featureCheckerInteractor.observeChatFeature().subscribeObservable(
                onError = { logger.logException(it, null) },
                onNext = { feature ->
                    chatFeaturesHelper.chatFeature = feature
                    refreshFloatingButton()
                },
            )

            featureCheckerInteractor.observeMeetingsFeature().subscribeObservable(
                onError = { logger.logException(it, null) },
                onNext = { feature -> viewState.setMeetingsTabVisibility(feature.isEnabled) },
            )
        }
    }
}
