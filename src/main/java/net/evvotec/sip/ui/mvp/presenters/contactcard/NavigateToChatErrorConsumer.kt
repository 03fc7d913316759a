/*
 * Logs each Throwable with the ILogger passed in at construction, not the presenter's logger,
 * using null as the second argument.
 */
package net.evvotec.sip.ui.mvp.presenters.contactcard

import io.reactivex.rxjava3.functions.Consumer

import net.evvotec.sipdata.utils.log.ILogger

class NavigateToChatErrorConsumer(
    private val logger: ILogger
) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        logger.logThrowable(t, null)
    }
}
