package net.evvotec.sip.di.application.user.notifications;

import dagger.Subcomponent;

import net.evvotec.sip.broadcast.NotificationBroadcastReceiver;

@NotificationsScope
@Subcomponent
public interface NotificationsComponent {
    void injectNotificationBroadcastReceiver(NotificationBroadcastReceiver notificationBroadcastReceiver);
}
