/*
 * A synchronous Boolean test of whether the given JID string is an SMS JID.
 */
package net.evvotec.sip.domain.usecase

interface IsSmsJidUseCase {
    fun isSmsJid(jid: String): Boolean
}
