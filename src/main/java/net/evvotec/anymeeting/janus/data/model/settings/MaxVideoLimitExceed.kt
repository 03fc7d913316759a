/*
 * Serializable record of a webcam cap; the attendant id is read from key exceededByAttendantId.
 */
package net.evvotec.anymeeting.janus.data.model.settings

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MaxVideoLimitExceed(
    val maxWebcams: Int? = null,
    @SerialName("exceededByAttendantId")
    val attendantId: Long? = null
)
