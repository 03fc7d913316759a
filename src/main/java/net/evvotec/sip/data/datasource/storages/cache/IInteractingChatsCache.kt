package net.evvotec.sip.data.datasource.storages.cache

/**
 * Active and pending are separate states. Because every JID is normalized, the full and bare forms
 * of one chat always refer to the same entry.
 */
interface IInteractingChatsCache {

    /** Normalizes [chatJid] via [net.evvotec.sip.utils.messaging.JidUtils.safeGetBareJid]. */
    fun markActive(chatJid: String)

    /** Normalizes [chatJid] via [net.evvotec.sip.utils.messaging.JidUtils.safeGetBareJid]. */
    fun isActive(chatJid: String): Boolean

    /** Normalizes [chatJid] via [net.evvotec.sip.utils.messaging.JidUtils.safeGetBareJid]. */
    fun markInactive(chatJid: String)

    /** Normalizes [chatJid] via [net.evvotec.sip.utils.messaging.JidUtils.safeGetBareJid]. */
    fun markPending(chatJid: String)

    /** Normalizes [chatJid] via [net.evvotec.sip.utils.messaging.JidUtils.safeGetBareJid]. */
    fun isPending(chatJid: String): Boolean

    /** Normalizes [chatJid] via [net.evvotec.sip.utils.messaging.JidUtils.safeGetBareJid]. */
    fun unmarkPending(chatJid: String)

    /** @return true when at least one chat is interacting. */
    fun hasActiveChats(): Boolean
}
