/*
 * Maps each chat update to its chat jid; input that is not a Chat throws ClassCastException.
 */
package net.evvotec.sip.domain.interactors.messaging

import net.evvotec.sip.domain.model.messaging.Chat

internal object ChannelSearchInteractorAddedToChatsObservable1 {

    fun get(arg: Any): String {
        return (arg as Chat).chatJid
    }
}
