/*
 * Holds the state behind the paged meeting screen. It turns interactor LiveData into derived
 * streams and mediators for the UI to observe, and turns UI callbacks into interactor calls and
 * one-shot events. Most values are built at construction and feed into each other:
 * fullscreenMediator takes twelve sources and in turn feeds the talker, mute, controls and
 * paging-indicator mediators. User actions do one of three things: set or post LiveData values
 * directly, post AlertMessage events through userEventAlertMediator, or launch interactor calls in
 * viewModelScope, some on Dispatchers.IO. Screen visibility callbacks keep a counter and two
 * delayed jobs, each replaced on every change, so only the latest visibility state takes effect.
 */
package net.evvotec.anymeeting.meeting.ui.features.pager

import net.evvotec.anymeeting.janus.data.model.errors.EndingMeetingReason
import androidx.fragment.app.DialogFragment
import net.evvotec.anymeeting.meeting.ui.features.chat.features.emoji.model.EmojiItem
import android.graphics.RectF
import android.os.SystemClock
import android.telephony.PhoneNumberUtils
import android.util.Size
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.evvotec.anymeeting.common.ui.dialog.AlertMessage
import net.evvotec.anymeeting.extensions.livedata.Event
import net.evvotec.anymeeting.extensions.livedata.toEventSource
import net.evvotec.anymeeting.meeting.domain.exceptions.RequestError
import net.evvotec.anymeeting.extensions.livedata.asMediator
import net.evvotec.anymeeting.extensions.livedata.map
import net.evvotec.anymeeting.extensions.livedata.postEvent
import net.evvotec.anymeeting.extensions.livedata.setEvent
import net.evvotec.anymeeting.extensions.ui.resources.StringResourceWrapper
import net.evvotec.anymeeting.meeting.R
import net.evvotec.anymeeting.meeting.domain.hardware.AudioDevice
import net.evvotec.anymeeting.meeting.domain.hardware.AudioDeviceType
import net.evvotec.anymeeting.meeting.domain.interactors.chat.IChatInteractor
import net.evvotec.anymeeting.meeting.domain.interactors.meeting.IMeetingConfigInteractor
import net.evvotec.anymeeting.meeting.domain.interactors.meeting.IMeetingInteractor
import net.evvotec.anymeeting.meeting.domain.model.conference.ConferenceState
import net.evvotec.anymeeting.meeting.domain.model.conference.ReactionType
import net.evvotec.anymeeting.meeting.domain.model.meetingnotification.MeetingNotificationsMapper
import net.evvotec.anymeeting.meeting.domain.model.video.VideoMode
import net.evvotec.anymeeting.meeting.ui.features.chat.features.emoji.model.EmojiMediator
import net.evvotec.anymeeting.meeting.ui.features.common.livedata.UserEventAlertMediator
import net.evvotec.anymeeting.meeting.ui.features.pager.livedata.AttendeeTabStateMediator
import net.evvotec.anymeeting.meeting.ui.features.pager.livedata.BatteryLowEventMediator
import net.evvotec.anymeeting.meeting.ui.features.pager.livedata.ChatTabStateMediator
import net.evvotec.anymeeting.meeting.ui.features.pager.livedata.DebugOverlayMediator
import net.evvotec.anymeeting.meeting.ui.features.pager.livedata.MeetingControlsVisibilityMediator
import net.evvotec.anymeeting.meeting.ui.features.pager.livedata.MeetingFullscreenMediator
import net.evvotec.anymeeting.meeting.ui.features.pager.livedata.MeetingNotificationsMediator
import net.evvotec.anymeeting.meeting.ui.features.pager.livedata.MuteVisibilityMediator
import net.evvotec.anymeeting.meeting.ui.features.pager.livedata.NotesTabStateMediator
import net.evvotec.anymeeting.meeting.ui.features.pager.livedata.OpenBackdropBadgeVisibilityMediator
import net.evvotec.anymeeting.meeting.ui.features.pager.livedata.OpenBackdropIconVisibilityMediator
import net.evvotec.anymeeting.meeting.ui.features.pager.livedata.PagingIndicatorVisibilityMediator
import net.evvotec.anymeeting.meeting.ui.features.pager.livedata.VideoMuteMediator
import net.evvotec.anymeeting.meeting.ui.features.pager.model.MeetingScreenType
import net.evvotec.anymeeting.meeting.ui.features.pager.model.MeetingTabDirection
import net.evvotec.anymeeting.meeting.ui.features.pager.model.VideoScreen
import net.evvotec.anymeeting.meeting.ui.features.pager.model.raisehand.RaiseHandsMediator
import net.evvotec.anymeeting.meeting.ui.features.pager.model.raisehand.RaisedHandItem
import net.evvotec.anymeeting.meeting.ui.features.talkingindicator.model.TalkersVisibilityMediator
import net.evvotec.anymeeting.meeting.ui.model.ConferenceDataMapper
import net.evvotec.logger.Analytics
import net.evvotec.logger.AppLogger
import net.evvotec.logger.LoggerFactory

