/*
 * Pairs a filter type with an optional resource string and gives value equality, so two filters
 * match when both fields match.
 */
package net.evvotec.anymeeting.janus.data.model.settings

class VideoFilter(
    val type: FilterType,
    val resource: String?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoFilter) return false

        if (type != other.type) return false
        if (resource != other.resource) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        // A null resource contributes 0, so equal filters without a resource share a hash.
        result = 31 * result + (resource?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "VideoFilter(type=$type, resource=$resource)"
    }
}
