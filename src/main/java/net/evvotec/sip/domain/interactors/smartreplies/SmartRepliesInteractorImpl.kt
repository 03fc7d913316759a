package net.evvotec.sip.domain.interactors.smartreplies

import net.evvotec.sip.domain.usecase.SmartRepliesCloseUseCase
import net.evvotec.sip.domain.usecase.SmartRepliesGetParamMessagesUseCase
import net.evvotec.sip.domain.usecase.SmartRepliesLoadUseCase

/**
 * Each method passes its input unchanged to a single use case, so any behaviour on null or empty
 * lists comes from those use cases.
 */
class SmartRepliesInteractorImpl(
    private val getParamMessagesUseCase: SmartRepliesGetParamMessagesUseCase,
    private val loadUseCase: SmartRepliesLoadUseCase,
    private val closeUseCase: SmartRepliesCloseUseCase
) : SmartRepliesInteractor {

    override fun loadSmartReplies(items: List<SmartRepliesParamMessage>?) =
        loadUseCase.loadSmartReplies(items)

    override fun getParamMessages(items: List<Message>) =
        getParamMessagesUseCase.getSmartRepliesParamMessages(items)

    override fun close() = closeUseCase()
}
