package net.evvotec.sip.domain.usecase

import io.reactivex.rxjava3.internal.operators.single.SingleJust
import net.evvotec.sip.domain.model.messaging.ChatWithContact

interface ApplyParticipantRestrictionsToChatUseCase {
    /**
     * SingleJust holds a value computed at call time, so the work runs eagerly, not on
     * subscription.
     */
    fun applyParticipantRestrictions(chatWithContact: ChatWithContact, participants: List<*>): SingleJust<*>
}
