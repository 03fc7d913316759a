package net.evvotec.sip.data.model.messaging.mapper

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
 * Builds data entities from live Smack stanzas and from IPSMamResultExtension archive results.
 * CommonChatArgs bundles the chat JID, the optional current user, the subtype and the time used by
 * several methods.
 */
interface IXmppEntityMapper {

    /**
     * The three subject variants cover live messages with optional delay information, an explicit
     * time, and archive results. All of them may return null.
     */
    fun toSubjectUpdateEntity(
        message: Message,
        commonArgs: CommonChatArgs,
        delayInformation: DelayInformation?
    ): SubjectUpdateEntity?

    fun toSubjectUpdateEntityWithTime(
        message: Message,
        chatJid: String,
        currentTime: Long
    ): SubjectUpdateEntity?

    fun toMamSubjectUpdateEntity(
        message: IPSMamResultExtension,
        commonArgs: CommonChatArgs
    ): SubjectUpdateEntity?

    fun toChannelInfoChangeEntity(
        message: Message,
        chatJid: String,
        currentTime: Long
    ): ChannelInfoChangeEntity?

    fun toAffiliationChangeEntity(
        chatJid: String,
        jid: String?,
        affiliation: MUCAffiliationEx,
        chatJidFrom: String?,
        currentTime: Long
    ): AffiliationChangeEntity

    /**
     * Non-null for live stanzas, while the archive variant below can return null.
     */
    fun toStanzaAffiliationChangeEntity(
        message: Stanza,
        chatJid: String,
        currentTime: Long,
        delayInformation: DelayInformation?
    ): AffiliationChangeEntity

    /**
     * Nullable: an archive result may not describe an affiliation change.
     */
    fun toMamAffiliationChangeEntity(
        message: IPSMamResultExtension,
        chatJid: String,
        currentTime: Long
    ): AffiliationChangeEntity?

    fun toStatusEntity(
        message: Message,
        commonArgs: CommonChatArgs,
        delayInformation: DelayInformation?
    ): MessageStatusEntity

    /**
     * Archive counterpart of toStatusEntity; it takes no delay information.
     */
    fun toMamStatusEntity(
        message: IPSMamResultExtension,
        commonArgs: CommonChatArgs
    ): MessageStatusEntity

    /**
     * Builds a status from explicit values instead of a received stanza.
     */
    fun toMessageStatusEntity(
        authorJid: Jid,
        chatJid: String,
        messageStanzaId: String,
        chatSubType: ChatSubType,
        currentTime: Long
    ): MessageStatusEntity

    fun toReactionEntity(
        message: ReactionExtension,
        authorJid: Jid,
        chatJidFrom: Jid
    ): MessageReactionEntity

    fun toIqReactionUpdateEntity(
        chatJid: String,
        message: ReactionExtension
    ): IqReactionUpdateEntity

    /**
     * Same entity type as toIqReactionUpdateEntity, built from an IQ result instead of a single
     * extension.
     */
    fun toIqReactionUpdateEntityFromResult(
        chatJid: String,
        result: ReactionsResultIQ
    ): IqReactionUpdateEntity

    fun toMessageUpdateEntity(
        stanzaId: String,
        authorJid: String,
        message: Stanza
    ): MessageUpdateEntity

    /**
     * Unlike toMessageUpdateEntity, it takes no author; the flag is passed in instead.
     */
    fun toMessageUpdateEntityWithFlag(
        stanzaId: String,
        message: Stanza,
        unrestricted: Boolean
    ): MessageUpdateEntity

    /**
     * The domain Message is fully qualified because the Smack Message is imported here. The items
     * list is untyped.
     */
    fun toDomainMessageEntity(
        message: net.evvotec.sip.domain.model.messaging.Message,
        items: ArrayList<*>
    ): MessageEntity

    fun toMamMessageEntity(
        message: IPSMamResultExtension,
        commonArgs: CommonChatArgs
    ): MessageEntity

    /**
     * Nullable: the stanza may not yield a message of the given type.
     */
    fun toMessageEntityWithType(
        message: Message,
        chatJid: String,
        currentTime: Long,
        type: ChatSubType
    ): MessageEntity?

    fun toReactionExtension(
        operation: MessageReactionEntity.Operation,
        chatJid: String,
        messageId: String
    ): ReactionExtension

    /**
     * Nullable: a message may carry no company SMS group.
     */
    fun toCompanySmsGroupEntity(
        msg: Message
    ): CompanySmsGroupEntity?

    data class CommonChatArgs(
        val chatJid: String,
        val ownJid: String?,
        val chatSubType: ChatSubType,
        val defaultTime: Long
    )
}
