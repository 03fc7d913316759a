/*
 * Pairs a ChatInteraction with the contact behind it, which may be absent, and compares holders by
 * both values.
 */
package net.evvotec.sip.ui.mvp.model.chat

import net.evvotec.sip.domain.model.messaging.ChatInteraction

class UiChatInteractionHolder(
    val chatInteraction: ChatInteraction,
    val uiChatContact: UiChatContact?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UiChatInteractionHolder) return false
        // Holders are equal only when both the interaction and the contact match; two null
        // contacts match.
        return if (this.chatInteraction != other.chatInteraction) false
        else this.uiChatContact == other.uiChatContact
    }

    /**
     * A null contact adds 0, matching how equals treats two nulls.
     */
    override fun hashCode(): Int {
        var result: Int = this.chatInteraction.hashCode()
        result =
            31 * result + (if (this.uiChatContact != null) this.uiChatContact.hashCode() else 0)
        return result
    }

    override fun toString(): String {
        return "UiChatInteractionHolder(chatInteraction=$chatInteraction, uiChatContact=$uiChatContact)"
    }


}
