/*
 * Describes a chat-history query as loading, ready with its list of recent chats, or failed with a
 * Throwable. Each state overrides toString to give a short log line.
 */
package net.evvotec.sip.domain.model.chatshistory

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
sealed class QueryState() {
    @StabilityInferred(parameters = 0)
    data object Loading : QueryState() {
        override fun toString(): String {
            return "Loading"
        }
    }

    @StabilityInferred(parameters = 0)
    data class Ready(val result: List<RecentChat>) : QueryState() {
        override fun toString(): String {
            // Logs only the list size, not the chats themselves; for example, three chats give
            // "Ready, received chats count:3".
            return "Ready, received chats count:" + result.size
        }
    }

    @StabilityInferred(parameters = 0)
    data class Error(val error: Throwable) : QueryState() {
        override fun toString(): String {
            // A null message prints as an empty string after the colon.
            return "Error, message:" + (error.message ?: "")
        }
    }
}
