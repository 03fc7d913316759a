/*
 * Maps a failure to a Completable. A ContactNotFoundException becomes a Completable that completes
 * at once, and any other throwable is signalled again as an error. The class holds no state, so
 * its companion instance can be shared.
 */
package net.evvotec.sip.domain.interactors.contactedit

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty
import net.evvotec.sip.domain.model.contact.ContactNotFoundException

internal class CheckNotFoundHandler : Function<Throwable, Completable> {
    override fun apply(t: Throwable): Completable {
        return if (t is ContactNotFoundException) {
            CompletableEmpty.INSTANCE
        } else {
            Completable.error(t)
        }
    }

    companion object {
        val instance = CheckNotFoundHandler()
    }
}