/**
 * The four interactor and mapper parameters are public properties. notificationsMapper is only a
 * constructor argument and is used once, to build notificationsMediator.
 */
class PagerMeetingViewModel(
    val meetingConfigInteractor: IMeetingConfigInteractor,
    val meetingInteractor: IMeetingInteractor,
    val conferenceDataMapper: ConferenceDataMapper,
    val chatInteractor: IChatInteractor,
    notificationsMapper: MeetingNotificationsMapper
) : ViewModel() {

    private val logger: AppLogger = LoggerFactory.createLogger("PagerMeetingFragmentViewModel", "UI")

    /**
     * Written only by onScreenVisibilityChanged, from videoVisibleCount, and read by
     * fullscreenMediator.
     */
    private val isVideoFragmentVisible = MutableLiveData(false)
    /**
     * The first two values go to videoMuteMediator. lowerAllHandsEvent goes to both
     * fullscreenMediator and batteryLowEvent.
     */
    private val lowerHandonVideoAttachedEvent = meetingConfigInteractor.getSpeakerViewState()
    private val lowerHandonNewMessageEvent = meetingConfigInteractor.getMessageState()
    private val lowerAllHandsEvent = meetingConfigInteractor.getVideoPausedState()
    /**
     * Read only through downLinkLowBandwidthModeEnabled.
     */
    private val downLinkLimitMode = meetingConfigInteractor.getDownlinkLimitMode()
    /**
     * Set from outside; pagingIndicatorVisibility reads it.
     */
    val isChatPanelVisible= MutableLiveData(false)
    /**
     * Read by both fullscreenMediator and pagingIndicatorVisibility.
     */
    val isFullscreenLocked= MutableLiveData(false)
    private val isNotesVisible= MutableLiveData(false)



    /**
     * distinctUntilChanged stops equal consecutive attendee items from re-notifying emojiMediator
     * and raiseHandsMediator. handRaised reads its current value directly.
     */
    private val currentUser = meetingInteractor.getSessionMediator()
        .map(conferenceDataMapper::toAttendeeItem)
        .distinctUntilChanged()
    val isEndToEndEncryptionEnabled = meetingConfigInteractor.isEndToEndEncryptionEnabled()
    /**
     * Feeds incomingVideoCount, talkersVisibilityMediator, raiseHandsMediator and
     * attendeeTabState.
     */
    val attendees = meetingInteractor.getChatState()
    /**
     * Starts at DEFAULT and is changed by selectTab through postValue. notificationsMediator and
     * the three tab-state mediators observe it.
     */
    val selectedTab = MutableLiveData(MeetingTabDirection.DEFAULT)
    /**
     * Feeds only notesTabState.
     */
    private val notesFeatureAvailable = meetingConfigInteractor.getFeatureList().map { it.hasNotes }
    /**
     * True only while the conference state is CONNECTING and false for every other state. The
     * fullscreen, notifications and paging-indicator mediators take it.
     */
    val displayState = meetingInteractor.getConferenceState().map { it == ConferenceState.CONNECTING }
    private val isScreenShareVisible= MutableLiveData(false)
    val isContentVisible= MutableLiveData(false)
    val isScreenShareActive = meetingInteractor.getNotificationState()
    val videoMode = meetingConfigInteractor.getVideoMode()
    /**
     * True only for VideoMode.DRIVING. The mute, controls, emoji, raise-hand and backdrop-icon
     * mediators take it.
     */
    private val isDrivingMode = videoMode.map { it == VideoMode.DRIVING }
    val searchQuery = MutableLiveData("")
    val areControlsVisible= MutableLiveData(false)
    /**
     * Shared by the fullscreen, notifications, attendee-tab and backdrop-icon mediators.
     */
    private val isMeetingNotesShown= MutableLiveData(false)
    private val isRecording = meetingConfigInteractor.getActiveSpeaker()
    /**
     * selectTab posts the chosen direction here alongside the selectedTab change.
     */
    val chatOpenEvent = MutableLiveData<Event<MeetingTabDirection>>()
    val selectScreenEvent = MutableLiveData<Event<MeetingScreenType>>()
    val backdropOffset = MutableLiveData<Int>()
    val isLandscapeMode = MutableLiveData(false)
    val isTabletLandscape = MutableLiveData(false)
    val isKeyboardVisible = MutableLiveData(false)
    val keepAliveState = MutableLiveData<Unit>()
    val isContentVideoDisabled = MutableLiveData(false)
    val isBackdropFullscreen = MutableLiveData(false)
    val showDialogEvent = MutableLiveData<Event<DialogFragment>>()
    /**
     * The cast is unchecked because generics are erased at runtime. Observers depend on
     * toEventSource's result really holding EndingMeetingReason values.
     */
    @Suppress("UNCHECKED_CAST")
    val meetingEndingEvent = meetingConfigInteractor.getMeetingDuration().toEventSource() as LiveData<Event<EndingMeetingReason>>
    val minimiseEvent = MutableLiveData<Event<Unit>>()
    val popupDismissTrigger = MutableLiveData<Unit>()
    val audioDevicesEvent = MutableLiveData<Event<List<AudioDevice>>>()
    val chatVisibilityEvent = MutableLiveData<Event<Boolean>>()
    val chatFocusEvent = MutableLiveData<Event<Unit>>()
    val isScreenShareShown = MutableLiveData(false)
    val isSpeakerModeAvailable = meetingConfigInteractor.getReactionsEnabled().asMediator()
    val isRaiseHandEnabled = meetingConfigInteractor.getHandRaised()
    /**
     * Counts attendees whose video is not muted, leaving out the current user. Example: self with
     * video on, one other with video on and one muted gives 1. distinctUntilChanged passes on only
     * actual count changes.
     */
    val incomingVideoCount = attendees
        .map { attendees -> attendees.count { it.isVideoMuted.not() && it.isCurrentUser.not() } }
        .distinctUntilChanged()
    /**
     * fullscreenMediator receives only the list size, not the attendees themselves.
     */
    val fullscreenAttendees = meetingInteractor.getVolumeLevelState().asMediator()
    val isGridLayoutAvailable = meetingConfigInteractor.getMicrophoneState()
    /**
     * Keeps only the second component of each pair emitted by getGridPageState.
     */
    val gridPagesSize = meetingConfigInteractor.getGridPageState()
        .map { raisedHands -> raisedHands.second }
    /**
     * The arguments are positional, and several are LiveData<Boolean>. Reordering them would
     * compile but swap their meanings. onScreenVisibilityChanged calls its updateFullscreenTimer
     * after every visibility change.
     */
    val fullscreenMediator = MeetingFullscreenMediator(
        viewModelScope,
        displayState,
        isVideoFragmentVisible,
        isContentVisible,
        incomingVideoCount.asMediator(),
        fullscreenAttendees.map { it.size },
        lowerAllHandsEvent,
        isRecording,
        isMeetingNotesShown,
        isFullscreenLocked,
        isScreenShareVisible,
        isScreenShareActive
    )
    val talkersVisibilityMediator = TalkersVisibilityMediator(fullscreenMediator, attendees)
    val securitySettings = meetingConfigInteractor.getMeetingSecuritySettings()
    val isMicMuted = meetingConfigInteractor.getMicMuted()
    /**
     * distinctUntilChanged keeps observers from reacting to repeated equal values from the
     * mediator.
     */
    val isAudioSwitchAvailable =
        MuteVisibilityMediator(fullscreenMediator, isMicMuted, isScreenShareActive, isDrivingMode).distinctUntilChanged()
    val videoMuteMediator = VideoMuteMediator(lowerHandonVideoAttachedEvent, lowerHandonNewMessageEvent)
    /**
     * Besides observing the events stream, it gets direct processNotification calls from
     * setVideoMode.
     */
    val notificationsMediator = MeetingNotificationsMediator(
        notificationsMapper,
        viewModelScope,
        meetingInteractor.getNotificationEvents(),
        displayState,
        isMeetingNotesShown,
        selectedTab
    )
    /**
     * The last argument is true only when the retry state is a non-empty List. For example,
     * emptyList gives false and listOf(x) gives true. null or any non-List value gives false.
     */
    val batteryLowEvent = BatteryLowEventMediator(
        meetingInteractor.getVideoInData(),
        meetingInteractor.getVideoOutData(),
        lowerAllHandsEvent,
        meetingInteractor.getRetryState().map { (it as? List<*>)?.isNotEmpty() == true }
    )
    val isHostAvailable = meetingInteractor.getRecordingWarning().asMediator()
    val downLinkLowBandwidthModeEnabled = downLinkLimitMode.map { it.isLimited() }
    /**
     * A custom getter is needed because userEventAlertMediator is initialized further down.
     * Property initializers run in declaration order, so a stored initializer here would read it
     * before it exists.
     */
    val alertEvent get() = userEventAlertMediator
    val controlsVisibilityMediator = MeetingControlsVisibilityMediator(
        fullscreenMediator,
        isDrivingMode,
        areControlsVisible,
        isScreenShareActive
    )
    /**
     * Carries the formatted invite text built in onShareClick.
     */
    val isLeaveDialogShown = MutableLiveData<Event<StringResourceWrapper>>()
    /**
     * Changed through setPagingLocked. onScreenVisibilityChanged clears it whenever a videos page
     * becomes visible.
     */
    val isPagingLocked= MutableLiveData(false)
    val isRaiseHandPending = MutableLiveData<Unit>()
    /**
     * openChatIfAllowed, showLeaveMeetingDialog and showMuteAllDialog all post their AlertMessage
     * values here. The request-error cast is unchecked, like meetingEndingEvent.
     */
    val userEventAlertMediator = UserEventAlertMediator(
        conferenceDataMapper,
        meetingInteractor.getStatusMediator(),
        @Suppress("UNCHECKED_CAST")
        (meetingInteractor.getRequestErrorEvent() as LiveData<Event<RequestError>>)
    )
    /**
     * sendEmojiReaction also sets events on it directly, for the local reaction.
     */
    val emojiMediator = EmojiMediator(meetingInteractor.getEmojiReactionEvent(), currentUser, isDrivingMode)
    /**
     * raiseHand writes currentHands and sets events on it. Both raiseHand and sendEmojiReaction
     * read attendeeName from it.
     */
    val raiseHandsMediator = RaiseHandsMediator(
        meetingInteractor.getRaisedHands(),
        attendees,
        currentUser,
        isDrivingMode
    )
    /**
     * True when the raised-hands list contains the current user's id parsed as Long. Example: id
     * "42" with hands [7, 42] gives true. A missing user or non-numeric id is looked up as null.
     * The value is recomputed only when raised hands change, not when currentUser changes.
     */
    val handRaised = meetingInteractor.getRaisedHands().map { attendeesList ->
        return@map attendeesList.contains(currentUser.value?.id?.toLongOrNull())
    }
    val meetingSettings = meetingConfigInteractor.getMeetingSecuritySettings()
    val isFullscreenRequested = MutableLiveData<Unit>()
    val isMuteAllRequested = MutableLiveData<Event<Unit>>()
    val attendeeTabState = AttendeeTabStateMediator(
        selectedTab,
        meetingConfigInteractor.getJoinRequests(),
        attendees,
        meetingInteractor.getRaisedHands(),
        isMeetingNotesShown
    )
    val chatTabState = ChatTabStateMediator(
        selectedTab,
        @Suppress("UNCHECKED_CAST")
        (chatInteractor.getUnreadState() as LiveData<Boolean>),
        securitySettings,
        isEndToEndEncryptionEnabled
    )
    val notesTabState = NotesTabStateMediator(
        selectedTab,
        securitySettings,
        isEndToEndEncryptionEnabled,
        notesFeatureAvailable
    )
    val openBackdropBadgeVisibility = OpenBackdropBadgeVisibilityMediator(
        @Suppress("UNCHECKED_CAST")
        (chatInteractor.getUnreadState() as LiveData<Boolean>),
        securitySettings,
        isEndToEndEncryptionEnabled,
        meetingConfigInteractor.getJoinRequests(),
        meetingInteractor.getRaisedHands()
    )
    val debugOverlayMediator = DebugOverlayMediator(
        conferenceDataMapper,
        viewModelScope,
        meetingInteractor.isConnected(),
        meetingInteractor.getMediaStats()
    )
    private val isLowBandwidthShown = MutableLiveData<Unit>()
    val pageCount = MutableLiveData(0)
    val pagingIndicatorVisibility = PagingIndicatorVisibilityMediator(
        viewModelScope,
        displayState,
        fullscreenMediator,
        isChatPanelVisible,
        pageCount,
        isFullscreenLocked
    )
    @Suppress("UNCHECKED_CAST")
    val deviceName = (meetingConfigInteractor.getConnectionState() as LiveData<AudioDevice>).map { audioDevice ->
        return@map when (audioDevice.type) {
            AudioDeviceType.BLUETOOTH -> StringResourceWrapper(R.string.bluetooth)
            AudioDeviceType.SPEAKER -> StringResourceWrapper(R.string.speaker)
            AudioDeviceType.HEADPHONES -> StringResourceWrapper(R.string.headphones)
            else -> StringResourceWrapper(R.string.phone)
        }
    }
    val openBackdropIconVisibility = OpenBackdropIconVisibilityMediator(
        isDrivingMode,
        isMeetingNotesShown
    )
    /**
     * A host gets true whatever the settings say. isHost is called on each settings emission, not
     * observed, so a change in host status shows only after the next emission. A non-host with
     * null settings gets false.
     */
    val muteOthersAllowed = meetingConfigInteractor.getMeetingSecuritySettings().map { securitySettings ->
        return@map if (meetingConfigInteractor.isHost()) {
            true
        } else {
            securitySettings?.canMuteOthers == true
        }
    }
    /**
     * A counter rather than a flag, because several videos pages can be visible at once. Example:
     * pages 0 and 1 shown gives 2; hiding page 0 leaves 1, so videos remain visible.
     */
    private var videoVisibleCount = 0
    val isSettingsUpdated = MutableLiveData<Unit>()
    private var incomingVideoJob: Job? = null
    private var contentVideoJob: Job? = null
    /**
     * Milliseconds from SystemClock.elapsedRealtime of the last accepted share click. onShareClick
     * compares against it to throttle clicks.
     */
    private var lastShareClickTime = 0L

    fun hostLowerHand(attendeeId: Long) {
        // Runs on Dispatchers.IO so the interactor call stays off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            meetingInteractor.hostLowerHand(attendeeId)
        }
    }

    fun lowerHand() {
        viewModelScope.launch(Dispatchers.IO) {
            meetingInteractor.lowerHand()
        }
    }

    /**
     * The end-to-end encryption check comes first, so in that mode the chat-not-available alert
     * wins even if the settings would allow chat.
     */
    fun openChatIfAllowed() {
        if (isEndToEndEncryptionEnabled.value == true) {
            userEventAlertMediator.postEvent(
                AlertMessage(
                    "dialog_chat_not_available_in_e2ee_mode",
                    null,
                    R.string.dialog_chat_not_available_in_e2ee_mode_message,
                    R.string.dialog_chat_not_available_in_e2ee_mode_title,
                    null,
                    android.R.string.ok
                )
            )
        } else {
            // If securitySettings has no value yet, nothing happens at all: no alert and no tab
            // change.
            securitySettings.value?.let {
                if (it.canUseChat) {
                    // The recipient is cleared before the CHAT tab is selected and the chat is
                    // shown.
                    chatInteractor.setRecipient(null)
                    selectTab(MeetingTabDirection.CHAT)
                    setChatVisible(true)
                } else {
                    userEventAlertMediator.postEvent(
                        AlertMessage(
                            "dialog_chat_not_allowed",
                            null,
                            R.string.dialog_chat_not_allowed_message,
                            R.string.dialog_meeting_not_allowed_title,
                            null,
                            android.R.string.ok
                        )
                    )
                }
            }
        }
    }

    fun showLeaveMeetingDialog() {
        // A host gets three actions (end meeting, cancel, leave), while others get only leave and
        // cancel. The user's choice reaches onQuitConfirmed as endForAll.
        val options = if (meetingConfigInteractor.isHost()) {
            AlertMessage(
                "dialog_leave_meeting_host",
                2132082721,
                R.string.dialog_leave_meeting_host_message,
                R.string.dialog_leave_meeting_title,
                null,
                R.string.action_end_meeting,
                R.string.format_cancel,
                R.string.action_leave_meeting
            )
        } else {
            AlertMessage(
                "dialog_leave_meeting",
                null,
                R.string.dialog_leave_meeting_message,
                R.string.dialog_leave_meeting_title,
                null,
                R.string.action_leave_meeting,
                null,
                R.string.format_cancel
            )
        }
        userEventAlertMediator.postEvent(options)
    }

    fun onMaxVideoSizeChanged(size: Size) {
        // Runs on viewModelScope's default main dispatcher, not on IO.
        viewModelScope.launch {
            meetingConfigInteractor.setPreviewSize(size)
        }
    }

    /**
     * Only asks for confirmation; onMuteAllConfirmed performs the mute.
     */
    fun showMuteAllDialog() {
        userEventAlertMediator.postEvent(
            AlertMessage(
                "dialog_mute_all_confirmation",
                null,
                R.string.dialog_mute_all_message,
                R.string.dialog_mute_all_title,
                null,
                R.string.action_mute_all,
                null,
                R.string.format_cancel
            )
        )
    }

    fun onScreenVisibilityChanged(screen: MeetingScreenType, page: Int, isVisible: Boolean) {
        when (screen) {
            MeetingScreenType.VIDEOS -> {
                if (isVisible) {
                    // Each show must be paired with a hide, or the count stays above zero and
                    // videos stay marked visible.
                    videoVisibleCount++
                } else {
                    videoVisibleCount--
                }
                val visible = videoVisibleCount > 0
                logger.d("Video fragment visible: $visible")
                isVideoFragmentVisible.value = visible
                if (visible) {
                    setPagingLocked(false)
                }
                // The previous job is cancelled so only the latest change applies. Showing acts
                // after 500 ms and hiding after 3000 ms. Example: hide at 0 s and show at 1 s
                // cancels the hide job, and the show job runs at 1.5 s, so
                // setEchoLoopDetection(true) is never called.
                incomingVideoJob?.cancel()
                incomingVideoJob = if (visible) {
                    viewModelScope.launch(Dispatchers.IO) {
                        delay(500)
                        meetingConfigInteractor.setEchoLoopDetection(false)
                    }
                } else {
                    viewModelScope.launch(Dispatchers.IO) {
                        delay(3000)
                        meetingConfigInteractor.setEchoLoopDetection(true)
                    }
                }
            }
            MeetingScreenType.SCREEN_SHARE_IN -> {
                // isContentVisible follows every page, but isScreenShareShown follows only page 0.
                isContentVisible.value = isVisible
                if (page == 0) {
                    isScreenShareShown.value = isVisible
                }
                logger.d("ScreenShare visible: $isVisible, page: $page")
                // Same cancel-and-delay pattern as above, applied to pausing incoming screen
                // share: resume after 500 ms, pause after 3000 ms.
                contentVideoJob?.cancel()
                contentVideoJob = if (isVisible) {
                    viewModelScope.launch(Dispatchers.IO) {
                        delay(500)
                        meetingConfigInteractor.pauseScreenShareIn(false)
                    }
                } else {
                    viewModelScope.launch(Dispatchers.IO) {
                        delay(3000)
                        meetingConfigInteractor.pauseScreenShareIn(true)
                    }
                }
            }
            else -> Unit
        }
        // Runs for every screen type, including those the when ignores.
        pagingIndicatorVisibility.updateIndicatorVisibility(true)
        fullscreenMediator.updateFullscreenTimer()
        if (isVisible) {
            // The enum name is lowercased, so VIDEOS becomes "videos". Hiding a screen never
            // changes the screen name.
            meetingInteractor.setScreenName(screen.name.lowercase())
        }
    }

    fun onQuitConfirmed(endForAll: Boolean) {
        logger.d("User confirmed meeting ${if (endForAll) "end" else "quit"}")
        // The quit request is sent before the analytics event, for both leave and end.
        meetingInteractor.quitMeeting(endForAll)
        if (endForAll) {
            Analytics.logEvent("Press End meeting from dialog")
        } else {
            Analytics.logEvent("Press Leave meeting from dialog")
        }
    }

    fun onScreenSelected(videoScreen: VideoScreen?) {
        // Broadcast is enabled only for SCREEN_SHARE_IN. A null screen disables it and returns
        // before any index is updated.
        meetingConfigInteractor.setBroadcastEnabled(videoScreen?.screen == MeetingScreenType.SCREEN_SHARE_IN)
        if (videoScreen == null) {
            return
        }
        viewModelScope.launch {
            // -1 and -1L mark "not this kind of screen". Example: VIDEOS page 2 sets page index 2
            // and screen share -1L.
            meetingConfigInteractor.setPageIndex(
                if (videoScreen.screen == MeetingScreenType.VIDEOS) videoScreen.page ?: -1 else -1
            )
            meetingConfigInteractor.setCurrentScreenShare(
                if (videoScreen.screen == MeetingScreenType.SCREEN_SHARE_IN) videoScreen.screenId ?: -1L else -1L
            )
        }
    }

    fun onShareClick() {
        //prevent multiple clicks of button
        if (SystemClock.elapsedRealtime() - lastShareClickTime > 1500) {
            Analytics.logEvent("Mobile App - Meeting - Tap Invite others in Attendee list")
            viewModelScope.launch {
                // The join info is read once. If it is null, no invite is posted, but the click
                // still counts for throttling.
                val meetingJoinInfo = meetingInteractor.getSessionState().value
                if (meetingJoinInfo != null) {
                    // The free number is preferred; the toll number is used only when there is
                    // none.
                    val phone = meetingJoinInfo.phoneNumberFree ?: meetingJoinInfo.phoneNumberToll
                    // The array order must match the placeholders in format_invite_message_text.
                    // The PIN is passed twice, once as is and once with spaces removed.
                    isLeaveDialogShown.postEvent(
                        StringResourceWrapper(
                            R.string.format_invite_message_text,
                            arrayOf<Any>(
                                meetingJoinInfo.attendeeLoginUrl,
                                phone ?: "",
                                meetingJoinInfo.attendeePIN ?: "",
                                PhoneNumberUtils.normalizeNumber(phone),
                                meetingJoinInfo.attendeePIN?.trim()?.replace(" ", "") ?: ""
                            )
                        )
                    )
                }
            }
            // Set right after the launch, not when the coroutine finishes, so a second tap is
            // throttled even while the first is still running.
            lastShareClickTime = SystemClock.elapsedRealtime()
        }
    }

    fun selectTab(direction: MeetingTabDirection) {
        // postValue makes this callable from any thread, but selectedTab only changes later, on
        // the main thread.
        selectedTab.postValue(direction)
        chatOpenEvent.postEvent(direction)
        val message = when (direction) {
            MeetingTabDirection.ATTENDEE -> "attendees"
            MeetingTabDirection.CHAT -> "chat"
            MeetingTabDirection.NOTES -> "notes"
            MeetingTabDirection.SETTINGS -> "meeting_settings"
        }
        meetingInteractor.setScreenName(message.lowercase())
    }

    fun raiseHand(boundingBox: RectF) {
        // The local list is replaced with a single item for the current user before the server
        // request. This shows the hand at once from boundingBox.
        val raisedHandItems = listOf(RaisedHandItem(raiseHandsMediator.attendeeName, boundingBox))
        raiseHandsMediator.currentHands = raisedHandItems
        raisedHandItems.forEach { raiseHandsMediator.setEvent(it) }
        viewModelScope.launch(Dispatchers.IO) {
            meetingInteractor.raiseHand()
        }
    }

    fun onAudioDeviceSelected(audioDevice: AudioDevice) {
        // The device is selected before analytics. The when covers every AudioDeviceType without
        // an else, so a new type must be added here.
        meetingConfigInteractor.selectAudioDevice(audioDevice)
        val analyticsTag = when (audioDevice.type) {
            AudioDeviceType.HANDSET -> "audio switch phone"
            AudioDeviceType.HEADPHONES -> "audio switch headphones"
            AudioDeviceType.SPEAKER -> "audio switch speaker"
            AudioDeviceType.BLUETOOTH -> "audio switch bluetooth"
        }
        Analytics.logButtonEvent(analyticsTag)
    }

    fun setChatVisible(isVisible: Boolean) {
        if (isVisible) {
            // The focus event is posted only when showing, and before the visibility event.
            chatFocusEvent.postEvent(Unit)
        }
        chatVisibilityEvent.postEvent(isVisible)
    }

    fun setPagingLocked(locked: Boolean) {
        logger.v("pagingLocked: $locked")
        // Uses setValue, so callers must be on the main thread.
        isPagingLocked.value = locked
    }

    fun setVideoMode(mode: VideoMode) {
        // Does nothing when the mode is already current. The check reads videoMode as it is now,
        // not any change still pending from an earlier call.
        if (videoMode.value != mode) {
            viewModelScope.launch {
                meetingConfigInteractor.changeVideoMode(mode)
            }
            when (mode) {
                // GRID posts the notification with false and ACTIVE_TALKER with true. Other modes
                // post none.
                VideoMode.GRID -> notificationsMediator.processNotification(
                    MeetingNotificationsMapper.createVideoModeNotification(false)
                )
                VideoMode.ACTIVE_TALKER -> notificationsMediator.processNotification(
                    MeetingNotificationsMapper.createVideoModeNotification(true)
                )
                else -> Unit
            }
            Analytics.setVideoMode(
                when (mode) {
                    VideoMode.GRID -> "grid"
                    VideoMode.ACTIVE_TALKER -> "active_talker"
                    else -> mode.name.lowercase()
                }
            )
        }
    }

    fun toggleMicMute() {
        val isMuted = isMicMuted.value
        // Does nothing until isMicMuted has a value. The toggle doesn't write isMicMuted itself;
        // it only asks the interactor on IO.
        if (isMuted != null) {
            val nextValue = isMuted.not()
            if (nextValue != isMicMuted.value) {
                viewModelScope.launch(Dispatchers.IO) {
                    meetingConfigInteractor.setMicrophoneMuted(nextValue)
                }
            }
        }
    }

    fun onMuteAllConfirmed() {
        // The follow-up to a confirmed showMuteAllDialog.
        viewModelScope.launch {
            meetingConfigInteractor.muteAllAttendees()
        }
    }

    fun setVideoDisabled() {
        // Goes to the interactor directly, skipping setVideoMode's same-mode check, notification
        // and analytics.
        viewModelScope.launch {
            meetingConfigInteractor.changeVideoMode(VideoMode.NO_VIDEO)
        }
    }

    // The reaction is shown locally at once, starting from boundingBox, as raiseHand does.
    fun sendEmojiReaction(emoji: ReactionType, boundingBox: RectF? = null) {
        emojiMediator.setEvent(EmojiItem(emoji, raiseHandsMediator.attendeeName, boundingBox))
        viewModelScope.launch {
            meetingInteractor.sendReaction(emoji)
        }
    }

    /**
     * Two separate coroutines, so a suspension in one doesn't hold up the other. Both are
     * cancelled with viewModelScope when the ViewModel is cleared.
     */
    // Offers the available audio devices for the device selector.
    fun showMediaSettings() {
        // The device list is read once per call, so devices that change later are not reflected in
        // this event.
        audioDevicesEvent.postEvent(meetingConfigInteractor.getAvailableAudioDevices())
    }

    fun onSettingsChanged() {
        viewModelScope.launch {
            // Always mutes, unlike toggleMicMute, whatever the current state is.
            meetingConfigInteractor.setMicrophoneMuted(true)
        }
        viewModelScope.launch {
            meetingConfigInteractor.setCamera(null)
        }
    }
}
