/*
 * Turns a peer connection into a flow of analytics records, and pulls a readable message out of a
 * throwable. mapPeerInfo picks the peer's type once from its subtype and content type. It then
 * turns each connection-state emission into a PeerInfo tagged with the peer's hash code.
 */
package net.evvotec.anymeeting.janus.data.model.mapper

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map
import net.evvotec.anymeeting.janus.data.model.analytics.PeerInfo
import net.evvotec.anymeeting.janus.data.model.errors.SocketException
import net.evvotec.anymeeting.janus.features.media.peer.connection.PeerConnectionBase
import net.evvotec.anymeeting.janus.features.media.peer.connection.PeerConnectionPublisher
import net.evvotec.anymeeting.janus.features.media.peer.connection.PeerConnectionSip
import net.evvotec.anymeeting.janus.features.media.peer.connection.PeerConnectionSubscriber

internal object AnalyticsMapper {
    fun mapPeerInfo(peer: PeerConnectionBase): Flow<PeerInfo> {
        // A peer of any other subtype gets no type, so an empty flow is returned and no records
        // are emitted.
        val peerType = when (peer) {
            is PeerConnectionSip -> PeerInfo.Type.AUDIO
            is PeerConnectionPublisher -> if (peer.configuration.contentType != null) {
                PeerInfo.Type.SCREENSHARE_OUT
            } else {
                PeerInfo.Type.VIDEO_OUT
            }

            is PeerConnectionSubscriber -> if (peer.connectionConfig.value.contentType != null) {
                PeerInfo.Type.SCREENSHARE_IN
            } else {
                PeerInfo.Type.VIDEO_IN
            }

            else -> null
        } ?: return emptyFlow()

        // Consecutive records are compared by state alone, because the type and hash code stay
        // fixed within one flow.
        return peer.connectionState
            .map { state -> PeerInfo(peerType, state, peer.hashCode()) }
            .distinctUntilChanged { old, new -> old.state == new.state }
    }

    fun errorMessage(throwable: Throwable): String? {
        val error = if (throwable is SocketException) {
            throwable.cause
        } else {
            throwable
        }
        // A SocketException with no cause gives null; otherwise the message is used, falling back
        // to toString.
        return error?.message ?: error?.toString()
    }
}
