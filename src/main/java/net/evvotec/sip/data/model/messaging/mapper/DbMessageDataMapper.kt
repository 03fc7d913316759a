package net.evvotec.sip.data.model.messaging.mapper

import com.google.android.gms.common.util.CollectionUtils
import java.io.File
import java.io.StringReader
import net.evvotec.sip.data.datasource.xmpp.managers.format.elements.DeltaFormatExtension
import net.evvotec.sip.data.datasource.xmpp.managers.format.providers.DeltaFormatExtensionProvider
import net.evvotec.sip.data.delta.DeltaMapper
import net.evvotec.sip.data.model.messaging.db.AffiliationObject
import net.evvotec.sip.data.model.messaging.db.AffiliationUpdateEntry
import net.evvotec.sip.data.model.messaging.db.ChatEntry
import net.evvotec.sip.data.model.messaging.db.ChatHistoryEntry
import net.evvotec.sip.data.model.messaging.db.ChatParticipantEntry
import net.evvotec.sip.data.model.messaging.db.ChatSubType
import net.evvotec.sip.data.model.messaging.db.IDatabaseChatStanza
import net.evvotec.sip.data.model.messaging.db.MessageAttachmentObject
import net.evvotec.sip.data.model.messaging.db.MessageDbSubType
import net.evvotec.sip.data.model.messaging.db.MessageDbUpdateState
import net.evvotec.sip.data.model.messaging.db.MessageEntry
import net.evvotec.sip.data.model.messaging.db.MessageReplyObject
import net.evvotec.sip.data.model.messaging.db.MessageStatus
import net.evvotec.sip.data.model.messaging.db.MessageStatusEntry
import net.evvotec.sip.data.model.messaging.db.ReactionAuthorEntry
import net.evvotec.sip.data.model.messaging.db.ReactionEntry
import net.evvotec.sip.data.model.messaging.db.SubjectUpdateEntry
import net.evvotec.sip.data.model.messaging.xmpp.CompanySmsGroupEntity
import net.evvotec.sip.domain.model.messaging.Affiliation
import net.evvotec.sip.domain.model.messaging.Chat
import net.evvotec.sip.domain.model.messaging.ChatMessageDraft
import net.evvotec.sip.domain.model.messaging.ChatMode
import net.evvotec.sip.domain.model.messaging.CompanySmsGroup
import net.evvotec.sip.domain.model.messaging.IChatStanza
import net.evvotec.sip.domain.model.messaging.Message
import net.evvotec.sip.domain.model.messaging.MessageAffiliationUpdate
import net.evvotec.sip.domain.model.messaging.MessageEdited
import net.evvotec.sip.domain.model.messaging.MessageMention
import net.evvotec.sip.domain.model.messaging.MessageRemoved
import net.evvotec.sip.domain.model.messaging.MessageReply
import net.evvotec.sip.domain.model.messaging.MessageStatusUpdate
import net.evvotec.sip.domain.model.messaging.MessageSubType
import net.evvotec.sip.domain.model.messaging.MessageSubjectUpdate
import net.evvotec.sip.domain.model.messaging.MessageUpdate
import net.evvotec.sip.domain.model.messaging.Reaction
import net.evvotec.sip.domain.model.messaging.ReactionAuthor
import net.evvotec.sip.domain.model.messaging.attachments.LoadFileStatus
import net.evvotec.sip.domain.model.messaging.attachments.MessageAttachment
import net.evvotec.sipdata.utils.TextUtil
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.Logger
import net.evvotec.sipdata.utils.log.LoggerFactory
import org.jivesoftware.smack.util.PacketParserUtils
import org.jivesoftware.smack.xml.XmlPullParser

class DbMessageDataMapper(val deltaMapper: DeltaMapper) {

    val logger: Logger = LoggerFactory.createLogger(
        AppSoftwareLevel.DataSource.Database,
        AppFeature.User.Messaging
    )

    /**
     * A single provider instance is reused for every toMessage call that has stored format XML.
     */
    val formatExtensionProvider = DeltaFormatExtensionProvider()

