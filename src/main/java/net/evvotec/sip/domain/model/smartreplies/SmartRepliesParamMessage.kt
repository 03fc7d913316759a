/*
 * Input message for smart replies; hashCode and toString are hand-written, while equals stays
 * generated over all five fields, so equal messages still hash alike.
 */
package net.evvotec.sip.domain.model.smartreplies

data class SmartRepliesParamMessage(
    val timestamp: Long,
    val id: String,
    val userId: String,
    val text: String?,
    val isIncoming: Boolean
) {
    // Fields are hashed and printed in the order id, userId, text, isIncoming, timestamp.
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = result * 31 + userId.hashCode()
        // Null text adds 0; the running Int value wraps silently on overflow.
        result = result * 31 + (text?.hashCode() ?: 0)
        result = result * 31 + isIncoming.hashCode()
        return result * 31 + timestamp.hashCode()
    }

    override fun toString(): String =
        "SmartRepliesParamMessage(id=$id, userId=$userId, text=$text, isIncoming=$isIncoming, timestamp=$timestamp)"
}
