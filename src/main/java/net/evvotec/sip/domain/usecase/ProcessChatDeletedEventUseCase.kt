/*
 * Handles a chat-deleted event for a JID as a Completable, which finishes without a result value.
 */
package net.evvotec.sip.domain.usecase

import io.reactivex.rxjava3.core.Completable

interface ProcessChatDeletedEventUseCase {

    fun processChatDeletedEvent(jid: String): Completable
}