    /**
     * Produces one entry per chat, in the collection's iteration order. Participants are copied
     * into a LinkedHashSet, which keeps their order and drops repeats. lastPreloadTime is a
     * string: a missing or non-numeric value such as "abc" becomes 0L, while "1700" becomes 1700L.
     */
    fun toChatHistoryEntries(currentCarrierId: String?, chats: Collection<Chat>): ArrayList<ChatHistoryEntry> {
        val entries = ArrayList<ChatHistoryEntry>()
        for (chat in chats) {
            val stanza = chat.stanza
            val stanzaObject: IDatabaseChatStanza? = when (stanza) {
                is Message -> toMessageEntry(currentCarrierId, stanza)
                is MessageSubjectUpdate -> toSubjectUpdateEntry(stanza)
                is MessageAffiliationUpdate -> toAffiliationUpdateEntry(stanza)
                else -> {
                    // Stanzas of any other kind do not drop the chat; its entry is still added,
                    // with no last-message object.
                    null
                }
            }
            entries.add(
                ChatHistoryEntry(
                    chat.chatJid,
                    chat.name,
                    chat.description,
                    toChatSubType(chat.mode),
                    stanzaObject,
                    LinkedHashSet<String?>(chat.participants),
                    chat.unreadCount,
                    chat.mentionTimeStamp,
                    chat.lastReadTime,
                    chat.pinTime,
                    chat.isHidden,
                    chat.isFederated,
                    chat.lastPreloadTime?.toLongOrNull() ?: 0L
                )
            )
        }
        return entries
    }

    /**
     * Null member jids are filtered out. Each chat element is a pair, and only its first component
     * is kept; null pairs, and pairs whose first component is null, are skipped by mapNotNull.
     */
    fun toCompanySmsGroup(group: CompanySmsGroupEntity.Group): CompanySmsGroup {
        return CompanySmsGroup(
            group.jid,
            group.name,
            group.phone,
            group.memberJids.filterNotNull(),
            group.chats.mapNotNull { it?.first },
        )
    }

    /**
     * A null collection gives an empty list, not null. Every entry is converted by toChat with the
     * same carrier id.
     */
    fun toChats(
        currentCarrierId: String?, chatEntries: Collection<ChatEntry>?
    ): ArrayList<Chat> {
        val chats = ArrayList<Chat>()
        chatEntries?.forEach { chatEntry ->
            chats.add(toChat(chatEntry, currentCarrierId))
        }
        return chats
    }

    /**
     * Picks the last-message stanza by the entry's runtime type. A message goes through toMessage,
     * a subject update is rebuilt inline and an affiliation update uses the companion converter;
     * any other type, or null, gives no last message.
     */
    fun toChat(chatEntry: ChatEntry, currentCarrierId: String?): Chat {
        val lastMessage = chatEntry.lastMessage
        val lastMessageStanza: IChatStanza? = when (lastMessage) {
            is MessageEntry -> toMessage(lastMessage, currentCarrierId)
            is SubjectUpdateEntry -> MessageSubjectUpdate(
                lastMessage.time,
                lastMessage.stanzaId,
                lastMessage.uid,
                lastMessage.chatJid,
                lastMessage.participantJid,
                lastMessage.subject,
                lastMessage.description,
                lastMessage.chatSubType,
                lastMessage.isIncoming
            )
            is AffiliationUpdateEntry -> toMessageAffiliationUpdate(lastMessage)
            else -> null
        }
        // The draft keeps the chat jid; everything else starts at 0, empty or null (an empty draft).
        val chatMessageDraft = ChatMessageDraft(
            chatEntry.chatJid, 0, null, emptyList(), null
        )
        // Not every field goes through the constructor. The read time, pin time, preload time and
        // unread count are set afterwards, so a new field may need the same treatment.
        val chat = Chat(
            chatEntry.chatJid,
            chatEntry.name,
            toChatMode(chatEntry.chatSubType),
            chatEntry.mentionTimeStamp,
            chatEntry.isPinned,
            chatEntry.isMuted,
            chatEntry.isHidden,
            lastMessageStanza,
            chatEntry.lastReadTimeStamp,
            chatMessageDraft,
            chatEntry.createdTime,
            chatEntry.description,
            chatEntry.lastMessageTime,
            chatEntry.lastUpdateTime
        )
        chat.lastReadTime = chatEntry.lastReadTime
        chat.pinTime = chatEntry.pinTime
        chat.lastPreloadTime = chatEntry.lastPreloadTime
        chat.updateUnreadCount(chatEntry.unreadCount)
        return chat
    }

