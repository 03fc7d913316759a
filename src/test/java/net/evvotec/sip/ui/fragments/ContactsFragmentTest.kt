package net.evvotec.sip.ui.fragments

import net.evvotec.sip.AppDriver
import net.evvotec.sip.AppDriver.screenshot
import net.evvotec.sip.Backend
import net.evvotec.sip.CallScapeApp
import net.evvotec.sip.ChatServer
import net.evvotec.sip.DirectoryApiStandIn
import net.evvotec.sip.DirectoryApiStandIn.Person
import net.evvotec.sip.PhoneBookStandIn
import net.evvotec.sip.PhoneBookStandIn.Companion.addContact
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import net.evvotec.sip.R
import net.evvotec.sip.data.datasource.xmpp.managers.presence.elements.SetDndIQ
import net.evvotec.sip.domain.model.call.mapper.CallsDataMapper
import net.evvotec.sip.sync.SyncManager
import net.evvotec.sip.ui.ContactCardActivity
import net.evvotec.sip.ui.MainActivity
import net.evvotec.sip.ui.ToolbarActions
import net.evvotec.sip.ui.fragments.contactsearch.ContactsSearchFragment
import net.evvotec.sip.ui.fragments.contactsearch.DialPadSearchFragment
import net.evvotec.sip.ui.mvp.model.presence.UiPresenceStatus
import org.jivesoftware.smack.packet.IQ
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * When the system runs the directory sync that the main screen schedules (through the
 * app's SyncService), the Contacts tab lists the people of the company directory, and a person opens
 * its contact card, whose chat button, e-mail row and call button open the chat with that person, an e-mail to
 * her and a call to her, and it shows the presence she sets on the chat server; its star makes her a favourite. The
 * tab's search finds her by part of her name, and her row there opens her card. The tab lists the phone's own contacts
 * too, whose row opens a card with the name and number, and its Refresh asks for a sync that lists a new colleague.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ContactsFragmentTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = Backend()

        /** Erin's chat client. */
        @JvmField
        @ClassRule
        val erin = ChatServer.Colleague()

        /** The company directory: the server answers from the first stand-in made on it, so the class's tests share one. */
        private val directoryApi by lazy {
            DirectoryApiStandIn(backend.standIn).apply {
                directory += Person("p1", "Dave Directory", "2001")
                directory += Person("p2", "Erin Directory", "2002", "erin@example.com", erin.peer.user.asBareJid().toString())
            }
        }
    }

    @Test
    fun syncedDirectoryShowsInTheContactsTab() {
        PhoneBookStandIn.install().apply { addContact("Cleo Phone", "+15550144001"); addContact("Noor Handset", "+15550177003") }
        val main = syncDirectory()
        row(main, "Dave Directory")
        row(main, "Erin Directory")
        // And the phone's own contacts.
        row(main, "Cleo Phone")
        assertFalse(AppDriver.texts(main.window.decorView).any { "could not be synced" in it })
        screenshot(main, "contacts")

        // A phone contact's row opens her card, with her name and number.
        row(main, "Noor Handset").performClick()
        val card = Robolectric.buildActivity(ContactCardActivity::class.java, AppDriver.awaitNotNull { shadowOf(main).nextStartedActivity }).setup().get()
        assertTrue(AppDriver.shows(card, "Noor Handset"))
        assertTrue("+15550177003" in AppDriver.texts(card.window.decorView))
        screenshot(card, "phone-contact-card")

        // A colleague who joins the directory after the sync is listed once the user taps Refresh, which asks for a sync.
        directoryApi.directory += Person("p3", "Tobin Latecomer", "2095")
        val account = CallScapeApp.getAccount()!!
        val requests = ShadowContentResolver.getStatus(account, SyncManager.AUTHORITY)?.syncRequests ?: 0
        ToolbarActions.tap(main, main.getString(R.string.action_refresh))
        val request = AppDriver.awaitNotNull { ShadowContentResolver.getStatus(account, SyncManager.AUTHORITY)?.takeIf { it.syncRequests > requests } }
        assertTrue(request.syncExtras.getBoolean(SyncManager.EXTRA_REQUESTED_BY_USER))
        AppDriver.syncDirectory(request.syncExtras)
        row(main, "Tobin Latecomer")
    }

    /** Tapping a person in the Contacts tab opens the contact card, which shows that person. */
    @Test
    fun contactOpensItsCard() {
        val main = syncDirectory()
        assertTrue(AppDriver.shows(main, "Erin Directory"))
        val list = main.findViewById<RecyclerView>(R.id.fragment_contacts_list)
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { "Erin Directory" in AppDriver.texts(it) }.performClick()
        val card = shadowOf(main).nextStartedActivity
        assertEquals(ContactCardActivity::class.java.name, card.component?.className)

        val cardScreen = Robolectric.buildActivity(ContactCardActivity::class.java, card).setup().get()
        AppDriver.settle()
        screenshot(cardScreen, "contact-card")
        assertTrue("Erin Directory" in AppDriver.texts(cardScreen.window.decorView))
        // The do-not-disturb she sets on the chat server shows on her card.
        erin.peer.sendIqRequestAndWaitForResponse<IQ>(SetDndIQ("clear_busy"))
        assertTrue(AppDriver.shows(cardScreen, cardScreen.getString(UiPresenceStatus.DND.labelRes)))

        // The card's chat button opens the chat with that person through the main screen; her e-mail row, an e-mail to her.
        while (shadowOf(cardScreen).nextStartedActivity != null) Unit
        cardScreen.findViewById<View>(R.id.footer_layout).performClick()
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, AppDriver.awaitNotNull { shadowOf(cardScreen).nextStartedActivity })
        assertEquals(erin.peer.user.asBareJid().toString(), AppDriver.awaitNotNull { shadowOf(main).nextStartedActivity }.getStringExtra("arg_chat_jid"))
        val rows = cardScreen.findViewById<RecyclerView>(R.id.recyclerView)
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { "erin@example.com" in AppDriver.texts(it) }
            .findViewById<View>(R.id.content_layout).performClick()
        val mail = AppDriver.awaitNotNull { shadowOf(cardScreen).nextStartedActivity }
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals(listOf("erin@example.com"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)?.toList())

        // Its call button places a call to her extension (the call itself: OutgoingCallTest).
        AppDriver.awaitLineRegistered(main)
        cardScreen.findViewById<View>(R.id.headerLayout).performClick()
        val call = AppDriver.awaitNotNull { shadowOf(main.application).nextStartedService?.takeIf { it.action == CallsDataMapper.ACTION_OUTGOING_CALL } }
        assertEquals("2002", call.getStringExtra("net.evvotec.sip.extra_phone"))

        // Its star makes her a favourite on the backend: the Contacts tab then lists its Favorites.
        assertFalse("Favorites" in AppDriver.texts(main.window.decorView))
        cardScreen.findViewById<View>(R.id.favorite_button).performClick()
        assertTrue(AppDriver.shows(main, "Favorites"))

        // Calls disabled: with the phone offline, its call button shows the "calls disabled" dialog instead.
        val connectivity = cardScreen.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance())
        cardScreen.findViewById<View>(R.id.headerLayout).performClick()
        val dialog = AppDriver.awaitNotNull { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        assertTrue(cardScreen.getString(R.string.call_error_dialog_extension_title) in AppDriver.texts(dialog.window!!.decorView))
    }

    @Test
    fun searchFindsAColleagueByPartOfHerName() {
        val main = syncDirectory()
        assertTrue(AppDriver.shows(main, "Erin Directory"))
        main.findViewById<View>(R.id.action_search).performClick()
        AppDriver.settle()
        val search = AppDriver.fragments(main).filterIsInstance<ContactsSearchFragment>().single().requireView()
        val found = search.findViewById<RecyclerView>(R.id.recycler_view)
        fun erin(query: String): View {
            search.findViewById<EditText>(R.id.search_input).setText(query)
            return laidOutRow(found, "Erin Directory")
        }
        // By her number too, and a word nobody matches says so.
        erin("2002")
        search.findViewById<EditText>(R.id.search_input).setText("Zyx")
        assertTrue(AppDriver.shows(main, main.getString(R.string.contact_search_no_results)))
        // A search cleared before it runs (200 ms after the last key) leaves no late result under the empty field.
        search.findViewById<EditText>(R.id.search_input).setText("eri")
        search.findViewById<View>(R.id.menu_item_clear).performClick()
        AppDriver.settle()
        found.layout(0, 0, 1000, 2000)
        assertTrue((0 until found.childCount).none { "Erin Directory" in AppDriver.texts(found.getChildAt(it)) })
        erin("eri").performClick()
        screenshot(main, "contacts-search")
        assertEquals(ContactCardActivity::class.java.name, AppDriver.awaitNotNull { shadowOf(main).nextStartedActivity }.component?.className)
    }

    /** On the dial pad, her extension's digits list her: her row opens her card, and its call button calls her. */
    @Test
    fun dialPadSearchRowOpensTheCardAndItsCallButtonCalls() {
        val main = syncDirectory()
        AppDriver.awaitLineRegistered(main)
        main.findViewById<View>(R.id.add_button).performClick()
        AppDriver.idle()
        for (key in listOf(R.id.two, R.id.zero, R.id.zero, R.id.two)) main.findViewById<View>(key).performClick()
        val found = AppDriver.fragments(main).filterIsInstance<DialPadSearchFragment>().single().requireView().findViewById<RecyclerView>(R.id.recyclerView)
        fun erin(): View = laidOutRow(found, "Erin Directory")
        erin().performClick()
        assertEquals(ContactCardActivity::class.java.name, AppDriver.awaitNotNull { shadowOf(main).nextStartedActivity }.component?.className)
        erin().findViewById<View>(R.id.actions).findViewById<View>(R.id.icon).performClick()
        val call = AppDriver.awaitNotNull { shadowOf(main.application).nextStartedService?.takeIf { it.action == CallsDataMapper.ACTION_OUTGOING_CALL } }
        assertEquals("2002", call.getStringExtra("net.evvotec.sip.extra_phone"))
    }

    /** Opens the main screen (its user signed in to the chat server) and runs the directory sync as the system's sync manager does. */
    private fun syncDirectory(): MainActivity {
        directoryApi // The directory's stand-in, made at the class's first sign-in.
        val user = "u${System.nanoTime()}"
        val main = AppDriver.openMainScreen(backend.standIn, "$user@example.com") { ChatServer.registerAppUser(user) }.also { AppDriver.settle() }
        AppDriver.syncDirectory()
        return main
    }

    /** The search results' row that shows [name], once the list has laid it out. */
    private fun laidOutRow(found: RecyclerView, name: String): View = AppDriver.awaitNotNull {
        found.layout(0, 0, 1000, 2000)
        (0 until found.childCount).map(found::getChildAt).firstOrNull { name in AppDriver.texts(it) }
    }

    /** The Contacts tab's row that shows [name], found as a user finds it: scrolling down the list. */
    private fun row(main: MainActivity, name: String): View {
        val list = main.findViewById<RecyclerView>(R.id.fragment_contacts_list)
        return AppDriver.awaitNotNull {
            (0 until (list.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { position ->
                list.scrollToPosition(position)
                AppDriver.idle()
                (0 until list.childCount).map(list::getChildAt).firstOrNull { name in AppDriver.texts(it) }
            }
        }
    }
}
