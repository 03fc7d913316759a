package net.evvotec.sip.data.datasource.db;

import io.reactivex.rxjava3.functions.Action;

import net.evvotec.sip.data.model.messaging.db.ChatEntry;
import net.evvotec.sipdata.db.SoftphoneContract;
import net.evvotec.sipdata.utils.db.DbUtils;

/**
 * Trims a chat's stored history: every message of the chat except its count newest ones (by
 * msg_date) is deleted, and the chat's last message is then looked up again.
 */
public final class DeleteOldMessagesAction implements Action {
    public final DataManagerMessages dataManager;
    public final ChatEntry chatEntry;
    public final int count;
    public final String jid;

    public DeleteOldMessagesAction(DataManagerMessages dataManager, ChatEntry chatEntry, int count, String jid) {
        this.dataManager = dataManager;
        this.chatEntry = chatEntry;
        this.count = count;
        this.jid = jid;
    }

    @Override // io.reactivex.rxjava3.functions.Action
    public final void run() {
        long chatId = dataManager.findChatIdByJid(jid);
        // -1 means there is no chat for the jid, so there is nothing to trim.
        if (chatId == -1L) {
            return;
        }
        dataManager.contentResolver.delete(SoftphoneContract.Messages.CONTENT_URI,
                "chat_id=? AND _id NOT IN (SELECT _id FROM messages WHERE chat_id=? ORDER BY msg_date DESC LIMIT ?)",
                DbUtils.argsToStringArray(chatId, chatId, count));
        dataManager.updateLastMessage(jid);
    }
}
