package net.evvotec.sip.domain.model.gcm

/**
 * @property callerId Object representing notification sender.
 * @property expires Long object representing time when call is expired.
 */
data class IncomingCallGcmData(
    val callerId: String?,
    val expires: Long,
    val callerDisplayName: String?,
    val ciscoGuid : String?,
    val callForwardDisplayName: String?,
    val callForwardReason: String?
) {
    /**
     * Every field, caller ids and display names included, prints inside quotes; a null field
     * prints as "null" within them.
     */
    override fun toString(): String {
        return "IncomingCallGcmData(callerId=\"$callerId\",ciscoGuid=\"$ciscoGuid\",expires=\"$expires\",callerDisplayName=\"$callerDisplayName\",callForwardDisplayName=\"$callForwardDisplayName\",callForwardReason=\"$callForwardReason\")"
    }
}
