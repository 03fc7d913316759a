/*
 * Passes only those affiliation updates that set the signed-in user's affiliation in a chat to
 * NONE, so observeLeftChannels reports the channels the user was removed from.
 */
package net.evvotec.sip.domain.interactors.messaging

import io.reactivex.rxjava3.functions.Predicate
import net.evvotec.sip.domain.model.messaging.Affiliation
import net.evvotec.sip.domain.model.messaging.MessageAffiliationUpdate
import net.evvotec.sip.utils.messaging.JidUtils

internal class ChannelSearchInteractorCurrentUserRemovedObservable1(val interactor: ChannelSearchInteractor) : Predicate<MessageAffiliationUpdate> {

    override fun test(update: MessageAffiliationUpdate): Boolean {
        // The jid is read again for each update, so a change of signed-in user applies from the
        // next update on.
        val currentUserJid = interactor.getSearchQuery()
        // The mapper stores the affected participant's jid in the update's subject field.
        if (JidUtils.isSameBareJid(update.subject, currentUserJid)) {
            val affiliation: Affiliation = Affiliation.NONE
            if (update.affiliation == affiliation) {
                return true
            }
        }
        return false
    }
}
