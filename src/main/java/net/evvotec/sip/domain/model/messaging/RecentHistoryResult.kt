/*
 * Holds recent chat history as a mutable copy of the given chats, plus federated channel JIDs,
 * which default to empty.
 */
package net.evvotec.sip.domain.model.messaging

class RecentHistoryResult(chats: List<Chat>, val federatedChannelJids: List<String> = emptyList()) {
    val list: ArrayList<Chat> = ArrayList(chats)

    /**
     * Returns the same object as list, so changes made through list show here.
     */
    val chats: List<Chat>
        get() = list
}
