/*
 * Dagger subcomponent under NotificationsScope that fills the injectable members of the
 * notification broadcast receiver and of the notification trampoline activity, each through its
 * own method.
 */
package net.evvotec.sip.di.application.user.notifications;

import dagger.Subcomponent;

import net.evvotec.sip.broadcast.NotificationBroadcastReceiver;
import net.evvotec.sip.ui.NotificationTrampolineActivity;

@NotificationsScope
@Subcomponent
public interface NotificationsComponent {
    void injectNotificationBroadcastReceiver(NotificationBroadcastReceiver notificationBroadcastReceiver);
    void inject(NotificationTrampolineActivity notificationTrampolineActivity);
}
