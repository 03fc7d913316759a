/*
 * A synchronous Boolean check of whether the given JID string is a conference JID.
 */
package net.evvotec.sip.domain.usecase

interface IsConferenceJidUseCase {
    fun isConferenceJid(jid: String): Boolean
}
