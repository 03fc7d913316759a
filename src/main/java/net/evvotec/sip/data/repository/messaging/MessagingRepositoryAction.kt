package net.evvotec.sip.data.repository.messaging

import rx.functions.Action0

/**
 * Marks the cached mute statuses of [syncedIds] as synced once they were written to the data
 * manager.
 */
class MessagingRepositoryAction(
    val kind: Int,
    val repository: ChatMuteStatusRepository,
    val syncedIds: List<String>
) : Action0 {
    override fun call() {
        synchronized(repository.muteStatuses) {
            for (chatId in syncedIds) {
                val muteStatus = repository.muteStatuses[chatId] ?: continue
                repository.muteStatuses[chatId] = muteStatus.copy(isSynced = true)
            }
        }
    }
}
