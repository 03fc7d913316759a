package net.evvotec.sip.ui

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import net.evvotec.sip.AppDriver
import net.evvotec.sip.Backend
import net.evvotec.sip.CallScapeApp
import net.evvotec.sip.ChatServer
import net.evvotec.sip.DirectoryApiStandIn
import net.evvotec.sip.DirectoryApiStandIn.Person
import net.evvotec.sip.R
import net.evvotec.sip.data.datasource.xmpp.managers.channel.ChannelsManager
import net.evvotec.sip.di.application.DaggerAppComponent
import org.jivesoftware.smackx.muc.MultiUserChatManager
import org.jxmpp.jid.impl.JidCreate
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
 * Job 27: the user removes two members from a four-member channel of theirs and renames the channel from its
 * manage screen, mutes its notifications and leaves it there; the screen lists and counts the members left, and the
 * chat server keeps the new name and the mute and no longer lists the removed members or the user.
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
        val dan = "d${System.nanoTime()}@${ChatServer.DOMAIN}"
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
        AppDriver.openTab(main, R.id.item_messaging)
        main.findViewById<View>(R.id.add_button).performClick()
        val create = Robolectric.buildActivity(CreateChatActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        AppDriver.settle()
        create.findViewById<View>(R.id.titleText).performClick()
        AppDriver.settle()
        create.findViewById<EditText>(R.id.description_input).setText("Old name")
        tapAction(create, R.string.next_button)
        AppDriver.settle()
        val people = create.findViewById<RecyclerView>(R.id.participants_list)
        for (name in listOf("Carol Colleague", "Mia Member", "Dan Member")) {
            (0 until people.childCount).map { people.getChildAt(it) }.first { name in AppDriver.texts(it) }.performClick()
            AppDriver.settle()
        }
        tapAction(create, R.string.menu_chat_create_chat)
        val chat = AppDriver.awaitNotNull {
            generateSequence { shadowOf(create).nextStartedActivity }.firstOrNull { it.component?.className == ChatActivity::class.java.name }
        }
        val channelJid = chat.getStringExtra("arg_chat_jid")!!
        val guid = JidCreate.entityBareFrom(channelJid).localpart.toString()

        // The manage screen opens from the channel's chat, by its title.
        fun manage(): ManageChatActivity {
            val channel = Robolectric.buildActivity(ChatActivity::class.java, chat).setup().get()
            AppDriver.settle()
            channel.findViewById<View>(R.id.titleText).performClick()
            return Robolectric.buildActivity(ManageChatActivity::class.java, AppDriver.awaitNotNull { shadowOf(channel).nextStartedActivity })
                .setup().get().also { AppDriver.settle() }
        }
        val rename = manage()
        AppDriver.screenshot(rename, "manage-chat")
        val members = rename.findViewById<RecyclerView>(R.id.recyclerView)
        // Issue 57: each member removed leaves the screen, and the others stay listed and counted.
        for ((removed, left, count) in listOf(Triple("Dan Member", listOf("(you)", "Carol Colleague", "Mia Member"), "3 members"),
                Triple("Mia Member", listOf("(you)", "Carol Colleague"), "2 members"))) {
            (0 until members.childCount).map { members.getChildAt(it) }.first { removed in AppDriver.texts(it) }
                .findViewById<View>(R.id.icon_action).performClick()
            AppDriver.settle()
            AppDriver.screenshot(rename, "manage-chat-removed-${left.size}")
            val listed = AppDriver.texts(rename.window.decorView)
            assertTrue(listed.toString(), left.all { it in listed } && removed !in listed && count in listed)
        }
        assertFalse(dan in channels.getChannelInfo(conference, guid).participantJids)
        shadowOf(rename).clickMenuItem(R.id.edit)
        AppDriver.settle()
        AppDriver.screenshot(rename, "manage-chat-edit")
        rename.findViewById<EditText>(R.id.nameInput).setText("New name")
        shadowOf(rename).clickMenuItem(1)
        AppDriver.settle()
        assertEquals("New name", MultiUserChatManager.getInstanceFor(colleague.peer).getRoomInfo(JidCreate.entityBareFrom(channelJid)).name)
        assertFalse(member in channels.getChannelInfo(conference, guid).participantJids)

        val leave = manage()
        // The channel's notifications muted from its manage screen: the server keeps it among the user's muted chats.
        leave.findViewById<CompoundButton>(R.id.toggle).performClick()
        AppDriver.settle()
        val own = (CallScapeApp.getUserSessionManager().userComponent as DaggerAppComponent.UserComponentImpl).xmppLibWrapper.get()
        assertTrue(channelJid in own.muteManager!!.getMutedJids())
        shadowOf(leave).clickMenuItem(R.id.leave)
        AppDriver.idle()
        AppDriver.screenshot(ShadowDialog.getLatestDialog().window!!.decorView, "manage-chat-leave")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppDriver.settle()
        assertFalse(userJid in channels.getChannelInfo(conference, guid).participantJids)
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

    /** Taps the toolbar action that reads the [label] string, as a user does, once the screen has settled. */
    private fun tapAction(activity: Activity, label: Int) {
        AppDriver.settle()
        ArrayList<View>().also { activity.window.decorView.findViewsWithText(it, activity.getString(label), View.FIND_VIEWS_WITH_TEXT) }
            .single { it.isShown && it.isClickable }.performClick()
    }
}
