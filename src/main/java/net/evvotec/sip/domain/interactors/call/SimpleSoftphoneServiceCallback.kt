package net.evvotec.sip.domain.interactors.call

import java.util.ArrayList

import net.evvotec.sip.service.CallQuality
import net.evvotec.sip.service.CallState

/**
 * No-op callback base. Quality and call-id callbacks are final and stay empty. Subclasses may
 * override only the SIP state, error and call-list callbacks.
 */
open class SimpleSoftphoneServiceCallback : ISoftphoneServiceCallback {
    final override fun onCallQualityChanged(quality: CallQuality, isRemote: Boolean) {}

    final override fun onCallIdsChanged(currentCallId: String, hiddenCallIds: String) {}

    open override fun onSipStateChanged(state: Int) {}

    open override fun onSipError(errorCode: Int, reason: String?) {}

    open override fun onCallsListUpdated(calls: ArrayList<CallState>) {}
}
