/*
 * Plain sender details for a notification; phone and photo URI may be null.
 */
package net.evvotec.sip.domain.model.notifications

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class NotificationSenderInfo(
    val name: String,
    val phone: String?,
    val photoUri: String?,
)
