/*
 * Serializable ICE server url with optional username and credential, null when omitted.
 */
package net.evvotec.anymeeting.janus.data.model.node.event

import kotlinx.serialization.Serializable

@Serializable
class IceServer(
    val url: String,
    val username: String? = null,
    val credential: String? = null
)
