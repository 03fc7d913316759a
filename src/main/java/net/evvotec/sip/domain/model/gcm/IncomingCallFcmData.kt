/*
 * Carries the fields of an incoming-call push message as a data class, so equality and hashing
 * come from all eleven constructor values.
 */
package net.evvotec.sip.domain.model.gcm

data class IncomingCallFcmData(
    val sipCallId: String?,
    val callerId: String?,
    val expires: Long,
    val callerDisplayName: String?,
    val ciscoGuid: String?,
    val callForwardDisplayName: String?,
    val callForwardReason: String?,
    val isCallVerified: Boolean,
    val callType: String?,
    val hgName: String?,
    val hgClientName: String?
) {

    /**
     * Replaces the generated toString, wrapping every value in quotes, including booleans and
     * nulls (a null callerId prints as callerId="null"), and listing ciscoGuid before expires
     * instead of in declaration order.
     */
    override fun toString(): String {
        return "IncomingCallGcmData(sipCallId=\"$sipCallId\"," +
                "callerId=\"$callerId\"," +
                "ciscoGuid=\"$ciscoGuid\"," +
                "expires=\"$expires\"," +
                "callerDisplayName=\"$callerDisplayName\"," +
                "callForwardDisplayName=\"$callForwardDisplayName\"," +
                "callForwardReason=\"$callForwardReason\"," +
                "isCallVerified=\"$isCallVerified\"," +
                "callType=\"$callType\"," +
                "hgName=\"$hgName\"," +
                "hgClientName=\"$hgClientName\")"
    }
}
