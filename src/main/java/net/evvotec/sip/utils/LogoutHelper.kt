/*
 * Performs logout by flagging the app as logging out, recording the reason in analytics once while
 * the user is still marked logged in, and wiping stored credentials, account data, analytics and
 * crash-report user info and agent prefs. Then, only if a live activity is available, it stops
 * messaging and moves to LoginActivity. logout takes the activity from its caller, while
 * handleLogoutReason uses the one registered through attachActivity. Both routes share
 * performLogout, so their storage cleanup is identical.
 */
package net.evvotec.sip.utils

import android.app.Activity
import android.content.Intent
import com.daldevo.uanalytics.IAnalytics
import java.lang.ref.WeakReference
import net.evvotec.sip.CallScapeApp
import net.evvotec.sip.data.datasource.storages.IClientInstanceStorage
import net.evvotec.sip.data.datasource.storages.IGlobalStorage
import net.evvotec.sip.data.datasource.storages.preferences.IContactCenterPrefs
import net.evvotec.sip.data.datasource.storages.preferences.ILoginPrefs
import net.evvotec.sip.data.datasource.storages.preferences.ITeleAgentPrefs
import net.evvotec.sip.domain.analytics.LogoutAnalyticsHelper
import net.evvotec.sip.domain.model.logout.LogoutReason
import net.evvotec.sip.domain.repository.crashlytics.ICrashlyticsRepository
import net.evvotec.sip.ui.BaseActivity
import net.evvotec.sip.ui.LoginActivity
import net.evvotec.sip.ui.service.messaging.IMessagingDispatcherManager
import net.evvotec.sip.utils.extensions.subscribeAndDispose
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

class LogoutHelper(
    private val globalStorage: IGlobalStorage,
    private val clientInstanceStorage: IClientInstanceStorage,
    private val loginPrefs: ILoginPrefs,
    private val crashlyticsRepository: ICrashlyticsRepository,
    private val analytics: IAnalytics,
    private val logoutAnalyticsHelper: LogoutAnalyticsHelper,
    private val messagingDispatcherManager: IMessagingDispatcherManager,
    private val teleAgentPrefs: ITeleAgentPrefs,
    private val contactCenterPrefs: IContactCenterPrefs
) : ILogoutHelper {

    private val logger by lazyLogger(AppSoftwareLevel.Utils, AppFeature.Common)
    /**
     * Held weakly so a registered activity can still be garbage-collected; set by attachActivity
     * and cleared by detachActivity.
     */
    private var activityRef: WeakReference<BaseActivity?>? = null

    /**
     * Unlike handleLogoutReason, this uses the caller's activity and ignores any attached one.
     */
    override fun logout(activity: Activity?, reason: LogoutReason) {
        performLogout(activity, reason)
    }

    override fun detachActivity() {
        activityRef = null
    }

    override fun attachActivity(activity: BaseActivity) {
        activityRef = WeakReference(activity)
    }

    /**
     * Uses the activity last passed to attachActivity; if there is none or it was collected,
     * storage is still cleared but no navigation happens.
     */
    override fun handleLogoutReason(reason: LogoutReason) {
        val activity = activityRef?.get()

        performLogout(activity, reason)
    }

    private fun performLogout(activity: Activity?, reason: LogoutReason) {
        // Set first and unconditionally, even if the user is already logged out or no activity is
        // given.
        CallScapeApp.logoutRequested = true

        // Tracking and clearing happen only while logged in, so repeated logouts record the reason
        // just once.
        if (loginPrefs.isLoggedIn()) {
            logoutAnalyticsHelper.trackLogout(reason)
            loginPrefs.clearLoggedIn()
        }

        // Logs "activity is null" or "activity is not null".
        logger.logDebug("[activity is ${if (activity == null) "" else "not "}null]")
        // Everything from here to the early return runs whether or not an activity exists.
        globalStorage.clearCredentials()
        globalStorage.clearSipAccountData()
        globalStorage.clearMessagingAccountData()
        globalStorage.setSilentModeOverride(false)
        globalStorage.resetContactsSyncStatus()
        analytics.reset(null)
        crashlyticsRepository.clearUserInfo()
        globalStorage.createFeaturesFile().subscribeAndDispose()
        globalStorage.loadLicenses().subscribeAndDispose()
        globalStorage.clearAll()
        globalStorage.clearAboutInfo()
        clientInstanceStorage.clearCallerId()
        teleAgentPrefs.clearPopId()
        contactCenterPrefs.clearTeleAgent()

        // With no activity, or one already finishing, messaging is not stopped, the call-service
        // foreground flag is untouched and no navigation happens.
        if (activity == null || activity.isFinishing) return

        messagingDispatcherManager.forceStop()

        globalStorage.setCallServiceForeground(false)

        // No-animation flag so the switch to the login screen shows no transition.
        val intent = Intent(activity, LoginActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        }
        activity.startActivity(intent)
        // finishAffinity closes this activity and those below it with the same affinity in the
        // task; the new LoginActivity was already started.
        activity.finishAffinity()
        activity.finish()
    }
}
