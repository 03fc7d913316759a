/*
 * Serializable holder for a join event's text, which may be null.
 */
package net.evvotec.anymeeting.janus.data.model.node.event

import kotlinx.serialization.Serializable

@Serializable
data class JoinMessage(
    val message: String?
)
