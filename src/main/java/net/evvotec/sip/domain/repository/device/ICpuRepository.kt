/*
 * Writes current CPU usage to the log and returns nothing.
 */
package net.evvotec.sip.domain.repository.device

interface ICpuRepository {
    fun logCpuUsage()
}
