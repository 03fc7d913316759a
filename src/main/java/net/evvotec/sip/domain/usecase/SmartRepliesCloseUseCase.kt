/*
 * Closes smart replies through invoke, running synchronously and returning nothing.
 */
package net.evvotec.sip.domain.usecase

interface SmartRepliesCloseUseCase {
    operator fun invoke()
}
