/*
 * Exercises the personal and AD DAOs of ContactAppDatabase against an in-memory Room database.
 * JUnit makes a new test instance for each test, so each test starts with an empty database, and
 * the database is closed afterwards. The helpers build personal contacts that have one phone,
 * given in its three number forms, and one email, plus the matching sync-status rows. The tests
 * cover finding a contact by either stored number form, the replacing of the whole stored set on
 * each sync, and replaceNumber changing only a phone's international number.
 */
package net.evvotec.sip.data.datasource.db.newcontacts

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import net.evvotec.sip.data.datasource.db.newcontacts.ad.ContactADEntity
import net.evvotec.sip.data.datasource.db.newcontacts.common.ContactSyncStatus
import net.evvotec.sip.data.datasource.db.newcontacts.personal.ContactPersonalEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The phone's own contacts as the contacts sync stores them and caller lookup finds them (Room, in memory). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContactAppDatabaseTest {
    /**
     * The DAO calls run on the test thread and block with blockingGet, which Room refuses unless
     * main-thread queries are allowed.
     */
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), ContactAppDatabase::class.java)
        .allowMainThreadQueries().build()
    private val contacts = db.personalDao()

    @After
    fun close() = db.close()

    private fun contact(id: String, name: String, number: String, normalized: String, national: String) =
        ContactPersonalEntity(id, "ext-$id", name, null, null, "local", false, "personal",
            ContactPersonalEntity.Details("", "", "", "", "")).apply {
            phones = arrayOf(ContactPersonalEntity.Phone(id, "mobile", true, number, normalized, national))
            emails = arrayOf(ContactPersonalEntity.Email(id, "$id@example.org", "work"))
        }

    /**
     * A sync row that ties a contact id to its status.
     */
    private fun sync(id: String, status: ContactSyncStatus) = ContactPersonalEntity.Sync().apply { contactId = id; this.status = status }

    @Test
    fun aSyncedContactIsFoundByEitherFormOfItsNumber() {
        contacts.syncContacts(listOf(contact("1", "Ann", "(555) 000-1234", "+15550001234", "5550001234")),
            listOf(sync("1", ContactSyncStatus.SYNCED)))

        // Looking up by the normalized form "+15550001234" returns the contact together with its
        // phones and emails.
        val byFull = contacts.getContactByNumber("+15550001234").blockingGet()
        assertEquals("Ann", byFull.contact!!.displayName)
        assertEquals(listOf("(555) 000-1234"), byFull.phones.map { it.number })
        assertEquals(listOf("1@example.org"), byFull.emails.map { it.address })
        // The national form "5550001234" finds the same contact through the other lookup.
        assertEquals("1", contacts.loadContactByNumber("5550001234").blockingGet().contact!!.id)
    }

    @Test
    fun aNewSyncReplacesTheWholeSet() {
        // The second sync carries only Bob, so Ann must disappear rather than be merged.
        contacts.syncContacts(listOf(contact("1", "Ann", "1", "+1", "1")), listOf(sync("1", ContactSyncStatus.SYNCED)))
        contacts.syncContacts(listOf(contact("2", "Bob", "2", "+2", "2")), listOf(sync("2", ContactSyncStatus.REMOVED_NOT_SYNCED)))

        // No row for Ann remains after the second sync.
        assertEquals(0, contacts.countContactsWithId("1").blockingGet())
        assertEquals(listOf("Bob"), contacts.observeContacts().blockingFirst().map { it.contact!!.displayName })
        assertEquals(listOf("2"), contacts.getContactIdsBySyncStatus().blockingGet())
        // Bob's single row, REMOVED_NOT_SYNCED, is one of the two statuses queried, which gives a
        // count of 1.
        assertEquals(1, contacts.countBySyncStatuses(listOf(ContactSyncStatus.REMOVED_NOT_SYNCED, ContactSyncStatus.NEW_NOT_SYNCED)).blockingGet())
    }

    @Test
    fun replacingANumberRewritesItsInternationalFormOnly() {
        val ad = db.adDao()
        // The AD contact's avatar id "avatar-1" is checked afterwards to show that the contact row
        // was left alone.
        ad.upsertContacts(listOf(ContactADEntity("a", "Ann", null, null, "100", "a@x", null, "", false, "avatar-1", "",
            "", "", "", true, "ad").apply {
            phones = arrayOf(ContactADEntity.Phone("a", "5550001234", "+15550001234", "work", "5550001234", "5550001234"))
        }))

        // The old and new values are the national and international forms of the same number.
        ad.replaceNumber("5550001234", "+15550001234")

        val stored = ad.findByIds(listOf("a")).blockingGet().single()
        // The phone's international number reads "+15550001234" after the replace.
        assertEquals(listOf("+15550001234"), stored.phones.map { it.internationalNumber })
        assertEquals("avatar-1", stored.contact!!.avatarId)
    }
}
