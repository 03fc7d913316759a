/*
 * Runs one contacts synchronization as a single lazy Rx chain. It reads the last sync value and
 * the current time, then decides whether the AD directory sync is due. It then syncs conference
 * bridge and personal contacts, and syncs favorites and PPNs only when an account is present.
 * Steps run strictly in sequence through andThen, so a failure stops the remaining ones and goes
 * to doOnError. An analytics trace is started at the beginning and stored in the helper's
 * syncState, which the error path reports.
 */
package net.evvotec.sip.domain.interactors.sync

import net.evvotec.sip.domain.analytics.ParamNames
import com.daldevo.uanalytics.Params
import com.daldevo.uanalytics.performance.SimpleTrace
import net.evvotec.sip.domain.analytics.Traces
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromSingle
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapCompletable
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable
import net.evvotec.sip.data.datasource.db.SyncStepAction
import net.evvotec.sip.data.datasource.storages.IGlobalStorage
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.repository.app.IAppStateRepository
import net.evvotec.sip.domain.repository.auth.IAccountInfoRepository
import net.evvotec.sip.domain.repository.auth.IAccountRepository
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.LogTimer
import net.evvotec.sipdata.utils.log.Logger
import net.evvotec.sipdata.utils.log.LoggerFactory
import java.util.Optional

@UserScope
class SyncAdapterInteractor(
    val globalStorage: IGlobalStorage,
    val accountRepository: IAccountRepository,
    val accountInfoRepository: IAccountInfoRepository,
    val contactRepository: IContactRepository,
    val analyticsHelper: SyncAnalyticsHelper,
    val appStateRepository: IAppStateRepository

) : ISyncAdapterInteractor {
    val logger: Logger = LoggerFactory.createLogger(
        AppSoftwareLevel.Domain,
        AppFeature.User.Contacts.AD.Sync
    )

    /**
     * Nothing runs until the returned Completable is subscribed. Each SingleFromCallable calls its
     * callable at subscription time.
     */
    override fun performSync(forceSync: Boolean): SingleFlatMapCompletable<*> {
        return SingleFlatMapCompletable(
            SingleFromCallable(SyncAdapterCallable(this, 0)),
            Function<Any, CompletableSource> { lastSync ->
                val lastSyncTime = (lastSync as Number).toLong()
                // The current time is read after lastSync. Both values feed SyncDueCallable, and
                // currentTime also feeds the final step action.
                SingleFlatMapCompletable(
                    SingleFromCallable(CurrentTimeCallable()),
                    Function<Any, CompletableSource> { time ->
                        val currentTime = (time as Number).toLong()
                        logger.info("Contacts sync started.", null)
                        val isBackground = appStateRepository.getVisibility().isInBackground()
                        val builder = Params.Builder()
                        builder.putAny(ParamNames.IS_IN_BACKGROUND, isBackground)
                        val backgroundParam = builder.build()
                        // The trace is kept on the shared helper so the error handler below can
                        // report against it.
                        analyticsHelper.syncState = analyticsHelper.analytics.startTrace(
                            SimpleTrace(
                                Traces.CONTACTS_SYNC.getName(),
                                backgroundParam
                            )
                        )
                        // Shared by every step's SyncTimeLogAction, each tagged with its own
                        // index.
                        val logTimer = LogTimer(logger)
                        val domainVersion = globalStorage.getLastSyncAppVersion()
                        // A stored version under 200000 always counts as timed out; otherwise only
                        // a lastSyncTime of zero or less does. Example: version 150000 with
                        // lastSyncTime 5000 gives -1 <= 0, which is true. Version 200000 with
                        // lastSyncTime 5000 gives false.
                        val isSyncTimeout =
                            (if (domainVersion < 200000) -1L else lastSyncTime) <= 0L
                        // SyncDueCallable decides from the force flag, both times and the version
                        // whether the AD sync runs. Its result is cast to Boolean.
                        SingleFlatMapCompletable(
                            SingleFromCallable(
                                SyncDueCallable(
                                    forceSync,
                                    lastSyncTime,
                                    currentTime,
                                    domainVersion
                                )
                            ),
                            Function<Any, CompletableSource> { isSyncNeeded ->
                                if (isSyncNeeded as Boolean) {
                                    // isSyncTimeout is passed on, so the AD delegate gets the
                                    // version-aware flag rather than the plain lastSyncTime check
                                    // used for favorites below.
                                    contactRepository.getAdRepoDelegate().syncContacts(isSyncTimeout)
                                        .doOnComplete(SyncTimeLogAction(logTimer, 1))
                                } else {
                                    // Skipping completes at once, so the following steps still
                                    // run.
                                    CompletableEmpty.INSTANCE
                                }
                            }
                        )
                            .andThen(
                                CompletableFromSingle(
                                    contactRepository.getConfBridgeRepoDelegate().syncAllContacts()
                                ).doOnComplete(SyncTimeLogAction(logTimer, 3))
                            )
                            .andThen(
                                CompletableFromSingle(
                                    contactRepository.getPersonalRepoDelegate().syncAllContacts()
                                ).doOnComplete(SyncTimeLogAction(logTimer, 2))
                            )
                            .andThen(
                                SingleFromCallable(
                                    SyncAdapterCallable(this, 1)
                                )
                            )
                            .let { accountSingle ->
                                SingleFlatMapCompletable(
                                    accountSingle,
                                    Function<Any, CompletableSource> { currentAccount ->
                                        if ((currentAccount as Optional<*>).isPresent()) {
                                            // The flag here comes from lastSyncTime alone, without
                                            // the version check used for isSyncTimeout.
                                            contactRepository.getFavoritesAndPPNsDelegate().syncFavoritesAndPpns(
                                                lastSyncTime <= 0L, accountInfoRepository.getAccountInfo()
                                            ).doOnComplete(SyncTimeLogAction(logTimer, 0))
                                        } else {
                                            // With no account, favorites and PPNs are skipped and
                                            // the chain still completes.
                                            CompletableEmpty.INSTANCE
                                        }
                                    }
                                )
                            }
                            .doOnComplete(SyncStepAction(this, 3, currentTime))
                            .doOnError(Consumer<Throwable> {
                                // Fires for a failure in any step, since andThen never subscribes
                                // the later steps after an error.
                                analyticsHelper.sendEventWithoutParams(analyticsHelper.syncState, true)
                                logger.info("Contacts sync failed.", null)
                            })
                    }
                )
            }
        )
    }
}
