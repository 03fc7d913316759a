/*
 * Contract for building a chat insert and for finding a chat's id by its jid.
 */
package net.evvotec.sip.data.datasource.db.helpers

import android.content.ContentProviderOperation

interface IChatsTableHelper {

    fun newChatInsert(chatJid: String): ContentProviderOperation.Builder

    fun getChatId(chatJid: String): Long

}
