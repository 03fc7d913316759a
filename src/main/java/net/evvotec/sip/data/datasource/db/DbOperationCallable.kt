package net.evvotec.sip.data.datasource.db

import java.util.concurrent.Callable

/**
 * The blocking reads of ChatsDao_Impl behind its Singles; operation selects which one runs.
 * 0: the chat's last displayed message timestamp (0 when the chat row is absent).
 */
internal class DbOperationCallable(
    private val operation: Int,
    private val dao: ChatsDao_Impl,
    private val jid: String
) : Callable<Any> {

    override fun call(): Any = when (operation) {
        0 -> dao.getLastDisplayedMessageTimestamp(jid)
        else -> throw IllegalArgumentException("Unknown chats operation $operation")
    }
}
