package net.evvotec.sip.ui.fragments.channels.search

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import net.evvotec.sip.AppDriver
import net.evvotec.sip.Backend
import net.evvotec.sip.ChatServer
import net.evvotec.sip.DirectoryApiStandIn
import net.evvotec.sip.DirectoryApiStandIn.Person
import net.evvotec.sip.R
import net.evvotec.sip.data.datasource.xmpp.managers.channel.ChannelsManager
import net.evvotec.sip.ui.ChatActivity
import org.jivesoftware.smack.chat2.ChatManager
import org.jxmpp.jid.impl.JidCreate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * A public channel a colleague created on the chat server is found by the Messaging tab's search over
 * channels, by a word of its name; a word of the colleague's message finds her chat, listed under Top and under
 * People by her name from the company directory, and opened from its row.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SearchOverChannelsFragmentTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = Backend()

        @JvmField
        @ClassRule
        val colleague = ChatServer.Colleague()

        /** The directory the backend serves to all the class's tests: its server keeps the first stand-in made. */
        val directory by lazy { DirectoryApiStandIn(backend.standIn).directory }
    }

    @Test
    fun aPublicChannelIsFoundByAWordOfItsName() {
        val user = "u${System.nanoTime()}"
        directory += Person("c1", "Carol Colleague", "2003", jid = colleague.peer.user.asBareJid().toString())
        val main = AppDriver.openMainScreen(backend.standIn, "$user@example.com") {
            ChatServer.registerAppUser(user)
        }
        AppDriver.syncDirectory()
        val word = "Kite${System.nanoTime()}"
        // The colleague's client creates the channel, as the app's own client does.
        (ChannelsManager.factory.getManager(colleague.peer) as ChannelsManager)
            .createChannel(JidCreate.domainBareFrom("conference.${ChatServer.DOMAIN}"), "$word club", "Weekend flying", emptyList(), true)

        AppDriver.openTab(main, R.id.item_messaging)
        main.findViewById<View>(R.id.search_over_channels).performClick()
        AppDriver.settle()
        main.findViewById<EditText>(R.id.search_input).setText(word)
        assertTrue(AppDriver.shows(main, "$word club"))
        AppDriver.screenshot(main, "search-channels")

        val message = "Zeppelin${System.nanoTime()}"
        val place = "Lakeside${System.nanoTime()}"
        ChatManager.getInstanceFor(colleague.peer).chatWith(JidCreate.entityBareFrom("$user@${ChatServer.DOMAIN}")).send("The $message lands at $place")
        // Either word of her last message lists her chat under Top's "Your chats" (after a word in no chat, which
        // lists none), and the chat opens from its row.
        val top = AppDriver.fragments(main).filterIsInstance<FoundTopChannelsFragment>().single().requireView().findViewById<RecyclerView>(R.id.channels_list)
        for (word in listOf(place, message)) {
            main.findViewById<EditText>(R.id.search_input).setText("Quartz${System.nanoTime()}")
            AppDriver.awaitNotNull { AppDriver.texts(top).firstOrNull { it.startsWith("No matches") } }
            main.findViewById<EditText>(R.id.search_input).setText(word)
            AppDriver.awaitNotNull { (0 until top.childCount).map(top::getChildAt).firstOrNull(View::hasOnClickListeners) }
                .also { AppDriver.screenshot(main, "search-channels-top"); assertTrue(word, "Carol Colleague" in AppDriver.texts(it)) }.performClick()
            val opened = AppDriver.awaitNotNull { shadowOf(main).nextStartedActivity?.takeIf { it.component?.className == ChatActivity::class.java.name } }
            assertEquals(word, colleague.peer.user.asBareJid().toString(), opened.getStringExtra("arg_chat_jid"))
        }
        val people = main.findViewById<RecyclerView>(R.id.contacts_list)
        AppDriver.awaitNotNull { (0 until people.childCount).map(people::getChildAt).firstOrNull(View::hasOnClickListeners) }
            .also { AppDriver.screenshot(people, "search-channels-people"); assertTrue("Carol Colleague" in AppDriver.texts(it)) }.performClick()
        val chat = AppDriver.awaitNotNull { shadowOf(main).nextStartedActivity?.takeIf { it.component?.className == ChatActivity::class.java.name } }
        assertEquals(colleague.peer.user.asBareJid().toString(), chat.getStringExtra("arg_chat_jid"))
    }

    @Test
    fun aOneToOneChatTheColleagueStartedIsFoundByHerFirstName() {
        val cora = ChatServer.signIn("p${System.nanoTime()}")
        directory += Person("c2", "Cora Bartest", "2004", jid = cora.user.asBareJid().toString())
        val user = "u${System.nanoTime()}"
        val main = ChatServer.awaitAppOnline { AppDriver.openMainScreen(backend.standIn, "$user@example.com") { ChatServer.registerAppUser(user) } }
        AppDriver.syncDirectory()
        ChatManager.getInstanceFor(cora).chatWith(JidCreate.entityBareFrom("$user@${ChatServer.DOMAIN}")).send("Are you in today?")
        AppDriver.openTab(main, R.id.item_messaging)
        assertTrue(AppDriver.shows(main, "Are you in today?"))
        cora.disconnect()

        // Her first name lists her chat under Top's "Your chats" once, named by her.
        main.findViewById<View>(R.id.search_over_channels).performClick()
        AppDriver.settle()
        main.findViewById<EditText>(R.id.search_input).setText("Cora")
        val top = AppDriver.fragments(main).filterIsInstance<FoundTopChannelsFragment>().single().requireView().findViewById<RecyclerView>(R.id.channels_list)
        val rows = { (0 until top.childCount).map(top::getChildAt).filter(View::hasOnClickListeners) }
        AppDriver.awaitNotNull { rows().firstOrNull() }
        AppDriver.settle(20)
        AppDriver.screenshot(main, "search-chat-by-first-name")
        assertEquals(listOf(true), rows().map { "Cora Bartest" in AppDriver.texts(it) })
    }
}
