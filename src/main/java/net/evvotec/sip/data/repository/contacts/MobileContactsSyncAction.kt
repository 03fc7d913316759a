/*
 * One Action class runs either of two unrelated jobs, chosen by the public constructor that built
 * it. The first job adds a contact sync's counts into an Android SyncResult. The second applies a
 * calling-network phone number and an on/off switch through a presenter. Both constructors go
 * through the private one, which stores the arguments in untyped fields, and run() casts them back
 * according to invokationId. The casts hold only because each constructor sets the id and the
 * argument types together.
 */
package net.evvotec.sip.data.repository.contacts

import android.content.SyncResult
import com.daldevo.uanalytics.event.Event
import net.evvotec.sip.domain.analytics.EventNames
import io.reactivex.rxjava3.functions.Action
import net.evvotec.sip.data.model.contact.mobile.SyncStat
import net.evvotec.sip.ui.mvp.presenters.CallingNetworkFragmentPresenter
import net.evvotec.sip.ui.mvp.views.ICallingNetworkView

class MobileContactsSyncAction : Action {

    /**
     * The first public constructor sets 0 and the second sets 1; run treats any value other than 0
     * as the presenter case.
     */
    private val invokationId: Int
    /**
     * The meaning and type of param1 to param4 depend on invokationId, so they must be read
     * through the matching branch of run.
     */
    private val param1: Any?
    private val param2: Any?
    private val param3: Any
    private val param4: Boolean

    @Suppress("LongParameterList")
    private constructor(
        invokationId: Int,
        param1: Any?,
        param2: Any?,
        param3: Any,
        param4: Boolean
    ) {
        this.invokationId = invokationId
        this.param1 = param1
        this.param2 = param2
        this.param3 = param3
        this.param4 = param4
    }

    constructor(
        result: SyncResult?,
        stat: SyncStat,
        isTrackedNumberNeedToBeUpdated: Boolean,
        repositoryImpl: MobileContactsSyncRepositoryImpl
    ) : this(
        invokationId = 0,
        param1 = result,
        param2 = stat,
        param3 = repositoryImpl,
        param4 = isTrackedNumberNeedToBeUpdated
    )

    constructor(
        presenter: CallingNetworkFragmentPresenter,
        phone: String?,
        resetListAction: () -> Unit,
        enabled: Boolean
    ) : this(
        invokationId = 1,
        param1 = presenter,
        param2 = phone,
        param3 = resetListAction,
        param4 = enabled
    )

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (this.invokationId) {
            0 -> {
                // Without a SyncResult (a sync not started by the sync adapter) there are no stats to add
                val syncResult = param1 as SyncResult? ?: return
                val syncStat = syncResult.stats
                syncStat.numInserts += (param2 as SyncStat).added
                syncStat.numUpdates += (param2 as SyncStat).updated
                syncStat.numDeletes += (param2 as SyncStat).deleted
                // numEntries grows by the sum of the three counts: 2 added, 3 updated and 1
                // deleted add 6.
                syncStat.numEntries += ((param2 as SyncStat).added + (param2 as SyncStat).updated + (param2 as SyncStat).deleted)
                // Here param4 is isTrackedNumberNeedToBeUpdated, and when it is true one IO
                // exception is counted in the stats.
                if (param4) {
                    syncStat.numIoExceptions += 1
                }
                (param3 as MobileContactsSyncRepositoryImpl).logger.d("[syncResult:" + param1 + "]", null)
            }
            else -> {
                // In this branch param1 is the presenter, param2 the phone, param3 the reset
                // callback and param4 the enabled flag.
                val callingNetworkInteractor = (param1 as CallingNetworkFragmentPresenter).callThroughInteractor
                // A null phone reaches the interactor as null but reaches the view as an empty
                // string through orEmpty.
                val phoneNumber = param2 as String?
                callingNetworkInteractor.updatePhoneNumber(phoneNumber)
                (((param1 as CallingNetworkFragmentPresenter).viewState) as ICallingNetworkView).updatePhoneNumber(phoneNumber.orEmpty())
                (param3 as () -> Unit).invoke()
                (param1 as CallingNetworkFragmentPresenter).callingNetworkStorage.setCallingNetworkEnabled(param4)
                // The analytics event records the new state, which is enabled or disabled
                // according to param4.
                if (param4) {
                    (param1 as CallingNetworkFragmentPresenter).analyticsHelper.callThroughAnalytics.logEvent(
                        Event.Builder(EventNames.CALL_THROUGH_ENABLED)
                            .build()
                    )
                } else {
                    (param1 as CallingNetworkFragmentPresenter).analyticsHelper.callThroughAnalytics.logEvent(
                        Event.Builder(EventNames.CALL_THROUGH_DISABLED)
                            .build()
                    )
                }
            }
        }
    }
}
