/*
 * Sends and receives local broadcasts that carry a CallsList snapshot whenever the set of calls
 * changes. Subclasses implement onCallsChange; notifyCallsChange both broadcasts the list and
 * updates the current-call notification.
 */
package net.evvotec.sip.util.broadcast;

import android.content.Context;
import android.content.Intent;

import net.evvotec.sip.util.CallsList;
import net.evvotec.sip.util.notification.NotificationUtils;

public abstract class CallChangeReceiver extends BaseBroadcastReceiver {

    private static final String EXTRA_CALLS = "calls";
    private static final String ACTION_CALLS_CHANGE = "net.serverdata.ringscape.ACTION_CALLS_CHANGE";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent == null ? null : intent.getAction();
        if (action == null) {
            return;
        }

        switch (action) {
            case ACTION_CALLS_CHANGE:
                // Yields null if the sender left out the extra.
                onCallsChange((CallsList) intent.getParcelableExtra(EXTRA_CALLS));
                break;
        }
    }

    public void register(Context context) {
        register(context, ACTION_CALLS_CHANGE);
    }

    public void unregister(Context context) {
        super.unregister(context);
    }

    public abstract void onCallsChange(CallsList callsList);

    public static void notifyCallsChange(CallsList callsList) {
        Intent intent = new Intent(ACTION_CALLS_CHANGE);
        // A null list is sent as an empty CallsList, but the next call to NotificationUtils still
        // receives the original value, which may be null.
        intent.putExtra(EXTRA_CALLS, callsList == null ? new CallsList() : callsList);
        sendBroadcast(intent);
        NotificationUtils.notifyCurrentCall(callsList);
    }
}
