/*
 * Receives payload-free local broadcasts for a finished login and for a logout, and sends them
 * through static helpers. A subclass registers with register(context) and gets onLoginFinished or
 * onLogout; an action it does not handle and a null intent are both ignored.
 */
package net.evvotec.sip.util.broadcast;

import android.content.Context;
import android.content.Intent;

public abstract class LoginBroadcastReceiver extends BaseBroadcastReceiver {
    private static final String ACTION_LOGIN_FINISHED = "ACTION_LOGIN_FINISHED";
    private static final String ACTION_LOGOUT = "ACTION_LOGOUT";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent == null ? null : intent.getAction();
        if (action == null) {
            return;
        }

        switch (action) {
            case ACTION_LOGIN_FINISHED:
                onLoginFinished();
                break;
            case ACTION_LOGOUT:
                onLogout();
                break;
        }
    }

    public void register(Context context) {
        // Both actions go into one filter, so a single registration receives login and logout.
        super.register(context, ACTION_LOGIN_FINISHED, ACTION_LOGOUT);
    }

    public void unregister(Context context) {
        super.unregister(context);
    }

    protected abstract void onLoginFinished();

    protected abstract void onLogout();

    public static void notifyLoginFinish() {
        sendBroadcast(new Intent(ACTION_LOGIN_FINISHED));
    }

    public static void notifyLogout() {
        sendBroadcast(new Intent(ACTION_LOGOUT));
    }
}
