/*
 * Models a conference call for the UI as a list of CallStates moving through merge states 0 to 4,
 * and picks the call title from that state. setCalls starts a merge (state 1), and updateCalls
 * folds each new batch of call states into the tracked list, then advances or resets the state.
 * markHeld moves to 3 and resetState returns to 0. After each update it rebuilds the avatar, the
 * placeholder or all images, depending on what changed.
 */
package net.evvotec.sip.ui.model;

import android.content.Context;

import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import net.evvotec.sip.domain.interactors.call.ICallContactsInteractor;
import net.evvotec.sip.service.CallState;
import net.evvotec.sipdata.utils.TextUtil;
import net.evvotec.sipdata.utils.time.TimeUtils;

public class UiConferenceCall extends UiMergedCall {
    /**
     * Always passes 1 as the type to UiMergedCall, the same value getCallType returns, and starts
     * in merge state 0.
     */
    public UiConferenceCall(Context context, ICallContactsInteractor iCallContactsInteractor, UiCall.ICallDataLoadingListener iCallDataLoadingListener, RequestManager requestManager) {
        super(context, 1, iCallContactsInteractor, iCallDataLoadingListener, requestManager);
        this.mergeState = 0;
    }

    @Override // net.evvotec.sip.ui.model.UiCall
    public final void resetState() {
        // Cancels image-loading subscriptions and empties callMap before the calls list is
        // cleared.
        clearMergedState();
        this.calls.clear();
        this.mergeState = 0;
    }

    @Override // net.evvotec.sip.ui.model.UiCall
    public final String getCallTitle() {
        // Merge state 0, and any value outside 1 to 4, gives an empty title.
        int state = this.mergeState;
        Context context = this.context;
        if (state == 1) {
            return context.getString(2132017443);
        }
        if (state == 2) {
            // While any call is in state 5, the pending string is shown instead of the running
            // duration.
            if (hasPendingCall()) {
                return context.getString(2132017446);
            }
            long started = this.startTime;
            // Elapsed whole seconds since the earliest call started: a startTime 65000 ms before
            // now passes 65 to formatDuration.
            return context.getString(2132017442, TimeUtils.Companion.formatDuration((System.currentTimeMillis() - started) / 1000L));
        }
        if (state == 3) {
            return context.getString(2132017445);
        }
        return state != 4 ? "" : context.getString(2132017444);
    }

    @Override // net.evvotec.sip.ui.model.UiCall
    public final String getDisplayName() {
        return this.context.getString(2132018261);
    }

    @Override // net.evvotec.sip.ui.model.UiCall
    public final String getDetail() {
        return null;
    }

    @Override // net.evvotec.sip.ui.model.UiCall
    public final String getExtra() {
        return null;
    }

    @Override // net.evvotec.sip.ui.model.UiCall
    public final int getCallType() {
        return 1;
    }

    @Override // net.evvotec.sip.ui.model.UiMergedCall
    public final String getCallLabel(CallState callState) {
        return callState.getDisplayName(this.context);
    }

    @Override // net.evvotec.sip.ui.model.UiMergedCall
    public final void setCalls(ArrayList arrayList) {
        clearMergedState();
        this.mergeState = 1;
        this.calls = arrayList;
        Collections.sort(arrayList);
        // loadImages clears merged state again, recomputes startTime and restarts contact loading
        // for the new list.
        loadImages();
    }

    @Override // net.evvotec.sip.ui.model.UiMergedCall
    public final void markHeld() {
        // Holding keeps the calls list as is; only the placeholder is rebuilt, and only when
        // callType is 1.
        this.mergeState = 3;
        if (this.callType == 1) {
            this.placeholder = createPlaceholder();
        }
    }

