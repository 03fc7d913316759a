/*
 * Builds a read-only chat push-message record in two steps. A Builder takes the nine required
 * values through its constructor, the caller then sets the optional var fields, and the
 * MessageGcmData constructor copies every Builder value into its own read-only properties.
 */
package net.evvotec.sip.domain.model.gcm

import net.evvotec.sip.domain.model.messaging.MessageStatus

class MessageGcmData(builder: Builder) {
    class Builder {

        /**
         * Internal, so a Builder can only be created inside the same module, and every one of the
         * nine arguments must be given.
         */
        internal constructor(
            stanzaId: String,
            senderJid: String,
            timestamp: Long,
            chatJid: String,
            senderName: String,
            isGroupChat: Boolean,
            isEditedOperation: Boolean,
            hasAttachment: Boolean,
            isForwarded: Boolean
        ) {
            this.isGroupChat = isGroupChat
            this.stanzaId = stanzaId
            this.senderJid = senderJid
            this.chatJid = chatJid
            this.isEditedOperation = isEditedOperation
            this.timestamp = timestamp
            this.senderName = senderName
            this.hasAttachment = hasAttachment
            this.isForwarded = isForwarded
        }

        val isGroupChat: Boolean
        val stanzaId: String
        val senderJid: String
        val chatJid: String
        val isEditedOperation: Boolean
        val timestamp: Long
        val senderName: String
        /**
         * The var fields start with these defaults, so a record built without changes has empty
         * text, extraData and attachmentUrl, type regular, status SENT, and is neither silent nor
         * private.
         */
        var text: String = ""
        val hasAttachment: Boolean
        var messageType: String = "regular"
        var status: MessageStatus = MessageStatus.SENT
        var isSilent = false
        var isPrivate = false
        val isForwarded: Boolean
        var extraData: String = ""
        var attachmentUrl: String = ""
    }

    companion object

    /**
     * Each property is read from the builder once, at construction, so later changes to the
     * builder do not reach a record already built.
     */
    val isGroupChat = builder.isGroupChat
    val stanzaId = builder.stanzaId
    val senderJid = builder.senderJid
    val chatJid = builder.chatJid
    val text: String = builder.text
    val isEditedOperation = builder.isEditedOperation
    val messageType: String = builder.messageType
    val status: MessageStatus = builder.status
    val timestamp: Long = builder.timestamp
    val senderName: String = builder.senderName
    val hasAttachment = builder.hasAttachment
    val isSilent = builder.isSilent
    val isPrivate = builder.isPrivate
    val isForwarded = builder.isForwarded
    val extraData = builder.extraData
    val attachmentUrl = builder.attachmentUrl
}
