package net.evvotec.sip.data.datasource.db

import io.reactivex.rxjava3.functions.Action

/**
 * The writes of ChatsDao_Impl behind its Completables; operation selects which one runs.
 * 0: stores timestamp as the chat's last displayed message timestamp.
 */
internal class JidTimestampAction(
    private val dao: ChatsDao_Impl,
    private val jid: String,
    private val timestamp: Long,
    private val operation: Int
) : Action {

    override fun run() {
        when (operation) {
            0 -> dao.setLastDisplayedMessageTimestamp(timestamp, jid)
            else -> throw IllegalArgumentException("Unknown chats operation $operation")
        }
    }
}
