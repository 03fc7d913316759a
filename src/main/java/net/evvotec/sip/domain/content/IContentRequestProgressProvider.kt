/*
 * Sealed interface with no members, also implemented by ContentRequestProcessor.
 */
package net.evvotec.sip.domain.content

sealed interface IContentRequestProgressProvider {
}
