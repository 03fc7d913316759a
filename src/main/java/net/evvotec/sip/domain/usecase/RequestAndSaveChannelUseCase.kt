package net.evvotec.sip.domain.usecase

import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap

interface RequestAndSaveChannelUseCase {

    /**
     * flatMap runs the second step only after the first Single succeeds; an error skips it.
     */
    fun requestAndSaveChannel(jid: String): SingleFlatMap<*>
}
