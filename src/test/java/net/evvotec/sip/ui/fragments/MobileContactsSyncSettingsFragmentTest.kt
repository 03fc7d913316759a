package net.evvotec.sip.ui.fragments

import android.Manifest
import android.content.ISyncAdapter
import android.content.ISyncContext
import android.content.Intent
import android.content.SyncResult
import android.os.Bundle
import android.os.Process
import android.provider.ContactsContract
import android.view.View
import net.evvotec.sip.AppDriver
import net.evvotec.sip.Backend
import net.evvotec.sip.CallScapeApp
import net.evvotec.sip.PhoneBookStandIn
import net.evvotec.sip.PhoneBookStandIn.Companion.addContact
import net.evvotec.sip.PrivateContactsApiStandIn
import net.evvotec.sip.R
import net.evvotec.sip.SyncManagerStandIn
import net.evvotec.sip.sync.mobile_contacts.MobileContactsSyncManager
import net.evvotec.sip.sync.mobile_contacts.MobileContactsSyncService
import net.evvotec.sip.ui.ProfileActivity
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
import org.robolectric.shadows.ShadowBinder
import org.robolectric.shadows.ShadowContentResolver

/**
 * The user makes this phone the contacts source in the profile's contacts source screen; the backend
 * registers the phone, and the phone-book sync the system then runs stores the phone's contacts in the backend.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [SyncManagerStandIn::class])
class MobileContactsSyncSettingsFragmentTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = Backend()
    }

    @Test
    fun phoneBookBecomesTheContactsSource() {
        val storage = PrivateContactsApiStandIn(backend.standIn)
        // The only phone contact, which the sync must carry to the backend.
        PhoneBookStandIn.install().addContact("Hank Mobile", "+15551230077")
        val (login, _) = AppDriver.signIn(backend.standIn)
        // Granted after sign-in and before the profile opens, so both the screen and the sync can
        // read and write contacts.
        shadowOf(login.application).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        val profile = Robolectric.buildActivity(ProfileActivity::class.java, Intent(login, ProfileActivity::class.java)
            .putExtra(ProfileActivity.EXTRA_OPEN_FRAGMENT, ProfileActivity.OPEN_FRAGMENT_CALL_RELATED_MOBILE_CONTACTS_SYNC_SETTINGS)).setup().get()
        AppDriver.settle()

        profile.findViewById<View>(R.id.optionsLayout).performClick()
        AppDriver.settle()
        AppDriver.screenshot(profile, "contacts-source")
        assertTrue(storage.isContactsSource)
        val account = CallScapeApp.getAccount()!!
        // A sync must have been requested for the account on the contacts authority; it is not
        // waited for here but run by hand below.
        assertTrue(ShadowContentResolver.getStatus(account, ContactsContract.AUTHORITY).syncRequests > 0)

        // The system's sync manager binds the phone-book adapter's service and runs the requested sync.
        val adapter = ISyncAdapter.Stub.asInterface(
            Robolectric.buildService(MobileContactsSyncService::class.java).create().get().onBind(Intent("android.content.SyncAdapter"))
        )
        var result: SyncResult? = null
        // The sync is started with the system's calling UID, as the sync manager's binder call
        // would carry it; reset afterwards so later binder calls don't run as the system.
        ShadowBinder.setCallingUid(Process.SYSTEM_UID)
        // onFinished stores the result in the var, and awaitNotNull polls until it is set.
        adapter.startSync(object : ISyncContext.Stub() {
            override fun sendHeartbeat() = Unit
            override fun onFinished(syncResult: SyncResult) {
                result = syncResult
            }
        }, ContactsContract.AUTHORITY, account, Bundle().apply { putBoolean(MobileContactsSyncManager.EXTRA_FORCE_SYNC, true) })
        ShadowBinder.reset()
        assertFalse(AppDriver.awaitNotNull { result }.hasError())

        // single fails unless exactly one contact was stored.
        val stored = storage.contacts.values.single()
        assertEquals("privateContact.mobileContact", stored.get("contactType").asString)
        // The name and digits are searched in the stored JSON text rather than in set fields, so
        // the number passes with or without its plus.
        assertTrue(stored.toString().contains("Hank Mobile"))
        assertTrue(stored.toString().contains("15551230077"))
    }
}
