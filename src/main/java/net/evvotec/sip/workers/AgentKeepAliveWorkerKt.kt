/*
 * Delay in minutes before each keep-alive run that AgentKeepAliveWorker schedules.
 */
package net.evvotec.sip.workers

internal const val KEEP_ALIVE_DELAY_TIME = 5L
