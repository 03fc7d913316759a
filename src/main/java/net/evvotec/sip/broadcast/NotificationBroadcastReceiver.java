/*
 * Receiver for notification actions that hands matching intents to an interactor taken from the
 * logged-in user's component graph. It checks the session on every broadcast, because a session
 * that was active at construction may have ended. Without a session it opens LoginActivity
 * instead, and without an app component at construction it ignores every broadcast.
 */
package net.evvotec.sip.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import javax.inject.Inject;

import net.evvotec.sip.CallScapeApp;
import net.evvotec.sip.di.application.AppComponent;
import net.evvotec.sip.di.application.user.UserSessionManager;
import net.evvotec.sip.domain.interactors.notifications.INotificationsBroadcastInteractor;
import net.evvotec.sip.ui.LoginActivity;

public class NotificationBroadcastReceiver extends BroadcastReceiver {

    /**
     * Null only when no app component existed at construction, and it then stays null for the life
     * of this instance.
     */
    public final UserSessionManager userSessionManager;

    @Inject
    public INotificationsBroadcastInteractor notificationsBroadcastInteractor;

    /**
     * Injection happens only when an app component exists and a session is active at construction.
     * Otherwise notificationsBroadcastInteractor is injected on the first receive with an active session.
     */
    public NotificationBroadcastReceiver() {
        AppComponent appComponent = CallScapeApp.appComponent;
        if (appComponent != null) {
            userSessionManager = appComponent.getUserSessionManager();
            if (userSessionManager.checkSession()) {
                userSessionManager.getUserComponent().getNotificationsComponent().injectNotificationBroadcastReceiver(this);
            }
        } else {
            userSessionManager = null;
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (userSessionManager == null) {
            return;
        }
        if (!userSessionManager.checkSession()) {
            Intent loginScreen = new Intent(context, LoginActivity.class);
            // A receiver's context is not an activity, so Android requires FLAG_ACTIVITY_NEW_TASK
            // to start an activity from it.
            loginScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(loginScreen);
            return;
        }
        if (notificationsBroadcastInteractor == null) {
            userSessionManager.getUserComponent().getNotificationsComponent().injectNotificationBroadcastReceiver(this);
        }
        // Intents that the interactor does not recognise as notification actions are ignored.
        // Recognised ones are handled first, and their notification is cancelled afterwards.
        if (notificationsBroadcastInteractor.isNotificationAction(intent)) {
            notificationsBroadcastInteractor.handleNotificationIntent(intent);
            notificationsBroadcastInteractor.cancelNotification(intent);
        }
    }
}
