/*
 * Turns domain messaging objects (chats, messages, subject and affiliation updates, replies) into
 * UI chat items. createChatItem picks one preview item per chat, and buildItemsList assembles a
 * conversation's items from lists of messages and updates. Contact details come from an
 * IContactsCache passed in by the caller. The collaborators are only read, so calls do not affect
 * each other. For messages with formatting delta ops, createMessageItem regroups the ops into
 * DeltaUiOp lines and numbers ordered-list entries as it goes.
 */
package net.evvotec.sip.ui.mvp.model.chat.mapper

import javax.inject.Inject
import net.evvotec.sip.data.model.messaging.db.ChatSubType
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.extensions.organization
import net.evvotec.sip.domain.model.contact.newcontact.Contact
import net.evvotec.sip.domain.model.delta.DeltaOp
import net.evvotec.sip.domain.model.messaging.Affiliation
import net.evvotec.sip.domain.model.messaging.Chat
import net.evvotec.sip.domain.model.messaging.Message
import net.evvotec.sip.domain.model.messaging.MessageAffiliationUpdate
import net.evvotec.sip.domain.model.messaging.MessageReply
import net.evvotec.sip.domain.model.messaging.MessageSubType
import net.evvotec.sip.domain.model.messaging.MessageSubjectUpdate
import net.evvotec.sip.domain.repository.configuration.ICountryCodeRepository
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactsCache
import net.evvotec.delta.presentation.DeltaObject
import net.evvotec.delta.presentation.DeltaUiOp
import net.evvotec.delta.presentation.DeltaUiOpAttribute
import net.evvotec.sip.ui.mvp.model.chat.ChatAffiliationUpdateItem
import net.evvotec.sip.ui.mvp.model.chat.ChatAttachmentItem
import net.evvotec.sip.ui.mvp.model.chat.ChatDraftMessageItem
import net.evvotec.sip.ui.mvp.model.chat.ChatItem
import net.evvotec.sip.ui.mvp.model.chat.ChatMessageItem
import net.evvotec.sip.ui.mvp.model.chat.ChatMessageSubType
import net.evvotec.sip.ui.mvp.model.chat.ChatMessageUpdateState
import net.evvotec.sip.ui.mvp.model.chat.ChatSubjectUpdateItem
import net.evvotec.sip.ui.mvp.model.chat.ReplyItem
import net.evvotec.sip.ui.mvp.model.chat.UiChatContact
import net.evvotec.sip.utils.messaging.JidUtils
import net.evvotec.sipdata.utils.phone.PhoneUtils

/**
 * Every constructor dependency is a read-only val and no mutable field exists, so one instance can
 * serve all calls in the user scope.
 */
