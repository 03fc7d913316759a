/*
 * Open base error for messaging operations, built from a message, a cause or both, each passed
 * straight to Exception.
 */
package net.evvotec.sip.domain.model.messaging.exceptions

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
open class MessagingOperationException : Exception {
    constructor(message: String) : super(message)
    constructor(message: String?, cause: Throwable?) : super(message, cause)
    constructor(cause: Throwable?) : super(cause)
}
