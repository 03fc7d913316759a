/*
 * Turns Smack XMPP stanzas, archive (MAM) results and reaction IQs into the app's chat entities:
 * messages, edits and removals, read markers, subject and channel info changes, affiliation
 * changes, reactions and company SMS groups. It also turns domain messages and reaction choices
 * back into entities or outgoing extensions. Live and archived variants of each conversion share
 * the private builders in the companion object. They differ mainly in where the server id (uid)
 * and delay information come from: live stanzas use their own stanza id and delay element, and
 * archive results use the result id and its delay. Attachment, reply and subtype details are
 * passed to the injected extension mapper. The class keeps no mutable state besides its lazy
 * logger, but toMessageUpdateEntity writes the history id into the stanza it receives.
 */
package net.evvotec.sip.data.model.messaging.mapper

import net.evvotec.sip.data.model.messaging.xmpp.subType
import net.evvotec.sip.data.datasource.xmpp.managers.StanzaIdUtil
import net.evvotec.sip.data.datasource.xmpp.managers.affiliation.elements.AffiliationUpdate
import net.evvotec.sip.data.datasource.xmpp.managers.bunch.IPSMamResultExtension
import net.evvotec.sip.data.datasource.xmpp.managers.channel.ChannelInfoExtension
import net.evvotec.sip.data.datasource.xmpp.managers.companysms.CompanySmsGroupExtension
import net.evvotec.sip.data.datasource.xmpp.managers.companysms.CompanySmsGroupIdExtension
import net.evvotec.sip.data.datasource.xmpp.managers.companysms.CompanySmsGroupUpdateExtension
import net.evvotec.sip.data.datasource.xmpp.managers.editing.elements.MsgHistoryExtension
import net.evvotec.sip.data.datasource.xmpp.managers.format.elements.DeltaFormatExtension
import net.evvotec.sip.data.datasource.xmpp.managers.mention.elements.MentionExtension
import net.evvotec.sip.data.datasource.xmpp.managers.reaction.elements.ReactionExtension
import net.evvotec.sip.data.datasource.xmpp.managers.reaction.elements.ReactionsResultIQ
import net.evvotec.sip.data.datasource.xmpp.managers.reaction.provider.ReactionExtensionProvider
import net.evvotec.sip.data.model.messaging.db.ChatSubType
import net.evvotec.sip.data.model.messaging.xmpp.AffiliationChangeEntity
import net.evvotec.sip.data.model.messaging.xmpp.ChannelInfoChangeEntity
import net.evvotec.sip.data.model.messaging.xmpp.CompanySmsGroupEntity
import net.evvotec.sip.data.model.messaging.xmpp.FileAttachmentMessageExtension
import net.evvotec.sip.data.model.messaging.xmpp.IqReactionUpdateEntity
import net.evvotec.sip.data.model.messaging.xmpp.MUCAffiliationEx
import net.evvotec.sip.data.model.messaging.xmpp.MessageEditedEntity
import net.evvotec.sip.data.model.messaging.xmpp.MessageEntity
import net.evvotec.sip.data.model.messaging.xmpp.MessageReactionEntity
import net.evvotec.sip.data.model.messaging.xmpp.MessageRemovedEntity
import net.evvotec.sip.data.model.messaging.xmpp.MessageStatus
import net.evvotec.sip.data.model.messaging.xmpp.MessageStatusEntity
import net.evvotec.sip.data.model.messaging.xmpp.MessageUpdateEntity
import net.evvotec.sip.data.model.messaging.xmpp.ReplyMessageEntity
import net.evvotec.sip.data.model.messaging.xmpp.ReplyMessageExtension
import net.evvotec.sip.data.model.messaging.xmpp.SubjectUpdateEntity
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.model.messaging.MessageReply
import net.evvotec.sip.utils.messaging.JidUtils
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.lazyLogger
import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.packet.Stanza
import org.jivesoftware.smackx.chat_markers.element.ChatMarkersElements
import org.jivesoftware.smackx.delay.packet.DelayInformation
import org.jxmpp.JxmppContext
import org.jxmpp.jid.Jid
import org.jxmpp.jid.impl.JidCreate
import org.jxmpp.jid.impl.LocalDomainAndResourcepartJid
import org.jxmpp.jid.parts.Resourcepart

