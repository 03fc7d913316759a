/*
 * Base class for Android services that must run in the foreground. onCreate makes sure a silent,
 * minimum-importance notification channel exists under the subclass's channel id, then has the
 * delegate start the foreground state, and only then marks the service ready. A stopService call
 * that arrives before that point is stored and replayed at the end of onCreate. Both onCreate and
 * stopService synchronize on the instance, so the ready flag and the pending intent are read and
 * written consistently. onDestroy drops whatever the delegate's handler still has queued.
 */
package net.evvotec.sip.ui.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.graphics.Color;

import net.serverdata.ringscape.R;
import net.evvotec.sip.data.datasource.xmpp.wrappers.ServiceWrapper;
import net.evvotec.sip.service.ForegroundServiceDelegate;

public abstract class BaseForegroundService extends Service {
    public static final int INITIAL_STATE = 0;
    public boolean ready = false;
    /**
     * Built with this service; its handler is emptied in onDestroy so queued work cannot run
     * against a destroyed service.
     */
    public final ForegroundServiceDelegate delegate = new ForegroundServiceDelegate(this, new ServiceWrapper(this, 2));
    public Intent pendingStopIntent;

    @Override
    public synchronized void onCreate() {
        NotificationManager mgr = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
        if (mgr != null) {
            String id = getChannelId();

            // A channel is created only when none exists for the id, and Android keeps an existing
            // channel's settings, so edits to the setup below reach only devices that have never
            // created it.
            if (mgr.getNotificationChannel(id) == null) {
                NotificationChannel notificationChannel =
                        new NotificationChannel(id, getString(R.string.notification_channel_name_info),
                                NotificationManager.IMPORTANCE_MIN);

                // Configure the notification channel.
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.GREEN);
                notificationChannel.enableVibration(false);
                // A null sound and audio attributes make the channel silent.
                notificationChannel.setSound(null, null);
                notificationChannel.setShowBadge(false);
                mgr.createNotificationChannel(notificationChannel);
            }
        }
        super.onCreate();
        // Foreground start happens after the channel exists, because the delegate's notification
        // presumably posts to that channel id.
        delegate.startForeground();
        ready = true;
        // A stop requested before the service was ready is carried out now.
        if (pendingStopIntent != null) {
            stopService(pendingStopIntent);
        }
    }

    public abstract String getChannelId();

    public abstract void initForeground();

    /**
     * Stops this service. A request made before onCreate has finished is deferred by stopService.
     */
    public void stopServiceAction() {
        stopService(new Intent(this, getClass()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message on the delegate's handler.
        delegate.getHandler().removeCallbacksAndMessages(null);
    }

    @Override
    public final synchronized boolean stopService(Intent name) {
        // While not ready, only the latest intent is kept and false is returned; onCreate later
        // passes it back here, now with ready set.
        if (!ready) {
            pendingStopIntent = name;
            return false;
        }
        return super.stopService(name);
    }
}
