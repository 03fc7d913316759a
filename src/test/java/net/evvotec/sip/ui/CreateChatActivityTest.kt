/*
 * Runs the app against the chat server reached through ChatServer. A colleague peer comes from a
 * class rule, and a second member signs in for the test. The directory lists both of them and a
 * third person who never connects. The test names a channel and picks members on
 * CreateChatActivity, then checks the new MUC room from the colleague's connection. It then sends
 * a mention and reads a reply in ChatActivity, adds a member in ManageChatActivity, and sends a
 * first direct message that the colleague's ChatManager must receive.
 */
package net.evvotec.sip.ui

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import net.evvotec.sip.AppDriver
import net.evvotec.sip.Backend
import net.evvotec.sip.ChatServer
import net.evvotec.sip.DirectoryApiStandIn
import net.evvotec.sip.DirectoryApiStandIn.Person
import net.evvotec.sip.R
import net.evvotec.sip.data.datasource.xmpp.managers.channel.ChannelsManager
import net.evvotec.sip.ui.fragments.chats.ChatFragment
import org.jivesoftware.smack.chat2.ChatManager
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smackx.muc.MultiUserChatManager
import org.jxmpp.jid.impl.JidCreate
import org.jxmpp.jid.parts.Resourcepart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * A public channel named on the chat-creation screens opened from the Messaging tab's compose button,
 * with a colleague picked from the company directory, is created on the chat server, where the colleague finds
 * it as a member, and the new channel's chat screen opens; a new message to a colleague picked there reaches her.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CreateChatActivityTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = Backend()

        /**
         * Both rules are class-wide, so every test here shares one backend and one connected
         * colleague.
         */
        @JvmField
        @ClassRule
        val colleague = ChatServer.Colleague()
    }

    @Test
    fun aChannelNamedOnTheCreationScreensIsCreatedOnTheServer() {
        // nanoTime suffixes keep the user, member and channel names unique from run to run against
        // the same chat server.
        val user = "u${System.nanoTime()}"
        val colleagueJid = colleague.peer.user.asBareJid().toString()
        val dan = ChatServer.signIn("dan${System.nanoTime()}")
        // Nina gets only a JID and never signs in, so her membership can show only in the
        // channel's participant list.
        val nina = "n${System.nanoTime()}@${ChatServer.DOMAIN}"
        val directory = DirectoryApiStandIn(backend.standIn).apply {
            directory += Person("c1", "Carol Colleague", "2003", jid = colleagueJid)
            directory += Person("d1", "Dan Member", "2004", jid = dan.user.asBareJid().toString())
            directory += Person("n1", "Nina New", "2006", jid = nina)
        }
        // The block passed here registers the app user on the chat server.
        val main = AppDriver.openMainScreen(backend.standIn, "$user@example.com") {
            ChatServer.registerAppUser(user)
        }
        AppDriver.syncDirectory()
        AppDriver.openTab(main, R.id.item_messaging)
        AppDriver.screenshot(main, "messaging-empty")
        main.findViewById<View>(R.id.add_button).performClick()
        val create = Robolectric.buildActivity(CreateChatActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        AppDriver.settle()
        AppDriver.screenshot(create, "new-message")
        // Tapping the title switches the screen to naming a new channel.
        create.findViewById<View>(R.id.titleText).performClick()
        AppDriver.settle()
        AppDriver.screenshot(create, "new-channel-name")
        val name = "Release planning ${System.nanoTime()}"
        // The channel name goes into description_input; the switch is then turned on before the
        // participants step.
        create.findViewById<EditText>(R.id.description_input).setText(name)
        create.findViewById<SwitchCompat>(R.id.visibility_switch).isChecked = true
        ToolbarActions.tap(create, create.getString(R.string.next_button))
        AppDriver.settle()
        AppDriver.screenshot(create, "new-channel-participants")
        val people = create.findViewById<RecyclerView>(R.id.participants_list)
        // Picks both colleagues by display name, settling after each tap.
        for (name in listOf("Carol Colleague", "Dan Member")) {
            (0 until people.childCount).map { people.getChildAt(it) }.first { name in AppDriver.texts(it) }.performClick()
            AppDriver.settle()
        }
        ToolbarActions.tap(create, create.getString(R.string.menu_chat_create_chat))

        // Skips other started activities until the one for ChatActivity.
        val chat = AppDriver.awaitNotNull {
            generateSequence { shadowOf(create).nextStartedActivity }.firstOrNull { it.component?.className == ChatActivity::class.java.name }
        }
        val conference = JidCreate.domainBareFrom("conference.${ChatServer.DOMAIN}")
        // Looks the room up by its unique name among the rooms the conference service hosts;
        // single fails unless exactly one matches.
        val room = MultiUserChatManager.getInstanceFor(colleague.peer).getRoomsHostedBy(conference).values.single { it.name == name }
        // The chat screen must open on the new room's JID.
        assertEquals(room.jid.toString(), chat.getStringExtra("arg_chat_jid"))
        val channels = ChannelsManager.factory.getManager(colleague.peer) as ChannelsManager
        // Membership is read through the ChannelsManager that the factory gives for the
        // colleague's connection.
        assertTrue(colleagueJid in channels.getChannelInfo(conference, room.jid.localpart.toString()).participantJids)

        // A text in the new channel that mentions Carol, picked from the list "@Car" offers, reaches both members
        // with the mention, and a member's reply shows in the channel's chat.
        val inRoom = listOf(colleague.peer, dan).map { peer ->
            LinkedBlockingQueue<String>().also { got ->
                MultiUserChatManager.getInstanceFor(peer).getMultiUserChat(room.jid).apply {
                    // The listener is added before the join so no message in the room is missed;
                    // each message is kept as XML text.
                    addMessageListener { got.add(it.toXML().toString()) }
                    // Each peer joins with its own localpart as nickname.
                    join(Resourcepart.from(peer.user.localpart.toString()))
                }
            }
        }
        val channel = Robolectric.buildActivity(ChatActivity::class.java, chat).setup().get()
        val mentions = AppDriver.fragments(channel).filterIsInstance<ChatFragment>().single().mChatMentionsPresenter
        // Waits until the mentions presenter has loaded contacts, since the offered rows are built
        // from them.
        AppDriver.awaitNotNull { mentions.contacts.takeIf { it.isNotEmpty() } }
        val input = channel.findViewById<EditText>(R.id.message_input)
        "@Car".forEach { input.text.append(it) }
        val offered = channel.findViewById<RecyclerView>(R.id.search_list)
        val carol = AppDriver.awaitNotNull { (0 until offered.childCount).map { offered.getChildAt(it) }.firstOrNull { "Carol Colleague" in AppDriver.texts(it) } }
        // The offered row shows Carol's name in its name field, not her email.
        assertEquals("Carol Colleague", carol.findViewById<TextView>(R.id.nameText).text.toString())
        AppDriver.screenshot(channel, "chat-mentions")
        carol.performClick()
        // Picking Carol replaces the typed @Car with her full name plus a trailing space.
        assertEquals("@Carol Colleague ", input.text.toString())
        input.text.append("agenda?")
        channel.findViewById<View>(R.id.send_icon).performClick()
        // Each member gets up to 200 polls of 100 ms, with the app idled before each poll. The
        // message XML must hold the text, the ips:xmpp:mentions:0 fragment and Carol's JID.
        for (got in inRoom) assertTrue((1..200).any {
            AppDriver.idle()
            got.poll(100, TimeUnit.MILLISECONDS)?.let { "@Carol Colleague agenda?" in it && "ips:xmpp:mentions:0" in it && colleagueJid in it } == true
        })
        // Dan's reply is sent from his own connection and must show among the chat window's texts.
        MultiUserChatManager.getInstanceFor(dan).getMultiUserChat(room.jid).sendMessage("Agenda is ready")
        AppDriver.awaitNotNull { AppDriver.texts(channel.window.decorView).firstOrNull { "Agenda is ready" in it } }
        AppDriver.screenshot(channel, "channel-chat")
        // Add participants on the channel's manage screen, opened from the chat's title, opens the picker,
        // and the colleague picked there becomes a member on the server.
        channel.findViewById<View>(R.id.titleText).performClick()
        val manage = Robolectric.buildActivity(ManageChatActivity::class.java, AppDriver.awaitNotNull { shadowOf(channel).nextStartedActivity }).setup().get()
        AppDriver.settle()
        // Taps the first container row in the manage list, which opens the participant picker.
        manage.findViewById<RecyclerView>(R.id.recyclerView).findViewById<View>(R.id.container).performClick()
        AppDriver.settle()
        AppDriver.screenshot(manage, "manage-chat-add-participants")
        val picker = manage.findViewById<RecyclerView>(R.id.participants_list)
        (0 until picker.childCount).map { picker.getChildAt(it) }.first { "Nina New" in AppDriver.texts(it) }.performClick()
        AppDriver.settle()
        ToolbarActions.tap(manage, manage.getString(R.string.manage_chat_save_btn))
        AppDriver.settle()
        // Nina's JID must now be among the channel's participants on the server.
        assertTrue(nina in channels.getChannelInfo(conference, room.jid.localpart.toString()).participantJids)
        // Dan's connection is closed once his part is done.
        dan.disconnect()

        // A new message: the colleague picked on the screen that the compose button opens gets the first text sent.
        val received = LinkedBlockingQueue<Message>()
        // Collects every incoming direct message to the colleague.
        ChatManager.getInstanceFor(colleague.peer).addIncomingListener { _, message, _ -> received.add(message) }
        main.findViewById<View>(R.id.add_button).performClick()
        val compose = Robolectric.buildActivity(CreateChatActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        AppDriver.settle()
        val recipients = compose.findViewById<RecyclerView>(R.id.recipients_list)
        (0 until recipients.childCount).map { recipients.getChildAt(it) }.first { "Carol Colleague" in AppDriver.texts(it) }.performClick()
        val direct = AppDriver.awaitNotNull {
            generateSequence { shadowOf(compose).nextStartedActivity }.firstOrNull { it.component?.className == ChatActivity::class.java.name }
        }
        // The direct chat is keyed by the colleague's bare JID.
        assertEquals(colleagueJid, direct.getStringExtra("arg_chat_jid"))
        val directChat = Robolectric.buildActivity(ChatActivity::class.java, direct).setup().get()
        AppDriver.settle()
        directChat.findViewById<EditText>(R.id.message_input).setText("First hello")
        directChat.findViewById<View>(R.id.send_icon).performClick()
        // Up to 200 polls of 100 ms wait for a message whose body is exactly the sent text.
        assertTrue((1..200).any { AppDriver.idle(); received.poll(100, TimeUnit.MILLISECONDS)?.body == "First hello" })
    }
}
