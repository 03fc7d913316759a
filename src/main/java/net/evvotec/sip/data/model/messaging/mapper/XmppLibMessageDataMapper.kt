/*
 * Converts messaging data between Smack stanzas and extension elements, data-layer entities and
 * domain models, mostly by delegating to the four injected mappers. The class holds no state
 * beyond those mappers, so its methods can be called in any order. When a stanza is built,
 * attachments and replies are first turned into extension elements and then passed to
 * stanzaMapper.createMessage. Mentions are encoded twice: once as a mention extension and once as
 * a delta-format extension, built from the delta ops that transformMentionsToDeltaOps produces.
 * History and recent-activity results are converted item by item through domainMapper, and each
 * JID that a history item references is registered on the result.
 */
package net.evvotec.sip.data.model.messaging.mapper

import javax.inject.Inject
import kotlin.math.min
import net.evvotec.sip.data.datasource.xmpp.managers.format.elements.DeltaFormatExtension
import net.evvotec.sip.data.datasource.xmpp.managers.mention.elements.MentionExtension
import net.evvotec.sip.data.datasource.xmpp.managers.reaction.elements.ReactionsResultIQ
import net.evvotec.sip.data.datasource.xmpp.managers.recent.elements.RecentRequestIQResult
import net.evvotec.sip.data.datasource.xmpp.managers.servicediscovery.ServiceDiscoveryManagerWrapper
import net.evvotec.sip.data.delta.DeltaMapper
import net.evvotec.sip.data.model.delta.DeltaOpDto
import net.evvotec.sip.data.model.messaging.db.Mention
import net.evvotec.sip.data.model.messaging.xmpp.AffiliationChangeEntity
import net.evvotec.sip.data.model.messaging.xmpp.CompanySmsGroupEntity
import net.evvotec.sip.data.model.messaging.xmpp.FileAttachmentMessageExtension
import net.evvotec.sip.data.model.messaging.xmpp.HistoryResult
import net.evvotec.sip.data.model.messaging.xmpp.IXmppMessageExtension
import net.evvotec.sip.data.model.messaging.xmpp.MUCAffiliationEx
import net.evvotec.sip.data.model.messaging.xmpp.MessageEntity
import net.evvotec.sip.data.model.messaging.xmpp.MessageReactionEntity
import net.evvotec.sip.data.model.messaging.xmpp.MessageStatusEntity
import net.evvotec.sip.data.model.messaging.xmpp.MessageUpdateEntity
import net.evvotec.sip.data.model.messaging.xmpp.ReplyMessageEntity
import net.evvotec.sip.data.model.messaging.xmpp.ReplyMessageExtension
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.model.delta.DeltaOp
import net.evvotec.sip.domain.model.delta.DeltaOpAttribute
import net.evvotec.sip.domain.model.messaging.CompanySmsGroup
import net.evvotec.sip.domain.model.messaging.MessageHistoryResult
import net.evvotec.sip.domain.model.messaging.MessageMention
import net.evvotec.sip.domain.model.messaging.MessageReaction
import net.evvotec.sip.domain.model.messaging.MessageReactionUpdate
import net.evvotec.sip.domain.model.messaging.MessageReply
import net.evvotec.sip.domain.model.messaging.MessageStatus
import net.evvotec.sip.domain.model.messaging.ReactionsAuthors
import net.evvotec.sip.domain.model.messaging.RecentHistoryResult
import net.evvotec.sip.domain.model.messaging.attachments.MessageAttachment
import net.evvotec.sip.domain.model.messaging.Message as DomainMessage
import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.packet.StandardExtensionElement
import org.jxmpp.JxmppContext
import org.jxmpp.jid.DomainBareJid
import org.jxmpp.jid.EntityFullJid
import org.jxmpp.jid.impl.DomainAndResourcepartJid
import org.jxmpp.jid.impl.JidCreate
import org.jxmpp.jid.impl.LocalDomainAndResourcepartJid
import org.jxmpp.jid.parts.Resourcepart

