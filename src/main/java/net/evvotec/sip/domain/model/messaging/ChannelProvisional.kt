/*
 * Mutable holder of a text and a subject, with isReady false until a caller sets it.
 */
package net.evvotec.sip.domain.model.messaging

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
class ChannelProvisional {
    var text = ""
    var subject = ""
    var isReady = false
}
