/*
 * Holds the user's own presence, restored from preferences on first read and saved on each change,
 * plus an in-memory map of other contacts' presences keyed by JID. The last-seen time goes through
 * preferences behind Rx wrappers.
 */
package net.evvotec.sip.data.datasource.storages

import net.evvotec.sip.data.datasource.storages.preferences.ISharedPrefs
import net.evvotec.sip.domain.model.messaging.Presence
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger
import rx.Completable
import rx.Single

class PresenceStorage(
    val sharedPrefs: ISharedPrefs
) : IPresenceStorage {

    private val logger by lazyLogger(AppSoftwareLevel.DataSource.Storage, AppFeature.User.Presence)

    /**
     * Memory only, kept in insertion order, and empty for each new instance.
     */
    private val presenceByJid: LinkedHashMap<String, Presence> = LinkedHashMap()
    private lateinit var currentPresence: Presence

    /**
     * Single.just reads preferences when this method is called, not at subscription.
     */
    override fun getLastSeenTime(): Single<Long?> = Single.just(sharedPrefs.getPresenceOfflineModeStartTime())

    override fun getCurrentPresence(): Presence {
        if (!::currentPresence.isInitialized) {
            val statusCode = sharedPrefs.getLastUserPresenceStatus()
            val statusMessage = sharedPrefs.getLastUserMood()

            // A stored code outside the Status range, such as a negative one, falls back to
            // OFFLINE.
            val status = if (statusCode >= 0 && statusCode < Presence.Status.values().size) {
                Presence.Status.values()[statusCode]
            } else {
                Presence.Status.OFFLINE
            }
            currentPresence = Presence.of(status, statusMessage)
        }

        return currentPresence
    }

    override fun setCurrentPresence(presence: Presence) {
        val verboseCurrentPresence = logger.formatHidden(presence)

        logger.logDebug(
            "[Current User Presence updated to:$verboseCurrentPresence]",
            AppFeature.User.Presence
        )
        currentPresence = presence

        // Saved by ordinal, so reading it back depends on the Status order staying the same.
        sharedPrefs.setLastUserPresenceStatus(presence.status.ordinal)
        sharedPrefs.setLastUserMood(presence.note)
    }

    override fun setLastSeenTime(lastSeenTime: Long): Completable {
        // The write happens only when the Completable is subscribed.
        return Completable.fromAction {
            sharedPrefs.setPresenceOfflineModeStartTime(lastSeenTime)
        }
    }

    override fun getPresence(jid: String): Presence? {
        return presenceByJid[jid]
    }

    override fun putPresence(jid: String, presence: Presence) {
        presenceByJid[jid] = presence
    }

    /**
     * Returns the map's live values view, which reflects later putPresence calls.
     */
    override fun getAllPresences(): Iterable<Presence> = presenceByJid.values

    override fun getKnownJids(): Iterable<String> {
        return presenceByJid.keys
    }
}
