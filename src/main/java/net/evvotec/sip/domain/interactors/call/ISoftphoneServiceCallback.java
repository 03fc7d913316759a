package net.evvotec.sip.domain.interactors.call;

import java.util.ArrayList;

import net.evvotec.sip.service.CallQuality;
import net.evvotec.sip.service.CallState;

public interface ISoftphoneServiceCallback {
    void onSipError(final int error, final String message);

    void onSipStateChanged(int newState);

    /**
     * Both ids identify one call and are reported together.
     */
    void onCallIdsChanged(final String sipCallId, final String ciscoGuid);

    /**
     * The list is raw, so its element type is not checked.
     */
    void onCallsListUpdated(final ArrayList<CallState> calls);

    void onCallQualityChanged(final CallQuality quality, final boolean isLocal);

    /**
     * The last call has ended and its statistics were recorded.
     */
    default void onCallsEnded() {
    }
}
