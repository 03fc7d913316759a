/*
 * Sorts found public channels by title and then by jid, both case-sensitive, with a null channel
 * or field compared as an empty string.
 */
package net.evvotec.sip.ui.mvp.model.chat.search

import net.evvotec.sip.domain.model.messaging.search.FoundPublicChannel

object FoundPublicChannelComparator : Comparator<FoundPublicChannel> {

    override fun compare(o1: FoundPublicChannel?, o2: FoundPublicChannel?): Int {
        var result = (o1?.title ?: "").compareTo(o2?.title ?: "")
        if (result != 0) {
            return result
        }
        result = (o1?.jid ?: "").compareTo(o2?.jid ?: "")
        if (result != 0) {
            return result
        }
        // Equal title and jid give 0, so a sorted set using this comparator keeps only one of
        // them.
        return 0
    }
}
