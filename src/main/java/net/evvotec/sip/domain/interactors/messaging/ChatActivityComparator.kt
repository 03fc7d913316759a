/*
 * Compares pairs by their chat alone and ignores the second element; each chat's time is the later
 * of its stanza and draft timestamps, and a missing one counts as 0.
 */
package net.evvotec.sip.domain.interactors.messaging

import net.evvotec.sip.domain.model.messaging.ChatWithContact
import kotlin.comparisons.compareValues
import kotlin.math.max

/**
 * Orders chats by their latest activity (last stanza or draft), newest first.
 */
class ChatActivityComparator : Comparator<Pair<ChatWithContact, *>> {
    override fun compare(o1: Pair<ChatWithContact, *>, o2: Pair<ChatWithContact, *>): Int {
        val o1Chat = (o1.first).chat
        val t1 = max(
            o1Chat.lastStanza?.timestamp ?: 0L,
            o1Chat.draft?.timestamp ?: 0L
        )

        val o2Chat = (o2.first).chat
        val t2 = max(
            o2Chat.lastStanza?.timestamp ?: 0L,
            o2Chat.draft?.timestamp ?: 0L
        )

        // Reversed arguments put larger times first: t1 = 500 and t2 = 300 give a negative result,
        // so o1 sorts ahead.
        return compareValues(t2, t1)
    }
}
