package net.evvotec.sip.domain.model.callhistory

/**
 * Call-history records grouped into one row: consecutive calls with the same party less than an
 * hour apart. Records are kept newest first, so [firstRecord] is the latest call.
 */
class CallEntry(firstRecord: CallLogRecord) : java.io.Serializable {

    val callLogRecords: MutableList<CallLogRecord> = mutableListOf(firstRecord)

    val records: List<CallLogRecord>
        get() = callLogRecords

    val firstRecord: CallLogRecord
        get() = callLogRecords.first()

    /** The record the row stands for (its number is the one called back). */
    val mainRecord: CallLogRecord
        get() = firstRecord

    fun lastRecord(): CallLogRecord = callLogRecords.last()

    override fun equals(other: Any?): Boolean =
        this === other || (other is CallEntry && callLogRecords == other.callLogRecords)

    override fun hashCode(): Int = callLogRecords.hashCode()

    override fun toString(): String = "CallEntry(${callLogRecords.size}, ${firstRecord.phoneNumber})"

    companion object {
        /**
         * Two records belong to the same party when both have a contact id and those match, or
         * else when their numbers match.
         */
        @JvmStatic
        fun isSameCall(first: CallLogRecord, second: CallLogRecord): Boolean =
            if (first.contactId != null && second.contactId != null) {
                first.contactId == second.contactId
            } else {
                first.phoneNumber == second.phoneNumber
            }
    }
}
