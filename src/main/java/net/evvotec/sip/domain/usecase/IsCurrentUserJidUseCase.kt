package net.evvotec.sip.domain.usecase

import io.reactivex.rxjava3.internal.operators.single.SingleMap

interface IsCurrentUserJidUseCase {
    /**
     * Unlike isConferenceJid, the answer needs a subscription because it arrives through
     * SingleMap.
     */
    fun isCurrentUserJid(jid: String): SingleMap<*>
}
