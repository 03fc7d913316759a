/*
 * Hosts the sync adapter and hands its binder to the sync system when it binds. The adapter is
 * kept in a companion field guarded by a shared lock, so every service instance in the process
 * reuses one adapter. Both onCreate and onBind create it lazily under the lock, and whichever runs
 * first builds it.
 */
package net.evvotec.sip.sync

import android.app.Service
import android.content.Intent
import android.os.IBinder
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.LoggerFactory

class SyncService : Service() {

    private val logger = LoggerFactory.getLogger(
        this,
        AppSoftwareLevel.Service,
        AppFeature.User.Contacts.AD.Sync
    )

    override fun onBind(intent: Intent): IBinder? {
        synchronized(lock) {
            if(syncAdapter == null) {
                syncAdapter = SyncAdapter(applicationContext)
            }
            return syncAdapter?.syncAdapterBinder
        }
    }

    override fun onCreate() {
        synchronized(lock) {
            if(syncAdapter == null) {
                SyncAdapter(applicationContext).also {
                    syncAdapter = it
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        logger.logMessage("[SyncService.onDestroy]")
    }

    companion object {
        private val lock = Any()
        private var syncAdapter: SyncAdapter? = null
    }
}
