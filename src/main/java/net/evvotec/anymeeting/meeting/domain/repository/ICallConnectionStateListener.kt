/*
 * Callbacks handed to ICallConnectionRepository.connect: one reports a Boolean connected state,
 * the other reports a disconnect.
 */
package net.evvotec.anymeeting.meeting.domain.repository

interface ICallConnectionStateListener {
    fun onConnectionStateChanged(isConnected: Boolean)
    fun onDisconnected()
}
