/*
 * Error built from a message; it extends Exception directly, not the messaging operation base.
 */
package net.evvotec.sip.domain.model.messaging.exceptions

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class NoCompanyGroupException(message: String) : Exception(message)
