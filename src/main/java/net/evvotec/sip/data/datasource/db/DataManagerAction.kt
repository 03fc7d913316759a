package net.evvotec.sip.data.datasource.db

import io.reactivex.rxjava3.functions.Action

/**
 * Adds the given chat jids to the company SMS group [groupJid].
 */
class DataManagerAction(
    val dataManagerMessages: DataManagerMessages,
    val chatJids: Collection<Any?>,
    val groupJid: String,
    val kind: Int
) : Action {
    override fun run() {
        val batchOperation = dataManagerMessages.createBatchOperation()
        chatJids.forEach { BatchRowConsumer(batchOperation, groupJid, 0).accept(it) }
        batchOperation.executeBatch()
    }
}
