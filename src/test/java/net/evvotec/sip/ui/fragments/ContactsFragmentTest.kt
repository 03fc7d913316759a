package net.evvotec.sip.ui.fragments

import android.content.ISyncAdapter
import android.content.ISyncContext
import android.content.Intent
import android.content.SyncResult
import android.os.Bundle
import android.os.Process
import net.evvotec.sip.AppDriver
import net.evvotec.sip.AppDriver.screenshot
import net.evvotec.sip.Backend
import net.evvotec.sip.CallScapeApp
import net.evvotec.sip.DirectoryApiStandIn
import net.evvotec.sip.DirectoryApiStandIn.Person
import net.evvotec.sip.sync.SyncService
import androidx.recyclerview.widget.RecyclerView
import net.evvotec.sip.R
import net.evvotec.sip.ui.ContactCardActivity
import net.evvotec.sip.ui.MainActivity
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
import org.robolectric.shadows.ShadowBinder

/**
 * Jobs 19 and 20: when the system runs the directory sync that the main screen schedules (through the
 * app's SyncService), the Contacts tab lists the people of the company directory, and a person opens
 * its contact card.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ContactsFragmentTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = Backend()

        const val AUTHORITY = "net.serverdata.ringscape.db"
    }

    @Test
    fun syncedDirectoryShowsInTheContactsTab() {
        val main = syncDirectory()
        assertTrue(AppDriver.shows(main, "Dave Directory"))
        assertTrue(AppDriver.shows(main, "Erin Directory"))
        assertFalse(AppDriver.texts(main.window.decorView).any { "could not be synced" in it })
        screenshot(main, "contacts")
    }

    /** Job 20: tapping a person in the Contacts tab opens the contact card, which shows that person. */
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
    }

    /** Opens the main screen and runs the directory sync as the system's sync manager does. */
    private fun syncDirectory(): MainActivity {
        val api = DirectoryApiStandIn(backend.standIn)
        api.directory += Person("p1", "Dave Directory", "2001")
        api.directory += Person("p2", "Erin Directory", "2002")
        val main = AppDriver.openMainScreen(backend.standIn).also { AppDriver.settle() }
        val account = CallScapeApp.getAccount()!!
        // The system's sync manager binds the adapter's service and starts the sync as the system user.
        val adapter = ISyncAdapter.Stub.asInterface(
            Robolectric.buildService(SyncService::class.java).create().get().onBind(Intent("android.content.SyncAdapter"))
        )
        var result: SyncResult? = null
        ShadowBinder.setCallingUid(Process.SYSTEM_UID)
        adapter.startSync(object : ISyncContext.Stub() {
            override fun sendHeartbeat() = Unit
            override fun onFinished(syncResult: SyncResult) {
                result = syncResult
            }
        }, AUTHORITY, account, Bundle())
        ShadowBinder.reset()
        assertFalse(AppDriver.awaitNotNull { result }.hasError())
        return main
    }
}
