package net.evvotec.anymeeting.janus.data.model.janus

/**
 * Requests built before handleId is set carry no handle_id.
 */
data class PluginData(
    val opaqueId: String? = null,
    val sessionId: Long?,
    // Not known at creation; assigned later
    var handleId: Long? = null
)
