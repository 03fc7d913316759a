package net.evvotec.sip.ui.fragments

import android.app.Activity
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
import net.evvotec.sip.ui.ToolbarActions
import net.evvotec.sip.ui.navigation.messaging.MessagingScreens
import org.jivesoftware.smack.chat2.ChatManager
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.tcp.XMPPTCPConnection
import org.jxmpp.jid.impl.JidCreate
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
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * A company-number SMS. On the company SMS screen's Create item the user types a phone number and picks it;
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

    /**
     * For a user who already has a one-to-one chat, the Messaging tab shows the company SMS row (the group's
     * name and number); tapping it opens the company SMS screen, which stays, under its own bar only; a company SMS
     * started from its New SMS action reaches the phone.
     */
    @Test
    fun companySmsRowOpensTheScreenWhoseNewSmsReachesThePhone() {
        val received = LinkedBlockingQueue<Message>()
        ChatManager.getInstanceFor(phone).addIncomingListener { _, message, _ -> received.add(message) }
        val user = "u${System.nanoTime()}"
        val main = ChatServer.awaitAppOnline {
            AppDriver.openMainScreen(backend.standIn, "$user@example.com") { ChatServer.registerAppUser(user) }
        }
        ChatManager.getInstanceFor(phone).chatWith(JidCreate.entityBareFrom("$user@${ChatServer.DOMAIN}")).send("Hi from a phone")
        AppDriver.openTab(main, R.id.item_messaging)
        assertTrue(AppDriver.shows(main, "Hi from a phone"))
        assertTrue(AppDriver.shows(main, "Sales"))
        assertTrue(AppDriver.shows(main, "12125550100"))
        AppDriver.screenshot(main, "company-sms-messaging")
        // The row is tapped where its name shows.
        val name = ArrayList<View>().also { main.window.decorView.findViewsWithText(it, "Sales", View.FIND_VIEWS_WITH_TEXT) }.single()
        generateSequence(name) { it.parent as? View }.first { it.isClickable }.performClick()
        AppDriver.settle()
        AppDriver.settle()
        AppDriver.screenshot(main, "company-sms-opened")
        assertEquals(1, AppDriver.fragments(main).filterIsInstance<CompanySmsRecentFragment>().count { it.isResumed })
        // The main screen's own bar (its Search) is hidden under the company SMS screen's bar.
        assertTrue(main.findViewById<View>(R.id.search_over_channels)?.isShown != true)
        ToolbarActions.tap(main, "New SMS")
        // The main screen goes under the new SMS screens, as Android pauses and stops it.
        ReflectionHelpers.callInstanceMethod<Any>(Activity::class.java, main, "performPause")
        ReflectionHelpers.callInstanceMethod<Any>(Activity::class.java, main, "performStop",
            ClassParameter.from(Boolean::class.javaPrimitiveType, false), ClassParameter.from(String::class.java, "stop"))
        val cpnScreen = Robolectric.buildActivity(CreateChatActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        val cpn = cpnScreen.get()
        AppDriver.settle()
        cpn.findViewById<EditText>(R.id.search_input).setText(NUMBER)
        AppDriver.settle()
        val list = cpn.findViewById<RecyclerView>(R.id.recyclerView)
        (0 until list.childCount).map { list.getChildAt(it) }.first { row -> AppDriver.texts(row).any { it.endsWith(NUMBER.takeLast(4)) } }.performClick()
        val chatScreen = Robolectric.buildActivity(ChatActivity::class.java, AppDriver.awaitNotNull {
            generateSequence { shadowOf(cpn).nextStartedActivity }.firstOrNull { it.component?.className == ChatActivity::class.java.name }
        }).setup()
        val chat = chatScreen.get()
        AppDriver.settle()
        chat.findViewById<EditText>(R.id.message_input).setText("Company text")
        chat.findViewById<View>(R.id.send_icon).performClick()
        val sms = (1..200).firstNotNullOfOrNull { AppDriver.idle(); received.poll(100, TimeUnit.MILLISECONDS) }
        assertEquals("Company text", sms?.body)
        // The user leaves the chat screens; the main screen comes back on the company SMS screen, which lists the chat
        // under the group with its last message and time.
        listOf(chatScreen, cpnScreen).forEach { it.pause().stop().destroy() }
        AppDriver.settle()
        ReflectionHelpers.callInstanceMethod<Any>(Activity::class.java, main, "performRestart",
            ClassParameter.from(Boolean::class.javaPrimitiveType, true))
        ReflectionHelpers.callInstanceMethod<Any>(Activity::class.java, main, "performResume",
            ClassParameter.from(Boolean::class.javaPrimitiveType, false), ClassParameter.from(String::class.java, "resume"))
        assertTrue(AppDriver.shows(main, "Company text"))
        AppDriver.screenshot(main, "company-sms-listed")
        val companySms = AppDriver.fragments(main).filterIsInstance<CompanySmsRecentFragment>().single { it.isResumed }
        val row = AppDriver.texts(companySms.requireView())
        assertTrue(row.any { it.endsWith(NUMBER.takeLast(4)) })
        main.onBackPressed()
        AppDriver.settle()
        AppDriver.screenshot(main, "company-sms-messaging-after")
        assertTrue(AppDriver.shows(main, "Sales"))
        // The company SMS chat is not listed as an ordinary row (the phone's one-to-one chat is).
        assertTrue("Company text" !in AppDriver.texts(main.window.decorView))
    }
}
