/*
 * Rejects an incoming SIP call by deflecting it. The Contact and Diversion headers built from
 * RejectCallData are attached to the call, and the call is rejected with status 302. The session
 * is then stamped with end-of-call info and queued as pending on the state notifier. USipManager
 * supplies the SDK, the logger, MOS statistics and that notifier.
 */
package net.evvotec.sip.sip.usip;

import com.daldevo.usip.sdk.SipSdkActions;
import com.daldevo.usip.sdk.domain.exception.USipException;
import com.daldevo.usip.sdk.domain.model.USipHeader;

import java.util.List;

import kotlin.collections.CollectionsKt;

import net.evvotec.sip.domain.interactors.softphone.RejectCallData;
import net.evvotec.sip.sip.CallEndInfo;
import net.evvotec.sip.sip.ISessionRejector;
import net.evvotec.sip.sip.Session;

public final class GlobalSessionRejector implements ISessionRejector
{

    public final USipManager uSipManager;
    public final RejectCallData rejectCallData;

    public GlobalSessionRejector(USipManager uSipManager, RejectCallData rejectCallData) {
        this.uSipManager = uSipManager;
        this.rejectCallData = rejectCallData;
    }

    @Override
    public final void reject(Session session) {
        USipManager uSipManager = this.uSipManager;
        uSipManager.getLogger().trace("[USipManager.rejectSessionGlobally]");
        int callId = session.callId;
        RejectCallData rejectCallData = this.rejectCallData;
        // Headers that deflect the call to another target with a 302 response
        List headers = CollectionsKt.listOf(new USipHeader("Contact", "<sip:*" + rejectCallData.getUserExtensionNumber() + "@" + rejectCallData.getSipProxy() + ";user=phone>"), new USipHeader("Diversion", "\"" + rejectCallData.getCallerDisplayName() + "\" <" + rejectCallData.getCallee() + ">;reason=deflection"));
        SipSdkActions sipSdkActions = uSipManager.getSdk();
        // Records whether headers were already set for this call before they are overwritten, and
        // is used only in the log line.
        boolean isRegistered = sipSdkActions.hasOutgoingSipMessageHeaders(callId);
        sipSdkActions.setOutgoingSipMessageHeaders(callId, headers);
        List list = null;
        // A failed read-back is logged and leaves list null, which prints as areSetAfter:null, and
        // the rejection still goes ahead.
        try {
            list = sipSdkActions.getOutgoingSipMessageHeaders(callId);
        } catch (USipException e) {
            uSipManager.getLogger().error(e, "Can't find outgoing headers for callId=" + callId + ".", null);
        }
        String str = "[sessionId:" + callId + ", areSetBefore:" + isRegistered + ", areSetAfter:" + (list != null ? Boolean.valueOf(true ^ list.isEmpty()) : null) + ", callHeaders:" + list + ']';
        uSipManager.getLogger().info(str, null);
        // A rejectCall failure is only recorded through logSessionResult, so the end info and the
        // pending notification below still happen.
        try {
            sipSdkActions.rejectCall(callId, 302);
            uSipManager.logSessionResult(session, "rejectCall", null);
        } catch (USipException e) {
            uSipManager.logSessionResult(session, "rejectCall", e);
        }
        CallEndInfo.MOS mosStatistics = uSipManager.getMosStatistics(callId);
        session.unanswered = false;
        Integer statusCode = sipSdkActions.getCallQuality(callId);
        // A null quality value is stored as 0, and the reason and code stay REJECT and 302 even if
        // rejectCall failed.
        session.callEndInfo = new CallEndInfo(CallEndInfo.Reason.REJECT, 302, "Reject Globally", mosStatistics, session.answered, statusCode != null ? statusCode.intValue() : 0);
        uSipManager.getSdk().stopCallStatistics(callId);
        // The session is queued last, after callEndInfo is set, so the notifier receives the
        // complete summary.
        uSipManager.getStateNotifier().addPendingSession(session);
    }
}
