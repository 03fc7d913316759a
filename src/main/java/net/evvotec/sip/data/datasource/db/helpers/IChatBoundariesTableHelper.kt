/*
 * Contract for reading a chat's boundary uid by jid and saving it by chat id.
 */
package net.evvotec.sip.data.datasource.db.helpers

interface IChatBoundariesTableHelper {

    fun getBoundaryUid(chatJid: String): String

    fun saveBoundary(chatId: Long, boundaryMessageUid: String)

}
