/*
 * Wraps each SipCallStatistics update in a CallStatisticsState.Content, so the stream matches the
 * state type the LiveData holds.
 */
package net.evvotec.sip.ui.viewmodel.callstatistics

import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.domain.model.sip.SipCallStatistics
import net.evvotec.sip.ui.viewmodel.callstatistics.state.CallStatisticsState

object CallStatisticsContentMapper : Function<SipCallStatistics, CallStatisticsState.Content> {

    override fun apply(statistics: SipCallStatistics): CallStatisticsState.Content {
        return CallStatisticsState.Content(statistics)
    }
}
