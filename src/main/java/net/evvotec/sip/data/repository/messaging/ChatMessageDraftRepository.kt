/*
 * Stores and reads per-chat message drafts through the messages data manager. The mapper converts
 * between stored entries and domain drafts, and the data manager's RxJava 3 singles are bridged
 * into RxJava 1 types. saveDraft and deleteDraft push a tick onto draftChanges only after their
 * write completes, and observeDrafts turns each tick into a full reload of every draft. Single
 * reads go through loadEntry. When an entry names a reply message, mapEntryToDraft loads that
 * message as well before building the draft.
 */
package net.evvotec.sip.data.repository.messaging

import net.evvotec.sip.data.datasource.db.IDataManagerMessages
import net.evvotec.sip.data.model.messaging.db.ChatMessageDraftEntry
import net.evvotec.sip.data.model.messaging.db.MessageEntry
import net.evvotec.sip.data.model.messaging.mapper.ChatDraftMapper
import net.evvotec.sip.domain.model.messaging.ChatMessageDraft
import net.evvotec.sip.domain.repository.messaging.IChatMessageDraftRepository
import net.evvotec.sip.utils.extensions.toRxJava1Completable
import net.evvotec.sip.utils.extensions.toRxJava1Single
import rx.Completable
import rx.Observable
import rx.Single
import rx.subjects.PublishSubject

/**
 * Drafts are kept by IDataManagerMessages; every save or delete makes observeDrafts reload them all.
 */
class ChatMessageDraftRepository(
    private val messages: IDataManagerMessages,
    private val mapper: ChatDraftMapper
) : IChatMessageDraftRepository {

    /**
     * Carries no data; each Unit only tells observeDrafts to reload. A PublishSubject replays
     * nothing, so observeDrafts adds its own first tick.
     */
    private val draftChanges = PublishSubject.create<Unit>()

    override fun saveDraft(chatJid: String, draft: ChatMessageDraft): Completable {
        // The tick is emitted only on completion, so a failed write leaves observers with the map
        // they already had.
        return messages.saveDraft(mapper.toEntry(chatJid, draft)).toRxJava1Completable()
            .doOnCompleted { draftChanges.onNext(Unit) }
    }

    /**
     * A chat with no stored draft emits null.
     */
    override fun getDraftText(chatJid: String, stanzaId: String): Single<String?> {
        // Any error while loading, not only a missing draft, becomes null.
        return loadEntry(chatJid).map<String?> { it.text }.onErrorReturn { null }
    }

    /**
     * A chat with no stored draft emits [ChatMessageDraft.EMPTY].
     */
    override fun getDraft(chatJid: String): Single<ChatMessageDraft> {
        // An error loading the entry turns into EMPTY. Errors loading the reply never reach here,
        // because mapEntryToDraft already turns them into a draft without a reply.
        return loadEntry(chatJid).flatMap { mapEntryToDraft(it, chatJid) }
            .onErrorReturn { ChatMessageDraft.EMPTY }
    }

    override fun deleteDraft(chatJid: String): Completable {
        return messages.deleteDraft(chatJid).toRxJava1Completable()
            .doOnCompleted { draftChanges.onNext(Unit) }
    }

    /**
     * Emits all drafts keyed by chat jid now and after each save or delete.
     */
    override fun observeDrafts(): Observable<Map<String, ChatMessageDraft>> {
        // startWith gives a new subscriber the current map without waiting for a change. After
        // that, each tick starts its own reload and the results are merged into one stream.
        return draftChanges.startWith(Unit).flatMapSingle { loadDrafts() }
    }

    /**
     * The reply message is loaded by id; a reply that cannot be loaded leaves the draft without one.
     */
    fun mapEntryToDraft(entry: ChatMessageDraftEntry, chatId: String): Single<ChatMessageDraft> {
        // Without a reply id the draft is built at once, with no further database read.
        val replyId = entry.replyMessageId ?: return Single.just(mapper.toDraft(entry, chatId, null))
        // The data manager returns an RxJava 3 Single, cast to Single<Any> for the conversion. Its
        // value is cast back to MessageEntry inside map.
        return (messages.getMessage(replyId) as io.reactivex.rxjava3.core.Single<Any>).toRxJava1Single()
            .map { mapper.toDraft(entry, chatId, it as MessageEntry) }
            .onErrorReturn { mapper.toDraft(entry, chatId, null) }
    }

    private fun loadEntry(chatJid: String): Single<ChatMessageDraftEntry> {
        // Same bridge as for the reply message. The value is cast to ChatMessageDraftEntry, so a
        // value of another type fails the Single.
        return (messages.getDraft(chatJid) as io.reactivex.rxjava3.core.Single<Any>).toRxJava1Single()
            .map { it as ChatMessageDraftEntry }
    }

    private fun loadDrafts(): Single<Map<String, ChatMessageDraft>> {
        // Each entry is mapped with its reply loaded, and the results are collected. An empty list
        // gives an empty map, and associateBy keeps the last draft when two share a chatJid.
        return (messages.getDrafts() as io.reactivex.rxjava3.core.Single<Any>).toRxJava1Single()
            .flatMap { entries ->
                Observable.from(entries as List<*>)
                    .flatMapSingle { mapEntryToDraft(it as ChatMessageDraftEntry, it.chatJid) }
                    .toList().toSingle()
            }
            .map { drafts -> drafts.associateBy { it.chatJid } }
    }
}
