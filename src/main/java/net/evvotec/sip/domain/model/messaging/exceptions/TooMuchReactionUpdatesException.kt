/*
 * Messaging operation error built from a cause alone; it takes no message argument.
 */
package net.evvotec.sip.domain.model.messaging.exceptions

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class TooMuchReactionUpdatesException(cause: Throwable?) : MessagingOperationException(cause)
