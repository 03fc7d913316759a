/*
 * Runs a search over chats, public channels and contacts and publishes each kind of result, with
 * progress, through its own processor from the request processor provider. Text passed to search()
 * goes into querySubject and only takes effect while the Completable from observeSearchResults is
 * subscribed. That chain debounces the text, then either starts three requests or calls
 * stopSearch. searchImmediatelyAndSilently runs the same three requests at once, without progress
 * or traces, and falls back to the previous results on error. Both paths share the result fields,
 * activeRequestCount and disposables, so stopSearch cancels work from either path.
 */
package net.evvotec.sip.domain.interactors.messaging.search

import net.evvotec.sip.domain.analytics.ParamValues
import com.daldevo.uanalytics.performance.SimpleTrace
import net.evvotec.sip.domain.analytics.Traces
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import net.evvotec.sip.domain.analytics.SearchOverChannelsAnalyticsHelper
import net.evvotec.sip.domain.content.ChannelsRequestResult
import net.evvotec.sip.domain.content.ChatsRequestResult
import net.evvotec.sip.domain.content.ContactsRequestResult
import net.evvotec.sip.domain.content.ContentRequestProcessorProvider
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.domain.model.contact.newcontact.filters.ContactMatchSearchPatternFilter
import net.evvotec.sip.domain.model.contact.newcontact.filters.ContactsFilterFactory
import net.evvotec.sip.domain.model.contact.newcontact.filters.FieldsSearchStringMatcher
import net.evvotec.sip.domain.model.contact.newcontact.sortContacts
import net.evvotec.sip.domain.model.content.ContentRequestProgress
import net.evvotec.sip.domain.model.messaging.Chat
import net.evvotec.sip.domain.model.messaging.ChatWithContact
import net.evvotec.sip.domain.model.messaging.search.FoundPublicChannel
import net.evvotec.sip.domain.repository.configuration.IConfigurationRepository
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactsCache
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactsCacheProvider
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository
import net.evvotec.sip.domain.repository.messaging.IChatRepository
import net.evvotec.sip.domain.repository.messaging.IMessagingRepository
import net.evvotec.sip.domain.usecase.AddContactsToEmptyNameChatUseCase
import net.evvotec.sip.domain.usecase.GetChatMessageDraftUseCase
import net.evvotec.sip.ui.component.adapters.subscribers.FoundChannelsSubscriber
import net.evvotec.sip.utils.rx.Rx3Schedulers
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.lazyLogger
import java.util.concurrent.TimeUnit

