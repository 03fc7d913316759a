/*
 * Converts XMPP-layer records (recent-activity results, chat, subject, affiliation, status,
 * reaction, slot and message entities) into domain models, and maps a few domain enums back to
 * their entity forms. toRecentChat builds a Chat and a minimal last Message from an activity and
 * its optional channel. toMessage assembles a full Message: it calls toMessageUpdate for each
 * update and toReactionUpdate for reactions, and toMessageUpdate calls toMessage again for edited
 * content. The companion helpers parse privacy strings, map subtypes and group reactions.
 * Attachment MIME types come from the injected mimeTypeMapper.
 */
package net.evvotec.sip.data.model.messaging.mapper

import java.util.Locale
import net.evvotec.sip.data.datasource.xmpp.managers.attachments.elements.SlotRequestIQResult
import net.evvotec.sip.data.datasource.xmpp.managers.format.elements.DeltaFormatExtension
import net.evvotec.sip.data.datasource.xmpp.managers.mention.elements.MentionExtension
import net.evvotec.sip.data.datasource.xmpp.managers.recent.elements.RecentRequestIQResult.Activity
import net.evvotec.sip.data.datasource.xmpp.managers.recent.elements.RecentRequestIQResult.Channel
import net.evvotec.sip.data.datasource.xmpp.managers.recent.elements.RecentRequestIQResult.FederatedChannel
import net.evvotec.sip.data.delta.DeltaMapper
import net.evvotec.sip.data.model.messaging.db.ChatSubType
import net.evvotec.sip.data.model.messaging.xmpp.AffiliationChangeEntity
import net.evvotec.sip.data.model.messaging.xmpp.ChannelInfoChangeEntity
import net.evvotec.sip.data.model.messaging.xmpp.ChatEntity
import net.evvotec.sip.data.model.messaging.xmpp.CustomMucAffiliation
import net.evvotec.sip.data.model.messaging.xmpp.FileAttachmentMessageExtension
import net.evvotec.sip.data.model.messaging.xmpp.GroupMmsEntity
import net.evvotec.sip.data.model.messaging.xmpp.IqReactionUpdateEntity
import net.evvotec.sip.data.model.messaging.xmpp.MessageEditedEntity
import net.evvotec.sip.data.model.messaging.xmpp.MessageEntity
import net.evvotec.sip.data.model.messaging.xmpp.MessageReactionEntity
import net.evvotec.sip.data.model.messaging.xmpp.MessageRemovedEntity
import net.evvotec.sip.data.model.messaging.xmpp.MessageStatus as XmppMessageStatus
import net.evvotec.sip.data.model.messaging.xmpp.MessageStatusEntity
import net.evvotec.sip.data.model.messaging.xmpp.MessageSubTypeEntity
import net.evvotec.sip.data.model.messaging.xmpp.MessageUpdateEntity
import net.evvotec.sip.data.model.messaging.xmpp.SmsMessageExtension
import net.evvotec.sip.data.model.messaging.xmpp.SubjectUpdateEntity
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.model.delta.DeltaOp
import net.evvotec.sip.domain.model.messaging.Affiliation
import net.evvotec.sip.domain.model.messaging.Chat
import net.evvotec.sip.domain.model.messaging.ChatMode
import net.evvotec.sip.domain.model.messaging.Message
import net.evvotec.sip.domain.model.messaging.MessageAffiliationUpdate
import net.evvotec.sip.domain.model.messaging.MessageEdited
import net.evvotec.sip.domain.model.messaging.MessageMention
import net.evvotec.sip.domain.model.messaging.MessageReaction
import net.evvotec.sip.domain.model.messaging.MessageReactionUpdate
import net.evvotec.sip.domain.model.messaging.MessageRemoved
import net.evvotec.sip.domain.model.messaging.MessageReply
import net.evvotec.sip.domain.model.messaging.MessageStatus
import net.evvotec.sip.domain.model.messaging.MessageStatusUpdate
import net.evvotec.sip.domain.model.messaging.MessageSubType
import net.evvotec.sip.domain.model.messaging.MessageSubjectUpdate
import net.evvotec.sip.domain.model.messaging.MessageUpdate
import net.evvotec.sip.domain.model.messaging.Reaction
import net.evvotec.sip.domain.model.messaging.ReactionAuthor
import net.evvotec.sip.domain.model.messaging.ReactionsAuthors
import net.evvotec.sip.domain.model.messaging.attachments.LoadFileStatus
import net.evvotec.sip.domain.model.messaging.attachments.MessageAttachment
import net.evvotec.sip.domain.model.messaging.attachments.Slot
import net.evvotec.sip.domain.model.messaging.search.FoundPublicChannel
import net.evvotec.sip.utils.messaging.JidUtils
import org.jivesoftware.smackx.muc.MUCAffiliation

