package net.evvotec.sip.data.repository.messaging

import rx.functions.Action0

/**
 * Adds [chatId] to [syncedIds] once the update it is attached to has completed.
 */
class MessagingActionTask(
    val kind: Int,
    val chatId: String,
    val syncedIds: MutableList<String>
) : Action0 {
    override fun call() {
        synchronized(syncedIds) {
            syncedIds.add(chatId)
        }
    }
}
