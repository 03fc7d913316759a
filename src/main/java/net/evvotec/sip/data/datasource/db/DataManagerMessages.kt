/*
 * Reads and writes the messaging data (chats, messages, message statuses, participants, reactions,
 * drafts, settings changes and company SMS groups) through one ContentResolver. Most public
 * methods only build a lazy RxJava Single or Completable around a helper action or callable. Each
 * helper is chosen by a number and given `this`, and the database work starts on subscription. The
 * public non-override methods provide row lookups by jid or id, batch-operation builders and
 * chat-list loading, and loadChatEntries, insertOrUpdateChatsForMessages and
 * addParticipantsOperations use them here. Writes are gathered in BatchOperation objects, flushed
 * when full and then explicitly at the end. Where a later step needs the ids of rows inserted in a
 * batch, they are looked up again after the flush. Unread counter changes go out through
 * unreadUpdates, and chat observers re-read on whatever is pushed into chatUpdates.
 */
package net.evvotec.sip.data.datasource.db

import android.content.ContentProviderOperation
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.text.TextUtils
import android.util.Pair
import androidx.collection.LongSparseArray
import app.batch.DbBatchAction
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function as RxFunction
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.Collections
import java.util.Comparator
import java.util.LinkedList
import java.util.Optional
import java.util.stream.Collectors
import net.evvotec.sip.data.datasource.storages.IGlobalStorage
import net.evvotec.sip.data.datasource.xmpp.gateways.StatusQueryCallable
import net.evvotec.sip.data.model.messaging.db.AffiliationObject
import net.evvotec.sip.data.model.messaging.db.AffiliationUpdateEntry
import net.evvotec.sip.data.model.messaging.db.ChatEntry
import net.evvotec.sip.data.model.messaging.db.ChatMessageDraftEntry
import net.evvotec.sip.data.model.messaging.db.ChatParticipantEntry
import net.evvotec.sip.data.model.messaging.db.ChatSubType
import net.evvotec.sip.data.model.messaging.db.IDatabaseChatStanza
import net.evvotec.sip.data.model.messaging.db.MessageAttachmentObject
import net.evvotec.sip.data.model.messaging.db.MessageEntry
import net.evvotec.sip.data.model.messaging.db.MessageReplyObject
import net.evvotec.sip.data.model.messaging.db.MessageStatus
import net.evvotec.sip.data.model.messaging.db.MessageStatusEntry
import net.evvotec.sip.data.model.messaging.db.MessageUpdateEntry
import net.evvotec.sip.data.model.messaging.db.ReactionEntry
import net.evvotec.sip.data.model.messaging.db.SubjectUpdateEntry
import net.evvotec.sip.data.model.messaging.db.UnreadCounterUpdate
import net.evvotec.sip.data.model.messaging.db.UploadFileRecordEntry
import net.evvotec.sip.data.model.messaging.mapper.DbChatEntriesCursorMapper
import net.evvotec.sip.data.model.messaging.xmpp.CompanySmsGroupEntity
import net.evvotec.sip.data.repository.configuration.ConfigurationCallable
import net.evvotec.sip.data.utils.partitions.PartitionedIterable
import net.evvotec.sip.domain.model.messaging.CompanySmsGroupsBar
import net.evvotec.sip.domain.model.messaging.MentionChangeUpdate
import net.evvotec.sip.domain.model.messaging.MessageReaction
import net.evvotec.sip.domain.model.messaging.MessageReactionUpdate
import net.evvotec.sip.domain.model.messaging.ReactionsAuthors
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository
import net.evvotec.sip.ui.mvp.model.chat.mapper.SubjectUpdateMapper
import net.evvotec.sip.utils.extensions.forEachChunked
import net.evvotec.sip.utils.extensions.mapChunked
import net.evvotec.sip.utils.extensions.RxExtensions
import net.evvotec.sipdata.db.SoftphoneContract
import net.evvotec.sipdata.db.platform.BatchOperation
import net.evvotec.sipdata.utils.TextUtil
import net.evvotec.sipdata.utils.db.DbUtils
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.Logger
import net.evvotec.sipdata.utils.log.LoggerFactory

/**
 * This class keeps no cached rows, so the reads shown here reflect the database at the moment of
 * subscription. globalStorage supplies the current user's jid, which chat queries use to leave out
 * the user's own chat and which message mapping receives.
 */
