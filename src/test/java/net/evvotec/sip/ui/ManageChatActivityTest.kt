package net.evvotec.sip.ui

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import net.evvotec.sip.AppDriver
import net.evvotec.sip.Backend
import net.evvotec.sip.ChatServer
import net.evvotec.sip.DirectoryApiStandIn
import net.evvotec.sip.DirectoryApiStandIn.Person
import net.evvotec.sip.R
import net.evvotec.sip.data.datasource.xmpp.managers.channel.ChannelsManager
import org.jivesoftware.smackx.muc.MultiUserChatManager
import org.jxmpp.jid.impl.JidCreate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Job 27: the user removes a member from a channel a colleague added them to and renames the channel from its
 * manage screen, and leaves it there; the chat server keeps the new name and no longer lists the removed member
 * or the user.
 */
@RunWith(RobolectricTestRunner::class)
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
        val members = rename.findViewById<RecyclerView>(R.id.recyclerView)
        (0 until members.childCount).map { members.getChildAt(it) }.first { "Mia Member" in AppDriver.texts(it) }
            .findViewById<View>(R.id.icon_action).performClick()
        AppDriver.settle()
        shadowOf(rename).clickMenuItem(R.id.edit)
        AppDriver.settle()
        rename.findViewById<EditText>(R.id.nameInput).setText("New name")
        shadowOf(rename).clickMenuItem(1)
        AppDriver.settle()
        assertEquals("New name", MultiUserChatManager.getInstanceFor(colleague.peer).getRoomInfo(JidCreate.entityBareFrom(channelJid)).name)
        assertFalse(member in channels.getChannelInfo(conference, guid).participantJids)

        val leave = manage()
        shadowOf(leave).clickMenuItem(R.id.leave)
        AppDriver.idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppDriver.settle()
        assertFalse(userJid in channels.getChannelInfo(conference, guid).participantJids)
    }
}
