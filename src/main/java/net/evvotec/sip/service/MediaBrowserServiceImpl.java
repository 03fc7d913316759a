/*
 * Exposes a media browser service whose browsing behaviour comes from a media browser interactor.
 * That interactor also calls back into this service to refresh the root, enter or leave the
 * foreground and obtain a context. The interactor is injected from a media service component built
 * lazily on first use. If no user session is available then, the component stays null, the
 * lifecycle and browse callbacks skip their work and onGetRoot returns null.
 */
package net.evvotec.sip.service;

import android.app.Notification;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.media.MediaBrowserServiceCompat;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

import net.evvotec.sip.business.interactor.media.MediaBrowserInteractor;
import net.evvotec.sip.di.application.user.mediaservice.MediaServiceComponent;

public class MediaBrowserServiceImpl extends MediaBrowserServiceCompat implements MediaBrowserInteractor.ServiceCallback {


    public MediaBrowserInteractor interactor;

    /**
     * The lazy value is computed only once, so a session that starts after the first readiness
     * check still leaves this service without a component.
     */
    private final Lazy<MediaServiceComponent> userComponentLazy = LazyKt.lazy(UserComponentProvider.INSTANCE);

    private boolean isUserComponentReady() {
        return userComponentLazy.getValue() != null;
    }

    @Override
    public BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle rootHints) {
        // A null root refuses the connecting client.
        return isUserComponentReady() ? interactor.getRoot(clientPackageName, clientUid, rootHints) : null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (isUserComponentReady()) {
            MediaServiceComponent userComponent = userComponentLazy.getValue();
            if (userComponent != null) {
                userComponent.inject(this);
            }
            interactor.attach(this);
            MediaSessionCompat.Token sessionToken = interactor.getSessionToken();
            if (sessionToken != null) {
                setSessionToken(sessionToken);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isUserComponentReady()) {
            interactor.onDestroy();
        }
    }

    @Override
    public void onLoadChildren(String parentId, Result<List<MediaBrowserCompat.MediaItem>> result) {
        if (isUserComponentReady()) {
            interactor.loadChildren(parentId, result);
        }
    }

    @Override
    public void notifyRootChanged(String rootId) {
        notifyChildrenChanged(rootId);
    }

    @Override
    public void showForeground(int id, Notification notification) {
        startForeground(id, notification);
    }

    @Override
    public void stopForegroundService(boolean removeNotification) {
        stopForeground(removeNotification);
        // The service is stopped only when the notification is removed as well; otherwise it keeps
        // running after leaving the foreground.
        if (removeNotification) {
            stopSelf();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
