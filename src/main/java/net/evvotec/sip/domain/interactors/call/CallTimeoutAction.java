/*
 * RxJava Action meant to run when a call timer expires. It finds the connection for the two stored
 * ids through the interactor's connection repository and checks its call info. If the check holds,
 * it logs an error and records the id pair with the rejected-calls repository; otherwise it only
 * logs the values that blocked it. run itself ends no call.
 */
package net.evvotec.sip.domain.interactors.call;

import io.reactivex.rxjava3.functions.Action;

import net.evvotec.sip.domain.log.call.CalllLogMessagesKt;
import net.evvotec.sip.domain.model.call.CallCreationInfo;
import net.evvotec.sip.domain.model.call.CallInfo;
import net.evvotec.sip.domain.model.call.ICallConnection;

// Rejects a call that is still not merged with its SIP call (mode 0) or still ringing (other modes) when the timeout fires.
public final class CallTimeoutAction implements Action {
    public final String firstCallId;
    public final String secondCallId;
    public final BaseCallConnectionInteractor interactor;
    /**
     * 0 selects the check on the call id; every other value selects the check on the call state.
     */
    public final int mode;

    public CallTimeoutAction(BaseCallConnectionInteractor interactor, String firstCallId, String secondCallId, int mode) {
        this.mode = mode;
        this.interactor = interactor;
        this.firstCallId = firstCallId;
        this.secondCallId = secondCallId;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // The argument order follows findConnection(ciscoGuid, sipCallId) as used in
                // IncomingCallRunnable. The ids must be passed in that order.
                ICallConnection connection = interactor.getCallConnectionRepository().findConnection(firstCallId, secondCallId);
                // Each lookup step yields null when the step before it did, so a missing
                // connection or info falls through to the else branch instead of throwing.
                CallInfo callInfo = connection == null ? null : connection.getCallInfo();
                CallCreationInfo creationInfo = connection == null ? null : connection.getCallCreationInfo();
                Integer callId = callInfo == null ? null : callInfo.getId();
                // callId is an Integer, and the null test before the comparison keeps unboxing
                // from throwing; the pair is recorded only when the connection, both infos and an
                // id of -4 are all present.
                if (callInfo != null && creationInfo != null && callId != null && callId == -4) {
                    interactor.getLogger()
                            .e(CalllLogMessagesKt.buildLogMessage("Call connection was not merged with sip call after 10 seconds,",
                                    firstCallId, secondCallId), null);
                    // Recording the pair makes IncomingCallRunnable skip later intents for the
                    // same ids through isRejected.
                    interactor.getRejectedCallsRepository().addRejectedCall(firstCallId, secondCallId);
                } else {
                    // Logging both values shows which one was null, or that the id simply did not
                    // match.
                    interactor.getLogger()
                            .e("Call not ready timeout is out, but we can not reject a call. Reason: callInfo="
                                    + callInfo + ", callCreationInfo=" + creationInfo, null);
                }
                break;

            default:
                ICallConnection connection2 = interactor.getCallConnectionRepository().findConnection(firstCallId, secondCallId);
                CallInfo callInfo2 = connection2 == null ? null : connection2.getCallInfo();
                CallCreationInfo creationInfo2 = connection2 == null ? null : connection2.getCallCreationInfo();
                Integer callState = callInfo2 == null ? null : callInfo2.getState();
                // Same null guards as mode 0, but the test is a call state equal to 2; the state
                // is also logged when the pair is not recorded.
                if (callInfo2 != null && creationInfo2 != null && callState != null && callState == 2) {
                    interactor.getLogger()
                            .e(CalllLogMessagesKt.buildLogMessage("Call connection was too long in RINGING state, rejected such call",
                                    firstCallId, secondCallId), null);
                    interactor.getRejectedCallsRepository().addRejectedCall(firstCallId, secondCallId);
                } else {
                    interactor.getLogger()
                            .e("Ringing too long timeout is out, but we can not reject a call. Reason: callInfo="
                                    + callInfo2 + ", callCreationInfo=" + creationInfo2 + ", state=" + callState, null);
                }
                break;
        }
    }
}
