package net.evvotec.sip.domain.interactors.call

import java.util.ArrayList

import net.evvotec.sip.service.CallQuality
import net.evvotec.sip.service.CallState

/**
 * No-op callback base. Quality and call-id callbacks are final and stay empty. Subclasses may
 * override only the calls-error, call-park and call-list callbacks.
 */
open class SimpleSoftphoneServiceCallback : ISoftphoneServiceCallback {
    final override fun onCallQualityChanged(quality: CallQuality, noRtpMedia: Boolean) {}

    final override fun onCallIdsChanged(currentCallId: String, hiddenCallIds: String) {}

    open override fun onCallsError(errorCode: Int) {}

    open override fun onCallParked(callId: Int, extension: String?) {}

    open override fun onCallsListUpdated(calls: ArrayList<CallState>) {}
}
