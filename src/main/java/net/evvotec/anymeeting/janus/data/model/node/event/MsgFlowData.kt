/*
 * Serializable holder of one URL; a plain class, so equality is by identity.
 */
package net.evvotec.anymeeting.janus.data.model.node.event

import kotlinx.serialization.Serializable

@Serializable
class MsgFlowData(val url: String)
