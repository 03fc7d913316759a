/*
 * Describes a file attached to a message; width and height are nullable and may be missing.
 */
package net.evvotec.sip.data.model.messaging.xmpp

data class FileAttachmentMessageExtension(
    val fileName: String,
    val size: Long,
    val url: String,
    val width: Int?,
    val height: Int?
) : IXmppMessageExtension
