/*
 * Callback set the softphone service reports to: parked calls, error codes, id changes, call list
 * updates and quality changes. Only onCallsEnded has a default, empty body, so implementers may
 * skip it.
 */
package net.evvotec.sip.domain.interactors.call;

import java.util.ArrayList;

import net.evvotec.sip.service.CallQuality;
import net.evvotec.sip.service.CallState;

public interface ISoftphoneServiceCallback {
    void onCallParked(final int callId, final String extension);

    void onCallsError(int errorCode);

    void onCallIdsChanged(final String ciscoGuid, final String sipCallId);

    void onCallsListUpdated(final ArrayList<CallState> calls);

    void onCallQualityChanged(final CallQuality quality, final boolean noRtpMedia);

    /**
     * The last call has ended and its statistics were recorded.
     */
    default void onCallsEnded() {
    }
}
