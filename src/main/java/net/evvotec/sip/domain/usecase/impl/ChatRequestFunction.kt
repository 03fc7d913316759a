/*
 * Turns a chat jid into an RxJava chain built with SingleFlatMap and returns it untyped as Any.
 * Mode 0 first clears the chat's history and then runs the channel request. Any other mode waits
 * on authentication changes, then runs the group MMS request for the jid and its follow-up step.
 */
package net.evvotec.sip.domain.usecase.impl

import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap
import java.util.function.Function

internal class ChatRequestFunction(
    private val useCase: GetOrCreateOrRequestChatUseCaseImpl,
    private val mode: Int
) : Function<String, Any> {

    override fun apply(jid: String): Any {
        return when (mode) {
            0 -> SingleFlatMap(
                useCase.messagingRepository.clearChatHistory(jid),
                RequestAndUpdateChannelFunction(
                    useCase
                )
            ).q()

            else -> SingleFlatMap(
                SingleFlatMap(
                    useCase.observeXmppAuthenticationChangesUseCase.observe(false)
                        .n(RequestAndUpdateGroupMmsSelector)
                        .o(),
                    RequestAndUpdateGroupMmsFunction(useCase, jid)
                ),
                RequestAndUpdateGroupMmsResume(useCase)
            ).q()
        }
    }
}
