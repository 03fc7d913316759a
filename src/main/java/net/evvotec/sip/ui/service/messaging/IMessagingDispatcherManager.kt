/*
 * Contract for moving the messaging dispatcher between app visibility states.
 */
package net.evvotec.sip.ui.service.messaging

interface IMessagingDispatcherManager {

    fun toBackground()

    fun toForeground()

    fun forceStop()
}
