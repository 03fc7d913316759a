/*
 * Summary values: optional name, description, optional last message time, unread count.
 */
package net.evvotec.sip.ui.mvp.model.chat

data class CompanySmsItemUi(
    val name: String?,
    val description: String,
    val lastMessageTime: Long?,
    val unreadCount: Int
)
