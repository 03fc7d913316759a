/*
 * Clears the stored current user as a Completable to subscribe to.
 */
package net.evvotec.sip.domain.repository.contacts.newcontacts

import io.reactivex.rxjava3.core.Completable

interface ICurrentUserCleaner {
    fun clearCurrentUser(): Completable
}
