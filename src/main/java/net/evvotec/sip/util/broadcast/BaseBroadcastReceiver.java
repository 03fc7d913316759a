/*
 * Registers and unregisters a receiver for local broadcasts through LocalBroadcastManager or for
 * app-wide broadcasts through the Context, and sends local broadcasts on the application context.
 * One mIsStarted flag serves both kinds of registration, so it records only that some registration
 * is live, and each unregister method acts only while it is set.
 */
package net.evvotec.sip.util.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import net.evvotec.sip.CallScapeWearApp;

/**
 * Base receiver that keeps track of its registration for local and global broadcasts.
 */

public abstract class BaseBroadcastReceiver extends BroadcastReceiver {

    private boolean mIsStarted;

    public BaseBroadcastReceiver() {
        mIsStarted = false;
    }

    protected void registerGlobal(Context context, String... actions) {
        if (context != null) {
            IntentFilter filter = new IntentFilter();
            for (String action : actions) {
                filter.addAction(action);
            }

            // registerReceiver returns the current sticky broadcast or null; it is handed straight
            // to onReceive so the subclass starts from the current state, which means onReceive
            // must accept a null intent.
            Intent stickyBroadcast = context.registerReceiver(this, filter);
            mIsStarted = true;
            onReceive(context, stickyBroadcast);
        }
    }

    protected void register(Context context, String... actions) {
        // Empty varargs still pass this check and register with an empty filter.
        if (actions == null) {
            return;
        }
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context);
        if (manager != null) {
            IntentFilter filter = new IntentFilter();
            for (String action : actions) {
                filter.addAction(action);
            }
            manager.registerReceiver(this, filter);
            mIsStarted = true;
        }
    }

    protected void unregisterGlobal(Context context) {
        if (context != null && mIsStarted) {
            // The flag is cleared before unregistering, so a repeated call becomes a no-op.
            mIsStarted = false;
            context.unregisterReceiver(this);
        }
    }

    protected void unregister(Context context) {
        LocalBroadcastManager manager = getManager(context);
        if (manager != null && mIsStarted) {
            mIsStarted = false;
            manager.unregisterReceiver(this);
        }
    }

    protected static void sendBroadcast(Intent intent) {
        LocalBroadcastManager manager = getManager(CallScapeWearApp.getAppContext());
        if (manager != null) {
            manager.sendBroadcast(intent);
        }
    }

    protected static LocalBroadcastManager getManager(Context context) {
        return context != null ? LocalBroadcastManager.getInstance(context) : null;
    }

    public boolean isStarted() {
        return mIsStarted;
    }


}
