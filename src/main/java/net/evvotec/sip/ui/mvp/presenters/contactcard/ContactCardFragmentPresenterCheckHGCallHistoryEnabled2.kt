/*
 * Error handler for the hunt-group call history check that only logs the throwable, with no extra
 * context, and leaves the view alone.
 */
package net.evvotec.sip.ui.mvp.presenters.contactcard

import io.reactivex.rxjava3.functions.Consumer
import net.evvotec.sipdata.utils.log.ILogger

internal class ContactCardFragmentPresenterCheckHGCallHistoryEnabled2(
    val logger: ILogger
) : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        logger.logThrowable(t, null)
    }
}
