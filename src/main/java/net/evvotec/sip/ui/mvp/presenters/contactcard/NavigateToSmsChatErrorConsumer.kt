/*
 * Logs each Throwable with the ILogger given at construction rather than through the presenter,
 * using null as the second argument.
 */
package net.evvotec.sip.ui.mvp.presenters.contactcard

import io.reactivex.rxjava3.functions.Consumer

import net.evvotec.sipdata.utils.log.ILogger

class NavigateToSmsChatErrorConsumer(
    private val logger: ILogger
) : Consumer<Throwable> {
    override fun accept(p0: Throwable) {
        logger.logThrowable(p0, null)
    }

}
