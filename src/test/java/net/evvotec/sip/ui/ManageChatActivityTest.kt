package net.evvotec.sip.ui

import android.content.DialogInterface
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.CompoundButton
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import net.evvotec.sip.AppDriver
import net.evvotec.sip.Backend
import net.evvotec.sip.CallScapeApp
import net.evvotec.sip.ChatServer
import net.evvotec.sip.DirectoryApiStandIn
import net.evvotec.sip.DirectoryApiStandIn.Person
import net.evvotec.sip.R
import net.evvotec.sip.data.datasource.xmpp.managers.channel.ChannelsManager
import net.evvotec.sip.di.application.DaggerAppComponent
import net.evvotec.sip.ui.dialogs.ConfirmationDialog
import net.evvotec.sip.ui.dialogs.MessageClickOptionDialog
import org.jivesoftware.smack.chat2.ChatManager
import org.jivesoftware.smackx.muc.MultiUserChatManager
import org.jxmpp.jid.impl.JidCreate
import org.jxmpp.jid.parts.Resourcepart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The user removes two members from a four-member channel of theirs (adds one back and removes him again) and
 * renames the channel from its manage screen, mutes its notifications and leaves it there; the screen lists and counts
 * the members left, and the chat server keeps the new name and the mute and no longer lists the removed members or the
 * user.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h740dp")
class ManageChatActivityTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = Backend()

        @JvmField
        @ClassRule
        val colleague = ChatServer.Colleague()
    }

    @Test
    fun aChannelIsRenamedAndLeftFromItsManageScreen() {
        val user = "u${System.nanoTime()}"
        val member = "m${System.nanoTime()}@${ChatServer.DOMAIN}"
        val danPeer = ChatServer.signIn("d${System.nanoTime()}")
        val dan = danPeer.user.asBareJid().toString()
        val directory = DirectoryApiStandIn(backend.standIn).apply {
            directory += Person("m1", "Mia Member", "2005", jid = member)
            directory += Person("d1", "Dan Member", "2006", jid = dan)
            directory += Person("c1", "Carol Colleague", "2003", jid = colleague.peer.user.asBareJid().toString())
        }
        val userJid = "$user@${ChatServer.DOMAIN}"
        val conference = JidCreate.domainBareFrom("conference.${ChatServer.DOMAIN}")
        val channels = ChannelsManager.factory.getManager(colleague.peer) as ChannelsManager
        val main = AppDriver.openMainScreen(backend.standIn, "$user@example.com") {
            ChatServer.registerAppUser(user)
        }
        AppDriver.syncDirectory()
        // The user creates a four-member channel from the Messaging tab's compose button, as CreateChatActivityTest does.
        val chat = AppDriver.createChannel(main, "Old name", listOf("Carol Colleague", "Mia Member", "Dan Member"))
        val channelJid = chat.getStringExtra("arg_chat_jid")!!
        val guid = JidCreate.entityBareFrom(channelJid).localpart.toString()

        // The manage screen opens from the channel's chat, by its title, once [inChat] is done there. The test acts once
        // the screen's requests to the chat server are answered: an answer that came after a removal listed the member again.
        fun manage(inChat: (ChatActivity) -> Unit = {}): ManageChatActivity {
            val channel = Robolectric.buildActivity(ChatActivity::class.java, chat).setup().get()
            AppDriver.settle()
            inChat(channel)
            channel.findViewById<View>(R.id.titleText).performClick()
            return Robolectric.buildActivity(ManageChatActivity::class.java, AppDriver.awaitNotNull { shadowOf(channel).nextStartedActivity })
                .setup().get().also { AppDriver.settle(); AppDriver.awaitBackgroundIdle() }
        }
        var rename = manage()
        AppDriver.screenshot(rename, "manage-chat")
        // Each member removed leaves the screen, and the others stay listed and counted.
        fun remove(removed: String, vararg left: String) {
            val members = rename.findViewById<RecyclerView>(R.id.recyclerView)
            (0 until members.childCount).map { members.getChildAt(it) }.first { removed in AppDriver.texts(it) }
                .findViewById<View>(R.id.icon_action).performClick()
            AppDriver.settle()
            val shown = { listed: List<String> -> left.all { it in listed } && removed !in listed && "${left.size} members" in listed }
            // Under load the server's answer can come after a settle: the list is read again until it shows the change.
            (1..200).any { shown(AppDriver.texts(rename.window.decorView)) || false.also { AppDriver.idle(); Thread.sleep(50) } }
            AppDriver.screenshot(rename, "manage-chat-removed-${left.size}")
            val listed = AppDriver.texts(rename.window.decorView)
            assertTrue(listed.toString(), shown(listed))
        }
        remove("Dan Member", "(you)", "Carol Colleague", "Mia Member")
        remove("Mia Member", "(you)", "Carol Colleague")
        // Dan, removed, is added back by Add participants: the picker closes, the screen lists and counts him
        // again and a message the user then sends in the channel's chat reaches him; removed again, he is gone again.
        rename.findViewById<RecyclerView>(R.id.recyclerView).findViewById<View>(R.id.container).performClick()
        AppDriver.settle()
        val picker = rename.findViewById<RecyclerView>(R.id.participants_list)
        (0 until picker.childCount).map { picker.getChildAt(it) }.first { "Dan Member" in AppDriver.texts(it) }.performClick()
        AppDriver.settle()
        ToolbarActions.tap(rename, rename.getString(R.string.manage_chat_save_btn))
        AppDriver.settle()
        AppDriver.screenshot(rename, "manage-chat-readded")
        val listed = AppDriver.texts(rename.window.decorView)
        assertTrue(listed.toString(), rename.findViewById<View>(R.id.participants_list) == null && "Dan Member" in listed && "3 members" in listed)
        val got = LinkedBlockingQueue<String>()
        MultiUserChatManager.getInstanceFor(danPeer).getMultiUserChat(JidCreate.entityBareFrom(channelJid)).apply {
            addMessageListener { message -> message.body?.let { got.add(it) } }
            join(Resourcepart.from("dan"))
        }
        rename = manage { channel ->
            channel.findViewById<EditText>(R.id.message_input).setText("Welcome back, Dan")
            channel.findViewById<View>(R.id.send_icon).performClick()
            assertTrue((1..200).any { AppDriver.idle(); got.poll(50, TimeUnit.MILLISECONDS) == "Welcome back, Dan" })
        }
        remove("Dan Member", "(you)", "Carol Colleague")
        assertFalse(dan in channels.getChannelInfo(conference, guid).participantJids)
        ToolbarActions.tap(rename, rename.getString(R.string.menu_edit))
        AppDriver.settle()
        AppDriver.screenshot(rename, "manage-chat-edit")
        rename.findViewById<EditText>(R.id.nameInput).setText("New name")
        ToolbarActions.tap(rename, rename.getString(R.string.Save))
        AppDriver.settle()
        assertEquals("New name", MultiUserChatManager.getInstanceFor(colleague.peer).getRoomInfo(JidCreate.entityBareFrom(channelJid)).name)
        assertFalse(member in channels.getChannelInfo(conference, guid).participantJids)

        val leave = manage()
        // The channel's notifications muted from its manage screen: the server keeps it among the user's muted chats.
        leave.findViewById<CompoundButton>(R.id.toggle).performClick()
        AppDriver.settle()
        val own = (CallScapeApp.getUserSessionManager().userComponent as DaggerAppComponent.UserComponentImpl).xmppLibWrapper.get()
        assertTrue(channelJid in own.muteManager!!.getMutedJids())
        ToolbarActions.tap(leave, leave.getString(R.string.leave_group))
        AppDriver.idle()
        AppDriver.screenshot(ShadowDialog.getLatestDialog().window!!.decorView, "manage-chat-leave")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppDriver.settle()
        assertFalse(userJid in channels.getChannelInfo(conference, guid).participantJids)
        danPeer.disconnect()
    }

    /** The chat notifications turned off in the chat settings that the profile opens are kept where message notifications read them. */
    @Test
    fun chatNotificationsAreTurnedOffInTheChatSettings() {
        AppDriver.signIn(backend.standIn)
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get().also { AppDriver.settle(30) }
        ProfileItems.tap(profile, "chat_settings_button")
        AppDriver.screenshot(profile, "chat-settings")
        val title = profile.getString(R.string.chat_settings_notifications_title)
        ProfileItems.nodes(profile).first { node -> node.children.any { title in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } } }
            .config[SemanticsActions.OnClick].action!!()
        AppDriver.settle(30)
        assertFalse(profile.getSharedPreferences("net.serverdata.ringscape.prefs.generic", 0).getBoolean("PREF_CHAT_NOTIFICATIONS_ENABLED", true))
    }
    /**
     * The chat's last message deleted in the chat screen (long-press > Delete > Delete) reads as deleted on its row of
     * the Messaging tab, when the user comes back to the tab and after the list is refreshed.
     */
    @Test
    fun aDeletedLastMessageReadsAsDeletedOnTheMessagingRow() {
        val user = "u${System.nanoTime()}"
        val main = ChatServer.awaitAppOnline { AppDriver.openMainScreen(backend.standIn, "$user@example.com") { ChatServer.registerAppUser(user) } }
        ChatManager.getInstanceFor(colleague.peer).chatWith(JidCreate.entityBareFrom("$user@${ChatServer.DOMAIN}")).send("Tea at four?")
        AppDriver.openTab(main, R.id.item_messaging)
        assertTrue(AppDriver.shows(main, "Tea at four?"))
        ArrayList<View>().also { main.window.decorView.findViewsWithText(it, "Tea at four?", View.FIND_VIEWS_WITH_TEXT) }.single()
            .let { generateSequence(it) { view -> view.parent as? View }.first(View::hasOnClickListeners) }.performClick()
        val chat = Robolectric.buildActivity(ChatActivity::class.java,
            AppDriver.awaitNotNull { shadowOf(main).nextStartedActivity?.takeIf { it.component?.className == ChatActivity::class.java.name } }).setup().get()
        val rows = { AppDriver.texts(chat.findViewById<View>(R.id.chat_list)) }
        AppDriver.awaitNotNull { Unit.takeIf { rows().any { it.startsWith("Tea at four?") } } }
        chat.findViewById<EditText>(R.id.message_input).setText("Pizza tonight instead")
        chat.findViewById<View>(R.id.send_icon).performClick()
        val message = AppDriver.awaitNotNull {
            ArrayList<View>().also { chat.findViewById<View>(R.id.chat_list).findViewsWithText(it, "Pizza tonight instead", View.FIND_VIEWS_WITH_TEXT) }.firstOrNull()
        }
        // A long press on the message: the finger stays down past the long-press timeout.
        val down = SystemClock.uptimeMillis()
        message.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100L))
        message.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10f, 10f, 0))
        val options = AppDriver.awaitNotNull { AppDriver.fragments(chat).filterIsInstance<MessageClickOptionDialog>().lastOrNull()?.dialog?.window?.decorView }
        ArrayList<View>().also { options.findViewsWithText(it, "Delete", View.FIND_VIEWS_WITH_TEXT) }.single()
            .let { generateSequence(it) { view -> view.parent as? View }.first(View::hasOnClickListeners) }.performClick()
        (AppDriver.awaitNotNull { AppDriver.fragments(chat).filterIsInstance<ConfirmationDialog>().lastOrNull() }.requireDialog() as AlertDialog)
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppDriver.awaitNotNull { Unit.takeIf { rows().none { it.startsWith("Pizza tonight") } } }
        chat.onBackPressedDispatcher.onBackPressed()
        AppDriver.settle()

        // Back on the Messaging tab, and once more after the list is refreshed, the row shows the deleted label, not the text.
        val deleted = main.getString(R.string.chat_send_failed_error).trim()
        for (refreshed in listOf(false, true)) {
            if (refreshed) AppDriver.openTab(main, R.id.item_contacts)
            AppDriver.openTab(main, R.id.item_messaging)
            val shown = AppDriver.texts(main.window.decorView)
            assertTrue(shown.toString(), shown.any { deleted in it } && shown.none { "Pizza tonight" in it })
        }
        AppDriver.screenshot(main, "messaging-deleted-last")
    }
}
