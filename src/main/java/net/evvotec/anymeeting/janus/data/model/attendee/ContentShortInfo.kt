/*
 * Serializable content summary where only type is required; requesterName and isFilePlay have
 * defaults.
 */
package net.evvotec.anymeeting.janus.data.model.attendee

import kotlinx.serialization.Serializable

@Serializable
data class ContentShortInfo(
    val type: String,
    val requesterName: String? = null,
    val isFilePlay: Boolean = false,
)