@UserScope
class ChatItemsMapper @Inject constructor(
    private val messageStatusMapper: MessageStatusMapper,
    private val reactionsMapper: ReactionsMapper,
    private val attachmentsMapper: AttachmentsMapper,
    private val subjectUpdateMapper: SubjectUpdateMapper,
    private val uiChatContactsMapper: UiChatContactsMapper,
    private val deltaUiMapper: DeltaUiMapper,
    private val countryCodeRepository: ICountryCodeRepository,
) {

    /**
     * The when is exhaustive with no else branch, so a new MessageSubType constant stops
     * compilation until it is mapped here.
     */
    fun toChatMessageSubType(type: MessageSubType): ChatMessageSubType = when (type) {
        MessageSubType.REGULAR -> ChatMessageSubType.REGULAR
        MessageSubType.ATTACHMENT -> ChatMessageSubType.ATTACHMENT
        MessageSubType.SMS -> ChatMessageSubType.SMS
        MessageSubType.MEETING -> ChatMessageSubType.MEETING
    }

    /**
     * Returns the one item that represents a chat. It is null when there is no usable draft and
     * the last stanza is none of the three handled types, including when it is null. Message items
     * are built with a null cache, so their sender name and contact come only from the group MMS
     * fallback.
     */
    fun createChatItem(chat: Chat, resource: String?): ChatItem? {
        val lastItem = chat.lastStanza
        val draft = chat.draft

        return when {
            // A draft is used only when isEmpty() is false. An empty draft falls through to the
            // last stanza.
            draft != null && !draft.isEmpty() -> {
                ChatDraftMessageItem(
                    chatJid = chat.jid,
                    timestamp = draft.timestamp,
                    subType = if (chat.isGroupChat()) ChatMessageSubType.SMS else ChatMessageSubType.REGULAR,
                    text = draft.text.orEmpty(),
                    draftId = draft.replyingMessage?.id,
                    showDraftLabel = true,
                )
            }

            lastItem is Message -> createMessageItem(lastItem, resource, null)
            // The affiliation and subject previews get no contacts, so their contact lists stay
            // empty and statusText stays null.
            lastItem is MessageAffiliationUpdate -> createAffiliationUpdateItem(lastItem, null, null, resource)
            lastItem is MessageSubjectUpdate -> createSubjectUpdateItem(lastItem, null)
            else -> null
        }
    }

    /**
     * Builds an item for a membership change. The contacts list ends with at most the affiliated
     * contact, while the contact field holds whoever made the change.
     */
    fun createAffiliationUpdateItem(
        update: MessageAffiliationUpdate,
        affiliatedContact: Contact?,
        updatedByContact: Contact?,
        resource: String?,
    ): ChatAffiliationUpdateItem {
        val item = ChatAffiliationUpdateItem(
            update.timestamp,
            update.id,
            update.resource,
            update.chatJid,
        )

        // Only OUTCAST and NONE count as removals. Every other affiliation value sets isAdded to
        // true.
        item.isAdded = update.affiliation != Affiliation.OUTCAST && update.affiliation != Affiliation.NONE

        // A null or empty subject adds nothing to affiliatedJids.
        update.subject?.takeIf { it.isNotEmpty() }
            ?.let { item.affiliatedJids.add(it) }

        val contact = UiChatContactsMapper.mapToUiChatContact(affiliatedContact)

        // The list is cleared before the add, so it ends with zero or one entry whatever the
        // constructor put in it.
        item.contacts.clear()
        if (contact != null) item.contacts.add(contact)

        item.userName = update.note
        item.isGroupChat = JidUtils.isSameBareJid(resource, item.userName)

        item.contact = UiChatContactsMapper.mapToUiChatContact(updatedByContact)
        item.isCurrentUser = update.isMuted
        // The comparison is plain equality, so a null actorJid with a null resource also sets
        // skipSender.
        item.skipSender = item.actorJid == resource
        // statusText stays null when no updatedByContact is given.
        item.statusText = updatedByContact?.displayName
        return item
    }

    /**
     * Builds either an attachment item or a text item for one message, then attaches the sender
     * contact. The cache may be null, and then no contact, display name or reply sender is looked
     * up.
     */
    fun createMessageItem(
        message: Message,
        resource: String?,
        cache: IContactsCache?,
    ): ChatItem {
        val contactJid = message.userJid
        // The local part of the user JID is treated as a phone number. It is used for the validity
        // check and for the formatted fallback name.
        val phoneNumber = JidUtils.getLocalPart(contactJid)
        val isValidNumber = PhoneUtils.isValidDialString(phoneNumber)
        val isCompanyNumber = message.chatSubType == ChatSubType.COMPANY_NUMBER
        val isGroupMms = message.chatSubType == ChatSubType.GROUP_MMS
        // Requires isRead. In company-number chats the local part must also pass
        // isValidDialString. Example: a read message in such a chat whose local part is not a dial
        // string gives false.
        val isIncoming = message.isRead && (!isCompanyNumber || isValidNumber)
        val showGroupSmsContact = isGroupMms && isIncoming
        val contact = cache?.getContact(contactJid)
        val contactReply = message.reply?.let { cache?.getContact(it.from) }
        val timestamp = message.timestamp
        var displayName = cache?.getContact(contactJid)?.displayName
        // Formatted with the detected country code. It serves as the fallback sender name and as
        // the name of the group MMS placeholder contact.
        val displayableJidName = PhoneUtils.formatAsPhoneNumber(
            phoneNumber,
            countryCodeRepository.getDetectedCountryCode(),
        )

        // A cached display name wins. Without one, only incoming group MMS messages show the
        // formatted number, and all others get null.
        if (displayName == null) displayName = if (showGroupSmsContact) {
            displayableJidName
        } else {
            null
        }

        return when {
            // An ATTACHMENT message whose attachment is null falls through to the text item
            // branch.
            message.messageSubType == MessageSubType.ATTACHMENT && message.attachment != null -> ChatAttachmentItem(
                uid = message.uid,
                id = message.id,
                chatJid = message.chatJid,
                timestamp = timestamp,
                userJid = contactJid,
                isIncoming = isIncoming,
                updateState2 = getUpdateState(message),
                chatSubType2 = message.chatSubType,
                isGroupChat = message.chatSubType.isGroup(),
                attachment = AttachmentsMapper.toAttachment(message.attachment!!),
                replyItem = createReplyItem(message.reply, contactReply, resource),
                tags = ReactionsMapper.mapToUiReactions(message.reactions),
                lastMessageSenderName = displayName,
            )
            else -> {
                ChatMessageItem(
                    uid = message.uid,
                    id = message.id,
                    chatJid = message.chatJid,
                    timestamp = timestamp,
                    userJid = contactJid,
                    isIncoming = isIncoming,
                    messageSubType = if (message.messageSubType == MessageSubType.SMS) ChatMessageSubType.SMS else toChatMessageSubType(message.messageSubType),
                    updateState = getUpdateState(message),
                    chatSubType = message.chatSubType,
                    text = message.body,
                    isGroupChat = message.chatSubType.isGroup(),
                    participants = if (message.messageSubType == MessageSubType.SMS) {
                        // SMS messages never carry formatting ops in the item.
                        null
                    } else {
                        // With no delta ops the list is empty. Otherwise the ops become Line
                        // entries holding their Insert children, plus loose Retain, Delete and
                        // trailing Insert entries.
                        message.formatDeltaOps.takeIf { it.isNotEmpty() }?.let {
                            // uiOps is the finished output. uiLineOps collects inserts of the line
                            // not yet closed by a newline. listIndexesMap holds the current
                            // ordered-list number for each indent level.
                            val uiOps = mutableListOf<DeltaUiOp>()
                            var uiLineOps = mutableListOf<DeltaUiOp>()
                            val listIndexesMap = mutableMapOf<Int, Int>()

                            it.filterIndexed { index, op ->
                                // The last op ends with a final new line char, which is not displayed
                                !(op is DeltaOp.Insert && op.text == "\n" &&
                                    op.attributes.isEmpty() && index == it.lastIndex)
                            }.forEach { op ->
                                when (op) {
                                    is DeltaOp.Insert -> {
                                        // Splits the text into text chunks and newline chunks,
                                        // keeping the newlines. Example: "a\nb" gives
                                        // ["a","\n","b"]. "a\n" splits to ["a",""], becomes
                                        // ["a","\n",""], and the filter below drops the empty
                                        // string.
                                        op.text.split("\n").flatMapIndexed { index, s ->
                                            if (index == op.text.count { it == '\n' }) {
                                                 listOf(s)
                                            } else {
                                                listOf(s, "\n")
                                            }
                                        }.filter {
                                            it.isNotEmpty()
                                        }.let { chunks ->
                                            val indexOfLastTextChunk = chunks.indexOfLast { it != "\n" }
                                            chunks.forEachIndexed { chunkIndex, chunk ->
                                                val attributes = if (chunkIndex == chunks.lastIndex || chunkIndex > indexOfLastTextChunk) {
                                                    deltaUiMapper.toUiAttributes(op.attributes, cache).also { attrs ->
                                                        (attrs.firstOrNull { it is DeltaUiOpAttribute.OrderedList } as? DeltaUiOpAttribute.OrderedList)?.let { orderedList ->
                                                            val newItemIndex = (listIndexesMap[orderedList.indent] ?: 0) + 1
                                                            listIndexesMap[orderedList.indent] = newItemIndex
                                                            // The number is written into the attribute object
                                                            // itself, which is what the UI receives.
                                                            orderedList.index = newItemIndex
                                                            // Deeper indents are dropped, so a nested list
                                                            // starts again at 1 after returning to a shallower
                                                            // level. filterKeys returns a new map, so the
                                                            // removals don't alter the key set being walked.
                                                            listIndexesMap.filterKeys {
                                                                it > orderedList.indent
                                                            }.keys.onEach {
                                                                listIndexesMap.remove(it)
                                                            }
                                                        }
                                                    }
                                                } else {
                                                    emptyList()
                                                }
                                                // A newline closes the line. Its collected inserts
                                                // become one Line carrying the newline's attributes,
                                                // which is where list attributes arrive.
                                                if (chunk == "\n") {
                                                    uiOps.add(DeltaUiOp.Line(ops = uiLineOps.toList(), attributes = attributes))
                                                    uiLineOps = mutableListOf()
                                                    // A line with neither ordered nor bullet list
                                                    // attributes resets every counter, so a list after a
                                                    // plain paragraph restarts at 1.
                                                    if (attributes.none { it is DeltaUiOpAttribute.OrderedList || it is DeltaUiOpAttribute.BulletList }) {
                                                        listIndexesMap.clear()
                                                    }
                                                    return@forEachIndexed
                                                }
                                                uiLineOps.add(
                                                    DeltaUiOp.Insert(
                                                        obj = DeltaObject.String(chunk),
                                                        attributes = attributes
                                                    )
                                                )
                                            }
                                        }
                                    }

                                    is DeltaOp.Retain -> {
                                        // Pending inserts are flushed unwrapped, not as a Line,
                                        // before the retain is added. The retain always gets count
                                        // 0.
                                        uiOps.addAll(uiLineOps)
                                        uiLineOps.clear()
                                        val attributes = deltaUiMapper.toUiAttributes(op.attributes, cache)
                                        uiOps.add(
                                            DeltaUiOp.Retain(
                                                count = 0, attributes = attributes)
                                        )
                                    }

                                    is DeltaOp.Delete -> {
                                        // Delete also flushes pending inserts first and is always
                                        // emitted with count 0.
                                        uiOps.addAll(uiLineOps)
                                        uiLineOps.clear()
                                        uiOps.add(
                                            DeltaUiOp.Delete(0)
                                        )
                                    }
                                }
                            }

                            // Inserts after the last newline, such as text with no newline at all,
                            // are appended unwrapped.
                            uiOps.addAll(uiLineOps)

                            uiOps
                        } ?: emptyList()
                    },
                    replyItem = createReplyItem(message.reply, contactReply, resource),
                    reactions = ReactionsMapper.mapToUiReactions(message.reactions),
                    lastMessageSenderName = displayName,
                )
            }
        }.apply {
            // add sender contact
            val senderContact = if (contact != null) {
                UiChatContactsMapper.mapToUiChatContact(contact)
            } else if (isGroupMms) {
                UiChatContact("JidNotAssigned", displayableJidName, null, null, null)
            } else {
                null
            }

            contacts.clear()
            if (senderContact != null) contacts.add(senderContact)

            // Same equality rule as in the affiliation item, so a null actorJid with a null
            // resource also skips the sender.
            skipSender = actorJid == resource
        }
    }

    /**
     * The contacts list ends with at most the given contact.
     */
    fun createSubjectUpdateItem(update: MessageSubjectUpdate, contact: Contact?): ChatSubjectUpdateItem {
        return ChatSubjectUpdateItem(
            update.timestamp,
            update.stanzaId,
            update.resource,
            update.chatJid,
            update.subjectFrom,
            update.subject,
            update.subjectText,
            update.isFromServer
        ).apply {
            val senderContact = UiChatContactsMapper.mapToUiChatContact(contact)

            contacts.clear()
            if (senderContact != null) contacts.add(senderContact)

            val contactOrganization = contact?.organization
            // senderJid is compared with the contact's organization. Without a contact the
            // organization is null.
            skipSender = senderJid == contactOrganization
            statusText = contact?.displayName
        }
    }

    /**
     * Items are added in fixed groups: all messages, then subject updates, then affiliation
     * updates. They are not sorted here, so any time ordering is left to the caller.
     */
    fun buildItemsList(
        messages: List<Message>,
        subjectUpdates: ArrayList<MessageSubjectUpdate>,
        affiliationUpdates: ArrayList<MessageAffiliationUpdate>,
        resource: String?,
        cache: IContactsCache
    ): List<ChatItem> {
        return mutableListOf<ChatItem>().apply {
            messages.forEach {
                add(createMessageItem(it, resource, cache))
            }

            // Subject updates go through subjectUpdateMapper's filter before items are built, and
            // through its expand step before being added.
            val subjectUpdateItems = subjectUpdateMapper.filterSubjectUpdates(subjectUpdates).toList().map { update ->
                createSubjectUpdateItem(update, cache.getContact(update.subjectFrom))
            }
            addAll(subjectUpdateMapper.expandSubjectUpdateItems(ArrayList<ChatItem>(subjectUpdateItems)))

            // Both the affiliated and the acting contact are looked up in the cache, from the
            // update's subject and note.
            affiliationUpdates.forEach {
                add(
                    createAffiliationUpdateItem(
                        update = it,
                        affiliatedContact = cache.getContact(it.subject),
                        updatedByContact = cache.getContact(it.note),
                        resource = resource,
                    )
                )
            }
        }.toList()
    }

    /**
     * Removal takes precedence over editing, so a removed message that was also edited maps to
     * DELETED. A latestUpdateVersion of zero or less means NEW.
     */
    private fun getUpdateState(message: Message): ChatMessageUpdateState {
        return when {
            message.isRemoved -> ChatMessageUpdateState.DELETED
            message.latestUpdateVersion > 0 -> ChatMessageUpdateState.EDITED
            else -> ChatMessageUpdateState.NEW
        }
    }

    /**
     * Returns null when the message is not a reply. The sender is built from the given contact
     * together with the resource JID, not from the reply's own fields.
     */
    fun createReplyItem(
        repliedTo: MessageReply?,
        contact: Contact?,
        resource: String?,
    ): ReplyItem? {
        return repliedTo?.let {
            val chatMessageContact = uiChatContactsMapper.mapToUiChatContactForJid(
                contact = contact,
                jid = resource,
            )
            ReplyItem(
                targetId = repliedTo.id,
                targetUid = repliedTo.uid,
                from = chatMessageContact,
                subType = toChatMessageSubType(it.subType),
                text = repliedTo.body,
                attachment = repliedTo.messageAttachment?.let(AttachmentsMapper::toAttachment)
            )
        }
    }

    /**
     * Builds a reply target from an item already on screen. It returns null when the item has no
     * uid or is not a message or attachment item.
     */
    fun createReplyItemFromChatItem(
        chatItem: ChatItem,
        contact: Contact?,
        resource: String?,
    ): ReplyItem? {
        val uid = chatItem.uid ?: return null
        val isCurrentItem = chatItem is ChatMessageItem || chatItem is ChatAttachmentItem

        return if (isCurrentItem) {
            val chatMessageContact = uiChatContactsMapper.mapToUiChatContactForJid(
                contact = contact,
                jid = resource,
            )

            val messageSubType = chatItem.messageSubType
            // An attachment item is quoted by its attachment name, and a message item by its text,
            // or an empty string when that is null.
            val text = when (chatItem) {
                is ChatMessageItem -> chatItem.text.orEmpty()
                is ChatAttachmentItem -> chatItem.attachment.name
                else -> ""
            }
            val attachment = (chatItem as? ChatAttachmentItem)?.attachment

            ReplyItem(
                targetId = chatItem.id,
                targetUid = uid,
                from = chatMessageContact,
                subType = messageSubType,
                text = text,
                attachment = attachment
            )
        } else {
            null
        }
    }
}
