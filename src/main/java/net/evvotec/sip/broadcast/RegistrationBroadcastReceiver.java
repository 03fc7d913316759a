/*
 * Receives the app's local SIP registration broadcasts and passes each one on to every registered
 * listener. registerListener subscribes this receiver through LocalBroadcastManager to five
 * actions and appends the listener. onReceive maps each action to one IRegistrationListener
 * callback, filling in or dropping missing extras per action.
 */
package net.evvotec.sip.broadcast;

import android.content.Context;
import android.content.Intent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.evvotec.sip.domain.model.sip.SipIpVersion;
import net.evvotec.sip.domain.model.sip.UnregistrationFailureReason;

public class RegistrationBroadcastReceiver extends BaseBroadcastReceiver {
    public static final int DEFAULT_VALUE = 0;

    /**
     * No method here removes a listener; callers add and remove theirs, also while an event is delivered.
     */
    public final List<IRegistrationListener> listeners = new CopyOnWriteArrayList<>();

    public final void registerListener(Context context, IRegistrationListener registrationListener) {
        registerLocal(context,
                "net.evvotec.sip.ACTION_REGISTRATION_CHANGED",
                "net.evvotec.sip.ACTION_REGISTRATION_FAILED",
                "net.evvotec.sip.ACTION_REGISTRATION_STARTED",
                "net.evvotec.sip.ACTION_DEREGISTRATION_FAILED",
                "net.evvotec.sip.ACTION_IP_CHANGED_SUCCESS");
        listeners.add(registrationListener);
    }


    @Override
    public final void onReceive(Context context, Intent intent) {
        // With no listeners nothing is decoded, so broadcasts that arrive before the first
        // registerListener, or after all listeners are removed, are dropped.
        if (listeners.isEmpty()) {
            return;
        }

        // A null intent gives a null action, which matches no branch below, so the intent is only
        // read when it is non-null.
        final String action = intent == null ? null : intent.getAction();

        if ("net.evvotec.sip.ACTION_REGISTRATION_CHANGED".equals(action)) {
            // A missing EXTRA_IS_REGISTERED counts as false, so such a broadcast reports
            // onUnregistered.
            if (intent.getBooleanExtra("net.evvotec.sip.EXTRA_IS_REGISTERED", false)) {
                intent.getStringExtra("net.evvotec.sip.EXTRA_USERNAME");
                intent.getStringExtra("net.evvotec.sip.EXTRA_PASSWORD");
                intent.getStringExtra("net.evvotec.sip.EXTRA_DOMAIN");

                // The IP version is null when the extra is absent and is passed on as is, unlike
                // ACTION_IP_CHANGED_SUCCESS, which drops a null value.
                SipIpVersion ipVersion =
                        (SipIpVersion) intent.getSerializableExtra("net.evvotec.sip.EXTRA_IP_VERSION");
                // CopyOnWriteArrayList iterates over a snapshot, so a listener added or removed by
                // a callback takes effect from the next broadcast, and the loop never throws
                // ConcurrentModificationException.
                for (IRegistrationListener listener : listeners) {
                    listener.onRegistered(ipVersion);
                }
            } else {
                for (IRegistrationListener listener : listeners) {
                    listener.onUnregistered();
                }
            }

        } else if ("net.evvotec.sip.ACTION_REGISTRATION_FAILED".equals(action)) {
            for (IRegistrationListener listener : listeners) {
                // A missing exception extra reaches listeners as null.
                listener.onRegistrationFailed(
                        (Throwable) intent.getSerializableExtra("net.evvotec.sip.EXTRA_EXCEPTION"));
            }
        } else if ("net.evvotec.sip.ACTION_DEREGISTRATION_FAILED".equals(action)) {
            for (IRegistrationListener listener : listeners) {
                UnregistrationFailureReason reason =
                        (UnregistrationFailureReason) intent.getSerializableExtra(
                                "net.evvotec.sip.EXTRA_UNREG_FAILURE_REASON");
                // A missing reason falls back to Common, so listeners always get a non-null value.
                if (reason == null) {
                    reason = UnregistrationFailureReason.Common;
                }
                listener.onUnregistrationFailed(reason);
            }
        } else if ("net.evvotec.sip.ACTION_REGISTRATION_STARTED".equals(action)) {
            for (IRegistrationListener listener : listeners) {
                listener.onRegistrationStarted();
            }
        } else if ("net.evvotec.sip.ACTION_IP_CHANGED_SUCCESS".equals(action)) {
            SipIpVersion newIp =
                    (SipIpVersion) intent.getSerializableExtra("net.evvotec.sip.EXTRA_IP_VERSION");
            if (newIp == null) {
                return;
            }
            for (IRegistrationListener listener : listeners) {
                listener.onIpChanged(newIp);
            }
        }
    }

    /**
     * onIpChanged has an empty default, so only listeners that care about IP changes implement it;
     * the other four callbacks are required.
     */
    public interface IRegistrationListener {
        default void onIpChanged(SipIpVersion newIp) {
        }

        void onRegistered(SipIpVersion ipVersion);

        void onUnregistered();

        void onRegistrationStarted();

        void onRegistrationFailed(Throwable exception);

        void onUnregistrationFailed(UnregistrationFailureReason unregistrationFailureReason);
    }
}
