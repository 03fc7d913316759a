/*
 * Closed set of company SMS group states, so a when over it can be exhaustive: a partial update, a
 * full group, or a removal known only by JID.
 */
package net.evvotec.sip.data.model.messaging.xmpp

sealed class CompanySmsGroupEntity {
    data class GroupUpdate(
        val jid: String,
        val name: String?,
        val phone: String?,
        val memberJids: Collection<String>?
    ) : CompanySmsGroupEntity()

    /**
     * memberJids and chats are vars, so they can be replaced after construction, and their entries
     * may be null.
     */
    data class Group(
        val jid: String,
        val name: String,
        val phone: String,
        var memberJids: Collection<String?>,
        var chats: List<Pair<String, String>?>
    ) : CompanySmsGroupEntity()

    data class RemovedGroup(
        val jid: String
    ) : CompanySmsGroupEntity()
}
