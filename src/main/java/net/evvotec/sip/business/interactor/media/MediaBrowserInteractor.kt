/*
 * Backs a media browser service with an empty catalog and a live media session. attach must run
 * first: it keeps the callback and builds an active session from the callback's context, which
 * getSessionToken then exposes. getRoot always answers the fixed root id, loadChildren always
 * sends an empty list, and onDestroy releases the session and drops both references.
 */
package net.evvotec.sip.business.interactor.media

import android.app.Notification
import android.content.Context
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.MediaSessionCompat
import androidx.media.MediaBrowserServiceCompat

/**
 * Serves MediaBrowserServiceImpl: one browsable root, which has no children, and the media
 * session whose token the service publishes. The session lives from attach to onDestroy.
 */
class MediaBrowserInteractor {

    interface ServiceCallback {
        fun notifyRootChanged(rootId: String)
        fun showForeground(id: Int, notification: Notification)
        fun stopForegroundService(removeNotification: Boolean)
        fun getContext(): Context
    }

    private var callback: ServiceCallback? = null
    private var mediaSession: MediaSessionCompat? = null

    fun attach(callback: ServiceCallback) {
        this.callback = callback
        // The session is marked active as soon as it is built, so the token handed out belongs to
        // a live session.
        mediaSession = MediaSessionCompat(callback.getContext(), SESSION_TAG).apply { isActive = true }
    }

    /**
     * Null before attach and after onDestroy.
     */
    fun getSessionToken(): MediaSessionCompat.Token? = mediaSession?.sessionToken

    /**
     * Package, uid and hints are ignored; every client gets the same root with no extras.
     */
    fun getRoot(clientPackageName: String, clientUid: Int, rootHints: Bundle?): MediaBrowserServiceCompat.BrowserRoot =
        MediaBrowserServiceCompat.BrowserRoot(ROOT_ID, null)

    fun loadChildren(parentId: String, result: MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>>) {
        result.sendResult(ArrayList())
    }

    fun onDestroy() {
        mediaSession?.release()
        mediaSession = null
        callback = null
    }

    companion object {
        const val ROOT_ID = "root"
        private const val SESSION_TAG = "MediaBrowserInteractor"
    }
}
