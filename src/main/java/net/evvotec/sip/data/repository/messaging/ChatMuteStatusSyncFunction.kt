/*
 * Merges or pushes chat mute statuses from the repository's shared cache, reading that cache only
 * while locked on it. Kind 0 returns a new map of the given statuses overlaid with cached ones.
 * Any other kind builds one update per cached chat in the given list, recording each chat id after
 * its update finishes. It then runs the repository action once all merged updates complete.
 */
package net.evvotec.sip.data.repository.messaging

import net.evvotec.sip.domain.model.messaging.MuteStatus
import net.evvotec.sip.utils.extensions.RxExtensions
import net.evvotec.sip.utils.extensions.toRxJava1Completable
import rx.Completable
import rx.internal.operators.CompletableOnSubscribeMergeIterable

/**
 * Mute status repository callback; [kind] 0 merges the cached mute statuses into the given map,
 * any other value pushes the cached statuses of the given chats to the data manager.
 */
class ChatMuteStatusSyncFunction(
    val repository: ChatMuteStatusRepository,
    val kind: Int
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val repository = this.repository
                val muteStatusesClone = p1 as Map<String, MuteStatus>
                val allMuteStatuses = muteStatusesClone.toMutableMap()
                // Cached entries overwrite the same keys from the input; input {a: muted} with
                // cache {a: unmuted} gives {a: unmuted}.
                synchronized(repository.muteStatuses) {
                    allMuteStatuses.putAll(repository.muteStatuses)
                }
                return allMuteStatuses
            }
            else -> {
                val repository = this.repository
                val chatIds = p1 as List<String>
                val syncedIds = ArrayList<String>()
                // The loop iterates this copy, so the lock is released before any update is built.
                val muteStatusesClone = synchronized(repository.muteStatuses) {
                    repository.muteStatuses.toMap()
                }
                val tasks = ArrayList<Completable>()
                for ((chatId, muteStatus) in muteStatusesClone) {
                    // Only requested chats that also have a cached status get a task; other
                    // requested ids are skipped.
                    val task: Completable? = if (chatIds.contains(chatId)) {
                        val update = RxExtensions.applySchedulers(
                            repository.dataManager.setChatMuted(chatId, muteStatus.isMuted, muteStatus.isSynced)
                        ).toRxJava1Completable()
                        // Records the chat id once its update has completed
                        val onSynced = MessagingActionTask(1, chatId, syncedIds)
                        update.doOnCompleted(onSynced)
                    } else {
                        null
                    }
                    if (task != null) {
                        tasks.add(task)
                    }
                }
                // Nothing runs until the result is subscribed; an empty task list completes at
                // once.
                val merged = Completable.create(CompletableOnSubscribeMergeIterable(tasks))
                val onAllSynced = MessagingRepositoryAction(4, repository, syncedIds)
                // This runs only after every update completes; any update error skips it.
                return merged.doOnCompleted(onAllSynced)
            }
        }
    }
}
