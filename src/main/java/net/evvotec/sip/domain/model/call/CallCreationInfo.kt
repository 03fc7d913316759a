/*
 * Records whether a call is incoming plus its push and SIP timestamps, and restores them from
 * saved JSON.
 */
package net.evvotec.sip.domain.model.call

import org.json.JSONException
import org.json.JSONObject

data class CallCreationInfo(
    val isIncoming: Boolean,
    val pushTimestamp: Long,
    val pushExpires: Long,
    val sipTimestamp: Long,
) {
    companion object {
        /**
         * Null input returns null at once; malformed JSON or a missing or mistyped key throws
         * JSONException, which is caught and also yields null.
         */
        fun fromJson(savedStateHandle: String?): CallCreationInfo? =
            try {
                savedStateHandle?.let {
                    val savedCallInfoJson = JSONObject(savedStateHandle)
                    CallCreationInfo(
                        savedCallInfoJson.getBoolean("isIncoming"),
                        savedCallInfoJson.getLong("pushTimestamp"),
                        savedCallInfoJson.getLong("pushExpires"),
                        savedCallInfoJson.getLong("sipTimestamp"),
                    )
                }
            } catch (exception: JSONException) {
                null
            }
    }
}
