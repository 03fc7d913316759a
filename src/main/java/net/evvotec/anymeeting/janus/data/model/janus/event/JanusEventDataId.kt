/*
 * Serializable holder whose single field, data, must be present when decoding.
 */
package net.evvotec.anymeeting.janus.data.model.janus.event

import kotlinx.serialization.Serializable

@Serializable
data class JanusEventDataId(
    val data: Data
)
