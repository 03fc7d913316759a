package net.evvotec.sip.data.datasource.db

import io.reactivex.rxjava3.functions.Action
import net.evvotec.sip.utils.extensions.forEachChunked

/**
 * Removes [removedJids] from and adds [addedJids] to the company SMS group [groupJid] in one batch.
 */
class DataManagerUpdateAction(
    val kind: Int,
    val groupJid: String,
    val dataManagerMessages: DataManagerMessages,
    val removedJids: Collection<Any?>,
    val addedJids: Collection<Any?>
) : Action {
    override fun run() {
        val batchOperation = dataManagerMessages.createBatchOperation()
        removedJids.forEachChunked(500) { DbBatchFunction(0, groupJid, batchOperation).invoke(it) }
        addedJids.forEach { BatchRowConsumer(batchOperation, groupJid, 1).accept(it) }
        batchOperation.executeBatch()
    }
}
