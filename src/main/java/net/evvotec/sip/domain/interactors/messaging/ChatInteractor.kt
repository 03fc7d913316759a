/*
 * Turns chat, message, attachment, draft and status requests into lazy RxJava 3 streams, with a
 * few RxJava 1 ones, built from repositories and use cases. Most methods only assemble a pipeline
 * and return it, so nothing runs until the caller subscribes. The exceptions are syncAllChats,
 * downloadAttachment and uploadFile, which subscribe at once. Three PublishSubjects join producer
 * methods to observer methods, and two SharedObservableCache instances hand out per-chat streams.
 * Step objects from other classes are chosen by an integer mode and cast to Rx function types with
 * asFunction or asFunc1. Paging limits come from appConfigRepository.messagesPageSize, read on
 * each call.
 */
package net.evvotec.sip.domain.interactors.messaging

import android.content.Context
import android.content.Intent
import android.net.Uri

import callables.IndexedCallable

import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.functions.ObjectHelper
import io.reactivex.rxjava3.internal.operators.flowable.FlowableInternalHelper
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver
import io.reactivex.rxjava3.internal.operators.completable.CompletableAndThenCompletable
import io.reactivex.rxjava3.internal.operators.completable.CompletableDefer
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromSingle
import io.reactivex.rxjava3.internal.operators.completable.CompletableOnErrorComplete
import io.reactivex.rxjava3.internal.operators.completable.CompletablePeek
import io.reactivex.rxjava3.internal.operators.completable.CompletableSubscribeOn
import io.reactivex.rxjava3.internal.operators.flowable.FlowableOnErrorReturn
import io.reactivex.rxjava3.internal.operators.mixed.SingleFlatMapObservable
import io.reactivex.rxjava3.internal.operators.observable.ObservableBuffer
import io.reactivex.rxjava3.internal.operators.observable.ObservableDoOnLifecycle
import io.reactivex.rxjava3.internal.operators.observable.ObservableFilter
import io.reactivex.rxjava3.internal.operators.observable.ObservableFlatMapCompletableCompletable
import io.reactivex.rxjava3.internal.operators.observable.ObservableFlatMapSingle
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap
import io.reactivex.rxjava3.internal.operators.observable.ObservableSubscribeOn
import io.reactivex.rxjava3.internal.operators.observable.ObservableThrottleFirstTimed
import io.reactivex.rxjava3.internal.operators.single.SingleDelayWithCompletable
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnError
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSuccess
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapCompletable
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapPublisher
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable
import io.reactivex.rxjava3.internal.operators.single.SingleOnErrorReturn
import io.reactivex.rxjava3.internal.subscribers.LambdaSubscriber
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject

import java.io.File
import java.util.Collections
import java.util.Objects
import java.util.concurrent.TimeUnit

import kotlin.jvm.internal.Ref

import app.actions.RxMappers

import net.evvotec.sip.data.datasource.db.ChatActionRunnable
import net.evvotec.sip.data.datasource.db.ChatDbFunction
import net.evvotec.sip.data.datasource.db.ChatPipelineFunction
import net.evvotec.sip.data.datasource.storages.IGlobalStorage
import net.evvotec.sip.data.datasource.storages.cache.IInteractingChatsCache
import net.evvotec.sip.data.model.messaging.mapper.XmppLibMessageDataMapper
import net.evvotec.sip.data.repository.messaging.ChatOperationFunction as HistoryPageFunction
import net.evvotec.sip.data.repository.settings.silentmode.StaticInitAction
import net.evvotec.sip.domain.interactors.fcm.CaseMappingFunction
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.domain.model.messaging.Chat
import net.evvotec.sip.domain.model.messaging.ChatInteraction
import net.evvotec.sip.domain.model.messaging.ChatMode
import net.evvotec.sip.domain.model.messaging.ChatWithContact
import net.evvotec.sip.domain.model.messaging.Direction
import net.evvotec.sip.domain.model.messaging.Message
import net.evvotec.sip.domain.model.messaging.MessageHistoryContext
import net.evvotec.sip.domain.model.messaging.MessageHistoryResult
import net.evvotec.sip.domain.model.messaging.MessageStatus
import net.evvotec.sip.domain.model.messaging.MessageStatusUpdate
import net.evvotec.sip.domain.model.messaging.MessageWithContact
import net.evvotec.sip.domain.model.messaging.UpdateMessageEvent
import net.evvotec.sip.domain.model.messaging.attachments.LoadFileStatus
import net.evvotec.sip.domain.model.messaging.attachments.MessageAttachment
import net.evvotec.sip.domain.model.messaging.attachments.UploadFileRecord
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactsCacheProvider
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository
import net.evvotec.sip.domain.repository.messaging.IAttachmentsRepository
import net.evvotec.sip.domain.repository.messaging.IChatChunksRepositoryProxy
import net.evvotec.sip.domain.repository.messaging.IChatMessageDraftRepository
import net.evvotec.sip.domain.repository.messaging.IChatMuteStatusRepository
import net.evvotec.sip.domain.repository.messaging.IChatPinStatusRepository
import net.evvotec.sip.domain.repository.messaging.IChatRepository
import net.evvotec.sip.domain.repository.messaging.ILocalFilesRepository
import net.evvotec.sip.domain.repository.messaging.IMessagingRepository
import net.evvotec.sip.domain.repository.notifications.IMessageNotificationsRepository
import net.evvotec.sip.domain.usecase.AddContactsToEmptyNameChatUseCase
import net.evvotec.sip.domain.usecase.ApplyParticipantRestrictionsToChatUseCase
import net.evvotec.sip.domain.usecase.GetChatMessageDraftUseCase
import net.evvotec.sip.domain.usecase.GetOrCreateChatUseCase
import net.evvotec.sip.domain.usecase.GetOrCreateOrRequestChatUseCase
import net.evvotec.sip.domain.usecase.GetSingleContactByJidUseCase
import net.evvotec.sip.domain.usecase.IsSmsEnabledUseCase
import net.evvotec.sip.domain.usecase.ObserveCompanySmsGroupRemovedUseCase
import net.evvotec.sip.domain.usecase.ObserveXmppAuthenticationChangesUseCase
import net.evvotec.sip.domain.usecase.ProcessChatDeletedEventUseCase
import net.evvotec.sip.domain.usecase.SetMarkAsUnreadSignUseCase
import net.evvotec.sip.domain.usecase.SetMuteChatUseCase
import net.evvotec.sip.ui.mvp.model.chat.ReplyItem
import net.evvotec.sip.utils.cache.SharedObservableCache
import net.evvotec.sip.utils.extensions.RxExtensions
import net.evvotec.sip.utils.log.CompletableLogTransformer
import net.evvotec.sip.utils.log.LogHelper
import net.evvotec.sip.utils.rx.Rx3Schedulers
import net.evvotec.sipdata.utils.TextUtil
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.Logger
import net.evvotec.sipdata.utils.log.LoggerFactory

import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

import rx.functions.Actions
import rx.internal.operators.CompletableFromEmitter
import rx.internal.operators.OnSubscribeFlatMapSingle

/**
 * Implements IChatInteractor on top of the injected repositories and use cases. The only state it
 * keeps between calls is in the three subjects and the two caches declared below.
 */
