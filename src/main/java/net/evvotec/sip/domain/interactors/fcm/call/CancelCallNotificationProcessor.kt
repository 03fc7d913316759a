package net.evvotec.sip.domain.interactors.fcm.call

import net.evvotec.sip.data.repository.call.RejectedCallsRepository
import net.evvotec.sip.di.application.user.UserScope

/**
 * There is one instance per user scope. It holds the rejected-calls repository and declares no
 * members of its own.
 */
@UserScope
public class CancelCallNotificationProcessor(
    private val rejectedCallsRepository: RejectedCallsRepository,
) : ICancelCallNotificationProcessor
