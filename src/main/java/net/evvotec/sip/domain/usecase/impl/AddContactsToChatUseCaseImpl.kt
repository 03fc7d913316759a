/*
 * Resolves a chat's main contact and member contacts and packs them with the chat into a
 * ChatWithContact. Every public method funnels into addMembersWithCache. Each lookup reads the
 * cache when one is given, otherwise the repository or the single-contact use case. The two
 * lookups are zipped, and the combiner may rewrite the chat's participants.
 */
package net.evvotec.sip.domain.usecase.impl

import net.evvotec.sip.domain.extensions.jid
import androidx.compose.runtime.internal.StabilityInferred
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import java.util.Optional
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.domain.model.messaging.Chat
import net.evvotec.sip.domain.model.messaging.ChatMode
import net.evvotec.sip.domain.model.messaging.ChatWithContact
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactsCache
import net.evvotec.sip.domain.usecase.AddContactsToChatUseCase
import net.evvotec.sip.domain.usecase.GetSingleContactByJidUseCase
import net.evvotec.sip.utils.extensions.RxExtensions
import net.evvotec.sip.utils.messaging.JidUtils
import net.evvotec.sip.utils.rx.Rx3Schedulers
import net.evvotec.sipdata.utils.phone.PhoneUtils

@UserScope
@StabilityInferred(parameters = 0)
class AddContactsToChatUseCaseImpl(
    private val contactRepository: IContactRepository,
    private val getSingleContactByJidUseCase: GetSingleContactByJidUseCase,
) : AddContactsToChatUseCase {
    override fun addContactsWithCache(chat: Chat, contactsCache: IContactsCache?): Single<ChatWithContact> {
        return addMembersWithCache(chat, chat.participantJids, contactsCache)
    }

    override fun addContactsToChat(chat: Chat): Single<ChatWithContact> =
        addContactsWithCache(chat, null)

    override fun addMembersWithCache(
        chat: Chat,
        members: Collection<String>,
        contactsCache: IContactsCache?
    ): Single<ChatWithContact> {
        // Group chats have no main contact, so an empty Optional is used; one-to-one chats look up
        // the contact for chatJid.
        val getMainContact = if (chat.isGroupChat()) {
            Single.just<Optional<Contact>>(Optional.empty())
        } else {
            val chatJid = chat.chatJid
            contactsCache?.let { Single.just(Optional.ofNullable(it.getContact(chatJid))) }
                ?: RxExtensions.toOptional(getSingleContactByJidUseCase(chatJid))
        }
        // Method calls bind tighter than ?:, so the IO scheduler and empty-list fallback apply
        // only to the repository fetch.
        val getParticipants = contactsCache?.let {
            Single.just(it.getContacts(members))
        } ?: contactRepository.fetchContacts(members)
            .subscribeOn(Rx3Schedulers.getIoScheduler())
            .onErrorReturnItem(listOf())

        // Any error in either lookup or the combiner yields a ChatWithContact holding just the
        // chat, so this Single does not fail.
        return (
            getMainContact
                .zipWith(
                    getParticipants,
                    BiFunction { optionalMainContact, participants ->
                        val mainContact = optionalMainContact.orElse(null)
                        // Goes through a set so a main contact already among the participants is
                        // not added twice; insertion order is kept.
                        val newParticipants = mainContact?.let {
                            participants.toMutableSet().apply { add(it) }.toList()
                        } ?: participants

                        // Only when the main contact has a JID is the participant set rebuilt,
                        // e.g. participants {a} with contact b give {a, b}.
                        mainContact?.let { it.jid }?.let { jid ->
                            val participantJids = chat.participantJids.toMutableSet()
                            participantJids.add(jid)
                            // Group MMS chats also take the given members that are valid phone numbers
                            if (chat.chatMode == ChatMode.GROUP_MMS) {
                                // Takes each member's local part and keeps only those passing the
                                // phone-number check.
                                val newParticipantsJid = members.map { member ->
                                    JidUtils.getLocalPart(member)
                                }.filter { number ->
                                    PhoneUtils.isValidPhoneNumber(number.toString())
                                }
                                for (number in newParticipantsJid) {
                                    participantJids.add(number.toString())
                                }
                            }
                            // Mutates the chat that was passed in, so the caller's chat sees the
                            // new participants.
                            chat.participants = participantJids
                        }
                        ChatWithContact(chat, newParticipants, mainContact)
                    }
                )
        ).onErrorReturnItem(ChatWithContact(chat))
    }

    override fun addMembersToChat(
        chat: Chat,
        members: Collection<String>
    ): Single<ChatWithContact> {
        return addMembersWithCache(chat, members, null)
    }
}
