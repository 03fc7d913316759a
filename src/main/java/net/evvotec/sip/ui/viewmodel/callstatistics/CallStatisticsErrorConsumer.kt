/*
 * Logs statistics stream errors; an error ends the stream without publishing Terminal.
 */
package net.evvotec.sip.ui.viewmodel.callstatistics

import io.reactivex.rxjava3.functions.Consumer

class CallStatisticsErrorConsumer(
    private val viewModel: DefaultCallStatisticsViewModel
) : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        viewModel.logger.logThrowable(error)
    }
}
