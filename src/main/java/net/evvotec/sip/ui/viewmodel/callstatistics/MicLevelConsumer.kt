/*
 * Posts each microphone level to the view model's LiveData; quick successive posts keep only the
 * latest value.
 */
package net.evvotec.sip.ui.viewmodel.callstatistics

import io.reactivex.rxjava3.functions.Consumer

class MicLevelConsumer(
    private val viewModel: DefaultCallStatisticsViewModel
) : Consumer<Int> {

    override fun accept(level: Int) {
        viewModel.micLevelLiveData.postValue(level)
    }
}