class ChatInteractor(
    @JvmField val context: Context,
    @JvmField val messagingRepository: IMessagingRepository,
    @JvmField val chatRepository: IChatRepository,
    @JvmField val chatChunksRepository: IChatChunksRepositoryProxy,
    @JvmField val contactRepository: IContactRepository,
    @JvmField val messageNotificationsRepository: IMessageNotificationsRepository,
    @JvmField val globalStorage: IGlobalStorage,
    @JvmField val interactingChatsCache: IInteractingChatsCache,
    @JvmField val localFilesRepository: ILocalFilesRepository,
    @JvmField val attachmentsRepository: IAttachmentsRepository,
    @JvmField val appConfigRepository: IAppConfigRepository,
    @JvmField val draftRepository: IChatMessageDraftRepository,
    @JvmField val attachmentValidator: IAttachmentValidator,
    @JvmField val muteStatusRepository: IChatMuteStatusRepository,
    @JvmField val messageDataMapper: XmppLibMessageDataMapper,
    @JvmField val observeAuthChangesUseCase: ObserveXmppAuthenticationChangesUseCase,
    @JvmField val getOrCreateChatUseCase: GetOrCreateChatUseCase,
    @JvmField val getOrCreateOrRequestChatUseCase: GetOrCreateOrRequestChatUseCase,
    @JvmField val addContactsToChatUseCase: AddContactsToEmptyNameChatUseCase,
    @JvmField val applyRestrictionsUseCase: ApplyParticipantRestrictionsToChatUseCase,
    @JvmField val pinStatusRepository: IChatPinStatusRepository,
    @JvmField val isSmsEnabledUseCase: IsSmsEnabledUseCase,
    @JvmField val getContactByJidUseCase: GetSingleContactByJidUseCase,
    @JvmField val observeSmsGroupRemovedUseCase: ObserveCompanySmsGroupRemovedUseCase,
    @JvmField val setMuteChatUseCase: SetMuteChatUseCase,
    @JvmField val getDraftUseCase: GetChatMessageDraftUseCase,
    @JvmField val setMarkAsUnreadUseCase: SetMarkAsUnreadSignUseCase,
    @JvmField val contactsCacheProvider: IContactsCacheProvider,
    @JvmField val processChatDeletedUseCase: ProcessChatDeletedEventUseCase,
) : IChatInteractor {
    /** Builds each picked file's attachment when the file joins a message. */
    @JvmField val attachmentFactory = MessageAttachmentFactory()

    // Logger for the domain level under the user messaging feature. Warnings, errors and
    // subscription traces from this class go here.
    @JvmField val logger: Logger = LoggerFactory.getLogger(
        AppSoftwareLevel.Domain,
        AppFeature.User.Messaging
    )
    // Wraps the logger for CompletableLogTransformer, which sendDisplayedStatus applies to time
    // its completable.
    val logHelper = LogHelper(logger)

    // Carries upload records from uploadFile to filterChat. As a PublishSubject it replays
    // nothing, so a subscriber sees only the records pushed after it subscribed.
    @JvmField val uploadRecordSubject: PublishSubject<UploadFileRecord> = PublishSubject.create()
    // Carries attachments whose load status onChatClosed has reset. getChatSubject exposes this
    // same subject.
    @JvmField val attachmentSubject: PublishSubject<MessageAttachment> = PublishSubject.create()
    // Receives trimmed text from resetActiveChat and is the source that throttleChatEvents
    // throttles. Items pushed before a subscriber arrives are lost.
    @JvmField val inputSubject: PublishSubject<String> = PublishSubject.create()

    // Per-chat streams built by loader mode 0, which follows chatRepository.observeChat.
    // observeChatDraft reads them.
    val chatsCache = SharedObservableCache(ChatObservableLoader(this, 0))
    // Per-chat streams built by loader mode 1, which follows chatRepository.observeMessages.
    // observeMessages reads them.
    val jidCache = SharedObservableCache(ChatObservableLoader(this, 1))

    // Returns the message-event stream that jidCache holds for this jid. The loader builds it from
    // chatRepository.observeMessages.
    override fun observeMessages(chatJid: String): Observable<*> {
        return jidCache.getObservable(chatJid)
    }

    // Unlike most methods here, this one subscribes at once and returns the observer, so the
    // caller can dispose the running sync.
    override fun syncAllChats(chatJid: String): CallbackCompletableObserver {
        val chats = chatRepository.getChats()
        // RxMappers mode 18 turns the single result of getChats into an observable that is
        // flattened item by item.
        val toObservable = RxMappers(18).asFunction<Any, ObservableSource<Any>>()
        val observable = SingleFlatMapObservable(chats, toObservable)
        val function = ChatInteractorFunction<Any, CompletableSource>(this, chatJid, 2)
        // Runs the mode-2 completable for each emitted item. With delayErrors false, the first
        // failure cancels the rest and goes to the error callback.
        val completable: Completable = ObservableFlatMapCompletableCompletable(observable, function, false)
        val onComplete = StaticInitAction(1)
        val onError = ChatInteractorCallback(this, 2)
        // CallbackCompletableObserver takes the error consumer first and the completion action
        // second. That is why onError comes before onComplete here.
        val observer = CallbackCompletableObserver(onError, onComplete)
        completable.subscribe(observer)
        return observer
    }

    override fun loadAttachmentForChat(attachmentId: String, chatJid: String): SingleFlatMap<*, *> {
        // The attachment's MIME type is looked up first. Mode 7 then continues with that type and
        // the chat jid.
        val single = attachmentsRepository.getMimeType(attachmentId)
        val function = ChatInteractorFunction<Any, SingleSource<Any>>(this, chatJid, 7)
        return SingleFlatMap(single, function)
    }

    // CacheClearAction runs only when the returned completable is subscribed, and runs again on
    // every new subscription.
    override fun performChatAction(chatJid: String): CompletableFromAction {
        val action = CacheClearAction(chatJid, 0)
        return CompletableFromAction(action)
    }

    override fun fetchChat(chatJid: String): Single<*> {
        // An empty jid fails straight away with an error single, and the messaging repository is
        // never called.
        if (TextUtil.isEmpty(chatJid)) {
            return Single.error<Any>(IllegalArgumentException("The 'chatJid' is null or empty"))
        }
        val limit = appConfigRepository.messagesPageSize
        // Asks for one page of size messagesPageSize. MessageHistorySorter mode 1 then maps the
        // page, using the same limit.
        val map = messagingRepository.getMessagesPage(limit, chatJid).map(MessageHistorySorter(limit, 1).asFunction<Any, Any>())
        val onError = ChatInteractorCallback(this, 6)
        // The error callback runs for logging or side effects, and the error still reaches the
        // subscriber.
        return SingleDoOnError(map, onError)
    }

    override fun getChatUri(fileName: String): Uri? {
        // The file name is resolved to a local File, which is then turned into a Uri through
        // getUriForFile. getChatAvatarUri uses toContentUri instead.
        val file = localFilesRepository.getLocalFile(fileName)
        return attachmentsRepository.getUriForFile(file)
    }

    override fun observeChat(chatJid: String): Observable<*> {
        // getContactForChat gets the chat or creates it, already on the io scheduler. Mode 9 then
        // switches to an observable for that chat.
        val chat = getContactForChat(chatJid)
        val function = ChatInteractorFunction<Any, ObservableSource<Any>>(this, chatJid, 9)
        return SingleFlatMapObservable(chat, function).subscribeOn(Rx3Schedulers.getIoScheduler())
    }

    override fun loadHistoryAroundReply(chatJid: String, mode: ChatMode, item: ReplyItem): Single<*> {
        // The page size is read before validation. The uid check comes first, so a blank targetUid
        // with a page size of 0 reports the uid error.
        val limit = appConfigRepository.messagesPageSize
        if (TextUtil.isEmpty(item.targetUid)) {
            return Single.error<Any>(IllegalArgumentException("Reply message 'uid' must be not null or empty."))
        }
        // A page size of 0 or below fails without touching the repository. For example,
        // messagesPageSize 0 gives "The 'limit' must be positive number".
        if (limit <= 0) {
            return Single.error<Any>(IllegalArgumentException("The 'limit' must be positive number"))
        }
        val single = messagingRepository.loadHistoryAroundReply(chatJid, mode, item, limit)
        // Two flatMap stages follow: mode 0 first, then mode 3. loadHistoryAroundMessage ends with
        // the same mode 3.
        val map = SingleFlatMap(single, ChatInteractorFunction3<Any, SingleSource<Any>>(this, 0))
        val map1 = SingleFlatMap(map, ChatInteractorFunction3<Any, SingleSource<Any>>(this, 3))
        val onError = ChatInteractorCallback(this, 0)
        return SingleDoOnError(map1, onError)
    }

    override fun markChatRead(chatJid: String): CompletableOnErrorComplete {
        // The stored draft for the chat is the input. Mode 5 turns it into the completable that
        // does the marking.
        val draft = getDraftUseCase.getChatMessageDraft(chatJid)
        val function = ChatInteractorFunction<Any, CompletableSource>(this, chatJid, 5)
        val completable = SingleFlatMapCompletable(draft, function)
        // Functions.alwaysTrue means every error is dropped, so the returned completable always
        // completes.
        return CompletableOnErrorComplete(completable, Functions.alwaysTrue())
    }

    override fun delayChatUpdate(chatJid: String, timestamp: Long?): Completable {
        // The last-read timestamp, which may be null, is stored first. completeChatAction with
        // flag false runs only after that write completes.
        return chatRepository.setLastReadTimestamp(chatJid, timestamp)
            .andThen(completeChatAction(chatJid, false))
    }

    override fun loadChatMode(chatJid: String, mode: ChatMode): Single<*> {
        // The newest page is loaded with messagesPageSize as its limit. This chain matches
        // sendChatMessage except for two steps.
        val limit = appConfigRepository.messagesPageSize
        val single = messagingRepository.loadLastPage(chatJid, mode, limit)
        val map = SingleFlatMap(single, ChatInteractorFunction3<Any, SingleSource<Any>>(this, 17)).map(ChatInteractorFunction3<Any, Any>(this, 8))
        // ChatDbFunction gets true here, where sendChatMessage passes false, and
        // HistoryPageFunction gets a null message id with Direction.LAST_PAGE.
        val map1 = SingleFlatMap(map, ChatDbFunction(2, this, chatJid, true).asFunction<Any, SingleSource<Any>>())
        val direction = Direction.LAST_PAGE
        val map2 = SingleFlatMap(map1, HistoryPageFunction(this, chatJid, null, direction, 4).asFunction<Any, SingleSource<Any>>())
        // The final mode-10 step is the same one that loadChatMessages and sendChatMessage end
        // with.
        return SingleFlatMap(map2, ChatInteractorFunction3<Any, SingleSource<Any>>(this, 10))
    }

    override fun filterChat(chatJid: String): Observable<*> {
        // Passes on only the upload records whose chatJid equals the given jid. Records from
        // uploadFile for other chats are dropped.
        return uploadRecordSubject.filter { it.chatJid == chatJid }
    }

    override fun renameChat(chatJid: String, attachmentId: String): rx.Completable {
        // This is an RxJava 1 chain. The subscription trace is logged with the chat jid and
        // attachment id, then mode 4 of ChatInteractorFunction2 makes the follow-up completable.
        val completable = RxExtensions.toV1(attachmentsRepository.getOutgoingAttachment(chatJid, attachmentId))
            .doOnSubscribe { logger.d("[chatJid:$chatJid, originalFileUri:$attachmentId]", null) }
            .flatMapCompletable(ChatInteractorFunction2(this, chatJid, 4).asFunc1<Any, rx.Completable>())
        val onError = ChatInteractorCallback(this, 15)
        // The error is handed to the callback and then still passed on to the subscriber.
        return completable.doOnError(onError::c)
    }

    override fun loadHistoryAroundMessage(message: Message?): Single<*> {
        // The checks run in this order: null message, empty uid, then page size. The first one
        // that fails decides which error is returned.
        val limit = appConfigRepository.messagesPageSize
        if (message == null) {
            return Single.error<Any>(IllegalArgumentException("The 'message' is null"))
        }
        if (TextUtil.isEmpty(message.uid)) {
            return Single.error<Any>(IllegalArgumentException("Message 'uid' must be not null or empty."))
        }
        if (limit <= 0) {
            return Single.error<Any>(IllegalArgumentException("The 'limit' must be positive number"))
        }
        val single = messagingRepository.loadHistoryAroundMessage(message, limit)
        // MessageContactMapper mode 1 is given the original message as well as the loaded history.
        val map = SingleFlatMap(single, MessageContactMapper(this, message, 1).asFunction<Any, SingleSource<Any>>())
        val map1 = SingleFlatMap(map, ChatInteractorFunction3<Any, SingleSource<Any>>(this, 3))
        val onError = ChatInteractorCallback(this, 9)
        return SingleDoOnError(map1, onError)
    }

    override fun observeChatState(chatJid: String): Observable<*> {
        // A new MessagePredicate with mode 10 is built for each interaction, to decide whether it
        // belongs to this chat.
        return messagingRepository.observeChatInteractions()
            .filter { MessagePredicate(chatJid, 10).test(it) }
            .subscribeOn(Rx3Schedulers.getIoScheduler())
    }

    override fun observeChatsByIds(ids: Set<String>): ObservableDoOnLifecycle<*> {
        // Each id gets its own mode-1 stream. With Int.MAX_VALUE concurrency they are all
        // subscribed at once and their items interleave. An empty set completes at once.
        val observable = Observable.fromIterable(ids).flatMap(ChatInteractorFunction3<Any, ObservableSource<Any>>(this, 1), Int.MAX_VALUE)
        val onSubscribe = ChatInteractorCallback(this, 1)
        // The callback runs when the merged stream is subscribed. Disposal runs the empty action,
        // so nothing extra happens then.
        return ObservableDoOnLifecycle(observable, onSubscribe, Functions.EMPTY_ACTION)
    }

    override fun observeChatDraft(chatJid: String): Observable<*> {
        // Returns the stored-chat stream that chatsCache holds, built by loader mode 0.
        return chatsCache.getObservable(chatJid)
    }

    override fun completeChatAction(chatJid: String, flag: Boolean): SingleFlatMapCompletable<*> {
        // The chat from getContactForChat is mapped through CaseMappingFunction mode 8.
        // ChatFlagFunction then uses the caller's flag to choose the completable.
        val map = getContactForChat(chatJid).map(CaseMappingFunction(8))
        val function = ChatFlagFunction(flag, 0).asFunction<Any, CompletableSource>()
        return SingleFlatMapCompletable(map, function)
    }

    override fun observeChatPresence(chatJid: String): Observable<*> {
        // Shares its shape with observeChatTyping: a repository stream filtered to the chat,
        // mapped by CaseMappingFunction mode 9, and subscribed on io.
        return messagingRepository.observeSentMessages()
            .filter(MessageFilter(chatJid, 9))
            .map(CaseMappingFunction(9))
            .subscribeOn(Rx3Schedulers.getIoScheduler())
    }

    override fun observeChatList(): Observable<*> {
        // The draft stream is an RxJava 1 source from draftRepository, converted to RxJava 3 here.
        return RxExtensions.toV3Observable(draftRepository.observeDrafts())
            .subscribeOn(Rx3Schedulers.getIoScheduler())
    }

    override fun updateChatTitle(chatJid: String, attachmentId: String): rx.Completable {
        // The RxJava 1 stop-upload result goes to callback mode 14 for the follow-up completable.
        // onErrorComplete drops any failure in the chain.
        return RxExtensions.toV1(attachmentsRepository.stopUpload(chatJid, attachmentId))
            .flatMapCompletable(ChatInteractorCallback(this, 14).asFunc1<Any, rx.Completable>())
            .onErrorComplete()
    }

    override fun updateChatParticipants(chatJid: String, value: String, list: ArrayList<*>): SingleFlatMapCompletable<*> {
        // The current user's jid is passed along so the repository can find the chat id for that
        // owner.
        val ownerJid = contactRepository.getCurrentUserDelegate().getUserJid()
        val chat = chatRepository.getChatIdForNumber(chatJid, ownerJid)
        // ChatPipelineFunction mode 9 receives the value and the list and returns the completable
        // that is run.
        val function = ChatPipelineFunction(this, value, list, 9).asFunction<Any, CompletableSource>()
        return SingleFlatMapCompletable(chat, function)
    }

    override fun sendDisplayedStatus(
        messageId: String,
        timestamp: Long,
        chatJid: String,
        flag: Boolean
    ): Completable {
        // The status time is never earlier than the current clock. A timestamp 10 seconds ahead is
        // kept, and one from yesterday becomes now.
        val update = MessageStatusUpdate(
            chatJid, messageId, MessageStatus.DISPLAYED,
            Math.max(System.currentTimeMillis(), timestamp), false, null
        )
        val ownerJid = contactRepository.getCurrentUserDelegate().getUserJid()
        val completable = chatRepository.applyStatusUpdate(update, ownerJid)
        // The consumer runs on subscription and gets the flag, message id and chat jid. All other
        // peek hooks do nothing.
        val onSubscribe = DisplayedStatusConsumer(this, flag, messageId, chatJid)
        val emptyAction = Functions.EMPTY_ACTION
        val peek: Completable = CompletablePeek(
            completable, onSubscribe, Functions.emptyConsumer(),
            emptyAction, emptyAction, emptyAction, emptyAction
        )
        val logFeature = AppFeature.User.Messaging.MessageStatus
        // A fresh LongRef, starting at 0, is shared with the log transformer so it can record a
        // start time for this call.
        val startTime = Ref.LongRef()
        return peek
            .compose(
                CompletableLogTransformer(
                    "ChatInteractor.sendDisplayedStatus()",
                    startTime,
                    logHelper,
                    logFeature
                )
            )
            .subscribeOn(Rx3Schedulers.getIoScheduler())
    }

    override fun loadChatMessages(timestamp: Long, chatJid: String, flag: Boolean): Single<*> {
        val limit = appConfigRepository.messagesPageSize
        val ownerJid = contactRepository.getCurrentUserDelegate().getUserJid()
        // Loads up to messagesPageSize messages around the timestamp for the current user. The
        // flag is passed to the repository unchanged.
        val single = chatRepository.loadMessages(chatJid, timestamp, limit, flag, ownerJid)
        return SingleFlatMap(single, ChatInteractorFunction3<Any, SingleSource<Any>>(this, 10))
    }

    override fun applyParticipantRestrictions(contact: ChatWithContact, list: List<*>): Single<*> {
        // The raw list is cast to List of Contact without a check. Any element that is not a
        // Contact fails only where it is used.
        return applyRestrictionsUseCase.applyParticipantRestrictions(contact, list as List<Contact>)
    }

    override fun createGroupChat(
        flag: Boolean,
        text: String,
        messageId: String,
        chatJid: String,
        recipients: List<*>
    ): SingleFlatMapCompletable<*> {
        val ownerJid = contactRepository.getCurrentUserDelegate().getUserJid()
        // The chat is looked up by jid for the current owner. SendMessageFunction then builds the
        // send completable from the text, message id, recipients and flag.
        val chat = chatRepository.findMessage(chatJid, ownerJid)
        val function = SendMessageFunction(messageId, text, recipients, this, flag).asFunction<Any, CompletableSource>()
        return SingleFlatMapCompletable(chat, function)
    }

    override fun getContactByJid(jid: String): Single<*> {
        // Hands the jid straight to the use case and returns its single.
        return getContactByJidUseCase.invoke(jid)
    }

    override fun getChat(chatJid: String): Single<*> {
        // Resolves the chat id for this jid and the current user.
        val ownerJid = contactRepository.getCurrentUserDelegate().getUserJid()
        return chatRepository.getChatIdForNumber(chatJid, ownerJid)
    }

    override fun getCurrentChatId(): String {
        // Returns the signed-in user's jid from the current user delegate.
        return contactRepository.getCurrentUserDelegate().getUserJid()
    }

    override fun getChatDraft(chatJid: String): SingleFlatMap<*, *> {
        val draft = getDraftUseCase.getChatMessageDraft(chatJid)
        // Mode 18 continues from the stored draft.
        return SingleFlatMap(draft, ChatInteractorFunction3<Any, SingleSource<Any>>(this, 18))
    }

    override fun observeChatEvents(): Observable<*> {
        // Passes false to the use case. observeChatMembers filters these events for false values.
        return observeAuthChangesUseCase.observeXmppAuthenticationChanges(false)
    }

    override fun sendChatMessage(
        chatJid: String,
        mode: ChatMode,
        messageId: String,
        direction: Direction
    ): Single<*> {
        // Only Direction.BACK counts as a backward load. Any other direction is sent to the
        // repository as forward.
        val back = direction == Direction.BACK
        val limit = appConfigRepository.messagesPageSize
        val single = messagingRepository.loadPage(chatJid, mode, messageId, back, limit)
        val map = SingleFlatMap(single, ChatInteractorFunction3<Any, SingleSource<Any>>(this, 17)).map(ChatInteractorFunction3<Any, Any>(this, 8))
        // ChatDbFunction gets false here, where loadChatMode passes true. Otherwise the steps
        // before and after match.
        val map1 = SingleFlatMap(map, ChatDbFunction(2, this, chatJid, false).asFunction<Any, SingleSource<Any>>())
        // The anchor message id and the caller's direction are passed on, so the saved history
        // chunk is placed next to that message.
        val map2 = SingleFlatMap(map1, HistoryPageFunction(this, chatJid, messageId, direction, 4).asFunction<Any, SingleSource<Any>>())
        return SingleFlatMap(map2, ChatInteractorFunction3<Any, SingleSource<Any>>(this, 10))
    }

    override fun pinChat(chatJid: String): Single<*> {
        val completable = pinStatusRepository.pinChat(chatJid)
        val chat = getContactForChat(chatJid)
        // The pin runs first. Only after it completes is the chat fetched and mapped by mode 13,
        // the same tail used by unpin, mute and unmute.
        return completable.andThen(SingleFlatMap(chat, ChatInteractorFunction3<Any, SingleSource<Any>>(this, 13)))
    }

    override fun handleChatActivityResult(requestCode: Int, chatJid: String, intent: Intent): rx.Completable {
        val repository = attachmentsRepository
        // zip waits for all three singles, and any one failure fails the whole result. The
        // combined value is mode 2 of ChatInteractorFunction2, then callback mode 5 returns a
        // list.
        val observable = (
            (
                rx.Single.zip(
                    RxExtensions.toV1(repository.pickAndSend(requestCode, chatJid, intent)),
                    RxExtensions.toV1(repository.getOutgoingAttachments(chatJid)),
                    resolveChat(chatJid),
                    ChatInteractorFunction2(this, chatJid, 2)
                ).flatMap(ChatInteractorCallback(this, 5).asFunc1<Any, rx.Single<Any>>())
                    .flatMapObservable { rx.Observable.from(it as List<Any>) }
            )
        )
        val handler = ChatUploadHandler(this, chatJid, requestCode)
        // Every element goes through ChatUploadHandler with no limit on concurrency. toCompletable
        // drops the values and keeps only completion or the first error.
        return rx.Observable.unsafeCreate(OnSubscribeFlatMapSingle(observable, handler.asFunc1<Any, rx.Single<Any>>(), false, Int.MAX_VALUE)).toCompletable()
    }

    override fun observeConnectionChanges(): Observable<*> {
        return isSmsEnabledUseCase.invoke()
    }

    override fun leaveChat(chatJid: String): CompletableFromSingle<*> {
        // Finds the chat for the current user. The success callback runs on the io scheduler, and
        // the found value is then thrown away.
        val ownerJid = contactRepository.getCurrentUserDelegate().getUserJid()
        val single = chatRepository.findMessage(chatJid, ownerJid)
        val onSuccess = ChatInteractorCallback(this, 7)
        val subscribed = SingleDoOnSuccess(single, onSuccess).subscribeOn(Rx3Schedulers.getIoScheduler())
        return CompletableFromSingle(subscribed)
    }

    override fun clearChatHistory(chatJid: String): Completable {
        val repository = messagingRepository
        // Joining the channel must complete before the chat is loaded. Mode 6 then turns the
        // loaded chat into a completable.
        val completable = repository.joinChannel(chatJid).andThen(repository.loadChat(chatJid))
        val cleared: Completable = SingleFlatMapCompletable(completable, ChatInteractorFunction3<Any, CompletableSource>(this, 6))
        val ownerJid = getCurrentChatId()
        // The local history is cleared only after the remote steps complete, so a failure there
        // leaves the local history as it was.
        return cleared.andThen(chatRepository.clearChatHistory(chatJid))
    }

    override fun observeChatSync(chatJid: String): Observable<*> {
        // Keeps only affiliation updates for this chat. Mode 11 maps each one to a single, and
        // with delayErrors false the first failure ends the stream.
        val filter = messagingRepository.observeAffiliationUpdates().filter(MessageFilter(chatJid, 6))
        val function = ChatInteractorFunction3<Any, SingleSource<Any>>(this, 11)
        return ObservableFlatMapSingle(filter, function, false).subscribeOn(Rx3Schedulers.getIoScheduler())
    }

    override fun muteChat(chatJid: String): Single<*> {
        // The use case takes a list, so the one jid is wrapped. true mutes the chat.
        val list = Collections.singletonList(chatJid)
        val completable = setMuteChatUseCase.invoke(list, true)
        val chat = getContactForChat(chatJid)
        // The chat is fetched after muting completes, and then mapped by mode 13.
        return completable.andThen(SingleFlatMap(chat, ChatInteractorFunction3<Any, SingleSource<Any>>(this, 13)))
    }

    override fun updateChatSettings(
        attachmentId: String,
        chatJid: String,
        messageId: String
    ): SingleFlatMapCompletable<*> {
        // Outgoing attachments are looked up by attachment id. HistoryPageFunction mode 1 then
        // builds the completable with the chat jid and the message id.
        val attachment = attachmentsRepository.getOutgoingAttachments(attachmentId)
        val function = HistoryPageFunction(this, chatJid, messageId, attachmentId, 1).asFunction<Any, CompletableSource>()
        return SingleFlatMapCompletable(attachment, function)
    }

    override fun parseChatIntent(data: Intent): Single<*> {
        // Reads the picked attachment out of the result Intent through the repository.
        return attachmentsRepository.pickAttachment(data)
    }

    override fun searchMessages(chatJid: String, mode: ChatMode, searchString: String): Single<*> {
        // The search string is checked before the jid, so if both are empty the error names
        // 'searchString'.
        if (TextUtil.isEmpty(searchString)) {
            return Single.error<Any>(IllegalArgumentException("The 'searchString' is null or empty"))
        }
        if (TextUtil.isEmpty(chatJid)) {
            return Single.error<Any>(IllegalArgumentException("The 'chatJid' is null or empty"))
        }
        val limit = appConfigRepository.messagesPageSize
        // The search is limited to messagesPageSize. MessageHistorySorter mode 0 maps the result,
        // where fetchChat uses mode 1.
        val map = messagingRepository.searchChatHistory(chatJid, mode, searchString, limit).map(MessageHistorySorter(limit, 0).asFunction<Any, Any>())
        val onError = ChatInteractorCallback(this, 3)
        return SingleDoOnError(map, onError)
    }

    override fun deleteLocalChat(chatJid: String): Completable {
        // Deletes only the stored chat. It does not call the messaging repository.
        return chatRepository.deleteChat(chatJid)
    }

    override fun updateChatStatus(
        mode: ChatMode,
        status: ChatInteraction.Status,
        chatJid: String
    ): CompletableFromAction {
        // ChatActionRunnable mode 2 gets the chat jid, this interactor, the mode and the status.
        // It runs on each subscription.
        val action = ChatActionRunnable(2, chatJid, this, mode, status)
        return CompletableFromAction(action)
    }

    override fun isConnected(): Boolean {
        // Reports the messaging repository's current connection state without waiting.
        return messagingRepository.isConnected()
    }

    override fun observeChatReady(): Observable<net.evvotec.sip.domain.model.messaging.ConnectionStatus> {
        // The connection status stream is subscribed on the io scheduler.
        return messagingRepository.observeConnection()
            .subscribeOn(Rx3Schedulers.getIoScheduler())
    }

    override fun getChatAvatarUri(fileName: String): Uri? {
        val file = localFilesRepository.getLocalFile(fileName)
        // Same lookup as getChatUri, except the File is turned into a content Uri.
        return attachmentsRepository.toContentUri(file)
    }

    override fun loadChatAttachments(attachmentId: String): Single<*> {
        // Returns the repository's outgoing attachments for this id unchanged.
        return attachmentsRepository.getOutgoingAttachments(attachmentId)
    }

    override fun createChatDeferred(
        flag: Boolean,
        text: String,
        chatJid: String,
        list: List<*>,
        secondFlag: Boolean
    ): CompletableDefer {
        // SendMessageAction holds the text, recipients and flag. ChatMessageSender drives it
        // through the RxJava 1 emitter and also gets the second flag.
        val sendAction = SendMessageAction(text, chatJid, list, this, flag)
        val receiver = ChatMessageSender(this, sendAction, chatJid, secondFlag, flag, null) as rx.functions.Action1<rx.CompletableEmitter>
        // The RxJava 1 completable is created lazily, so the emitter callback runs only when the
        // converted RxJava 3 completable is subscribed.
        return RxExtensions.toV3Completable(rx.Completable.create(CompletableFromEmitter(receiver)))
    }

    override fun unmuteChat(chatJid: String): Single<*> {
        val list = Collections.singletonList(chatJid)
        // Same as muteChat, but passes false to the mute use case.
        val completable = setMuteChatUseCase.invoke(list, false)
        val chat = getContactForChat(chatJid)
        return completable.andThen(SingleFlatMap(chat, ChatInteractorFunction3<Any, SingleSource<Any>>(this, 13)))
    }

    override fun deferChatAction(chatJid: String): CompletableDefer {
        // The RxJava 1 draft deletion is converted to RxJava 3 and runs only when subscribed.
        return RxExtensions.toV3Completable(draftRepository.deleteDraft(chatJid))
    }

    override fun unpinChat(chatJid: String): Single<*> {
        // Mirrors pinChat: the unpin completes first, then the chat is fetched and mapped by mode
        // 13.
        val completable = pinStatusRepository.unpinChat(chatJid)
        val chat = getContactForChat(chatJid)
        return completable.andThen(SingleFlatMap(chat, ChatInteractorFunction3<Any, SingleSource<Any>>(this, 13)))
    }

    override fun observeChatMembers(chatJid: String): Observable<*> {
        val repository = messagingRepository
        // observeChatInteractions is subscribed twice here: once through this per-chat filter, and
        // once for the buffered trigger below.
        val filter = repository.observeChatInteractions().filter { MessagePredicate(chatJid, 4).test(it) }
        val changes = repository.observeChatInteractions()
        ObjectHelper.verifyPositive(10, "count")
        ObjectHelper.verifyPositive(10, "skip")
        // buffer with count 10 and skip 10 makes groups of ten interactions that do not overlap. A
        // group is emitted only when it is full or when the source ends.
        val observable = changes.buffer(10, 10).flatMap(ChatLookupFunction2(chatJid, 3).asFunction<Any, ObservableSource<Any>>(), Int.MAX_VALUE)
        // combineLatest keeps only the filtered interaction. The buffered stream, seeded with
        // ChatInteraction.Unavailable so combining can start at once, only re-triggers it.
        // switchMap mode 9 drops the earlier inner stream each time.
        return Observable.merge(
            Observable.combineLatest(
                filter,
                Observable.concat(Observable.just(ChatInteraction.Unavailable), observable),
                io.reactivex.rxjava3.functions.BiFunction<Any, Any, Any> { interaction, _ -> interaction }
            ).switchMap(ChatInteractorFunction3<Any, ObservableSource<Any>>(this, 9)),
            observeChatEvents().filter { !(it as Boolean) }.map(CaseMappingFunction(10))
        ).subscribeOn(Rx3Schedulers.getIoScheduler())
    }

    override fun observeChatStream(): rx.Observable<*> {
        val storage = globalStorage
        // Two one-shot RxJava 1 sources are merged: a callable over globalStorage and the history
        // state with a success side effect. Each gives at most one item, in whichever order they
        // finish.
        val single = rx.Single.fromCallable(MessagingLookupCallable(storage, 1))
        val single1 = RxExtensions.toV1(messagingRepository.observeHistoryState()).doOnSuccess(AvatarPlaceholderCallable(storage, 3)::c)
        return rx.Observable.merge(single.toObservable(), single1.toObservable())
    }

    // Pushes the trimmed text into inputSubject, where throttleChatEvents reads it.
    override fun resetActiveChat(text: String) {
        // Same trimming rule as java.lang.String.trim()
        inputSubject.onNext(text.trim { it <= ' ' })
    }

    override fun leaveOrDeleteChat(chatJid: String): Completable {
        // The deleted-chat event is processed only after leaving or deleting the channel
        // completes.
        return messagingRepository.leaveOrDeleteChannel(chatJid)
            .andThen(processChatDeletedUseCase.processChatDeletedEvent(chatJid))
    }

    override fun closeChat(chatJid: String): SingleFlatMapCompletable<*> {
        val ownerJid = contactRepository.getCurrentUserDelegate().getUserJid()
        // Finds the chat for the current user. Mode 2 gives the completable that is run.
        val single = chatRepository.findChat(chatJid, ownerJid)
        val function = ChatInteractorFunction3<Any, CompletableSource>(this, 2)
        return SingleFlatMapCompletable(single, function)
    }

    // Resolves the chat's sync state into an RxJava 1 single. handleChatActivityResult uses it
    // directly and uploadFile converts it back.
    fun resolveChat(chatJid: String): rx.Single<Any> {
        val map = messagingRepository.fetchSyncState(false).map(ChatLookupFunction2(chatJid, 0))
        val fallback = ChatLookupFunction2(chatJid, 1)
        // When fetchSyncState or its map fails, fallback mode 1 makes a value from the error, so
        // the stream goes on to mode 6 instead of failing.
        val withFallback = SingleOnErrorReturn(map, fallback, null)
        val function = ChatInteractorFunction<Any, SingleSource<Any>>(this, chatJid, 6)
        return RxExtensions.toV1(SingleFlatMap(withFallback, function))
    }

    override fun getChatSubject(): PublishSubject<MessageAttachment> {
        // Returns the same subject that onChatClosed pushes reset attachments to.
        return attachmentSubject
    }

    override fun observeStoredChat(chatJid: String): Observable<*> {
        // Returns the repository's chat stream unchanged, with no scheduler. observeChatTitle adds
        // the io scheduler.
        return chatRepository.observeChat(chatJid)
    }

    override fun getLocalFileInfo(fileName: String): Single<*> {
        // Returns the file size lookup for the name. loadAttachmentFiles uses the same lookup.
        return localFilesRepository.getFileSize(fileName)
    }

    override fun onChatClosed(attachmentId: String) {
        // An unknown id returns null, and then nothing is changed or emitted.
        val attachment = attachmentsRepository.getAttachment(attachmentId)
        if (attachment != null) {
            // The status is reset to IDLE with progress 0 before the attachment is pushed, so
            // observers see it as not loading.
            attachment.loadFileStatus = LoadFileStatus(LoadFileStatus.State.IDLE, 0)
            attachmentSubject.onNext(attachment)
        }
    }

    override fun throttleChatEvents(): ObservableThrottleFirstTimed<*> {
        val unit = TimeUnit.MILLISECONDS
        val subject = inputSubject
        val scheduler = Schedulers.computation()
        Objects.requireNonNull(unit, "unit is null")
        Objects.requireNonNull(scheduler, "scheduler is null")
        // Uses throttleFirst timing. With a 500 ms timeout, inputs at 0, 100 and 600 ms let
        // through the ones at 0 and 600, because the window on the computation scheduler opens at
        // each emitted item.
        return ObservableThrottleFirstTimed(subject, appConfigRepository.requestTimeoutMillis, unit, scheduler, null)
    }

    override fun observeChatLastMessage(chatJid: String): Observable<*> {
        // Affiliation updates for this chat go to mode 15 with no limit on concurrency. Mode 16
        // then maps each result to a single.
        val observable = messagingRepository.observeAffiliationUpdates()
            .filter(MessageFilter(chatJid, 8))
            .flatMap(ChatInteractorFunction3<Any, ObservableSource<Any>>(this, 15), Int.MAX_VALUE)
        val function = ChatInteractorFunction3<Any, SingleSource<Any>>(this, 16)
        return ObservableFlatMapSingle(observable, function, false).subscribeOn(Rx3Schedulers.getIoScheduler())
    }

    override fun getContacts(jids: Set<String>): Single<*> {
        // The set is copied into a list in its own iteration order, because findContacts takes a
        // list.
        val list = ArrayList(jids)
        return contactRepository.findContacts(list)
    }

    override fun observeChatTyping(chatJid: String): Observable<*> {
        // Typing events for this chat are mapped the same way as sent messages in
        // observeChatPresence.
        return messagingRepository.observeTyping()
            .filter(MessageFilter(chatJid, 3))
            .map(CaseMappingFunction(9))
            .subscribeOn(Rx3Schedulers.getIoScheduler())
    }

    // Like markChatRead, every error is swallowed and the result completes.
    override fun restoreChatDraft(chatJid: String): CompletableOnErrorComplete {
        val draft = getDraftUseCase.getChatMessageDraft(chatJid)
        // Mode 0 continues from the draft, where markChatRead uses mode 5.
        val function = ChatInteractorFunction<Any, CompletableSource>(this, chatJid, 0)
        val completable = SingleFlatMapCompletable(draft, function)
        return CompletableOnErrorComplete(completable, Functions.alwaysTrue())
    }

    override fun resumePendingUploads(): rx.Completable {
        // Each pending upload returned by the repository becomes a completable through callback
        // mode 4. Any failure ends the whole RxJava 1 chain.
        return RxExtensions.toV1(attachmentsRepository.getPendingUploads())
            .flatMapCompletable(ChatInteractorCallback(this, 4).asFunc1<Any, rx.Completable>())
    }

    // Saves a forwarded message with the history around it. The steps are subscribed strictly one
    // after another, and the first failure skips all later ones.
    fun forwardHistory(
        message: Message,
        context: MessageHistoryContext,
    ): Completable {
        val chatJid = message.chatJid
        val before = context.before

        //Before
        val senderId = contactRepository.getCurrentUserDelegate().getUserJid()
        // The messages before the target are written for the current user, with false passed as
        // the last argument.
        val earlier = chatRepository.applyHistory(chatJid, before, senderId, false)
        val currentId = contactRepository.getCurrentUserDelegate().getUserJid()
        val after = context.after

        val chatId = message.chatJid
        //After
        val later = chatRepository.applyHistory(chatId, after, currentId, false)

        //Save target message
        val messageSubscription = chatRepository.createMessage(
            contactRepository.getCurrentUserDelegate().getUserJid(),
            context.targetMessage
        )
        // Wraps the target message's creation as a completable and drops the single's value.
        val action = CompletableFromSingle(messageSubscription)

        //Create and load fake forwarded chunk page
        val chunk = MessageHistoryResult(Int.MAX_VALUE, Collections.singletonList(message))
        // A chunk holding only the forwarded message, with count Int.MAX_VALUE, is saved with no
        // anchor and Direction.NONE.
        val chatForward = chatChunksRepository.saveHistoryChunk(chatId, chunk, null, Direction.NONE)

        val beforeChunk = context.before
        val chunkId = message.id
        // The before chunk and after chunk are anchored at the forwarded message's id, BACK and
        // FORWARD. This places them on each side of the single-message chunk saved just before.
        return Completable.concatArray(
            earlier,
            later,
            action,
            chatForward,
            chatChunksRepository.saveHistoryChunk(chatId, beforeChunk, chunkId, Direction.BACK),
            chatChunksRepository.saveHistoryChunk(chatId, after, chunkId, Direction.FORWARD)
        )
    }

    override fun observeChatUnread(chatJid: String): Observable<*> {
        // Only SIMPLE update events pass. They are then mapped and filtered to this chat.
        val filter = chatRepository.observeChatChanges()
            .filter { (it as UpdateMessageEvent).updateMessageType == UpdateMessageEvent.UpdateMessageType.SIMPLE }
            .map(CaseMappingFunction(12))
            .filter(MessageFilter(chatJid, 7))
        // Two single-mapping stages follow, mode 12 then mode 14. With delayErrors false, any
        // failure ends the stream.
        val single = ObservableFlatMapSingle(filter, ChatInteractorFunction3<Any, SingleSource<Any>>(this, 12), false)
        return ObservableFlatMapSingle(single, ChatInteractorFunction3<Any, SingleSource<Any>>(this, 14), false)
            .subscribeOn(Rx3Schedulers.getIoScheduler())
    }

    fun checkParticipants(chat: Chat, caller: String) {
        // An empty participant list only logs a warning with the caller name and the chat jid.
        // Nothing is thrown and the chat is not changed.
        if (chat.participants.isEmpty()) {
            logger.warn("[$caller return chat with empty participants, chatJid:${chat.jid}]", null)
        }
    }

    override fun setActiveChat(chatJid: String) {
        // Calls updateChatNotification for this chat with true.
        messageNotificationsRepository.updateChatNotification(chatJid, true)
    }

    fun toMessageWithContact(message: Message?): Single<*> {
        // A null message gives an error single holding a NullPointerException, and the cache is
        // not touched.
        if (message == null) {
            return Single.error<Any>(NullPointerException("The 'message' is null"))
        }
        // The reply sender, the message's user, the chat jid and every non-null mention jid are
        // added to the contacts cache.
        val cache = contactsCacheProvider.getCache()
        val reply = message.reply
        if (reply != null) {
            cache.addJid(reply.from)
        }
        cache.addJid(message.userJid)
        cache.addJid(message.chatJid)
        cache.addJids(message.mentions.mapNotNull { it?.jid })
        // The cache's clear completable runs on the io scheduler before the MessageWithContact is
        // emitted with that same cache.
        return cache.clear()
            .subscribeOn(Rx3Schedulers.getIoScheduler())
            .andThen(Single.just(MessageWithContact(message, cache)))
    }

    override fun getChatError(messageId: String, chatJid: String): SingleOnErrorReturn<*> {
        val ownerJid = contactRepository.getCurrentUserDelegate().getUserJid()
        val chat = chatRepository.getChatIdForNumber(chatJid, ownerJid)
        // ChatPipelineFunction mode 8 gets the message id and the chat jid.
        val function = ChatPipelineFunction(this, messageId, chatJid, 8).asFunction<Any, SingleSource<Any>>()
        val map = SingleFlatMap(chat, function)
        // Any error in the chain is replaced by the value from RxMappers mode 22, so the returned
        // single never fails.
        return SingleOnErrorReturn(map, RxMappers(22), null)
    }

    // Gets the chat or creates it, subscribed on the io scheduler. Pin, mute, observe and
    // participant calls are all built on this.
    fun getContactForChat(chatJid: String) =
        getOrCreateChatUseCase.invoke(chatJid).subscribeOn(Rx3Schedulers.getIoScheduler())

    override fun observeChatTitle(chatJid: String): Observable<*> {
        return chatRepository.observeChat(chatJid).subscribeOn(Rx3Schedulers.getIoScheduler())
    }

    // The contacts of the chat's participant jids, looked up once the chat is loaded or created.
    override fun getChatParticipants(chatJid: String): Single<List<Contact>> {
        // The chat's own jid is appended to its participants before the contact lookup.
        return getContactForChat(chatJid)
            .flatMap { chat -> contactRepository.findContacts(ArrayList(chat.participants + chat.jid)) }
    }

    override fun joinChannel(chatJid: String): Completable {
        return messagingRepository.joinGroupChat(chatJid)
    }

    // The removal goes to the group gateway for group chats and to the single-user one otherwise,
    // one version above the stored message's latest update (as ChatActionRunnable sends it).
    override fun deleteMessage(chatJid: String, messageId: String): Completable {
        // The group flag comes from the loaded chat and the version from the stored message. The
        // send runs only when the completable is subscribed.
        return getContactForChat(chatJid).flatMapCompletable { chat ->
            chatRepository.findMessage(messageId, chatJid).flatMapCompletable { message ->
                Completable.fromAction { messagingRepository.sendRemovingMessage(message.latestUpdateVersion, chatJid, messageId, chat.isGroupChat()) }
            }
        }
    }

    override fun downloadAttachment(chatJid: String, attachment: MessageAttachment) {
        val repository = attachmentsRepository
        val attachmentId = attachment.fileId
        // The download starts only when the repository does not already have this attachment.
        // Otherwise the call does nothing.
        if (!repository.hasAttachment(attachmentId)) {
            val deleteFile = localFilesRepository.deleteLocalFile(attachmentId)
            // A failure to delete the old local file is ignored, so the download still goes ahead.
            val completable: Completable = CompletableOnErrorComplete(deleteFile, Functions.alwaysTrue())
            val callable = IndexedCallable(this, chatJid, attachment, 14)
            val completable1 = completable.andThen(SingleFromCallable(callable))
            val function = ChatOperationFunction(2, this, attachment).asFunction<Any, org.reactivestreams.Publisher<Any>>()
            val flowable = SingleFlatMapPublisher(completable1, function).subscribeOn(Rx3Schedulers.getIoScheduler())
            val onNext = ChatInteractorFunction2(this, chatJid, 3)
            val onError = ChatInteractorCallback(this, 10)
            // The subscriber asks for every item and is subscribed at once. Items go to mode 3 of
            // ChatInteractorFunction2 and errors to callback mode 10.
            val subscriber = LambdaSubscriber(onNext, onError, Functions.EMPTY_ACTION, FlowableInternalHelper.RequestMax.INSTANCE)
            flowable.subscribe(subscriber)
            // The live subscriber is given to the repository together with the file id.
            repository.cancelDownload(attachmentId, subscriber)
        }
    }

    fun loadAttachmentFiles(message: Message): Single<*> {
        // The outcomes are: a removed message is returned as it is; its own attachment gets a size
        // lookup and then the reply step; otherwise a reply attachment gets a size lookup;
        // anything else comes back unchanged.
        val removed = message.isRemoved
        val chats = chatRepository
        val reply = message.reply
        if (!removed) {
            val attachment = message.attachment
            if (attachment != null) {
                val map = localFilesRepository.getFileSize(attachment.fileId)
                    .map(ChatPipelineFunction(this, attachment, message, 7).asFunction<Any, Any>())
                // The reply step still runs when reply is null, and it gets that null.
                val function = ChatPipelineFunction(this, reply, message, 6).asFunction<Any, SingleSource<Any>>()
                return SingleFlatMap(map, function)
            }
        }
        if (!removed && reply != null) {
            val replyAttachment = reply.messageAttachment
            if (replyAttachment != null) {
                // This branch is reached only when the message has no attachment of its own. So a
                // message with both kinds of attachment goes through the first branch.
                return localFilesRepository.getFileSize(replyAttachment.fileId)
                    .map(ChatPipelineFunction(this, replyAttachment, message, 7).asFunction<Any, Any>())
            }
        }
        return Single.just(message)
    }

    override fun observeChatChunks(chatJid: String): Observable<*> {
        // Chunk updates for the chat are mapped by CaseMappingFunction mode 14.
        return chatChunksRepository.observeChunks(chatJid).map(CaseMappingFunction(14))
    }

    fun uploadFile(chatJid: String, record: UploadFileRecord) {
        // Every record is published to filterChat subscribers, including ones that already have an
        // uploaded URL.
        uploadRecordSubject.onNext(record)
        // Only records that have not been uploaded yet start a new upload
        if (record.uploadedUrl == null) {
            val repository = attachmentsRepository
            val prepare = repository.saveUploadRecord(record)
            // flushMessages must complete before resolveChat is subscribed. If the flush fails,
            // the chat is never resolved.
            val chat = SingleDelayWithCompletable(RxExtensions.toV3Single(resolveChat(chatJid)), messagingRepository.flushMessages())
            val observable = SingleFlatMapObservable(chat, UploadAttachmentFunction(this, record, 0).asFunction<Any, ObservableSource<Any>>())
            val single = ObservableFlatMapSingle(observable, ChatInteractorFunction<Any, SingleSource<Any>>(this, chatJid, 1), false)
            // After the chat is resolved, three stages follow: mode 0 makes an observable, mode 1
            // maps each item, and ChatPipelineFunction mode 5 maps each result again. Then it
            // becomes a buffered Flowable.
            val flowable = ObservableFlatMapSingle(single, ChatPipelineFunction(this, chatJid, record, 5).asFunction<Any, SingleSource<Any>>(), false)
                .toFlowable(BackpressureStrategy.BUFFER)
            val bufferSize = Flowable.bufferSize()
            // concatMapEager subscribes to up to bufferSize inner publishers at a time but emits
            // their items in source order.
            val flowable1 = flowable.concatMapEager(UploadAttachmentFunction(this, record, 1).asFunction<Any, org.reactivestreams.Publisher<Any>>(), bufferSize, bufferSize)
            val fallback = UploadAttachmentFunction(this, record, 2).asFunction<Throwable, Any>()
            // The upload record is saved before anything else is subscribed. An error in the
            // upload flow is replaced by fallback mode 2, after which the flow completes.
            val flowable2 = prepare.andThen(FlowableOnErrorReturn(flowable1, fallback))
                .subscribeOn(Rx3Schedulers.getIoScheduler())
            val onNext = ChatInteractorFunction2(this, chatJid, 1)
            val onError = AttachmentFileLoader(this, record, 0) as io.reactivex.rxjava3.functions.Consumer<Throwable>
            val subscriber = LambdaSubscriber(onNext, onError, Functions.EMPTY_ACTION, FlowableInternalHelper.RequestMax.INSTANCE)
            flowable2.subscribe(subscriber)
            // The running subscriber is given to the repository with the record's uri as a string.
            repository.downloadAttachment(chatJid, record.uri.toString(), subscriber)
        }
    }

    // Maps compression progress onto the first half of the record's load status. A value of 80
    // becomes progress 40 with state COMPRESSING.
    inner class CompressAttachmentSubscriber(val record: UploadFileRecord) : Subscriber<Int> {

        override fun onSubscribe(subscription: Subscription) {}

        override fun onComplete() {
            val path = record.filePath
            // The size is read again from the compressed file's path. File.length gives 0 if the
            // file does not exist.
            record.fileSize = File(path).length()
            val status = record.loadFileStatus
            // The end of compression is set to exactly 50, the point where the upload half begins.
            status.progress = 50
            status.state = LoadFileStatus.State.COMPRESSED
        }

        override fun onError(e: Throwable) {
            // The error is only logged, so the record keeps whatever status it had last.
            this@ChatInteractor.logger.error(e, null)
        }

        override fun onNext(value: Int) {
            // Compression covers the first half of the overall progress
            val progress = value / 2
            val status = record.loadFileStatus
            status.progress = progress
            status.state = LoadFileStatus.State.COMPRESSING
        }
    }
}

/**
 * Loads the observable behind the two shared caches of ChatInteractor: mode 0 follows the stored
 * chat, any other mode the chat's message events.
 */
class ChatObservableLoader(private val interactor: ChatInteractor, private val mode: Int) :
    java.util.function.Function<String, Observable<Any>> {

    /**
     * Each call builds a new stream for the jid. cast only widens the item type to Any.
     */
    override fun apply(chatJid: String): Observable<Any> =
        if (mode == 0) {
            interactor.chatRepository.observeChat(chatJid).cast(Any::class.java)
        } else {
            interactor.chatRepository.observeMessages(chatJid).cast(Any::class.java)
        }
}

// The raw Java step functions, typed for the Rx operators they are passed to.
@Suppress("UNCHECKED_CAST")
private fun <T : Any, R : Any> Any.asFunction(): io.reactivex.rxjava3.functions.Function<T, R> =
    this as io.reactivex.rxjava3.functions.Function<T, R>

/**
 * The RxJava 1 counterpart of asFunction. The cast fails with ClassCastException if the object
 * does not implement Func1.
 */
@Suppress("UNCHECKED_CAST")
private fun <T, R> Any.asFunc1(): rx.functions.Func1<T, R> = this as rx.functions.Func1<T, R>
