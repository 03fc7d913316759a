package net.evvotec.sip.domain.repository.contacts.newcontacts

import io.reactivex.rxjava3.internal.operators.completable.CompletableObserveOn

/**
 * The caller is notified on the observeOn scheduler.
 */
interface ICurrentUserCleaner {
    fun clearCurrentUser(): CompletableObserveOn
}
