/*
 * An immutable data class of five non-null call fields, compared by value across all of them.
 */
package net.evvotec.sip.domain.interactors.softphone

data class RejectCallData(
    val callerDisplayName: String,
    val sessionId: Int,
    val sipProxy: String,
    val userExtensionNumber: String,
    val callee: String
)
