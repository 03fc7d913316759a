/*
 * Returns through invoke an Int count of the messages to load for smart replies.
 */
package net.evvotec.sip.domain.usecase

interface SmartRepliesMessagesLoadCountUseCase {
    operator fun invoke(): Int
}
