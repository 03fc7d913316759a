/*
 * Keeps a meeting running in an Android lifecycle service while its screen is not shown, starting
 * observers for overlays, volume, join requests and notifications, and handling actions sent to it
 * by intent. onCreate injects dependencies from the meeting component and starts the observers;
 * without that component it stops itself, so the later callbacks check for injection before
 * touching injected fields. Binding marks the meeting UI as visible and unbinding marks it hidden,
 * which switches join-request observing and the started state. onStartCommand maps intent actions
 * to interactor calls on a coroutine scope, and onDestroy quits the meeting and tears down
 * overlays and observers.
 */
package net.evvotec.anymeeting.meeting.ui.service.conference

import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.IBinder
import android.util.Size

import androidx.lifecycle.LifecycleService
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope

import java.lang.ref.WeakReference

import javax.inject.Inject

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import net.evvotec.anymeeting.extensions.android.getScreenSize
import net.evvotec.anymeeting.extensions.livedata.map
import net.evvotec.anymeeting.meeting.di.Component
import net.evvotec.anymeeting.meeting.domain.interactors.attendee.IAttendeeInteractor
import net.evvotec.anymeeting.meeting.domain.interactors.chat.IChatInteractor
import net.evvotec.anymeeting.meeting.domain.interactors.meeting.IMeetingConfigInteractor
import net.evvotec.anymeeting.meeting.domain.interactors.meeting.IMeetingInteractor
import net.evvotec.anymeeting.meeting.domain.model.chat.ChatRecipient
import net.evvotec.anymeeting.meeting.domain.model.conference.isIdleOrClosed
import net.evvotec.anymeeting.meeting.domain.model.meetingnotification.mapper.NotificationMapper
import net.evvotec.anymeeting.meeting.domain.model.meetingnotification.mapper.NotificationRequest
import net.evvotec.anymeeting.meeting.ui.service.observers.JoinRequestsObserver
import net.evvotec.anymeeting.meeting.ui.service.observers.MeetingStartObserver
import net.evvotec.anymeeting.meeting.ui.service.observers.NotificationsObserver
import net.evvotec.anymeeting.meeting.ui.service.observers.ScreenOverlayWindowsObserver
import net.evvotec.anymeeting.meeting.ui.service.observers.ServiceStateObserver
import net.evvotec.anymeeting.meeting.ui.service.observers.VolumeChangeObserver
import net.evvotec.logger.Analytics
import net.evvotec.logger.LoggerFactory

class ConferenceConnectionService : LifecycleService() {

    private val logger = LoggerFactory.createLogger("ConferenceConnectionService", "Service conference")

    /**
     * Shares lifecycleScope's context, so its coroutines are cancelled when the service's
     * lifecycle is destroyed; uncaught exceptions from launched coroutines go to
     * meetingInteractor.reportError.
     */
    private val scope = CoroutineScope(
        lifecycleScope.coroutineContext + CoroutineExceptionHandler { _, throwable ->
            meetingInteractor.reportError(throwable)
        }
    )
    /**
     * Last known screen size, compared in onConfigurationChanged to detect a real size change and
     * replaced after every configuration change.
     */
    var screenSize = Resources.getSystem().getScreenSize()

    @Inject
    lateinit var meetingInteractor: IMeetingInteractor
    @Inject
    lateinit var meetingConfigInteractor: IMeetingConfigInteractor
    @Inject
    lateinit var chatInteractor: IChatInteractor
    @Inject
    lateinit var attendeeInteractor: IAttendeeInteractor
    @Inject
    lateinit var screenOverlayWindowsObserver: ScreenOverlayWindowsObserver
    @Inject
    lateinit var volumeChangeObserver: VolumeChangeObserver
    @Inject
    lateinit var serviceStateObserver: ServiceStateObserver
    @Inject
    lateinit var notificationMapper: NotificationMapper
    @Inject
    lateinit var notificationsObserver: NotificationsObserver
    @Inject
    lateinit var joinRequestsObserver: JoinRequestsObserver
    @Inject
    lateinit var meetingStartObserver: MeetingStartObserver
    /**
     * Becomes true once the conference leaves the idle/closed state, so the close cleanup in
     * onCreate runs only after a meeting has been active.
     */
    private var meetingHidden: Boolean = false

