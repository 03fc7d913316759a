/*
 * Serializable content description; an absent path decodes as null and isFilePlay as false.
 */
package net.evvotec.anymeeting.janus.data.model.attendee

import kotlinx.serialization.Serializable

@Serializable
data class ContentInfo(
    val ownerID: String,
    val type: String,
    val path: String? = null,
    val isFilePlay: Boolean = false,
)
