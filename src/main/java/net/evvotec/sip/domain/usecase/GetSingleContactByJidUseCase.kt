package net.evvotec.sip.domain.usecase

import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.domain.model.contact.newcontact.Contact

interface GetSingleContactByJidUseCase {

    /**
     * Switches to a fallback lookup on error, so callers may get a value after a failure.
     */
    fun getSingleContactByJid(jid: String): Single<Contact>

    operator fun invoke(jid: String): Single<Contact> = getSingleContactByJid(jid)
}