    /**
     * Builds a domain Message from a stored entry. The mention list, format ops, subtype,
     * attachment, reply, update set and reactions are each derived separately, and then everything
     * is passed to the constructor.
     */
    fun toMessage(messageEntry: MessageEntry, currentCarrierId: String?): Message {
        val mentions: MutableList<MessageMention> = ArrayList()

        // A single mention with both offsets 0 is created for the current carrier id, but only
        // when the entry is flagged isSynced and a carrier id is known. Otherwise the mention list
        // stays empty.
        if (messageEntry.isSynced && currentCarrierId != null) {
            mentions.add(
                MessageMention(0, 0, currentCarrierId)
            )
        }

        // Falls back to an empty list when there is no format or it cannot be parsed
        val formatOps = messageEntry.format?.let { format ->
            try {
                val stringReader = StringReader(format)
                // The stored format string is read through a Smack pull parser positioned on that
                // text.
                val parser: XmlPullParser = PacketParserUtils.getParserFor(stringReader)

                // If the provider returns anything other than a DeltaFormatExtension, the cast
                // throws and the catch below handles it like any other parse failure.
                val formatExtension = formatExtensionProvider.parse(parser) as DeltaFormatExtension
                val deltaOps = formatExtension.ops
                DeltaMapper.toDomainOps(deltaOps)
            } catch (e: Throwable) {
                logger.error(e, null)
                null
            }
        } ?: ArrayList()
        // ATTACHMENT, SMS and MEETING map across directly. REGULAR, and any other stored value,
        // falls back to MessageSubType.REGULAR.
        val messageSubType = when (messageEntry.messageDbSubType) {
            MessageDbSubType.ATTACHMENT -> MessageSubType.ATTACHMENT
            MessageDbSubType.SMS -> MessageSubType.SMS
            MessageDbSubType.MEETING -> MessageSubType.MEETING
            else -> MessageSubType.REGULAR
        }
        // A null attachment object gives a null attachment; see toMessageAttachment for how the
        // file state is chosen.
        val messageAttachment = toMessageAttachment(messageEntry.attachment)

        // Message reply
        var messageReply: MessageReply? = null
        val replyEntry = messageEntry.reply
        if (replyEntry != null) {
            // Uses the same subtype fallback as the message itself, so an unrecognized reply
            // subtype reads as REGULAR.
            val replySubType = when (replyEntry.subType) {
                MessageDbSubType.ATTACHMENT -> MessageSubType.ATTACHMENT
                MessageDbSubType.SMS -> MessageSubType.SMS
                MessageDbSubType.MEETING -> MessageSubType.MEETING
                else -> MessageSubType.REGULAR
            }
            val replyAttachment = toMessageAttachment(replyEntry.attachmentObject)
            messageReply = MessageReply(
                replyEntry.id,
                replyEntry.uid,
                replySubType,
                replyEntry.time,
                replyEntry.from,
                replyEntry.body,
                replyAttachment,
                replyEntry.version
            )
        }

        // MessageUpdates
        val messageUpdates: Collection<MessageUpdate> = when (messageEntry.updateState) {
            // A NEW message carries no update records.
            MessageDbUpdateState.NEW -> emptyList()
            // An edit is represented by one MessageEdited holding the stored version; its last
            // argument is always null here.
            MessageDbUpdateState.EDITED -> {
                val result = HashSet<MessageUpdate>()
                result.add(
                    MessageEdited(
                        messageEntry.chatJid, messageEntry.stanzaId, messageEntry.version, null
                    )
                )
                result
            }
            // A deletion is represented by one MessageRemoved holding the stored version.
            MessageDbUpdateState.DELETED -> {
                val result = HashSet<MessageUpdate>()
                result.add(
                    MessageRemoved(
                        messageEntry.chatJid, messageEntry.stanzaId, messageEntry.version
                    )
                )
                result
            }
            else -> HashSet<MessageUpdate>()
        }

        // Reactions
        val reactions = toReactions(messageEntry.reactions)

        // A null stored body becomes an empty string, so the domain Message never gets a null body
        // from this path.
        return Message(
            messageEntry.uid,
            messageEntry.chatJid,
            messageEntry.stanzaId,
            messageEntry.time,
            messageEntry.participantJid,
            messageEntry.message ?: "",
            messageEntry.isIncoming,
            messageEntry.chatSubType,
            messageSubType,
            messageAttachment,
            messageReply,
            messageUpdates,
            formatOps,
            mentions,
            messageEntry.isCompleted,
            reactions
        )
    }

