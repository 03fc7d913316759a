/*
 * Hooks MessagingDispatcher uses to start, stop, drop or reconnect messaging and to react to clock
 * changes.
 */
package net.evvotec.sip.domain.interactors.messaging

interface IMessagingDispatcherInteractor {

    val isMessagingEnabled: Boolean

    fun onTimeChanged()

    fun dropConnection(forceLogout: Boolean)

    fun startNewConnection()

    fun startMessaging()

    fun stopMessaging()
}
