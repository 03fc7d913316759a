/*
 * Holds a video flag, read from the JSON key value, and an optional screen flag, compared by
 * value.
 */
package net.evvotec.anymeeting.janus.data.model.node.event

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class SendVideoToFs(
    @SerialName("value") val video: Boolean,
    val screen: Boolean? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SendVideoToFs) return false

        if (video != other.video) return false
        if (screen != other.screen) return false

        return true
    }

    override fun hashCode(): Int {
        var result = video.hashCode()
        // Folds both fields together with the 31 multiplier. A null screen contributes 0, so
        // objects that equals treats as equal get the same hash.
        result = 31 * result + (screen?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SendVideoToFs(video=$video, screen=$screen)"
    }
}
