/*
 * Passes every received throwable to the logger's logThrowable with a null second argument.
 * Nothing else happens, and no error is rethrown.
 */
package net.evvotec.sip.data.repository.contacts.newcontacts

import io.reactivex.rxjava3.functions.Consumer
import net.evvotec.sipdata.utils.log.ILogger

class ContactRepositoryObserveAllContacts4(val logger: ILogger) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        logger.logThrowable(throwable, null)
    }
}
