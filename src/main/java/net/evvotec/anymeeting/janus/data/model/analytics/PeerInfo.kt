/*
 * Describes one peer connection by its media kind and direction, its RTC state and a numeric id.
 * Equality, hashing and toString all use exactly these three fields.
 */
package net.evvotec.anymeeting.janus.data.model.analytics

import net.evvotec.anymeeting.janus.data.model.peer.RtcPeerState

class PeerInfo(
    val type: Type,
    val state: RtcPeerState,
    val id: Int,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PeerInfo) return false

        if (type != other.type) return false
        if (state != other.state) return false
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + state.hashCode()
        // The order-sensitive combination with a multiplier of 31 gives equal instances equal
        // hashes, so PeerInfo can serve as a set element or map key.
        result = 31 * result + id.hashCode()
        return result
    }

    override fun toString(): String = buildString {
        append("PeerInfo(type=$type, state=${state}, id=$id)")
    }

    /**
     * The IN and OUT suffixes separate received streams from sent ones; AUDIO has neither.
     */
    enum class Type {
        AUDIO,
        VIDEO_IN,
        SCREENSHARE_IN,
        VIDEO_OUT,
        SCREENSHARE_OUT,
    }
}