class SearchOverChannelsInteractor(
    requestProcessorProvider: ContentRequestProcessorProvider,
    private val appConfigRepository: IAppConfigRepository,
    private val configurationRepository: IConfigurationRepository,
    private val chatRepository: IChatRepository,
    private val contactRepository: IContactRepository,
    private val messagingRepository: IMessagingRepository,
    private val foundChannelsSubscriber: FoundChannelsSubscriber,
    contactsFilterFactory: ContactsFilterFactory,
    private val addContactsToEmptyNameChatUseCase: AddContactsToEmptyNameChatUseCase,
    private val getChatMessageDraftUseCase: GetChatMessageDraftUseCase,
    private val contactsCacheProvider: IContactsCacheProvider,
    private val analyticsHelper: SearchOverChannelsAnalyticsHelper
) : ISearchOverChannelsInteractor {

    /**
     * Created on first use, so building the interactor does not touch the logging setup.
     */
    private val logger: ILogger by lazyLogger(
        AppSoftwareLevel.Domain,
        AppFeature.User.Messaging.Search
    )

    /**
     * Holds every request subscription from the debounced and the immediate path; stopSearch
     * clears it, which cancels all in-flight requests together.
     */
    private val disposables = CompositeDisposable()
    /**
     * Each processor receives Started, Error or NotStarted on its progressSubject, and final lists
     * through publishResult.
     */
    private val channelsProcessor = requestProcessorProvider.channelsProcessor
    private val chatsProcessor = requestProcessorProvider.chatsProcessor
    private val contactsProcessor = requestProcessorProvider.contactsProcessor
    /**
     * A PublishSubject keeps nothing, so queries emitted while nobody subscribes to
     * queryCompletable are lost.
     */
    private val querySubject = PublishSubject.create<String>()
    /**
     * Each subscription builds its own chain; querySubject never completes, so the chain runs
     * until disposed. Disposing it calls stopSearch through doOnLifecycle. Only the last text
     * after a pause of pollIntervalMillis reaches doOnNext, which runs on the computation
     * scheduler used by debounce.
     */
    private val queryCompletable: Completable =
        querySubject
            .observeOn(Rx3Schedulers.ioScheduler)
            .doOnLifecycle(
                {},
                { stopSearch() }
            )
            .debounce(
                appConfigRepository.pollIntervalMillis,
                TimeUnit.MILLISECONDS,
                Schedulers.computation()
            )
            .doOnNext { searchText ->
                if (searchText.length >= appConfigRepository.minSearchLength) {
                    // Reached only for text at least minSearchLength long. For example, with a
                    // minimum of 3, "ab" goes to the else branch and "abc" starts a search.
                    logger.logMessage("[SearchOverChannelsInteractor.startSearch]")
                    // Cancels the previous search and resets the counter to 0 before it is set to
                    // 3, so callbacks from the old requests cannot decrement the new count.
                    stopSearch()
                    disposables.clear()
                    activeRequestCount = SEARCH_REQUESTS

                    // Ends the previous trace before currentTrace is replaced below.
                    analyticsHelper.flushTrace()

                    // Starts one trace for each result section named by ParamValues, all under the
                    // same trace name and tagged with the query length. The group is stored in
                    // currentTrace for later finishing.
                    SearchOverChannelsAnalyticsHelper.SearchOverChannelsTrace(
                        analyticsHelper.analytics.startTrace(
                            SimpleTrace(
                                Traces.UI_FROM_START_SEARCH_TO_SHOW_RESULTS.getName(),
                                SearchOverChannelsAnalyticsHelper.buildSearchParams(
                                    searchText.length,
                                    ParamValues.TOP_CHANNELS_PEOPLE
                                )
                            )
                        ),
                        analyticsHelper.analytics.startTrace(
                            SimpleTrace(
                                Traces.UI_FROM_START_SEARCH_TO_SHOW_RESULTS.getName(),
                                SearchOverChannelsAnalyticsHelper.buildSearchParams(
                                    searchText.length,
                                    ParamValues.TOP_CHANNELS_CHANNELS
                                )
                            )
                        ),
                        analyticsHelper.analytics.startTrace(
                            SimpleTrace(
                                Traces.UI_FROM_START_SEARCH_TO_SHOW_RESULTS.getName(),
                                SearchOverChannelsAnalyticsHelper.buildSearchParams(
                                    searchText.length,
                                    ParamValues.PEOPLE
                                )
                            )
                        ),
                        analyticsHelper.analytics.startTrace(
                            SimpleTrace(
                                Traces.UI_FROM_START_SEARCH_TO_SHOW_RESULTS.getName(),
                                SearchOverChannelsAnalyticsHelper.buildSearchParams(
                                    searchText.length,
                                    ParamValues.CHANNELS_RECENT
                                )
                            )
                        ),
                        analyticsHelper.analytics.startTrace(
                            SimpleTrace(
                                Traces.UI_FROM_START_SEARCH_TO_SHOW_RESULTS.getName(),
                                SearchOverChannelsAnalyticsHelper.buildSearchParams(
                                    searchText.length,
                                    ParamValues.CHANNELS_PUBLIC
                                )
                            )
                        )
                    ).also { analyticsHelper.currentTrace = it }

                    // silently is false here, so request errors are not swapped for the old list.
                    // The following onErrorReturn turns any error into an empty channel list,
                    // which is then published as a normal result.
                    channelsRequest(searchText, false)
                        .doOnSubscribe { channelsProcessor.progressSubject.onNext(ContentRequestProgress.Started) }
                        .onErrorReturn { emptyList() }
                        .observeOn(Rx3Schedulers.ioScheduler)
                        .subscribe(
                            { newChannels ->
                                foundChannels = newChannels

                                // Every success or error callback decrements once. Each of the
                                // three requests emits at most once, so the count goes from 3 to 0
                                // when all have finished.
                                synchronized(this) { activeRequestCount-- }
                                channelsProcessor.publishResult(
                                    ChannelsRequestResult(foundChannels, searchText)
                                )
                            },
                            { throwable ->
                                logger.logThrowable(throwable, null)

                                synchronized(this) { activeRequestCount-- }
                                channelsProcessor.progressSubject.onNext(
                                    ContentRequestProgress.Error(throwable)
                                )
                            }
                        )
                        .apply(disposables::add)

                    // Chat errors are not caught before subscribe; they reach the error callback
                    // and are published as ContentRequestProgress.Error.
                    chatsRequest(searchText, false)
                        .doOnSubscribe { chatsProcessor.progressSubject.onNext(ContentRequestProgress.Started) }
                        .subscribe(
                            { (recent, old) ->
                                recentChats = recent
                                // The Pair is destructured as (recent, old), the order in which
                                // chatsRequest combines them.
                                oldChats = old

                                synchronized(this) { activeRequestCount-- }
                                chatsProcessor.publishResult(
                                    ChatsRequestResult(recent, old, searchText)
                                )
                            },
                            { throwable ->
                                logger.logThrowable(throwable, null)

                                synchronized(this) { activeRequestCount-- }
                                chatsProcessor.progressSubject.onNext(
                                    ContentRequestProgress.Error(throwable)
                                )
                            }
                        )
                        .apply(disposables::add)

                    // The contact list is one snapshot of the repository because contactsRequest
                    // applies take(1).
                    contactsRequest(searchText, false)
                        .doOnSubscribe { contactsProcessor.progressSubject.onNext(ContentRequestProgress.Started) }
                        .subscribe(
                            { newContacts ->
                                foundContacts = newContacts

                                synchronized(this) { activeRequestCount-- }
                                contactsProcessor.publishResult(
                                    ContactsRequestResult(newContacts, searchText)
                                )
                            },
                            { throwable ->
                                logger.logThrowable(throwable, null)

                                synchronized(this) { activeRequestCount-- }
                                contactsProcessor.progressSubject.onNext(
                                    ContentRequestProgress.Error(throwable)
                                )
                            }
                        )
                        .apply(disposables::add)
                } else {
                    // Text that is non-blank but shorter than minSearchLength cancels any running
                    // search and resets progress without publishing results.
                    stopSearch()
                }
            }
            .ignoreElements()

    /**
     * These four fields hold the last lists received. Silent requests use them as error fallbacks,
     * and the channel and contact fields also feed the debounced requests.
     */
    private var recentChats: List<ChatWithContact> = emptyList()
    private var oldChats: List<ChatWithContact> = emptyList()
    private var foundChannels: List<FoundPublicChannel> = emptyList()
    private var foundContacts: List<Contact> = emptyList()
    @Volatile
    private var activeRequestCount = 0

    override fun search(query: String) {
        // Blank text skips the debounce: all three sections are emptied and stopped at once.
        if (query.isBlank()) {
            chatsProcessor.publishResult(ChatsRequestResult.EMPTY)
            channelsProcessor.publishResult(ChannelsRequestResult.EMPTY)
            contactsProcessor.publishResult(ContactsRequestResult.EMPTY)
            stopSearch()
        } else {
            // Only non-blank text is debounced. A short text still reaches the pipeline and stops
            // the search there.
            querySubject.onNext(query)
        }
    }

    /**
     * Returns the same Completable each time; every subscriber gets its own debounce chain but
     * shares this instance's state and disposables.
     */
    override fun observeSearchResults() = queryCompletable

    /**
     * Silent means no Started progress, no traces and no counter changes. Results appear only when
     * all three requests succeed, or fall back.
     */
    override fun searchImmediatelyAndSilently(searchText: String) {
        logger.logMessage("[SearchOverChannelsInteractor.searchImmediatelyAndSilently]")
        // Skips while any debounced request is still counted as active, so a silent refresh does
        // not race a visible search.
        if (searchText.length < appConfigRepository.minSearchLength || activeRequestCount != 0) {
            return
        }

        // Each source emits one item, so combineLatest emits one Triple, and only after all three
        // have emitted.
        Flowable.combineLatest(
            channelsRequest(searchText, true),
            chatsRequest(searchText, true),
            contactsRequest(searchText, true)
        ) { channels, chats, contacts -> Triple(channels, chats, contacts) }
            .observeOn(Rx3Schedulers.ioScheduler)
            .subscribe(
                { (channels, chats, contacts) ->
                    channelsProcessor.publishResult(
                        ChannelsRequestResult(channels, searchText)
                    )
                    // chats.first holds the recent chats and chats.second the old ones, matching
                    // the pair built in chatsRequest.
                    chatsProcessor.publishResult(
                        ChatsRequestResult(chats.first, chats.second, searchText)
                    )
                    contactsProcessor.publishResult(ContactsRequestResult(contacts, searchText))

                    // The fields are updated after publishing, so later fallbacks reuse these
                    // lists.
                    foundChannels = channels
                    recentChats = chats.first
                    oldChats = chats.second
                    foundContacts = contacts
                },
                { throwable ->
                    logger.logThrowable(throwable, null)
                }
            )
            .apply(disposables::add)
    }

    /**
     * Searches channels, then replaces each channel's additionalData with the display names of its
     * members from a contacts cache built for that result.
     */
    private fun channelsRequest(
        searchText: String,
        silently: Boolean
    ): Flowable<List<FoundPublicChannel>> {
        // The cache is built from the members of every channel found, so each channel's lookup
        // below is served from one prepared cache.
        val channelsRequested = messagingRepository.searchForChannels(
            searchText
        ).flatMap { foundChannels ->
            prepareContactsCacheForChannels(foundChannels)
                .map { cache -> Pair(foundChannels, cache) }
        }

        // Inside this lambda, foundChannels is the Pair of channels and cache, shadowing the
        // field. The last argument below is the field itself, the previous result.
        return onErrorReturnLast(
            channelsRequested
                .flatMap { foundChannels ->
                    val contactsCache = foundChannels.second

                    Flowable.fromIterable(foundChannels.first)
                        .map { channel ->
                            val contactIds = channel.members

                            // copy keeps all fields of the found channel except additionalData.
                            channel.copy(
                                additionalData = FoundPublicChannel.AdditionalData(
                                    contactsCache.getContacts(contactIds).map { it.displayName }
                                )
                            )
                        }
                        .toList()
                }
                .toFlowable()
                .mergeWith(Flowable.never()),
            silently,
            foundChannels
        )
    }

    /**
     * fromCallable defers creating the cache until subscription. The cache is emitted only after
     * its clear() Completable finishes.
     */
    private fun prepareContactsCacheForChannels(
        channels: Collection<FoundPublicChannel>
    ): Single<IContactsCache> {
        return Single.fromCallable { contactsCacheProvider.createCache(channels.flatMap { it.members }) }
            .flatMap { cache -> cache.clear().toSingle { cache } }
    }

    /**
     * Same as for channels, keyed by the participants of all chats and by each chat's own jid, by
     * which a one-to-one chat's contact is looked up (the old chats, read by getAllChats, carry
     * no participants).
     */
    private fun prepareContactsCacheForChats(chats: Collection<Chat>): Single<IContactsCache> {
        // participants + it.jid appends the chat's jid to its participant list before flattening.
        // Chats with participants [a, b] and [c] and jids x and y give the keys [a, b, x, c, y].
        return Single.fromCallable { contactsCacheProvider.createCache(chats.flatMap { it.participants + it.jid }) }
            .flatMap { cache -> cache.clear().toSingle { cache } }
    }

    /**
     * Returns the recent and old matching chats as one Pair once both lists exist; an unrecovered
     * error in either ends the stream.
     */
    private fun chatsRequest(
        searchText: String,
        silently: Boolean
    ): Flowable<Pair<List<ChatWithContact>, List<ChatWithContact>>> {
        // oldChats true reads chatRepository.getAllChats(userId); false reads
        // getChatDetails(userId).
        fun chatsQuery(oldChats: Boolean): Single<List<Chat>> {
            // chatsQuery is called while the request is being built, so the user jid is read then,
            // not at subscription.
            val userId = contactRepository.getCurrentUserDelegate().getUserJid()
            val chatDetails =
                if (oldChats) {
                    chatRepository.getAllChats(userId)
                } else {
                    chatRepository.getChatDetails(userId)
                        .observeOn(Rx3Schedulers.ioScheduler)
                }
            // Channels are removed here because channelsRequest reports them separately.
            return chatDetails.map { chats -> chats.filterNot(Chat::isChannel) }
        }

        // !OLD_CHATS is false, so recent chats come from getChatDetails. this.recentChats is the
        // field, not this local value.
        val recentChats = onErrorReturnLast(
            chatsQuery(!OLD_CHATS)
                .flatMap { chats ->
                    prepareContactsCacheForChats(chats)
                        .map { cache -> Pair(chats, cache) }
                }
                .flatMapPublisher { pair -> searchChats(pair, searchText) },
            silently,
            this.recentChats
        )
        // Concatenating an empty fromIterable adds no items, so this emits exactly what the
        // old-chats publisher emits.
        val oldChatsPublisher = onErrorReturnLast(
            chatsQuery(OLD_CHATS)
                .flatMap { chats ->
                    prepareContactsCacheForChats(chats)
                        .map { cache -> Pair(chats, cache) }
                }
                .flatMapPublisher { pair -> searchChats(pair, searchText) },
            silently,
            oldChats
        ).let { publisher ->
            Flowable.concat(
                Flowable.fromIterable(emptyList<List<ChatWithContact>>()),
                publisher
            )
        }

        // Both sides emit one list each, so this emits a single pair.
        return Flowable.combineLatest(
            recentChats, oldChatsPublisher
        ) { a, b -> a to b }
    }

    /**
     * A chat matches when its name, last message text, a participant display name or its jid
     * contains searchText, ignoring case. Matches get their draft and then pass through
     * addContactsToEmptyNameChat.
     */
    private fun searchChats(
        pair: Pair<List<Chat>, IContactsCache>,
        searchText: String
    ): Flowable<List<ChatWithContact>> {
        val contactsCache = pair.second
        return Flowable.fromIterable(pair.first)
            .map { chat -> toChatWithParticipantNames(chat, contactsCache) }
            .flatMap {
                val chat = it.first
                val participantNames = it.second
                // For example, with searchText "ann", a chat with no name and last message
                // "Planning" matches here, so the lazy checks below are never evaluated.
                val chatNameOrLastMessageMatches = listOfNotNull(chat.name, chat.lastMessageText)
                    .any { it.contains(searchText, true) }
                val nameOfParticipantsMatches = lazy {
                    participantNames.any { name -> name.contains(searchText, true) }
                }
                val jidMatches = lazy {
                    chat.jid.contains(searchText, true)
                }

                // The lazy values are read only when the earlier checks fail, because && stops at
                // the first false.
                if (
                    !chatNameOrLastMessageMatches
                    && !nameOfParticipantsMatches.value
                    && !jidMatches.value
                ) {
                    Flowable.empty<Chat>()
                } else {
                    Flowable.just(chat)
                }
            }
            .flatMapSingle { chat ->
                getChatMessageDraftUseCase.getChatMessageDraft(chat.jid)
                    .map { chatMessageDraft ->
                        chat.apply {
                            // The draft is set on the same Chat instance. A failed draft lookup
                            // keeps the chat without one instead of failing the whole list.
                            draft = chatMessageDraft
                        }
                    }
                    .onErrorReturnItem(chat)
            }
            .flatMapSingle { chat ->
                addContactsToEmptyNameChatUseCase.addContactsToEmptyNameChat(chat, contactsCache)
            }
            .toList()
            .toFlowable()
    }

    /**
     * Names come from chat.participants only, so the jid key added to the cache is not used here.
     * Blank display names are dropped before matching.
     */
    private fun toChatWithParticipantNames(
        chat: Chat,
        contactsCache: IContactsCache
    ): Pair<Chat, List<String>> {
        return chat to contactsCache.getContacts(chat.participants)
            .map(Contact::displayName)
            .filterNot(String::isBlank)
    }

    /**
     * Matches contacts by FieldsSearchStringMatcher over searchText and keeps only the first
     * emitted set, so the result does not follow later changes.
     */
    private fun contactsRequest(searchText: String, silently: Boolean): Flowable<List<Contact>> {
        val contactFilter = ContactMatchSearchPatternFilter(
            FieldsSearchStringMatcher(searchText)
        )
        return onErrorReturnLast(
            contactRepository.observeContacts(contactFilter)
                .map { set -> set.toList() }
                .take(1)
                .map { contacts ->
                    if (configurationRepository.isCacheValid()) {
                        // The sort order depends on isCacheValid: sortContacts when it is true,
                        // otherwise plain display-name order.
                        contacts.sortContacts()
                    } else {
                        contacts.sortedBy(Contact::displayName)
                    }
                },
            silently,
            foundContacts
        )
    }

    /**
     * searchOverChats receives each caller's silently flag. Only when it is true and last is
     * non-null is an error logged and replaced by last, which also ends the stream. The callers
     * here pass list fields initialised to emptyList, so every silent error falls back.
     */
    private fun <T : Any> onErrorReturnLast(
        flowable: Flowable<T>,
        searchOverChats: Boolean,
        last: T?
    ): Flowable<T> {
        return if (searchOverChats && last != null) {
            flowable.onErrorReturn { error ->
                logger.logThrowable(error, null)

                last
            }
        } else {
            flowable
        }
    }

    /**
     * Runs when the query Completable is disposed, for short or blank queries, and before each new
     * search. It cancels all requests, whether debounced or silent.
     */
    private fun stopSearch() {
        logger.logMessage("[SearchOverChannelsInteractor.stopSearch]")
        disposables.clear()
        // Locked like the decrements, so a late callback cannot interleave with the reset.
        synchronized(this) { activeRequestCount = 0 }
        // Signals false on channelSubject, then sets every section's progress back to NotStarted.
        foundChannelsSubscriber.channelSubject.onNext(false)
        channelsProcessor.progressSubject.onNext(ContentRequestProgress.NotStarted)
        chatsProcessor.progressSubject.onNext(ContentRequestProgress.NotStarted)
        contactsProcessor.progressSubject.onNext(ContentRequestProgress.NotStarted)
    }

    /**
     * Constants for the search flow.
     */
    companion object {
        /**
         * Must equal the number of requests launched per debounced search, since each decrements
         * the counter once.
         */
        private const val SEARCH_REQUESTS =
            3 // channels and chats and contacts
        /**
         * Passed to chatsQuery to choose getAllChats; its negation chooses getChatDetails.
         */
        private const val OLD_CHATS = true
    }
}
