/*
 * A synchronous Boolean check, called through invoke, of whether smart replies are available.
 */
package net.evvotec.sip.domain.usecase

interface SmartRepliesAvailableUseCase {
    operator fun invoke(): Boolean
}
