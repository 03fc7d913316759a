package net.evvotec.sip.domain.usecase

import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap

interface RequestAndSaveCompanySmsGroupUseCase {
    /**
     * The second step waits for the first value; an upstream error means it never runs.
     */
    fun requestAndSaveCompanySmsGroup(jid: String): SingleFlatMap<*>
}
