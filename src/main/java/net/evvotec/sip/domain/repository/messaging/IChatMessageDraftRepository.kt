/*
 * Saves, reads, deletes and streams message drafts per chat, using RxJava 1 types from the rx
 * package.
 */
package net.evvotec.sip.domain.repository.messaging

import net.evvotec.sip.domain.model.messaging.ChatMessageDraft

import rx.Completable
import rx.Observable
import rx.Single

interface IChatMessageDraftRepository {
    fun saveDraft(chatJid: String, draft: ChatMessageDraft): Completable
    /**
     * Needs the stanza id as well as the chat jid; the emitted String may be null.
     */
    fun getDraftText(chatJid: String, stanzaId: String): Single<String?>
    fun getDraft(chatJid: String): Single<ChatMessageDraft>
    fun deleteDraft(chatJid: String): Completable
    fun observeDrafts(): Observable<Map<String, ChatMessageDraft>>
}
