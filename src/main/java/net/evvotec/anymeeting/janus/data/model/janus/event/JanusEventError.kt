/*
 * Serializable error body; code and reason both decode as null when absent.
 */
package net.evvotec.anymeeting.janus.data.model.janus.event

import kotlinx.serialization.Serializable

@Serializable
class JanusEventError(
    val code: Int? = null,
    val reason: String? = null
)
