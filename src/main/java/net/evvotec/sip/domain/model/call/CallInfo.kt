/*
 * Mutable, serializable model of one call, holding identifiers, caller and callee details,
 * forwarding data and runtime fields such as timestamps, state and hold markers. Derived
 * properties read state together with extraState to classify the call as active, locally held or
 * remotely held. Two string forms exist for logging: a short one and a full one, both rendering
 * state through Connection.stateToString. equals and hashCode use one shared field set, and
 * fromJson rebuilds an instance from a JSON string, returning null on any failure.
 */
package net.evvotec.sip.domain.model.call

import android.graphics.Bitmap
import android.telecom.Connection
import java.io.Serializable
import net.evvotec.sip.utils.extensions.getStringOrNull
import net.evvotec.sipdata.utils.log.ILogger
import org.json.JSONObject

/**
 * Most fields are var so the call can be updated in place; because equals and hashCode read many
 * of them, changing a CallInfo while it sits in a hash set or serves as a map key can make it
 * unfindable.
 */
class CallInfo(
    var state: Int,
    var id: Int,
    val isIncoming: Boolean,
    var sipCallId: String?,
    var ciscoGuid: String?,
    var address: String,
    val dtmfCode: String?,
    var callerName: String?,
    var callerAlias: String?,
    var callee: String?,
    val isCallerVerified: Boolean = false,
    var callForwardDisplayName: String? = null,
    var callForwardReason: String? = null,
    val callType: String? = null,
    val hgName: String? = null,
    val hgClientName: String? = null,
) : Serializable {

    /**
     * Start and end times stay 0 until set later; neither the constructor nor fromJson fills them.
     */
    var startTime: Long = 0
    var endTime: Long = 0
    var canShowIncomingCallUi = false
    // -1 until an extra state is set
    var extraState = -1
    var errorCode = 0
    var isPrimaryConferenceCall = false
    var avatar: Bitmap? = null
    /**
     * Computed once at construction; since isIncoming is a val, the two flags always stay
     * opposite.
     */
    val isOutgoing = !isIncoming
    var isMarked = false
    // Set from the caller's contact by the do-not-disturb rules
    var canDisturb = true

    // In state 2, extra state 5 marks a local hold and 4 a remote hold
    val isLocalHold: Boolean
        get() = state == 2 &&
            extraState == 5

    /**
     * Active means state 2 with neither hold marker, so the default extraState of -1 counts as
     * active.
     */
    val isActive: Boolean
        get() = state == 2 &&
            extraState != 5 &&
            extraState != 4

    val isRemoteHold: Boolean
        get() = state == 2 &&
            extraState == 4

    /**
     * @return A short representation of [CallInfo] used for logging
     */
    fun toLogString() =
        StringBuilder("CallInfo[id=\"").append(id).append("\", sipCallId=\"").append(sipCallId).append("\", isIncoming=\"")
            .append(isIncoming)
            .append("\", ciscoGuid=\"").append(ciscoGuid)
            .append("\", address=\"").append(address)
            .append("\", state=\"").append(Connection.stateToString(state))
            .append("\"]")
            .toString()

    /**
     * Unlike toLogString, this includes caller, timing and forwarding fields; it leaves out
     * callerAlias, avatar, isMarked and canDisturb.
     */
    override fun toString(): String =
        StringBuilder("CallInfo(state=").append(Connection.stateToString(state)).append(", id=").append(id).append(", isIncoming=")
            .append(isIncoming)
            .append(", sipCallId=").append(sipCallId)
            .append(", ciscoGuid=").append(ciscoGuid)
            .append(", address='").append(address).append('\'')
            .append(", dtmfCode=").append(dtmfCode)
            .append(", callerName=").append(callerName)
            .append(", callee=").append(callee)
            .append(", startTime=").append(startTime)
            .append(", endTime=").append(endTime)
            .append(", canShowIncomingCallUi=").append(canShowIncomingCallUi)
            .append(", isCallerVerified=").append(isCallerVerified)
            .append(", callForwardDisplayName=").append(callForwardDisplayName)
            .append(", callForwardReason=").append(callForwardReason)
            .append(", callType=").append(callType)
            .append(", hgName=").append(hgName)
            .append(", hgClientName=").append(hgClientName)
            .append(", mExtraState=").append(extraState)
            .append(", mErrorCode=").append(errorCode)
            .append(", mIsPrimaryConferenceCall=").append(isPrimaryConferenceCall)
            .append(", isOutgoing=").append(isOutgoing)
            .append(")")
            .toString()

    /**
     * Compares identity, caller, timing and forwarding fields; extraState, errorCode,
     * isPrimaryConferenceCall, avatar, isMarked and canDisturb are ignored, so two calls differing
     * only in hold state are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CallInfo) return false
        return state == other.state &&
            id == other.id &&
            isIncoming == other.isIncoming &&
            sipCallId == other.sipCallId &&
            ciscoGuid == other.ciscoGuid &&
            address == other.address &&
            dtmfCode == other.dtmfCode &&
            callerName == other.callerName &&
            callerAlias == other.callerAlias &&
            callee == other.callee &&
            startTime == other.startTime &&
            endTime == other.endTime &&
            canShowIncomingCallUi == other.canShowIncomingCallUi &&
            isCallerVerified == other.isCallerVerified &&
            callForwardDisplayName == other.callForwardDisplayName &&
            callForwardReason == other.callForwardReason &&
            callType == other.callType &&
            hgName == other.hgName &&
            hgClientName == other.hgClientName
    }

    /**
     * Mixes exactly the nineteen fields equals compares, using the usual 31 multiplier with null
     * counting as 0, so equal objects hash alike.
     */
    override fun hashCode(): Int {
        var result = state.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + isIncoming.hashCode()
        result = 31 * result + (sipCallId?.hashCode() ?: 0)
        result = 31 * result + (ciscoGuid?.hashCode() ?: 0)
        result = 31 * result + address.hashCode()
        result = 31 * result + (dtmfCode?.hashCode() ?: 0)
        result = 31 * result + (callerName?.hashCode() ?: 0)
        result = 31 * result + (callerAlias?.hashCode() ?: 0)
        result = 31 * result + (callee?.hashCode() ?: 0)
        result = 31 * result + startTime.hashCode()
        result = 31 * result + endTime.hashCode()
        result = 31 * result + canShowIncomingCallUi.hashCode()
        result = 31 * result + isCallerVerified.hashCode()
        result = 31 * result + (callForwardDisplayName?.hashCode() ?: 0)
        result = 31 * result + (callForwardReason?.hashCode() ?: 0)
        result = 31 * result + (callType?.hashCode() ?: 0)
        result = 31 * result + (hgName?.hashCode() ?: 0)
        result = 31 * result + (hgClientName?.hashCode() ?: 0)
        return result
    }

    companion object {

        /**
         * state, id, isIncoming and address are required, because getInt, getBoolean and getString
         * throw when a key is missing or mistyped.
         */
        fun fromJson(
            json: String?,
            logger: ILogger,
        ): CallInfo? = try {
            // A malformed string throws here and falls through to the catch below.
            val infoJson = JSONObject(json)
            val mState: Int = infoJson.getInt("state")
            val mId: Int = infoJson.getInt("id")
            val mSipCallId: String? = infoJson.getStringOrNull("sipCallId")
            val mIsIncoming: Boolean = infoJson.getBoolean("isIncoming")
            val mCiscoGuid: String? = infoJson.getStringOrNull("ciscoGuid")
            val mAddress: String = infoJson.getString("address")
            // optString never returns null, since a missing key gives a default string, so these
            // fields are non-null after parsing even though they are typed nullable.
            val mDtmfCode: String? = infoJson.optString("dtmfCode")
            val mCallerName: String? = infoJson.optString("callerName")
            val mCallee: String? = infoJson.optString("callee")
            // optBoolean gives false when verified_caller is absent, matching the constructor
            // default.
            val mIsCallerVerified: Boolean = infoJson.optBoolean("verified_caller")
            // The has() check guards these two fields, so an absent key yields null rather than a
            // default string.
            val mCallForwardDisplayName: String? =
                if (infoJson.has("call_forward_display_name")) infoJson.getString("call_forward_display_name") else null
            val mCallForwardReason: String? =
                if (infoJson.has("call_forward_reason")) infoJson.optString("call_forward_reason") else null
            val mCallType: String? = infoJson.optString("call_type")
            val mHgName: String? = infoJson.optString("hg_name")
            val mHgClientName: String? = infoJson.optString("hg_client_name")

            // callerAlias is not read from JSON and is always null here, and the runtime fields
            // keep their defaults.
            CallInfo(
                mState,
                mId,
                mIsIncoming,
                mSipCallId,
                mCiscoGuid,
                mAddress,
                mDtmfCode,
                mCallerName,
                null,
                mCallee,
                mIsCallerVerified,
                mCallForwardDisplayName,
                mCallForwardReason,
                mCallType,
                mHgName,
                mHgClientName,
            )
        } catch (e: Exception) {
            // Any exception, including a missing required key, is logged without a message and
            // turned into null.
            logger.logThrowable(e, null)
            null
        }
    }
}
