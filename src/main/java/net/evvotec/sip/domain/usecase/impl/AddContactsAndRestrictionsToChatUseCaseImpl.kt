/*
 * Resolves the contacts behind a chat and then hands the result to
 * ApplyParticipantRestrictionsToChatUseCase so that the chat's restrictions reflect them. Every
 * public entry point funnels into addContactsWithRestrictions, and they differ only in which
 * member JIDs are looked up and whether an IContactsCache is used. That method builds one Single
 * for the chat's own contact and one for the members, zips them into a ChatWithContact, and may
 * rewrite chat.participants in place along the way.
 */
package net.evvotec.sip.domain.usecase.impl

import io.reactivex.rxjava3.core.Single
import java.util.Optional
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.extensions.organization
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.domain.model.messaging.Chat
import net.evvotec.sip.domain.model.messaging.ChatMode
import net.evvotec.sip.domain.model.messaging.ChatWithContact
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactsCache
import net.evvotec.sip.domain.usecase.AddContactsAndRestrictionsToChatUseCase
import net.evvotec.sip.domain.usecase.ApplyParticipantRestrictionsToChatUseCase
import net.evvotec.sip.domain.usecase.GetSingleContactByJidUseCase
import net.evvotec.sip.utils.extensions.safeOptional
import net.evvotec.sip.utils.rx.Rx3Schedulers
import net.evvotec.sipdata.utils.phone.PhoneUtils
import org.jxmpp.jid.impl.JidCreate
import org.jxmpp.stringprep.XmppStringprepException

@UserScope
class AddContactsAndRestrictionsToChatUseCaseImpl(
    private val contactRepository: IContactRepository,
    private val getSingleContactByJidUseCase: GetSingleContactByJidUseCase,
    private val applyParticipantRestrictionsToChatUseCase: ApplyParticipantRestrictionsToChatUseCase,
) : AddContactsAndRestrictionsToChatUseCase {

    /**
     * A null cache sends every lookup through the repository and GetSingleContactByJidUseCase.
     */
    override fun applyRestrictionsToChat(chat: Chat): Single<ChatWithContact> {
        return addContactsAndRestrictionsToChat(chat, null)
    }

    override fun addContactsAndRestrictionsToChat(
        chat: Chat,
        cache: IContactsCache?,
    ): Single<ChatWithContact> {
        return addContactsWithRestrictions(
            chat = chat,
            memberJids = chat.memberJids,
            cache = cache,
        )
    }

    override fun addContactsWithRestrictions(
        chat: Chat,
        memberJids: Collection<String>,
        cache: IContactsCache?,
    ): Single<ChatWithContact> {
        // Group chats have no single chat contact, so an empty Optional stands in for it. Any
        // other chat looks its contact up by chat.jid, and a null from the cache becomes an empty
        // Optional.
        val chatContactSingle = if (chat.isGroupChat()) {
            Single.just(Optional.empty<Contact>())
        } else {
            val jid = chat.jid
            if (cache == null) {
                getSingleContactByJidUseCase.getSingleContactByJid(jid).safeOptional()
            } else {
                Single.just(Optional.ofNullable(cache.getContact(jid)))
            }
        }

        val participantsFoundByJidSingle = if (cache == null) {
            // A failed fetch yields an empty list, so member lookup errors never fail the zip. The
            // chat-contact Single has no such fallback, and the onErrorReturnItem after the zip
            // covers it instead.
            contactRepository.fetchContacts(memberJids).subscribeOn(Rx3Schedulers.ioScheduler)
                .onErrorReturnItem(emptyList())
        } else {
            Single.just(cache.getContacts(memberJids))
        }

        return Single.zip(
            chatContactSingle,
            participantsFoundByJidSingle,
        ) { chatContact, participantsFoundByJid ->
            val contact = chatContact.orElse(null)
            var participants = participantsFoundByJid
            if (contact != null) {
                // Going through a set drops the chat contact when an equal contact is already
                // among the members.
                participants = participants.toMutableSet().apply {
                    add(contact)
                }.toList()
            }

            // This runs only when the chat contact has an organization. chat.participants becomes
            // chat.memberJids plus that organization. GROUP_MMS chats also get each passed-in
            // member JID reduced to its localpart, kept only if PhoneUtils.isValidDialString
            // accepts it. For example, "<digits>@<domain>" contributes "<digits>", while a JID
            // with no localpart contributes the whole string.
            contact?.organization?.let { organization ->
                chat.participants = chat.memberJids.toMutableSet().apply {
                    add(organization)
                    if (chat.mode == ChatMode.GROUP_MMS) {
                        memberJids.map {
                            // a jid that can't be parsed is kept as it is
                            try {
                                JidCreate.from(it).localpartOrNull?.toString() ?: it
                            } catch (e: XmppStringprepException) {
                                it
                            }
                        }.filter {
                            PhoneUtils.isValidDialString(it.toString())
                        }.forEach {
                            add(it.toString())
                        }
                    }
                }
            }

            // If anything in the zip errors, ChatWithContact(chat) built from the chat alone is
            // used instead. Either way, the result goes to applyParticipantRestrictions along with
            // its own participants list.
            ChatWithContact(
                chat = chat,
                participants = participants,
                chatContact = contact,
            )
        }
            .onErrorReturnItem(ChatWithContact(chat))
            .flatMap { chatWithContact ->
                applyParticipantRestrictionsToChatUseCase.applyParticipantRestrictions(
                    chatWithContact,
                    chatWithContact.participants,
                )
            }
    }

    override fun addRestrictedContacts(
        chat: Chat,
        memberJids: Collection<String>,
    ): Single<ChatWithContact> {
        return addContactsWithRestrictions(chat, memberJids, null)
    }
}
