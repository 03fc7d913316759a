/*
 * Consumer whose accept ignores the given Throwable and always throws NullPointerException.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.functions.Consumer

private class RequestAllErrorConsumer : Consumer<Throwable> {

    override fun accept(it: Throwable) {
        throw NullPointerException()
    }
}
