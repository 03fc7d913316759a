package net.evvotec.sip.ui.mvp.presenters

import kotlin.math.max
import net.evvotec.sip.domain.model.messaging.Chat

/**
 * Orders the chooser's chats by latest activity (last stanza or draft), newest first. Chats with
 * the same activity time are ordered by jid, so a sorted map keyed by chat keeps every chat.
 */
class ChatKeyComparator : Comparator<Chat> {
    override fun compare(o1: Chat, o2: Chat): Int {
        val t1 = max(o1.lastStanza?.timestamp ?: 0L, o1.draft?.timestamp ?: 0L)
        val t2 = max(o2.lastStanza?.timestamp ?: 0L, o2.draft?.timestamp ?: 0L)
        val byActivity = compareValues(t2, t1)
        return if (byActivity != 0) byActivity else o1.jid.compareTo(o2.jid)
    }
}
