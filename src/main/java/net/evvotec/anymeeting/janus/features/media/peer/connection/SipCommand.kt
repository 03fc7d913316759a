/*
 * A closed set of four singleton commands: connect, disconnect, ICE restart, restart.
 */
package net.evvotec.anymeeting.janus.features.media.peer.connection

sealed interface SipCommand {

    object Connect : SipCommand

    object Disconnect : SipCommand

    object IceRestart : SipCommand

    object Restart : SipCommand
}
