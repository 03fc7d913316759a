/*
 * Holds one call's details as an immutable value that can be parcelled or serialized, built either
 * from a Call or from every field directly. The phone number is private and read through
 * getPhoneNumber, which lazily cuts it at the first '|'. getDisplayText and getDisplayName choose
 * a label from contactName, the fallback number of an "hg" call, displayName and the number, in
 * that order. mergeWith folds a newer snapshot of the same call into this one, and compareTo
 * orders snapshots by callId.
 */
package net.evvotec.sip.service

import android.content.Context
import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import net.evvotec.sip.R
import net.evvotec.sip.sip.Call
import net.evvotec.sipdata.utils.TextUtil
import net.evvotec.sipdata.utils.phone.PhoneUtils
import java.io.Serializable

@Parcelize
data class CallState(
    @JvmField val callId: Int,
    @JvmField val isIncoming: Boolean,
    @JvmField val sipCallId: String?,
    @JvmField val ciscoGuid: String?,
    @JvmField val address: String?,
    private val phoneNumber: String?,
    @JvmField val callState: Int,
    @JvmField val isCallInConference: Boolean,
    @JvmField val answerState: AnswerState,
    @JvmField val isEncrypted: Boolean,
    @JvmField val startTime: Long,
    @JvmField val connectTime: Long,
    @JvmField val displayName: String?,
    @JvmField val callee: String?,
    @JvmField var contactName: String?,
    @JvmField var remoteName: String?,
    @JvmField val isSecure: Boolean,
    @JvmField val diversionAddress: String?,
    @JvmField val diversionName: String?,
    @JvmField val originType: String?,
    @JvmField val forwardedFrom: String?,
    @JvmField val fallbackNumber: String?,
) : Parcelable, Serializable, Comparable<CallState> {

    /**
     * Declared in the body, so it is not parcelled, not part of equals or copy, and is 0 again
     * after unparcelling or mergeWith.
     */
    @IgnoredOnParcel
    var errorCode: Int = 0

    /**
     * Computed on first read and then cached. For example, "100|x" gives "100", and a leading '|'
     * as in "|x" gives an empty string.
     */
    @IgnoredOnParcel
    val lazyPhoneNumber: Lazy<String?> = lazy {
        if (phoneNumber?.contains('|') == true) {
            phoneNumber.substring(0, phoneNumber.indexOf('|'))
        } else phoneNumber
    }

    /**
     * Like errorCode, this is not parcelled and is false on every copy, including the result of
     * mergeWith.
     */
    @IgnoredOnParcel
    var canShowIncomingCallUi: Boolean = false

    /**
     * answerState always starts as NOT_ANSWERING, and both names start null. The names are filled
     * in later and carried over by mergeWith.
     */
    constructor(call: Call) : this(
        callId = call.callId,
        isIncoming = call.isIncoming,
        sipCallId = call.sipCallId,
        ciscoGuid = call.ciscoGuid,
        address = call.address,
        // Only the part before the first '|' is kept as the number
        phoneNumber = call.dtmfCode?.let { number ->
            val index = number.indexOf('|')
            // The cut happens only when index > 0: "12|ab" becomes "12", but "|ab" is kept whole,
            // and lazyPhoneNumber later turns it into "".
            if (index > 0) number.substring(0, index) else number
        },
        callState = call.state,
        isCallInConference = call.isCallInConference,
        answerState = AnswerState.NOT_ANSWERING,
        isEncrypted = call.isPrimaryInCallConference,
        startTime = call.callStartTime,
        connectTime = call.callEndTime,
        displayName = call.callerName,
        callee = call.callee,
        contactName = null,
        remoteName = null,
        isSecure = call.isCallerVerified,
        diversionAddress = call.diversionInfo?.callForwardDisplayName,
        diversionName = call.diversionInfo?.callForwardReason,
        originType = call.callType,
        forwardedFrom = call.hgName,
        fallbackNumber = call.hgClientName,
    )

    /**
     * Joins a name and the number only when the number has digits. The contact name goes first,
     * but for an "hg" call or a displayName the number goes first. For example, contact "Ann" with
     * number "100" passes ("Ann", "100").
     */
    fun getDisplayText(context: Context): String {
        return if (PhoneUtils.hasDigits(getPhoneNumber())) {
            if (!contactName.isNullOrEmpty()) {
                context.getString(R.string.calling_to_text, contactName, getPhoneNumber())
            } else if (originType == "hg" && !fallbackNumber.isNullOrEmpty()) {
                context.getString(
                    R.string.calling_to_text,
                    getPhoneNumber(),
                    fallbackNumber.replace(TextUtil.DOUBLE_QUOTE, "")
                )
            } else if (!displayName.isNullOrEmpty()) {
                context.getString(R.string.calling_to_text, getPhoneNumber(), displayName)
            } else {
                // Here every name is empty and the number has digits, so getDisplayName returns
                // the number itself.
                getDisplayName(context)
            }
        } else {
            // Without digits, the label is a name if one exists, otherwise the Unknown string.
            getDisplayName(context)
        }
    }

    /**
     * Only callId is compared, so two states of the same call compare as 0 even when their other
     * fields differ.
     */
    override fun compareTo(other: CallState): Int = callId.compareTo(other.callId)

    /**
     * Uses the same order as getDisplayText, but shows a single value. With a null context and no
     * usable value, it returns "".
     */
    fun getDisplayName(context: Context?): String {
        val name = contactName
        return if (!name.isNullOrEmpty()) {
            name
        } else if (originType == "hg" && !fallbackNumber.isNullOrEmpty()) {
            fallbackNumber
        } else if (!displayName.isNullOrEmpty()) {
            displayName
        } else if (PhoneUtils.hasDigits(getPhoneNumber())) {
            getPhoneNumber() as String
        } else {
            context?.getString(R.string.Unknown) ?: ""
        }
    }

    /**
     * Reads the trimmed number, not the raw constructor value.
     */
    fun getPhoneNumber(): String? {
        return lazyPhoneNumber.value
    }

    /**
     * The output lists ids, address, callee, state and flags; names and the phone number are not
     * included.
     */
    override fun toString(): String {
        val stateString = callState.stateToString()

        return "callId:$callId, " +
            "sipCallId:$sipCallId, " +
            "ciscoGuid:$ciscoGuid, " +
            "address:$address, " +
            "callee:$callee, " +
            "state:$stateString, " +
            "isCallInConference:$isCallInConference, " +
            "canShowIncomingCallUi:$canShowIncomingCallUi, " +
            "errorCode: $errorCode"
    }

    companion object {
        private const val CALL_NONE = "CALL_NONE"
        private const val CALL_ACTIVE = "CALL_ACTIVE"
        private const val CALL_ENDED = "CALL_ENDED"
        private const val CALL_INCOMING = "CALL_INCOMING"
        private const val CALL_OUTGOING = "CALL_OUTGOING"
        private const val CALL_ON_HOLD = "CALL_ON_HOLD"

        /**
         * Unlisted codes map to CALL_NONE the same way -1 does; for example, 2 gives CALL_NONE.
         */
        fun Int.stateToString(): String {
            return when (this) {
                3 -> CALL_INCOMING
                4 -> CALL_OUTGOING
                0 -> CALL_ACTIVE
                5 -> CALL_ON_HOLD
                1 -> CALL_ENDED
                -1 -> CALL_NONE
                else -> CALL_NONE
            }
        }
    }

    /**
     * callId, sipCallId, ciscoGuid, answerState, isEncrypted and both diversion fields stay from
     * this instance. Everything else comes from state, but while the address is unchanged null
     * names from state keep the existing ones.
     */
    fun mergeWith(state: CallState): CallState {
        // A new address is looked up again (UiSingleCall.loadContactInfo), so old names are dropped.
        val sameAddress = address == state.address
        // With the same address, a null name in state keeps the old one: old "Ann", new null gives
        // "Ann". With a new address, the result is null.
        val newContactName = state.contactName ?: contactName.takeIf { sameAddress }
        val newRemoteName = state.remoteName ?: remoteName.takeIf { sameAddress }
        // Unlike the names, forwardedFrom and fallbackNumber are always taken from state, even
        // when null.
        val newForwardName = state.forwardedFrom
        val newFallbackNumber = state.fallbackNumber
        // copy keeps the fields not listed here and builds a new instance, so lazyPhoneNumber is
        // computed again from state's number.
        return copy(
            contactName = newContactName,
            remoteName = newRemoteName,
            isIncoming = state.isIncoming,
            address = state.address,
            phoneNumber = state.phoneNumber,
            callState = state.callState,
            isCallInConference = state.isCallInConference,
            startTime = state.startTime,
            connectTime = state.connectTime,
            displayName = state.displayName,
            callee = state.callee,
            isSecure = state.isSecure,
            originType = state.originType,
            forwardedFrom = newForwardName,
            fallbackNumber = newFallbackNumber,
        )
    }
}
