/*
 * User-scoped class with no members; it maps nothing itself.
 */
package net.evvotec.sip.domain.model.messaging.mapper

import androidx.compose.runtime.internal.StabilityInferred

import net.evvotec.sip.di.application.user.UserScope

@UserScope
@StabilityInferred(parameters = 0)
class ChatModelsDataMapper
