/*
 * Writes a debug log line stating whether the remote description was set.
 */
package net.evvotec.anymeeting.janus.features.media.peer.connection

internal suspend fun PeerConnectionBase.logRemoteDescriptionSet(descriptionSet: Boolean) {
    logger.d("remoteDescriptionSet $descriptionSet")
}
