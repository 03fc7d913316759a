/*
 * Accepts any Throwable and discards it, with no logging and no rethrow.
 */
package net.evvotec.sip.ui.mvp.presenters.contactcard

import io.reactivex.rxjava3.functions.Consumer

object BlockPhoneNumberErrorIgnorer : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        // do nothing
    }
}
