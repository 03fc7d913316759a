/*
 * Receives the suggestion a user tapped in the smart replies list.
 */
package net.evvotec.sip.ui.component.adapters.chat.smartreplies

import net.evvotec.sip.domain.model.smartreplies.SmartRepliesSuggestion

interface SmartRepliesClickCallback {
    fun onSmartReplyClicked(suggestion: SmartRepliesSuggestion)
}
