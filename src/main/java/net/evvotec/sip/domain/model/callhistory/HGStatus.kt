package net.evvotec.sip.domain.model.callhistory

/**
 * Outcome of a hunt-group call ("hg_status"). Unknown or missing values are NOT_DEFINED.
 */
enum class HGStatus {
    ANSWERED,
    FORWARDED,
    MISSED,
    NOT_DEFINED;

    companion object {
        @JvmStatic
        fun fromValue(value: String?): HGStatus =
            values().firstOrNull { it.name.equals(value, ignoreCase = true) } ?: NOT_DEFINED
    }
}
