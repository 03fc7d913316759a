package net.evvotec.sip.data.repository.contacts.newcontacts

import androidx.room.EmptyResultSetException
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function

/**
 * A personal contact that is not stored locally yet has no phones to check, so its primary number
 * is accepted; any other lookup or check error is passed on.
 */
internal class ContactPersonalCheckPhoneExistFallback(
    private val jid: String
) : Function<Throwable, Completable> {
    override fun apply(error: Throwable): Completable =
        if (error is EmptyResultSetException) {
            Completable.complete()
        } else {
            Completable.error(error)
        }
}
