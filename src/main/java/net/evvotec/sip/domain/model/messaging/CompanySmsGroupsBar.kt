/*
 * Summary counts, optional last message time, name and phone for a groups bar.
 */
package net.evvotec.sip.domain.model.messaging

data class CompanySmsGroupsBar(
    val groupsCount: Int,
    val unreadCount: Int,
    val lastMessageTime: Long?,
    val name: String,
    val phone: String,
)
