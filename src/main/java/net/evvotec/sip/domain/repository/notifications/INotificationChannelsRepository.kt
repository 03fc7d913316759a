/*
 * Contract for creating the notification channels in one call, without arguments.
 */
package net.evvotec.sip.domain.repository.notifications

interface INotificationChannelsRepository {

    fun createChannels()
}
