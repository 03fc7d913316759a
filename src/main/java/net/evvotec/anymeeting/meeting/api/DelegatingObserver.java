/*
 * Adapts one LiveData Observer type to two callbacks: the int kind picks the static dispatcher,
 * and target is the object that dispatcher receives.
 */
package net.evvotec.anymeeting.meeting.api;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

public final class DelegatingObserver implements Observer {

    public final int kind;
    public final Object target;

    public DelegatingObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // Forwards the value to the handler selected by kind
    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0:
                // Kind 0 needs target to be a Function1, or the cast throws ClassCastException.
                MeetingStateObserver.MeetingStateLiveData.dispatch((Function1) this.target, value);
                return;
            default:
                // Every non-zero kind lands here, and both target and value are cast.
                ConferenceServiceConnectionObserver.dispatchServiceValue((ConferenceServiceConnectionObserver) this.target, (IBinderConferenceConnection) value);
                return;
        }
    }
}
