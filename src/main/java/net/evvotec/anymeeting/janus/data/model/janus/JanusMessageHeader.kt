/*
 * Models the header fields common to Janus messages, serialized under the shared key constants.
 */
package net.evvotec.anymeeting.janus.data.model.janus

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class JanusMessageHeader(
    val janus: String,
    @SerialName(PLUGIN_SESSION_ID) val sessionId: Long? = null,
    @SerialName(PLUGIN_HANDLE_ID) val handleId: Long? = null,
    @SerialName(OPAQUE_ID) val opaqueId: String? = null,
    var transaction: String? = null
) {
    /**
     * Null data leaves all three ids null, and transaction stays unset.
     */
    constructor(janus: String, data: PluginData?) : this(
        janus,
        data?.sessionId,
        data?.handleId,
        data?.opaqueId
    )
}
