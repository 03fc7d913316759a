package net.evvotec.sip.domain.usecase

import io.reactivex.rxjava3.core.Single

interface CreateSmsJidUseCase {

    /**
     * Single<*> hides the JID type, so callers must cast the emitted value.
     */
    fun createSmsJid(number: String): Single<*>
}
