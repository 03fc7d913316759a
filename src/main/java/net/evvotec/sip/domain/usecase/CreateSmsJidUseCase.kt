package net.evvotec.sip.domain.usecase

import io.reactivex.rxjava3.core.Single

interface CreateSmsJidUseCase {

    /**
     * Emits the SMS JID built from the number and the account's SMS domain.
     */
    fun createSmsJid(number: String?): Single<String>
}
