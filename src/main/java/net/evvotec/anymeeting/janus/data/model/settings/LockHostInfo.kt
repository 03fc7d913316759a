/*
 * Serializable nullable host display name, plus a flag that allows join requests.
 */
package net.evvotec.anymeeting.janus.data.model.settings

import kotlinx.serialization.Serializable

@Serializable
data class LockHostInfo(
    val hostDisplayName: String?,
    val allowJoinRequests: Boolean
)
