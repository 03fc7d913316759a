/*
 * Picks two presence states in the profile's status picker and then a status message, checking
 * each time that the colleague's XMPP client receives a matching presence from the user's bare
 * JID. Presences from every sender go into one queue. Each wait polls that queue up to 200 times
 * at 50 ms, idling the app between polls, and drops presences from others or with other states.
 * After each state, the profile's Compose row and the selected icon in the reopened picker must
 * both show the label. Picking Available returns to the profile, where the mood message is typed
 * and saved.
 */
package net.evvotec.sip.ui.fragments

import android.view.View
import android.widget.EditText
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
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
import net.evvotec.sip.ui.ToolbarActions
import org.jivesoftware.smack.filter.StanzaTypeFilter
import org.jivesoftware.smack.packet.Presence
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The presence status and the status message the user sets in the profile reach the colleague's chat client;
 * the profile and its status picker show the status the user set.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PresenceStatusSelectionFragmentTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = Backend()

        /**
         * A second class rule: the colleague's chat client, whose peer connection receives the
         * user's presences.
         */
        @JvmField
        @ClassRule
        val colleague = ChatServer.Colleague()
    }

    @Test
    fun colleagueSeesTheChosenStatus() {
        // Unique per run, so registering the user on the chat server can't collide with earlier
        // runs.
        val user = "u${System.nanoTime()}"
        val presences = LinkedBlockingQueue<Presence>()
        // Added before the app signs in so no presence is missed; the cast holds because of the
        // PRESENCE filter.
        colleague.peer.addAsyncStanzaListener({ presences.add(it as Presence) }, StanzaTypeFilter.PRESENCE)
        AppDriver.openMainScreen(backend.standIn, "$user@example.com") {
            ChatServer.registerAppUser(user)
        }
        AppDriver.settle()
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        AppDriver.settle(30)

        // Each state picked reaches the colleague, and the profile's row and the picker, opened again, show it.
        ProfileItems.tap(profile, "presence_status_button")
        // Each pair is a row's label and the XStat state the colleague should receive.
        for ((label, state) in listOf("Do not disturb" to "dnd", "Busy" to "busy")) {
            statusRow(profile, label).performClick()
            // The first matching XStatElement, or null after 200 polls; queued presences with
            // other states are consumed on the way.
            val seen = (1..200).firstNotNullOfOrNull {
                AppDriver.idle()
                presences.poll(50, TimeUnit.MILLISECONDS)?.takeIf { it.from.asBareJid().toString() == "$user@${ChatServer.DOMAIN}" }
                    ?.let { it.getExtensionElement(XStatElement.ELEMENT, XStatElement.NAMESPACE) as XStatElement? }?.takeIf { it.state == state }
            }
            assertEquals(state, seen?.state)

            // Waits until picking a row has put the profile fragment back on top.
            AppDriver.awaitNotNull { profile.supportFragmentManager.fragments.lastOrNull() as? ProfileFragment }
            // Reads the text of the Compose node tagged presence_status_message, with its values
            // joined.
            fun shown() = ProfileItems.nodes(profile).first { it.config.getOrNull(SemanticsProperties.TestTag) == "presence_status_message" }
                .config.getOrNull(SemanticsProperties.Text)?.joinToString()
            (1..100).firstOrNull { AppDriver.settle(1); shown() == label }
            assertEquals(label, shown())
            AppDriver.screenshot(profile, "presence-profile-$state")
            // Reopens the picker so its selected icon can be checked on the same row.
            ProfileItems.tap(profile, "presence_status_button")
            AppDriver.screenshot(profile, "presence-status-$state")
            assertEquals(View.VISIBLE, statusRow(profile, label).findViewById<View>(R.id.selected_icon).visibility)
        }
        // Leaves the picker on Available before the message part.
        statusRow(profile, "Available").performClick()

        // Back on the profile (the status screen closes itself), the typed status message reaches the colleague.
        AppDriver.awaitNotNull { profile.supportFragmentManager.fragments.lastOrNull() as? ProfileFragment }
        ProfileItems.tap(profile, "mood_message_button")
        profile.findViewById<EditText>(R.id.message_input).setText("In a meeting")
        AppDriver.settle()
        AppDriver.screenshot(profile, "presence-message")
        ToolbarActions.tap(profile, "Save")
        // The status text of the next presence from the user; presences with no status are skipped
        // by firstNotNullOfOrNull.
        val note = (1..200).firstNotNullOfOrNull {
            AppDriver.idle()
            presences.poll(50, TimeUnit.MILLISECONDS)?.takeIf { it.from.asBareJid().toString() == "$user@${ChatServer.DOMAIN}" }?.status
        }
        assertEquals("In a meeting", note)
    }

    /** The picker's row that reads [label]. */
    private fun statusRow(profile: ProfileActivity, label: String): View {
        val statuses = profile.findViewById<RecyclerView>(R.id.presences_list)
        // Laid out at 1000×2000 so the rows are attached as children; awaitNotNull retries until a
        // row showing label appears.
        statuses.measure(0, 0)
        statuses.layout(0, 0, 1000, 2000)
        return AppDriver.awaitNotNull { (0 until statuses.childCount).map(statuses::getChildAt).firstOrNull { label in AppDriver.texts(it) } }
    }
}