/**
 * Each conversion depends only on its arguments and the injected mappers, so calls need no
 * particular order.
 */
@UserScope
class XmppDomainMapper(
    val mimeTypeMapper: MimeTypeMapper,
    val deltaMapper: DeltaMapper,
    val dbMessageDataMapper: DbMessageDataMapper
) : IXmppDomainMapper {

    /**
     * Builds a Chat from a recent-activity entry. The channel supplies name, privacy, hidden flag,
     * description and members, and may be null, for example for one-to-one chats.
     */
    override fun toRecentChat(activity: Activity, channel: Channel?, userJid: String?): Chat {
        val lm = activity.lastMessage
        val isOwn = JidUtils.isSameBareJid(userJid, lm?.senderJid)
        val isIncoming = !isOwn

        val app = channel?.name
        val isGroupChat = activity.type == "groupchat"
        val subType = activity.subType
        // Group chats take their mode from the channel privacy string, and an unknown or missing
        // privacy falls back to PRIVATE. Other chats are SMS only when subType is exactly "sms" or
        // "mms", so type "chat" with subType "mms" gives SMS.
        val chatMode = if (isGroupChat) {
            when (channel?.privacy) {
                "group_mms" -> ChatMode.GROUP_MMS
                "public" -> ChatMode.PUBLIC
                "private" -> ChatMode.PRIVATE
                "company_number" -> ChatMode.COMPANY_NUMBER
                else -> ChatMode.PRIVATE
            }
        } else {
            if (subType == "sms" || subType == "mms") ChatMode.SMS else ChatMode.REGULAR
        }
        val isHidden = channel?.hidden ?: false
        // The manual unread mark survives only when the server reports zero unread messages. A
        // flag of true with unread 3 becomes false.
        val isMarkedAsUnread = activity.isMarkedAsUnread && activity.unread == 0
        val lastActivity = activity.jid
        // lastMessage stays null when the activity carries no last message, and the chat then gets
        // a lastMessageDate of 0.
        val lastMessage = lm?.run {
            // The editing marker yields at most one update, and the message version becomes the
            // update index.
            val messageUpdate: MessageUpdate? = when(editing) {
                "removed" -> MessageRemoved(lastActivity, stanzaId, version)
                "edited" -> MessageEdited(lastActivity, stanzaId, version, null)
                else -> null
            }

            // Mirrors the chatMode mapping. An unknown group privacy gives PRIVATE here, while
            // parseChatSubType would give REGULAR for the same string.
            val chatSubType = if (isGroupChat) {
                when (channel?.privacy) {
                    "group_mms" -> ChatSubType.GROUP_MMS
                    "public" -> ChatSubType.PUBLIC
                    "private" -> ChatSubType.PRIVATE
                    "company_number" -> ChatSubType.COMPANY_NUMBER
                    else -> ChatSubType.PRIVATE
                }
            } else {
                if (subType == "sms" || subType == "mms") ChatSubType.SMS else ChatSubType.REGULAR
            }

            // This match ignores case, unlike the checks above. "Attachment" gives ATTACHMENT, and
            // "mms" gives SMS, but any value not listed, including "sms", gives REGULAR.
            val messageType = when(subType.lowercase(Locale.ROOT)) {
                "attachment" -> MessageSubType.ATTACHMENT
                "mms" -> MessageSubType.SMS
                "meeting" -> MessageSubType.MEETING
                "deleted" -> MessageSubType.REGULAR
                else -> MessageSubType.REGULAR
            }
            val updates = listOfNotNull(messageUpdate)
            val deltaOps = emptyList<DeltaOp>()
            val mentions = emptyList<MessageMention>()
            val messageChatSubType = chatSubType
            // The synthetic message has no uid, attachment or reply, and has empty delta ops and
            // mentions.
            Message(
                null, lastActivity, stanzaId, timestamp, senderJid, text,
                isIncoming, messageChatSubType, messageType,
                null, null, updates, deltaOps, mentions, false
            ).also {
                // The edited update is linked back to the message after construction, because the
                // message does not exist until Message(...) returns.
                if (messageUpdate is MessageEdited) {
                    messageUpdate.message = it
                }
            }
        }
        val lastMessageDate = lm?.timestamp ?: 0L

        // The chat is built positionally, so changing the Chat constructor's parameter order
        // silently shifts these values.
        val chat = Chat(lastActivity, app, chatMode, 0L, false, isHidden, isMarkedAsUnread, lastMessage, lastMessageDate, null, 0L, channel?.description, activity.mentionTimestamp, 0L).apply {
            if (channel != null) {
                channel.members?.forEach { addParticipant(it) }
            }
            // unreadCount is copied only when the last message came from someone else. If the user
            // sent it, the value set by the constructor stays.
            if (!isOwn) {
                unreadCount = activity.unread
            }
            // Only a positive marker timestamp replaces the constructor's 0L.
            if (activity.chatMarkerTimestamp > 0) {
                chatMarkerTimestamp = activity.chatMarkerTimestamp
            }
            // isFederated is true only when the channel is a FederatedChannel, so a null channel
            // gives false.
            isFederated = channel is FederatedChannel
        }
        return chat
    }

    /**
     * The privacy string goes through parseChatSubType and then DbMessageDataMapper.toChatMode.
     * Null owner JIDs are dropped before they are added as participants.
     */
    override fun toChat(entity: ChatEntity) = Chat(
        entity.chatJid,
        entity.name,
        DbMessageDataMapper.toChatMode(entity.privacy.parseChatSubType()),
        0L, false, false, false, null, 0L, null, 0L,
        entity.description,
        0L, 0L
    ).apply {
        participants.addAll(entity.chatOwnerJids.filterNotNull())
    }

    /**
     * Same as toChat, but the participants are owner phone numbers instead of JIDs.
     */
    override fun toGroupMmsChat(entity: GroupMmsEntity) = Chat(
        entity.chatJid,
        entity.name,
        DbMessageDataMapper.toChatMode(entity.privacy.parseChatSubType()),
        0L, false, false, false, null, 0L, null, 0L,
        entity.description,
        0L, 0L
    ).apply {
        participants.addAll(entity.chatOwnerPhones.filterNotNull())
    }

    /**
     * subject carries the old subject and subjectText the new one. A change counts as from the
     * server whenever it was not outgoing.
     */
    override fun toSubjectUpdate(entity: SubjectUpdateEntity) = MessageSubjectUpdate(
        time = entity.time,
        stanzaId = entity.stanzaId,
        resource = entity.uid,
        chatJid = entity.chatJid,
        subject = entity.oldSubject,
        subjectText = entity.newSubject,
        subjectFrom = entity.changedBy,
        chatSubType = entity.chatSubType,
        isFromServer = !entity.isOutgoing
    )

    /**
     * Reuses MessageSubjectUpdate for channel info. The description goes into subject and the name
     * into subjectText, with no author, and the change is always marked as from the server.
     */
    override fun toChannelInfoUpdate(entity: ChannelInfoChangeEntity) = MessageSubjectUpdate(
        time = entity.time,
        stanzaId = entity.stanzaId,
        resource = entity.uid,
        chatJid = entity.chatJid,
        subject = entity.description,
        subjectText = entity.name,
        subjectFrom = null,
        chatSubType = entity.chatSubType,
        isFromServer = true
    )

    override fun toAffiliationUpdate(affiliationChangeEntity: AffiliationChangeEntity): MessageAffiliationUpdate {
        // The standard MUC affiliation takes precedence. The custom CREATOR value is checked only
        // when the standard one matches none of the five listed constants, and anything else gives
        // NONE.
        val affiliation = when (affiliationChangeEntity.affiliation.standardAffiliation) {
            MUCAffiliation.outcast -> Affiliation.OUTCAST
            MUCAffiliation.member -> Affiliation.MEMBER
            MUCAffiliation.admin -> Affiliation.ADMIN
            MUCAffiliation.owner -> Affiliation.OWNER
            MUCAffiliation.none -> Affiliation.NONE
            else -> if (affiliationChangeEntity.affiliation.customAffiliation == CustomMucAffiliation.CREATOR) Affiliation.CREATOR else Affiliation.NONE
        }

        // Passed positionally, so the argument order must follow the MessageAffiliationUpdate
        // constructor.
        return MessageAffiliationUpdate(
            affiliationChangeEntity.stanzaId,
            affiliationChangeEntity.uid,
            affiliationChangeEntity.chatJid,
            affiliationChangeEntity.participantJid,
            affiliationChangeEntity.nickname,
            affiliation,
            affiliationChangeEntity.time,
            affiliationChangeEntity.isOwn,
            affiliationChangeEntity.chatSubType
        )
    }

    /**
     * Copies the upload URL, download URL and headers of a granted upload slot unchanged.
     */
    override fun toSlot(result: SlotRequestIQResult) = Slot(result.putUrl, result.getUrl, result.headers)

    /**
     * Maps the two XMPP statuses one-to-one. The when has no else, so a new status constant must
     * be added here before it compiles.
     */
    override fun toStatusUpdate(entity: MessageStatusEntity) = MessageStatusUpdate(
        entity.stanzaId,
        entity.chatJid,
        when(entity.status) {
            XmppMessageStatus.DISPLAYED -> MessageStatus.DISPLAYED
            XmppMessageStatus.SEND_ERROR -> MessageStatus.SEND_ERROR
        },
        entity.time,
        entity.isIncomingStatus,
        null
    )

    /**
     * A null entity throws at the !! check. isSet reflects whether the sender's bare JID equals
     * userJid, and every reaction records the sender's full JID as its author.
     */
    override fun toReaction(userJid: String, entity: MessageReactionEntity?) = MessageReaction(
        isSet = entity!!.from.asBareJid().equals(userJid),
        chatJid = entity.chatJid.toString(),
        operation = when (entity.operation) {
            MessageReactionEntity.Operation.SET -> MessageReaction.Operation.SET
            MessageReactionEntity.Operation.UNSET -> MessageReaction.Operation.UNSET
        },
        reactions = entity.reactions.map { MessageReaction.Reaction(it.reactionId, it.messageId, entity.from.toString()) }
    )

    /**
     * The server's reactions tag is used as the update timestamp. Reactions are grouped and ranked
     * by toReactions.
     */
    override fun toReactionUpdate(entity: IqReactionUpdateEntity) = MessageReactionUpdate(
        timestamp = entity.reactionsTag,
        operation = when (entity.operation) {
            IqReactionUpdateEntity.Operation.GET -> MessageReactionUpdate.Operation.GET
            IqReactionUpdateEntity.Operation.SEARCH_UPDATES -> MessageReactionUpdate.Operation.SEARCH_UPDATE
        },
        reactions = entity.reactions.toReactions()
    )

    /**
     * Wraps the grouped reactions in a new ArrayList under the given message id.
     */
    override fun toReactionsAuthors(messageId: String, entity: IqReactionUpdateEntity) =
        ReactionsAuthors(
            messageId = messageId,
            reactions = ArrayList(entity.reactions.toReactions())
        )

    /**
     * Exhaustive when, so a new domain operation fails compilation until it is mapped here.
     */
    override fun toOperationEntity(operation: MessageReaction.Operation) = when (operation) {
        MessageReaction.Operation.SET -> MessageReactionEntity.Operation.SET
        MessageReaction.Operation.UNSET -> MessageReactionEntity.Operation.UNSET
    }

    /**
     * Exhaustive inverse of toMessageSubType in the companion, so both must change together.
     */
    override fun toSubTypeEntity(subType: MessageSubType): MessageSubTypeEntity = when (subType) {
        MessageSubType.REGULAR -> MessageSubTypeEntity.REGULAR
        MessageSubType.ATTACHMENT -> MessageSubTypeEntity.ATTACHMENT
        MessageSubType.SMS -> MessageSubTypeEntity.SMS
        MessageSubType.MEETING -> MessageSubTypeEntity.MEETING
    }

    /**
     * Nulls are removed from the owner JIDs, which become the participant list. No additional data
     * is attached.
     */
    override fun toFoundPublicChannel(entity: ChatEntity) = FoundPublicChannel(
        jid = entity.chatJid,
        title = entity.name,
        description = entity.description,
        participantJids = entity.chatOwnerJids.filterNotNull(),
        additionalData = null
    )

    /**
     * The subtype is decided in order: an SMS extension, then a file-attachment extension, then
     * the entity's own subType, and finally REGULAR.
     */
    override fun toMessage(entity: MessageEntity): Message {
        val type = when {
            entity.extension is SmsMessageExtension -> MessageSubType.SMS
            entity.extension is FileAttachmentMessageExtension -> MessageSubType.ATTACHMENT
            else -> entity.subType?.toMessageSubType() ?: MessageSubType.REGULAR
        }
        // An attachment is built only when the main extension is a file attachment, otherwise it
        // is null.
        val attachment = (entity.extension as? FileAttachmentMessageExtension)?.toMessageAttachment()
        // The quoted message becomes a reply with its own optional attachment. The last argument
        // is always 0.
        val reply = entity.replyExtension?.message?.let {
            val replyType = it.subType.toMessageSubType()

            MessageReply(
                it.id,
                it.uid,
                replyType,
                it.timestamp,
                it.from,
                it.body,
                (it.extension as? FileAttachmentMessageExtension)?.toMessageAttachment(),
                0
            )
        }
        // A null update list becomes empty. Each update goes through toMessageUpdate.
        val updates = entity.updates?.map { toMessageUpdate(it) }.orEmpty()
        var deltaOps: List<DeltaOp> = emptyList()
        var mentions = emptyList<MessageMention>()
        // Only delta-format and mention extensions are read, and other types are ignored. If
        // several of the same kind are present, the last one wins.
        entity.extensions?.forEach {
            when (it) {
                is DeltaFormatExtension -> {
                    deltaOps = DeltaMapper.toDomainOps(it.ops)
                }

                is MentionExtension -> {
                    mentions = it.mentions.map { mention ->
                        MessageMention(mention.begin, mention.length, mention.jid)
                    }
                }
            }
        }
        // Reactions exist only when the entity carries a reaction update, otherwise the list is
        // empty.
        val messageReactions = entity.reactionUpdate?.let { toReactionUpdate(it).reactions }.orEmpty()

        return Message(entity.uid, entity.chatJid, entity.stanzaId, entity.time, entity.participant, entity.body, entity.isIncoming, entity.chatSubType, type,
            attachment, reply, updates, deltaOps, mentions, reactions = messageReactions)
    }

    /**
     * The removal check comes first. An edited entity has its embedded message converted through
     * toMessage. Any other MessageUpdateEntity subtype throws NoWhenBranchMatchedException.
     */
    override fun toMessageUpdate(entity: MessageUpdateEntity): MessageUpdate {
        val isRemoved = entity is MessageRemovedEntity
        val index = entity.index
        val messageId = entity.stanzaId
        val activity = entity.chatJid

        return when {
            isRemoved -> {
                MessageRemoved(activity, messageId, index)
            }

            entity is MessageEditedEntity -> {
                // This recursion lets an edited message carry its own updates, which come back
                // through this method. A null embedded message leaves the edit without content.
                val message = entity.message?.let { toMessage(it) }
                MessageEdited(activity, messageId, index, message)
            }

            else -> {
                throw NoWhenBranchMatchedException()
            }
        }
    }

    /**
     * The MIME type is resolved from the file name, and a fresh LoadFileStatus is attached. A
     * missing width or height becomes -1.
     */
    private fun FileAttachmentMessageExtension.toMessageAttachment(): MessageAttachment {
        val name = fileName
        return MessageAttachment(
            name,
            mimeTypeMapper.getMimeType(name),
            size,
            url,
            LoadFileStatus(),
            width ?: -1,
            height ?: -1
        )
    }

    companion object {
        /**
         * Maps a privacy string to ChatSubType. "public" gives PUBLIC, while null or any unlisted
         * string gives REGULAR.
         */
        internal fun String?.parseChatSubType(): ChatSubType = when (this) {
            "group_mms" -> ChatSubType.GROUP_MMS
            "public" -> ChatSubType.PUBLIC
            "private" -> ChatSubType.PRIVATE
            "company_number" -> ChatSubType.COMPANY_NUMBER
            else -> ChatSubType.REGULAR
        }

        /**
         * Exhaustive when, so a new entity subtype must be mapped here and in toSubTypeEntity.
         */
        private fun MessageSubTypeEntity.toMessageSubType(): MessageSubType {
            return when (this) {
                MessageSubTypeEntity.REGULAR -> MessageSubType.REGULAR
                MessageSubTypeEntity.ATTACHMENT -> MessageSubType.ATTACHMENT
                MessageSubTypeEntity.SMS -> MessageSubType.SMS
                MessageSubTypeEntity.MEETING -> MessageSubType.MEETING
            }
        }

        // Groups reactions by reaction id; each gets its 1-based position within its group,
        // and authors are weighted so that earlier ones rank higher.
        private fun List<IqReactionUpdateEntity.Reaction>.toReactions(): List<Reaction> {
            // groupBy keeps the order in which reaction ids first appear. With input A(x), B(y),
            // C(x), the output is A with order 1, C with order 2, then B with order 1. Within one
            // reaction, three authors get weights 3, 2 and 1.
            return this
                .groupBy { it.reactionId }
                .flatMap { map ->
                    map.value.mapIndexed { order, r ->
                        Reaction(
                            r.reactionId,
                            r.messageId,
                            r.isCurrentUserReacted,
                            r.counter,
                            order + 1,
                            ArrayList(r.authors.mapIndexed { i, a ->
                                ReactionAuthor(a, r.authors.size - i)
                            })
                        )
                    }
                }
        }
    }
}
