/*
 * Two flags saying whether the user may use messaging in general and SMS messaging.
 */
package net.evvotec.sip.domain.model.messaging

data class UserMessagingState(
    val isMessagingEnabled: Boolean,
    val isSmsMessagingEnabled: Boolean
)