    /**
     * Returns null for a null input. The state is LOADED only when localPath is non-empty and
     * names an existing regular file whose length equals the recorded size. For example, a
     * recorded size of 2048 with 1024 bytes on disk gives IDLE. Both states pass -1 as the second
     * argument.
     */
    fun toMessageAttachment(attachmentObject: MessageAttachmentObject?): MessageAttachment? {
        var messageAttachment: MessageAttachment? = null
        if (attachmentObject != null) {
            var attachmentFileStatus: LoadFileStatus? = null
            if (!TextUtil.isEmpty(attachmentObject.localPath)) {
                try {
                    val localFile = File(attachmentObject.localPath)
                    // exists, isFile and length can throw SecurityException. In that case the
                    // exception is logged and the state falls through to IDLE.
                    if (localFile.exists() && localFile.isFile && localFile.length() == attachmentObject.size) {
                        attachmentFileStatus = LoadFileStatus(LoadFileStatus.State.LOADED, -1)
                    }
                } catch (se: SecurityException) {
                    logger.error(se, null)
                }
            }
            // Covers every case where LOADED was not set: an empty path, a missing file, a
            // directory, a size mismatch or a security failure.
            if (attachmentFileStatus == null) {
                attachmentFileStatus = LoadFileStatus(LoadFileStatus.State.IDLE, -1)
            }
            messageAttachment = MessageAttachment(
                attachmentObject.fileName,
                attachmentObject.mimeType,
                attachmentObject.size,
                attachmentObject.slotUrl,
                attachmentFileStatus,
                attachmentObject.width,
                attachmentObject.height
            )
        }
        return messageAttachment
    }

