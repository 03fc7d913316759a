/*
 * Models a call transfer as a merged call of type 1 that reports two calls. mergeState tracks
 * progress and picks the status text: 0 with no calls, 1 after setCalls, and 2 once both tracked
 * calls are found finished. setCalls replaces the calls and starts image loading, while
 * updateCallStates merges newer states and advances mergeState.
 */
package net.evvotec.sip.ui.model;

import android.content.Context;

import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.evvotec.sip.domain.interactors.call.ICallContactsInteractor;
import net.evvotec.sip.service.CallState;

public class UiTransferCall extends UiMergedCall {
    public UiTransferCall(Context context, ICallContactsInteractor interactor, ICallDataLoadingListener listener, RequestManager manager) {
        super(context, 1, interactor, listener, manager);
        this.mergeState = 0;
    }

    @Override
    public final void release() {
        cancelLoading();
        this.calls.clear();
        // Clearing the calls and resetting mergeState to 0 returns the model to the state the
        // constructor left it in.
        this.mergeState = 0;
    }

    @Override
    public final void markHeld() {
    }

    @Override
    public final String getStatusText() {
        int state = this.mergeState;
        Context context = this.context;
        return state != 1 ? state != 2 ? "" : context.getString(2132017452) : context.getString(2132017453);
    }

    @Override
    public final String getCallLabel(CallState call) {
        return call.getDisplayText(this.context);
    }

    @Override
    public final String getTitleText() {
        return this.context.getString(2132018262);
    }

    @Override
    public final String getSecondaryText() {
        return null;
    }

    @Override
    public final String getTertiaryText() {
        return null;
    }

    @Override
    public final int getCallCount() {
        return 2;
    }

    @Override
    public final void setCalls(ArrayList calls) {
        cancelLoading();
        // Any pending loading is cancelled before the list is replaced, and images are then loaded
        // for the new calls.
        this.mergeState = 1;
        this.calls = calls;
        loadImages();
    }

    @Override
    public final boolean updateCallStates(List list) {
        ArrayList updated = new ArrayList();
        Iterator<CallState> it = this.calls.iterator();
        int finishedCount = 0;
        while (it.hasNext()) {
            CallState next = it.next();
            long callId = next.callId;
            CallState call = null;
            Iterator<CallState> candidates = list.iterator();
            while (true) {
                if (candidates.hasNext()) {
                    CallState candidate = candidates.next();
                    if (candidate.callId == callId) {
                        call = candidate;
                        break;
                    }
                } else {
                    break;
                }
            }
            // A tracked call that is missing from the new list, or present with status 1, counts
            // as finished. A missing call is kept unchanged rather than dropped, so the list never
            // shrinks here.
            if (call == null) {
                finishedCount++;
                updated.add(next);
            } else {
                if (call.callState == 1) {
                    finishedCount++;
                }
                updated.add(next.mergeWith(call));
            }
        }
        this.calls = updated;
        int state = this.mergeState;
        // The move to state 2 happens only from state 1 and only when exactly two calls are
        // finished, for example one call gone from the list and the other reporting status 1. The
        // subtitle is then rebuilt once.
        if (state == 1 && finishedCount == 2) {
            this.mergeState = 2;
            this.subtitle = buildSubtitle();
        } else if (updated.isEmpty()) {
            this.mergeState = 0;
        }
        // True while any call is tracked; since no call is removed above, this is false only when
        // the list was already empty.
        return !this.calls.isEmpty();
    }
}
