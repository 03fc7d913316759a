package net.evvotec.sip.ui.fragments.chats

import android.net.ConnectivityManager
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import net.evvotec.sip.AppDriver
import net.evvotec.sip.Backend
import net.evvotec.sip.CallScapeApp
import net.evvotec.sip.ChatServer
import net.evvotec.sip.DirectoryApiStandIn
import net.evvotec.sip.DirectoryApiStandIn.Person
import net.evvotec.sip.R
import net.evvotec.sip.di.application.DaggerAppComponent
import net.evvotec.sip.ui.ChatActivity
import org.jivesoftware.smack.chat2.ChatManager
import org.jivesoftware.smackx.ping.PingManager
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.jxmpp.jid.impl.JidCreate
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * History: what a colleague wrote before the user signed in on this device is not stored on it; the
 * chat opened after sign-in shows it from the chat server's archive.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChatArchiveTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = Backend()

        @JvmField
        @ClassRule
        val colleague = ChatServer.Colleague()
    }

    /**
     * The colleague wrote two texts while the user was not signed in yet; the chat, opened for a search after sign-in,
     * shows them. Search in chat: a word of both finds them, the newer text first, shown
     * as 1 of 2 with the word highlighted; the up arrow steps to the older one, 2 of 2.
     */
    @Test
    fun theChatShowsTheArchivedHistoryAndASearchFindsInIt() {
        val user = "u${System.nanoTime()}"
        val colleagueJid = colleague.peer.user.asBareJid().toString()
        DirectoryApiStandIn(backend.standIn).directory += Person("c1", "Carol Colleague", "2003", jid = colleagueJid)
        val main = AppDriver.openMainScreen(backend.standIn, "$user@example.com") {
            ChatServer.registerAppUser(user)
            ChatManager.getInstanceFor(colleague.peer).chatWith(JidCreate.entityBareFrom("$user@${ChatServer.DOMAIN}"))
                .apply { send("Are the minutes done?"); Thread.sleep(1000); send("The minutes are ready") } // the archive stamps seconds
            PingManager.getInstanceFor(colleague.peer).pingMyServer() // the server has taken the texts
        }
        AppDriver.syncDirectory()
        val intent = ChatActivity.createIntent(main, colleagueJid).putExtra("arg_action_search", true)
        val chat = Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get()
        AppDriver.awaitNotNull { AppDriver.texts(chat.window.decorView).firstOrNull { it.startsWith("The minutes are ready") } }
        AppDriver.screenshot(chat, "chat-archive")

        chat.findViewById<EditText>(R.id.editText).setText("minutes")
        val bar = chat.findViewById<View>(R.id.navigation_bar)
        AppDriver.awaitNotNull { AppDriver.texts(bar).firstOrNull { it == "1/2" } }
        fun views(view: View): List<View> =
            listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())
        fun highlighted() = AppDriver.awaitNotNull {
            views(chat.window.decorView).filterIsInstance<TextView>()
                .firstOrNull { (it.text as? Spanned)?.getSpans(0, it.text.length, BackgroundColorSpan::class.java).orEmpty().isNotEmpty() }
        }
        assertTrue(highlighted().text.startsWith("The minutes are ready"))
        AppDriver.screenshot(chat, "chat-search")

        bar.findViewById<View>(R.id.up).apply { assertTrue(isClickable) }.performClick()
        AppDriver.awaitNotNull { AppDriver.texts(bar).firstOrNull { it == "2/2" } }
        AppDriver.settle(5)
        assertTrue(highlighted().text.startsWith("Are the minutes done?"))

        // The network goes away and comes back: the app signs in to the chat server again, and the colleague's next
        // text shows in the open chat.
        val own = (CallScapeApp.getUserSessionManager().userComponent as DaggerAppComponent.UserComponentImpl).xmppLibWrapper.get()
        val before = AppDriver.awaitNotNull { own.connectionHolder.getConnection()?.takeIf { it.isAuthenticated } }
        val connectivity = shadowOf(main.getSystemService(ConnectivityManager::class.java))
        val network = main.getSystemService(ConnectivityManager::class.java).activeNetwork
        connectivity.networkCallbacks.forEach { it.onLost(network) }
        AppDriver.awaitNotNull { Unit.takeIf { !before.isConnected } }
        ChatServer.awaitAppOnline { connectivity.networkCallbacks.forEach { it.onAvailable(network) } }
        ChatManager.getInstanceFor(colleague.peer).chatWith(JidCreate.entityBareFrom("$user@${ChatServer.DOMAIN}")).send("Back online?")
        AppDriver.awaitNotNull { AppDriver.texts(chat.window.decorView).firstOrNull { it.startsWith("Back online?") } }
    }
}
