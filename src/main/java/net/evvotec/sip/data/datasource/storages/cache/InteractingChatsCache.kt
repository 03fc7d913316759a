/*
 * Tracks in memory which chats are active and which are pending, as two independent sets; marking
 * a chat in one never touches the other. Every method that takes a JID first passes it through
 * JidUtils.normalizeJid, so adding, checking and removing use the same key.
 */
package net.evvotec.sip.data.datasource.storages.cache

import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.utils.messaging.JidUtils

@UserScope
class InteractingChatsCache : IInteractingChatsCache {

    private val activeChats = mutableSetOf<String>()
    private val pendingChats = mutableSetOf<String>()
    /**
     * Looks only at the active set; pending chats do not count.
     */
    override fun hasActiveChats(): Boolean {
        return activeChats.isNotEmpty()
    }

    override fun markActive(chatJid: String) {
        val chatId = JidUtils.normalizeJid(chatJid)
        activeChats.add(chatId)
    }

    override fun unmarkPending(chatJid: String) {
        pendingChats.remove(JidUtils.normalizeJid(chatJid))
    }

    override fun isActive(chatJid: String): Boolean {
        val chatId = JidUtils.normalizeJid(chatJid)
        return activeChats.contains(chatId)
    }

    override fun markInactive(chatJid: String) {
        activeChats.remove(JidUtils.normalizeJid(chatJid))
    }

    override fun markPending(chatJid: String) {
        val chatId = JidUtils.normalizeJid(chatJid)
        pendingChats.add(chatId)
    }

    override fun isPending(chatJid: String): Boolean {
        val chatId = JidUtils.normalizeJid(chatJid)
        return pendingChats.contains(chatId)
    }
}
