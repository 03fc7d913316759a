/*
 * Serializable session description whose type and SDP text are both required when decoding.
 */
package net.evvotec.anymeeting.janus.data.model.janus.message

import kotlinx.serialization.Serializable

@Serializable
class JSEP(
    val type: String,
    val sdp: String
)
