/*
 * Converts messaging data in both directions between domain models, the app's XMPP model objects
 * and Smack packet extensions. Outgoing attachments and SMS targets become
 * FileAttachmentMessageExtension or SmsMessageExtension, and toExtensionElement turns those into
 * Smack elements. Incoming stanzas are read back through toExtensionFromMessage and
 * toReplyMessageExtension, and the reply path reuses the subtype and extension mappers for the
 * quoted message. The class keeps no state; the domain string that callers pass decides SMS
 * handling and how group senders are named.
 */
package net.evvotec.sip.data.model.messaging.mapper

import java.util.concurrent.TimeUnit
import net.evvotec.sip.data.datasource.xmpp.managers.attachments.elements.AttachmentExtension
import net.evvotec.sip.data.datasource.xmpp.managers.reply.elements.ReplyExtension
import net.evvotec.sip.data.datasource.xmpp.managers.sms.elements.SmsExtension
import net.evvotec.sip.data.model.messaging.xmpp.FileAttachmentMessageExtension
import net.evvotec.sip.data.model.messaging.xmpp.IXmppMessageExtension
import net.evvotec.sip.data.model.messaging.xmpp.MessageSubTypeEntity
import net.evvotec.sip.data.model.messaging.xmpp.ReplyMessageEntity
import net.evvotec.sip.data.model.messaging.xmpp.ReplyMessageExtension
import net.evvotec.sip.data.model.messaging.xmpp.SmsMessageExtension
import net.evvotec.sip.data.model.messaging.xmpp.StanzaSubType
import net.evvotec.sip.data.model.messaging.xmpp.subType
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.model.messaging.MessageStatus
import net.evvotec.sip.domain.model.messaging.MessageSubType
import net.evvotec.sip.domain.model.messaging.attachments.MessageAttachment
import net.evvotec.sip.domain.model.messaging.attachments.UploadFileRecord
import net.evvotec.sip.utils.messaging.JidUtils
import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.packet.Message
import org.jxmpp.jid.Jid

@UserScope
class XmppMessageExtensionMapper : IXmppMessageExtensionMapper {
    override fun toSubTypeEntity(subType: MessageSubType): MessageSubTypeEntity =
        when (subType) {
            MessageSubType.MEETING -> MessageSubTypeEntity.MEETING
            MessageSubType.REGULAR -> MessageSubTypeEntity.REGULAR
            MessageSubType.ATTACHMENT -> MessageSubTypeEntity.ATTACHMENT
            MessageSubType.SMS -> MessageSubTypeEntity.SMS
        }

    override fun toReplyExtension(message: Message): ReplyExtension = ReplyExtension(message)

    /**
     * Both mms and attachment stanzas map to ATTACHMENT, so the two cannot be told apart after
     * this mapping.
     */
    override fun toSubTypeEntityFromSmack(type: StanzaSubType): MessageSubTypeEntity =
        when (type) {
            StanzaSubType.regular -> MessageSubTypeEntity.REGULAR
            StanzaSubType.mms, StanzaSubType.attachment -> MessageSubTypeEntity.ATTACHMENT
            StanzaSubType.sms -> MessageSubTypeEntity.SMS
            StanzaSubType.meeting -> MessageSubTypeEntity.MEETING
        }

    override fun toFileAttachmentExtension(messageAttachment: MessageAttachment): FileAttachmentMessageExtension =
        FileAttachmentMessageExtension(
            messageAttachment.fileName,
            messageAttachment.size,
            messageAttachment.url,
            messageAttachment.width,
            messageAttachment.height
        )

    /**
     * A given attachment takes precedence. Otherwise a chat whose JID is in the domain gets an SMS
     * extension that holds the JID's local part. Any other chat gets null.
     */
    override fun toExtension(
        chatJid: String,
        domain: String?,
        extension: FileAttachmentMessageExtension?,
    ): IXmppMessageExtension? {
        return when {
            extension != null -> extension
            JidUtils.isInDomain(chatJid, domain) -> {
                // Assumes that a JID which passes the domain check always has a local part; the !!
                // throws if it does not.
                val localPart = JidUtils.getLocalPart(chatJid)!!
                SmsMessageExtension(localPart)
            }

            else -> null
        }
    }

