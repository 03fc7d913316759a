/*
 * Same shape as ChatEntity, but with an owner phone list instead of owner JIDs; only chatJid can
 * be reassigned.
 */
package net.evvotec.sip.data.model.messaging.xmpp

data class GroupMmsEntity(
    var chatJid: String,
    val name: String,
    val description: String,
    val privacy: String,
    val chatOwnerPhones: List<String?>
)
