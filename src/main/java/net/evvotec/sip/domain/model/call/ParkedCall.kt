/*
 * Immutable pair of an Int session id and a nullable ext.
 */
package net.evvotec.sip.domain.model.call

data class ParkedCall(
    val sessionId: Int,
    val ext: String?
)