    /**
     * Builds the stored form of a domain Message. The format XML is produced only for non-empty
     * ops. The update state is derived from the version and the removed flag, and the for-user
     * flag is computed from the mentions.
     */
    fun toMessageEntry(
        currentCarrierId: String?, message: Message
    ): MessageEntry {
        var format: String? = null
        try {
            if (message.formatDeltaOps.isNotEmpty()) {
                // format stays null when there are no ops, or when serialization throws; the
                // exception is logged and the message is still stored, without formatting.
                format = deltaMapper.toXml(message.formatDeltaOps)
            }
        } catch (e: Throwable) {
            logger.error(e, null)
        }
        // The stored attachment copies url, name, type, size and dimensions; its last argument is
        // null.
        val attachmentObject = message.attachment?.run {
            MessageAttachmentObject(
                url, fileName, mimeType, size,
                width, height, null
            )
        }
        // The reply's own attachment is converted the same way, and its subtype goes through
        // toMessageDbSubType.
        val replyObject: MessageReplyObject? = message.reply?.run {
            val attach = messageAttachment?.run {
                MessageAttachmentObject(
                    url, fileName, mimeType, size, width, height, null
                )
            }
            MessageReplyObject(
                id, uid, toMessageDbSubType(subType), time, from, body, attach, version
            )
        }
        // Version 0 always means NEW, even if isRemoved is set. Otherwise a removed message is
        // DELETED and any other is EDITED. For example, version 2 with isRemoved false gives
        // EDITED.
        val updateState = if (message.latestUpdateVersion == 0) MessageDbUpdateState.NEW
         else if (message.isRemoved) MessageDbUpdateState.DELETED
         else MessageDbUpdateState.EDITED

        // Whether any mention in the message targets the given user
        val mentions = message.mentions
        // The flag is true when the list is non-empty and at least one mention's jid equals
        // currentCarrierId. An empty or null list gives false.
        val isMessageForUser = !CollectionUtils.isEmpty(mentions) && mentions.stream()
            .anyMatch { mention -> mention?.jid == currentCarrierId }

        return MessageEntry(
            message.id,
            message.chatJid,
            message.timestamp,
            message.userJid,
            message.uid,
            message.body,
            message.chatSubType,
            message.isRead,
            toMessageDbSubType(message.messageSubType),
            attachmentObject,
            replyObject,
            updateState,
            message.latestUpdateVersion,
            format,
            isMessageForUser,
            message.isVisible
        )
    }

    /**
     * Maps by the ordinal of the domain status, not by name. Ordinal 0 gives SEND_ERROR. Ordinals
     * 2 and 3 log a warning and keep DISPLAYED. Every other ordinal, such as 1, gives NOT_SENT.
     * Reordering the domain status enum silently changes this mapping.
     */
    fun toMessageStatusEntry(update: MessageStatusUpdate): MessageStatusEntry {
        var status = MessageStatus.DISPLAYED
        when (update.status.ordinal) {
            0 -> status = MessageStatus.SEND_ERROR
            2, 3 -> {
                val message = "Unexpected status: ${update.status} Displayed will be set by default"
                logger.warning(message, null)
            }
            else -> status = MessageStatus.NOT_SENT
        }
        return MessageStatusEntry(
            update.messageId, update.chatJid, update.timeStamp, update.isIncoming, status
        )
    }

