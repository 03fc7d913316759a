package net.evvotec.anymeeting.meeting.ui.features.chat.model

import net.evvotec.anymeeting.meeting.domain.model.chat.ChatRecipient

/**
 * Its one member has an empty default, so implementers need provide nothing.
 */
interface ChatAdapterCallback {
    fun onRecipientClick(recipient: ChatRecipient?) {}
}
