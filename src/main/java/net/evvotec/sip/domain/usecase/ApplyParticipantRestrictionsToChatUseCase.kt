package net.evvotec.sip.domain.usecase

import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.domain.model.messaging.ChatWithContact

interface ApplyParticipantRestrictionsToChatUseCase {
    /**
     * The restrictions are computed at call time, so the work runs eagerly, not on subscription.
     */
    fun applyParticipantRestrictions(chatWithContact: ChatWithContact, participants: List<Contact>): Single<ChatWithContact>
}
