/*
 * Lets chat-related records expose the JID of the chat they belong to.
 */
package net.evvotec.sip.data.model.messaging.db

interface IChatJidProvider {
    val chatJid: String
}
