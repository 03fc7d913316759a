package net.evvotec.sip.ui

import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.widget.EditText
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import net.evvotec.sip.AppDriver
import net.evvotec.sip.Backend
import net.evvotec.sip.ChatServer
import net.evvotec.sip.R
import org.jivesoftware.smack.chat2.ChatManager
import org.jivesoftware.smack.packet.Message
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 29: a text shared from another app through the share sheet's direct-share target (the colleague's chat) goes
 * through the router to that chat with the text in its input, and sending it reaches the colleague.
 */
@RunWith(RobolectricTestRunner::class)
class ShareIntoChatTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = Backend()

        @JvmField
        @ClassRule
        val colleague = ChatServer.Colleague()
    }

    @Test
    fun sharedTextIsSentIntoTheChosenChat() {
        val received = LinkedBlockingQueue<Message>()
        ChatManager.getInstanceFor(colleague.peer).addIncomingListener { _, message, _ -> received.add(message) }
        val user = "u${System.nanoTime()}"
        val main = AppDriver.openMainScreen(backend.standIn, "$user@example.com") {
            ChatServer.registerAppUser(user)
        }

        val share = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Shared from another app")
            .putExtra(Intent.EXTRA_SHORTCUT_ID, colleague.peer.user.asBareJid().toString())
        val target = main.packageManager.queryIntentActivities(share, 0).single().activityInfo
        assertEquals(RouterActivity::class.java.name, target.targetActivity)
        val router = Robolectric.buildActivity(RouterActivity::class.java, share.setComponent(ComponentName(main, target.name))).setup().get()
        val chat = Robolectric.buildActivity(ChatActivity::class.java, shadowOf(router).nextStartedActivity).setup().get()

        val input = AppDriver.awaitNotNull { chat.findViewById<EditText>(R.id.message_input)?.takeIf { it.text.isNotEmpty() } }
        assertEquals("Shared from another app", input.text.toString())
        chat.findViewById<View>(R.id.send_icon).performClick()
        val sent = (1..200).firstNotNullOfOrNull { AppDriver.idle(); received.poll(100, TimeUnit.MILLISECONDS) }
        assertEquals("Shared from another app", sent?.body)
        assertEquals("$user@${ChatServer.DOMAIN}", sent?.from?.asBareJid().toString())
    }
}
