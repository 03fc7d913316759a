package net.evvotec.sip.ui.fragments.channels.search

import android.widget.EditText
import net.evvotec.sip.AppDriver
import net.evvotec.sip.Backend
import net.evvotec.sip.ChatServer
import net.evvotec.sip.R
import net.evvotec.sip.data.datasource.xmpp.managers.channel.ChannelsManager
import org.jxmpp.jid.impl.JidCreate
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 28: a public channel a colleague created on the chat server is found by the Messaging tab's search over
 * channels, by a word of its name.
 */
@RunWith(RobolectricTestRunner::class)
class SearchOverChannelsFragmentTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = Backend()

        @JvmField
        @ClassRule
        val colleague = ChatServer.Colleague()
    }

    @Test
    fun aPublicChannelIsFoundByAWordOfItsName() {
        val user = "u${System.nanoTime()}"
        val main = AppDriver.openMainScreen(backend.standIn, "$user@example.com") {
            ChatServer.registerAppUser(user)
        }
        val word = "Kite${System.nanoTime()}"
        // The colleague's client creates the channel, as the app's own client does.
        (ChannelsManager.factory.getManager(colleague.peer) as ChannelsManager)
            .createChannel(JidCreate.domainBareFrom("conference.${ChatServer.DOMAIN}"), "$word club", "Weekend flying", emptyList(), true)

        AppDriver.openTab(main, R.id.item_messaging)
        shadowOf(main).clickMenuItem(R.id.search_over_channels)
        AppDriver.settle()
        main.findViewById<EditText>(R.id.search_input).setText(word)
        assertTrue(AppDriver.shows(main, "$word club"))
    }
}
