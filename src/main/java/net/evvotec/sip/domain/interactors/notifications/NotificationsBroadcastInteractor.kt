/*
 * Turns an intent sent by one of the app's notifications into the matching effect.
 * isNotificationAction accepts only intents whose action is the package name plus
 * ".notification_action" and which carry a NotificationData under "data". handleNotificationIntent
 * reads that data again and switches on its action: it starts the call service, launches
 * MainActivity with a rewritten NotificationData, updates call history or voicemail notifications,
 * or queues a fast reply worker. cancelNotification works on its own, removing the notification
 * whose id is under "notificationId". Several injected dependencies are only stored.
 */
package net.evvotec.sip.domain.interactors.notifications

import android.content.Context
import android.content.Intent
import androidx.core.app.RemoteInput
import androidx.core.content.IntentCompat
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import net.evvotec.sip.data.model.notifications.MessageNotificationData
import net.evvotec.sip.data.model.notifications.NotificationMessageSubType
import net.evvotec.sip.data.datasource.storages.IGlobalStorage
import net.evvotec.sip.domain.analytics.AnalyticsParametersStorageHelper
import net.evvotec.sip.domain.interactors.call.ISoftphoneController
import net.evvotec.sip.domain.model.call.mapper.CallsDataMapper
import net.evvotec.sip.domain.model.messaging.MessageSubType
import net.evvotec.sip.domain.model.messaging.ReplyMessage
import net.evvotec.sip.domain.model.notifications.NotificationAction
import net.evvotec.sip.domain.model.notifications.NotificationActionType
import net.evvotec.sip.domain.model.notifications.NotificationData
import net.evvotec.sip.domain.repository.call.ICallHistoryRepository
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository
import net.evvotec.sip.domain.repository.notifications.INotificationsRepository
import net.evvotec.sip.ui.service.messaging.FastReplyWorker
import net.evvotec.sip.ui.service.messaging.ReplyMessageParameters
import net.evvotec.sip.ui.service.messaging.putSerializable
import net.evvotec.sip.utils.ILogoutHelper
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.Logger
import net.evvotec.sipdata.utils.log.lazyLogger

/**
 * Carries out what a tap on a notification (or one of its buttons) asks for: answering or ending a
 * call goes to the call connection service, calling back starts an outgoing call, the screens open
 * in MainActivity, and read missed calls and voicemails are cleared.
 */
