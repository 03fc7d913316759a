/*
 * JSON key names kept as compile-time constants so they can be used inside @SerializedName
 * annotations.
 */
package net.evvotec.sip.data.model.teleagent

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class ResponseKeys {
    companion object {
        const val POP_ID = "popID"
        const val HAS_CONTACT_CENTER = "hasContactCenter"
        const val CLIENT_ID = "clientID"
    }
}
