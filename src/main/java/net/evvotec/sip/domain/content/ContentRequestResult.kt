/*
 * Sealed marker type that the channel, chat and contact results implement.
 */
package net.evvotec.sip.domain.content

sealed interface ContentRequestResult
