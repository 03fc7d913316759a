/*
 * Smart-reply loading use case that hands the prepared history messages straight to the provider
 * and returns whatever it yields, adding no filtering or ordering of its own.
 */
package net.evvotec.sip.domain.usecase.impl

import net.evvotec.sip.data.utils.smartreplies.SmartRepliesProvider
import net.evvotec.sip.domain.model.smartreplies.SmartRepliesParamMessage
import net.evvotec.sip.domain.usecase.SmartRepliesLoadUseCase

internal class SmartRepliesLoadUseCaseImpl(
    private val smartRepliesProvider: SmartRepliesProvider
) : SmartRepliesLoadUseCase {

    override fun loadSmartReplies(messages: List<SmartRepliesParamMessage>) =
        smartRepliesProvider.load(messages)
}