    /**
     * Returns null if the reply element is missing or of another class, or if the quoted message
     * lacks any of uid, sender, stanza id, a numeric uid, subtype or body. A partial entity is
     * never built.
     */
    override fun toReplyMessageExtension(
        message: Message,
        domain: String?
    ): ReplyMessageExtension? {
        if (!message.hasExtension("ips:xmpp:reply:0")) return null
        val extension = message.getExtension("ips:xmpp:reply:0")!! as? ReplyExtension ?: return null

        val referencedMessage = extension.message
        val referencedUid = extension.getUid() ?: return null
        // Only groupchat type changes how mapSenderJid forms the sender.
        val isGroup = referencedMessage.type == Message.Type.groupchat

        val referencedJid: Jid =
            referencedMessage.from ?: return null
        val referencedStanzaId = referencedMessage.stanzaId ?: return null
        // The uid carries the time in milliseconds; the entity keeps seconds
        val referencedMillis = referencedUid.toLongOrNull() ?: return null
        // Integer division truncates, e.g. a uid of "1700000123456" gives 1700000123 seconds.
        val referencedSeconds = referencedMillis / TimeUnit.SECONDS.toMillis(1L)
        val senderJid = mapSenderJid(referencedJid, domain, isGroup)
        // subType is an extension property read from the quoted message's own stanza.
        val referencedSubType = referencedMessage.subType ?: return null
        val referencedBody = referencedMessage.body ?: return null

        // Quoted text is cut to at most 1000 characters
        val entity = ReplyMessageEntity(
            referencedStanzaId,
            referencedUid,
            toSubTypeEntityFromSmack(referencedSubType),
            referencedSeconds,
            senderJid,
            referencedBody.substring(0, minOf(referencedBody.length, 1000)),
            toExtensionFromMessage(referencedMessage)
        )

        return ReplyMessageExtension(entity)
    }

    /**
     * The attachment element is checked before the SMS one, so a stanza that carries both maps
     * only to the attachment. A present element of an unexpected class also gives null.
     */
    override fun toExtensionFromMessage(message: Message): IXmppMessageExtension? = when {
        message.hasExtension("ips:xmpp:chat:attachment") -> {
            (message.getExtension("ips:xmpp:chat:attachment")!! as? AttachmentExtension)?.let {
                FileAttachmentMessageExtension(
                    it.fileName,
                    it.size,
                    it.url,
                    it.width,
                    it.height
                )
            }
        }

        message.hasExtension("ips:xmpp:chat:sms") -> {
            (message.getExtension("ips:xmpp:chat:sms")!! as? SmsExtension)?.let {
                SmsMessageExtension(
                    it.phone
                )
            }
        }

        else -> {
            null
        }
    }

    /**
     * Maps the two data-layer statuses one-to-one onto the domain statuses of the same name.
     */
    override fun toMessageStatus(status: net.evvotec.sip.data.model.messaging.xmpp.MessageStatus): MessageStatus =
        when (status) {
            net.evvotec.sip.data.model.messaging.xmpp.MessageStatus.DISPLAYED -> MessageStatus.DISPLAYED
            net.evvotec.sip.data.model.messaging.xmpp.MessageStatus.SEND_ERROR -> MessageStatus.SEND_ERROR
        }

    /**
     * Gives null until the record has an upload slot, because the URL comes from the slot's
     * download URL. Width and height stay null when there is no media content info.
     */
    override fun toFileAttachmentExtensionFromRecord(uploadFileRecord: UploadFileRecord): FileAttachmentMessageExtension? {
        val uploadSlot = uploadFileRecord.slot ?: return null
        val mediaInfo = uploadFileRecord.mediaContentInfo
        return FileAttachmentMessageExtension(
            uploadFileRecord.fileName,
            uploadFileRecord.fileSize,
            uploadSlot.downloadUrl.toString(),
            mediaInfo?.width,
            mediaInfo?.height
        )
    }

    /**
     * In group chat the sender is the occupant's nickname, the resource of the room address, as a
     * user of the given domain; one-to-one chats use the bare address.
     */
    private fun mapSenderJid(jid: Jid, domain: String?, isGroup: Boolean): String =
        if (isGroup && domain != null) "${jid.resourceOrEmpty}@$domain" else jid.asBareJid().toString()

    /**
     * Statuses without a more specific value are treated as DISPLAYED.
     */
    override fun getDefaultStatus(): net.evvotec.sip.data.model.messaging.xmpp.MessageStatus =
        net.evvotec.sip.data.model.messaging.xmpp.MessageStatus.DISPLAYED

    /**
     * Reverses toExtensionFromMessage for outgoing stanzas. Any extension type other than
     * attachment or SMS gives null.
     */
    override fun toExtensionElement(extension: IXmppMessageExtension): ExtensionElement? = when (extension) {
        is FileAttachmentMessageExtension -> AttachmentExtension(
            extension.fileName,
            extension.size,
            extension.url,
            extension.width,
            extension.height
        )

        is SmsMessageExtension -> SmsExtension(
            extension.phoneNumber
        )

        else -> null
    }

}
