/*
 * Runnable that decides what to do with a call intent while holding the interactor's mutex. In
 * mode 0 it maps the intent extras to call info and looks for an existing connection with the same
 * ciscoGuid and sipCallId. It then drops the intent, merges its creation timestamps into that
 * connection, or passes it to handleCallIntent. Other modes pass the intent to handleIntent2
 * unless a call is ringing or established. Paths that finish here release the mutex themselves;
 * paths handing off to handleCallIntent or handleIntent2 return with it still held.
 */
package net.evvotec.sip.domain.interactors.call;

import android.content.Intent;
import android.os.Bundle;

import net.evvotec.sip.domain.log.call.CalllLogMessagesKt;
import net.evvotec.sip.domain.model.call.CallCreationInfo;
import net.evvotec.sip.domain.model.call.CallInfo;
import net.evvotec.sip.domain.model.call.ICallConnection;
import net.evvotec.sip.sip.Call;

// Mode 0 handles an incoming call intent; other modes handle the intent only when no call is ringing or established.
public final class IncomingCallRunnable implements Runnable {
    public final BaseCallConnectionInteractor interactor;

    public final Intent intent;
    public final int mode;

    public IncomingCallRunnable(BaseCallConnectionInteractor interactor, Intent intent, int mode) {
        this.mode = mode;
        this.interactor = interactor;
        this.intent = intent;
    }