@UserScope
class XmppEntityMapper(
    private val xmppMessageExtensionMapper: IXmppMessageExtensionMapper
) : IXmppEntityMapper {

    /**
     * Created on first use and tagged for the XMPP protocol layer and the message status feature;
     * only the three status conversions write to it.
     */
    private val logger: ILogger by lazyLogger(
        AppSoftwareLevel.DataSource.Network.Protocol.XMPP,
        AppFeature.User.Messaging.MessageStatus
    )

    /**
     * Helpers shared by the live and archive variants, so both paths build entities with the same
     * shape.
     */
    private companion object {
        // Looks up the channel info element by its namespace. It yields null both when the element
        // is absent and when the element found is not a ChannelInfoExtension, so callers treat
        // either case as having no subject data.
        fun Message.getSubjectUpdate(): ChannelInfoExtension? {
            return getExtension("ips:xmpp:channel:1")
                as? ChannelInfoExtension
        }

        // Builds a DISPLAYED read marker. The stanzaId argument is the server id of the marker
        // stanza itself and becomes uid, while the id of the message being marked is read from the
        // marker element.
        fun buildDisplayedStatus(
            stanzaId: String?,
            messageFrom: Jid,
            delayInformation: DelayInformation,
            displayedExtension: ExtensionElement,
            commonChatArgs: IXmppEntityMapper.CommonChatArgs
        ): MessageStatusEntity? {
            // The chat-markers namespace also carries other marker kinds; only the displayed kind
            // produces a status, and any other element returns null.
            if (displayedExtension is ChatMarkersElements.DisplayedExtension) {
                // isIncomingStatus is true when the marker's resolved sender does not share the
                // own bare JID, meaning another participant sent the marker.
                return MessageStatusEntity(
                    stanzaId = displayedExtension.id!!,
                    uid = stanzaId,
                    chatJid = commonChatArgs.chatJid,
                    time = delayInformation.resolveTimestamp(commonChatArgs.defaultTime
                    ),
                    chatSubType = commonChatArgs.chatSubType,
                    isIncomingStatus = !JidUtils.isSameBareJid(
                        commonChatArgs.ownJid,
                        resolveFromJid(
                            messageFrom,
                            commonChatArgs.ownJid,
                            commonChatArgs.chatSubType.isGroupChat
                        )
                    ),
                    status = MessageStatus.DISPLAYED
                )
            }

            return null
        }

        /**
         * Author names without a domain are completed with the own JID's domain.
         */
        fun ReactionExtension.Reaction.toEntity(ownDomain: Any?) = IqReactionUpdateEntity.Reaction(
            reactionId = reactionId,
            messageId = messageId,
            isCurrentUserReacted = isCurrentUserReacted ?: false,
            counter = counter ?: 0,
            authors = authors.mapTo(ArrayList()) { if (ownDomain == null || it.contains('@')) it else "$it@$ownDomain" }
        )

        // Used by both live reaction extensions and reaction result IQs. ownJid is parsed only to
        // take its domain, which fills in authors given without one. A null ownJid leaves authors
        // as received.
        fun buildReactionUpdate(
            ownJid: String?,
            maxId: Long?,
            operation: ReactionExtension.Operation,
            reactions: List<ReactionExtension.Reaction>
        ): IqReactionUpdateEntity {
            // JidCreate.from throws on a string that is not a valid JID, so ownJid must be well
            // formed whenever it is present.
            val ownDomainPart = ownJid?.let { JidCreate.from(it).domain }
            // A missing maxId becomes tag 0. Only the get operation maps to GET; set, unset or any
            // other operation is treated as SEARCH_UPDATES.
            return IqReactionUpdateEntity(
                reactionsTag = maxId ?: 0L,
                operation = when (operation) {
                    ReactionExtension.Operation.get -> IqReactionUpdateEntity.Operation.GET
                    else -> IqReactionUpdateEntity.Operation.SEARCH_UPDATES
                },
                reactions = reactions.asSequence()
                    .map { it.toEntity(ownDomainPart) }
                    .toList()
            )
        }

        // Turns one message history element into an update. State "removed" gives a removal,
        // "edited" gives an edit carrying messageEntity (which may be null), and any other state
        // gives null. The element's version becomes the index, so version 3 of an edit yields
        // index 3.
        fun buildMessageUpdate(
            chatJid: String,
            msgHistoryExtension: MsgHistoryExtension,
            messageEntity: MessageEntity?
        ): MessageUpdateEntity? {
            return when (msgHistoryExtension.state) {
                "removed" -> {
                    MessageRemovedEntity(
                        chatJid = chatJid,
                        stanzaId = msgHistoryExtension.id,
                        index = msgHistoryExtension.version
                    )
                }

                "edited" -> {
                    MessageEditedEntity(
                        chatJid = chatJid,
                        stanzaId = msgHistoryExtension.id,
                        index = msgHistoryExtension.version,
                        message = messageEntity
                    )
                }

                else -> null
            }
        }
    }

    /**
     * Converts one archived message. Inside with(), message, delayInformation and id are the
     * archive result's fields, so uid is the archive result id rather than an id from the inner
     * stanza.
     */
    override fun toMamMessageEntity(
        ipsMamResultExtension: IPSMamResultExtension,
        commonChatArgs: IXmppEntityMapper.CommonChatArgs
    ): MessageEntity? {
        with(ipsMamResultExtension) {
            // Without a stanza id the message cannot be keyed, so nothing is produced.
            val stanzaId = message.stanzaId ?: return null
            val timestamp = delayInformation.resolveTimestamp(commonChatArgs.defaultTime)

            val from = message.from
            val resolvedFrom = resolveFromJid(
                from, commonChatArgs.ownJid, commonChatArgs.chatSubType.isGroupChat
            )

            // A body-less archived message is kept only when it carries history elements, such as
            // a removal notice, and its body becomes empty. Any other body-less message yields
            // null.
            val body = message.body ?: if (MsgHistoryExtension.hasExtension(message)) {
                ""
            } else {
                return null
            }

            // updates is null, not an empty list, when there are no history elements, and
            // mapNotNull drops states other than removed and edited. Formatting and then mentions
            // are added to extensions only when present. The subtype is read with !!, so the
            // message must carry one.
            return MessageEntity(
                stanzaId = stanzaId,
                uid = id,
                chatJid = commonChatArgs.chatJid,
                time = timestamp,
                chatSubType = commonChatArgs.chatSubType,
                isIncoming = !JidUtils.isSameBareJid(commonChatArgs.ownJid, resolvedFrom),
                participant = resolvedFrom,
                body = body,
                extension = xmppMessageExtensionMapper.toExtensionFromMessage(message),
                replyExtension = xmppMessageExtensionMapper.toReplyMessageExtension(
                    message,
                    commonChatArgs.ownJid
                ),
                updates = MsgHistoryExtension.list(message).takeIf(List<*>::isNotEmpty)
                    ?.mapNotNull { item ->
                        buildMessageUpdate(commonChatArgs.chatJid, item, null)
                    },
                extensions = ArrayList<ExtensionElement>().apply {
                    (message.getExtension("ips:xmpp:format:0") as DeltaFormatExtension?)?.let { add(it) }
                    (message.getExtension("ips:xmpp:mentions:0") as MentionExtension?)?.let { add(it) }
                },
                reactionUpdate = toIqReactionUpdateEntity(
                    ownJid = commonChatArgs.ownJid,
                    extension = ReactionExtensionProvider.from(message)
                ),
                subType = xmppMessageExtensionMapper.toSubTypeEntityFromSmack(
                    message.subType!!
                )
            )
        }
    }

    /**
     * Maps an incoming reaction set or unset from a sender to a chat, and any null argument yields
     * null. Only set maps to SET and every other operation maps to UNSET. Each reaction keeps just
     * its reaction id and target message id; counters and authors are dropped.
     */
    override fun toReactionEntity(
        extension: ReactionExtension?,
        fromJid: Jid?,
        toJid: Jid?
    ): MessageReactionEntity? {
        if (extension == null || fromJid == null || toJid == null) return null
        return MessageReactionEntity(
            from = fromJid,
            chatJid = toJid,
            operation = when (extension.operation) {
                ReactionExtension.Operation.set -> MessageReactionEntity.Operation.SET
                else -> MessageReactionEntity.Operation.UNSET
            },
            reactions = extension.reactions.map {
                MessageReactionEntity.Reaction(
                    reactionId = it.reactionId,
                    messageId = it.messageId
                )
            }
        )
    }

    /**
     * Builds a subject change from a live group stanza. Non-group chats and stanzas with a null or
     * blank id yield null. uid is the server-assigned stanza id, newSubject is null when no
     * channel info element is present, and oldSubject is never filled in here.
     */
    override fun toSubjectUpdateEntity(
        message: Message,
        commonChatArgs: IXmppEntityMapper.CommonChatArgs,
        delayInformation: DelayInformation
    ): SubjectUpdateEntity? {
        if (!commonChatArgs.chatSubType.isGroupChat) return null

        val stanzaId = message.stanzaId
        if (stanzaId.isNullOrBlank()) return null

        val uid = message.getServerStanzaId()
        val resolvedFrom = resolveFromJid(
            message.from, commonChatArgs.ownJid, commonChatArgs.chatSubType.isGroupChat
        )


        val ipsSubjectUpdate = message.getSubjectUpdate()

        return SubjectUpdateEntity(
            time = delayInformation.resolveTimestamp(commonChatArgs.defaultTime),
            stanzaId = stanzaId,
            uid = uid,
            chatJid = commonChatArgs.chatJid,
            changedBy = resolvedFrom,
            newSubject = ipsSubjectUpdate?.name,
            oldSubject = null,
            chatSubType = commonChatArgs.chatSubType,
            isOutgoing = JidUtils.isSameBareJid(commonChatArgs.ownJid, resolvedFrom)
        )
    }

    /**
     * Archive counterpart of toSubjectUpdateEntity with the same checks and fields. The difference
     * is that uid is the archive result id and the time comes from the result's delay information.
     */
    override fun toMamSubjectUpdateEntity(
        extension: IPSMamResultExtension,
        commonChatArgs: IXmppEntityMapper.CommonChatArgs
    ): SubjectUpdateEntity? {
        with(extension) {
            if (!commonChatArgs.chatSubType.isGroupChat) return null

            val stanzaId = message.stanzaId
            if (stanzaId.isNullOrBlank()) return null

            val resolvedFrom = resolveFromJid(
                message.from, commonChatArgs.ownJid, commonChatArgs.chatSubType.isGroupChat
            )

            val subjectUpdate = message.getSubjectUpdate()

            return SubjectUpdateEntity(
                time = delayInformation.resolveTimestamp(commonChatArgs.defaultTime),
                stanzaId = stanzaId,
                uid = id,
                chatJid = commonChatArgs.chatJid,
                changedBy = resolvedFrom,
                newSubject = subjectUpdate?.name,
                oldSubject = null,
                chatSubType = commonChatArgs.chatSubType,
                isOutgoing = JidUtils.isSameBareJid(commonChatArgs.ownJid, resolvedFrom)
            )
        }
    }

    /**
     * Produces a read marker from a live stanza, or null when there is no chat-markers element.
     * uid is this stanza's server id, and the log line runs only when a status was actually built.
     */
    override fun toStatusEntity(
        message: Message,
        commonChatArgs: IXmppEntityMapper.CommonChatArgs,
        delayInformation: DelayInformation
    ): MessageStatusEntity? {
        val displayed = message.getExtension("urn:xmpp:chat-markers:0")
            ?: return null

        val stanzaId = message.getServerStanzaId()

        return buildDisplayedStatus(
            stanzaId = stanzaId,
            messageFrom = message.from,
            delayInformation = delayInformation,
            displayedExtension = displayed,
            commonChatArgs = commonChatArgs
        )?.also {
            logger.logObjectDebug("MessageStatusEntity from stanza:$it", null)
        }
    }

    /**
     * Archive counterpart of toStatusEntity; uid and the delay information come from the archive
     * result instead of the inner stanza.
     */
    override fun toMamStatusEntity(
        ipsMamResultExtension: IPSMamResultExtension,
        commonChatArgs: IXmppEntityMapper.CommonChatArgs
    ): MessageStatusEntity? {
        val displayed = ipsMamResultExtension.message
            .getExtension("urn:xmpp:chat-markers:0")
            ?: return null

        val stanzaId = ipsMamResultExtension.id

        return buildDisplayedStatus(
            stanzaId = stanzaId,
            messageFrom = ipsMamResultExtension.message.from,
            delayInformation = ipsMamResultExtension.delayInformation,
            displayedExtension = displayed,
            commonChatArgs = commonChatArgs
        )?.also {
            logger.logObjectDebug("MessageStatusEntity from ipsMamResult.message:$it", null)
        }
    }

    override fun toIqReactionUpdateEntity(
        ownJid: String?,
        extension: ReactionExtension?
    ): IqReactionUpdateEntity? {
        // run returns from the whole function when the extension exists; a null extension skips
        // the block and falls through to null.
        extension?.run {
            return buildReactionUpdate(
                ownJid = ownJid,
                maxId = maxId,
                operation = operation,
                reactions = reactions
            )
        }
        return null
    }

    /**
     * Turns an edit or removal stanza into an update, or null when the stanza has no history
     * element.
     */
    override fun toMessageUpdateEntity(
        chatJid: String,
        ownJid: String,
        message: Stanza
    ): MessageUpdateEntity? {
        val historyExtension = MsgHistoryExtension.from(message) ?: return null

        // Replaces the stanza's own id with the history element's id, which modifies the caller's
        // stanza object. This lets the edited MessageEntity carry the id of the message being
        // changed. Without this step toMessageEntityWithType would key the entity by the edit
        // stanza's own id, or return null if it had none.
        message.stanzaId = historyExtension.id

        // The stanza is cast to Message, so a non-message stanza throws. The history stamp is the
        // fallback time and the chat type is fixed to REGULAR. When the body is blank or absent,
        // toMessageEntityWithType gives null and an edit carries no message; a removal does not
        // use it.
        return buildMessageUpdate(
            chatJid = chatJid,
            msgHistoryExtension = historyExtension,
            messageEntity = toMessageEntityWithType(
                message = message as Message,
                ownJid = ownJid,
                timestamp = historyExtension.stamp,
                chatSubType = ChatSubType.REGULAR
            )
        )
    }

    /**
     * Builds a channel info change from a room stanza. A stanza with no id, or a sender that is
     * not a full JID (room plus resource), yields null. The chat is the sender's bare JID, which
     * is the room.
     */
    override fun toChannelInfoChangeEntity(
        message: Message,
        ownJid: String,
        defaultTime: Long
    ): ChannelInfoChangeEntity? {
        val stanzaId = message.stanzaId ?: return null
        val jid = message.from.asEntityFullJidIfPossible() ?: return null
        // Title and description come from the same channel element, and both are null without it.
        val (title, description) = message.getSubjectUpdate()?.let { it.name to it.description }
            ?: (null to null)
        val delayInformation = message.getDelayInformation()

        val uid = message.getServerStanzaId()
        val chatJid = JidUtils.getBareJidString(jid)
        val resolvedFrom = resolveFromJid(jid, ownJid, true)
        val isIncoming = !JidUtils.isSameBareJid(ownJid, resolvedFrom)
        val timestamp = delayInformation.resolveTimestamp(defaultTime)

        // isPublic is true only when privacy equals CHANNEL_PRIVACY_PUBLIC. With no channel
        // element, privacy is null and isPublic is false.
        return ChannelInfoChangeEntity(
            time = timestamp,
            stanzaId = stanzaId,
            uid = uid,
            chatJid = chatJid!!,
            name = title,
            description = description,
            privacy = message.getSubjectUpdate()?.privacy,
            isPublic = message.getSubjectUpdate()?.privacy == ChannelInfoExtension.CHANNEL_PRIVACY_PUBLIC
        )
    }

    /**
     * Reverse direction: turns a domain message into a MessageEntity. Fields come straight from
     * the domain object, and extensions are supplied by the caller rather than read from a stanza.
     */
    override fun toDomainMessageEntity(
        message: net.evvotec.sip.domain.model.messaging.Message,
        extensions: ArrayList<ExtensionElement>
    ): MessageEntity {
        val subType = xmppMessageExtensionMapper.toSubTypeEntity(message.messageSubType)
        // userJid must parse as a bare entity JID even when no resource is used, because this runs
        // before the resource check; otherwise JidCreate throws.
        val userBareJid = JidCreate.entityBareFrom(message.userJid)
        return MessageEntity(
            stanzaId = message.id,
            uid = message.uid,
            chatJid = message.chatJid,
            time = message.timestamp,
            chatSubType = message.chatSubType,
            isIncoming = message.isRead,
            participant = message.resource?.takeIf { it.isNotBlank() }?.let { resourcePart ->
                JidCreate.entityFullFrom(
                    userBareJid,
                    Resourcepart.from(resourcePart, JxmppContext.getDefaultContext())
                ).toString()
            } ?: message.userJid,
            body = message.body ?: "",
            extension = null,
            replyExtension = message.reply?.toReplyMessageExtension(message),
            updates = null,
            extensions = extensions,
            reactionUpdate = null,
            subType = subType
        )
    }

    /**
     * The reply's timestamp is taken from the replying message, not from the quoted one. An
     * attachment, when present, is copied field by field into a file attachment extension.
     */
    private fun MessageReply.toReplyMessageExtension(
        message: net.evvotec.sip.domain.model.messaging.Message
    ): ReplyMessageExtension {
        return ReplyMessageExtension(
            message = ReplyMessageEntity(
                id = id,
                uid = uid,
                subType = xmppMessageExtensionMapper.toSubTypeEntity(subType),
                timestamp = message.timestamp,
                from = from,
                body = body,
                extension = messageAttachment?.let { attachment ->
                    FileAttachmentMessageExtension(
                        fileName = attachment.fileName,
                        size = attachment.size,
                        url = attachment.url,
                        width = attachment.width,
                        height = attachment.height
                    )
                }
            )
        )
    }

    /**
     * Builds a DISPLAYED status from values already extracted, with no server uid. The chat is the
     * sender's bare JID. A sender with no entity bare form, such as a domain-only JID, makes the
     * whole method return null through the elvis inside the constructor call.
     */
    override fun toMessageStatusEntity(
        senderJid: Jid,
        ownJid: String,
        stanzaId: String,
        chatSubType: ChatSubType,
        date: Long
    ): MessageStatusEntity? {
        return MessageStatusEntity(
            stanzaId = stanzaId,
            uid = null,
            chatJid = senderJid.asEntityBareJidIfPossible()?.toString() ?: return null,
            time = date,
            chatSubType = chatSubType,
            isIncomingStatus = !JidUtils.isSameBareJid(
                ownJid,
                resolveFromJid(senderJid, ownJid, chatSubType.isGroupChat)
            ),
            status = MessageStatus.DISPLAYED
        ).also {
            logger.logObjectDebug("New MessageStatusEntity:$it", null)
        }
    }

    /**
     * Tries three company SMS group elements in order, and the first one found wins. A full group
     * gives Group with no chats, an id-only element gives RemovedGroup, an update element gives
     * GroupUpdate, and none gives null. The order decides the result when a stanza carries more
     * than one.
     */
    override fun toCompanySmsGroupEntity(message: Message): CompanySmsGroupEntity? {
        return CompanySmsGroupExtension.from(message)
            ?.let { extension ->
                CompanySmsGroupEntity.Group(
                    jid = extension.id,
                    name = extension.name,
                    phone = extension.phone,
                    memberJids = extension.members,
                    chats = listOf()
                )
            }
            ?: CompanySmsGroupIdExtension.from(message)
                ?.let { extension ->
                    CompanySmsGroupEntity.RemovedGroup(extension.groupJid)
                }
            ?: CompanySmsGroupUpdateExtension.fromStanza(message)
                ?.let { extension ->
                    CompanySmsGroupEntity.GroupUpdate(
                        jid = extension.id,
                        name = extension.name,
                        phone = extension.phone,
                        memberJids = extension.memberJids
                    )
                }
    }

    /**
     * Works like toChannelInfoChangeEntity but produces a subject update. The sender must be a
     * full JID, the chat is its bare JID, and the chat type is fixed to PRIVATE. isOutgoing is
     * true when the resolved sender shares the own bare JID.
     */
    override fun toSubjectUpdateEntityWithTime(
        message: Message,
        ownJid: String,
        defaultTime: Long
    ): SubjectUpdateEntity? {
        val stanzaId = message.stanzaId ?: return null
        val jid = message.from.asEntityFullJidIfPossible() ?: return null
        val delayInformation = message.getDelayInformation()

        val uid = message.getServerStanzaId()
        val chatJid = JidUtils.getBareJidString(jid)
        val resolvedFrom =
            resolveFromJid(jid, ownJid, true)
        val isIncoming = !JidUtils.isSameBareJid(ownJid, resolvedFrom)
        val timestamp = delayInformation.resolveTimestamp(defaultTime)
        val subjectUpdate = message.getSubjectUpdate()

        return SubjectUpdateEntity(
            time = timestamp,
            stanzaId = stanzaId,
            uid = uid,
            chatJid = chatJid!!,
            changedBy = resolvedFrom,
            newSubject = subjectUpdate?.name,
            oldSubject = null,
            chatSubType = ChatSubType.PRIVATE,
            isOutgoing = !isIncoming
        )
    }

    /**
     * Builds an affiliation change that has no server uid. A fresh stanza id is generated on each
     * call, so repeated calls for the same change produce distinct ids. isOwn here means the
     * changer and the participant share a bare JID, as when a user changes their own affiliation.
     */
    override fun toAffiliationChangeEntity(
        chatJid: String,
        participantJid: String,
        affiliation: MUCAffiliationEx,
        changedByJid: String,
        timestamp: Long
    ): AffiliationChangeEntity {
        val userJid = JidUtils.normalizeJid(participantJid)

        return AffiliationChangeEntity(
            stanzaId = StanzaIdUtil.nextId()!!,
            uid = null,
            chatJid = JidUtils.normalizeJid(chatJid)!!,
            time = timestamp,
            participantJid = userJid!!,
            nickname = JidUtils.normalizeJid(changedByJid),
            affiliation = affiliation,
            isOwn = JidUtils.isSameBareJid(changedByJid, userJid)
        )
    }

    /**
     * Converts a live chat message. In group chats the sender must be a full JID (room plus
     * occupant); in other chats any sender works. An absent body or recipient, a blank body, or a
     * blank recipient outside group chats yields null.
     */
    override fun toMessageEntityWithType(
        message: Message,
        ownJid: String,
        timestamp: Long,
        chatSubType: ChatSubType
    ): MessageEntity? {
        val stanzaId = message.stanzaId ?: return null
        val isGroupChat = chatSubType.isGroupChat
        
        val from: Jid = if (isGroupChat) {
            message.from.asEntityFullJidIfPossible() ?: return null
        } else {
            message.from ?: return null
        }
        val body = message.body ?: return null
        val to = message.to ?: return null
        if (body.isBlank() || (!isGroupChat && to.isBlank())) return null

        val uid = message.getServerStanzaId()
        val resolvedFrom = resolveFromJid(
            from,
            ownJid,
            isGroupChat
        )
        val isOwn = JidUtils.isSameBareJid(ownJid, resolvedFrom)
        val isIncoming = !isOwn
        
        // For own messages sent to someone else, the chat is the recipient; otherwise it is the
        // sender. So own me@x to bob@x gives bob@x, bob@x to me@x gives bob@x, and own me@x to
        // me@x gives me@x. When a group message is addressed to the own JID, isSentToSelf holds
        // and the chat is taken from the room sender.
        val isSentToSelf = JidUtils.isSameBareJid(JidUtils.getBareJidString(to), ownJid)
        val chatJid = JidUtils.getBareJidString(if (isOwn && !isSentToSelf) to else from)

        val delayInformation = message.getDelayInformation()
        val resolvedTimestamp = delayInformation.resolveTimestamp(timestamp)

        // History elements are not read on this path, so updates stays null. The subtype is read
        // with !! and must be present.
        return MessageEntity(
            stanzaId = stanzaId,
            uid = uid,
            chatJid = chatJid!!,
            time = resolvedTimestamp,
            chatSubType = chatSubType,
            isIncoming = isIncoming,
            participant = resolvedFrom,
            body = body,
            extension = xmppMessageExtensionMapper.toExtensionFromMessage(message),
            replyExtension = xmppMessageExtensionMapper.toReplyMessageExtension(
                message,
                ownJid
            ),
            updates = null,
            extensions = ArrayList<ExtensionElement>().apply {
                (message.getExtension("ips:xmpp:format:0") as DeltaFormatExtension?)?.let { add(it) }
                (message.getExtension("ips:xmpp:mentions:0") as MentionExtension?)?.let { add(it) }
            },
            subType = xmppMessageExtensionMapper.toSubTypeEntityFromSmack(
                message.subType!!
            )
        )
    }

    /**
     * Archive variant of affiliation changes, returning null when the message has no affiliation
     * update. The update's id becomes stanzaId and the archive result id becomes uid. isOwn
     * compares the own JID with the affected participant.
     */
    override fun toMamAffiliationChangeEntity(
        extension: IPSMamResultExtension,
        ownJid: String,
        defaultTime: Long
    ): AffiliationChangeEntity? {
        return AffiliationUpdate.from(extension.message)?.let { update ->
            val delayInformation = extension.delayInformation
            val userJid = JidUtils.normalizeJid(update.jid)
            AffiliationChangeEntity(
                stanzaId = update.id,
                uid = extension.id,
                chatJid = JidUtils.normalizeJid(update.room)!!,
                time = delayInformation.resolveTimestamp(defaultTime),
                participantJid = userJid!!,
                nickname = JidUtils.normalizeJid(update.changedBy),
                affiliation = update.affiliation,
                isOwn = JidUtils.isSameBareJid(ownJid, userJid)
            )
        }
    }

    /**
     * Builds the outgoing element for one reaction on one message. The two operations map one to
     * one. Counter, current-user flag and authors are left empty, and maxId is null.
     */
    override fun toReactionExtension(
        operation: MessageReactionEntity.Operation,
        stanzaId: String,
        reactionId: String
    ): ReactionExtension {
        val smackOperation = when (operation) {
            MessageReactionEntity.Operation.SET -> ReactionExtension.Operation.set
            MessageReactionEntity.Operation.UNSET -> ReactionExtension.Operation.unset
        }

        return ReactionExtension(
            operation = smackOperation,
            reactions = listOf(
                ReactionExtension.Reaction(reactionId, stanzaId, null, null, emptyList())
            ),
            maxId = null
        )
    }

    /**
     * Finds the chat for an edit or removal stanza and passes it to toMessageUpdateEntity. The
     * chat is the recipient's bare JID for own stanzas and the sender's otherwise. There is no
     * sent-to-self check, unlike toMessageEntityWithType, so own stanzas map to the recipient even
     * when it is the own JID.
     */
    override fun toMessageUpdateEntityWithFlag(
        ownJid: String,
        message: Stanza,
        isGroupChat: Boolean
    ): MessageUpdateEntity? {
        val from: Jid = if (isGroupChat) {
            message.from.asEntityFullJidIfPossible() ?: return null
        } else {
            message.from ?: return null
        }
        val to = message.to ?: return null
        val isOwn = JidUtils.isSameBareJid(ownJid, resolveFromJid(from, ownJid, isGroupChat))
        val chatJid = JidUtils.getBareJidString(if (isOwn) to else from)
        return toMessageUpdateEntity(chatJid!!, ownJid, message)
    }

    /**
     * Live-stanza variant of toMamAffiliationChangeEntity. uid is the stanza's server id, and the
     * delay information is supplied by the caller and may be null.
     */
    override fun toStanzaAffiliationChangeEntity(
        stanza: Stanza,
        ownJid: String,
        defaultTime: Long,
        delayInformation: DelayInformation?
    ): AffiliationChangeEntity? {
        return AffiliationUpdate.from(stanza)?.let { update ->
            val userJid = JidUtils.normalizeJid(update.jid)
            AffiliationChangeEntity(
                stanzaId = update.id,
                uid = stanza.getServerStanzaId(),
                chatJid = JidUtils.normalizeJid(update.room)!!,
                time = delayInformation.resolveTimestamp(defaultTime),
                participantJid = userJid!!,
                nickname = JidUtils.normalizeJid(update.changedBy),
                affiliation = update.affiliation,
                isOwn = JidUtils.isSameBareJid(ownJid, userJid)
            )
        }
    }

    /**
     * Reaction result IQs go through the same builder as reaction extensions, so both sources
     * produce the same entity shape and domain completion of authors.
     */
    override fun toIqReactionUpdateEntityFromResult(
        ownJid: String?,
        result: ReactionsResultIQ
    ): IqReactionUpdateEntity {
        return buildReactionUpdate(
            ownJid = ownJid,
            maxId = result.maxId,
            operation = result.operation,
            reactions = result.reactions
        )
    }

}
