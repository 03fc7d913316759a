package net.evvotec.sip.sip

import net.evvotec.sip.data.repository.device.TimerProvider

/**
 * Timer source for SIP call statistics sampling.
 */
interface SipStatisticsTimerProvider : TimerProvider
