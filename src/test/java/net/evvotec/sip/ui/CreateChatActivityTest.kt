package net.evvotec.sip.ui

import android.view.View
import android.widget.EditText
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
import org.jivesoftware.smack.chat2.ChatManager
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smackx.muc.MultiUserChatManager
import org.jxmpp.jid.impl.JidCreate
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
 * Job 25: a public channel named on the chat-creation screens opened from the Messaging tab's compose button,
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

        @JvmField
        @ClassRule
        val colleague = ChatServer.Colleague()
    }

    @Test
    fun aChannelNamedOnTheCreationScreensIsCreatedOnTheServer() {
        val user = "u${System.nanoTime()}"
        val colleagueJid = colleague.peer.user.asBareJid().toString()
        val directory = DirectoryApiStandIn(backend.standIn).apply { directory += Person("c1", "Carol Colleague", "2003", jid = colleagueJid) }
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
        create.findViewById<View>(R.id.titleText).performClick()
        AppDriver.settle()
        AppDriver.screenshot(create, "new-channel-name")
        val name = "Release planning ${System.nanoTime()}"
        create.findViewById<EditText>(R.id.description_input).setText(name)
        create.findViewById<SwitchCompat>(R.id.visibility_switch).isChecked = true
        shadowOf(create).clickMenuItem(1)
        AppDriver.settle()
        AppDriver.screenshot(create, "new-channel-participants")
        val people = create.findViewById<RecyclerView>(R.id.participants_list)
        (0 until people.childCount).map { people.getChildAt(it) }.first { "Carol Colleague" in AppDriver.texts(it) }.performClick()
        AppDriver.settle()
        shadowOf(create).clickMenuItem(1)

        val chat = AppDriver.awaitNotNull {
            generateSequence { shadowOf(create).nextStartedActivity }.firstOrNull { it.component?.className == ChatActivity::class.java.name }
        }
        val conference = JidCreate.domainBareFrom("conference.${ChatServer.DOMAIN}")
        val room = MultiUserChatManager.getInstanceFor(colleague.peer).getRoomsHostedBy(conference).values.single { it.name == name }
        assertEquals(room.jid.toString(), chat.getStringExtra("arg_chat_jid"))
        val channels = ChannelsManager.factory.getManager(colleague.peer) as ChannelsManager
        assertTrue(colleagueJid in channels.getChannelInfo(conference, room.jid.localpart.toString()).participantJids)

        // A new message: the colleague picked on the screen that the compose button opens gets the first text sent.
        val received = LinkedBlockingQueue<Message>()
        ChatManager.getInstanceFor(colleague.peer).addIncomingListener { _, message, _ -> received.add(message) }
        main.findViewById<View>(R.id.add_button).performClick()
        val compose = Robolectric.buildActivity(CreateChatActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        AppDriver.settle()
        val recipients = compose.findViewById<RecyclerView>(R.id.recipients_list)
        (0 until recipients.childCount).map { recipients.getChildAt(it) }.first { "Carol Colleague" in AppDriver.texts(it) }.performClick()
        val direct = AppDriver.awaitNotNull {
            generateSequence { shadowOf(compose).nextStartedActivity }.firstOrNull { it.component?.className == ChatActivity::class.java.name }
        }
        assertEquals(colleagueJid, direct.getStringExtra("arg_chat_jid"))
        val directChat = Robolectric.buildActivity(ChatActivity::class.java, direct).setup().get()
        AppDriver.settle()
        directChat.findViewById<EditText>(R.id.message_input).setText("First hello")
        directChat.findViewById<View>(R.id.send_icon).performClick()
        assertTrue((1..200).any { AppDriver.idle(); received.poll(100, TimeUnit.MILLISECONDS)?.body == "First hello" })
    }
}
