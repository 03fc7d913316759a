package net.evvotec.sip.domain.usecase

import io.reactivex.rxjava3.internal.operators.single.SingleResumeNext

interface GetSingleContactByJidUseCase {

    /**
     * SingleResumeNext switches to a fallback Single on error, so callers may get a value after a
     * failure.
     */
    fun getSingleContactByJid(jid: String): SingleResumeNext<*>
}
