/*
 * Describes one video filter choice: its kind, an optional resource string and whether it is still
 * loading. Equality and hashing use only type and resource, so a loading and a loaded copy of the
 * same filter compare equal.
 */
package net.evvotec.anymeeting.meeting.ui.features.videoout.model

data class VideoFilterItem(
    val type: Type,
    val resource: String? = null,
    val isLoading: Boolean = false
) {
    // isLoading is not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as VideoFilterItem

        if (type != other.type) return false
        if (resource != other.resource) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        // A null resource adds 0, so hashCode stays consistent with the equals above.
        result = 31 * result + (resource?.hashCode() ?: 0)
        return result
    }

    enum class Type {
        NONE,
        BLUR,
        BACKGROUND,
        CUSTOM
    }
}