class NotificationsBroadcastInteractor(
    private val context: Context,
    private val workManager: WorkManager,
    private val globalStorage: IGlobalStorage,
    private val logoutHelper: ILogoutHelper,
    private val notificationsRepository: INotificationsRepository,
    private val callsDataMapper: CallsDataMapper,
    private val callHistoryRepository: ICallHistoryRepository,
    private val appConfigRepository: IAppConfigRepository,
    private val softphoneController: ISoftphoneController,
    private val analyticsParametersStorageHelper: AnalyticsParametersStorageHelper,
) : INotificationsBroadcastInteractor {

    /**
     * Created on first use, so building the interactor does not set up logging.
     */
    private val logger: Logger by lazyLogger(AppSoftwareLevel.Domain, AppFeature.User.Main)

    /**
     * Requires all three checks; for package p the action must be exactly "p.notification_action",
     * and an intent with that action but no parcelable NotificationData still returns false.
     */
    override fun isNotificationAction(intent: Intent?): Boolean =
        intent != null &&
            intent.action == context.packageName + NOTIFICATION_ACTION_SUFFIX &&
            getNotificationData(intent) != null

    override fun handleNotificationIntent(intent: Intent) {
        // An intent without NotificationData is ignored silently, so callers may skip
        // isNotificationAction without risk of a crash here.
        val data = getNotificationData(intent) ?: return
        logger.info("notification action ${data.actionType}/${data.action}", AppFeature.User.Main)
        // Read for every action but used only by the call actions below; it is null when the extra
        // is absent.
        val number = data.extras.getString(EXTRA_NUMBER)
        when (data.action) {
            NotificationAction.EMPTY -> Unit
            // The call id comes from the extras and is -1 when missing; the call intent carries it
            // together with the answering action.
            NotificationAction.ANSWER ->
                startCallService(callsDataMapper.createCallIntent(context, getCallId(data), ACTION_START_ANSWERING))
            NotificationAction.END_CALL ->
                startCallService(callsDataMapper.createCallIntent(context, getCallId(data), ACTION_DECLINE_GLOBALLY))
            // Both missed call variants mark the whole call history read, not just the call the
            // notification named.
            NotificationAction.SDK_MISSED_CALL,
            NotificationAction.MISSED_CALL -> callHistoryRepository.markAllRead()
            NotificationAction.SDK_VOICEMAIL_RECEIVED -> notificationsRepository.clearVoicemailNotification()
            // These five actions share one rule: with a non-empty number they dial it, otherwise
            // the user lands on the call history screen.
            NotificationAction.CALL,
            NotificationAction.CALL_BACK,
            NotificationAction.CALL_BACK_ON_MESSAGE,
            NotificationAction.CALL_BACK_ON_VOICEMAIL,
            NotificationAction.START_CALL_BY_MESSAGE ->
                if (!number.isNullOrEmpty()) {
                    startCallService(callsDataMapper.createOutgoingCallIntent(context, number, null))
                } else {
                    // Null and "" both take this path, because isNullOrEmpty covers both.
                    openMainScreen(NotificationAction.OPEN_CALL_HISTORY, data)
                }
            // Voicemail alerts, first and repeated, both open the voicemail list.
            NotificationAction.VOICEMAIL,
            NotificationAction.VOICEMAIL_REPEAT -> openMainScreen(NotificationAction.OPEN_VOICE_EMAILS, data)
            // MESSAGE_SEND opens the messages list rather than sending anything.
            NotificationAction.MESSAGE_SEND,
            NotificationAction.FRAGMENT_MESSAGES -> openMainScreen(NotificationAction.OPEN_MESSAGES, data)
            NotificationAction.FRAGMENT_CHAT -> openMainScreen(NotificationAction.OPEN_CONVERSATION, data)
            // These actions already name a main screen, so they are forwarded unchanged.
            NotificationAction.OPEN_VOICE_EMAILS,
            NotificationAction.OPEN_CALL_HISTORY,
            NotificationAction.OPEN_MESSAGES,
            NotificationAction.OPEN_CONVERSATION,
            NotificationAction.CALL_ANSWERED_IN_ANOTHER_DEVICE,
            NotificationAction.CANCEL_CALLBACK -> openMainScreen(data.action, data)
            // Needs the FAST_REPLY data to carry a MessageNotificationData under "message";
            // otherwise the cast below throws.
            NotificationAction.FAST_REPLY -> {
                // The typed text comes back through the notification's remote input; the worker sends
                // it as a reply to the notification's last message.
                val reply = RemoteInput.getResultsFromIntent(intent)?.getCharSequence(KEY_REPLY_INPUT)
                // Only the reply's length is logged, with 0 when no text came back, so message
                // content stays out of the log.
                logger.info("fast reply of ${reply?.length ?: 0} chars", AppFeature.User.Messaging)
                @Suppress("DEPRECATION")
                val message = data.extras.getSerializable(EXTRA_MESSAGE) as MessageNotificationData
                // The reply is stamped with the current time, and the notification's SMS subtype
                // maps to SMS with every other subtype mapping to REGULAR; reply text is null when
                // the remote input is missing.
                val replyMessage = ReplyMessage(
                    message.chatJid,
                    System.currentTimeMillis(),
                    message.userJid,
                    reply?.toString(),
                    false,
                    message.isFastReplyEnabled,
                    if (message.subType == NotificationMessageSubType.SMS) MessageSubType.SMS else MessageSubType.REGULAR,
                    message.originalMessageId
                )
                // Sending is handed to WorkManager as a one-time request whose input data holds
                // the serialized ReplyMessage under the worker's key.
                workManager.enqueue(
                    OneTimeWorkRequest.Builder(FastReplyWorker::class.java)
                        .setInputData(Data.Builder().putSerializable(ReplyMessageParameters.KEY_REPLY_MESSAGE_DATA, replyMessage).build())
                        .build()
                )
            }
            // Nothing happens for this action here.
            NotificationAction.UPDATE_CHAT_NOTIFICATION_READ -> Unit
        }
    }

    override fun cancelNotification(intent: Intent) {
        // -1 marks a missing extra, so an intent without an id cancels nothing.
        val notificationId = intent.getIntExtra(EXTRA_NOTIFICATION_ID, -1)
        if (notificationId != -1) {
            notificationsRepository.cancelNotification(notificationId)
        }
    }

    /**
     * IntentCompat performs the typed lookup on every Android version and yields null when the
     * extra is missing or of another class.
     */
    private fun getNotificationData(intent: Intent): NotificationData? =
        IntentCompat.getParcelableExtra(intent, EXTRA_DATA, NotificationData::class.java)

    /**
     * -1 when the notification stored no call id.
     */
    private fun getCallId(data: NotificationData): Int =
        data.extras.getInt(CallsDataMapper.EXTRA_CALL_ID, -1)

    /**
     * All call actions go through here, so every call intent starts a service rather than an
     * activity.
     */
    private fun startCallService(intent: Intent) {
        context.startService(intent)
    }

    /**
     * Keeps the original extras but rewrites the type to MAIN and the action to the screen chosen
     * by the caller; NEW_TASK is needed because starting an activity from a non-Activity context
     * without it throws.
     */
    private fun openMainScreen(action: NotificationAction, source: NotificationData) {
        val data = NotificationData(NotificationActionType.MAIN, action, source.extras)
        context.startActivity(
            Intent().setClassName(context, MAIN_ACTIVITY)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(EXTRA_DATA, data)
        )
    }

    companion object {
        /**
         * MainActivity is named by string, so renaming that class breaks screen opening at run
         * time, not at compile time.
         */
        private const val MAIN_ACTIVITY = "net.evvotec.sip.ui.MainActivity"
        private const val NOTIFICATION_ACTION_SUFFIX = ".notification_action"
        private const val EXTRA_DATA = "data"
        private const val EXTRA_NOTIFICATION_ID = "notificationId"
        private const val EXTRA_NUMBER = "number"
        private const val EXTRA_MESSAGE = "message"
        /**
         * Public: the fast reply text is read from the remote input under this key, so whatever
         * builds that input must use the same one.
         */
        const val KEY_REPLY_INPUT = "key_reply_input"
        /**
         * These two call service actions go into the call intents for ANSWER and END_CALL.
         */
        private const val ACTION_START_ANSWERING = "net.evvotec.sip.call.action.start_answering"
        private const val ACTION_DECLINE_GLOBALLY = "net.evvotec.sip.call.action.decline_globally"
    }
}
