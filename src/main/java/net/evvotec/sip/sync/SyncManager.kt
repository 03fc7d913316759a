package net.evvotec.sip.sync

import android.accounts.Account
import android.content.ContentResolver
import android.os.Bundle
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.LoggerFactory

/**
 * Starts syncs of the account's directory contacts ([SyncAdapter], authority [AUTHORITY]). The
 * periodic schedule itself is set up when the main screen starts and removed on logout.
 */
object SyncManager {
    const val AUTHORITY = "net.serverdata.ringscape.db"

    @JvmField
    val logger: ILogger = LoggerFactory.getLogger(AppSoftwareLevel.Repository, AppFeature.User.Contacts.AD.Sync)

    /**
     * Asks the system for a sync now: a manual, expedited request that ignores the auto-sync
     * setting. [requestedByUser] tells the adapter to report network errors (it reads
     * [EXTRA_REQUESTED_BY_USER]); background syncs fail quietly.
     */
    @JvmStatic
    fun requestSync(account: Account, requestedByUser: Boolean) {
        logger.debug("requestSync requestedByUser=$requestedByUser", null)
        val extras = Bundle().apply {
            putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true)
            putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true)
            putBoolean(EXTRA_REQUESTED_BY_USER, requestedByUser)
        }
        ContentResolver.requestSync(account, AUTHORITY, extras)
    }

    const val EXTRA_REQUESTED_BY_USER = "sync_requested_by_user"
}