class DataManagerMessages(
    context: Context,
    val globalStorage: IGlobalStorage,
    val appConfigRepository: IAppConfigRepository,
    val cursorMapper: DbChatEntriesCursorMapper,
    val subjectUpdateMapper: SubjectUpdateMapper,
    val statusCleaner: StatusCleaner
) : IDataManagerMessages {

    /**
     * Emits updates to the unread counters.
     */
    val unreadUpdates: PublishSubject<UnreadCounterUpdate> = PublishSubject.create()

    /**
     * Carries chat change events. No method in this class calls onNext on it. observeChat reloads
     * one chat per event that passes its jid filter, and observeChats rebuilds the whole chat list
     * per event. Being a PublishSubject, it does not replay: a subscriber sees only events sent
     * after it subscribed.
     */
    val chatUpdates: PublishSubject<Any> = PublishSubject.create()

    /**
     * Taken once at construction. Every query, update and delete in this class goes through it,
     * and so does each BatchOperation made by createBatchOperation.
     */
    @JvmField
    val contentResolver: ContentResolver = context.contentResolver

    /**
     * Used for the debug and trace lines of the write and read paths, such as addMessageOperation,
     * addParticipantOperation and loadMessagesWithSelection.
     */
    @JvmField
    val databaseLogger: Logger =
        LoggerFactory.createLogger(AppSoftwareLevel.DataSource.Database, AppFeature.User.Messaging.Data)
    @JvmField
    val repositoryLogger: Logger =
        LoggerFactory.createLogger(AppSoftwareLevel.Repository, AppFeature.User.Messaging.Unreads)

    companion object {
        /**
         * Returns a sorted copy of the list when [sort] is set, otherwise a plain copy.
         */
        @JvmStatic
        fun sortedCopy(list: ArrayList<*>, sort: Boolean, descending: Boolean): List<*> {
            // The unchecked cast means sorting relies on the elements' own compareTo, so callers
            // must pass Comparable elements whenever sort is true. Example: [3, 1, 2] with
            // descending false gives [1, 2, 3], with descending true [3, 2, 1], and with sort
            // false the copy stays [3, 1, 2].
            if (sort) {
                @Suppress("UNCHECKED_CAST")
                val comparables = list as ArrayList<Comparable<Any>>
                val comparator: Comparator<Comparable<Any>> =
                    if (descending) Comparator.reverseOrder() else Comparator.naturalOrder()
                return comparables.stream().sorted(comparator).collect(Collectors.toList())
            }
            // Both branches return a new list, so a caller may change the result without touching
            // the input list.
            return ArrayList(list)
        }

        // Returns the jid set kept for a row id, creating it on first use. An id of -1, the
        // not-found value of the lookups in this class, yields null and leaves idSets untouched.
        // Otherwise an existing set is returned as is, or a new empty HashSet is stored under the
        // id, so later calls with that id add to the same set. Example: for id 7 with no entry,
        // the first call stores and returns an empty set, and the second call returns that same
        // set.
        @JvmStatic
        fun getOrCreateIdSet(
            id: Long,
            idSets: LongSparseArray<MutableCollection<String>>
        ): MutableCollection<String>? {
            var idSet: MutableCollection<String>? = null
            if (id != -1L) {
                idSet = idSets.get(id)
                if (idSet == null) {
                    idSet = HashSet<String>()
                    idSets.put(id, idSet)
                }
            }
            return idSet
        }

        // Only queues the insert; nothing reaches the database until the owner of the batch
        // executes it. The group's jid goes into the id column.
        @JvmStatic
        fun addSmsGroupOperation(group: CompanySmsGroupEntity.Group, operation: BatchOperation) {
            // The provider replaces a stored row with the same id, so a group can be saved again.
            operation.add(
                ContentProviderOperation.newInsert(SoftphoneContract.CompanySmsGroup.CONTENT_URI)
                    .withValue("id", group.jid)
                    .withValue("name", group.name)
                    .withValue("phone", group.phone)
                    .build()
            )
        }
    }

    /**
     * The Single is lazy: MessagesCallable with selector 5 runs once per subscription, and the
     * emitted type is whatever that callable returns. It is wrapped by
     * RxExtensions.ioToMainSingle, whereas methods such as queryAllChatIds return the bare Single
     * and leave threading to their callers.
     */
    override fun getAllChats(): Single<*> {
        return RxExtensions.ioToMainSingle(Single.fromCallable(MessagesCallable(this, 5)))
    }

    /**
     * SENT and DISPLAYED go straight to MessageDbAction with mode 2 and the message id, without
     * the ioToMain wrapper or the subscribe-time count log. Any other status takes the
     * saveMessageStatusUpdates path as a one-element list. Example: a DISPLAYED entry does not
     * reach saveMessageStatusUpdates.
     */
    override fun insertMessageStatus(messageStatusEntry: MessageStatusEntry): Completable {
        val status = messageStatusEntry.status
        return if (status != MessageStatus.SENT && status != MessageStatus.DISPLAYED) {
            saveMessageStatusUpdates(Collections.singletonList(messageStatusEntry))
        } else Completable.fromAction(MessageDbAction(2, messageStatusEntry.messageId, this))
    }

    /**
     * The timestamp may be null; it is passed unchanged to DbOperationAction with mode 1, which
     * does the write on subscription.
     */
    override fun updateChatTimestamp(chatJid: String, timestamp: Long?): Completable {
        return RxExtensions.ioToMainCompletable(
            Completable.fromAction(DbOperationAction(this, timestamp, chatJid, 1))
        )
    }

    override fun loadMessageStatuses(): Single<*> {
        return RxExtensions.ioToMainSingle(Single.fromCallable(MessagesCallable(this, 6)))
    }

    /**
     * BatchWriteAction with mode 4 writes the draft. The same class serves the other single writes
     * here: mode 0 reaction authors, 1 reactions, 2 mentions, 3 chat jid sets and 5 SMS groups.
     */
    override fun saveDraft(chatMessageDraftEntry: ChatMessageDraftEntry): Completable {
        return RxExtensions.ioToMainCompletable(
            Completable.fromAction(BatchWriteAction(this, chatMessageDraftEntry, 4))
        )
    }

    /**
     * Messages saved here are flagged as incoming, and notify is passed on. saveMessages uses the
     * same path with isIncoming and notify both false.
     */
    override fun insertMessages(stanzas: List<*>, notify: Boolean): Single<*> {
        return saveMessageStanzas(stanzas, true, notify)
    }

    override fun getChat(chatJid: String): Single<*> {
        return RxExtensions.ioToMainSingle(Single.fromCallable(MessageDbCallable(11, chatJid, this)))
    }

    /**
     * Not wrapped by RxExtensions, so the action runs on whichever thread subscribes.
     */
    override fun updateHistoryLoadedTime(time: Long, chatJid: String): Completable {
        return Completable.fromAction(ChatTimestampUpdate(this, time, chatJid, 3))
    }

    override fun deleteDraft(chatJid: String): Completable {
        return RxExtensions.ioToMainCompletable(Completable.fromAction(MessageDbAction(5, chatJid, this)))
    }

    /**
     * Both arguments go to DbTaskCallable with mode 0; the int status is passed as given, not
     * turned into a MessageStatus.
     */
    override fun getMessagesByType(messageStatus: Int, messageId: String): Single<*> {
        return RxExtensions.ioToMainSingle(
            Single.fromCallable(DbTaskCallable(messageStatus, this, messageId, 0))
        )
    }

    override fun loadMessageCount(jid: String): Single<*> {
        return RxExtensions.ioToMainSingle(Single.fromCallable(MessageDbCallable(4, jid, this)))
    }

    /**
     * An empty list completes at once without touching the database. The log consumer is attached
     * after that choice, so the entry count is logged on subscription either way, including a
     * count of zero.
     */
    override fun saveMessageStatusUpdates(statusEntries: List<*>): Completable {
        val completable = if (statusEntries.isEmpty()) {
            Completable.complete()
        } else Completable.fromAction(MessageDbAction2(this, statusEntries, 0))
        return completable.doOnSubscribe(MessageCountLogConsumer(this, statusEntries, 0))
    }

    /**
     * Returns the bare Single without the ioToMain wrapper, so the callable runs on the
     * subscribing thread.
     */
    override fun queryAllChatIds(): Single<*> {
        return Single.fromCallable(MessagesCallable(this, 9))
    }

    override fun updateChatSubject(chatJid: String, subject: String): Completable {
        return RxExtensions.ioToMainCompletable(
            Completable.fromAction(ChatWriteAction(this, chatJid, subject, 4))
        )
    }

    /**
     * ChatBatchAction runs twice over the same list, mode 3 first and mode 4 second. andThen
     * starts the second pass only after the first completes, and an error in the first skips the
     * second. An empty list skips both passes but is still logged.
     */
    override fun saveSubjectUpdates(updates: ArrayList<*>): Completable {
        val completable = if (updates.isEmpty()) {
            Completable.complete()
        } else {
            Completable.fromAction(ChatBatchAction(this, updates, 3)).andThen(Completable.fromAction(ChatBatchAction(this, updates, 4)))
        }
        return completable.doOnSubscribe(EntryCountLogger(this, updates, 1))
    }

    override fun saveReaction(reaction: MessageReaction): Completable {
        return RxExtensions.ioToMainCompletable(Completable.fromAction(BatchWriteAction(this, reaction, 1)))
    }

    /**
     * SyncStepAction with mode 0 does the clearing. The subscription is logged with the chat id by
     * BoundaryTimeLogConsumer with mode 1.
     */
    override fun clearChatHistory(chatId: Long): Completable {
        val action = Completable.fromAction(SyncStepAction(this, 0, chatId))
        return RxExtensions.ioToMainCompletable(action.doOnSubscribe(BoundaryTimeLogConsumer(this, chatId, 1)))
    }

    /**
     * Shares ChatSettingsChangeCallable with queryAffiliations (mode 0) and queryMessages (mode
     * 2), which take the same anchor time, limit and sort flag; this one uses mode 1. None of the
     * three is wrapped by RxExtensions.
     */
    override fun querySubjectUpdates(
        chatJid: String,
        lastMessageTime: Long,
        messageLimit: Int,
        isSortOrderDesc: Boolean
    ): Single<*> {
        val callable = Single.fromCallable(
            ChatSettingsChangeCallable(this, isSortOrderDesc, chatJid, lastMessageTime, messageLimit, 1)
        )
        return callable.doOnSubscribe(ChatLogConsumer(this, 2))
    }

    /**
     * Order of work: ChatBatchAction with mode 1 writes the updates. Next, the Completables
     * gathered by ChatHistoryCompletableCollector run merged. Then BatchWriteAction with mode 3
     * writes the chatJids set. Last, the chat list is reloaded and its value dropped. Each step
     * starts only after the previous one completes, and an empty list skips all of them.
     */
    override fun saveChatUpdates(updates: ArrayList<*>): Completable {
        val completable = if (updates.isEmpty()) {
            Completable.complete()
        } else {
            val updateCompletable = Completable.fromAction(ChatBatchAction(this, updates, 1))
            val chatJids = HashSet<Any?>()
            val completables = ArrayList<Completable>(updates.size)
            // forEach runs now, while saveChatUpdates builds the chain, not at subscription.
            // Whatever the collector puts into completables and chatJids is therefore in place
            // before anything is subscribed, although the collected Completables themselves stay
            // lazy until the merge subscribes to them.
            updates.forEach(ChatHistoryCompletableCollector(this, chatJids, completables))
            // Completable.merge subscribes to all collected Completables together and completes
            // once they all do; an empty list completes at once. An error from one of them fails
            // the whole chain and skips the chat jid write and the reload after it.
            val mergedCompletable = Completable.merge(completables)
                .andThen(Completable.fromAction(BatchWriteAction(this, chatJids, 3)))
            updateCompletable.andThen(mergedCompletable.andThen(reloadChats().ignoreElement()))
        }
        return completable.doOnSubscribe(EntryCountLogger(this, updates, 0))
    }

    /**
     * findChat only builds a lazy Single here. andThen subscribes to it after BatchWriteAction
     * with mode 2 has finished, so the chat is read after the mention write and is then handed to
     * ChatOperationMapper with mode 6.
     */
    override fun updateMention(update: MentionChangeUpdate): Completable {
        val completable = Completable.fromAction(BatchWriteAction(this, update, 2))
        val chat = findChat(update.chatJid)
        return RxExtensions.ioToMainCompletable(
            completable.andThen(chat.flatMapCompletable(ChatOperationMapper(this, 6) as RxFunction<Any?, CompletableSource>))
        )
    }

    /**
     * Shares ChatSettingUpdateAction with setChatNotifications: mode 1 here, mode 0 there, each
     * with its flag and the isSynced marker.
     */
    override fun setChatMuted(chatJid: String, isMuted: Boolean, isSynced: Boolean): Completable {
        return RxExtensions.ioToMainCompletable(
            Completable.fromAction(ChatSettingUpdateAction(this, chatJid, isMuted, isSynced, 1))
        )
    }

    override fun getChatByJid(chatJid: String): Single<*> {
        val callable = Single.fromCallable(MessageDbCallable(6, chatJid, this))
        return RxExtensions.ioToMainSingle(callable.doOnSubscribe(DisposableLogConsumer(2, chatJid, this)))
    }

    /**
     * Goes through MessageDbCallable with mode 9 and is not wrapped. getUnreadCount, by contrast,
     * reads unread_count directly.
     */
    override fun queryChatUnread(chatJid: String): Single<*> {
        return Single.fromCallable(MessageDbCallable(9, chatJid, this))
    }

    override fun updateMessage(entry: MessageUpdateEntry): Single<*> {
        return RxExtensions.ioToMainSingle(Single.fromCallable(MessageBatchCallable(2, this, entry)))
    }

    /**
     * Unwrapped, and used inside other chains such as updateMention, observeChat and
     * updateMessageStatus, so it runs on the thread of the surrounding chain.
     */
    override fun findChat(chatJid: String): Single<*> {
        return Single.fromCallable(MessageDbCallable(17, chatJid, this))
    }

    /**
     * There is neither an empty check nor a wrapper: an empty list still reaches ChatBatchAction
     * with mode 0.
     */
    override fun deleteMessageUpdates(suspendedMessageUpdates: ArrayList<*>): Completable {
        return Completable.fromAction(ChatBatchAction(this, suspendedMessageUpdates, 0))
    }

    override fun deleteMessageStatuses(statusEntries: List<*>): Completable {
        return Completable.fromAction(MessageDbAction2(this, statusEntries, 2))
    }

    /**
     * ConfigurationCallable with false and 2 does the load; queryChatsOfSubType uses true and 2.
     * The subscription is logged with mode 6 and the result with mode 5. saveChatUpdates and
     * deleteChat append this Single and ignore its value.
     */
    override fun reloadChats(): Single<*> {
        val callable = Single.fromCallable(ConfigurationCallable(this, false, 2))
        return callable.doOnSuccess(ChatLogConsumer(this, 5)).doOnSubscribe(ChatLogConsumer(this, 6))
    }

    override fun queryChatSettings(chatJid: String): Single<*> {
        return Single.fromCallable(MessageDbCallable(12, chatJid, this))
    }

    /**
     * A null jid emits an empty Optional without reading the database; queryChatDraft does the
     * same.
     */
    override fun queryChatSubject(chatJid: String?): Single<*> {
        if (chatJid == null) {
            return Single.just(Optional.empty<Any>())
        }
        return Single.fromCallable(MessageDbCallable(16, chatJid, this))
    }

    /**
     * The record's originalUri is passed as the second argument of queryMessageByUid. A lookup
     * error becomes an empty Optional instead of failing the Completable.
     * MessageStatusCompletableFunction with mode 1 then receives either the found message or the
     * empty Optional, together with the record.
     */
    override fun saveUploadFileRecord(uploadFileRecordEntry: UploadFileRecordEntry): Completable {
        val originalUri = uploadFileRecordEntry.originalUri
        val message = (queryMessageByUid(uploadFileRecordEntry.chatJid, originalUri) as Single<Any>)
            .map<Optional<Any>> { Optional.of(it) }
            .onErrorReturn { Optional.empty() }
        return message.flatMapCompletable(MessageStatusCompletableFunction(1, this, uploadFileRecordEntry) as RxFunction<Any?, CompletableSource>)
    }

    override fun updateChatName(chatId: Long, name: String): Completable {
        return RxExtensions.ioToMainCompletable(Completable.fromAction(ChatTimestampUpdate(this, chatId, name, 0)))
    }

    /**
     * The one-element list lets single and bulk additions share addChatMembers.
     */
    override fun addChatMember(chatJid: String, memberJid: String): Completable {
        val memberJids = ArrayList<String>()
        memberJids.add(memberJid)
        return addChatMembers(chatJid, memberJids)
    }

    override fun leaveChat(chatJid: String): Completable {
        return RxExtensions.ioToMainCompletable(Completable.fromAction(MessageDbAction(4, chatJid, this)))
    }

    /**
     * RecentMessageStatusesCallable with mode 0 reads here; saveMessageEntries uses the same class
     * with mode 1.
     */
    override fun queryRecentMessageStatuses(requests: ArrayList<*>): Single<*> {
        return Single.fromCallable(RecentMessageStatusesCallable(this, requests, 0))
    }

    override fun markMessageDeleted(chatJid: String, messageId: String): Completable {
        return RxExtensions.ioToMainCompletable(
            Completable.fromAction(ChatWriteAction(this, chatJid, messageId, 1))
        )
    }

    override fun loadMessageStatusPage(
        chatJid: String,
        timestamp: Long,
        limit: Int,
        isSortOrderDesc: Boolean
    ): Single<*> {
        // Example: a descending call with timestamp 1000 selects "jid = ? AND status_timestamp <=
        // ?" sorted status_timestamp DESC, so the limit cuts from the newest end, at or before
        // 1000. An ascending call uses ">=" and ASC, so it cuts from the oldest end, at or after
        // 1000. The anchor time itself is included either way.
        val comparison: String
        val sortOrder: String
        if (isSortOrderDesc) {
            comparison = "<="
            sortOrder = "status_timestamp DESC"
        } else {
            comparison = ">="
            sortOrder = "status_timestamp ASC"
        }
        val selection = "jid = ? AND status_timestamp $comparison ? "
        val selectionArgs = DbUtils.argsToStringArray(chatJid, timestamp)
        val statuses = Single.fromCallable(StatusQueryCallable(this, limit, selection, selectionArgs, sortOrder))
            // A descending page is handed back oldest first, like an ascending one.
            .map { statuses -> if (isSortOrderDesc) ArrayList(statuses.asReversed()) else statuses }
        return statuses.doOnSubscribe(DisposableLogConsumer(3, chatJid, this))
    }

    /**
     * getChatId already applies the ioToMain wrapper, and the result is wrapped again here.
     * ChatOperationMapper with mode 4 receives whatever id getChatId emits.
     */
    override fun clearChat(chatJid: String): Completable {
        val chatId = getChatId(chatJid)
        return RxExtensions.ioToMainCompletable(chatId.flatMapCompletable(ChatOperationMapper(this, 4) as RxFunction<Any?, CompletableSource>))
    }

    override fun queryAllMessages(): Single<*> {
        return Single.fromCallable(MessagesCallable(this, 10))
    }

    /**
     * Passes null for isJoined, so ChatUpsertAction gets no joined flag from this path.
     */
    override fun saveChat(chatJid: String, name: String, description: String, chatSubType: ChatSubType): Completable {
        return upsertChat(chatJid, name, description, chatSubType, null)
    }

    override fun queryContactChat(jid: String?): Single<*> {
        if (TextUtil.isEmpty(jid)) {
            return Single.just(Optional.empty<Any>())
        }
        return Single.just(Optional.empty<Any>())
    }

    override fun queryMessages(
        chatJid: String,
        anchorMessageTime: Long,
        messageLimit: Int,
        isSortOrderDesc: Boolean
    ): Single<*> {
        val callable = Single.fromCallable(
            ChatSettingsChangeCallable(this, isSortOrderDesc, chatJid, anchorMessageTime, messageLimit, 2)
        )
        return callable.doOnSubscribe(DisposableLogConsumer(5, chatJid, this))
    }

    override fun getMentions(): Single<*> {
        return Single.fromCallable(MessagesCallable(this, 8))
    }

    /**
     * The one-element list sends a single update down the same path, with the same logging, as a
     * bulk saveSubjectUpdates.
     */
    override fun updateSubject(update: SubjectUpdateEntry): Completable {
        val updates = ArrayList<SubjectUpdateEntry>(1)
        updates.add(update)
        return saveSubjectUpdates(updates)
    }

    /**
     * Members are handled in turn by ChatWriteAction with mode 1, run directly inside one action.
     * An exception from one member stops the loop and fails the Completable, so the later members
     * are left as they were.
     */
    override fun removeChatMembers(chatJid: String, chatMemberJids: Collection<*>): Completable {
        return RxExtensions.ioToMainCompletable(
            Completable.fromAction { chatMemberJids.forEach { ChatWriteAction(this, chatJid, it as String, 1).run() } }
        )
    }

    /**
     * Each chunk of uids becomes one query with one placeholder per uid, ordered by msg_date
     * ascending, with no row limit. Example: three uids give "a.uid IN (?,?,?)". The chunk results
     * are joined, and sortedCopy re-sorts them by the elements' natural order only when more than
     * 500 uids were given; otherwise the query order stands.
     */
    override fun queryMessagesByUids(uids: Collection<*>): Single<*> {
        return Single.fromCallable {
            sortedCopy(ArrayList(uids.mapChunked { chunk ->
                loadMessagesWithSelection(
                    "a.uid IN (" + chunk.joinToString(TextUtil.COMMA) { TextUtil.QUESTION_MARK } + ")",
                    DbUtils.collectionToStringArray(chunk), "msg_date ASC", 0
                )
            }), uids.size > 500, false)
        }
    }

    override fun queryAffiliations(
        chatJid: String,
        anchorMessageTime: Long,
        messageLimit: Int,
        isSortOrderDesc: Boolean
    ): Single<*> {
        val callable = Single.fromCallable(
            ChatSettingsChangeCallable(this, isSortOrderDesc, chatJid, anchorMessageTime, messageLimit, 0)
        )
        return callable.doOnSubscribe(ChatLogConsumer(this, 1))
    }

    /**
     * Uses MessagesCallable with mode 0, with logging and the wrapper; queryDraftMessages uses
     * mode 4 without either.
     */
    override fun getDrafts(): Single<*> {
        val callable = Single.fromCallable(MessagesCallable(this, 0))
        return RxExtensions.ioToMainSingle(callable.doOnSubscribe(ChatLogConsumer(this, 0)))
    }

    /**
     * The one-element list sends a single entry down the same path, with the same logging, as a
     * bulk saveAffiliationUpdates.
     */
    override fun updateAffiliation(affiliationUpdateEntry: AffiliationUpdateEntry): Completable {
        val updates = ArrayList<AffiliationUpdateEntry>(1)
        updates.add(affiliationUpdateEntry)
        return saveAffiliationUpdates(updates)
    }

    override fun queryChatsOfSubType(): Single<*> {
        return Single.fromCallable(ConfigurationCallable(this, true, 2))
    }

    override fun getChatId(chatJid: String): Single<*> {
        return RxExtensions.ioToMainSingle(Single.fromCallable(MessageDbCallable(3, chatJid, this)))
    }

    override fun loadUnreadCounters(): Single<*> {
        return RxExtensions.ioToMainSingle(Single.fromCallable(MessagesCallable(this, 1)))
    }

    override fun queryChatDraft(chatJid: String?): Single<*> {
        if (chatJid == null) {
            return Single.just(Optional.empty<Any>())
        }
        return Single.fromCallable(MessageDbCallable(15, chatJid, this))
    }

    /**
     * Returns the id of the settings change row, or -1 when there is none.
     */
    fun findSettingsChangeId(serverMessageId: String?, targetParticipantJid: String?): Long {
        // With no target participant, only server_message_id must match, so a subject change finds
        // any row carrying that stanza id. With a target, the row must also name that participant,
        // so affiliation changes of one stanza keep one row per target. Only the first cursor row
        // is read; a null cursor or no row leaves -1.
        val selectionArgs: Array<String>
        val selection: String
        if (targetParticipantJid == null) {
            selectionArgs = DbUtils.argsToStringArray(serverMessageId)
            selection = "server_message_id=?"
        } else {
            selectionArgs = DbUtils.argsToStringArray(serverMessageId, targetParticipantJid)
            selection = "server_message_id=? AND target_participant_jid=?"
        }
        var changeId = -1L
        contentResolver.query(
            SoftphoneContract.ChatSettingsChange.CONTENT_URI,
            arrayOf("_id"),
            selection,
            selectionArgs,
            null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                changeId = DbUtils.getLong(cursor, "_id", -1L)
            }
        }
        return changeId
    }

    /**
     * Each call returns a new batch. Operations accumulate until executeBatchIfFull() or executeBatch() runs
     * them.
     */
    fun createBatchOperation(): BatchOperation {
        // Following the rule above, anyone who adds operations must finish with executeBatch, as
        // insertOrUpdateChatsForMessages, addParticipantsOperations and updateUnreadCounter do.
        // Otherwise operations not flushed by executeBatchIfFull are not applied.
        return BatchOperation(contentResolver, "net.serverdata.ringscape.db")
    }

    /**
     * ChatParticipantsUpdateAction with mode 1; saveSmsGroup uses mode 0 of the same class for
     * group members.
     */
    override fun addChatMembers(chatJid: String, chatMemberJids: Collection<*>): Completable {
        return RxExtensions.ioToMainCompletable(
            Completable.fromAction(ChatParticipantsUpdateAction(this, chatJid, chatMemberJids, 1))
        )
    }

    /**
     * The keys go to DbLoadFunction with mode 3 in chunks of 500, and every chunk writes into the
     * one result map. Example: 1,200 keys make three calls, with 500, 500 and 200 keys.
     */
    fun loadMapInChunks(keys: Collection<*>): HashMap<Any?, Any?> {
        val result = HashMap<Any?, Any?>()
        keys.forEachChunked(500) { DbLoadFunction(this, result, 3).invoke(it) }
        return result
    }

    override fun loadActiveChats(): Single<*> {
        return RxExtensions.ioToMainSingle(Single.fromCallable(MessagesCallable(this, 7)))
    }

    override fun saveSmsGroup(group: CompanySmsGroupEntity.Group): Completable {
        // The group row is written by BatchWriteAction with mode 5 first; its members are written
        // only after that completes, through ChatParticipantsUpdateAction with mode 0.
        val groupCompletable = Completable.fromAction(BatchWriteAction(this, group, 5))
        val groupId = group.jid
        val members = group.memberJids
        return RxExtensions.ioToMainCompletable(
            groupCompletable.andThen(
                RxExtensions.ioToMainCompletable(Completable.fromAction(ChatParticipantsUpdateAction(this, groupId, members, 0)))
            )
        )
    }

    /**
     * Returns the member_jid values of the group in cursor order, adding whatever
     * DbUtils.getString yields, null included. An unknown group or a null cursor gives an empty
     * list.
     */
    fun loadSmsGroupMemberJids(groupJid: String?): LinkedList<String?> {
        val memberJids = LinkedList<String?>()
        contentResolver.query(
            SoftphoneContract.CompanySmsGroupMembers.CONTENT_URI,
            arrayOf("member_jid"),
            "group_jid=?",
            DbUtils.argsToStringArray(groupJid),
            null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                do {
                    memberJids.add(DbUtils.getString(cursor, "member_jid"))
                } while (cursor.moveToNext())
            }
        }
        return memberJids
    }

    /**
     * Builds the chat list in four passes: one chat query, batched loads keyed by chat id, the
     * last messages, then the participants. The selection leaves out the current user's own jid
     * and keeps joined chats that have a last_msg_id above -1 or a draft; onlySubType narrows it
     * to chat_sub_type 4. Example: a joined chat with last_msg_id -1 is kept if it has a draft and
     * dropped if not.
     */
    fun loadChatEntries(onlySubType: Boolean): ArrayList<ChatEntry> {
        val currentUserJid = getCurrentUserJid()
        val subTypeCondition = if (onlySubType) "chat_sub_type = 4 AND " else ""
        val projection = arrayOf(
            "_id", "jid", "chat_sub_type", "name", "description", "pin_time", "last_msg_type", "last_msg_id",
            "last_msg_time", "draft_text", "last_history_changes_request_time", "last_read_chat_time",
            "unread_count", "last_preload_time", "mention_time", "reactions_tag", "is_hidden"
        )
        val selection = subTypeCondition + "jid!=? AND (last_msg_id>? OR draft_text IS NOT NULL) AND is_joined=1"
        val selectionArgs = DbUtils.argsToStringArray(currentUserJid, -1L)
        val buildersByJid = HashMap<String?, ChatEntry.Builder>()
        val buildersById = HashMap<Long, ChatEntry.Builder>()
        val lastMessageIds = ArrayList<Long>()
        contentResolver.query(
            SoftphoneContract.Chats.CONTENT_URI,
            projection,
            selection,
            selectionArgs,
            "last_msg_time DESC"
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                do {
                    // Rows the mapper cannot turn into a builder, and rows whose _id is negative,
                    // are skipped entirely, so they get no last message or participants either.
                    val builder = DbChatEntriesCursorMapper.createChatEntryBuilder(cursor)
                    if (builder != null) {
                        val chatId = DbUtils.getLong(cursor, "_id", -1L)
                        if (chatId >= 0L) {
                            buildersByJid[builder.chatJid] = builder
                            buildersById[chatId] = builder
                            val lastMessageId = DbUtils.getLong(cursor, "last_msg_id", -1L)
                            // Last messages are fetched only for chats whose last_msg_type is 0,
                            // the type updateLastMessage writes; a chat with another type gets no
                            // lastMessage from this method.
                            if (lastMessageId != -1L && DbUtils.getInt(cursor, "last_msg_type", -1) == 0) {
                                lastMessageIds.add(lastMessageId)
                            }
                        }
                    }
                } while (cursor.moveToNext())
            }
        }
        // DbLoadFunction with mode 1 gets the builders-by-id map and is called with the chat ids
        // in chunks of 500.
        buildersById.keys.forEachChunked(500) { DbLoadFunction(this, buildersById, 1).invoke(it) }
        val lastMessages = ArrayList<IDatabaseChatStanza>()
        // The message ids are fetched chunk by chunk through MessageQueryFunction with mode 0;
        // sorting the joined result by natural order is requested only when there are more than
        // 500 ids.
        if (!lastMessageIds.isEmpty()) {
            @Suppress("UNCHECKED_CAST")
            lastMessages.addAll(
                sortedCopy(
                    ArrayList(lastMessageIds.mapChunked { MessageQueryFunction(this, 0).invoke(it) as List<Any?> }),
                    lastMessageIds.size > 500,
                    false
                ) as List<IDatabaseChatStanza>
            )
        }
        // Messages are matched back to chats by chat jid, not by id. A message whose jid has no
        // builder is dropped, and if two messages share a jid the later one in the list wins.
        for (stanza in lastMessages) {
            val builder = buildersByJid[stanza.chatJid]
            if (builder != null) {
                builder.lastMessage = stanza
            }
        }
        val participantsByChatId = HashMap<Long, List<*>>()
        buildersById.keys.forEachChunked(500) { DbLoadFunction(this, participantsByChatId, 0).invoke(it) }
        val chatEntries = ArrayList<ChatEntry>()
        // The result follows the HashMap iteration order of buildersById, not the cursor's
        // last_msg_time DESC order, so a caller that needs an order has to sort. A chat with no
        // participant rows gets an empty list.
        for ((chatId, builder) in buildersById) {
            val participants = participantsByChatId.getOrDefault(chatId, Collections.emptyList<Any>())
            builder.participants = participants
            chatEntries.add(ChatEntry(builder))
        }
        return chatEntries
    }

    override fun getChatMembers(chatJid: String): Single<*> {
        val callable = Single.fromCallable(MessageDbCallable(5, chatJid, this))
        return RxExtensions.ioToMainSingle(callable.doOnSubscribe(DisposableLogConsumer(1, chatJid, this)))
    }

    /**
     * Turns a missing jid into an empty string, so queries that bind it receive "" instead of
     * null.
     */
    fun getCurrentUserJid(): String? {
        val storage = globalStorage
        return if (storage.currentUserJid == null) "" else storage.currentUserJid
    }

    override fun getCompanySmsGroup(groupJid: String): Single<*> {
        return RxExtensions.ioToMainSingle(Single.fromCallable(MessageDbCallable(0, groupJid, this)))
    }

    /**
     * Reads every stored group row (id, name, phone). The cursor is closed once the mapper has
     * built the list.
     */
    private fun querySmsGroups() = contentResolver.query(
        SoftphoneContract.CompanySmsGroup.CONTENT_URI,
        arrayOf("id", "name", "phone"),
        null,
        null,
        null
    ).use { cursor -> DbChatEntriesCursorMapper.getSmsGroups(cursor) }

    /**
     * Beyond the group query, each group triggers more reads: one for its member jids, and
     * MessageDbCallable with mode 3 for its chats. That result is cast to a list of jid strings,
     * and each jid is paired with the group jid, so the work grows with the number of groups.
     */
    override fun getCompanySmsGroups(): Single<*> {
        return RxExtensions.ioToMainSingle(Single.fromCallable {
            val groups = querySmsGroups()
            groups.forEach { group ->
                group.memberJids = loadSmsGroupMemberJids(group.jid)
                // The group's chats are those linked to it in company_sms_group_chats.
                group.chats = (MessageDbCallable(3, group.jid, this).call() as List<String>).map { it to group.jid }
            }
            groups
        })
    }

    /**
     * Sums the unread counts and takes the newest last message time of the chats linked to any
     * company SMS group. Name and phone are those of the first stored group, or empty without one.
     */
    override fun getCompanySmsGroupsBar(): Single<*> {
        // Example: linked chats with (unread 3, time 100), (unread 2, time 0) and (unread 0, time
        // 250) give unreadCount 5 and lastMessageTime 250. A time of 0 is never taken, so with
        // only such rows lastMessageTime stays null. The totals come from the subquery over
        // company_sms_group_chats; the group list supplies only the count, name and phone.
        return RxExtensions.ioToMainSingle(Single.fromCallable {
            val groups = querySmsGroups()
            var unreadCount = 0
            var lastMessageTime: Long? = null
            contentResolver.query(
                SoftphoneContract.Chats.CONTENT_URI,
                arrayOf("unread_count", "last_msg_time"),
                "jid IN (SELECT chat_jid FROM company_sms_group_chats)",
                null,
                null
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    unreadCount += DbUtils.getInt(cursor, "unread_count", 0)
                    val time = DbUtils.getLong(cursor, "last_msg_time", 0L)
                    if (time > 0L && time > (lastMessageTime ?: 0L)) {
                        lastMessageTime = time
                    }
                }
            }
            val firstGroup = groups.firstOrNull()
            CompanySmsGroupsBar(groups.size, unreadCount, lastMessageTime, firstGroup?.name ?: "", firstGroup?.phone ?: "")
        })
    }

    /**
     * AttachmentsClearAction with mode 1, wrapped; clearAll uses mode 0 without the wrapper.
     */
    override fun clearAllDrafts(): Completable {
        return RxExtensions.ioToMainCompletable(Completable.fromAction(AttachmentsClearAction(this, 1)))
    }

    /**
     * Returns the id of the chat with the given jid, or -1 when there is none.
     */
    fun findChatIdByJid(chatJid: String?): Long {
        // Runs a provider query on the calling thread and reads only the first matching row.
        // Callers such as insertOrUpdateChatsForMessages run it once per chat in a loop.
        var chatId = -1L
        contentResolver.query(
            SoftphoneContract.Chats.CONTENT_URI,
            arrayOf("_id"),
            "jid=?",
            arrayOf(chatJid),
            null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                chatId = DbUtils.getLong(cursor, "_id", -1L)
            }
        }
        return chatId
    }

    /**
     * An empty reaction list completes without either write. Otherwise BatchWriteAction with mode
     * 0 stores the authors first. Then MessageDbAction2 with mode 1 gets the reactions as a
     * one-element list of lists, the same shape insertReactionUpdates builds from several updates.
     */
    override fun saveReactionsAuthors(authors: ReactionsAuthors): Completable {
        if (authors.reactions.isEmpty()) {
            return Completable.complete()
        }
        val completable = Completable.fromAction(BatchWriteAction(this, authors, 0))
        val reactionLists = Collections.singletonList(authors.reactions)
        return completable.andThen(Completable.fromAction(MessageDbAction2(this, reactionLists, 1)))
    }

    /**
     * Returns the id of the participant in the chat (or without a chat), or -1 when there is none.
     */
    fun findParticipantId(chatId: Long, participantJid: String?): Long {
        // Rows with a null chat_id match for any chatId, so a participant stored without a chat
        // can be returned for this chat. Which row comes first when both kinds exist is left to
        // the provider's row order.
        var participantId = -1L
        contentResolver.query(
            SoftphoneContract.ChatParticipants.CONTENT_URI,
            arrayOf("_id"),
            "(chat_id IS NULL OR chat_id=?) AND contact_jid=?",
            arrayOf(chatId.toString(), participantJid),
            null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                participantId = DbUtils.getLong(cursor, "_id", -1L)
            }
        }
        return participantId
    }

    /**
     * After MessageDbAction with mode 3 completes, the chat list is reloaded and its value
     * discarded. The whole chain sits under one ioToMain wrapper.
     */
    override fun deleteChat(chatJid: String): Completable {
        val chatCompletable = Completable.fromAction(MessageDbAction(3, chatJid, this))
        return RxExtensions.ioToMainCompletable(chatCompletable.andThen(reloadChats().ignoreElement()))
    }

    override fun loadChatSubjectFor(chatJid: String, ownerJid: String): Single<*> {
        val callable = Single.fromCallable(MessageQueryCallable(this, ownerJid, chatJid, 0))
        return RxExtensions.ioToMainSingle(callable.doOnSubscribe(ChatLogConsumer(this, 3)))
    }

    /**
     * The map is a cache in front of findParticipantId. Example: with {a to 7}, jid a returns 7
     * without a query, while jid b, or any jid when the map is null, queries the provider. A
     * stored -1 counts as a miss and is queried again.
     */
    fun getParticipantId(participantJid: String, chatId: Long, participantIds: Map<String, Long>?): Long {
        val participantId: Long = if (participantIds != null && participantIds.containsKey(participantJid)) {
            participantIds.getOrDefault(participantJid, -1L)
        } else {
            -1L
        }
        return if (participantId == -1L) findParticipantId(chatId, participantJid) else participantId
    }

    /**
     * The first emission is the chat read at subscription. After that, every chatUpdates event
     * that ArchiveUidFunction(jid, 1) lets through triggers a fresh findChat. flatMap with
     * Int.MAX_VALUE runs those reloads without a concurrency limit and does not guarantee that
     * their results arrive in event order.
     */
    override fun observeChat(jid: String): Observable<*> {
        val chat = findChat(jid)
        val chatObservable = (chat as Single<Any>).toObservable()
        // Every update of this chat reloads it.
        return Observable.merge(
            chatObservable,
            chatUpdates.filter(ArchiveUidFunction(jid, 1)).flatMap({ (findChat(jid) as Single<Any>).toObservable() }, Int.MAX_VALUE)
        )
    }

    /**
     * DbOperationAction with mode 2 takes the sub type; updateChatTimestamp uses the same class
     * with mode 1.
     */
    override fun updateChatSubType(chatJid: String, chatSubType: ChatSubType): Completable {
        return RxExtensions.ioToMainCompletable(
            Completable.fromAction(DbOperationAction(this, chatJid, chatSubType, 2))
        )
    }

    /**
     * Counts rows of withSettingsUri where the chat is not the user's own and either unread_count
     * is above 0 or setting 1 has value 1; the arguments bind the jid, 1 and 1. onlySubType adds
     * chat_sub_type = 4, as in loadChatEntries. A null cursor or no row gives 0.
     */
    fun countUnreadChats(onlySubType: Boolean): Int {
        val subTypeCondition = if (onlySubType) "chat_sub_type = 4 AND " else ""
        val projection = arrayOf("count(*)")
        val selection = subTypeCondition + "jid != ? AND (unread_count > 0 OR (setting_id=? AND value = ?))"
        val selectionArgs = DbUtils.argsToStringArray(getCurrentUserJid(), 1, 1)
        var count = 0
        contentResolver.query(
            SoftphoneContract.Chats.withSettingsUri,
            projection,
            selection,
            selectionArgs,
            null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                count = DbUtils.getIntAt(cursor, 0)
            }
        }
        return count
    }

    override fun deleteChatHistory(chatJid: String): Completable {
        return RxExtensions.ioToMainCompletable(deleteChatHistoryCompletable(chatJid, false))
    }

    override fun deleteChatMessagesFor(jid: String, deleteType: String): Completable {
        return Completable.fromAction(ChatWriteAction(this, jid, deleteType, 0))
    }

    /**
     * The chat id is resolved by a query when the builder is made, not when the batch runs; for an
     * unknown jid the selection binds -1.
     */
    fun buildUnreadUpdate(unreadCounter: Int, chatJid: String?): ContentProviderOperation.Builder {
        val chatId = findChatIdByJid(chatJid)
        val builder = ContentProviderOperation.newUpdate(SoftphoneContract.Chats.CONTENT_URI)
        return builder.withSelection("_id=?", DbUtils.argsToStringArray(chatId))
            .withValue("unread_count", unreadCounter)
    }

    /**
     * A computed property: each read queries all chat rows again and returns a new map. Rows with
     * an empty or null jid are left out, and when two rows share a jid, the later one in the
     * cursor wins.
     */
    val chatJidToIdMap: HashMap<String?, Long>
        get() {
            val chatMap = HashMap<String?, Long>()
            contentResolver.query(SoftphoneContract.Chats.CONTENT_URI, arrayOf("_id", "jid"), null, null, null)
                ?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        do {
                            val chatJid = DbUtils.getString(cursor, "jid")
                            if (!TextUtil.isEmpty(chatJid)) {
                                chatMap.put(chatJid, DbUtils.getLong(cursor, "_id", -1L))
                            }
                        } while (cursor.moveToNext())
                    }
                }
            return chatMap
        }

    /**
     * ChatBatchAction with mode 2 handles the list. The count is logged by EntryCountLogger with
     * mode 2, where saveChatUpdates and saveSubjectUpdates use modes 0 and 1.
     */
    override fun saveAffiliationUpdates(updates: ArrayList<*>): Completable {
        val completable = if (updates.isEmpty()) {
            Completable.complete()
        } else Completable.fromAction(ChatBatchAction(this, updates, 2))
        return completable.doOnSubscribe(EntryCountLogger(this, updates, 2))
    }

    override fun queryChatEntry(chatJid: String): Single<*> {
        return Single.fromCallable(MessageDbCallable(2, chatJid, this))
    }

    override fun getChatsCount(): Single<*> {
        return RxExtensions.ioToMainSingle(Single.fromCallable(MessagesCallable(this, 2)))
    }

    /**
     * Upserts one affiliation change row with update_type 1, keyed on the stanza id plus the
     * target participant jid through findSettingsChangeId. An unknown chat (-1) adds nothing.
     * senderId is written as given, with no -1 check, unlike in addSubjectUpdateOperation.
     */
    fun addAffiliationUpdateOperation(
        operation: BatchOperation,
        entry: AffiliationUpdateEntry,
        chatId: Long,
        senderId: Long
    ) {
        if (chatId == -1L) {
            return
        }
        val serverMessageId = entry.stanzaId
        val targetParticipantJid = entry.participantJid
        val changeId = findSettingsChangeId(serverMessageId, targetParticipantJid)
        val builder: ContentProviderOperation.Builder
        if (changeId == -1L) {
            builder = ContentProviderOperation.newInsert(SoftphoneContract.ChatSettingsChange.CONTENT_URI)
        } else {
            builder = ContentProviderOperation.newUpdate(SoftphoneContract.ChatSettingsChange.CONTENT_URI)
            builder.withSelection("_id=?", DbUtils.argsToStringArray(changeId))
        }
        builder.withValue("chat_id", chatId)
        builder.withValue("sender_id", senderId)
        builder.withValue("server_message_id", entry.stanzaId).withValue("uid", entry.uid)
            .withValue("timestamp", entry.time)
            .withValue("target_participant_jid", targetParticipantJid)
            .withValue("updated_value", entry.affiliationObject.code)
            .withValue("update_type", 1)
        operation.add(builder.build())
        // Flushes only a full batch; the caller still owns the final executeBatch.
        operation.executeBatchIfFull()
    }

    override fun queryDraftMessages(): Single<*> {
        return Single.fromCallable(MessagesCallable(this, 4))
    }

    override fun getPendingUploads(): Single<*> {
        return Single.fromCallable(MessagesCallable(this, 3))
    }

    /**
     * Adds the insert or update of a message with its attachment and reply.
     *
     * @return true when the message is inserted as a new one
     */
    fun addMessageOperation(
        operation: BatchOperation,
        entry: MessageEntry,
        messageIds: HashMap<String, Long>,
        chatId: Long,
        senderId: Long,
        allowSameVersion: Boolean
    ): Boolean {
        val logger = databaseLogger
        logger.debug(
            "[entry:" + logger.toLogString(entry) + ", chatId:" + chatId + ", participantId:" + senderId + "]",
            null
        )
        // Nothing is queued, and false is returned, when the chat or sender id is -1, the
        // participant jid is empty or the stanza id is empty.
        if (chatId != -1L && senderId != -1L && !TextUtil.isEmpty(entry.participantJid)) {
            val serverMessageId = entry.stanzaId
            if (!TextUtil.isEmpty(serverMessageId)) {
                // messageIds maps stanza ids to existing row ids and is filled by the caller; a
                // miss means insert.
                val messageId: Long = messageIds.getOrDefault(serverMessageId, -1L)
                val uri = SoftphoneContract.Messages.CONTENT_URI
                val version = entry.version
                val date = entry.time
                val builder: ContentProviderOperation.Builder
                val isInsert: Boolean
                if (messageId == -1L) {
                    builder = ContentProviderOperation.newInsert(uri)
                    isInsert = true
                } else {
                    // An update lands only if the stored row is not newer: its msg_date must be at
                    // most the incoming date, and its version below the incoming one, or equal
                    // when allowSameVersion is set. Example: stored version 3 and incoming 3 give
                    // "version<3" without allowSameVersion, which matches nothing and keeps the
                    // row, and "version<=3" with it, which rewrites the row.
                    val versionComparison = if (allowSameVersion) "<=" else "<"
                    builder = ContentProviderOperation.newUpdate(uri)
                        .withSelection(
                            "_id=? AND msg_date<=? AND version$versionComparison?",
                            DbUtils.argsToStringArray(messageId, date, version)
                        )
                    isInsert = false
                }
                builder.withValue("chat_id", chatId)
                builder.withValue("sender_id", senderId)
                builder.withValue("server_message_id", serverMessageId)
                val uid = entry.uid
                // An empty uid is left out of the values, so an update keeps the stored uid
                // instead of clearing it.
                if (!TextUtils.isEmpty(uid)) {
                    builder.withValue("uid", uid)
                }
                builder.withValue("msg_date", date).withValue("body", entry.message)
                    .withValue("sub_type", entry.messageDbSubType.ordinal)
                    .withValue("msg_update_state", entry.updateState.ordinal).withValue("version", version)
                    .withValue("format", entry.format).withValue("is_mentioned", entry.isSynced)
                    .withValue("is_completed", entry.isCompleted)
                // Queued before the message write: this message's status row in this chat has its
                // status_timestamp raised to the message date, but only if the stored value is
                // older. Example: a status at 900 with a message at 1000 becomes 1000, while a
                // status already at 1200 stays.
                operation.add(
                    ContentProviderOperation.newUpdate(SoftphoneContract.MessageStatus.CONTENT_URI)
                        .withSelection(
                            "chat_id=? AND server_message_id=? AND status_timestamp<?",
                            DbUtils.argsToStringArray(chatId, serverMessageId, date)
                        )
                        .withValue("status_timestamp", date)
                        .build()
                )
                operation.add(builder.build())
                val attachment: MessageAttachmentObject? = entry.attachment
                // Attachment and reply rows are queued as inserts on both the insert and the
                // update path, keyed by the stanza id.
                if (attachment != null) {
                    val attachmentBuilder =
                        ContentProviderOperation.newInsert(SoftphoneContract.ChatAttachments.CONTENT_URI)
                    logger.trace("[DataManagerMessages.addAttachmentValues]")
                    attachmentBuilder.withValue("server_message_id", serverMessageId)
                        .withValue("file_name", attachment.fileName)
                        .withValue("attachment_slot_url", attachment.slotUrl)
                        .withValue("file_size", attachment.size)
                        .withValue("file_width", attachment.width)
                        .withValue("file_height", attachment.height)
                        .withValue("mime_type", attachment.mimeType)
                    operation.add(attachmentBuilder.build())
                    operation.executeBatchIfFull()
                }
                val reply: MessageReplyObject? = entry.reply
                if (reply != null) {
                    val replyBuilder =
                        ContentProviderOperation.newInsert(SoftphoneContract.MessageReplies.CONTENT_URI)
                    logger.trace("[DataManagerMessages.addReplyValues]")
                    replyBuilder.withValue("server_message_id", serverMessageId)
                        .withValue("reply_target_uid", reply.uid)
                        .withValue("reply_target_server_message_id", reply.id)
                        .withValue("reply_body", reply.body)
                        .withValue("reply_sub_type", reply.subType.ordinal)
                        .withValue("reply_msg_date", reply.time)
                        .withValue("reply_sender_id", reply.from)
                    val replyAttachment: MessageAttachmentObject? = reply.attachmentObject
                    // The reply attachment columns are set only when the reply carries an
                    // attachment; otherwise the insert leaves them unset.
                    if (replyAttachment != null) {
                        replyBuilder.withValue("reply_file_name", replyAttachment.fileName)
                            .withValue("reply_attachment_slot_url", replyAttachment.slotUrl)
                            .withValue("reply_file_size", replyAttachment.size)
                            .withValue("reply_file_width", replyAttachment.width)
                            .withValue("reply_file_height", replyAttachment.height)
                            .withValue("reply_mime_type", replyAttachment.mimeType)
                    }
                    replyBuilder.withValue("reply_version", reply.version)
                    operation.add(replyBuilder.build())
                    operation.executeBatchIfFull()
                }
                operation.executeBatchIfFull()
                // true means an insert was queued, not that it has been applied; the batch may
                // still be pending.
                return isInsert
            }
        }
        return false
    }

    /**
     * Filters the shared unreadUpdates subject with ArchiveUidFunction(chatJid, 0). As a
     * PublishSubject it replays nothing, so the Observable emits only once updateUnreadCounter, or
     * a holder of messageEventsSubject, pushes a new update.
     */
    override fun observeUnreadCounter(chatJid: String): Observable<UnreadCounterUpdate> {
        return unreadUpdates.filter(ArchiveUidFunction(chatJid, 0))
    }

    override fun updateMessageServerId(messageEntryId: Long, serverMessageId: String): Completable {
        return RxExtensions.ioToMainCompletable(
            Completable.fromAction(ChatTimestampUpdate(this, messageEntryId, serverMessageId, 2))
        )
    }

    fun addMessageStatusOperation(
        operation: BatchOperation,
        entry: MessageStatusEntry,
        chatId: Long,
        checkTimestamp: Boolean
    ) {
        // Nothing is queued for an unknown chat, nor for an outgoing status other than DISPLAYED.
        if (chatId != -1L) {
            val isIncomingStatus = entry.isIncomingStatus
            val status = entry.status
            if (isIncomingStatus || status == MessageStatus.DISPLAYED) {
                val uri = SoftphoneContract.MessageStatus.CONTENT_URI
                val messageId = entry.messageId
                var statusId = -1L
                // The existing row is looked up by server_message_id alone, across chats, and the
                // query runs now, before the batch is applied.
                contentResolver.query(
                    uri,
                    arrayOf("_id"),
                    "server_message_id=?",
                    DbUtils.argsToStringArray(messageId),
                    null
                )?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        statusId = DbUtils.getLong(cursor, "_id", -1L)
                    }
                }
                val timestamp = entry.time
                val builder: ContentProviderOperation.Builder
                if (statusId == -1L) {
                    builder = ContentProviderOperation.newInsert(uri)
                } else {
                    builder = ContentProviderOperation.newUpdate(uri)
                    val selectionArgs: Array<String>
                    val selection: String
                    // An update applies only while the stored message_status ordinal is at most
                    // the new ordinal or is one of the ordinals 1 and 0. With checkTimestamp, the
                    // stored status_timestamp must also not exceed the new one. Example: stored 3
                    // with new 2 is not updated, while stored 1 with new 0 is updated through the
                    // IN clause.
                    if (checkTimestamp) {
                        selectionArgs = DbUtils.argsToStringArray(statusId, status.ordinal, 1, 0, timestamp)
                        selection =
                            "_id=? AND (message_status<=? OR message_status IN (?, ?)) AND status_timestamp<=?"
                    } else {
                        selectionArgs = DbUtils.argsToStringArray(statusId, status.ordinal, 1, 0)
                        selection = "_id=? AND (message_status<=? OR message_status IN (?, ?))"
                    }
                    builder.withSelection(selection, selectionArgs)
                }
                // chat_id is written on the update path too, so a row found under another chat is
                // moved to chatId.
                builder.withValue("chat_id", chatId)
                builder.withValue("server_message_id", messageId).withValue("status_timestamp", timestamp)
                    .withValue("message_status", status.ordinal)
                operation.add(builder.build())
                operation.executeBatchIfFull()
            }
        }
    }

    /**
     * Works like queryMessagesByUids but through MessageQueryFunction with mode 3. Natural-order
     * sorting of the joined chunks applies only above 500 ids, and the Single is not wrapped.
     */
    override fun queryMessagesByServerIds(serverMessageIds: Collection<*>): Single<*> {
        return Single.fromCallable {
            sortedCopy(ArrayList(serverMessageIds.mapChunked { MessageQueryFunction(this, 3).invoke(it) as List<Any?> }), serverMessageIds.size > 500, false)
        }
    }

    /**
     * RawContactStatsCallable with mode 0 runs first, and the map discards its result.
     * ChatOperationMapper with mode 5 then receives the original stanza list. An error from the
     * callable ends the chain before the mapper runs.
     */
    override fun saveChatsWithSettings(stanzas: List<*>): Completable {
        val chats = Single.fromCallable(RawContactStatsCallable(0, stanzas)).map { stanzas }
        return chats.flatMapCompletable(ChatOperationMapper(this, 5) as RxFunction<Any?, CompletableSource>)
    }

    fun insertOrUpdateChatsForMessages(
        stanzas: List<IDatabaseChatStanza>
    ): HashMap<String?, Long?> {
        val chatJids = HashSet<String?>()
        val chatSubTypes = HashMap<String?, ChatSubType?>()
        databaseLogger.trace("[DataManagerMessages.insertOrUpdateChatsForMessages]")
        // The stanzas are reduced to distinct chat jids. When several stanzas share a jid, the sub
        // type of the last one is used.
        for (stanza in stanzas) {
            chatJids.add(stanza.chatJid)
            chatSubTypes.put(stanza.chatJid, stanza.chatSubType)
        }
        val result = HashMap<String?, Long?>()
        if (chatJids.size > 0) {
            val batchOperation = createBatchOperation()
            var chatId: Long
            for (chatJid in chatJids) {
                chatId = findChatIdByJid(chatJid)
                // Only jids with no stored chat get an insert; existing chats keep their id and
                // sub type.
                if (chatId == -1L) {
                    var chatSubType = chatSubTypes.get(chatJid)
                    if (chatSubType == null) {
                        chatSubType = ChatSubType.REGULAR
                    }
                    databaseLogger.debug("[chatJid:$chatJid]", null)
                    // The index is read before the add, so the participant insert can
                    // back-reference the new chat row's id within the same batch. Both operations
                    // are added before executeBatchIfFull, so a flush cannot fall between them.
                    val chatIndex = batchOperation.operations.size
                    batchOperation.add(
                        ContentProviderOperation.newInsert(SoftphoneContract.Chats.CONTENT_URI)
                            .withValue("jid", chatJid)
                            .withValue("chat_sub_type", chatSubType.ordinal)
                            .build()
                    )
                    // A new one-to-one chat has its own jid as a participant (a member, as
                    // updateChatSubType stores it), by which its colleague is named and found.
                    if (!chatSubType.isGroup()) batchOperation.add(
                        ContentProviderOperation.newInsert(SoftphoneContract.ChatParticipants.CONTENT_URI)
                            .withValueBackReference("chat_id", chatIndex).withValue("contact_jid", chatJid).build()
                    )
                }
                // New chats are recorded as -1 here and resolved after the final flush.
                result.put(chatJid, chatId)
                batchOperation.executeBatchIfFull()
            }
            // Applies whatever executeBatchIfFull left pending; new chat ids can only be read
            // after this.
            batchOperation.executeBatch()
            // Example: jids a (stored as id 4) and b (new) give {a to 4, b to -1} before the
            // flush, and {a to 4, b to the new row's id} after. If no row for b can be found, b
            // keeps -1.
            for (chatJid in result.keys) {
                if (result.get(chatJid) == null || result.get(chatJid) == -1L) {
                    result.put(chatJid, findChatIdByJid(chatJid))
                }
            }
        }
        return result
    }

    /**
     * MessageDbCallable with mode 7 produces a value that ChatMessagesFunction with mode 0 turns
     * into the emitted result. Errors are logged with ChatLogConsumer mode 4 on their way to the
     * subscriber.
     */
    override fun prepareChatHistoryDeletion(chatJid: String): Single<*> {
        val callable = Single.fromCallable(MessageDbCallable(7, chatJid, this))
        val chat = callable.flatMap(ChatMessagesFunction(0, chatJid, this) as RxFunction<Any?, SingleSource<Any>>)
        return chat.doOnSubscribe(DisposableLogConsumer(4, chatJid, this)).doOnError(ChatLogConsumer(this, 4))
    }

    override fun saveMessageEntries(messages: ArrayList<*>): Single<*> {
        return RxExtensions.ioToMainSingle(Single.fromCallable(RecentMessageStatusesCallable(this, messages, 1)))
    }

    /**
     * An empty list emits false without any database work. Otherwise TaskCallable with mode 0 runs
     * with the isIncoming flag, and ChatDbFunction with mode 1 takes its result along with the
     * stanzas and notify. The count log runs on subscription in both cases.
     */
    fun saveMessageStanzas(stanzas: List<*>, isIncoming: Boolean, notify: Boolean): Single<*> {
        val single: Single<*> = if (stanzas.isEmpty()) {
            Single.just(false)
        } else {
            Single.fromCallable(TaskCallable(0, this, stanzas, isIncoming))
                .flatMap(ChatDbFunction(1, this, stanzas, notify) as RxFunction<Any?, SingleSource<Any>>)
        }
        return single.doOnSubscribe(MessageCountLogConsumer(this, stanzas, 1))
    }

    override fun deleteChatMessages(chatJid: String): Completable {
        return RxExtensions.ioToMainCompletable(Completable.fromAction(MessageDbAction(6, chatJid, this)))
    }

    override fun updateChatDescription(chatJid: String, description: String): Completable {
        return RxExtensions.ioToMainCompletable(
            Completable.fromAction(ChatWriteAction(this, chatJid, description, 2))
        )
    }

    /**
     * Queues a plain insert with no check for an existing row, so callers such as
     * addParticipantsOperations must first rule out known jids. The affiliation is stored as
     * given.
     */
    fun addParticipantOperation(
        batchOperation: BatchOperation,
        participantJid: String?,
        chatId: Long,
        affiliation: Int
    ) {
        val logMessage =
            "[participantJid:" + participantJid + ", chatId:" + chatId + "]"
        databaseLogger.debug(logMessage, null)
        batchOperation.add(
            ContentProviderOperation.newInsert(SoftphoneContract.ChatParticipants.CONTENT_URI)
                .withValue("chat_id", chatId)
                .withValue("contact_jid", participantJid)
                .withValue("affiliation", affiliation)
                .build()
        )
    }

    override fun getDraft(chatJid: String): Single<*> {
        return RxExtensions.ioToMainSingle(Single.fromCallable(MessageDbCallable(1, chatJid, this)))
    }

    override fun getMessage(messageId: String): Single<*> {
        return Single.fromCallable(MessageDbCallable(5, messageId, this))
    }

    /**
     * The chat id is resolved first; ChatPipelineFunction with mode 1 then gets the jids and the
     * chat jid. updateChatMembers takes the same route with mode 0.
     */
    override fun setChatMembers(chatJid: String, jids: ArrayList<*>): Completable {
        val chatId = getChatId(chatJid)
        return RxExtensions.ioToMainCompletable(chatId.flatMapCompletable(ChatPipelineFunction(this, jids, chatJid, 1) as RxFunction<Any?, CompletableSource>))
    }

    fun addParticipantsOperations(
        batchOperation: BatchOperation,
        chatParticipantJids: LongSparseArray<Collection<String>>,
        markMissingAsDeleted: Boolean
    ): LongSparseArray<MutableMap<String, Long>> {
        databaseLogger.debug("[chatParticipantJids:$chatParticipantJids]", null)
        val participantJidToIdMap = LongSparseArray<MutableMap<String, Long>>()
        // The per-chat jid collections are flattened into (chatId, jid) pairs so that the lookups
        // can be batched across chats.
        val allPairs = ArrayList<Pair<Long, String>>()
        for (i in 0 until chatParticipantJids.size()) {
            val chatId = chatParticipantJids.keyAt(i)
            for (jid in chatParticipantJids.valueAt(i)) {
                allPairs.add(Pair.create(chatId, jid))
            }
        }
        // DbBatchFunction with mode 3 receives the pairs in chunks of 250 together with
        // participantJidToIdMap, from which the loop below reads the ids it treats as already
        // stored.
        allPairs.forEachChunked(250) { DbBatchFunction(3, this, participantJidToIdMap).invoke(it) }
        if (!chatParticipantJids.isEmpty()) {
            val participantIdsToDelete = ArrayList<Long>()
            for (i in 0 until chatParticipantJids.size()) {
                val chatId = chatParticipantJids.keyAt(i)
                val participantJidToId: MutableMap<String, Long>
                // Chats with no known participants get an empty map, so the later lookups and the
                // returned result cover every chat id in the input.
                if (participantJidToIdMap.containsKey(chatId)) {
                    participantJidToId = participantJidToIdMap.get(chatId) as MutableMap<String, Long>
                } else {
                    participantJidToId = HashMap()
                    participantJidToIdMap.put(chatId, participantJidToId)
                }
                val chatParticipantJidSet = chatParticipantJids.get(chatId)
                if (chatParticipantJidSet != null) {
                    for (jid in chatParticipantJidSet) {
                        // Skip empty jids.
                        if (TextUtil.isEmpty(jid)) {
                            continue
                        }
                        val id = participantJidToId[jid]
                        // A jid with no known id is queued as a new participant, with affiliation
                        // 2 when markMissingAsDeleted is set and -1 otherwise. A known jid gets no
                        // insert, and with markMissingAsDeleted its id is collected.
                        if (id == null) {
                            this.addParticipantOperation(
                                batchOperation,
                                jid,
                                chatId,
                                if (markMissingAsDeleted) 2 else -1
                            )
                        } else if (markMissingAsDeleted) {
                            participantIdsToDelete.add(id)
                        }
                        batchOperation.executeBatchIfFull()
                    }
                }
            }
            // The collected ids go to DbBatchAction with mode 3 in chunks of 500, on the same
            // batch as the inserts.
            if (markMissingAsDeleted) {
                participantIdsToDelete.forEachChunked(
                    500,
                    DbBatchAction(batchOperation, 3)
                )
            }
            // One flush covers everything queued above; the ids of the inserted participants exist
            // only after it.
            batchOperation.executeBatch()
            // Jids still without an id are looked up one by one, so each new participant costs one
            // query. Example: chat 5 with a (known as 11) and b (new) ends as {a to 11, b to b's
            // new row id}.
            for (i in 0 until chatParticipantJids.size()) {
                val chatId = chatParticipantJids.keyAt(i)
                val chatParticipantJidSet = chatParticipantJids.get(chatId)
                val participantJidToId = participantJidToIdMap.get(chatId)
                if (chatParticipantJidSet != null && participantJidToId != null) {
                    for (participantJid in chatParticipantJidSet) {
                        // Skip empty jids and participants whose id is already known.
                        if (TextUtil.isEmpty(participantJid) || participantJidToId[participantJid] != null) {
                            continue
                        }
                        participantJidToId[participantJid] = findParticipantId(chatId, participantJid)
                    }
                }
            }
        }
        return participantJidToIdMap
    }

    override fun getReactionAuthors(messageId: String, reactionId: String): Single<*> {
        return RxExtensions.ioToMainSingle(Single.fromCallable(MessageQueryCallable(this, messageId, reactionId, 1)))
    }

    override fun clearAll(): Completable {
        return Completable.fromAction(AttachmentsClearAction(this, 0))
    }

    fun addSubjectUpdateOperation(
        operation: BatchOperation,
        entry: SubjectUpdateEntry,
        chatId: Long,
        senderId: Long
    ) {
        // Nothing is queued for an unknown chat or sender, or when both subject and description
        // are null.
        if (chatId != -1L && senderId != -1L) {
            val subject = entry.subject
            val additionalValue = entry.description
            if (subject != null || additionalValue != null) {
                val serverMessageId = entry.stanzaId
                // The lookup uses the stanza id alone, so this upsert can overwrite an existing
                // settings change row with that id whatever its target participant. updated_value
                // takes the subject even when only the description is set, so it may be null.
                val changeId = findSettingsChangeId(serverMessageId, null)
                val builder: ContentProviderOperation.Builder
                if (changeId == -1L) {
                    builder = ContentProviderOperation.newInsert(SoftphoneContract.ChatSettingsChange.CONTENT_URI)
                } else {
                    builder = ContentProviderOperation.newUpdate(SoftphoneContract.ChatSettingsChange.CONTENT_URI)
                    builder.withSelection("_id=?", DbUtils.argsToStringArray(changeId))
                }
                builder.withValue("chat_id", chatId)
                builder.withValue("sender_id", senderId)
                builder.withValue("server_message_id", serverMessageId).withValue("uid", entry.uid)
                    .withValue("timestamp", entry.time)
                    .withValue("updated_value", entry.subject)
                    .withValue("updated_value_additional", additionalValue)
                    .withValue("update_type", 0)
                operation.add(builder.build())
                operation.executeBatchIfFull()
            }
        }
    }

    override fun queryChatMessages(chatJid: String): Single<*> {
        return Single.fromCallable(MessageDbCallable(17, chatJid, this))
    }

    /**
     * A null cursor also gives 0, so the Single emits a number instead of failing for an unknown
     * chat.
     */
    override fun getUnreadCount(chatJid: String): Single<*> {
        // A chat that is not stored has no unread messages.
        return RxExtensions.ioToMainSingle(Single.fromCallable {
            contentResolver.query(SoftphoneContract.Chats.CONTENT_URI, arrayOf("unread_count"), "jid=?", arrayOf(chatJid), null)
                ?.use { cursor -> if (cursor.moveToFirst()) DbUtils.getInt(cursor, "unread_count", 0) else 0 } ?: 0
        })
    }

    /**
     * An id of -1 returns an empty list without a query; rows the mapper rejects are skipped.
     */
    fun loadParticipants(chatId: Long): ArrayList<ChatParticipantEntry> {
        val result = ArrayList<ChatParticipantEntry>()
        if (chatId != -1L) {
            contentResolver.query(
                SoftphoneContract.ChatParticipants.CONTENT_URI,
                arrayOf("_id", "contact_jid", "affiliation"),
                "chat_id=?",
                DbUtils.argsToStringArray(chatId),
                null
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    val entry = DbChatEntriesCursorMapper.createChatParticipantEntry(cursor)
                    if (entry != null) {
                        result.add(entry)
                    }
                }
            }
        }
        return result
    }

    override fun getLastMessage(chatJid: String): Single<*> {
        return RxExtensions.ioToMainSingle(Single.fromCallable(MessageDbCallable(10, chatJid, this)))
    }

    /**
     * The chain is lazy and runs in order: findChat, then ChatOperationMapper with mode 7, whose
     * result is replaced by (chatJid, null), then MessageStatusCompletableFunction with mode 2 and
     * the status entry, and finally ChatOperationMapper with mode 8 as a Completable. Each step
     * starts when the previous one emits, and an error at any step ends the chain.
     */
    override fun updateMessageStatus(messageStatusEntry: MessageStatusEntry): Completable {
        val chat = findChat(messageStatusEntry.chatJid)
        // The pair carries no message count, so the last step only completes.
        val statusEntry = chat.flatMap(ChatOperationMapper(this, 7) as RxFunction<Any?, SingleSource<Any>>)
            .map { Pair<String, Int?>(messageStatusEntry.chatJid, null) }
        val completable = statusEntry.flatMap(MessageStatusCompletableFunction(2, this, messageStatusEntry) as RxFunction<Any?, SingleSource<Any>>)
            .flatMapCompletable(ChatOperationMapper(this, 8) as RxFunction<Any?, CompletableSource>)
        return completable.doOnSubscribe(ChatLogConsumer(this, 7))
    }

    fun loadMessagesWithSelection(
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?,
        limit: Int
    ): ArrayList<MessageEntry> {
        databaseLogger.debug("[selection:$selection, sort:$sortOrder, limit:$limit]", null)
        // A positive limit is sent as a "limit" query parameter on the URI; 0 or less means no
        // limit.
        val uri = if (limit > 0) {
            SoftphoneContract.Messages.withSenderUri.buildUpon()
                .appendQueryParameter("limit", limit.toString())
                .build()
        } else SoftphoneContract.Messages.withSenderUri
        val projection = arrayOf(
            "server_message_id", "uid", "msg_date", "body", "sub_type", "msg_update_state", "version",
            "format", "is_mentioned", "contact_jid", "jid", "chat_sub_type", "attachment_slot_url", "file_name",
            "mime_type", "file_size", "file_width", "file_height", "local_path", "reply_target_uid",
            "reply_target_server_message_id", "reply_sender_id", "reply_sub_type", "reply_body",
            "reply_attachment_slot_url", "reply_attachment_local_storage_local_path", "reply_file_size",
            "reply_file_name", "reply_mime_type", "reply_file_width", "reply_file_height", "reply_version"
        )
        // The current user's jid is passed to the mapper. Reactions of the loaded messages are
        // then attached by stanza id before the list is returned, and messages with no reactions
        // keep whatever list the mapper gave them.
        return contentResolver.query(uri, projection, selection, selectionArgs, sortOrder).use { cursor ->
            val messages = DbChatEntriesCursorMapper.getMessageEntries(cursor, getCurrentUserJid())
            val reactions = loadReactions(messages)
            for (entry in messages) {
                val serverMessageId = entry.stanzaId
                if (reactions.containsKey(serverMessageId)) {
                    entry.reactions.addAll(reactions.get(serverMessageId) as Collection<ReactionEntry>)
                }
            }
            messages
        }
    }

    override fun deleteMessageByServerId(messageId: Long, serverMessageId: String): Completable {
        return Completable.fromAction(ChatTimestampUpdate(this, messageId, serverMessageId, 1))
    }

    override fun updateChatMembers(chatJid: String, chatMemberJids: Collection<*>): Completable {
        val chatId = getChatId(chatJid)
        return RxExtensions.ioToMainCompletable(
            chatId.flatMapCompletable(ChatPipelineFunction(this, chatMemberJids, chatJid, 0) as RxFunction<Any?, CompletableSource>)
        )
    }

    /**
     * Builds one placeholder per id and does no chunking itself; loadReactions calls it with at
     * most 500 ids at a time. Example: two ids give "message_id IN (" followed by two
     * TextUtil.PLACEHOLDER values joined with TextUtil.COMMA and ")".
     */
    fun queryReactions(messageIds: List<String?>): ArrayList<ReactionEntry> {
        val uri = SoftphoneContract.Reactions.CONTENT_URI
        val size = messageIds.size
        val placeholders = arrayOfNulls<String>(size)
        for (i in 0 until size) {
            placeholders[i] = TextUtil.PLACEHOLDER
        }
        val joinedPlaceholders = placeholders.joinToString(TextUtil.COMMA)
        val projection = arrayOf("message_id", "reaction_id", "is_current_user_reacted", "counter", "reaction_order")
        val selection = "message_id IN (" + joinedPlaceholders + ")"
        val selectionArgs = DbUtils.listToStringArray(messageIds)
        return contentResolver.query(uri, projection, selection, selectionArgs, null).use { cursor ->
            DbChatEntriesCursorMapper.getReactions(cursor)
        }
    }

    override fun loadChatChangeRequests(): Single<*> {
        val callable = Single.fromCallable(MessagesCallable(this, 11))
        return RxExtensions.ioToMainSingle(callable.doOnSubscribe(ChatLogConsumer(this, 9)))
    }

    override fun saveMessages(stanzas: List<*>): Single<*> {
        return saveMessageStanzas(stanzas, false, false)
    }

    /**
     * Loads the reactions of the messages in chunks of 500, grouped by message id.
     */
    fun loadReactions(messages: ArrayList<MessageEntry>): HashMap<String?, MutableList<ReactionEntry>> {
        // Chunks are processed in message order, and within each message's list the reactions keep
        // the order the cursor returned them.
        val partitions = PartitionedIterable(messages, 500)
        val reactionsByMessageId = HashMap<String?, MutableList<ReactionEntry>>()
        for (chunk in partitions) {
            val messageIds = ArrayList<String?>(chunk.size)
            for (entry in chunk) {
                messageIds.add(entry.stanzaId)
            }
            for (reaction in queryReactions(messageIds)) {
                val reactions = reactionsByMessageId.get(reaction.messageId)
                if (reactions == null) {
                    val newReactions = ArrayList<ReactionEntry>()
                    newReactions.add(reaction)
                    reactionsByMessageId.put(reaction.messageId, newReactions)
                    continue
                }
                reactions.add(reaction)
            }
        }
        return reactionsByMessageId
    }

    override fun markChatRead(chatJid: String): Completable {
        return Completable.fromAction(MessageDbAction(0, chatJid, this))
    }

    /**
     * DbQueryCallable with mode 0 reads by chat id, and ChatOperationMapper with mode 3 maps the
     * result. The subscription is logged by BoundaryTimeLogConsumer with mode 0, as
     * clearChatHistory does with mode 1.
     */
    override fun loadChatById(chatId: Long): Single<*> {
        val callable = Single.fromCallable(DbQueryCallable(this, 0, chatId))
        val chat = callable.flatMap(ChatOperationMapper(this, 3) as RxFunction<Any?, SingleSource<Any>>)
        return RxExtensions.ioToMainSingle(chat.doOnSubscribe(BoundaryTimeLogConsumer(this, chatId, 0)))
    }

    /**
     * Stores the newest message of the chat as its last message.
     */
    fun updateLastMessage(chatJid: String?) {
        val logger = databaseLogger
        if (chatJid == null) {
            logger.error("[chatJid: null!", null)
            return
        }
        logger.debug("[chatJid:$chatJid]", null)
        val chatId = findChatIdByJid(chatJid)
        // The limit parameter combined with msg_date DESC fetches just the newest message row of
        // the chat.
        val uri = SoftphoneContract.Messages.CONTENT_URI.buildUpon().appendQueryParameter("limit", "1").build()
        var lastMessageId = -1L
        contentResolver.query(
            uri,
            arrayOf("_id"),
            "chat_id=?",
            DbUtils.argsToStringArray(chatId),
            "msg_date DESC"
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                lastMessageId = DbUtils.getLong(cursor, "_id", -1L)
            }
        }
        // With no messages left, last_msg_id becomes -1, which drops the chat from loadChatEntries
        // unless it has a draft. last_msg_type 0 is the type loadChatEntries needs before it loads
        // the message itself.
        val values = ContentValues()
        values.put("last_msg_type", 0)
        values.put("last_msg_id", lastMessageId)
        contentResolver.update(
            SoftphoneContract.Chats.CONTENT_URI,
            values,
            "_id=?",
            DbUtils.argsToStringArray(chatId)
        )
    }

    override fun deleteOutgoingMessage(messageId: Long, backupId: String): Completable {
        return RxExtensions.ioToMainCompletable(Completable.fromAction(ChatTimestampUpdate(this, messageId, backupId, 4)))
    }

    override fun deleteChatAttachments(jid: String, deleteType: String): Completable {
        return Completable.fromAction(ChatWriteAction(this, jid, deleteType, 3))
    }

    /**
     * The chat's last message is recomputed after the deletion completes only when fromServer is
     * set; deleteChatHistory passes false.
     */
    fun deleteChatHistoryCompletable(chatJid: String, fromServer: Boolean): Completable {
        val chat = prepareChatHistoryDeletion(chatJid)
        val loadedChat = chat.doOnSuccess(DisposableLogConsumer(0, chatJid, this))
        return loadedChat.flatMapCompletable(ChatOperationMapper(this, 2) as RxFunction<Any?, CompletableSource>)
            .doOnComplete { if (fromServer) updateLastMessage(chatJid) }
    }

    /**
     * Returns the same subject that updateUnreadCounter emits to, so values pushed by a caller
     * also reach observeUnreadCounter subscribers.
     */
    override fun messageEventsSubject(): PublishSubject<UnreadCounterUpdate> {
        return unreadUpdates
    }

    /**
     * isJoined may be null, as saveChat passes it; ChatUpsertAction receives all the fields and
     * does the write on subscription.
     */
    override fun upsertChat(
        chatJid: String,
        name: String,
        description: String,
        chatSubType: ChatSubType,
        isJoined: Boolean?
    ): Completable {
        return RxExtensions.ioToMainCompletable(
            Completable.fromAction(ChatUpsertAction(this, chatJid, chatSubType, name, description, isJoined))
        )
    }

    /**
     * Updates(sets) the unread counter for a chat in the database and sends message
     * to a subject observers with the given data
     *
     * @param unreadCounter counter
     * @param chatJid       chat identifier
     */
    @Synchronized
    fun updateUnreadCounter(unreadCounter: Int, chatJid: String?) {
        // @Synchronized serializes calls on this instance: one call's write and emission finish
        // before another call's write starts, so subscribers see counters in write order. A null
        // jid skips the database but still emits.
        if (chatJid != null) {
            val batchOperation = createBatchOperation()
            val unreadUpdateBuilder = buildUnreadUpdate(
                unreadCounter, chatJid
            )
            batchOperation.add(unreadUpdateBuilder.build())
            batchOperation.executeBatch()
        }
        unreadUpdates.onNext(UnreadCounterUpdate(unreadCounter, chatJid))
    }

    /**
     * MessageQueryCallable with mode 2 gets the chat jid and the second argument. The Single is
     * unwrapped, so it runs on the subscribing thread.
     */
    override fun queryMessageByUid(chatJid: String, serverMessageId: String): Single<*> {
        return Single.fromCallable(MessageQueryCallable(this, chatJid, serverMessageId, 2))
    }

    override fun setChatNotifications(chatJid: String, isSet: Boolean, isSynced: Boolean): Completable {
        return RxExtensions.ioToMainCompletable(
            Completable.fromAction(ChatSettingUpdateAction(this, chatJid, isSet, isSynced, 0))
        )
    }

    override fun insertReactionUpdates(reactionUpdates: List<*>): Completable {
        // An empty list completes without writing anything.
        if (reactionUpdates.isEmpty()) {
            return Completable.complete()
        }
        // Each update contributes its reactions list, giving a list of lists for MessageDbAction2
        // with mode 1, as saveReactionsAuthors does with one list. An element that is not a
        // MessageReactionUpdate fails the cast with a ClassCastException.
        val reactionLists = reactionUpdates.map { (it as MessageReactionUpdate).reactions }
        return Completable.fromAction(MessageDbAction2(this, reactionLists, 1))
    }

    /**
     * Rows are deleted by server_message_id in whatever chat they belong to, and no chat's
     * last_msg_id is recomputed; deleteMessagesUntil, by contrast, calls updateLastMessage.
     */
    override fun deleteMessages(messageIds: List<*>): Completable {
        return RxExtensions.ioToMainCompletable(Completable.fromAction {
            // One placeholder per id, in chunks of 500.
            messageIds.forEachChunked(500) { chunk ->
                contentResolver.delete(
                    SoftphoneContract.Messages.CONTENT_URI,
                    "server_message_id IN (" + chunk.joinToString(TextUtil.COMMA) { TextUtil.PLACEHOLDER } + ")",
                    DbUtils.collectionToStringArray(chunk)
                )
            }
        })
    }

    /**
     * The chat id is looked up inside the callable, so both queries run on subscription; an
     * unknown chat binds -1.
     */
    override fun getChatMember(chatJid: String, memberJid: String): Single<*> {
        // Emits the number of participant rows of the chat with this jid (0 or more).
        return RxExtensions.ioToMainSingle(Single.fromCallable {
            contentResolver.query(
                SoftphoneContract.ChatParticipants.CONTENT_URI,
                arrayOf("_id"),
                "chat_id=? AND contact_jid=?",
                DbUtils.argsToStringArray(findChatIdByJid(chatJid), memberJid),
                null
            )?.use { cursor -> cursor.count } ?: 0
        })
    }

    /**
     * Loads the full chat list through loadChatEntries and filters it in memory. Chats that method
     * leaves out (not joined, the user's own jid, no message and no draft) cannot be returned, and
     * the result keeps that method's order.
     */
    override fun getChatsByIds(chatJids: ArrayList<*>): Single<*> {
        return RxExtensions.ioToMainSingle(Single.fromCallable {
            loadChatEntries(false).filter { chatJids.contains(it.chatJid) }
        })
    }

    /**
     * Only the ownerJid row of this chat gets the OWNER code; other participants' affiliations are
     * untouched, and nothing changes if no such row exists.
     */
    override fun updateChatOwner(chatJid: String, ownerJid: String): Completable {
        return RxExtensions.ioToMainCompletable(Completable.fromAction {
            val values = ContentValues()
            values.put("affiliation", AffiliationObject.OWNER.code)
            contentResolver.update(
                SoftphoneContract.ChatParticipants.CONTENT_URI,
                values,
                "chat_id=? AND contact_jid=?",
                DbUtils.argsToStringArray(findChatIdByJid(chatJid), ownerJid)
            )
        })
    }

    override fun getChatReactions(messageId: String): Single<*> {
        return RxExtensions.ioToMainSingle(Single.fromCallable(MessageDbCallable(8, messageId, this)))
    }

    /**
     * Null jids from the cursor are skipped, and a null cursor gives an empty list.
     */
    override fun getMutedChats(): Single<*> {
        // Setting 0 is the mute setting; value 1 means muted.
        return RxExtensions.ioToMainSingle(Single.fromCallable {
            val chatJids = ArrayList<String>()
            contentResolver.query(
                SoftphoneContract.Chats.withSettingsUri,
                arrayOf("jid"),
                "setting_id=? AND value=?",
                DbUtils.argsToStringArray(0, 1),
                null
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    DbUtils.getString(cursor, "jid")?.let { chatJids.add(it) }
                }
            }
            chatJids
        })
    }

    /**
     * The bound is strict: with time 1000, a message at 999 is deleted and one at 1000 is kept.
     */
    override fun deleteMessagesUntil(time: Long, chatJid: String): Completable {
        return RxExtensions.ioToMainCompletable(Completable.fromAction {
            // Messages of the chat older than time are deleted, then the chat's last message is
            // set again.
            contentResolver.delete(
                SoftphoneContract.Messages.CONTENT_URI,
                "chat_id=? AND msg_date<?",
                DbUtils.argsToStringArray(findChatIdByJid(chatJid), time)
            )
            updateLastMessage(chatJid)
        })
    }

    /**
     * loadChatEntries runs inside map on the thread that pushes into chatUpdates, and nothing is
     * emitted until the first event after subscribing.
     */
    override fun observeChats(): Observable<*> {
        // Every chat change reloads the chat list.
        return chatUpdates.map { loadChatEntries(false) }
    }
}
