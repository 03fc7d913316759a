/*
 * Sorts chats newest first by draft or last stanza time, and falls back to the chat name, ignoring
 * case, when both times are equal.
 */
package net.evvotec.sip.ui.mvp.model.chat.search

import net.evvotec.sip.domain.model.messaging.ChatWithContact

object ChatRecentComparator : Comparator<ChatWithContact>  {

    override fun compare(o1: ChatWithContact?, o2: ChatWithContact?): Int {
        // The times are read crosswise so the order runs newest first: o1 at 200 and o2 at 100
        // give 100 < 200, so -1 puts o1 first.
        val dateFirst = getComparableDate(o2)
        val dateSecond = getComparableDate(o1)
        return if (dateFirst < dateSecond) {
            -1
        } else if (dateFirst > dateSecond) {
            1
        } else {
            (o1?.chat?.name ?: "").compareTo(o2?.chat?.name ?: "", ignoreCase = true)
        }
    }

    // A non-empty draft's time wins over the last stanza's time.
    private fun getComparableDate(chat: ChatWithContact?): Long {
        val draft = chat?.chat?.draft?.takeUnless { it.isEmpty() }?.timestamp
        // A null chat, or one with neither time, counts as 0.
        return draft ?: chat?.chat?.lastStanza?.timestamp ?: 0
    }
}
