/*
 * Acts as an error-recovery function for contacts storage Rx chains. A
 * RestApiUnexpectedResponse.ServerError becomes an empty list, so a failed request yields no
 * items, while any other throwable still fails the stream.
 */
package net.evvotec.sip.data.datasource.rest.gateways.contacts_storage.impl

import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.util.ExceptionHelper
import net.evvotec.sip.domain.model.rest.RestApiUnexpectedResponse

// Every mode maps a server error to an empty list and rethrows anything else.
class EmptyListOnServerErrorFunction(val storage: ContactsStorage, val mode: Int) :
    Function<Throwable, List<Any>> {
    /**
     * The storage field plays no part in the result.
     */
    override fun apply(throwable: Throwable): List<Any> {
        return when (mode) {
            0 -> if (throwable is RestApiUnexpectedResponse.ServerError) {
                emptyList()
            } else {
                // wrapOrThrow throws an Error directly, returns a RuntimeException unchanged and
                // wraps a checked exception in a RuntimeException.
                throw ExceptionHelper.wrapOrThrow(throwable)
            }

            1 -> if (throwable is RestApiUnexpectedResponse.ServerError) {
                emptyList()
            } else {
                throw ExceptionHelper.wrapOrThrow(throwable)
            }

            else -> if (throwable is RestApiUnexpectedResponse.ServerError) {
                emptyList()
            } else {
                throw ExceptionHelper.wrapOrThrow(throwable)
            }
        }
    }
}