    override fun onCreate() {
        super.onCreate()
        // If the component is missing, the service stops before injection and the lateinit fields
        // stay unset, which is why onStartCommand checks isInitialized and the other callbacks
        // check Component.meetingComponent.
        val meetingComponent = Component.meetingComponent
        if (meetingComponent == null) {
            logger.w("Aborting service start. Component not init")
            stopSelf()
            return
        }
        meetingComponent.injectConferenceConnectionService(this)
        serviceStateObserver.start(this)
        meetingStartObserver.start(this)
        volumeChangeObserver.start(this)
        // Held weakly so the observer does not keep the service reachable.
        screenOverlayWindowsObserver.weakOwner = WeakReference(this)
        // Registered with the service as lifecycle owner, so it is removed automatically when the
        // service is destroyed.
        screenOverlayWindowsObserver.configInteractor.getScreenShareOutActive()
            .observe(this, screenOverlayWindowsObserver.annotationWindowObserver)
        joinRequestsObserver.start(this)

        meetingInteractor.getAppVisibility().observe(this, ::onMeetingVisible)

        // distinctUntilChanged makes this fire only on transitions; for states active, active,
        // closed the observer receives false and then true, once each.
        meetingInteractor.getConferenceState().map { it.isIdleOrClosed }.distinctUntilChanged().observe(
            this
        ) { meetingClosed ->
            if (meetingClosed && meetingHidden) {
                // On the active-to-closed transition the flag is reset, the application context is
                // reattached and pending notifications are cleared.
                meetingHidden = false
                meetingInteractor.attachContext(applicationContext)
                notificationsObserver.clearNotifications()
            } else if (!meetingClosed) {
                meetingHidden = true
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The screen size is measured inside the coroutine, not at the moment the callback is
        // called.
        scope.launch {
            val screenSize = Resources.getSystem().getScreenSize()
            if (screenSize != this@ConferenceConnectionService.screenSize) {
                screenOverlayWindowsObserver.shareWindow?.let {
                    // Both sizes are the range the window's top-left corner can take: the screen
                    // minus the content size.
                    val prevScreenSize = Size(
                        it.screenSize.width - it.contentView.measuredWidth,
                        it.screenSize.height - it.contentView.measuredHeight
                    )
                    val newScreenSize = Size(
                        screenSize.width - it.contentView.measuredWidth,
                        screenSize.height - it.contentView.measuredHeight
                    )
                    val layoutParams = it.layoutParams

                    // linear transformation from previous screen boundaries into new ones
                    val newX = prevScreenSize.width.takeIf { width -> width > 0 }
                        ?.run {
                            layoutParams.x.toFloat() / this * newScreenSize.width
                        }
                        ?: 0f
                    val newY = prevScreenSize.height.takeIf { height -> height > 0 }
                        ?.run {
                            layoutParams.y.toFloat() / this * newScreenSize.height
                        }
                        ?: 0f

                    layoutParams.x = newX.toInt()
                    layoutParams.y = newY.toInt()
                    it.updateLayout(layoutParams)
                    // Stores the new size on the window so the next change maps from it.
                    it.screenSize = screenSize
                }
                // Runs on every size change, even when no share window is shown.
                meetingConfigInteractor.applyResolution(screenSize)
            }
            this@ConferenceConnectionService.screenSize = screenSize
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // When onCreate skipped injection, the intent is ignored. START_NOT_STICKY keeps the
        // system from recreating the service after it is killed.
        if (!::meetingInteractor.isInitialized) return START_NOT_STICKY
        scope.launch {
            // A null intent or an unknown action does nothing.
            when (intent?.action) {
                "ACTION_MIC_UNMUTE" -> setMicrophoneMuted(false)
                "ACTION_MIC_MUTE" -> setMicrophoneMuted(true)
                "ACTION_CAM_UNMUTE" -> meetingConfigInteractor.selectDefaultCamera()
                "ACTION_CAM_MUTE" -> meetingConfigInteractor.setCamera(null)
                "ACTION_QUIT_MEETING" -> meetingInteractor.quitMeeting(false)
                "ACTION_END_MEETING" -> meetingInteractor.quitMeeting(true)
                "ACTION_CHAT_REPLY" -> onChatReply(intent)
                "ACTION_MESSAGE_CLOSED" -> onChatClosed(intent)
                "ACTION_ACCEPT_JOIN_REQUEST" -> acceptJoinRequest(intent)
                "ACTION_DECLINE_JOIN_REQUEST" -> declineJoinRequest(intent)
            }
        }
        return START_NOT_STICKY
    }

    /**
     * Marks the UI visible and returns a binder only while the meeting component exists; null lets
     * no client bind.
     */
    override fun onBind(intent: Intent): IBinder? {
        super.onBind(intent)
        updateVisibility(true)
        return if (Component.meetingComponent != null) ConferenceConnectionServiceBinder(scope) else null
    }

    override fun onRebind(intent: Intent?) {
        super.onRebind(intent)
        updateVisibility(true)
    }

    /**
     * Returning true makes the system call onRebind on later binds, and onRebind restores the
     * visible state.
     */
    override fun onUnbind(intent: Intent?): Boolean {
        updateVisibility(false)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        if (Component.meetingComponent != null) {
            // Reattaches the application context and makes the same quit call as
            // ACTION_QUIT_MEETING.
            meetingInteractor.attachContext(applicationContext)
            meetingInteractor.quitMeeting(false)

            volumeChangeObserver.volumeObserver?.let {
                volumeChangeObserver.context.contentResolver.unregisterContentObserver(it)
            }
            volumeChangeObserver.volumeObserver = null

            // Each window reference is cleared before its overlay is removed.
            screenOverlayWindowsObserver.annotationWindow?.let {
                screenOverlayWindowsObserver.annotationWindow = null
                it.removeOverlay()
            }
            screenOverlayWindowsObserver.shareWindow?.let {
                screenOverlayWindowsObserver.shareWindow = null
                it.removeOverlay()
            }
            // The share window observer is registered with observeForever in onMeetingVisible,
            // which is not tied to a lifecycle, so it has to be removed here by hand.
            screenOverlayWindowsObserver.configInteractor.getScreenShareOutActive()
                .removeObserver(screenOverlayWindowsObserver.shareWindowObserver)

            joinRequestsObserver.setObserving(false)

            // The notification observer was also registered with observeForever, and its scope is
            // cancelled along with it.
            notificationsObserver.meetingInteractor.getNotificationEvents().removeObserver(notificationsObserver)
            notificationsObserver.coroutineScope?.cancel()
            notificationsObserver.clearNotifications()
        }
    }

    // Overlay and notification observers only run while the meeting screen is not visible
    private fun onMeetingVisible(visible: Boolean) {
        // Returns before reading injected fields when injection was skipped.
        if (Component.meetingComponent == null) return
        val shareWindowObserver = screenOverlayWindowsObserver.shareWindowObserver
        val overlayConfigInteractor = screenOverlayWindowsObserver.configInteractor
        if (visible) {
            // Visible: the share overlay is removed and its observer detached. Hidden: the
            // observer is registered without a lifecycle owner.
            screenOverlayWindowsObserver.shareWindow?.removeOverlay()
            overlayConfigInteractor.getScreenShareOutActive().removeObserver(shareWindowObserver)
        } else {
            overlayConfigInteractor.getScreenShareOutActive().observeForever(shareWindowObserver)
        }
        val notificationsInteractor = notificationsObserver.meetingInteractor
        if (visible) {
            notificationsInteractor.getNotificationEvents().removeObserver(notificationsObserver)
            notificationsObserver.coroutineScope?.cancel()
            notificationsObserver.clearNotifications()
        } else {
            // A new scope is created each time the meeting is hidden, because the previous one was
            // cancelled when the meeting became visible, and a cancelled scope cannot launch.
            notificationsObserver.coroutineScope = CoroutineScope(Dispatchers.Default)
            notificationsInteractor.getNotificationEvents().observeForever(notificationsObserver)
        }
    }

    private fun updateVisibility(visible: Boolean) {
        if (Component.meetingComponent == null) return
        // visible is true while a client is bound. Join requests are observed and the started
        // state is set only while nothing is bound.
        meetingStartObserver.sharingEnabled.value = visible
        val isMeetingVisible = visible.not()
        joinRequestsObserver.setObserving(isMeetingVisible)
        if (visible) {
            // Cancels the untagged notification with id 6 once the UI is bound.
            joinRequestsObserver.notificationMapper.notificationManagerCompat.cancel(null, 6)
        }
        serviceStateObserver.startedLiveData.value = isMeetingVisible
    }

    private suspend fun setMicrophoneMuted(muted: Boolean) {
        // The analytics event names the tap that was made, then the mute state is passed to the
        // config interactor.
        Analytics.logEvent(
            if (muted) "Mobile App - Meeting - Tap Mute in Notification"
            else "Mobile App - Meeting - Tap Unmute in Notification"
        )
        meetingConfigInteractor.setMicrophoneMuted(muted)
    }

    private suspend fun onChatReply(intent: Intent?) {
        // Returns without sending when the mapper yields no reply data.
        val chatData = notificationMapper.processChatReply(intent) ?: return
        chatData.run {
            if (isPrivate) {
                // A private reply is sent only when attendantId is present, with an empty name
                // when name is null; without an id nothing is sent.
                attendantId?.let {
                    chatInteractor.sendMessage(text, ChatRecipient(it, name.orEmpty()))
                }
            } else {
                chatInteractor.sendMessage(text, null)
            }
        }
        // Defaults to -1 when the extra is missing. Only positive times update the last read message time.
        val messageTime = intent?.getLongExtra("message_time", -1L) ?: -1L
        if (messageTime > 0) {
            chatInteractor.setLastReadMessageTime(messageTime)
        }
    }

    private fun onChatClosed(intent: Intent?) {
        // Same positive-time rule as in onChatReply, without sending any message.
        val messageTime = intent?.getLongExtra("message_time", -1L) ?: -1L
        if (messageTime > 0) {
            chatInteractor.setLastReadMessageTime(messageTime)
        }
    }

    private suspend fun acceptJoinRequest(intent: Intent?) {
        Analytics.logButtonEvent("notifications - join accept")
        // Reads the NotificationRequest stored under "join_request"; a null userId is passed as an
        // empty string.
        val notificationRequest = intent?.getSerializableExtra("join_request") as NotificationRequest
        attendeeInteractor.acceptJoinRequest(notificationRequest.userId.orEmpty(), notificationRequest.email)
        // The notification is cancelled on Main only after the interactor call returns, so an
        // exception from that call leaves it shown.
        withContext(Dispatchers.Main) {
            notificationMapper.cancelJoinNotification(notificationRequest.id)
        }
    }

    private suspend fun declineJoinRequest(intent: Intent?) {
        // Same as acceptJoinRequest but logs the decline event and calls declineJoinRequest.
        Analytics.logButtonEvent("notifications - join decline")
        val notificationRequest = intent?.getSerializableExtra("join_request") as NotificationRequest
        attendeeInteractor.declineJoinRequest(notificationRequest.userId.orEmpty(), notificationRequest.email)
        withContext(Dispatchers.Main) {
            notificationMapper.cancelJoinNotification(notificationRequest.id)
        }
    }
}
