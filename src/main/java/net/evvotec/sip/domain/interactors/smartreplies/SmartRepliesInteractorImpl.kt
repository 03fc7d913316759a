/*
 * Hands each call straight to one use case, adding only a type filter on the parameter messages.
 */
package net.evvotec.sip.domain.interactors.smartreplies

import net.evvotec.sip.domain.model.smartreplies.SmartRepliesParamMessage
import net.evvotec.sip.domain.usecase.SmartRepliesCloseUseCase
import net.evvotec.sip.domain.usecase.SmartRepliesGetParamMessagesUseCase
import net.evvotec.sip.domain.usecase.SmartRepliesLoadUseCase
import net.evvotec.sip.ui.mvp.model.chat.ChatItem

class SmartRepliesInteractorImpl(
    private val getParamMessagesUseCase: SmartRepliesGetParamMessagesUseCase,
    private val loadUseCase: SmartRepliesLoadUseCase,
    private val closeUseCase: SmartRepliesCloseUseCase
) : SmartRepliesInteractor {

    override fun loadSmartReplies(items: List<SmartRepliesParamMessage>) =
        loadUseCase.loadSmartReplies(items)

    /**
     * filterIsInstance keeps only SmartRepliesParamMessage elements and drops anything else,
     * including nulls, so an unexpected element shortens the list instead of failing a cast.
     */
    override fun getParamMessages(items: List<ChatItem>) =
        getParamMessagesUseCase.getSmartRepliesParamMessages(items).filterIsInstance<SmartRepliesParamMessage>()

    override fun close() = closeUseCase()
}
