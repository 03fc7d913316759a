/*
 * Declares conversions between Smack messages, attachment models and the app's XMPP message
 * extension types. It also maps message subtypes and statuses between the domain and data layers.
 * Two MessageStatus types are involved: getDefaultStatus returns the data-layer one, and
 * toMessageStatus turns that into the domain one.
 */
package net.evvotec.sip.data.model.messaging.mapper

import net.evvotec.sip.data.datasource.xmpp.managers.reply.elements.ReplyExtension
import net.evvotec.sip.data.model.messaging.xmpp.FileAttachmentMessageExtension
import net.evvotec.sip.data.model.messaging.xmpp.IXmppMessageExtension
import net.evvotec.sip.data.model.messaging.xmpp.MessageSubTypeEntity
import net.evvotec.sip.data.model.messaging.xmpp.ReplyMessageExtension
import net.evvotec.sip.data.model.messaging.xmpp.StanzaSubType
import net.evvotec.sip.domain.model.messaging.MessageStatus
import net.evvotec.sip.domain.model.messaging.MessageSubType
import net.evvotec.sip.domain.model.messaging.attachments.MessageAttachment
import net.evvotec.sip.domain.model.messaging.attachments.UploadFileRecord

import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.packet.Message

interface IXmppMessageExtensionMapper {
    fun toReplyExtension(message: Message): ReplyExtension
    /**
     * Always builds an extension from an existing attachment, unlike
     * toFileAttachmentExtensionFromRecord, which may return null.
     */
    fun toFileAttachmentExtension(messageAttachment: MessageAttachment): FileAttachmentMessageExtension
    /**
     * Can return null, and toExtensionElement can also return null for a given extension, so
     * callers chaining the two must check both steps.
     */
    fun toExtensionFromMessage(message: Message): IXmppMessageExtension?
    fun toExtensionElement(extension: IXmppMessageExtension): ExtensionElement?
    fun toFileAttachmentExtensionFromRecord(uploadFileRecord: UploadFileRecord): FileAttachmentMessageExtension?
    fun getDefaultStatus(): net.evvotec.sip.data.model.messaging.xmpp.MessageStatus
    fun toSubTypeEntity(subType: MessageSubType): MessageSubTypeEntity
    fun toSubTypeEntityFromSmack(type: StanzaSubType): MessageSubTypeEntity
    fun toReplyMessageExtension(message: Message, domain: String?): ReplyMessageExtension?
    fun toExtension(
        chatJid: String,
        domain: String?,
        extension: FileAttachmentMessageExtension?
    ): IXmppMessageExtension?

    fun toMessageStatus(status: net.evvotec.sip.data.model.messaging.xmpp.MessageStatus): MessageStatus
}
