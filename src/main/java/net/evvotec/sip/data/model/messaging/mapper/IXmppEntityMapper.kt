package net.evvotec.sip.data.model.messaging.mapper

import org.jivesoftware.smack.packet.ExtensionElement
import java.util.ArrayList

import net.evvotec.sip.data.datasource.xmpp.managers.bunch.IPSMamResultExtension
import net.evvotec.sip.data.datasource.xmpp.managers.reaction.elements.ReactionExtension
import net.evvotec.sip.data.datasource.xmpp.managers.reaction.elements.ReactionsResultIQ
import net.evvotec.sip.data.model.messaging.db.ChatSubType
import net.evvotec.sip.data.model.messaging.xmpp.AffiliationChangeEntity
import net.evvotec.sip.data.model.messaging.xmpp.ChannelInfoChangeEntity
import net.evvotec.sip.data.model.messaging.xmpp.CompanySmsGroupEntity
import net.evvotec.sip.data.model.messaging.xmpp.IqReactionUpdateEntity
import net.evvotec.sip.data.model.messaging.xmpp.MUCAffiliationEx
import net.evvotec.sip.data.model.messaging.xmpp.MessageEntity
import net.evvotec.sip.data.model.messaging.xmpp.MessageReactionEntity
import net.evvotec.sip.data.model.messaging.xmpp.MessageStatusEntity
import net.evvotec.sip.data.model.messaging.xmpp.MessageUpdateEntity
import net.evvotec.sip.data.model.messaging.xmpp.SubjectUpdateEntity

import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.packet.Stanza
import org.jivesoftware.smackx.delay.packet.DelayInformation
import org.jxmpp.jid.Jid

/**
 * The ownJid inside CommonChatArgs is nullable, whereas most standalone variants require a
 * non-null ownJid String.
 */
interface IXmppEntityMapper {

    /**
     * Needs a non-null DelayInformation, while toStanzaAffiliationChangeEntity accepts null.
     * Callers must therefore have the delay element before they choose this variant.
     */
    fun toSubjectUpdateEntity(
        message: Message,
        commonChatArgs: IXmppEntityMapper.CommonChatArgs,
        delayInformation: DelayInformation
    ): SubjectUpdateEntity?

    fun toSubjectUpdateEntityWithTime(
        message: Message,
        ownJid: String,
        defaultTime: Long
    ): SubjectUpdateEntity?

    fun toMamSubjectUpdateEntity(
        extension: IPSMamResultExtension,
        commonChatArgs: IXmppEntityMapper.CommonChatArgs
    ): SubjectUpdateEntity?

    fun toChannelInfoChangeEntity(
        message: Message,
        ownJid: String,
        defaultTime: Long
    ): ChannelInfoChangeEntity?

    fun toAffiliationChangeEntity(
        chatJid: String,
        participantJid: String,
        affiliation: MUCAffiliationEx,
        changedByJid: String,
        timestamp: Long
    ): AffiliationChangeEntity

    /**
     * Accepts any Stanza, not only a Message, and takes a nullable DelayInformation together with
     * an explicit default time.
     */
    fun toStanzaAffiliationChangeEntity(
        stanza: Stanza,
        ownJid: String,
        defaultTime: Long,
        delayInformation: DelayInformation?
    ): AffiliationChangeEntity?

    fun toMamAffiliationChangeEntity(
        extension: IPSMamResultExtension,
        ownJid: String,
        defaultTime: Long
    ): AffiliationChangeEntity?

    fun toStatusEntity(
        message: Message,
        commonChatArgs: IXmppEntityMapper.CommonChatArgs,
        delayInformation: DelayInformation
    ): MessageStatusEntity?

    fun toMamStatusEntity(
        ipsMamResultExtension: IPSMamResultExtension,
        commonChatArgs: IXmppEntityMapper.CommonChatArgs
    ): MessageStatusEntity?

    fun toMessageStatusEntity(
        senderJid: Jid,
        ownJid: String,
        stanzaId: String,
        chatSubType: ChatSubType,
        date: Long
    ): MessageStatusEntity?

    fun toReactionEntity(
        extension: ReactionExtension?,
        fromJid: Jid?,
        toJid: Jid?
    ): MessageReactionEntity?

    fun toIqReactionUpdateEntity(
        ownJid: String?,
        extension: ReactionExtension?
    ): IqReactionUpdateEntity?

    fun toIqReactionUpdateEntityFromResult(
        ownJid: String?,
        result: ReactionsResultIQ
    ): IqReactionUpdateEntity

    /**
     * Works on any Stanza and is given the chat JID directly. toMessageUpdateEntityWithFlag gets
     * only an isGroupChat flag instead.
     */
    fun toMessageUpdateEntity(
        chatJid: String,
        ownJid: String,
        message: Stanza
    ): MessageUpdateEntity?

    fun toMessageUpdateEntityWithFlag(
        ownJid: String,
        message: Stanza,
        isGroupChat: Boolean
    ): MessageUpdateEntity?

    fun toDomainMessageEntity(
        message: net.evvotec.sip.domain.model.messaging.Message,
        extensions: ArrayList<ExtensionElement>
    ): MessageEntity

    fun toMamMessageEntity(
        ipsMamResultExtension: IPSMamResultExtension,
        commonChatArgs: IXmppEntityMapper.CommonChatArgs
    ): MessageEntity?

    fun toMessageEntityWithType(
        message: Message,
        ownJid: String,
        timestamp: Long,
        chatSubType: ChatSubType
    ): MessageEntity?

    fun toReactionExtension(
        operation: MessageReactionEntity.Operation,
        stanzaId: String,
        reactionId: String
    ): ReactionExtension

    /**
     * Takes only the Message, with no own JID or time, and may return null.
     */
    fun toCompanySmsGroupEntity(message: Message): CompanySmsGroupEntity?

    data class CommonChatArgs(
        val chatJid: String,
        val ownJid: String?,
        val chatSubType: ChatSubType,
        val defaultTime: Long
    )
}
