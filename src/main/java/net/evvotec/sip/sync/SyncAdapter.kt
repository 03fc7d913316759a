/*
 * Runs a background sync for the signed-in user and reports its progress to the rest of the app
 * through local broadcasts. The framework calls onPerformSync on its own thread. The adapter first
 * checks the user session, then injects its interactor from the user component, sends a started
 * broadcast and blocks until the interactor's Completable finishes. Every exit after the started
 * broadcast sends a finished broadcast. Its error extra is true only for a network failure
 * reported by the REST layer.
 */
package net.evvotec.sip.sync

import android.accounts.Account
import android.content.AbstractThreadedSyncAdapter
import android.content.ContentProviderClient
import android.content.Context
import android.content.Intent
import android.content.SyncResult
import android.os.Bundle
import javax.inject.Inject
import net.evvotec.sip.CallScapeApp
import net.evvotec.sip.broadcast.BaseBroadcastReceiver
import net.evvotec.sip.domain.interactors.sync.ISyncAdapterInteractor
import net.evvotec.sip.domain.model.rest.RestApiUnexpectedResponse
import net.evvotec.sip.utils.log.LogHelper
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.LoggerFactory

/**
 * Built with autoInitialize true and allowParallelSyncs false, so this adapter runs only one sync
 * at a time.
 */
class SyncAdapter(
    context: Context
) : AbstractThreadedSyncAdapter(context, true, false) {

    private val logger = LoggerFactory.getLogger(
        context,
        AppSoftwareLevel.Service,
        AppFeature.User.Contacts.AD.Sync
    )

    private val logHelper = LogHelper(logger)

    /**
     * Set inside onPerformSync by injectSyncAdapter once the session check passes; as a lateinit
     * field, reading it before that throws.
     */
    @Inject
    lateinit var syncAdapterInteractor: ISyncAdapterInteractor

    init {
        logger.logMessage("[SyncAdapter()]")
    }

    override fun onPerformSync(
        account: Account,
        extras: Bundle,
        authority: String,
        provider: ContentProviderClient,
        syncResult: SyncResult
    ) {
        logger.logMessage("[SyncAdapter.onPerformSync]")
        val sessionManager = CallScapeApp.getUserSessionManager()
        // Without a valid session there is no user component to inject from, so the sync stops
        // here. Counting an auth exception marks the run as failed for authentication, and
        // listeners still get a finished broadcast with the error flag false.
        if(!sessionManager.checkSession()){
            logger.logObject("AuthenticatorException", null)
            syncResult.stats.numAuthExceptions++
            val intent = Intent("net.evvotec.sip.ACTION_SYNC_FINISHED")
            intent.putExtra("net.evvotec.sip.EXTRA_SYNC_ERROR", false)
            BaseBroadcastReceiver.sendLocalBroadcast(context, intent)
            return
        }
        sessionManager.getUserComponent().injectSyncAdapter(this)
        BaseBroadcastReceiver.sendLocalBroadcast(
            context,
            Intent("net.evvotec.sip.ACTION_SYNC_STARTED")
        )
        // A missing key gives false, so only callers that put this exact string key with true turn
        // on network error handling.
        val handleNetworkError = extras.getBoolean("sync_requested_by_user", false)
        try {
            syncAdapterInteractor.performSync(handleNetworkError)
                .doOnComplete {
                    val intent = Intent("net.evvotec.sip.ACTION_SYNC_FINISHED")
                    BaseBroadcastReceiver.sendLocalBroadcast(context, intent)
                }
                .compose(LogHelper.logCompletable(logHelper, "syncAdapterInteractor.performSync()"))
                .blockingAwait()
        } catch (e: Exception) {
            // Every failure, REST or otherwise, is counted as an I/O exception so the framework
            // sees the run as failed.
            syncResult.stats.numIoExceptions++
            if (e is RestApiUnexpectedResponse) {
                logger.logThrowableWithObject(e, "Sync failed", null)
                val intent = Intent("net.evvotec.sip.ACTION_SYNC_FINISHED")
                // A RestApiUnexpectedResponse.NetworkError gives true here; any other
                // RestApiUnexpectedResponse subtype gives false.
                intent.putExtra("net.evvotec.sip.EXTRA_SYNC_ERROR", e is RestApiUnexpectedResponse.NetworkError)
                BaseBroadcastReceiver.sendLocalBroadcast(context, intent)
                return
            } else {
                logger.logThrowableWithObject(e, "Sync failed", null)
                val intent = Intent("net.evvotec.sip.ACTION_SYNC_FINISHED")
                intent.putExtra("net.evvotec.sip.EXTRA_SYNC_ERROR", false)
                BaseBroadcastReceiver.sendLocalBroadcast(context, intent)
                return
            }
        }
    }
}
