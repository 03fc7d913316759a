/*
 * Holds the replied-to message: id, uid, subtype, timestamp, sender, body and optional extension,
 * all fixed at construction.
 */
package net.evvotec.sip.data.model.messaging.xmpp

class ReplyMessageEntity(
    val id: String,
    val uid: String,
    val subType: MessageSubTypeEntity,
    val timestamp: Long,
    val from: String,
    val body: String,
    val extension: IXmppMessageExtension?
) : IHasExtensionEntity
