/*
 * Treats ContactNotFoundException as success by returning a Completable that completes at once,
 * and signals any other throwable again as an error. It has the same logic as
 * CheckNotFoundHandler, with its own shared stateless instance.
 */
package net.evvotec.sip.domain.interactors.contactedit

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty
import net.evvotec.sip.domain.model.contact.ContactNotFoundException

internal class RemoveNotFoundHandler : Function<Throwable, Completable> {
    override fun apply(t: Throwable): Completable {
        return if (t is ContactNotFoundException) {
            CompletableEmpty.INSTANCE
        } else {
            Completable.error(t)
        }
    }

    companion object {
        val instance = RemoveNotFoundHandler()
    }
}
