/*
 * Logs microphone level errors with a fixed message. After an error, micLevelExposed stops
 * changing until subscribeToMicLevel is called again.
 */
package net.evvotec.sip.ui.viewmodel.callstatistics

import io.reactivex.rxjava3.functions.Consumer

class MicLevelErrorConsumer(
    private val viewModel: DefaultCallStatisticsViewModel
) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        viewModel.logger.logThrowableWithObject(
            throwable = throwable,
            any = "Mic level error occurred."
        )
    }
}
