/*
 * Wraps a subscriber and a rollouts state so that a call into RolloutsStateSubscriptionsHandler
 * can be handed to an executor and run later. The variant fixes at construction which static
 * method runs, and the subscriber and state are passed through unchanged.
 */
package app.remoteconfig.rollouts;

import com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;

public final class RolloutsStateRunnable implements Runnable {
    public final int variant;
    public final RolloutsState state;
    public final RolloutsStateSubscriber subscriber;

    public RolloutsStateRunnable(RolloutsStateSubscriber rolloutsStateSubscriber, RolloutsState rolloutsState, int i) {
        this.variant = i;
        this.subscriber = rolloutsStateSubscriber;
        this.state = rolloutsState;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.variant;
        RolloutsState rolloutsState = this.state;
        RolloutsStateSubscriber rolloutsStateSubscriber = this.subscriber;
        switch (i) {
            case 0:
                RolloutsStateSubscriptionsHandler.c(rolloutsStateSubscriber, rolloutsState);
                return;
            // Any variant other than 0, not only 1, ends up calling b.
            default:
                RolloutsStateSubscriptionsHandler.b(rolloutsStateSubscriber, rolloutsState);
                return;
        }
    }
}
