/*
 * Declares conversions from parsed XMPP entities and IQ results into domain chat, message, update,
 * slot and reaction models. Most methods go from an xmpp-package entity to a domain type.
 * toSubTypeEntity and toOperationEntity run the other way, turning domain values into XMPP entity
 * values.
 */
package net.evvotec.sip.data.model.messaging.mapper

import net.evvotec.sip.data.datasource.xmpp.managers.attachments.elements.SlotRequestIQResult
import net.evvotec.sip.data.datasource.xmpp.managers.recent.elements.RecentRequestIQResult
import net.evvotec.sip.data.model.messaging.xmpp.AffiliationChangeEntity
import net.evvotec.sip.data.model.messaging.xmpp.ChannelInfoChangeEntity
import net.evvotec.sip.data.model.messaging.xmpp.ChatEntity
import net.evvotec.sip.data.model.messaging.xmpp.GroupMmsEntity
import net.evvotec.sip.data.model.messaging.xmpp.IqReactionUpdateEntity
import net.evvotec.sip.data.model.messaging.xmpp.MessageEntity
import net.evvotec.sip.data.model.messaging.xmpp.MessageReactionEntity
import net.evvotec.sip.data.model.messaging.xmpp.MessageStatusEntity
import net.evvotec.sip.data.model.messaging.xmpp.MessageSubTypeEntity
import net.evvotec.sip.data.model.messaging.xmpp.MessageUpdateEntity
import net.evvotec.sip.data.model.messaging.xmpp.SubjectUpdateEntity
import net.evvotec.sip.domain.model.messaging.Chat
import net.evvotec.sip.domain.model.messaging.Message
import net.evvotec.sip.domain.model.messaging.MessageAffiliationUpdate
import net.evvotec.sip.domain.model.messaging.MessageReaction
import net.evvotec.sip.domain.model.messaging.MessageReactionUpdate
import net.evvotec.sip.domain.model.messaging.MessageStatusUpdate
import net.evvotec.sip.domain.model.messaging.MessageSubType
import net.evvotec.sip.domain.model.messaging.MessageSubjectUpdate
import net.evvotec.sip.domain.model.messaging.MessageUpdate
import net.evvotec.sip.domain.model.messaging.ReactionsAuthors
import net.evvotec.sip.domain.model.messaging.attachments.Slot
import net.evvotec.sip.domain.model.messaging.search.FoundPublicChannel

interface IXmppDomainMapper {
    fun toChat(entity: ChatEntity): Chat
    /**
     * The result can be null, so callers must skip recent entries that give no chat. The channel
     * and the current user's JID may both be absent.
     */
    fun toRecentChat(
        categories: RecentRequestIQResult.Activity,
        channel: RecentRequestIQResult.Channel?,
        currentUserJid: String?
    ): Chat?

    fun toFoundPublicChannel(entity: ChatEntity): FoundPublicChannel
    fun toAffiliationUpdate(entity: AffiliationChangeEntity): MessageAffiliationUpdate
    fun toSubjectUpdate(entity: SubjectUpdateEntity): MessageSubjectUpdate
    /**
     * Channel info changes give the same MessageSubjectUpdate type as subject changes, so
     * consumers cannot tell them apart by type alone.
     */
    fun toChannelInfoUpdate(entity: ChannelInfoChangeEntity): MessageSubjectUpdate
    fun toGroupMmsChat(entity: GroupMmsEntity): Chat
    fun toSlot(result: SlotRequestIQResult): Slot
    fun toMessage(entity: MessageEntity): Message
    fun toStatusUpdate(entity: MessageStatusEntity): MessageStatusUpdate
    /**
     * The entity may be null but the result may not, so an implementation has to return a
     * MessageReaction even when only the jid is available.
     */
    fun toReaction(jid: String, entity: MessageReactionEntity?): MessageReaction
    fun toMessageUpdate(entity: MessageUpdateEntity): MessageUpdate
    fun toSubTypeEntity(subType: MessageSubType): MessageSubTypeEntity
    fun toOperationEntity(operation: MessageReaction.Operation): MessageReactionEntity.Operation
    /**
     * The result can be null here, whereas toReactionsAuthors always gives ReactionsAuthors for
     * the same kind of entity plus a message id.
     */
    fun toReactionUpdate(entity: IqReactionUpdateEntity): MessageReactionUpdate?
    fun toReactionsAuthors(
        messageId: String,
        reactionUpdates: IqReactionUpdateEntity
    ): ReactionsAuthors
}