    @Override
    public void run() {
        try {
            switch (mode) {
                case 0:
                    // Locked before anything is read; every exit below that does not hand the
                    // intent on releases it explicitly.
                    interactor.getMutex().lock();
                    Bundle bundle = intent.getExtras();
                    final CallInfo incomingCallInfo = interactor.getDataMapper().getCallInfo(bundle);
                    final CallCreationInfo incomingCallCreationInfo = interactor.getDataMapper().getCallCreationInfo(intent.getExtras());
                    // Both mapped infos are required; without them the intent is dropped, the
                    // mutex freed, and only then stopIfNoConnections is called.
                    if (incomingCallInfo == null || incomingCallCreationInfo == null) {
                        interactor.getLogger().warn("Skip incoming call, because intent does not contain call info.", null);
                        interactor.getMutex().release();
                        interactor.stopIfNoConnections();
                        return;
                    }

                    String ciscoGuid = incomingCallInfo.getCiscoGuid();
                    String sipCallId = incomingCallInfo.getSipCallId();

                    interactor.getLogger().e(CalllLogMessagesKt.buildLogMessage("Trying to proceed with new incoming call", ciscoGuid, sipCallId), null);

                    ICallConnection existingCallConnection;
                    // This separate lock guards only the repository lookup and is freed in finally
                    // even if findConnection throws.
                    interactor.getLock().lock();
                    try {
                        if (sipCallId != null && ciscoGuid != null) {
                            existingCallConnection = interactor.getCallConnectionRepository().findConnection(ciscoGuid, sipCallId);
                            // With either id missing no lookup is made, and a found connection
                            // whose call state is 6 counts as absent, so in both cases the intent
                            // goes down the new-call path.
                            if (existingCallConnection != null && existingCallConnection.getCallInfo().getState() == 6) {
                                existingCallConnection = null;
                            }
                        } else {
                            existingCallConnection = null;
                        }
                    } finally {
                        interactor.getLock().unlock();
                    }

                    if (existingCallConnection == null) {
                        interactor.getLogger().e(CalllLogMessagesKt.buildLogMessage("We does not have call with ids processed as new call", ciscoGuid, sipCallId), null);

                        boolean callWasRejected;
                        // The rejected check also needs both ids; a pair added by
                        // CallTimeoutAction makes it true and the intent is dropped.
                        if (ciscoGuid != null && sipCallId != null) {
                            callWasRejected = interactor.getRejectedCallsRepository().isRejected(ciscoGuid, sipCallId);
                        } else {
                            callWasRejected = false;
                        }

                        if (callWasRejected) {
                            interactor.getLogger().warn(CalllLogMessagesKt.buildLogMessage("Skip incoming call, because this call was rejected earlier. ", ciscoGuid, sipCallId), null);
                            interactor.getMutex().release();
                            // The mutex is freed before the service call, and the call is rejected
                            // locally only when Call.Companion.isValidState accepts its id.
                            if (Call.Companion.isValidState(incomingCallInfo.getId())) {
                                interactor.getServiceConnection().getService().rejectLocally(incomingCallInfo.getId());
                            }
                            interactor.stopIfNoConnections();
                        } else {
                            interactor.handleCallIntent(incomingCallInfo, intent);
                        }
                        return;
                    }

                    // Creation info is mapped from the extras again; a null result means there is
                    // nothing to merge into the existing call, so the intent is dropped.
                    CallCreationInfo intentCreationInfo = interactor.getDataMapper().getCallCreationInfo(intent.getExtras());
                    CallCreationInfo existingCreationInfo = existingCallConnection.getCallCreationInfo();
                    // The existing call's direction picks the branch: an outgoing one means the
                    // intent is a separate call that only shares the ciscoGuid.
                    boolean isExistingCallIncoming = existingCallConnection.getCallInfo().isIncoming();

                    if (intentCreationInfo == null) {
                        interactor.getLogger().warn(CalllLogMessagesKt.buildLogMessage("Skip incoming call, because call with this ciscoGuid / sipCallId already exists and intent does not contain info about call creation.", incomingCallInfo.getCiscoGuid(), incomingCallInfo.getSipCallId()), null);
                        interactor.getMutex().release();
                    } else if (isExistingCallIncoming) {
                        // A positive push timestamp marks the intent as push-created; zero or
                        // negative goes to the SIP branch. A negative existing timestamp is
                        // treated as missing and filled in; otherwise both came by push and the
                        // intent is a new call.
                        if (intentCreationInfo.getPushTimestamp() > 0) {
                            if (existingCreationInfo.getPushTimestamp() < 0) {
                                interactor.getLogger().e("New call was created via push and existing call does not have info about push, just update this info in existing call.", null);
                                // Example: existing pushTimestamp -1, intent pushTimestamp 5000;
                                // the copy keeps direction and sipTimestamp, takes 5000 and the
                                // intent's pushExpires, and no new call starts.
                                existingCallConnection.updateCallCreationInfo(existingCreationInfo.copy(
                                        existingCreationInfo.isIncoming(),
                                        intentCreationInfo.getPushTimestamp(),
                                        intentCreationInfo.getPushExpires(),
                                        existingCreationInfo.getSipTimestamp()
                                ));
                                interactor.getMutex().release();
                            } else {
                                interactor.getLogger().e("New call was created via push and existing call was created via push. It means, that new call is really new call just with the same CiscoGuid.", null);
                                interactor.handleCallIntent(incomingCallInfo, intent);
                            }
                        } else {
                            // Mirror of the push branch: a negative existing sipTimestamp is
                            // replaced by the intent's, keeping the push fields; a non-negative
                            // one means a second SIP-created call.
                            if (existingCreationInfo.getSipTimestamp() < 0) {
                                interactor.getLogger().e("New call was created via SIP and existing call does not have info about SIP, just update this info in existing call.", null);
                                existingCallConnection.updateCallCreationInfo(existingCreationInfo.copy(
                                        existingCreationInfo.isIncoming(),
                                        existingCreationInfo.getPushTimestamp(),
                                        existingCreationInfo.getPushExpires(),
                                        intentCreationInfo.getSipTimestamp()
                                ));
                                interactor.getMutex().release();
                            } else {
                                interactor.getLogger().e("New call was created via SIP and existing call was created via SIP. It means, that new call is really new call just with the same CiscoGuid.", null);
                                interactor.handleCallIntent(incomingCallInfo, intent);
                            }
                        }
                    } else {
                        interactor.getLogger().e("New call is incoming call and existing call was outgoing. It means, that new call is" +
                                "really new call just with the same CiscoGuid.", null);
                        interactor.handleCallIntent(incomingCallInfo, intent);
                    }
                    break;

                default:
                    // While any call is ringing or established the intent is not processed; the
                    // active call screen is shown with arguments -1 and 0 and the mutex is freed.
                    interactor.getMutex().lock();
                    if (interactor.getCallConnectionRepository().hasRingingCall() || interactor.getCallConnectionRepository().hasEstablishedCall()) {
                        interactor.displayActiveCallActivity(-1, 0);
                        interactor.getMutex().release();
                    } else {
                        interactor.handleIntent2(intent);
                    }
                    break;
            }
        } catch (Throwable thrown) {
            // Any throwable, checked or not, is rethrown unchanged through sneakyThrow; the throw
            // keyword lets the compiler treat the branch as ending, since sneakyThrow never
            // returns.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at runtime, so the cast checks nothing and the original throwable is thrown
        // as is; the RuntimeException return type exists only so callers can write throw.
        throw (T) thrown;
    }

}
