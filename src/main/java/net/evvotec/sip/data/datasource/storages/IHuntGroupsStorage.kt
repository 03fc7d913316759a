/*
 * Contract for hunt group visibility and subscription flags; isUserAgentChanges yields the
 * visibility flag, skipping consecutive repeats.
 */
package net.evvotec.sip.data.datasource.storages

import io.reactivex.rxjava3.internal.operators.observable.ObservableDistinctUntilChanged

interface IHuntGroupsStorage {
    fun setHuntGroupsVisible(visible: Boolean)
    fun isHuntGroupsVisible(): Boolean
    fun isHuntGroupsSubscribed(): Boolean
    fun setHuntGroupsSubscribed(subscribed: Boolean)
    fun isUserAgentChanges(): ObservableDistinctUntilChanged<Boolean, Boolean>
}
