package net.evvotec.sip.ui.fragments

import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import net.evvotec.sip.AppDriver
import net.evvotec.sip.Backend
import net.evvotec.sip.ChatServer
import net.evvotec.sip.R
import net.evvotec.sip.ui.ChatActivity
import net.evvotec.sip.ui.CreateChatActivity
import net.evvotec.sip.ui.navigation.messaging.MessagingScreens
import org.jivesoftware.smack.chat2.ChatManager
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.tcp.XMPPTCPConnection
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Job 26: a company-number SMS. On the company SMS screen's Create item the user types a phone number and picks it;
 * the chat is created on the chat server (mod_ips_group_mms.lua) from the user's company SMS group
 * (mod_ips_groups.lua), opens, and a text sent in it reaches that phone.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SearchCompanySmsContactsFragmentTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = Backend()
        private lateinit var phone: XMPPTCPConnection
        private val NUMBER = "1212557" + (System.nanoTime() / 1000 % 10_000).toString().padStart(4, '0')

        // The phone the company number's texts for NUMBER are handed on to; signing in also makes the JVM trust the server.
        @JvmStatic
        @BeforeClass
        fun signInPhone() {
            phone = ChatServer.signIn(NUMBER)
        }

        @JvmStatic
        @AfterClass
        fun signOutPhone() = phone.disconnect()
    }

    @Test
    fun companySmsTypedToANumberReachesThePhone() {
        val received = LinkedBlockingQueue<Message>()
        ChatManager.getInstanceFor(phone).addIncomingListener { _, message, _ -> received.add(message) }
        val user = "u${System.nanoTime()}"
        val main = AppDriver.openMainScreen(backend.standIn, "$user@example.com") {
            ChatServer.registerAppUser(user)
        }
        AppDriver.openTab(main, R.id.item_messaging)
        AppDriver.screenshot(main, "messaging-company-sms")
        // The company SMS screen, as the Messaging tab's company SMS row opens it, and its Create item.
        AppDriver.fragments(main).filterIsInstance<MessagingFragment>().single().messagingSmartRouter.router.navigateTo(MessagingScreens.companySmsRecent())
        AppDriver.settle()
        AppDriver.screenshot(main, "company-sms")
        AppDriver.fragments(main).filterIsInstance<CompanySmsRecentFragment>().single().requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.menu_action_create_chat, 0)
        val cpn = Robolectric.buildActivity(CreateChatActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        AppDriver.settle()
        cpn.findViewById<EditText>(R.id.search_input).setText(NUMBER)
        AppDriver.settle()
        AppDriver.screenshot(cpn, "company-sms-create")
        val list = cpn.findViewById<RecyclerView>(R.id.recyclerView)
        (0 until list.childCount).map { list.getChildAt(it) }.first { row -> AppDriver.texts(row).any { it.endsWith(NUMBER.takeLast(4)) } }.performClick()
        val chat = Robolectric.buildActivity(ChatActivity::class.java, AppDriver.awaitNotNull {
            generateSequence { shadowOf(cpn).nextStartedActivity }.firstOrNull { it.component?.className == ChatActivity::class.java.name }
        }).setup().get()
        AppDriver.settle()
        chat.findViewById<EditText>(R.id.message_input).setText("Hello from the company number")
        chat.findViewById<View>(R.id.send_icon).performClick()
        val sms = (1..200).firstNotNullOfOrNull { AppDriver.idle(); received.poll(100, TimeUnit.MILLISECONDS) }
        assertEquals("Hello from the company number", sms?.body)
        assertEquals("$user@${ChatServer.DOMAIN}", sms?.from?.asBareJid().toString())
    }
}
