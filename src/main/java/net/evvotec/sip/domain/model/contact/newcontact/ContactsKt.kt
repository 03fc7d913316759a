@file:JvmName("ContactsKt")

package net.evvotec.sip.domain.model.contact.newcontact

import net.evvotec.sip.utils.messaging.JidUtils

val Contact.isNotChatBot: Boolean
    get() = type != Contact.Type.CHAT_BOT

/**
 * Chat bots pass too, so this is not the same test as isNotChatBot.
 */
val Contact.isValidActiveDirectoryContact: Boolean
    get() = this is ActiveDirectoryContact &&
            JidUtils.isAssignedJid(jid) &&
            (type == Contact.Type.ACTIVE_DIRECTORY || type == Contact.Type.CHAT_BOT)

/**
 * Presence is published only for directory users that have a chat account.
 */
fun Contact.supportsPresence(): Boolean =
    this is ActiveDirectoryContact && JidUtils.isAssignedJid(jid)
