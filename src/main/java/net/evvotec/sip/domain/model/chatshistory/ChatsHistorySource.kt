/*
 * Enum of three chats history source values; ordinals follow declaration order.
 */
package net.evvotec.sip.domain.model.chatshistory

enum class ChatsHistorySource {

    LOCAL,
    RECENTS,
    FEDERATED,

}
