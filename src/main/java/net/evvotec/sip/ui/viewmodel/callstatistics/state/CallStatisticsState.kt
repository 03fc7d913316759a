/*
 * Either carries the latest call statistics for display or marks that statistics have ended.
 */
package net.evvotec.sip.ui.viewmodel.callstatistics.state

import net.evvotec.sip.domain.model.sip.SipCallStatistics

sealed class CallStatisticsState {
    data class Content(val statistics: SipCallStatistics) : CallStatisticsState()

    object Terminal : CallStatisticsState()
}
