/*
 * Forwards sync start and finish broadcasts to the single listener passed to the constructor. Any
 * other action, or a null intent, is ignored.
 */
package net.evvotec.sip.broadcast;

import android.content.Context;
import android.content.Intent;

public class SyncBroadcastReceiver extends BaseBroadcastReceiver {

    public static final int DEFAULT_VALUE = 0;

    public final ISyncListener listener;

    public SyncBroadcastReceiver(ISyncListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        final String action = intent == null ? null : intent.getAction();
        if ("net.evvotec.sip.ACTION_SYNC_FINISHED".equals(action)) {
            // Whether EXTRA_SYNC_ERROR is present picks the callback, not its value. A finish
            // intent carrying the extra as false still calls onSyncFinished(false), while one
            // without it calls onSyncSucceeded.
            if (intent.hasExtra("net.evvotec.sip.EXTRA_SYNC_ERROR")) {
                listener.onSyncFinished(
                        intent.getBooleanExtra("net.evvotec.sip.EXTRA_SYNC_ERROR", false));
            } else {
                listener.onSyncSucceeded();
            }
        } else if ("net.evvotec.sip.ACTION_SYNC_STARTED".equals(action)) {
            listener.onSyncStarted();
        }
    }

    public interface ISyncListener {
        void onSyncStarted();

        void onSyncFinished(boolean isError);

        void onSyncSucceeded();
    }

}
