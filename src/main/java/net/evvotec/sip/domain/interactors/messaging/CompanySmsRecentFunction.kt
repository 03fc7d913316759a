/*
 * Dispatches on mode to one step of loading recent company SMS chats through the interactor and
 * its chat repository. Most modes return an RxJava 1 Single or Observable for the caller to chain,
 * while modes 2 and 5 return plain values. Mode 0 drives the whole refresh, nesting
 * CompanySmsRecentMapper and CompanySmsRecentsErrorHandler instances built with other mode
 * numbers. The parameter is cast, unchecked, to the type each mode expects.
 */
package net.evvotec.sip.domain.interactors.messaging

import net.evvotec.sip.data.repository.contacts.newcontacts.ContactMapperFunction
import net.evvotec.sip.domain.model.messaging.Chat
import net.evvotec.sip.domain.model.messaging.ChatMessageDraft
import net.evvotec.sip.domain.model.messaging.CompanySmsGroup
import net.evvotec.sip.utils.extensions.RxExtensions
import net.evvotec.sip.utils.messaging.JidUtils
import net.evvotec.sipdata.utils.phone.PhoneUtils
import rx.Observable
import rx.Single
import rx.schedulers.Schedulers
import java.util.Optional

class CompanySmsRecentFunction(
    private val interactor: CompanySmsRecentInteractor,
    private val mode: Int
) : (Any?) -> Any {

    override fun invoke(param: Any?): Any {
        return when (mode) {
            0 -> {
                val groups = param as Collection<*>
                // Runs on the io scheduler and passes the server result through mapper mode 5 and
                // then mode 2.
                val serverChats = RxExtensions.toRx1(interactor.getCompanySmsRecentChatsServer())
                    .flatMap<Any?>(CompanySmsRecentMapper(interactor, 5))
                    .flatMap<Any?>(CompanySmsRecentMapper(interactor, 2))
                    .toObservable()
                    .subscribeOn(Schedulers.io())
                val groupsMapper = ContactMapperFunction(21)
                // Zip waits for one emission from each source, and this order fixes the indexes
                // read there: 0 is server chats, 1 extra data and 2 mapped groups, which the
                // merger receives in reverse.
                val sources = arrayOf(
                    serverChats,
                    RxExtensions.toRx1(interactor.extraDataLoader()).toObservable(),
                    Observable.just(groups).map { groupsMapper(it) }
                )
                val zipFunction = CompanySmsChatMerger(interactor)
                // An error in any zipped source becomes a single emission of what the handler
                // builds from it, so subscribers see the local groups and then one more item
                // instead of an error.
                val fallback = CompanySmsRecentsErrorHandler(interactor, groups as Collection<Chat>)
                // the local groups go out first, then the combined server result
                Observable.concat(
                    Observable.just(groups),
                    Observable.zip<Any>(sources) { results -> zipFunction(results[2] as Collection<Chat>, results[1] as Collection<CompanySmsGroup>, results[0] as List<Chat>) }
                        .onErrorResumeNext { error -> Observable.just(fallback(error)) }
                )
            }

            1 -> {
                val groups = param as Collection<CompanySmsGroup>
                // All groups' chats are flattened for mapper mode 1, and the result is joined back
                // with the original groups through CollectionReturningFunction mode 1; mode 3 does
                // the same with mapper mode 2 and function mode 0.
                val chats = groups.flatMap { it.chats }
                val groupsFunction = CollectionReturningFunction(1, groups)
                Single.just(chats)
                    .flatMap<Any?>(CompanySmsRecentMapper(interactor, 1))
                    .map { groupsFunction(it) }
            }

            2 -> {
                // Replaces each group's chats in place and returns Unit, so callers rely on the
                // mutated input.
                for (group in param as Collection<CompanySmsGroup>) {
                    group.chats = interactor.filterRecentChats(group.chats)
                }
                Unit
            }

            3 -> {
                val groups = param as Collection<CompanySmsGroup>
                val chats = groups.flatMap { it.chats }
                val groupsFunction = CollectionReturningFunction(0, groups)
                Single.just(chats)
                    .flatMap<Any?>(CompanySmsRecentMapper(interactor, 2))
                    .map { groupsFunction(it) }
            }

            4 -> {
                val groups = param as Collection<Chat>
                // Modes 4 and 8 differ only in the mapper code and handler mode; the mapped value
                // must be a Map and the handler must return a Single.
                val mapper = ContactMapperFunction(24)
                val next = CompanySmsRecentsErrorHandler(groups, interactor, 2)
                RxExtensions.toRx1(interactor.chatRepository.getCompanySmsGroups())
                    .map { mapper(it) }
                    .flatMap { next(it as Map<*, *>) as Single<*> }
            }

            5 -> {
                val chats = param as List<Chat>
                interactor.filterRecentChats(chats)
            }

            6 -> {
                val draft = param as ChatMessageDraft
                val draftFunction = ChatDraftAssigner(draft, 0)
                RxExtensions.toRx1(interactor.chatRepository.findChat(draft.chatJid, interactor.getCurrentJid()))
                    .map { draftFunction(it) }
            }

            7 -> {
                val group = param as CompanySmsGroup
                // Emits the same group instance once the save completes; a failed save becomes the
                // Single's error.
                RxExtensions.completableToRx1(interactor.chatRepository.saveSmsGroup(group)).toSingleDefault(group)
            }

            8 -> {
                val groups = param as Collection<Chat>
                val mapper = ContactMapperFunction(22)
                val next = CompanySmsRecentsErrorHandler(groups, interactor, 1)
                RxExtensions.toRx1(interactor.chatRepository.getCompanySmsGroups())
                    .map { mapper(it) }
                    .flatMap { next(it as Map<*, *>) as Single<*> }
            }

            9 -> {
                val chats = param as List<Chat>
                RxExtensions.toRx1(interactor.muteStatusProvider.getAndAssignChatsMuteStatuses(chats))
            }

            10 -> {
                val chat = param as Chat
                // the first participant that is not a phone number
                val contactJid = chat.participantJids.firstOrNull { !PhoneUtils.isPhoneNumber(JidUtils.getLocalPart(it)) }
                // When every participant is a phone number, the repository is skipped and an empty
                // list goes to CompanySmsChatLoader.
                val contacts: Single<Any?> = if (contactJid != null) {
                    val mapper = ContactMapperFunction(26)
                    RxExtensions.toRx1(interactor.chatRepository.getCompanySmsGroup(contactJid))
                        .map { mapper(it) }
                } else {
                    Single.just(emptyList<Any>())
                }
                val next = CompanySmsChatLoader(interactor, chat, 2)
                contacts.flatMap { next(it as Collection<*>) as Single<*> }
            }

            11 -> {
                // Optional.get throws NoSuchElementException on an empty Optional, and the value
                // must be a String JID; the else branch repeats this mode.
                val response = param as Optional<*>
                RxExtensions.toRx1(interactor.getSingleContactByJidUseCase.getSingleContactByJid(response.get() as String))
            }

            else -> {
                val response = param as Optional<*>
                RxExtensions.toRx1(interactor.getSingleContactByJidUseCase.getSingleContactByJid(response.get() as String))
            }
        }
    }
}
