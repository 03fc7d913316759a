/*
 * Error for a failed chat-participant operation, built from a message alone.
 */
package net.evvotec.sip.domain.model.messaging.exceptions

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class ChatParticipantsOperationException(message: String) : MessagingOperationException(message)
