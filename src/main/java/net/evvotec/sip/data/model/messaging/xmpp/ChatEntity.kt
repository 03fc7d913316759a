/*
 * Holds a chat's JID, name, description, privacy and owner JIDs; only chatJid can be reassigned,
 * and owner entries may be null.
 */
package net.evvotec.sip.data.model.messaging.xmpp

data class ChatEntity(
    var chatJid: String,
    val name: String,
    val description: String,
    val privacy: String,
    val chatOwnerJids: List<String?>
)
