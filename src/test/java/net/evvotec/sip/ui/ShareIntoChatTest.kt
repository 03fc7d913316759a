package net.evvotec.sip.ui

import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import net.evvotec.sip.AppDriver
import net.evvotec.sip.Backend
import net.evvotec.sip.ChatServer
import net.evvotec.sip.DirectoryApiStandIn
import net.evvotec.sip.DirectoryApiStandIn.Person
import net.evvotec.sip.R
import net.evvotec.sip.ui.dialogs.ChatsChooserDialog
import org.jivesoftware.smack.chat2.ChatManager
import org.jivesoftware.smack.packet.Message
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * A text shared from another app goes through the router to a chat with the text in its input, and
 * sending it reaches the colleague: straight to the colleague's chat through the share sheet's direct-share
 * target, or, with no chat target, to the chat picked in the chats chooser that the main screen opens.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShareIntoChatTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = Backend()

        @JvmField
        @ClassRule
        val colleague = ChatServer.Colleague()
    }

    private val received = LinkedBlockingQueue<Message>()
    private val user = "u${System.nanoTime()}"

    /** Signs in as a user the chat server knows; the colleague's client keeps what reaches it. */
    private fun openMainScreen(): MainActivity {
        ChatManager.getInstanceFor(colleague.peer).addIncomingListener { _, message, _ -> received.add(message) }
        return AppDriver.openMainScreen(backend.standIn, "$user@example.com") { ChatServer.registerAppUser(user) }
    }

    /** Hands [share] to the share sheet's target, the router, and returns the intent the router starts. */
    private fun route(main: MainActivity, share: Intent): Intent {
        val target = main.packageManager.queryIntentActivities(share, 0).single().activityInfo
        assertEquals(RouterActivity::class.java.name, target.targetActivity)
        val router = Robolectric.buildActivity(RouterActivity::class.java, share.setComponent(ComponentName(main, target.name))).setup().get()
        return shadowOf(router).nextStartedActivity
    }

    /** Opens the chat that [intent] starts, which has [text] in its input, and sends it to the colleague. */
    private fun sendFromChat(intent: Intent, text: String) {
        val chat = Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get()
        val input = AppDriver.awaitNotNull { chat.findViewById<EditText>(R.id.message_input)?.takeIf { it.text.isNotEmpty() } }
        assertEquals(text, input.text.toString())
        chat.findViewById<View>(R.id.send_icon).performClick()
        val sent = (1..600).firstNotNullOfOrNull { AppDriver.idle(); received.poll(100, TimeUnit.MILLISECONDS)?.takeIf { it.body == text } }
        assertEquals(text, sent?.body)
        assertEquals(user, sent!!.from.localpartOrNull.toString())
    }

    private fun findText(view: View, text: String): View? =
        if (view is TextView && view.text.toString() == text) view
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { findText(group.getChildAt(it), text) } }

    @Test
    fun sharedTextIsSentIntoTheChosenChat() {
        val main = openMainScreen()
        val share = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Shared from another app")
            .putExtra(Intent.EXTRA_SHORTCUT_ID, colleague.peer.user.asBareJid().toString())
        sendFromChat(route(main, share), "Shared from another app")
    }

    @Test
    fun sharedTextWithoutAChatIsSentIntoTheChatPickedInTheChooser() {
        DirectoryApiStandIn(backend.standIn).directory += Person("c1", "Carol Colleague", "2003", jid = colleague.peer.user.asBareJid().toString())
        val main = openMainScreen()
        AppDriver.syncDirectory()

        val share = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Shared through the chooser")
        val chooserScreen = AppDriver.startMainScreen(route(main, share))
        val chooser = AppDriver.awaitNotNull { chooserScreen.supportFragmentManager.findFragmentByTag("ChatsChooserFragment") as? ChatsChooserDialog }
        val row = AppDriver.awaitNotNull { chooser.dialog?.window?.decorView?.let { findText(it, "Carol Colleague") } }
        AppDriver.screenshot(chooser.dialog!!.window!!.decorView, "share-chooser")
        generateSequence(row) { it.parent as? View }.first(View::hasOnClickListeners).performClick()
        sendFromChat(AppDriver.awaitNotNull { shadowOf(chooserScreen).nextStartedActivity }, "Shared through the chooser")
    }
}
