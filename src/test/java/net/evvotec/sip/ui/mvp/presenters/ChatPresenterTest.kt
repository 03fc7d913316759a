/*
 * Robolectric tests in which the app signs in against the class's backend and the chat server,
 * while a colleague client from a second class rule sends and receives over Smack. Directory entry
 * c1 ties the colleague's bare JID to a display name. Whether the Messaging tab shows that name
 * depends on when the directory was synced, which the second test exercises. Each test signs in as
 * a fresh user derived from System.nanoTime, so chat accounts from one test do not meet the
 * other's.
 */
package net.evvotec.sip.ui.mvp.presenters

import android.view.View
import android.widget.TextView
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import net.evvotec.sip.AppDriver
import net.evvotec.sip.Backend
import net.evvotec.sip.CallScapeApp
import net.evvotec.sip.ChatServer
import net.evvotec.sip.DirectoryApiStandIn
import net.evvotec.sip.DirectoryApiStandIn.Person
import net.evvotec.sip.R
import net.evvotec.sip.ui.fragments.main.ChatsHistoryFragment
import net.evvotec.sipdata.utils.time.TimeUtils
import org.jivesoftware.smack.chat2.ChatManager
import org.jivesoftware.smack.packet.Message
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.jxmpp.jid.impl.JidCreate
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * After sign-in the main screen connects the user to the chat server, and a text sent from the chat
 * screen's presenter reaches the colleague's chat client, and the conversation with the colleague's answer is
 * listed in the Messaging tab under the colleague's name from the company directory.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChatPresenterTest {
    /**
     * Both rules last for the whole class, so the colleague's connection and the directory are
     * shared by the two tests.
     */
    companion object {
        @JvmField
        @ClassRule
        val backend = Backend()

        @JvmField
        @ClassRule
        val colleague = ChatServer.Colleague()

        /**
         * addIfAbsent keeps the two tests, which add the same person, from listing the colleague
         * twice.
         */
        private val directory by lazy { DirectoryApiStandIn(backend.standIn).directory }
    }

    @Test
    fun textsGoBothWaysWithAColleague() {
        // Filled by the listener on Smack's thread and drained by the test thread, hence a
        // blocking queue.
        val received = LinkedBlockingQueue<Message>()
        // Registered before sign-in, so no message sent by the app can arrive unheard.
        ChatManager.getInstanceFor(colleague.peer).addIncomingListener { _, message, _ -> received.add(message) }
        val user = "u${System.nanoTime()}"
        directory.addIfAbsent(Person("c1", "Carol Colleague", "2003", jid = colleague.peer.user.asBareJid().toString()))
        val main = ChatServer.awaitAppOnline {
            AppDriver.openMainScreen(backend.standIn, "$user@example.com") {
                // The chat server accepts the chat token that the sign-in service issued to the user.
                ChatServer.registerAppUser(user)
            }
        }
        // Synced before any message arrives, so the conversation row can carry the colleague's
        // name.
        AppDriver.syncDirectory()
        // The !! assumes sign-in has created a user session.
        val userComponent = CallScapeApp.getUserSessionManager().userComponent!!

        // The presenter is built directly on the session's chat component, for the colleague's
        // bare JID.
        val presenter = ChatPresenter(userComponent.chatComponent, colleague.peer.user.asBareJid().toString())
        presenter.sendMessage("Hello from the app")
        // Polls up to 200 times at 100 ms each, about 20 seconds, idling the main looper between
        // polls so the app can send. It yields null if nothing arrives.
        val sent = (1..200).firstNotNullOfOrNull { AppDriver.idle(); received.poll(100, TimeUnit.MILLISECONDS) }
        assertEquals("Hello from the app", sent?.body)
        // The sender is the user on the chat server's domain, not the sign-in address's
        // example.com.
        assertEquals("$user@${ChatServer.DOMAIN}", sent?.from?.asBareJid().toString())

        // Taken before the answer is sent, as the earliest time the row may show.
        val answeredFrom = System.currentTimeMillis()
        // Replies to the app user's bare JID; the !! relies on the assertion above having passed.
        ChatManager.getInstanceFor(colleague.peer).chatWith(sent!!.from.asEntityBareJidIfPossible()).send("Hi from a colleague")
        AppDriver.openTab(main, R.id.item_messaging)
        assertTrue(AppDriver.shows(main, "Hi from a colleague"))
        assertTrue(AppDriver.shows(main, "Carol Colleague"))
        // The row shows its last message's time beside the colleague's name.
        val row = ArrayList<View>().also { main.window.decorView.findViewsWithText(it, "Carol Colleague", View.FIND_VIEWS_WITH_TEXT) }.single().parent as View
        // Both the moment before the answer and now are formatted. The row's time must equal one
        // of them, so the check still passes if the displayed value changes between the two.
        val times = listOf(answeredFrom, System.currentTimeMillis()).map { TimeUtils.formatTodayOrDate(main, it) }
        // On failure, the row's texts are shown.
        assertTrue(AppDriver.texts(row).toString(), row.findViewById<TextView>(R.id.time).text.toString() in times)
    }

    @Test
    fun pullOnTheMessagingTabNamesTheColleagueTheDirectoryGaveSinceItWasDrawn() {
        // The person is known to the directory API here, but the app does not sync it until later.
        directory.addIfAbsent(Person("c1", "Carol Colleague", "2003", jid = colleague.peer.user.asBareJid().toString()))
        val user = "u${System.nanoTime()}"
        val main = ChatServer.awaitAppOnline {
            AppDriver.openMainScreen(backend.standIn, "$user@example.com") { ChatServer.registerAppUser(user) }
        }
        AppDriver.openTab(main, R.id.item_messaging)
        // The message arrives while the Messaging tab is already open.
        ChatManager.getInstanceFor(colleague.peer).chatWith(JidCreate.entityBareFrom("$user@${ChatServer.DOMAIN}")).send("Pulled in")
        assertTrue(AppDriver.shows(main, "Pulled in"))
        // The directory synced only now names the colleague, whose row was drawn without her name.
        AppDriver.syncDirectory()
        AppDriver.settle()
        // Syncing the directory does not redraw the drawn row; only the pull below does.
        assertFalse("Carol Colleague" in AppDriver.texts(main.window.decorView))

        val tab = AppDriver.fragments(main).filterIsInstance<ChatsHistoryFragment>().single().requireView()
        // Pulling the list redraws it with the name from the synced directory.
        AppDriver.pull(main, tab.findViewById(R.id.recycler_view))
        assertTrue(AppDriver.shows(main, "Carol Colleague"))
        AppDriver.screenshot(main, "messaging-pulled")
    }
}
