/*
 * Covers hunt-group settings: a hunt-group stream, fetching the groups, agent membership and
 * silent mode.
 */
package net.evvotec.sip.domain.interactors.settings

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.domain.model.settings.huntgroups.HuntGroups

interface IHuntGroupsInteractor {
    fun getHuntGroupsObservable(): Observable<*>
    fun requestHuntGroups(): Single<HuntGroups>
    fun isHuntGroupsEnabled(): Boolean
    /**
     * True joins the group as an agent; false leaves it.
     */
    fun setHuntGroupEnabled(id: String?, isMember: Boolean): Completable
    fun isSilentModeEnabled(): Boolean
}
