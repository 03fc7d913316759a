package net.evvotec.sip.domain.usecase

import io.reactivex.rxjava3.core.Single

interface SmartRepliesLoadUseCase {
    /**
     * Both the list elements and the result are star-projected, so types are checked only by
     * casts.
     */
    fun loadSmartReplies(messages: List<*>): Single<*>
}
