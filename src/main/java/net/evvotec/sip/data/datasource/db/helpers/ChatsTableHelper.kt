/*
 * Creates and looks up chat rows by jid. newChatInsert only prepares an unbuilt insert builder,
 * leaving the caller, such as ChatChunksTableHelper, to build it into a batch and back-reference
 * it. getChatId queries the chats URI directly.
 */
package net.evvotec.sip.data.datasource.db.helpers

import android.content.ContentProviderOperation
import android.content.ContentResolver

import javax.inject.Inject

import net.evvotec.sip.data.model.messaging.db.ChatSubType
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.utils.extensions.getLongByName
import net.evvotec.sipdata.db.SoftphoneContract

@UserScope
class ChatsTableHelper @Inject constructor(
    contentResolver: ContentResolver
) : BaseTableHelper(contentResolver), IChatsTableHelper {

    /**
     * chat_sub_type is stored as the enum ordinal, so reordering the ChatSubType constants would
     * change what existing rows mean.
     */
    override fun newChatInsert(chatJid: String): ContentProviderOperation.Builder =
        ContentProviderOperation.newInsert(SoftphoneContract.Chats.uri)
            .withValue("jid", chatJid)
            .withValue("chat_sub_type", ChatSubType.REGULAR.ordinal)

    /**
     * Returns -1 when the cursor is null, when no chat has this jid, or when getLongByName falls
     * back to its -1 default.
     */
    override fun getChatId(chatJid: String): Long =
        contentResolver.query(
            SoftphoneContract.Chats.uri,
            arrayOf("_id"),
            "jid=?",
            arrayOf(chatJid),
            null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                getLongByName(cursor, "_id", -1)
            } else {
                -1L
            }
        } ?: -1L

}
