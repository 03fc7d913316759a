/*
 * Sets hasLocalStream to true once a remote description arrives.
 */
package net.evvotec.anymeeting.janus.features.media.peer.connection

import net.evvotec.anymeeting.janus.data.model.janus.message.JSEP

private suspend fun PeerConnectionBase.onRemoteDescriptionReceived(jsep: JSEP) {
    hasLocalStream.value = true
}
