/*
 * Abstracts scheduling a configuration refresh with an optional delay.
 */
package net.evvotec.sip.data.repository.configuration

interface IConfigurationUpdateScheduler {
    fun scheduleConfigurationUpdate(applyDelay: Boolean, delaySeconds: Long?)
}
