/*
 * Builds the data for a chat picker from the current user's chats or contacts. loadChats fetches
 * the user's chats and attaches any saved drafts. It keeps only chats that have content,
 * optionally limited to chats that allow attachments, and fills in missing message statuses from
 * the local database. It then resolves each participant to a contact and returns a map from chat
 * to contacts. loadFilteredChats instead returns one snapshot of contacts that pass a composite
 * filter, and both methods read the user through the repository's current-user delegate.
 */
package net.evvotec.sip.domain.interactors.main

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.domain.model.contact.newcontact.filters.CompositeContactsFilter
import net.evvotec.sip.domain.model.contact.newcontact.filters.ContactAttachmentsAvailableFilter
import net.evvotec.sip.domain.model.contact.newcontact.filters.ContactMessagingAvailableFilter
import net.evvotec.sip.domain.model.contact.newcontact.filters.ContactsFilterFactory
import net.evvotec.sip.domain.model.contact.newcontact.filters.IContactsFilter
import net.evvotec.sip.domain.model.contact.newcontact.filters.NoCurrentUserFilter
import net.evvotec.sip.domain.model.contact.newcontact.isNotChatBot
import net.evvotec.sip.domain.model.messaging.Chat
import net.evvotec.sip.domain.model.messaging.isAttachmentsAllowed
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository
import net.evvotec.sip.domain.repository.messaging.IChatRepository
import net.evvotec.sip.domain.usecase.GetAllChatMessageDraftsUseCase
import net.evvotec.sip.domain.usecase.GetSingleContactByJidUseCase
import net.evvotec.sip.utils.extensions.asSafeOptional
import net.evvotec.sip.utils.messaging.DraftUtils
import net.evvotec.sip.utils.messaging.JidUtils
import java.util.Optional

class ChatsChooserInteractor(
    private val contactRepository: IContactRepository,
    private val chatRepository: IChatRepository,
    private val filterFactory: ContactsFilterFactory,
    private val getSingleContactByJidUseCase: GetSingleContactByJidUseCase,
    private val getAllChatMessageDraftsUseCase: GetAllChatMessageDraftsUseCase
) : IChatsChooserInteractor {

    /**
     * Read from the delegate on every call, so it reflects whichever user is current at that
     * moment.
     */
    override fun getCurrentQuery() = contactRepository.getCurrentUserDelegate().currentUserId

    /**
     * Chat objects are changed in place as they pass through the chain, because draft and
     * messageStatus are assigned on them before they become keys of the returned map.
     */
    override fun loadChats(withAttachments: Boolean): Single<Map<Chat, List<Contact>>> {
        val userJid = contactRepository.getCurrentUserDelegate().getUserJid()
        return chatRepository.getChatDetails(userJid)
            .flatMap { chatList ->
                getAllChatMessageDraftsUseCase()
                    .map {
                        // Each chat's draft is overwritten with the result of DraftUtils.findDraft
                        // for its jid, which lets the next step keep chats that have a draft but
                        // no last message.
                        chatList.forEach { chat ->
                            chat.draft = DraftUtils.findDraft(chat.jid, it)
                        }
                        chatList
                    }
            }
            .map { chats ->
                val myJid = contactRepository.getCurrentUserDelegate().getUserJid()
                // The jid is read again here rather than reusing userJid, so this check uses the
                // delegate's value at the time the chat list arrives.
                val isAssignedJid = JidUtils.isAssignedJid(myJid)
                // When the jid is not assigned, the list becomes empty and the whole result
                // becomes an empty map.
                if (isAssignedJid) {
                    // For example, with withAttachments false, a chat with no last message but a
                    // draft is kept, while the user's own chat is dropped.
                    chats.filter { chat ->
                        chat.jid != myJid && (chat.lastMessage != null || chat.draft != null) && (!withAttachments || chat.isAttachmentsAllowed())
                    }
                } else {
                    listOf()
                }
            }
            .flatMap { chats ->
                Observable.fromIterable(chats)
                    .flatMapSingle { chat ->
                        val lastMessage = chat.lastMessage
                        // A status lookup runs only when the status is missing and a last message
                        // exists to identify the row by timestamp, jid and id; all other chats
                        // pass through unchanged.
                        if (chat.messageStatus == null && lastMessage != null) {
                            chatRepository.readMessageFromDb(
                                lastMessage.timestamp,
                                chat.jid,
                                lastMessage.id
                            ).map {
                                chat.messageStatus = it
                                chat
                            }
                        } else {
                            Single.just(chat)
                        }
                    }.toList()
            }.flatMap { chats ->
                Observable.fromIterable(chats)
                    .flatMapSingle { chat ->
                        Observable.fromIterable(chat.participantJids).flatMapSingle { jid ->
                            getSingleContactByJidUseCase.getSingleContactByJid(jid).asSafeOptional()
                        }.toList()
                            .map { list ->
                                Optional.ofNullable(
                                    list.mapNotNull { it.orElse(null) }
                                        .let { contactList ->
                                            when {
                                                // Participants whose lookup produced an empty
                                                // Optional are already removed, so group and single
                                                // chats are kept even with an empty contact list.
                                                chat.isGroupChat() -> chat to contactList

                                                chat.isSingleChat() -> chat to contactList

                                                // Any other chat is kept only if exactly two
                                                // contacts resolved. With attachments requested,
                                                // such a chat is dropped if either contact is a chat
                                                // bot.
                                                contactList.size == 2 -> when {
                                                    contactList.any { contact -> withAttachments && !contact.isNotChatBot } -> {
                                                        null
                                                    }

                                                    else -> chat to contactList
                                                }

                                                else -> null
                                            }
                                        }
                                )
                            }
                    }
                    .toList()
                    .map { it.mapNotNull { pair -> pair.orElse(null) }.associate { pair -> pair } }
            }
    }

    override fun loadFilteredChats(withAttachments: Boolean): Single<List<Contact>> {
        // The current user's id is fetched first because NoCurrentUserFilter needs it to exclude
        // that user.
        return contactRepository.getCurrentUserDelegate().getUserId().flatMap { currentIdentity ->
            val filters = mutableListOf<IContactsFilter>(
                ContactMessagingAvailableFilter()
            )
            if (withAttachments) {
                filters.add(ContactAttachmentsAvailableFilter())
            }
            // Messaging availability is always checked, and the attachment filter is added only
            // when attachments are requested.
            filters.add(NoCurrentUserFilter(currentIdentity))
            val composite = CompositeContactsFilter(filters)
            // Only the first emission of the contact stream is taken; if the stream completes
            // without emitting, the Single fails.
            contactRepository.observeContacts(composite).firstOrError()
        }
    }
}
