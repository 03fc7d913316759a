/*
 * Display state for one company SMS chat row; group is the only var, so it can be reassigned after
 * construction.
 */
package net.evvotec.sip.ui.mvp.model.chat

data class CompanySmsChatUi(
    val jid: String,
    val name: String,
    val details: CharSequence,
    val isMuted: Boolean,
    val unreadCount: Int,
    val lastMessageTime: String?,
    val typingUsers: Collection<String>,
    val lastMessageTimeStamp: Long?,
    var group: CompanySmsGroupUi?,
    val markedAsUnread: Boolean
    , val isPinned: Boolean = false
)
