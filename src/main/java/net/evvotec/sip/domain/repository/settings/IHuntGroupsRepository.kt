/*
 * Contract for hunt groups: fetching the list, logging the agent in or out by a group id that may
 * be null, and asking whether groups exist, either synchronously or as an Observable.
 */
package net.evvotec.sip.domain.repository.settings

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.domain.model.settings.huntgroups.HuntGroup

interface IHuntGroupsRepository {

    fun fetchHuntGroups(): Single<List<HuntGroup>>

    fun logoutHuntGroupAgent(huntGroupId: String?): Completable

    fun loginHuntGroupAgent(huntGroupId: String?): Completable

    fun observeHuntGroups(): Observable<Boolean>
    fun hasHuntGroups(): Boolean
    fun getHuntGroupSettings(): Single<Boolean>
}
