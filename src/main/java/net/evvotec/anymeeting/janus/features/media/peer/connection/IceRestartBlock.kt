/*
 * Only sends SipCommand.Restart; no local state is changed here.
 */
package net.evvotec.anymeeting.janus.features.media.peer.connection

internal suspend fun PeerConnectionSubscriber.iceRestartBlock() {
    sendSipCommand(SipCommand.Restart)
}
