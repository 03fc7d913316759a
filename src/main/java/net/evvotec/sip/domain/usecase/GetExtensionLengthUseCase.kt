/*
 * Provides the extension length as a plain Int, computed synchronously with no Rx wrapping.
 */
package net.evvotec.sip.domain.usecase

interface GetExtensionLengthUseCase {
    operator fun invoke(): Int
}
