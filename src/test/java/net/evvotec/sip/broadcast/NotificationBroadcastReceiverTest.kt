/*
 * Signs a new user in, has the app show a colleague's chat message as a notification, and then
 * sends two broadcasts to NotificationBroadcastReceiver the way the system would. The first is the
 * notification's tap, which must lead the main screen on to ChatActivity for that colleague. The
 * second is a fast-reply pending intent carrying text typed through RemoteInput, which must reach
 * the colleague's own XMPP connection. The colleague's listener is attached before anything is
 * sent, and the notification id and the reply's request code both use the colleague JID's hash.
 */
package net.evvotec.sip.broadcast

import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.RemoteInput
import androidx.test.core.app.ApplicationProvider
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import net.evvotec.sip.AppDriver
import net.evvotec.sip.Backend
import net.evvotec.sip.CallScapeApp
import net.evvotec.sip.ChatServer
import net.evvotec.sip.data.model.messaging.db.ChatSubType
import net.evvotec.sip.data.model.notifications.MessageNotificationData
import net.evvotec.sip.data.model.notifications.NotificationMessageSubType
import net.evvotec.sip.di.application.DaggerAppComponent
import net.evvotec.sip.domain.interactors.notifications.NotificationsBroadcastInteractor
import net.evvotec.sip.domain.model.messaging.Message as ChatMessage
import net.evvotec.sip.domain.model.messaging.MessageSubType
import net.evvotec.sip.domain.model.notifications.NotificationAction
import net.evvotec.sip.domain.model.notifications.NotificationActionType
import net.evvotec.sip.domain.model.notifications.NotificationData
import net.evvotec.sip.ui.ChatActivity
import org.jivesoftware.smack.chat2.ChatManager
import org.jivesoftware.smack.packet.Message
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A colleague's message shows a notification whose tap opens the chat with the colleague; the text
 * typed into a message notification's "Reply" reaches the colleague who wrote the message.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationBroadcastReceiverTest {
    /**
     * JUnit reads class rules only from static fields, so the backend and the colleague live in
     * the companion object and are created once for the whole class.
     */
    companion object {
        @JvmField
        @ClassRule
        val backend = Backend()

        @JvmField
        @ClassRule
        val colleague = ChatServer.Colleague()
    }

    @Test
    fun repliesFromTheNotification() {
        // As on a device, the app runs in its main process, where WorkManager runs the work it is given.
        ApplicationProvider.getApplicationContext<Application>().applicationInfo.processName = Application.getProcessName()
        // Collects every message the colleague's connection receives; the listener is added first
        // so that the reply cannot arrive before anyone is listening.
        val received = LinkedBlockingQueue<Message>()
        ChatManager.getInstanceFor(colleague.peer).addIncomingListener { _, message, _ -> received.add(message) }
        // A nanosecond suffix gives each run a new user name, so registering on the chat server
        // does not meet a user left from an earlier run.
        val user = "u${System.nanoTime()}"
        // The registration block is handed to openMainScreen along with the sign-in address built
        // from the same name.
        AppDriver.openMainScreen(backend.standIn, "$user@example.com") {
            ChatServer.registerAppUser(user)
        }
        AppDriver.settle()
        // The colleague's bare JID acts as the chat id, the sender and the source of the
        // notification id below.
        val colleagueJid = colleague.peer.user.asBareJid().toString()

        // A colleague's message arrives and the app shows its notification; tapping it opens the chat with the colleague.
        val userComponent = CallScapeApp.getUserSessionManager().userComponent as DaggerAppComponent.UserComponentImpl
        // blockingAwait makes sure the notification has been posted before the test looks for it.
        userComponent.showMessageNotificationUseCase.get().showMessageNotification(ChatMessage(null, colleagueJid, "m1",
            System.currentTimeMillis(), colleagueJid, null, "Lunch?", true, ChatSubType.REGULAR, MessageSubType.REGULAR), null, false).blockingAwait()
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The app files the notification under the hash of the colleague's JID; awaitNotNull
        // retries until it appears.
        val shown = AppDriver.awaitNotNull { shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(colleagueJid.hashCode()) }
        assertEquals("Lunch?", NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(shown)?.messages?.last()?.text.toString())
        // The receiver is handed the intent that the tap's pending intent wraps, just as the
        // system would deliver it.
        NotificationBroadcastReceiver().onReceive(app, shadowOf(shown.contentIntent).savedIntent)
        val opened = AppDriver.startMainScreen(shadowOf(app).nextStartedActivity)
        // The main screen forwards to ChatActivity; any other activity start is passed over while
        // waiting.
        val chat = AppDriver.awaitNotNull { shadowOf(opened).nextStartedActivity?.takeIf { it.component?.className == ChatActivity::class.java.name } }
        assertEquals(colleagueJid, chat.getStringExtra("arg_chat_jid"))
        // The message being answered, whose sender is the colleague; the reply goes back to this
        // JID.
        val message = MessageNotificationData(colleagueJid, "m1", colleagueJid, "Lunch?", "Colleague", System.currentTimeMillis(), false,
            NotificationMessageSubType.REGULAR, "Colleague", false, "Colleague", null, null)
        // SIP_SERVICE with FAST_REPLY selects the reply handling, and the message travels as a
        // serializable extra under "message".
        val replyAction = NotificationData().apply {
            actionType = NotificationActionType.SIP_SERVICE
            action = NotificationAction.FAST_REPLY
            putSerializableExtra("message", message)
        }
        // This is the same pending intent the notification's reply action would carry, keyed by
        // the same hash as the notification.
        val reply = userComponent.notificationsDataMapperProvider.get().createPendingIntent(replyAction, colleagueJid.hashCode(), false)

        // addResultsToIntent stores "On my way" under KEY_REPLY_INPUT, which is what the system
        // does when the user types into the reply field.
        val typed = Intent()
        RemoteInput.addResultsToIntent(arrayOf(RemoteInput.Builder(NotificationsBroadcastInteractor.KEY_REPLY_INPUT).build()), typed,
            Bundle().apply { putCharSequence(NotificationsBroadcastInteractor.KEY_REPLY_INPUT, "On my way") })
        // Android makes a manifest receiver for each broadcast; the pending intent carries the typed text filled in.
        val delivered = Intent(shadowOf(reply).savedIntent).apply { fillIn(typed, 0) }
        NotificationBroadcastReceiver().onReceive(ApplicationProvider.getApplicationContext(), delivered)

        // Up to 300 rounds of idling the app and then waiting 100 ms, so about 30 seconds in all;
        // the first message received ends the loop, and null means none came.
        val sent = (1..300).firstNotNullOfOrNull { AppDriver.idle(); received.poll(100, TimeUnit.MILLISECONDS) }
        assertEquals("On my way", sent?.body)
        // The sender must be the new user at the chat server's domain, which shows the reply went
        // out through that user's connection.
        assertEquals("$user@${ChatServer.DOMAIN}", sent?.from?.asBareJid().toString())
    }
}
