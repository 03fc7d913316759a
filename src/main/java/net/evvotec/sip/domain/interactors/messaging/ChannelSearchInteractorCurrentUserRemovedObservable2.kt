/*
 * Maps a filtered affiliation update to the jid of the chat the user left.
 */
package net.evvotec.sip.domain.interactors.messaging

import net.evvotec.sip.domain.model.messaging.MessageAffiliationUpdate

internal object ChannelSearchInteractorCurrentUserRemovedObservable2 {

    fun get(it: Any): String {
        return (it as MessageAffiliationUpdate).chatJid
    }
}
