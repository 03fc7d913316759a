/*
 * Exception for a configuration lookup that fails, carrying only a message.
 */
package net.evvotec.sip.domain.model.configuration

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class ConfigurationNotFoundException(message: String) : Exception(message)