    @Override // net.evvotec.sip.ui.model.UiCall
    public final boolean updateCalls(List list) {
        ArrayList arrayList = new ArrayList();
        // Read before calls can be replaced, so that in state 2 a change in pending status can be
        // detected.
        boolean hadPendingCall = hasPendingCall();
        int conferenceCount = 0;
        int knownCount = 0;
        int activeCount = 0;
        boolean addressChanged = false;
        boolean nameChanged = false;
        // Known calls are always kept and merged with their tracked copy. Unknown calls are kept
        // only if they are in the conference, and every other call is left out of the new list.
        for (CallState callState : (List<CallState>) list) {
            boolean hasCall = hasCall(callState.callId);
            int state = callState.callState;
            boolean inConference = callState.isCallInConference;
            if (hasCall) {
                knownCount++;
                if (inConference) {
                    conferenceCount++;
                }
                // A call counts as active unless its state is 1; the same rule applies to new
                // conference calls below.
                if (state != 1) {
                    activeCount++;
                }
                long callId = callState.callId;
                CallState existing = null;
                Iterator it = this.calls.iterator();
                while (it.hasNext()) {
                    CallState candidate = (CallState) it.next();
                    if (candidate.callId == callId) {
                        existing = candidate;
                        break;
                    }
                }
                // Falls back to the incoming state when no tracked copy has this id.
                if (existing == null) {
                    arrayList.add(callState);
                } else {
                    // Address and name differences between the tracked and incoming copies decide
                    // below how much image work is redone.
                    if (!TextUtil.contentEquals(existing.address, callState.address)) {
                        addressChanged = true;
                    }
                    if (!TextUtil.contentEquals(existing.contactName, callState.contactName)) {
                        nameChanged = true;
                    }
                    // The result of mergeWith takes the tracked copy's place in the new list.
                    arrayList.add(existing.mergeWith(callState));
                }
            } else if (inConference) {
                conferenceCount++;
                if (state != 1) {
                    activeCount++;
                }
                arrayList.add(callState);
            }
        }
        int previousState = this.mergeState;
        boolean stateChanged = false;
        boolean callsChanged = false;
        // From idle or ending, a conference forms once more than one call is in it: two
        // in-conference calls move the state to 2, and the new list is adopted.
        if (previousState == 0 || previousState == 4) {
            if (conferenceCount > 1) {
                this.calls = arrayList;
                this.mergeState = 2;
                callsChanged = true;
            }
        } else if (previousState == 1) {
            // In state 1, a change is seen only as a different count of known calls; new untracked
            // calls do not count toward it.
            callsChanged = knownCount != this.calls.size();
            // Fewer than two active calls abandons the merge and empties calls, so updateCalls
            // returns false.
            if (activeCount < 2) {
                this.mergeState = 0;
                this.calls.clear();
                callsChanged = false;
            } else if (conferenceCount > 1) {
                this.mergeState = 2;
                this.calls = arrayList;
                stateChanged = true;
            }
        } else if (previousState == 2) {
            callsChanged = knownCount != this.calls.size();
            // The new list is adopted first, so hasPendingCall below tests the updated calls
            // against hadPendingCall.
            this.calls = arrayList;
            stateChanged = hadPendingCall != hasPendingCall();
            // Losing either the second active call or the second conference member ends the
            // conference, and clear empties the list just adopted.
            if (activeCount < 2 || conferenceCount < 2) {
                stateChanged = false;
                this.mergeState = 0;
                this.calls.clear();
                callsChanged = false;
            }
        } else if (previousState == 3) {
            // A held conference keeps its old list; only when no call is active does it move to 4.
            if (activeCount == 0) {
                this.mergeState = 4;
                stateChanged = true;
            }
        }
        // A count or address change reloads everything. Otherwise a state change with callType 1
        // rebuilds only the placeholder, and that wins over a name change. A name change alone
        // rebuilds only the avatar.
        if (!callsChanged && !addressChanged) {
            if (stateChanged && this.callType == 1) {
                this.placeholder = createPlaceholder();
            } else if (nameChanged) {
                this.avatar = createAvatar();
            }
        } else {
            loadImages();
        }
        // True while at least one call is tracked; false after any of the resets above.
        return !this.calls.isEmpty();
    }

    /**
     * Linear scan; an empty list has no pending call.
     */
    public final boolean hasPendingCall() {
        Iterator it = this.calls.iterator();
        while (it.hasNext()) {
            if (((CallState) it.next()).callState == 5) {
                return true;
            }
        }
        return false;
    }

    /**
     * Lets subclasses pass their own type instead of 1, and leaves mergeState at its default of 0.
     */
    public UiConferenceCall(Context context, int type, ICallContactsInteractor iCallContactsInteractor, UiCall.ICallDataLoadingListener iCallDataLoadingListener, RequestManager requestManager) {
        super(context, type, iCallContactsInteractor, iCallDataLoadingListener, requestManager);
    }
}
