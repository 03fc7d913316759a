/*
 * Stores each statistics Content state in the view model's LiveData.
 */
package net.evvotec.sip.ui.viewmodel.callstatistics

import io.reactivex.rxjava3.functions.Consumer
import net.evvotec.sip.ui.viewmodel.callstatistics.state.CallStatisticsState

class CallStatisticsContentConsumer(
    private val viewModel: DefaultCallStatisticsViewModel
) : Consumer<CallStatisticsState.Content> {

    override fun accept(nextValue: CallStatisticsState.Content) {
        // setValue must run on the main thread, which the observeOn in subscribeToCallStatistics
        // provides.
        viewModel.statisticsLiveData.value = nextValue
    }
}
