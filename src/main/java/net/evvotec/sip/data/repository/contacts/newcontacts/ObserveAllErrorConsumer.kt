/*
 * Logs each Throwable it receives through delegate.logger without a feature tag.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.functions.Consumer

private class ObserveAllErrorConsumer(
    private val delegate: ContactADRepoDelegate
) : Consumer<Throwable> {

    override fun accept(it: Throwable) {
        delegate.logger.logThrowable(it, null)
    }
}
