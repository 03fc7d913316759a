/*
 * Serializable trickle event; candidate has no default, so decoding requires it present.
 */
package net.evvotec.anymeeting.janus.data.model.janus.event

import kotlinx.serialization.Serializable
import net.evvotec.anymeeting.janus.data.model.janus.Candidate

@Serializable
data class JanusEventTrickle(
    val candidate: Candidate,
)
