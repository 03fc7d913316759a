/*
 * Serializable wrapper for an optional JSEP; a missing jsep field decodes as null.
 */
package net.evvotec.anymeeting.janus.data.model.janus.event

import kotlinx.serialization.Serializable
import net.evvotec.anymeeting.janus.data.model.janus.message.JSEP

@Serializable
data class JanusEventJSEP(
    val jsep: JSEP? = null
)
