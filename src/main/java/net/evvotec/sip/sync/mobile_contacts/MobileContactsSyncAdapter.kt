/*
 * Syncs the user's mobile contacts on the framework's sync thread, gated by a session check and
 * the interactor's shouldSync decision. The sync runs as a Completable that blocks this thread.
 * Its subscription is captured into a volatile field, so a cancel arriving on another thread can
 * dispose it and then reset the interactor's sync state. Failures are logged and swallowed, which
 * leaves syncResult holding whatever the interactor recorded.
 */
package net.evvotec.sip.sync.mobile_contacts

import android.accounts.Account
import android.content.AbstractThreadedSyncAdapter
import android.content.ContentProviderClient
import android.content.Context
import android.content.SyncResult
import android.os.Bundle
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.operators.completable.CompletablePeek
import javax.inject.Inject
import net.evvotec.sip.CallScapeApp
import net.evvotec.sip.domain.interactors.sync.IMobileContactsSyncInteractor
import net.evvotec.sip.utils.extensions.disposeQuietly
import net.evvotec.sip.utils.log.LogHelper
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.LoggerFactory

class MobileContactsSyncAdapter constructor(
    context: Context,
) : AbstractThreadedSyncAdapter(context, true, false) {

    private val logger = LoggerFactory.getLogger(
        context,
        AppSoftwareLevel.Service,
        AppFeature.User.Contacts.Mobile.Sync
    )

    /**
     * Lazy, so the LogHelper is built only when a sync actually reaches the logging step.
     */
    private val logHelper: Lazy<LogHelper> = lazy { LogHelper(logger) }

    @Inject
    lateinit var mobileContactsSyncInteractor: IMobileContactsSyncInteractor

    /**
     * Volatile because the sync thread writes it at subscription while the cancel callbacks read
     * and clear it.
     */
    @Volatile
    private var disposable: Disposable? = null

    override fun onPerformSync(
        account: Account?,
        extras: Bundle?,
        authority: String?,
        provider: ContentProviderClient?,
        syncResult: SyncResult
    ) {
        val sessionManager = CallScapeApp.getUserSessionManager()
        // Without a session there is no user component to inject from, so this returns without
        // touching syncResult.
        if(!sessionManager.checkSession()){
            logger.logObjectDebug("AuthenticatorException", null)
            return
        }
        sessionManager.getUserComponent().injectMobileContactsSyncAdapter(this)
        // A null extras bundle and a missing key both give false; only requestSync called with
        // forceSync true passes true into shouldSync.
        val forceSync = extras?.getBoolean(MobileContactsSyncManager.EXTRA_FORCE_SYNC, false) ?: false
        logger.logObjectDebug("[forceSync:$forceSync, extras:$extras, authority:$authority, syncResult:$syncResult]", null)
        if(!mobileContactsSyncInteractor.shouldSync(forceSync)) {
            logger.logDebug("[Mobile Contacts Sync not allowed now]", null)
            return
        }
        try {
            // Disposes any subscription left over from an earlier run before the new one replaces
            // it.
            disposable?.disposeQuietly()
            val peek = mobileContactsSyncInteractor.applySyncResult(syncResult)
            // Wraps the interactor's Completable with only an onSubscribe hook, which stores the
            // Disposable for the cancel callbacks. Every other hook is a no-op, so the chain
            // otherwise behaves unchanged.
            CompletablePeek(
                peek,
                { disposable = it },
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            )
                .compose(LogHelper.logCompletable(logHelper.value, "mobileContactsSyncInteractor.performSync()"))
                .blockingAwait()
            logger.logObjectDebug("[Mobile Contacts Sync completed]", null)
        } catch (ex: Exception) {
            logger.logThrowableWithObject(ex, "[Mobile Contacts Sync failed]", null)
        }
    }

    override fun onSyncCanceled() {
        logger.logObjectDebug("[Mobile Contacts Sync canceled]", null)
        disposable?.disposeQuietly()
        disposable = null
        // Blocks the cancelling thread until the interactor's reset completes; this runs after the
        // running subscription has been disposed.
        mobileContactsSyncInteractor.resetSync().blockingAwait()
        super.onSyncCanceled()
    }

    override fun onSyncCanceled(thread: Thread) {
        logger.logObjectDebug("[Mobile Contacts Sync canceled]", null)
        disposable?.disposeQuietly()
        disposable = null
        mobileContactsSyncInteractor.resetSync().blockingAwait()
        super.onSyncCanceled(thread)
    }
}
