/*
 * Passes hunt group visibility and subscription flags through to IHuntGroupsPrefs, and publishes a
 * stream that re-reads the visibility flag whenever the subscription flag is set through this
 * class.
 */
package net.evvotec.sip.data.datasource.storages

import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.functions.ObjectHelper
import io.reactivex.rxjava3.internal.operators.observable.ObservableDistinctUntilChanged
import io.reactivex.rxjava3.subjects.BehaviorSubject
import net.evvotec.sip.data.datasource.storages.preferences.IHuntGroupsPrefs

class HuntGroupsStorage(private val huntGroups: IHuntGroupsPrefs) : IHuntGroupsStorage {

    /**
     * Seeded with Unit so each new subscriber at once receives the current visibility.
     */
    private val changesSubject = BehaviorSubject.createDefault(Unit)

    override fun setHuntGroupsVisible(visible: Boolean) = huntGroups.setHuntGroupsVisible(visible)

    override fun isHuntGroupsVisible() = huntGroups.isHuntGroupsVisible()

    override fun isHuntGroupsSubscribed(): Boolean = huntGroups.isHuntGroupsSubscribed()

    override fun setHuntGroupsSubscribed(subscribed: Boolean) {
        huntGroups.setHuntGroupsSubscribed(subscribed)
        // Only subscription changes emit; setHuntGroupsVisible does not.
        changesSubject.onNext(Unit)
    }

    override fun isUserAgentChanges(): ObservableDistinctUntilChanged<Boolean, Boolean> {
        // Drops consecutive equal values: readings true, true, false yield true, false.
        return ObservableDistinctUntilChanged(
            changesSubject.map { huntGroups.isHuntGroupsVisible() },
            Functions.identity<Boolean>(),
            ObjectHelper.equalsPredicate<Boolean>()
        )
    }
}
