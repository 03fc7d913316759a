/*
 * Hosts the mobile contacts sync adapter and gives its binder to the sync system. The adapter is
 * held per service instance and guarded by a lock. Both onCreate and onBind create it if it is
 * absent, so whichever runs first builds it and the other reuses it.
 */
package net.evvotec.sip.sync.mobile_contacts

import android.app.Service
import android.content.Intent
import android.os.IBinder
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.lazyLogger

class MobileContactsSyncService : Service() {
    private var mobileContactsSyncAdapter: MobileContactsSyncAdapter? = null

    private val lock = Any()
    private val logger: ILogger by lazyLogger(AppSoftwareLevel.Service, AppFeature.User.Contacts.Mobile.Sync)

    override fun onCreate() {
        logger.logMessage("[MobileContactsSyncService.onCreate]")
        synchronized(lock) {
            if (mobileContactsSyncAdapter == null) {
                mobileContactsSyncAdapter = MobileContactsSyncAdapter(applicationContext)
            }
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        logger.logMessage("[MobileContactsSyncService.onBind]")
        synchronized(lock) {
            if (mobileContactsSyncAdapter == null) {
                mobileContactsSyncAdapter = MobileContactsSyncAdapter(applicationContext)
            }
            // The non-null assertion holds because the block above assigns the adapter while the
            // lock is still held.
            return mobileContactsSyncAdapter!!.syncAdapterBinder
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        logger.logMessage("[MobileContactsSyncService.onDestroy]")
    }
}
