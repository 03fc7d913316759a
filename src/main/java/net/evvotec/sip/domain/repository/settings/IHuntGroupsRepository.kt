package net.evvotec.sip.domain.repository.settings

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnError
import io.reactivex.rxjava3.internal.operators.single.SingleJust

interface IHuntGroupsRepository {

    /**
     * A side effect runs on failure, and the error still reaches the subscriber.
     */
    fun fetchHuntGroups(): SingleDoOnError<*>

    fun addMember(pilotNumber: String): Completable

    fun removeMember(pilotNumber: String): Completable

    fun observeHuntGroups(): Observable<*>
    fun hasHuntGroups(): Boolean
    fun getHuntGroupSettings(): SingleJust<*>
}
