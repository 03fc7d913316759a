package net.evvotec.sip.domain.interactors.fcm.call

import net.evvotec.sip.data.repository.call.RejectedCallsRepository
import net.evvotec.sip.di.application.user.UserScope

/**
 * There is one instance per user scope. A cancelled call is recorded as rejected, so its incoming
 * call screen is not shown.
 */
@UserScope
public class CancelCallNotificationProcessor(
    private val rejectedCallsRepository: RejectedCallsRepository,
) : ICancelCallNotificationProcessor {
    override fun cancelCall(callId: String, sipCallId: String) {
        rejectedCallsRepository.addRejectedCall(callId, sipCallId)
    }
}
