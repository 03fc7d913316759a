/*
 * Serializable content-sharing status; ownerID, state and type must be present when decoding, and
 * the other fields default when absent.
 */
package net.evvotec.anymeeting.janus.data.model.attendee

import kotlinx.serialization.Serializable

@Serializable
data class ContentStatus(
    val currentPage: Int? = null,
    val pageCount: Int? = null,
    val ownerID: String,
    val requesterID: String? = null,
    val state: String,
    val type: String,
    val paused: Boolean = false,
    val isFilePlay: Boolean = false
)