    companion object {

        /**
         * The when is used as an expression over an enum, so it must be exhaustive. Adding a
         * ChatMode constant fails compilation until it is mapped here and in toChatMode.
         */
        fun toChatSubType(mode: ChatMode): ChatSubType {
            return when (mode) {
                ChatMode.REGULAR -> ChatSubType.REGULAR
                ChatMode.PRIVATE -> ChatSubType.PRIVATE
                ChatMode.PUBLIC -> ChatSubType.PUBLIC
                ChatMode.SMS -> ChatSubType.SMS
                ChatMode.COMPANY_NUMBER -> ChatSubType.COMPANY_NUMBER
                ChatMode.GROUP_MMS -> ChatSubType.GROUP_MMS
            }
        }

        /**
         * This is the exact inverse of toChatSubType, so a mode survives a round trip unchanged.
         */
        fun toChatMode(type: ChatSubType): ChatMode {
            return when (type) {
                ChatSubType.REGULAR -> ChatMode.REGULAR
                ChatSubType.PRIVATE -> ChatMode.PRIVATE
                ChatSubType.PUBLIC -> ChatMode.PUBLIC
                ChatSubType.SMS -> ChatMode.SMS
                ChatSubType.COMPANY_NUMBER -> ChatMode.COMPANY_NUMBER
                ChatSubType.GROUP_MMS -> ChatMode.GROUP_MMS
            }
        }

        /**
         * The affiliation is translated by position: AffiliationObject.values()[ordinal]. Both
         * enums must therefore list their constants in matching order. An ordinal beyond
         * AffiliationObject's size throws ArrayIndexOutOfBoundsException.
         */
        fun toAffiliationUpdateEntry(update: MessageAffiliationUpdate): AffiliationUpdateEntry {
            return AffiliationUpdateEntry(
                update.stanzaId,
                update.resource,
                update.chatJid,
                update.time,
                update.subject,
                update.note,
                AffiliationObject.values()[update.affiliation.ordinal],
                update.chatSubType,
                update.isMuted
            )
        }

        /**
         * A null list gives an empty result. Only participants whose affiliation ordinal is 2, 3,
         * 4 or 5 are collected, in list order, with repeats kept. Ordinals 0, 1 and 6 and above
         * are skipped.
         */
        fun extractParticipantJids(participants: List<ChatParticipantEntry>?): ArrayList<String> {
            val result = ArrayList<String>()
            if (participants != null) {
                for (participant in participants) {
                    // Only affiliations with ordinals 2 to 5 are collected
                    val affiliation = participant.affiliation.ordinal
                    if (affiliation == 2 || affiliation == 3 || affiliation == 4 || affiliation == 5) {
                        result.add(participant.contactJid)
                    }
                }
            }
            return result
        }

        /**
         * This is the reverse positional lookup, Affiliation.values()[ordinal], and it carries the
         * same requirement that the two enums' order match.
         */
        fun toMessageAffiliationUpdate(affiliationUpdateEntry: AffiliationUpdateEntry): MessageAffiliationUpdate {
            return MessageAffiliationUpdate(
                affiliationUpdateEntry.stanzaId,
                affiliationUpdateEntry.uid,
                affiliationUpdateEntry.chatJid,
                affiliationUpdateEntry.participantJid,
                affiliationUpdateEntry.changedByJid,
                Affiliation.values()[affiliationUpdateEntry.affiliationObject.ordinal],
                affiliationUpdateEntry.time,
                affiliationUpdateEntry.isCurrentUser,
                affiliationUpdateEntry.chatSubType
            )
        }

        /**
         * The list is preallocated to the input size and keeps the input order, with one
         * ReactionAuthor per entry.
         */
        fun toReactionAuthors(list: List<ReactionAuthorEntry>): ArrayList<ReactionAuthor> {
            val authors = ArrayList<ReactionAuthor>(list.size)
            list.forEach { reactionAuthorEntry ->
                authors.add(ReactionAuthor(
                    reactionAuthorEntry.author,
                    reactionAuthorEntry.order
                ))
            }
            return authors
        }

        /**
         * Keeps the input order. Each reaction's authors are converted with toReactionAuthors, so
         * nested author lists are copied, not shared.
         */
        fun toReactions(list: List<ReactionEntry>): ArrayList<Reaction> {
            val reactions = ArrayList<Reaction>(list.size)
            list.forEach { reactionEntry ->
                reactions.add(Reaction(
                    reactionEntry.reactionId,
                    reactionEntry.messageId,
                    reactionEntry.isCurrentUserReacted,
                    reactionEntry.counter,
                    reactionEntry.order,
                    toReactionAuthors(reactionEntry.authors)
                ))
            }
            return reactions
        }

        /**
         * An exhaustive when over the domain enum; it is the inverse of the subtype mapping in
         * toMessage, apart from that method's REGULAR fallback.
         */
        fun toMessageDbSubType(messageSubType: MessageSubType): MessageDbSubType {
            return when (messageSubType) {
                MessageSubType.REGULAR -> MessageDbSubType.REGULAR
                MessageSubType.ATTACHMENT -> MessageDbSubType.ATTACHMENT
                MessageSubType.SMS -> MessageDbSubType.SMS
                MessageSubType.MEETING -> MessageDbSubType.MEETING
            }
        }

        /**
         * A field-by-field copy into the stored subject update, with the arguments passed in the
         * constructor's positional order.
         */
        fun toSubjectUpdateEntry(update: MessageSubjectUpdate): SubjectUpdateEntry {
            return SubjectUpdateEntry(
                update.time,
                update.id,
                update.resource,
                update.chatJid,
                update.subjectFrom,
                update.subject,
                update.subjectText,
                update.chatSubType,
                update.isFromServer
            )
        }
    }

}
