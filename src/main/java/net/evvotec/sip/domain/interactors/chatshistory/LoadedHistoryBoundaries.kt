package net.evvotec.sip.domain.interactors.chatshistory

import net.evvotec.sip.data.datasource.storages.preferences.IChatHistoryTimestampsPrefs
import net.evvotec.sip.domain.model.messaging.Chat

/**
 * Class that holds the timestamp boundaries of loaded chats.
 *
 * All calls that modify the timestamps are synchronized.
 */
class LoadedHistoryBoundaries(val sharedPrefs: IChatHistoryTimestampsPrefs) {

    /**
     * Sets the stored oldest boundary.
     *
     * @param boundary New boundary timestamp.
     */
    @Synchronized
    fun setOldestBoundary(boundary: Long) {
        // The oldest boundary is stored as the forward mark and the newest as the reverse mark.
        // Each setter locks separately, so setting both is not atomic.
        sharedPrefs.setLoadedChatForwardMark(boundary)
    }

    /**
     * Sets the stored newest boundary.
     *
     * @param boundary New boundary timestamp.
     */
    @Synchronized
    fun setNewestBoundary(boundary: Long) {
        sharedPrefs.setLoadedChatReverseMark(boundary)
    }

    class BoundaryExpiredException : Exception()

    class BoundaryNotReached(s: String) : Exception(s)

    class BoundaryNotSetException(s: String) : Exception(s)

    companion object {

        /**
         * Calculate the timestamp of the oldest [Chat] in [history].
         *
         * @param history Chat collection to scan for its timestamp.
         * @return The timestamp of the oldest [Chat], or `0` if the list is empty.
         */
        fun getOldestTimestamp(history: ArrayList<Chat>): Long {
            // Chats at 300, 100 and 200 give 100. An empty list gives 0, which cannot be told
            // apart from a chat stamped 0.
            return history.minOfOrNull { it.lastActivity } ?: 0L
        }

        /**
         * Calculate the timestamp of the latest [Chat] in [history].
         *
         * @param history Chat collection to scan for its timestamp.
         * @return The timestamp of the latest [Chat], or `0` if the list is empty.
         */
        fun getNewestTimestamp(history: ArrayList<Chat>): Long {
            // Chats at 300, 100 and 200 give 300; an empty list gives 0.
            return history.maxOfOrNull { it.lastActivity } ?: 0L
        }
    }
}
