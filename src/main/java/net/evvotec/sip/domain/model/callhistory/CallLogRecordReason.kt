package net.evvotec.sip.domain.model.callhistory

/**
 * Why a call-history record ended as it did, as the server reports it ("reason") and the local
 * store keeps it. Unknown or missing values are NOT_DEFINED.
 */
enum class CallLogRecordReason {
    NOT_DEFINED,
    CALL_ANSWERED_ELSEWHERE;

    companion object {
        /** Maps a stored value; matching ignores case. */
        @JvmStatic
        fun fromValue(value: String?): CallLogRecordReason =
            values().firstOrNull { it.name.equals(value, ignoreCase = true) } ?: NOT_DEFINED

        /** Maps the server's reason the same way as a stored value. */
        @JvmStatic
        fun fromReason(reason: String?): CallLogRecordReason = fromValue(reason)
    }
}
