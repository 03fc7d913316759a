/*
 * Base for receivers that register themselves either with LocalBroadcastManager, for broadcasts
 * sent within this app process, or with the Context for system broadcasts. Both kinds of
 * registration set the same registered flag, and either unregister method clears it, so callers
 * must pair registerLocal with unregisterLocal and the global registrations with unregister.
 */
package net.evvotec.sip.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public abstract class BaseBroadcastReceiver extends BroadcastReceiver {

    public boolean registered = false;

    /**
     * Does nothing when context is null, so the broadcast is silently not sent.
     */
    public static void sendLocalBroadcast(Context context, Intent intent) {
        LocalBroadcastManager localBroadcastManager = context != null ? LocalBroadcastManager.getInstance(context) : null;
        if (localBroadcastManager != null) {
            localBroadcastManager.sendBroadcast(intent);
        }
    }

    /**
     * Unlike the other methods, this one does not check context for null.
     */
    public void registerLocal(Context context, String... actions) {
        LocalBroadcastManager appLocalBroadcastManager = LocalBroadcastManager.getInstance(context);
        IntentFilter intentFilter = new IntentFilter();
        for (String action : actions) {
            intentFilter.addAction(action);
        }
        appLocalBroadcastManager.registerReceiver(this, intentFilter);
        registered = true;
    }

    public final void registerGlobal(Context context, String... actions) {
        if (context != null) {
            IntentFilter intentFilter = new IntentFilter();
            for (String action : actions) {
                intentFilter.addAction(action);
            }
            Intent initialIntent;
            // From Android 13 on, the receiver is registered as not exported, so only broadcasts
            // from the system or this app reach it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                initialIntent = context.registerReceiver(this, intentFilter,
                        Context.RECEIVER_NOT_EXPORTED);
            } else {
                //noinspection UnspecifiedRegisterReceiverFlag
                initialIntent = context.registerReceiver(this, intentFilter);
            }
            registered = true;
            // registerReceiver returns the latest sticky broadcast matching the filter, or null
            // when there is none. Handing it to onReceive lets a subclass act on the current state
            // at once, so every subclass's onReceive must accept a null intent.
            onReceive(context, initialIntent);
        }
    }

    /**
     * Registers for system broadcasts; subclasses that know their own actions override it.
     */
    public void register(Context context, String... actions) {
        registerGlobal(context, actions);
    }

    public final void registerActions(Context context, String... actions) {
        registerGlobal(context, actions);
    }

    /**
     * Counterpart of register: a receiver that is not registered is left alone, so a second call
     * does nothing.
     */
    public void unregister(Context context) {
        if (context != null && registered) {
            registered = false;
            context.unregisterReceiver(this);
        }
    }

    public void unregisterLocal(Context context) {
        LocalBroadcastManager localBroadcastManager = context != null ? LocalBroadcastManager.getInstance(context) : null;
        if (localBroadcastManager != null && registered) {
            registered = false;
            localBroadcastManager.unregisterReceiver(this);
        }
    }
}
