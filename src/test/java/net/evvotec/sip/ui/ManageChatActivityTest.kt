package net.evvotec.sip.ui

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * Job 27: the user removes a member from a channel a colleague added them to and renames the channel from its
 * manage screen, mutes its notifications and leaves it there; the chat server keeps the new name and the mute and
 * no longer lists the removed member or the user.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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
        val directory = DirectoryApiStandIn(backend.standIn).apply { directory += Person("m1", "Mia Member", "2005", jid = member) }
        AppDriver.openMainScreen(backend.standIn, "$user@example.com") {
            ChatServer.registerAppUser(user)
        }
        AppDriver.syncDirectory()
        val userJid = "$user@${ChatServer.DOMAIN}"
        val conference = JidCreate.domainBareFrom("conference.${ChatServer.DOMAIN}")
        // The colleague's client creates the channel with the user in it, as the app's own client does.
        val channels = ChannelsManager.factory.getManager(colleague.peer) as ChannelsManager
        val guid = channels.createChannel(conference, "Old name", "", listOf(userJid, member), false)
        val channelJid = "$guid@$conference"

        fun manage() = Robolectric.buildActivity(ManageChatActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), ManageChatActivity::class.java)
                .putExtra(ManageChatActivity.EXTRA_CHAT_JID, channelJid)).setup().get().also { AppDriver.settle() }
        val rename = manage()
        AppDriver.screenshot(rename, "manage-chat")
        val members = rename.findViewById<RecyclerView>(R.id.recyclerView)
        (0 until members.childCount).map { members.getChildAt(it) }.first { "Mia Member" in AppDriver.texts(it) }
            .findViewById<View>(R.id.icon_action).performClick()
        AppDriver.settle()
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
}
