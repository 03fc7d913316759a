/*
 * Sealed marker for mention updates that carry an `isMentioned` flag.
 */
package net.evvotec.sip.domain.model.messaging

sealed interface IMentionChatMarker : IMentionedUpdate {
    val isMentioned: Boolean
}