@Suppress("TooManyFunctions")
@UserScope
class XmppLibMessageDataMapper @Inject constructor(
    val stanzaMapper: IXmppStanzaMapper,
    val domainMapper: IXmppDomainMapper,
    val messageExtensionMapper: IXmppMessageExtensionMapper,
    val entityMapper: IXmppEntityMapper,
    private val deltaMapper: DeltaMapper
) {

    /**
     * Builds the outgoing stanza. The attachment and the reply are passed separately: the reply is
     * rendered as a nested stanza of its own, which messageExtensionMapper.toReplyExtension then
     * wraps before it is appended to the extension list.
     */
    fun buildMessage(
        wrapper: ServiceDiscoveryManagerWrapper?,
        from: EntityFullJid,
        stanzaId: String?,
        chatJid: String,
        text: String,
        extension: IXmppMessageExtension?,
        replyExtension: ReplyMessageExtension?,
        extensions: List<ExtensionElement>?,
        type: Message.Type?
    ): Message {
        // Works on a new mutable list so the caller's list is never modified; a null list is
        // treated as empty.
        val allExtensions = (extensions ?: emptyList()).toMutableList()
        val extension = extension?.let { messageExtensionMapper.toExtensionElement(it) }
        val replyExtension = replyExtension?.run {
            // A reply extension that has no message produces no reply extension, and the outgoing
            // message is still built.
            val replyMessage = message ?: return@run null
            val replyAttachment = replyMessage.extension?.let { messageExtensionMapper.toExtensionElement(it) }

            // The quoted body is cut to at most 1000 characters: a 1500-character body keeps its
            // first 1000, and a 20-character body stays whole.
            val body = replyMessage.body.substring(
                0,
                min(replyMessage.body.length, 1000)
            )

            stanzaMapper.createMessage(
                wrapper,
                replyMessage.id,
                chatJid,
                body,
                if (type == Message.Type.groupchat) {
                    // In a group chat the quoted sender is addressed as the room JID with the
                    // sender's value as the resource part, so the nested stanza looks like it came
                    // from that room occupant.
                    val jid = JidCreate.bareFrom(chatJid)
                    val resource = Resourcepart.from(replyMessage.from, JxmppContext.getDefaultContext())
                    // A chat JID with no local part is domain-only, so it is cast to DomainBareJid
                    // and combined with the resource through domainFullFrom.
                    if (jid.hasLocalpart()) {
                        JidCreate.entityFullFrom(jid.asEntityBareJidOrThrow(), resource)
                    } else {
                        jid as DomainBareJid
                        JidCreate.domainFullFrom(jid, resource)
                    }
                } else {
                    // Outside group chats the stored sender string is parsed as a JID as it
                    // stands.
                    JidCreate.from(replyMessage.from)
                },
                replyAttachment,
                null,
                type
            ).apply {
                // Carries the replied message's uid in an "archived" element in the jabber:client
                // namespace, next to the nested stanza's own id.
                addExtension(
                    StandardExtensionElement.builder("archived", "jabber:client")
                        .addAttribute("id", replyMessage.uid)
                        .build()
                )
            }.let { messageExtensionMapper.toReplyExtension(it) }
        }
        // The reply extension goes after any extensions the caller supplied.
        replyExtension?.let(allExtensions::add)
        return stanzaMapper.createMessage(
            wrapper,
            stanzaId,
            chatJid,
            text,
            from,
            extension,
            ArrayList(allExtensions),
            type
        )
    }

    /**
     * For each activity that is not of type "chat", a channel with the same room is searched in
     * the local, group MMS, company SMS and federated lists, in that order, and the first match
     * wins. Activities for which toRecentChat returns null are dropped.
     */
    fun toRecentHistoryResult(result: RecentRequestIQResult, accountId: String?): RecentHistoryResult {
        return RecentHistoryResult(result.activities.mapNotNull { activity ->
            val channel = if (activity.type != "chat") {
                result.localChannels.find { it.room == activity.jid }
                    ?: result.groupMmsChannels.find { it.room == activity.jid }
                    ?: result.companySMSChannels.find { it.room == activity.jid }
                    ?: result.federatedChannels.find { it.room == activity.jid }
            } else {
                null
            }
            domainMapper.toRecentChat(activity, channel, accountId)
        })
    }

    /**
     * The mention extension always comes before the delta-format extension. Each one is left out
     * when its input is null or empty, so the result can be an empty list.
     */
    fun buildExtensions(mentions: MutableList<MessageMention>?, deltaOps: MutableList<DeltaOp>?): ArrayList<ExtensionElement> {
        val extensions = ArrayList<ExtensionElement>()
        mentions.toMentionExtension()?.let(extensions::add)
        deltaOps.toDeltaFormatExtension()?.let(extensions::add)
        return extensions
    }

    fun createAffiliationChange(
        chatJid: String,
        participantJid: String,
        affiliation: MUCAffiliationEx?,
        nickname: String?,
        time: Long
    ): AffiliationChangeEntity {
        // Throws NullPointerException if affiliation is null; a null nickname becomes an empty
        // string.
        return entityMapper.toAffiliationChangeEntity(chatJid, participantJid, affiliation!!, nickname.orEmpty(), time)
    }

    /**
     * Returns null for a null or empty list. When an insert has several mention attributes,
     * associate keeps only the last one under the "mention" key.
     */
    fun List<DeltaOp>?.toDeltaFormatExtension(): DeltaFormatExtension? {
        if (isNullOrEmpty()) {
            return null
        }

        // Only mention attributes are supported; any other op or attribute type is rejected
        val deltaOps = map { op ->
            when (op) {
                is DeltaOp.Insert -> DeltaOpDto.Insert(
                    op.text,
                    op.attributes.associate { attribute ->
                        when (attribute) {
                            is DeltaOpAttribute.Mention -> "mention" to attribute.userIdentity
                            else -> throw DeltaMapper.unsupportedTypeException(attribute.javaClass)
                        }
                    }
                )
                is DeltaOp.Retain -> throw DeltaMapper.unsupportedTypeException(op.javaClass)
                is DeltaOp.Delete -> throw DeltaMapper.unsupportedTypeException(op.javaClass)
            }
        }
        return DeltaFormatExtension(deltaOps)
    }

    fun toMessageEntity(message: DomainMessage): MessageEntity {
        return with(deltaMapper) {
            val mentionExtension = message.mentions.filterNotNull().toMutableList().toMentionExtension()
            val ext = arrayListOf<ExtensionElement>().apply {
                mentionExtension?.let {
                    add(it)
                }
            }

            // Null mentions are filtered out, and the extensions are built from the mentions and
            // the message's format delta ops through buildExtensions.
            entityMapper.toDomainMessageEntity(
                message = message,
                extensions = buildExtensions(message.mentions.filterNotNull().toMutableList(), message.formatDeltaOps.toMutableList())
            )
        }
    }

    fun buildMentionExtensions(
        messageText: String?,
        mentions: MutableList<Mention>,
    ): ArrayList<ExtensionElement> {
        // A mention with no contactJid is sent with an empty jid; begin and length are copied
        // unchanged.
        val mentionsDto = mentions
            .map { mention ->
                MentionExtension.MentionDto(
                    jid = mention.contactJid ?: "",
                    begin = mention.begin,
                    length = mention.length
                )
            }

        // No mention extension is added for an empty list, although the delta ops below are still
        // computed.
        val mentionExtension = if (mentions.isEmpty()) null else MentionExtension(mentionsDto)

        val extensions = arrayListOf<ExtensionElement>().apply {
            mentionExtension?.let {
                add(it)
            }
        }

        // This call sorts the given mentions list in place by begin, so the caller's list order
        // changes.
        val deltaOps = transformMentionsToDeltaOps(messageText, mentions)
        deltaOps.toDeltaFormatExtension()?.let { deltaFormatExtension ->
            extensions.add(deltaFormatExtension)
        }

        return extensions
    }

    @Suppress("NestedBlockDepth", "MagicNumber")
    fun transformMentionsToDeltaOps(
        messageText: String?,
        mentions: MutableList<Mention>,
    ): List<DeltaOp> {
        // Null or empty text, or no mentions, yields no ops, and then toDeltaFormatExtension
        // returns null.
        if (mentions.isEmpty() || messageText.isNullOrEmpty()) return emptyList()

        // Sorting keeps the pointer moving forward through the text, since each gap is cut from
        // the end of the previous mention to the start of the next.
        if (mentions.size > 1) {
            mentions.sortBy { it.begin }
        }

        val deltaOps = mutableListOf<DeltaOp>()

        var ptrStart = 0
        var subStr = ""

        mentions
            .forEach { mention ->
                if (ptrStart + 1 != messageText.length) {
                    // subStr is only reassigned when begin is above zero. A first mention at begin
                    // 0 therefore adds an empty plain insert before it.
                    if (mention.begin > 0) {
                        subStr = messageText.substring(ptrStart, mention.begin)
                    }

                    deltaOps.add(
                        DeltaOp.Insert(
                            text = subStr,
                            attributes = emptyList()
                        )
                    )
                    // Moves the pointer past the mention's span in the text. The mention's own
                    // text, minus a leading "@", is what gets emitted, not the slice of the
                    // message.
                    ptrStart = mention.begin + mention.length

                    val mentionText = mention.text.removePrefix("@")

                    deltaOps.add(
                        with(deltaMapper) {
                            // A mention with no contactUid gets an empty user identity.
                            DeltaOp.Insert(
                                text = mentionText,
                                attributes = listOf(
                                    DeltaOpAttribute.Mention(
                                        userIdentity = mention.contactUid ?: "",
                                    )
                                )
                            )
                        }
                    )
                }
            }

        // Adds whatever text follows the last mention; in the example above, ptrStart 7 < 10
        // yields " ok".
        if (ptrStart < messageText.length) {
            val subStr = messageText.substring(ptrStart)
            deltaOps.add(
                DeltaOp.Insert(
                    text = subStr,
                    attributes = emptyList()
                )
            )
        }

        return deltaOps
    }

    /**
     * A null attachment gives null, so no file extension is attached.
     */
    fun MessageAttachment?.toFileAttachmentExtension(): FileAttachmentMessageExtension? =
        this?.let { messageExtensionMapper.toFileAttachmentExtension(it) }

    /**
     * Maps a domain reply, taking its id, uid, sub type, body, sender, attachment and time as they
     * are.
     */
    fun toMessageReplyExtension(reply: MessageReply): ReplyMessageExtension {
        return ReplyMessageExtension(
            ReplyMessageEntity(
                id = reply.id,
                uid = reply.uid,
                subType = domainMapper.toSubTypeEntity(reply.subType),
                body = reply.body,
                from = reply.from,
                extension = reply.messageAttachment.toFileAttachmentExtension(),
                timestamp = reply.time
            )
        )
    }

    /**
     * The uid is taken from the argument rather than from the replied message, and a null body
     * becomes an empty string.
     */
    fun toReplyMessageExtension(replyUid: String, reply: DomainMessage): ReplyMessageExtension {
        return ReplyMessageExtension(
            ReplyMessageEntity(
                id = reply.id,
                uid = replyUid,
                subType = domainMapper.toSubTypeEntity(reply.messageSubType),
                body = reply.body.orEmpty(),
                extension = reply.attachment.toFileAttachmentExtension(),
                timestamp = reply.timestamp,
                from = reply.userJid,
            )
        )
    }

    /**
     * Throws NullPointerException if iq is null.
     */
    fun toMessageReactionUpdate(chatJid: String?, iq: ReactionsResultIQ?): MessageReactionUpdate? =
        domainMapper.toReactionUpdate(entityMapper.toIqReactionUpdateEntityFromResult(chatJid, iq!!))

    /**
     * Throws NullPointerException if iq is null; the same reaction entity is then grouped by
     * author for the given message id.
     */
    fun toReactionsAuthors(chatJid: String?, messageId: String, iq: ReactionsResultIQ?): ReactionsAuthors =
        domainMapper.toReactionsAuthors(messageId, entityMapper.toIqReactionUpdateEntityFromResult(chatJid, iq!!))

    fun toMessageReactionEntity(
        userJid: String?,
        chatJid: String,
        operation: MessageReaction.Operation?,
        messageId: String,
        reactionId: String
    ): MessageReactionEntity {
        // Both JIDs are parsed with JidCreate.from, operation must be non-null, and the entity
        // carries exactly one reaction for the given message.
        return MessageReactionEntity(
            JidCreate.from(userJid),
            JidCreate.from(chatJid),
            domainMapper.toOperationEntity(operation!!),
            listOf(MessageReactionEntity.Reaction(reactionId, messageId))
        )
    }

    fun toMessageHistoryResult(result: HistoryResult): MessageHistoryResult {
        return MessageHistoryResult(0, null).apply {
            // Messages are added first; the lists below each append their items and register every
            // JID they refer to through addJid.
            result.messages.map { domainMapper.toMessage(it) }.forEach(::addMessage)

            result.messageStatuses
                .map { domainMapper.toStatusUpdate(it) }
                .forEach {
                    statusUpdates.add(it)
                    addJid(it.chatJid)

                }

            // Uses the latest time among DISPLAYED statuses: DISPLAYED times 100 and 250 give 250.
            // With no DISPLAYED status, the current system time is used.
            timestamp = result.messageStatuses
                .asSequence()
                .filter { it.status == net.evvotec.sip.data.model.messaging.xmpp.MessageStatus.DISPLAYED }
                .maxByOrNull { it.time }
                ?.time
                ?: System.currentTimeMillis()

            result.subjectUpdates
                .map { domainMapper.toSubjectUpdate(it) }
                .forEach {
                    subjectUpdates.add(it)
                    addJid(it.subjectFrom)
                    addJid(it.chatJid)
                }

            result.affiliationUpdates
                .map { domainMapper.toAffiliationUpdate(it) }
                .forEach {
                    affiliationUpdates.add(it)
                    addJid(it.subject)
                    addJid(it.note)
                    addJid(it.chatJid)
                }

            // Reaction updates that map to null are skipped, and every author JID of every
            // reaction is registered.
            result.reactionUpdates
                .mapNotNull { domainMapper.toReactionUpdate(it) }
                .forEach {
                    reactions.add(it)
                    it.reactions.map { reaction -> reaction.authors }.forEach { authors ->
                        authors.forEach { addJid(it.authorJid) }
                    }
                }

            // The result cursor becomes the reaction timestamp.
            reactionsTimestamp = result.cursor
        }
    }

    fun toMessageStatus(status: net.evvotec.sip.data.model.messaging.xmpp.MessageStatus): MessageStatus {
        return messageExtensionMapper.toMessageStatus(status)
    }

    fun toMessageUpdateEntity(message: Message, chatJid: String, stanzaId: String?): MessageUpdateEntity? {
        // A null stanza id is passed on as an empty string.
        return entityMapper.toMessageUpdateEntity(chatJid, stanzaId.orEmpty(), message)
    }

    companion object {

        /**
         * Each mention's begin is shifted down by its position in the list. Mentions at 0, 10 and
         * 20 become 0, 9 and 18, so the input must already be in text order. A missing contactJid
         * becomes an empty jid.
         */
        fun toMessageMentions(mentions: List<Mention>): List<MessageMention> {
            if (mentions.isEmpty()) {
                return emptyList()
            }

            return mentions.mapIndexed { index, mention ->
                MessageMention(
                    begin = mention.begin - index,
                    length = mention.length,
                    jid = mention.contactJid ?: ""
                )
            }
        }

        /**
         * Returns null for a null or empty list; otherwise produces one DTO per mention, with jid,
         * begin and length copied unchanged.
         */
        fun MutableList<MessageMention>?.toMentionExtension(): MentionExtension? {
            if (isNullOrEmpty()) return null

            val mentionsDto = mapIndexed { _, mention ->
                MentionExtension.MentionDto(
                    jid = mention.jid,
                    begin = mention.begin,
                    length = mention.length
                )
            }

            val mentionExtension = MentionExtension(mentionsDto)

            return mentionExtension
        }

        /**
         * Null member JIDs are dropped, and channels always start out empty.
         */
        fun toCompanySmsGroup(entity: CompanySmsGroupEntity.Group): CompanySmsGroup {
            return CompanySmsGroup(
                jid = entity.jid,
                name = entity.name,
                phone = entity.phone,
                memberJids = entity.memberJids.filterNotNull(),
                channels = emptyList()
            )
        }
    }
}
