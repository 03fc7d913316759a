/*
 * Controls when the system runs the mobile contacts sync for an account under the contacts
 * authority. requestPeriodicSync marks the account syncable, schedules a periodic sync and turns
 * on automatic sync. requestSync does the same, then asks for an immediate manual, expedited run
 * carrying the force flag. stopSync cancels any running sync and undoes each of those settings in
 * reverse order.
 */
package net.evvotec.sip.sync.mobile_contacts

import android.accounts.Account
import android.content.ContentResolver
import android.os.Bundle
import android.provider.ContactsContract
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.lazyLogger

class MobileContactsSyncManager {

    private val logger: ILogger by lazyLogger(AppSoftwareLevel.Repository, AppFeature.User.Contacts.Mobile.Sync)

    fun requestPeriodicSync(account: Account) {
        logger.logMessage("[MobileContactsSyncManager.requestPeriodicSync]")
        ContentResolver.setIsSyncable(account, ContactsContract.AUTHORITY, 1)
        ContentResolver.addPeriodicSync(account, ContactsContract.AUTHORITY, Bundle.EMPTY, SYNC_INTERVAL)
        ContentResolver.setSyncAutomatically(account, ContactsContract.AUTHORITY, true)
    }

    fun requestSync(account: Account, forceSync: Boolean) {
        logger.logMessage("[MobileContactsSyncManager.requestSync]")
        val extras = Bundle()
        // The periodic setup runs first, so the account is already syncable when the one-off
        // request is made.
        requestPeriodicSync(account)
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true)
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true)
        // MobileContactsSyncAdapter reads this back under the same key and passes it to the
        // interactor's shouldSync.
        extras.putBoolean(EXTRA_FORCE_SYNC, forceSync)
        ContentResolver.requestSync(account, ContactsContract.AUTHORITY, extras)
    }

    fun stopSync(account: Account) {
        logger.logMessage("[MobileContactsSyncManager.stopSync]")
        ContentResolver.cancelSync(account, ContactsContract.AUTHORITY)
        ContentResolver.setSyncAutomatically(account, ContactsContract.AUTHORITY, false)
        ContentResolver.removePeriodicSync(account, ContactsContract.AUTHORITY, Bundle.EMPTY)
        ContentResolver.setIsSyncable(account, ContactsContract.AUTHORITY, 0)
    }

    companion object {
        const val EXTRA_FORCE_SYNC = "EXTRA_FORCE_SYNC"
        /**
         * addPeriodicSync takes seconds, so 60 * 60 * 24 = 86400 schedules one run per day.
         */
        private const val SYNC_INTERVAL = (60 * 60 * 24).toLong()
    }
}
