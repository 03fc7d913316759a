package net.evvotec.sip.domain.model.callhistory

import android.telephony.PhoneNumberUtils

/**
 * One call of the call history, as fetched from the server and kept in the local store. [type] is
 * the call direction code (2 = missed); the hunt-group fields are empty for plain calls, whose
 * [featureCallType] is not "hg". [date] is in milliseconds and [duration] in seconds.
 */
data class CallLogRecord(
    val callId: String,
    val date: Long,
    val duration: Long,
    val type: Int,
    val contactId: String?,
    val contactName: String,
    val phoneNumber: String,
    val reason: CallLogRecordReason,
    val featureCallType: String,
    val callIdentity: String,
    val hgName: String,
    val hgStatus: String,
    val hgAnsweredBy: String,
    val hgClientName: String,
    val hgAnsweredAccountId: Int
) : java.io.Serializable {

    val callType: Int
        get() = type

    /** The name the server gave for the other party. */
    val callerName: String
        get() = contactName

    val hgStatusType: HGStatus
        get() = HGStatus.fromValue(hgStatus)

    /** Whether the server named the other party. */
    val isIdentified: Boolean
        get() = contactName.isNotBlank()

    /** The hunt group the call came in through; empty for plain calls. */
    val callerIdGroup: String
        get() = hgName
}

/** The number in its dialable form, or null when it holds no digits (a SIP name, say). */
val CallLogRecord.normalizedPhoneNumber: String?
    get() = PhoneNumberUtils.normalizeNumber(phoneNumber)?.takeIf { normalized ->
        normalized.any { it.isDigit() }
    }

/** The name to show for the record: the caller's name, else the number. */
fun CallLogRecord.displayName(): String = contactName.ifBlank { phoneNumber }
