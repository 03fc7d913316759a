package net.evvotec.sip.ui.fragments

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import net.evvotec.sip.AppDriver
import net.evvotec.sip.Backend
import net.evvotec.sip.ChatServer
import net.evvotec.sip.GroupMmsFeaturesStandIn
import net.evvotec.sip.R
import net.evvotec.sip.ui.ChatActivity
import net.evvotec.sip.ui.CreateChatActivity
import net.evvotec.sip.ui.MainActivity
import net.evvotec.sip.ui.ToolbarActions
import org.jivesoftware.smack.chat2.ChatManager
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.tcp.XMPPTCPConnection
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * In the Messaging tab's new-conversation screen the user picks SMS, types a phone number, creates the SMS chat
 * and sends a text; it goes out through the company chat server's SMS gateway (mod_ips_sms.lua) to that phone, with
 * the app's SMS element naming the number.
 * A group MMS to two numbers, named on the next screen, is created on the chat server and its text reaches both phones.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NewSmsChannelParticipantsFragmentTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = Backend()
        private lateinit var phone: XMPPTCPConnection
        private lateinit var phone2: XMPPTCPConnection
        private val NUMBER = "1212555" + (System.nanoTime() / 1000 % 10_000).toString().padStart(4, '0')
        private val NUMBER2 = "1212556" + NUMBER.takeLast(4)

        // The phones the gateways hand texts for NUMBER and NUMBER2 on to; signing in also makes the JVM trust the server.
        @JvmStatic
        @BeforeClass
        fun signInPhone() {
            phone = ChatServer.signIn(NUMBER)
            phone2 = ChatServer.signIn(NUMBER2)
        }

        @JvmStatic
        @AfterClass
        fun signOutPhones() {
            phone.disconnect()
            phone2.disconnect()
        }
    }

    @Test
    fun smsTypedToANumberReachesThePhone() {
        val received = LinkedBlockingQueue<Message>()
        ChatManager.getInstanceFor(phone).addIncomingListener { _, message, _ -> received.add(message) }
        val received2 = LinkedBlockingQueue<Message>()
        ChatManager.getInstanceFor(phone2).addIncomingListener { _, message, _ -> received2.add(message) }
        GroupMmsFeaturesStandIn(backend.standIn)
        val user = "u${System.nanoTime()}"
        val main = AppDriver.openMainScreen(backend.standIn, "$user@example.com") {
            ChatServer.registerAppUser(user)
        }
        AppDriver.openTab(main, R.id.item_messaging)
        val create = pickNumbers(main, NUMBER)
        // The toolbar's Create action, enabled once a recipient is chosen.
        ToolbarActions.tap(create, create.getString(R.string.sms_participants_create))
        sendFromChat(create, "Hello by SMS")
        val sms = next(received)
        assertEquals("Hello by SMS", sms?.body)
        assertEquals("$user@${ChatServer.DOMAIN}", sms?.from?.asBareJid().toString())
        assertEquals(NUMBER, sms?.getExtensionElement("sms", "ips:xmpp:chat:sms")?.toXML()?.toString()?.substringAfter("<phone>")?.substringBefore("</phone>"))
        // A group MMS (with the licence's groupMmsSendingAndroid): two numbers, Next and the group's
        // name create it on the chat server (mod_ips_group_mms.lua), and a text sent in it reaches both phones.
        val group = pickNumbers(main, NUMBER, NUMBER2)
        ToolbarActions.tap(group, group.getString(R.string.sms_participants_next))
        AppDriver.settle()
        AppDriver.screenshot(group, "new-group-mms-name")
        group.findViewById<EditText>(R.id.nameInput).setText("Family $NUMBER")
        ToolbarActions.tap(group, group.getString(R.string.create))
        sendFromChat(group, "Hello by MMS")
        assertEquals(listOf("Hello by MMS", "Hello by MMS"), listOf(next(received)?.body, next(received2)?.body))
        // The group's text stays out of the one-to-one SMS chat with its first phone, whose row and screen keep
        // the SMS (the SMS chat's screen, still open, shared its text box's presenter with the group's and sent it too).
        AppDriver.openTab(main, R.id.item_contacts)
        AppDriver.openTab(main, R.id.item_messaging)
        assertTrue(AppDriver.shows(main, "You: Hello by MMS"))
        assertTrue(AppDriver.shows(main, "You: Hello by SMS"))
        val row = ArrayList<View>().also { main.window.decorView.findViewsWithText(it, "+1 212-555-${NUMBER.takeLast(4)}", View.FIND_VIEWS_WITH_TEXT) }
        generateSequence(row.single()) { it.parent as? View }
            .first(View::hasOnClickListeners).performClick()
        val smsChat = Robolectric.buildActivity(ChatActivity::class.java, AppDriver.awaitNotNull {
            shadowOf(main).nextStartedActivity?.takeIf { it.component?.className == ChatActivity::class.java.name }
        }).setup().get()
        AppDriver.awaitNotNull { Unit.takeIf { AppDriver.texts(smsChat.window.decorView).any { it.startsWith("Hello by SMS") } } }
        AppDriver.screenshot(smsChat, "sms-chat-after-group-mms")
        assertTrue(AppDriver.texts(smsChat.window.decorView).none { "Hello by MMS" in it })
        // The SMS chat's title names its phone as its Messaging row does (it read Contact unknown).
        assertEquals("+1 212-555-${NUMBER.takeLast(4)}", smsChat.findViewById<TextView>(R.id.titleText).text.toString())
    }

    /** A group message takes at most 9 recipients, and a tenth number is refused with that reason (it read "Could not add the participants."). */
    @Test
    fun tenthRecipientIsRefusedAsTooMany() {
        GroupMmsFeaturesStandIn(backend.standIn)
        val user = "u${System.nanoTime()}"
        val main = AppDriver.openMainScreen(backend.standIn, "$user@example.com") {
            ChatServer.registerAppUser(user)
        }
        AppDriver.openTab(main, R.id.item_messaging)
        val create = pickNumbers(main, *Array(10) { "1212557" + it.toString().padStart(4, '0') })
        assertTrue(AppDriver.shows(create, create.getString(R.string.presenter_new_sms_channel_participants_error_too_many_participants)))
    }

    // The Messaging tab's compose button and SMS choice; each number typed is picked from the list offered.
    private fun pickNumbers(main: MainActivity, vararg numbers: String): CreateChatActivity {
        main.findViewById<View>(R.id.add_button).performClick()
        val create = Robolectric.buildActivity(CreateChatActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        AppDriver.settle()
        create.findViewById<View>(R.id.subtitle_text).performClick()
        AppDriver.settle()
        AppDriver.fragments(create).filterIsInstance<NewSmsChannelParticipantsFragment>().single()
        for (number in numbers) {
            create.findViewById<EditText>(R.id.search_input).setText(number)
            AppDriver.settle()
            val list = create.findViewById<RecyclerView>(R.id.recycle_view)
            (0 until list.childCount).map { list.getChildAt(it) }.first { row -> AppDriver.texts(row).any { it.endsWith(number.takeLast(4)) } }.performClick()
            AppDriver.settle()
        }
        AppDriver.screenshot(create, "new-sms")
        return create
    }

    // Sends [text] from the chat screen that [create] opened.
    private fun sendFromChat(create: CreateChatActivity, text: String) {
        val chat = Robolectric.buildActivity(ChatActivity::class.java, AppDriver.awaitNotNull {
            generateSequence { shadowOf(create).nextStartedActivity }.firstOrNull { it.component?.className == ChatActivity::class.java.name }
        }).setup().get()
        AppDriver.settle()
        chat.findViewById<EditText>(R.id.message_input).setText(text)
        chat.findViewById<View>(R.id.send_icon).performClick()
    }

    private fun next(queue: LinkedBlockingQueue<Message>) = (1..200).firstNotNullOfOrNull { AppDriver.idle(); queue.poll(100, TimeUnit.MILLISECONDS) }
}
