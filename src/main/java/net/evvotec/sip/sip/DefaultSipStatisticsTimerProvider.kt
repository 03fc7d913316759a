package net.evvotec.sip.sip

import net.evvotec.sip.data.repository.device.DefaultTimerProvider
import net.evvotec.sip.data.repository.device.TimerProvider

/**
 * Uses the default interval timer for SIP call statistics.
 */
class DefaultSipStatisticsTimerProvider : SipStatisticsTimerProvider, TimerProvider by DefaultTimerProvider()
