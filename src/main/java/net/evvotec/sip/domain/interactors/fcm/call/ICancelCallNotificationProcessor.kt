package net.evvotec.sip.domain.interactors.fcm.call

/**
 * Handles a CancelCall push: the call it names was taken or ended elsewhere.
 */
public interface ICancelCallNotificationProcessor {
    fun cancelCall(callId: String, sipCallId: String)
}
