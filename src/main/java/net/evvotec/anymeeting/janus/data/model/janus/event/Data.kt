/*
 * Serializable holder for one required numeric id; decoding fails if it is absent.
 */
package net.evvotec.anymeeting.janus.data.model.janus.event

import kotlinx.serialization.Serializable

@Serializable
data class Data(
    val id: Long
)
