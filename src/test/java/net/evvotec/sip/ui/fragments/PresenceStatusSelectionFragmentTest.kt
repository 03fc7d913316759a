package net.evvotec.sip.ui.fragments

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import net.evvotec.sip.AppDriver
import net.evvotec.sip.Backend
import net.evvotec.sip.ChatServer
import net.evvotec.sip.R
import net.evvotec.sip.data.datasource.xmpp.managers.presence.elements.XStatElement
import net.evvotec.sip.ui.ProfileActivity
import net.evvotec.sip.ui.ProfileItems
import net.evvotec.sip.ui.mvp.model.presence.UiPresenceStatus
import org.jivesoftware.smack.filter.StanzaTypeFilter
import org.jivesoftware.smack.packet.Presence
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Job 30: the presence status and the status message the user sets in the profile reach the colleague's chat client. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PresenceStatusSelectionFragmentTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = Backend()

        @JvmField
        @ClassRule
        val colleague = ChatServer.Colleague()
    }

    @Test
    fun colleagueSeesTheChosenStatus() {
        val user = "u${System.nanoTime()}"
        val presences = LinkedBlockingQueue<Presence>()
        colleague.peer.addAsyncStanzaListener({ presences.add(it as Presence) }, StanzaTypeFilter.PRESENCE)
        AppDriver.openMainScreen(backend.standIn, "$user@example.com") {
            ChatServer.registerAppUser(user)
        }
        AppDriver.settle()
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        AppDriver.settle(30)

        ProfileItems.tap(profile, "presence_status_button")
        AppDriver.screenshot(profile, "presence-status")
        val statuses = profile.findViewById<RecyclerView>(R.id.presences_list)
        statuses.measure(0, 0)
        statuses.layout(0, 0, 1000, 2000)
        val dnd = 1 + UiPresenceStatus.getSelectableStatuses().indexOf(UiPresenceStatus.DND)
        statuses.findViewHolderForAdapterPosition(dnd)!!.itemView.performClick()

        val seen = (1..200).firstNotNullOfOrNull {
            AppDriver.idle()
            presences.poll(50, TimeUnit.MILLISECONDS)?.takeIf { it.from.asBareJid().toString() == "$user@${ChatServer.DOMAIN}" }
                ?.getExtensionElement(XStatElement.ELEMENT, XStatElement.NAMESPACE) as XStatElement?
        }
        assertEquals("dnd", seen?.state)

        // Back on the profile (the status screen closes itself), the typed status message reaches the colleague.
        AppDriver.awaitNotNull { profile.supportFragmentManager.fragments.lastOrNull() as? ProfileFragment }
        ProfileItems.tap(profile, "mood_message_button")
        profile.findViewById<EditText>(R.id.message_input).setText("In a meeting")
        AppDriver.screenshot(profile, "presence-message")
        shadowOf(profile).clickMenuItem(R.id.action_apply)
        val note = (1..200).firstNotNullOfOrNull {
            AppDriver.idle()
            presences.poll(50, TimeUnit.MILLISECONDS)?.takeIf { it.from.asBareJid().toString() == "$user@${ChatServer.DOMAIN}" }?.status
        }
        assertEquals("In a meeting", note)
    }
}
